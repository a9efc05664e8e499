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
   * The view and the int argument are ignored; only callback2 is used.
   */
  @Override
  public void onShowCustomView(View notUsed, int callback, WebChromeClient.CustomViewCallback callback2) {
    // Custom views are dismissed right away instead of being shown.
    callback2.onCustomViewHidden();
  }

}
