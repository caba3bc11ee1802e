// Stand-in for the Adflex SDK: why an ad failed to load.
package vn.adflex.ads;

public enum ErrorCode {
}
