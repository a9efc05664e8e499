/*
 * Opens an untitled custom dialog anchored to the bottom of the screen, holding the app's menu,
 * and gives each entry its own listener. The about entry and both share controls receive this
 * listener, so they can reach the activity through it. Every other entry gets a LinkClickListener
 * built from the activity and a string resource id.
 */
package com.obradex.androidrecyclebinpro.navarxius;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obradex.androidrecyclebinpro.R;

class MenuDialogClickListener implements View.OnClickListener 
{
	final Llistat activity;
	MenuDialogClickListener(Llistat activity) 
	{
        this.activity = activity;
    }
	
	@Override
	public void onClick(View v) 
	{
		final Dialog dialog2 = new Dialog(activity, R.style.temadialogpersonlalitzat);
    	dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// The content must be set before the lookups below, because findViewById on the dialog
    	// searches this inflated layout.
    	dialog2.setContentView(R.layout.layoutmenu);
		dialog2.getWindow().setGravity(Gravity.BOTTOM);
		// Showing the dialog before wiring the listeners is harmless, since no click can be
		// handled until this method returns on the UI thread.
		dialog2.show();
	
		TextView aboutApp = (TextView) dialog2.findViewById(R.id.texteabout);
		aboutApp.setOnClickListener(new AboutClickListener(this));

		TextView moreApps = (TextView) dialog2.findViewById(R.id.textemesaplicacions);
		moreApps.setOnClickListener(new LinkClickListener(activity, R.string.enllacbotiga));
		
		ImageButton shareImage = (ImageButton) dialog2.findViewById(R.id.botocomparteix);
		// The image and text share entries use separate listener classes whose bodies are
		// identical.
		shareImage.setOnClickListener(new ShareImageClickListener(this));
		
		TextView shareText = (TextView) dialog2.findViewById(R.id.textecomparteix);
		shareText.setOnClickListener(new ShareTextClickListener(this));
		
		ImageButton rateApp = (ImageButton) dialog2.findViewById(R.id.votambotonet);
		// Rating reuses the same store link resource as the more apps entry, so both open the same
		// target.
		rateApp.setOnClickListener(new LinkClickListener(activity, R.string.enllacbotiga));
		
		ImageButton socialGplus = (ImageButton) dialog2.findViewById(R.id.googlepusbotonet);
		socialGplus.setOnClickListener(new LinkClickListener(activity, R.string.enllacgoogleplus));
		
		ImageButton socialFacebook = (ImageButton) dialog2.findViewById(R.id.caralibrobotonet);
		socialFacebook.setOnClickListener(new LinkClickListener(activity, R.string.enllacfacebook));
		
		ImageButton socialTwitter = (ImageButton) dialog2.findViewById(R.id.pardalbotonet);
		socialTwitter.setOnClickListener(new LinkClickListener(activity, R.string.enllactwitter));
		
		ImageButton socialYoutube = (ImageButton) dialog2.findViewById(R.id.yotubebotonet);
		socialYoutube.setOnClickListener(new LinkClickListener(activity, R.string.enllacyoutube));
		
		ImageButton contactEmail = (ImageButton) dialog2.findViewById(R.id.emiliobotonet);
		contactEmail.setOnClickListener(new LinkClickListener(activity, R.string.enllacemail));
		
		ImageButton visitWeb = (ImageButton) dialog2.findViewById(R.id.wwwbotonet);
		visitWeb.setOnClickListener(new LinkClickListener(activity, R.string.enllacwww));
		
		ImageButton rssFeed = (ImageButton) dialog2.findViewById(R.id.rssbotonet);
		rssFeed.setOnClickListener(new LinkClickListener(activity, R.string.enllacrss));
	}
}
