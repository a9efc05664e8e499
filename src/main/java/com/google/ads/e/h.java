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
    // encoder.d is set, or 3 more when not.
    int output_len = len / 3 * 4;

    if (encoder.d) {
      if (len % 3 > 0) {
        output_len += 4;
      }
    } else {
      switch (len % 3) {
        case 0: break;
        case 1: output_len += 2; break;
        case 2: output_len += 3; break;
      }
    }

    // One line break (LF or CR-LF) per 57 input bytes, i.e. per 76 output characters.
    if (encoder.e && len > 0) {
      output_len += (((len-1) / 57) + 1) *
          (encoder.f ? 2 : 1);
    }

    encoder.a = new byte[output_len];
    encoder.a(input, offset, len, true);

    assert encoder.b == output_len;

    return encoder.a;
  }

  public static byte[] b(byte[] input, int flags) {
    return a(input, 0, input.length, flags);
  }

}
