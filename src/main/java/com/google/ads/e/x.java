/*
 * Empty class marked for API level 14; it declares no fields or methods.
 */
package com.google.ads.e;

import android.annotation.TargetApi;

@TargetApi(14)
public class x {
}
