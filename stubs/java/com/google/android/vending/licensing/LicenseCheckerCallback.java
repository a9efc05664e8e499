// Stand-in for the licensing library (not served by any registry): the callback the check answers.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
    /** The licence server allows this app. */
    void a(int reason);

    /** The licence server refuses this app. */
    void b(int reason);

    /** The check could not be made. */
    void c(int reason);
}
