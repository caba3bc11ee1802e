/*
 * Serves as the base for tests that exercise the game's downloads. Before each test it starts a
 * local HttpServer on a free loopback port, points the three Constants URLs at it, and resets the
 * LoadExit and zombiewar statics. Tests put response bodies into served by path and read the
 * request count from requests. launch and settle wait for the game's own threads, so assertions
 * see finished downloads.
 */
package com.cynevo.zombiewar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import dt.util.gameout.LoadExit;
import dt.util.gamepu.Constants;

import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Serves the game's downloads on 127.0.0.1 and resets the static state that the game keeps.
@RunWith(RobolectricTestRunner.class)
public abstract class GameCase {
	/**
	 * Maps a request path to its body, and a missing path gets a 404 with no body. The handler
	 * reads it under its lock, and tests hold that same lock to delay replies.
	 */
	protected final Map<String, String> served = new HashMap<>();
	/**
	 * Incremented on the server's thread, once per request of any path.
	 */
	protected int requests;
	private HttpServer server;

	@Before
	public void serve() throws Exception {
		// Finishing threads left over from the previous test first keeps them from writing into
		// the statics after they are reset below.
		settle();
		// Port 0 lets the system choose a free port, which is read back below to build the URLs.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests++;
			String body;
			synchronized (served) {
				body = served.get(exchange.getRequestURI().getPath());
			}
			byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
			// To sendResponseHeaders, -1 means no body and 0 would mean a chunked body, so an
			// empty or missing body sends none.
			exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		Constants.URL_EXIT = base + "/exit";
		Constants.URL_APP = base + "/app";
		Constants.URL_LINK = base + "/link";
		LoadExit.IsCheck = false;
		LoadExit.MessExit = null;
		LoadExit.LinkExit = null;
		LoadExit.ispa = false;
		zombiewar.isstartapp = true;
	}

	@After
	public void stop() {
		server.stop(0);
	}

	protected zombiewar launch() {
		zombiewar game = Robolectric.buildActivity(zombiewar.class).setup().get();
		settle();
		return game;
	}

	// Waits for the game's own background threads.
	protected static void settle() {
		// A thread is picked by its own class, so only Thread subclasses declared in the game's or
		// utility packages are joined. A plain java.lang.Thread running a Runnable is not waited
		// for.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			String name = thread.getClass().getName();
			if (name.startsWith("com.cynevo.") || name.startsWith("dt.util.")) {
				try {
					// join has no timeout, so a thread that never ends hangs the test.
					thread.join();
				} catch (InterruptedException e) {
					throw new AssertionError(e);
				}
			}
		}
	}

	protected void offline(Context ctx) {
		shadowOf((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	// The engine calls the game's private statics through JNI.
	protected static void engineCalls(String method) throws Exception {
		Method m = zombiewar.class.getDeclaredMethod(method);
		m.setAccessible(true);
		// invoke(null) works because the target is static, and any exception it throws arrives
		// wrapped in InvocationTargetException.
		m.invoke(null);
	}
}
