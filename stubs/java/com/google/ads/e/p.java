// Stand-in for the ad SDK: the web chrome client of an ad's web view.
package com.google.ads.e;

import android.webkit.WebChromeClient;

import com.google.ads.aq;

public class p extends WebChromeClient {
    protected final aq a;

    public p(aq adWebView) {
        this.a = adWebView;
    }
}
