// Stand-in for the licensing library's obfuscator of stored answers; the refusing checker stores none.
package com.google.android.vending.licensing;

public class AESObfuscator {
    /**
     * Ignores its arguments in this stub, unlike the library, which derives an AES key from them.
     */
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
