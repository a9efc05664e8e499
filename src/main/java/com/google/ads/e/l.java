package com.google.ads.e;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

/**
 * A set of utilities for getting display metrics
 */
@TargetApi(4)
public final class l {

  private static int toDensityUnits(Context context, float density, int value) {
      // When the application supports screen densities, convert the pixel value
      // to density-independent units.
      int flags = context.getApplicationInfo().flags;
      if ((flags & ApplicationInfo.FLAG_SUPPORTS_SCREEN_DENSITIES) != 0) {
          // Truncates toward zero: 1280 px at density 2.0 gives 640, and 1281 px at 1.5 gives 854.
          value = (int)(value / density);
      }
      return value;
  }

  /**
   * Height in pixels, or in density-independent units when the app declares density support.
   */
  public static int a(Context context, DisplayMetrics metrics) {
    return toDensityUnits(context, metrics.density, metrics.heightPixels);
  }

  public static int b(Context context, DisplayMetrics metrics) {
    return toDensityUnits(context, metrics.density, metrics.widthPixels);
  }

}
