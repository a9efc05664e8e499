// Stand-in for the ad SDK's log.
package com.google.ads.e;

import android.util.Log;

public final class e {
    public static void d(String message) {
        Log.d("Ads", message);
    }
}
