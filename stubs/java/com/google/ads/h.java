// Stand-in for the ad SDK: the ad view type of PestanyaApp.adView. It shows no ads.
package com.google.ads;

import android.content.Context;
import android.view.View;

public class h extends View {
    public h(Context context) {
        super(context);
    }
}
