/*
 * CardReader over an Android IsoDep connection: reset connects when needed and hands back the
 * card's historical bytes, or failing that its higher-layer response, transmit exchanges one APDU
 * and powerOff closes the link. Each returns -1 when no IsoDep is set or an exception is caught,
 * after logging it.
 */
package com.garbebex.rechargeapi;

import android.nfc.tech.IsoDep;

import com.garbebex.rechargeapi.utils.LOG;

import reader.CardReader;

/**
 * 基于IsoDep的NFC读卡器
 */
public class NfcReader extends CardReader {

	private IsoDep isoDep;

	public NfcReader(IsoDep isoDep) {
		this.isoDep = isoDep;
	}

	public IsoDep getIsoDep() {
		return isoDep;
	}

	public void setIsoDep(IsoDep isoDep) {
		this.isoDep = isoDep;
	}

	@Override
	public boolean isConnected() {
		return isoDep != null && isoDep.isConnected();
	}

	@Override
	public int powerOff() {
		if (isoDep == null) {
			return -1;
		}
		try {
			isoDep.close();
			return 0;
		} catch (Exception e) {
			LOG.e("ttt NfcReader", "powerOff: " + e);
			return -1;
		}
	}

	/**
	 * 连接卡片，data不为空时装入ATR（历史字节或高层响应）
	 */
	@Override
	public int reset(byte[] data) {
		if (isoDep == null) {
			return -1;
		}
		try {
			if (!isoDep.isConnected()) {
				isoDep.connect();
			}
			byte[] atr = isoDep.getHistoricalBytes();
			if (atr == null) {
				atr = isoDep.getHiLayerResponse();
			}
			if (atr == null) {
				return 0;
			}
			if (data != null) {
				// The copy is capped at data.length while the return is the full ATR length, so a
				// caller can detect truncation.
				System.arraycopy(atr, 0, data, 0, Math.min(atr.length, data.length));
			}
			return atr.length;
		} catch (Exception e) {
			LOG.e("ttt NfcReader", "reset: " + e);
			return -1;
		}
	}

	@Override
	public int transmit(byte[] apdu, int len, byte[] respApdu) {
		if (isoDep == null) {
			return -1;
		}
		try {
			byte[] cmd = new byte[len];
			System.arraycopy(apdu, 0, cmd, 0, len);
			byte[] resp = isoDep.transceive(cmd);
			if (resp == null) {
				return -1;
			}
			// The reply is cut to fit respApdu; a 20-byte reply into a 16-byte buffer copies and
			// returns 16.
			int respLen = Math.min(resp.length, respApdu.length);
			System.arraycopy(resp, 0, respApdu, 0, respLen);
			return respLen;
		} catch (Exception e) {
			LOG.e("ttt NfcReader", "transmit: " + e);
			return -1;
		}
	}
}
