// Stand-in for the ad SDK: the Base64 encoder state that com.google.ads.e.h drives.
// Flags: 1 no padding, 2 no line breaks, 4 CR-LF line breaks, 8 URL-safe alphabet.
package com.google.ads.e;

public class j {
    private static final byte[] STANDARD =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();
    private static final byte[] URL_SAFE =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".getBytes();

    public byte[] a;
    public int b;
    public final boolean d;
    public final boolean e;
    public final boolean f;
    private final byte[] alphabet;
    private int lineLength;

    public j(int flags, byte[] output) {
        a = output;
        d = (flags & 1) == 0;
        e = (flags & 2) == 0;
        f = (flags & 4) != 0;
        alphabet = (flags & 8) == 0 ? STANDARD : URL_SAFE;
    }

    /** Encodes len bytes of input from offset into a, from b on; the whole input comes in one call. */
    public boolean a(byte[] input, int offset, int len, boolean finish) {
        int end = offset + len;
        for (int i = offset; i < end; i += 3) {
            int n = Math.min(3, end - i);
            int bits = (input[i] & 0xff) << 16;
            if (n > 1) bits |= (input[i + 1] & 0xff) << 8;
            if (n > 2) bits |= input[i + 2] & 0xff;
            for (int k = 0; k < 4; k++) {
                if (k <= n) {
                    a[b++] = alphabet[(bits >> (18 - 6 * k)) & 0x3f];
                } else if (d) {
                    a[b++] = '=';
                }
            }
            lineLength += 4;
            if (e && (lineLength == 76 || i + 3 >= end)) {
                if (f) a[b++] = '\r';
                a[b++] = '\n';
                lineLength = 0;
            }
        }
        return true;
    }
}
