package com.google.ads.e;

import java.io.UnsupportedEncodingException;

public class h {

  private h() {
  }

  public static String a(byte[] input, int flags) {
    try {
      // Every Java platform must support US-ASCII, so this catch cannot fire in practice.
      return new String(b(input, flags), "US-ASCII");
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e);
    }
  }

  public static byte[] a(byte[] input, int offset, int len, int flags) {
    j encoder = new j(flags, null);

    // Each full 3-byte group yields 4 chars. For example, len 5 gives 4, then 4 more when
    // encoder.padding is set, or 3 more when not.
    int outputLen = len / 3 * 4;

    if (encoder.padding) {
      if (len % 3 > 0) {
        outputLen += 4;
      }
    } else {
      switch (len % 3) {
        case 0: break;
        case 1: outputLen += 2; break;
        case 2: outputLen += 3; break;
      }
    }

    // One line break (LF or CR-LF) per 57 input bytes, i.e. per 76 output characters.
    if (encoder.lineBreaks && len > 0) {
      outputLen += (((len-1) / 57) + 1) *
          (encoder.crlf ? 2 : 1);
    }

    encoder.output = new byte[outputLen];
    encoder.encode(input, offset, len, true);

    assert encoder.outputLength == outputLen;

    return encoder.output;
  }

  public static byte[] b(byte[] input, int flags) {
    return a(input, 0, input.length, flags);
  }

}
