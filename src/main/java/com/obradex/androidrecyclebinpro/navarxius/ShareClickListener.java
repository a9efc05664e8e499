/*
 * Click listener that shares the app's store page. It builds a send intent whose subject comes
 * from one string resource and whose body is another resource, a blank line and the store URL. It
 * then shows a chooser titled with that same URL.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.content.Intent;
import android.view.View;

import com.obradex.androidrecyclebinpro.R;

class ShareClickListener implements View.OnClickListener {
    final Llistat activity;

    ShareClickListener(Llistat activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    	// Share play store link of AR PRO with a social integrated intent
    	   final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
    	   emailIntent.setType("text/html");
    	   final String cosCompartit = activity.getString(R.string.coscompartit)+"\n\n"+"http://play.google.com/store/apps/details?id=com.obradex.androidrecyclebinpro";
    	   emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, activity.getString(R.string.asumptecompartit));
    	   emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, cosCompartit);
    	   activity.startActivity(Intent.createChooser(emailIntent,"http://play.google.com/store/apps/details?id=com.obradex.androidrecyclebinpro"));
    }
}
