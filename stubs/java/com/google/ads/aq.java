// Stand-in for the ad SDK (not served by any registry): the ad's web view type that com.google.ads.e names.
package com.google.ads;

import android.content.Context;
import android.webkit.WebView;

public class aq extends WebView {
    public aq(Context context) {
        super(context);
    }
}
