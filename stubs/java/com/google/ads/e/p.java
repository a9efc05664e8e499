// Stand-in for the ad SDK: the web chrome client of an ad's web view.
package com.google.ads.e;

import android.webkit.WebChromeClient;

import com.google.ads.aq;

public class p extends WebChromeClient {
    public p(aq adWebView) {
    }
}
