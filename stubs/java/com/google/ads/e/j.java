// Stand-in for the ad SDK: the Base64 encoder state that com.google.ads.e.h drives. It hands the
// work to android.util.Base64, whose flags are the same: 1 no padding, 2 no line breaks, 4 CR-LF.
package com.google.ads.e;

import android.util.Base64;

public class j {
    public byte[] output;
    public int outputLength;
    public final boolean padding;
    public final boolean lineBreaks;
    public final boolean crlf;
    private final int flags;

    public j(int flags, byte[] output) {
        this.flags = flags;
        this.output = output;
        padding = (flags & Base64.NO_PADDING) == 0;
        lineBreaks = (flags & Base64.NO_WRAP) == 0;
        crlf = (flags & Base64.CRLF) != 0;
    }

    /** Encodes len bytes of input from offset into output, from outputLength on; the whole input comes in one call. */
    public boolean encode(byte[] input, int offset, int len, boolean finish) {
        byte[] out = Base64.encode(input, offset, len, flags);
        System.arraycopy(out, 0, output, outputLength, out.length);
        outputLength += out.length;
        return true;
    }
}
