package com.google.ads.e;

import android.view.View;
import android.webkit.WebChromeClient;

import com.google.ads.aq;

/**
 * A WebChromeClient that handles client-side notifications from web content.
 */
public class y extends p {

  public y(aq adWebView) {
    super(adWebView);
  }

  /**
   * The view and the requested orientation are ignored; only the callback is used.
   */
  @Override
  public void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
    // Custom views are dismissed right away instead of being shown.
    callback.onCustomViewHidden();
  }

}
