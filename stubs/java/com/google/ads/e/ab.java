// Stand-in for the ad SDK: the observer type that com.google.ads.e.z keeps.
package com.google.ads.e;

public interface ab {
}
