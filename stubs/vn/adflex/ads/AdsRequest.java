// Stand-in for the Adflex SDK: an empty ad request; no ad network is reached.
package vn.adflex.ads;

public class AdsRequest {
}
