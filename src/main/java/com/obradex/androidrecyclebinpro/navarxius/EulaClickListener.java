package com.obradex.androidrecyclebinpro.navarxius;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.obradex.androidrecyclebinpro.R;

/**
 * Shows the EULA in a WebView inside an AlertDialog titled with the app name and version string.
 */
class EulaClickListener implements View.OnClickListener {
    final Llistat activity;
    EulaClickListener(Llistat activity) {
        this.activity = activity;
    }
	    
    @Override
    public void onClick(View v) {
    	// Show an EULA dialog from a WebView
    	   // Inflate the eulaweb layout for the AlertDialog
    	   LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	   View view = li.inflate(R.layout.eulaweb, (ViewGroup) activity.findViewById(R.id.eulaweb_parent));

    	   // Create the AlertDialog
    	   AlertDialog.Builder builder = new AlertDialog.Builder(activity)
    	       .setView(view);
    	   // Set the dialog title
    	   builder.setTitle(activity.getString(R.string.app_name)+" "+activity.getString(R.string.versio));
    	   AlertDialog eulaDialog = builder.create();

    	   // Get the WebView from the layout
    	   WebView eulaWebView = (WebView) view.findViewById(R.id.eulaid);        
			
		   // Load the EULA text
    	   eulaWebView.loadUrl("file:///android_asset/heula.html");
    	   
    	   // Show the dialog
    	   eulaDialog.show();
    	}
    }
