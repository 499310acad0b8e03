/*
 * Sends APDUs through the given CardReader and reads the trailing status word of a response.
 */
package com.garbebex.rechargeapi;

import reader.CardReader;

/**
 * 燃气卡，通过读卡器收发APDU
 */
public class GasCard {

	private CardReader reader;

	public GasCard(CardReader reader) {
		this.reader = reader;
	}

	public CardReader getReader() {
		return reader;
	}

	/**
	 * 发送APDU指令
	 * 
	 * @return 实际接收长度，失败返回错误码
	 */
	public int transmit(byte[] apdu, int len, byte[] respApdu) {
		return reader.transmit(apdu, len, respApdu);
	}

	/**
	 * 取响应末尾两字节状态字
	 */
	public int getSW(byte[] resp, int len) {
		if (len < 2) {
			return -1;
		}
		// Trailing bytes 0x90, 0x00 give (0x90 << 8) | 0x00 = 0x9000; masking with 0xff stops sign
		// extension of negative bytes.
		return ((resp[len - 2] & 0xff) << 8) | (resp[len - 1] & 0xff);
	}

	public boolean is9000(int sw) {
		return sw == 0x9000;
	}
}
