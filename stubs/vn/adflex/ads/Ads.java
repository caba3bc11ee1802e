// Stand-in for the Adflex SDK: the ad that a listener is told about.
package vn.adflex.ads;

public interface Ads {
}
