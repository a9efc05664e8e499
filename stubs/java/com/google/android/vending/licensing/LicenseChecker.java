// Stand-in for the licensing library's checker. There is no licence server here: every check is refused.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {
    /** The reason given with the refusal. */
    public static final int NOT_LICENSED = 1;

    public LicenseChecker(Context context, ServerManagedPolicy policy, String encodedPublicKey) {
    }

    /**
     * Always answers at once, on the caller's thread, with a refusal; the library instead asks the
     * Google Play licensing service and answers later.
     */
    public synchronized void checkAccess(LicenseCheckerCallback callback) {
        callback.b(NOT_LICENSED);
    }

    public synchronized void onDestroy() {
    }
}
