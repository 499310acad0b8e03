/*
 * Converts hex text to bytes two digits at a time, and converts bytes to upper-case hex through
 * the DIGITS table.
 */
package recharge;

/** 十六进制与字节数组转换 */
public final class HexUtil2 {

  private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

  /** "00A4" -> {0x00, 0xA4}; the case of the digits does not matter. */
  public static byte[] hexToBytes(String hex) {
    // The length rounds down, so an odd final digit is ignored: "ABC" yields one byte.
    int len = hex.length() / 2;
    byte[] out = new byte[len];
    for (int i = 0; i < len; i++) {
      out[i] = (byte) ((Character.digit(hex.charAt(2 * i), 16) << 4)
              | Character.digit(hex.charAt(2 * i + 1), 16));
    }
    return out;
  }

  /** The first len bytes as upper-case hex. */
  public static String bytesToHex(byte[] bytes, int len) {
    StringBuilder sb = new StringBuilder(len * 2);
    for (int i = 0; i < len; i++) {
      // Masking after the shift drops the sign bits of negative bytes: 0xA4 is -92, -92 >> 4 is
      // -6, and -6 & 0x0f is 10, which gives 'A'.
      sb.append(DIGITS[(bytes[i] >> 4) & 0x0f]).append(DIGITS[bytes[i] & 0x0f]);
    }
    return sb.toString();
  }

  /** All bytes as upper-case hex. */
  public static String toHex(byte[] bytes) {
    return bytesToHex(bytes, bytes.length);
  }
}
