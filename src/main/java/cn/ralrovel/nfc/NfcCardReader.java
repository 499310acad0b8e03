/*
 * Runs a card session over IsoDep. connectAndAuthenticate connects, then sends select, read-binary
 * and get-response in order, storing the second and third responses in ApduCommands as challenge
 * and card random and passing both to the UI callback for external authentication. Every exchange
 * goes through transceiveCommand, which uses the static isoDep set by connectCard, so only one
 * card session exists at a time and later calls such as sendPrefixedCommand talk to the card
 * connected last. The result of the latest step is kept in lastResult, and disconnectCard closes
 * the link and clears the session strings.
 */
package cn.ralrovel.nfc;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.util.Log;

import cn.ralrovel.nfclib.entity.ErrCode;
import cn.ralrovel.nfclib.utils.NFCConnectionInterface;
import cn.ralrovel.nfclib.utils.NfcResult;

import java.io.IOException;

/**
 * NFC卡通讯管理器，负责连接、APDU交互、认证等
 */
public class NfcCardReader {
    /**
     * The connection every transceiveCommand uses. It is null until connectCard runs and again
     * after disconnectCard closes a connected card.
     */
    public static IsoDep isoDep;
    /**
     * connectCard and transceiveCommand each replace this with a new NfcResult, so it holds only
     * the latest step's outcome.
     */
    public static NfcResult lastResult;

    /**
     * Stops at the first step whose code is not success and returns that step's result; the
     * callback fires only after all three steps succeed. A tag without the IsoDep tech sends
     * nothing and returns the previous lastResult.
     */
    public static NfcResult connectAndAuthenticate(Intent intent, NFCConnectionInterface uiCallback) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        for (String tech : tag.getTechList()) {
            if (IsoDep.class.getName().equals(tech)) {
                IsoDep isoDep = IsoDep.get(tag);
                try {
                    connectCard(isoDep);
                    lastResult = transceiveCommand(ApduCommands.getSelectCommand());
                    if (ErrCode.SUCCESS.getCode().equals(lastResult.getCode())) {
                        lastResult = transceiveCommand(ApduCommands.getReadBinaryCommand());
                        if (ErrCode.SUCCESS.getCode().equals(lastResult.getCode())) {
                            // The read-binary response data, with the status word removed, becomes
                            // the challenge.
                            String uid = lastResult.getMsg();
                            ApduCommands.setChallenge(uid);
                            lastResult = transceiveCommand(ApduCommands.getGetResponseCommand());
                            if (ErrCode.SUCCESS.getCode().equals(lastResult.getCode())) {
                                String cardRandom = lastResult.getMsg();
                                ApduCommands.setCardRandom(cardRandom);
                                uiCallback.getExteranlAuthentication(ApduCommands.getChallenge(), ApduCommands.getCardRandom());
                            }
                        }
                    }
                    return lastResult;
                } catch (Exception e) {
                    if (DebugConfig.isDebug()) {
                        e.printStackTrace();
                    }
                    // Any exception, including an IOException from connect, is reported with the
                    // connection-error code and a fixed message. connectCard sets lastResult
                    // before connecting, so it is not null here.
                    lastResult.setCode(ErrCode.ERROR_NFC_CONNECT.getCode());
                    lastResult.setMsg("\u5361\u8fde\u63a5\u4e2d\u65ad\uff0c\u8bf7\u91cd\u65b0\u8d34\u5361");
                    return lastResult;
                }
            }
        }
        return lastResult;
    }

    /**
     * 发送带外部认证指令头的指令
     *
     * @param command 参数
     * @return NfcResult
     */
    public static NfcResult sendPrefixedCommand(String command) {
        return transceiveCommand(ApduCommands.prefixWithReadCommand(command));
    }

    /**
     * 连接卡片并清空上次的会话数据
     *
     * @param isoDep isoDep
     * @throws IOException io异常
     */
    public static void connectCard(IsoDep isoDep) throws IOException {
        // The fresh result and the cleared session strings come before connect, so a failed
        // connect leaves no data from an earlier card.
        lastResult = new NfcResult();
        ApduCommands.setChallenge(null);
        ApduCommands.setSessionKey(null);
        ApduCommands.setCardRandom(null);
        NfcCardReader.isoDep = isoDep;
        isoDep.connect();
    }

    public static boolean isConnected() {
        // Throws NullPointerException before connectCard or after disconnectCard, because isoDep
        // is null then.
        return isoDep.isConnected();
    }

    /**
     * 向卡片发送指令并解析返回结果
     *
     * @param command 传输的指令
     * @return NFC交互结果
     */
    public static NfcResult transceiveCommand(String command) {
        // A status word equal to the success code gives success, with the response minus its
        // status word as lowercase hex. Any other status gives that status in uppercase with a
        // fixed message. No connection, or an exception, falls through to the connection-error
        // code.
        lastResult = new NfcResult();
        try {
            if (isoDep != null && isoDep.isConnected()) {
                if (DebugConfig.isDebug()) {
                    Log.d("sendCommendSuccess", "\u53d1\u9001 : " + command);
                }
                // The command goes through hexStringToBytes, so an odd-length command gains a
                // leading zero nibble.
                byte[] response = isoDep.transceive(HexUtils.hexStringToBytes(command));
                if (DebugConfig.isDebug()) {
                    Log.d("sendCommendSuccess", "\u63a5\u6536 : " + HexUtils.bytesToHexString(response));
                }
                String code = ApduUtil.getStatusWord(response);
                if (code.equals(ErrCode.SUCCESS.getCode())) {
                    lastResult.setCode(ErrCode.SUCCESS.getCode());
                    lastResult.setMsg(HexUtils.bytesToHexString(ApduUtil.stripStatusWord(response)));
                } else {
                    lastResult.setCode(code.toUpperCase());
                    lastResult.setMsg("\u6570\u636e\u5f02\u5e38\uff0c\u8bf7\u91cd\u65b0\u8d34\u5361\u540e\u68c0\u67e5\u6570\u636e");
                }
                return lastResult;
            }
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
        lastResult.setCode(ErrCode.ERROR_NFC_CONNECT.getCode());
        lastResult.setMsg("\u5361\u8fde\u63a5\u4e2d\u65ad\uff0c\u8bf7\u91cd\u65b0\u8d34\u5361");
        return lastResult;
    }

    /**
     * The session strings are cleared even when no card is connected. An isoDep that exists but is
     * already disconnected is kept, not set to null.
     */
    public static void disconnectCard() throws IOException {
        if (isoDep != null && isoDep.isConnected()) {
            isoDep.close();
            isoDep = null;
        }
        ApduCommands.setChallenge(null);
        ApduCommands.setSessionKey(null);
        ApduCommands.setCardRandom(null);
    }
}
