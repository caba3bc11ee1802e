package dt.util.gamepu;

public class Constants {
	public static boolean game = false;
	// The game's server; not final, so that a run or a test points them elsewhere.
	public static String URL_EXIT = "http://home.example/exit.txt";
	public static String URL_APP = "http://home.example/app.txt";
	public static String URL_LINK = "http://home.example/link.txt";
}
