/*
 * Byte-array helpers for APDU responses, whose last two bytes hold the status word: they read or
 * strip that word and slice, append and join arrays.
 */
package cn.ralrovel.nfc;

/**
 * 本类主要处理和应用相关的apdu协议定义，如返回状态字等
 *
 */
public class ApduUtil {

	public static boolean isSuccess(byte[] value) {
		// Arrays shorter than two bytes make subArray index out of range and throw.
		return HexUtils.bytesToHexFull(ApduUtil.subArray(value,value.length - 2, 2)).equals("9000");
	}

	/**
	 * 追加1字节
	 */
	public static byte[] appendByte(byte[] src, byte value) {
		byte[] result = new byte[src.length + 1];

		System.arraycopy(src, 0, result, 0, src.length);
		result[src.length] = value;

		return result;
	}

	/**
	 * Extract byte array
	 */
	public static byte[] subArray(byte[] value, int offset, int len) {
		// No bounds check: an offset or len past the array throws ArrayIndexOutOfBoundsException,
		// and a negative len throws NegativeArraySizeException.
		byte[] result = new byte[len];

		for (int i = 0; i < len; i++) {
			result[i] = value[i + offset];
		}

		return result;
	}

	/**
	 * 合并2个byte数组值
	 */
	public static byte[] concat(byte[] a, byte[] b) {
		byte[] c = new byte[a.length + b.length];

		System.arraycopy(a, 0, c, 0, a.length);
		System.arraycopy(b, 0, c, a.length, b.length);

		return c;
	}

	/**
	 * 获取返回的状态字，如"9000"
	 */
	public static String getStatusWord(byte[] value) {
		return HexUtils
				.bytesToHexFull(ApduUtil.subArray(value,value.length - 2, 2));
	}

	/**
	 * 返回数据中去掉状态字
	 */
	public static byte[] stripStatusWord(byte[] value) {
		byte[] result = ApduUtil.subArray(value,0, value.length - 2);
		// A response of exactly two bytes, status only, comes back whole; e.g. the three bytes 01
		// 90 00 yield just 01.
		if (result == null || result.length == 0)
			return value;
		return result;
	}


}
