package com.obradex.androidrecyclebinpro.papelera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;
import com.obradex.androidrecyclebinpro.R;

public class LicenseCheck extends Activity {

    private LicenseChecker mLicenseChecker;

    private LicenseCheckerCallback mLicenseCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        final String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Construct the LicenseCallback. The library calls this when done.
        mLicenseCallback = new LicenseCallback(this);

        // Construct the license checker.
        mLicenseChecker = new LicenseChecker(
            this, new ServerManagedPolicy(
                this,
                new AESObfuscator(
                    SALT,
                    getPackageName(),
                    deviceId
                )
            ),
            BASE64_PUBLIC_KEY  // Your public licensing key.
        );
        
        // The check starts only after both the callback and the checker exist, because doCheck
        // passes the one to the other.
        doCheck();
    }

    // Obfuscator salt (placeholder values)
    private static final byte[] SALT = new byte[] {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    private static final String BASE64_PUBLIC_KEY = "YOUR_BASE64_PUBLIC_KEY";

    private void doCheck() {
        // checkAccess returns at once; the verdict arrives later through mLicenseCallback.
        mLicenseChecker.checkAccess(mLicenseCallback);
    }

    /**
     * Finishing after starting Arrel takes the license screen off the back stack, so Back from the
     * app does not return to it.
     */
    final void launchMain() {
    	Intent intent = new Intent(this, Arrel.class);
    	startActivity(intent);
    	finish();
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        // The id is ignored, so every dialog request gets the same dialog for an unlicensed app.
        return new AlertDialog.Builder(LicenseCheck.this)
            .setTitle(R.string.unlicensed_dialog_title)
            .setMessage(R.string.unlicensed_dialog_body)
            .setPositiveButton(R.string.buy_button, new BuyClickListener(this))
            .setNegativeButton(R.string.quit_button, new FinishOnClickListener(this))
            .create();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the checker's connection to the licensing service; the checker is always set,
        // because onCreate builds it.
        mLicenseChecker.onDestroy();
    }
}
