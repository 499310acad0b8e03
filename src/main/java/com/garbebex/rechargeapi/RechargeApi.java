/*
 * Singleton facade that reads and recharges an NFC card by relaying APDU commands between a remote
 * server and the card. setApplication stores the application context and records whether the
 * device has NFC, which checkNFC later reports; setUrl fixes the base URL that both card
 * operations append their endpoint name to. getCardInfo and creditForLoad share one flow: check
 * the card is connected, send an initial info request, run the returned commands on the card, then
 * keep posting the card's replies in a session loop until the server stops asking for more and
 * returns cardInfo. Every failure is returned as the JSON built by toErrorJson instead of being
 * thrown.
 */
package com.garbebex.rechargeapi;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;

import recharge.HexUtil2;
import recharge.ResultBean2;
import recharge.RechargeClient;

import com.garbebex.rechargeapi.utils.LOG;

import java.util.HashMap;

import exception.CipherException;

import okio.Buffer;

import org.wdjson.JSONObject;

/*
 * input/output JSONString
 * err return: {"respCode":错误码,"errMsg":"错误信息"}
 */

public class RechargeApi {
	/**
	 * Card handle used for presence checks and every APDU exchange; nothing in this class assigns
	 * it, so it must be set from outside before either card operation or isCardPresent returns
	 * false.
	 */
	public GasCard card;
	public NfcReader reader;
	public IsoDep isodep;
	public NfcF nfcf;
	public RechargeClient comm = new RechargeClient();
	/**
	 * Starts as mode 1 and changes only through setHostMode; the two card operations pass their
	 * own fixed mode to sendInfoRequest.
	 */
	public int hostMode = HOST_MODE_WD_RECHARGE_PLATFORM;

	public NfcAdapter nfcAdapter = null;
	public PendingIntent pendingIntent = null;
	public static IntentFilter[] FILTERS;
	public static String[][] TECHLISTS;
	public Context appContext = null;
	/**
	 * Set only by setApplication; while false, checkNFC reports -13000 even if an adapter object
	 * exists.
	 */
	public boolean nfcSupported = false;

	public static final int HOST_MODE_WD_RECHARGE_PLATFORM = 1;

	public static final int HOST_MODE_ENN_HUIYONGNENG = 2;

	static {
		try {
			TECHLISTS = new String[][] {
					new String[] { IsoDep.class.getName() },
			};
			FILTERS = new IntentFilter[] { new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*") };
		} catch (Exception e) {
		}
	}

	public RechargeApi() {
		LOG.d("ttt RechargeApi", "Constructor()");
	}

	public static RechargeApi instance = null;

	/**
	 * Lazily creates one shared instance, rechecking inside the class lock so two threads racing
	 * past the first null test still build only one object.
	 */
	public static RechargeApi getInstance() {
		if (instance == null) {
			synchronized (RechargeApi.class) {
				if (instance == null) {
					instance = new RechargeApi();
				}
			}
		}

		return instance;
	}

	/**
	 * Builds the error shape every public method returns; a put failure is only printed, so the
	 * result may then lack a field.
	 */
	public final String toErrorJson(int respCode, String errMsg) {
		JSONObject json = new JSONObject();

		try {
			json.put("respCode", respCode);
			json.put("errMsg", errMsg);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return json.toString();
	}

	/**
	 * 检测NFC硬件
	 * 
	 * @return 0 success </br>
	 *         -13000:"Do not support NFC" 不支持NFC </br>
	 *         -13001:"NFC disabled" NFC未打开
	 */
	public int checkNFC() {
		// Before setApplication runs the adapter is null, so this returns -13000; the enabled
		// state is read live on each call, so toggling NFC in settings is seen without calling
		// setApplication again.
		if (nfcAdapter == null || nfcSupported == false) {
			LOG.e("ttt RechargeApi", "hasn't NFC hardware");

			return -13000;
		} else if (!nfcAdapter.isEnabled()) {
			LOG.e("ttt RechargeApi", "NFC Disabled");

			return -13001;
		}

		return 0;
	}

	/**
	 * 设置模式
	 * 
	 * @param hostMode
	 *            HOST_MODE_WD_RECHARGE_PLATFORM(1) 或 HOST_MODE_ENN_HUIYONGNENG(2)
	 * @return 0 成功 -1失败
	 */
	public int setHostMode(int hostMode) {
		// Any value other than 1 or 2 returns -1 and leaves the current mode unchanged.
		if (hostMode != HOST_MODE_WD_RECHARGE_PLATFORM && hostMode != HOST_MODE_ENN_HUIYONGNENG) {
			return -1;
		}

		this.hostMode = hostMode;

		return 0;
	}

	/**
	 * 获取模式
	 * 
	 * @return hostMode HOST_MODE_WD_RECHARGE_PLATFORM(1) 或 HOST_MODE_ENN_HUIYONGNENG(2)
	 */
	public int getHostMode() {
		return hostMode;
	}

	/**
	 * 读入证书内容（仅写入缓冲区，不会被应用）
	 * 
	 * @param cerInfo
	 *            证书内容
	 * @return 0-成功 -1-失败
	 */
	public int setCert(final String cerInfo) {
		try {
			Buffer buffer = new Buffer();
			buffer.writeUtf8(cerInfo);
			buffer.inputStream();
			return 0;
		} catch (Exception ex) {
			ex.printStackTrace();
			return -1;
		}
	}

	/**
	 * 设置Android上下文和NFCIntent
	 * 
	 * @param app
	 *            应用
	 * @param pendingIntent
	 *            NFC分发用的PendingIntent
	 */
	public void setApplication(Application app, PendingIntent pendingIntent) {
		LOG.d("ttt RechargeApi", "setApplication()");

		// Kept for sendInfoRequest, which getCardInfo and creditForLoad call with this context.
		appContext = app.getApplicationContext();
		this.pendingIntent = pendingIntent;

		PackageManager pm = appContext.getPackageManager();

		// A device without the NFC feature leaves nfcAdapter as it was; getDefaultAdapter may
		// still yield null, which checkNFC also treats as unsupported.
		if (pm == null || !pm.hasSystemFeature(PackageManager.FEATURE_NFC)) {
			LOG.e("ttt RechargeApi", "unsupport NFC");
			nfcSupported = false;
		} else {
			nfcSupported = true;
			nfcAdapter = NfcAdapter.getDefaultAdapter(appContext);
		}
	}

	/**
	 * 设置服务器Url
	 * 
	 * @param url
	 *            不要带尾加"/"
	 * @return 0 success -1:"PARAMETER_ERROR" 参数错误
	 */
	public int setUrl(String url) {
		if (url == null) {
			return -1;
		}
		comm.baseUrl = url;
		// Ensures exactly one trailing slash is present, so "api" becomes "api/" and getCardInfo
		// then posts to "api/getCardInfo"; a URL already ending in "/" is kept as given.
		if (!url.endsWith("/")) {
			comm.baseUrl = comm.baseUrl + "/";
		}
		LOG.d("ttt WDComm", "setUrl: " + comm.baseUrl);
		return 0;
	}

	/**
	 * 获取服务器Url
	 * 
	 * @return 服务器Url
	 */
	public String getUrl() {
		return comm.baseUrl;
	}

	/**
	 * 检测卡在位
	 * 
	 * @return true:在位 false:不在位
	 */
	public boolean isCardPresent() {
		// The reader is cast to NfcReader, so a card built on another reader type throws
		// ClassCastException here; a null IsoDep counts as absent before the connection is
		// checked.
		if (card == null || ((NfcReader) card.getReader()).getIsoDep() == null) {
			LOG.w("ttt RechargeApi", "请重新贴卡");
			return false;
		}

		if (((NfcReader) card.getReader()).isConnected()) {
			return true;
		} else {
			LOG.w("ttt RechargeApi", "请重新贴卡2");
			return false;
		}
	}

	/**
	 * 包名（产品区分）
	 * 
	 * @return String
	 */
	public String getPkgName() {
		return "com.garbebex.rechargeapi";
	}

	/**
	 * 获取版本号 产品名+空格+版本号
	 * 
	 * @return String
	 */
	public String getVersion() {
		// Returns "enn_recharge 1.0.0"; the configuration lines are only logged and do not affect
		// the result.
		String productName = "enn_recharge";
		String majorPbVersion = "1.0.0";

		StringBuilder config = new StringBuilder();
		config.append("getVersion()::");
		config.append("\nconfig_ssl_trust_all_cert=false");
		config.append("\nconfig_ssl_trust_all_host=true");
		config.append("\nconfig_set_cert_by_xml=true");
		LOG.i("ttt RechargeApi", "" + config.toString());
		LOG.i_echo("ttt RechargeApi", "" + config.toString());

		return productName + " " + majorPbVersion;
	}

	/**
	 * 获取卡信息
	 * 
	 * @param platformInfoMap
	 *            平台参数
	 * @param cplc
	 *            卡序列号
	 * @param sType
	 *            请求类型
	 * @param timeout
	 *            超时时间
	 * @param orderNo
	 *            订单号
	 * @return {"cardInfo":{...},"respCode":0,"errMsg":""} err
	 *         return: {"respCode":错误码,"errMsg":"错误信息"} -13012:"Card Absent" 卡不在
	 *         -13200:"No Card Info" 无卡信息
	 */
	public String getCardInfo(HashMap<String, String> platformInfoMap, String cplc, int sType, int timeout,
			String orderNo) {
		// Fails fast with -13012 so no server session is opened for a card that cannot answer.
		if (!isCardPresent()) {
			String errInfo = toErrorJson(-13012, "Card Absent");
			LOG.e("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
			LOG.e_echo("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
			return errInfo;
		}
		ResultBean2 result = new ResultBean2();
		String url = comm.baseUrl + "getCardInfo";
		// The first request carries the card identity, request type, timeout and order number; a
		// transport failure returns its code with the errorMsg filled in by sendInfoRequest.
		int ret = comm.sendInfoRequest(appContext, HOST_MODE_WD_RECHARGE_PLATFORM, url, platformInfoMap, cplc,
				sType, timeout, null, null, orderNo, result);
		if (ret != 0) {
			String errInfo = toErrorJson(ret, result.errorMsg);
			LOG.e("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
			LOG.e_echo("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
			return errInfo;
		}
		JSONObject jsonObject = null, cardInfo;
		String capdu = "";
		String errMsg = "";
		String apduStr = new StringBuilder().toString();
		String sessionString = "";
		int nextSeq = 0;
		boolean nextReq;
		int respCode = -1;
		try {
			// If parsing throws CipherException, respCode stays -1 and the check below returns -1
			// with an empty errMsg; other exception types are not caught here.
			jsonObject = new JSONObject(result.data);
			respCode = jsonObject.getInt("respCode", -1);

			if (respCode != 0) {
				errMsg = jsonObject.getString("errMsg", "");
			} else {
				sessionString = jsonObject.getString("Session", "");
				nextSeq = jsonObject.getInt("nextSeq", 0);
				capdu = jsonObject.getString("capdu", "");
			}
		} catch (CipherException e) {
			e.printStackTrace();
		}

		// On success the session token and sequence number from this first reply are kept; the
		// session token is reused unchanged by every later request in the loop.
		if (respCode != 0) {
			String errInfo = toErrorJson(respCode, errMsg);
			LOG.e("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
			LOG.e_echo("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
			return errInfo;
		}

		try {
			byte[] resp = new byte[300];
			int respLen;
			// capdu holds hex commands separated by "|": "AA01|BB02" runs two commands, each sent
			// with length 4/2 = 2 bytes, and apduStr collects replies as "R1|R2|" in the same
			// order.
			String[] splitStrs = capdu.split("\\|");
			if (splitStrs != null && splitStrs.length != 0) {
				for (int i = 0; i < splitStrs.length; i++) {
					// The 300-byte buffer is reused for each command, so each reply must be
					// converted to hex before the next transmit overwrites it.
					respLen = this.card.transmit(HexUtil2.hexToBytes(splitStrs[i]), splitStrs[i].length() / 2, resp);
					// A failed or empty exchange appends a fixed marker entry and stops, so the
					// server receives the replies gathered so far followed by that marker.
					if (respLen <= 0) {
						apduStr += "6FF0" + "|";
						break;
					}
					String timp = HexUtil2.bytesToHex(resp, respLen) + "|";
					apduStr += timp;
					// A reply whose status word is not 9000 is still recorded before the loop
					// stops, so the server sees the failing status and no later command is sent.
					int sw = this.card.getSW(resp, respLen);
					if (!this.card.is9000(sw)) {
						break;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		// Leaves only by returning: on a transport error, a nonzero respCode, or a final reply
		// with nextReq false.
		while (true) {
			ResultBean2 resultNext = new ResultBean2();
			String urlNext = comm.baseUrl + "getCardInfo";

			// Posts the card replies gathered so far under the saved session token and the latest
			// nextSeq.
			ret = comm.sendSessionRequest(urlNext, platformInfoMap, sessionString, nextSeq, apduStr, resultNext);
			if (ret != 0) {
				String errInfo = toErrorJson(ret, resultNext.errorMsg);
				LOG.e("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
				LOG.e_echo("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
				return errInfo;
			}

			// Reset after each post so a round sends only the replies to that round's commands;
			// nextSeq is not reset and keeps its last value unless the next reply supplies a new
			// one.
			apduStr = new StringBuilder().toString();
			cardInfo = null;
			errMsg = "";
			capdu = "";
			respCode = -1;
			nextReq = false;
			try {
				jsonObject = new JSONObject(resultNext.data);
				respCode = jsonObject.getInt("respCode", -1);
				if (respCode != 0) {
					errMsg = jsonObject.getString("errMsg", "");
				} else {
					// A missing nextReq defaults to false, which is treated as the final reply and
					// so requires cardInfo.
					nextReq = jsonObject.getBoolean("nextReq", false);
					if (nextReq) {
						nextSeq = jsonObject.getInt("nextSeq", 0);
						capdu = jsonObject.getString("capdu", "");
					} else {
						cardInfo = jsonObject.getJSONObject("cardInfo");
					}
				}
			} catch (CipherException e) {
				e.printStackTrace();
			}

			if (respCode != 0) {
				String errInfo = toErrorJson(respCode, errMsg);
				LOG.e("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
				LOG.e_echo("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
				return errInfo;
			}

			if (!nextReq) {
				JSONObject json = new JSONObject();

				try {
					// A final reply without cardInfo returns -13200 rather than a success carrying
					// null.
					if (cardInfo == null) {
						String errInfo = toErrorJson(-13200, "No Card Info");
						LOG.e("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
						LOG.e_echo("ttt RechargeApi", "getCardInfo() failed: " + errInfo);
						return errInfo;
					}
					json.put("cardInfo", cardInfo);
					// On this path respCode is 0 and errMsg is the empty string reset above, so
					// success always reports 0 and "".
					json.put("respCode", respCode);
					json.put("errMsg", errMsg);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				LOG.i("ttt RechargeApi", "getCardInfo() : " + json.toString());
				LOG.i_echo("ttt RechargeApi", "getCardInfo() : " + json.toString());

				return json.toString();
			} else {
				try {
					byte[] resp = new byte[300];

					int respLen;
					String[] splitStrs = capdu.split("\\|");
					if (splitStrs != null && splitStrs.length != 0) {
						for (int i = 0; i < splitStrs.length; i++) {
							respLen = this.card.transmit(HexUtil2.hexToBytes(splitStrs[i]), splitStrs[i].length() / 2, resp);
							if (respLen <= 0) {
								apduStr += "6FF0" + "|";
								break;
							}

							String timp = HexUtil2.bytesToHex(resp, respLen) + "|";

							apduStr += timp;

							int sw = this.card.getSW(resp, respLen);

							if (!this.card.is9000(sw)) {
								break;
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}

	/**
	 * 写卡充值
	 * 
	 * @param platformInfoMap
	 *            平台参数
	 * @param cplc
	 *            卡序列号
	 * @param sType
	 *            请求类型
	 * @param loadParam
	 *            充值请求参数
	 * @param loadExtra
	 *            充值请求附加参数
	 * @param orderNo
	 *            订单号
	 * @return {"cardInfo":{...},"respCode":0,"errMsg":""} err
	 *         return: {"respCode":错误码,"errMsg":"错误信息"} -13012 卡不在位
	 *         -13200:"No Card Info" 无卡信息
	 */
	public String creditForLoad(HashMap<String, String> platformInfoMap, String cplc, int sType, String loadParam,
			String loadExtra, String orderNo) {
		// Same presence check and -13012 error as getCardInfo, made before any server request.
		if (!isCardPresent()) {
			String errInfo = toErrorJson(-13012, "Card Absent");
			LOG.e("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
			LOG.e_echo("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
			return errInfo;
		}

		ResultBean2 result = new ResultBean2();
		String url = comm.baseUrl + "creditForLoad";
		// Unlike getCardInfo this passes mode 2, a timeout of -1, and the load parameters that
		// getCardInfo sends as null.
		int ret = comm.sendInfoRequest(appContext, HOST_MODE_ENN_HUIYONGNENG, url, platformInfoMap, cplc, sType,
				-1, loadParam, loadExtra, orderNo, result);
		if (ret != 0) {
			String errInfo = toErrorJson(ret, result.errorMsg);
			LOG.e("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
			LOG.e_echo("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
			return errInfo;
		}

		JSONObject jsonObject = null, cardInfo;
		String capdu = "";
		String errMsg = "";
		String apduStr = new StringBuilder().toString();
		String sessionString = "";
		int nextSeq = 0;
		int respCode = -1;
		try {
			jsonObject = new JSONObject(result.data);
			respCode = jsonObject.getInt("respCode", -1);
			if (respCode != 0) {
				errMsg = jsonObject.getString("errMsg", "");
			} else {
				sessionString = jsonObject.getString("Session", "");
				nextSeq = jsonObject.getInt("nextSeq", 0);
				capdu = jsonObject.getString("capdu", "");
			}
		} catch (CipherException e) {
			e.printStackTrace();
		}

		if (respCode != 0) {
			String errInfo = toErrorJson(respCode, errMsg);
			LOG.e("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
			LOG.e_echo("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
			return errInfo;
		}

		// Same relay as in getCardInfo: commands run in order, each reply is appended as hex plus
		// "|", and it stops after a failed exchange or the first non-9000 status.
		try {
			byte[] resp = new byte[300];
			int respLen;
			String[] splitStrs = capdu.split("\\|");
			if (splitStrs != null && splitStrs.length != 0) {
				for (int i = 0; i < splitStrs.length; i++) {
					respLen = this.card.transmit(HexUtil2.hexToBytes(splitStrs[i]), splitStrs[i].length() / 2, resp);
					if (respLen <= 0) {
						apduStr += "6FF0" + "|";
						break;
					} else {
						String timp = HexUtil2.bytesToHex(resp, respLen) + "|";
						apduStr += timp;
						int sw = this.card.getSW(resp, respLen);
						if (!this.card.is9000(sw)) {
							break;
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// Each round posts to the creditForLoad endpoint with the session token from the first
		// reply; it ends only through one of the returns below.
		while (true) {
			ResultBean2 resultNext = new ResultBean2();
			String urlNext = comm.baseUrl + "creditForLoad";

			ret = comm.sendSessionRequest(urlNext, platformInfoMap, sessionString, nextSeq, apduStr, resultNext);
			if (ret != 0) {
				String errInfo = toErrorJson(ret, resultNext.errorMsg);
				LOG.e("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
				LOG.e_echo("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
				return errInfo;
			}

			apduStr = new StringBuilder().toString();
			cardInfo = null;
			errMsg = "";
			capdu = "";
			respCode = -1;
			boolean nextReq = false;
			try {
				jsonObject = new JSONObject(resultNext.data);
				respCode = jsonObject.getInt("respCode", -1);
				if (respCode != 0) {
					errMsg = jsonObject.getString("errMsg", "");
				} else {
					// nextReq true means another batch of commands follows, with its own sequence
					// number; false means this reply should carry the final cardInfo.
					nextReq = jsonObject.getBoolean("nextReq", false);
					if (nextReq) {
						nextSeq = jsonObject.getInt("nextSeq", 0);
						capdu = jsonObject.getString("capdu", "");
					} else {
						cardInfo = jsonObject.getJSONObject("cardInfo");
					}
				}
			} catch (CipherException e) {
				e.printStackTrace();
			}

			if (respCode != 0) {
				String errInfo = toErrorJson(respCode, errMsg);
				LOG.e("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
				LOG.e_echo("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
				return errInfo;
			}

			// Reached with respCode 0; a final reply lacking cardInfo is reported as -13200 just
			// as in getCardInfo.
			if (!nextReq) {
				JSONObject json = new JSONObject();

				try {
					if (cardInfo == null) {
						String errInfo = toErrorJson(-13200, "No Card Info");
						LOG.e("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
						LOG.e_echo("ttt RechargeApi", "creditForLoad() failed: " + errInfo);
						return errInfo;
					}
					json.put("cardInfo", cardInfo);
					json.put("respCode", respCode);
					json.put("errMsg", errMsg);
				} catch (Exception ex) {
					ex.printStackTrace();
				}

				LOG.i("ttt RechargeApi", "creditForLoad() : " + json.toString());
				LOG.i_echo("ttt RechargeApi", "creditForLoad() : " + json.toString());

				return json.toString();
			} else {
				try {
					byte[] resp = new byte[300];

					int respLen;
					String[] splitStrs = capdu.split("\\|");
					if (splitStrs != null && splitStrs.length != 0) {
						for (int i = 0; i < splitStrs.length; i++) {
							// The commands of each further round are run exactly as in the first
							// round, and their replies go out with the next post.
							respLen = this.card.transmit(HexUtil2.hexToBytes(splitStrs[i]), splitStrs[i].length() / 2, resp);
							if (respLen <= 0) {
								apduStr += "6FF0" + "|";
								break;
							}

							String timp = HexUtil2.bytesToHex(resp, respLen) + "|";

							apduStr += timp;

							int sw = this.card.getSW(resp, respLen);

							if (!this.card.is9000(sw)) {
								break;
							}
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
