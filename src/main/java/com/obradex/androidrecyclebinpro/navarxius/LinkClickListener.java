/*
 * Click listener that opens whatever URI a string resource holds. It picks the intent action from
 * the URI scheme and starts it through the stored activity.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the address held in a string resource: a mailto: address with ACTION_SENDTO, any other
 * with ACTION_VIEW.
 */
class LinkClickListener implements View.OnClickListener {
    final Activity activity;
    final int addressId;
    LinkClickListener(Activity activity, int addressId) {
        this.activity = activity;
        this.addressId = addressId;
    }
    @Override
    public void onClick(View v) {
        // The resource is read on every click. For a string with no scheme, getScheme() returns
        // null, so the equals test fails and ACTION_VIEW is used.
        Uri address = Uri.parse(activity.getString(addressId));
        activity.startActivity(new Intent("mailto".equals(address.getScheme()) ? Intent.ACTION_SENDTO : Intent.ACTION_VIEW, address));
    }
}
