package com.obradex.androidrecyclebinpro.navarxius;

import android.os.Handler;
import android.os.Message;

class HideProtectProgressHandler extends Handler {
    final Pestanyaun owner;

    HideProtectProgressHandler(Pestanyaun pestanyaun) {
        this.owner = pestanyaun;
    }

    /**
     * Tolerates a missing or hidden dialog and always leaves deleteDialog null.
     */
    public void handleMessage(Message msg) {
        if (Pestanyaun.deleteDialog != null && Pestanyaun.deleteDialog.isShowing()) {
            Pestanyaun.deleteDialog.dismiss();
        }
        Pestanyaun.deleteDialog = null;
    }
}
