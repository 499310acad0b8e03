/*
 * Adapts the static card reader and APDU builder to the Interface contract for one Activity. Most
 * command methods send one APDU through NfcCardReader.transceiveCommand and route the result by
 * status. Code 9000 (ErrCode.SUCCESS) goes to sendOrderSuccess, and anything else goes to
 * sendOrderError. The instance keeps mType, which drives the three-step sequence in onNext. It
 * also keeps a foreground helper whose adapter, pending intent, filters and tech lists are exposed
 * for foreground dispatch.
 */
package cn.ralrovel.nfclib.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;

import cn.ralrovel.nfc.ApduCommands;
import cn.ralrovel.nfc.DebugConfig;
import cn.ralrovel.nfc.NfcCardReader;
import cn.ralrovel.nfc.NfcForegroundHelper;
import cn.ralrovel.nfclib.entity.ErrCode;

public class NfcApiAdapter implements Interface {

    /**
     * Built from the Activity in the constructor; the getters below expose its nfcAdapter,
     * pendingIntent, intentFilters and techLists fields.
     */
    public NfcForegroundHelper nfcUtil;
    /**
     * Next step of the onNext sequence; it starts at ssc_first and cycles ssc_first, ssc_second,
     * ssc_third.
     */
    public String mType = "ssc_first";

    public NfcApiAdapter(Activity activity) {
        nfcUtil = new NfcForegroundHelper(activity);
    }

    @Override
    public boolean checkNfcIsConnect() {
        return NfcCardReader.isConnected();
    }

    @Override
    public void checkPin(String pin, String h, NfcCallBack nfcCallBack) {
        NfcResult nfcResult = NfcCardReader.transceiveCommand(ApduCommands.buildCommandWithHeaderP(pin, h));
        if (nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
            nfcCallBack.sendOrderSuccess(nfcResult);
        } else {
            nfcCallBack.sendOrderError(nfcResult);
        }
    }

    /**
     * Not part of Interface: the APDU comes from prefixWithInitCommand rather than the header-P
     * builder that checkPin uses.
     */
    public void checkPinSC(String pin, NfcCallBack nfcCallBack) {
        NfcResult nfcResult = NfcCardReader.transceiveCommand(ApduCommands.prefixWithInitCommand(pin));
        if (nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
            nfcCallBack.sendOrderSuccess(nfcResult);
        } else {
            nfcCallBack.sendOrderError(nfcResult);
        }
    }

    @Override
    public void createConnect(String cmd, NfcCallBack nfcCallBack) {
        // Sends through sendPrefixedCommand rather than transceiveCommand, but reports through the
        // callback the same way.
        NfcResult nfcResult = NfcCardReader.sendPrefixedCommand(cmd);
        if (nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
            nfcCallBack.sendOrderSuccess(nfcResult);
        } else {
            nfcCallBack.sendOrderError(nfcResult);
        }
    }

    /**
     * Any exception from disconnecting is swallowed and its stack trace is printed only in debug
     * mode, so callers never see a failure.
     */
    public void disConnect() {
        try {
            NfcCardReader.disconnectCard();
        } catch (Exception e) {
            if (DebugConfig.isDebug()) {
                e.printStackTrace();
            }
        }
    }

    public NfcAdapter getAdapter() {
        return nfcUtil.nfcAdapter;
    }

    @Override
    public void getCardData(NfcCallBack nfcCallBack) {
        sendGetCardData(nfcCallBack, ApduCommands.getReadCommandForMode());
    }

    public String getClientData(String hex) {
        return ApduCommands.extractKeyPart(hex);
    }

    public String getDataWithOutMAC(String hex) {
        return ApduCommands.stripTrailingBlock(hex);
    }

    public String getDeviceId() {
        return ApduCommands.getChallenge();
    }

    public IntentFilter[] getIntentFilter() {
        return nfcUtil.intentFilters;
    }

    /**
     * Returns the session key stored by the ssc_first step of onNext.
     */
    public String getKeyIndex() {
        return ApduCommands.getSessionKey();
    }

    public String getMAC(String hex) {
        return ApduCommands.lastBlock(hex);
    }

    public PendingIntent getPendingIntent() {
        return nfcUtil.pendingIntent;
    }

    public String[][] getTechList() {
        return nfcUtil.techLists;
    }

    public boolean isConnect() {
        return NfcCardReader.isConnected();
    }

    @Override
    public NfcResult onNext(String hex) {

        // Stays null if mType holds an unrecognised value, and mType is then left unchanged, so
        // callers must handle a null result.
        NfcResult code = null;
        switch (mType) {
            case "ssc_first": {
                // mType advances before the command is sent, so the sequence moves on even when
                // the card reports an error.
                mType = "ssc_second";
                code = NfcCardReader.transceiveCommand(ApduCommands.getInternalAuthCommand());
                // Only a 9000 reply calls setSessionKey; on failure the key is not touched.
                if (code.getCode().equals(ErrCode.SUCCESS.getCode())) {

                    String msg = code.getMsg();
                    // Keeps only the first byte of the reply, as hex, which getKeyIndex later
                    // returns.
                    String msg1 = ApduCommands.firstByteHex(msg);
                    ApduCommands.setSessionKey(msg1);
                }

            }
            break;
            case "ssc_second": {
                mType = "ssc_third";
                // The ssc_first step ignores hex; the second and third steps encrypt it with
                // different routines before sending.
                code = NfcCardReader.transceiveCommand(ApduCommands.encryptMutual(hex));
            }
            break;
            case "ssc_third": {
                // Wraps back to ssc_first, so the next call starts a new three-step round.
                mType = "ssc_first";
                code = NfcCardReader.transceiveCommand(ApduCommands.encryptWithRandomKey(hex));
            }
            break;
            default:

                break;

        }

        return code;
    }

    @Override
    public NfcResult onSafeValueData(String type, String hex) {
        // Lets a caller jump to any step. For example, type ssc_third sends the random-key
        // encryption of hex and then resets to ssc_first, while an unknown type makes onNext
        // return null.
        mType = type;
        return onNext(hex);
    }

    public void readGetPassword(NfcCallBack nfcCallBack) {

        NfcResult code = NfcCardReader.transceiveCommand(ApduCommands.getReadFileCommand());
        if (code.getCode().equals(ErrCode.SUCCESS.getCode())) {
            nfcCallBack.sendOrderSuccess(code);
        } else {
            nfcCallBack.sendOrderError(code);
        }
    }

    @Override
    public void sendCommand(String cmd, NfcCallBack nfcCallBack) {
        NfcResult nfcResult = NfcCardReader.transceiveCommand(cmd);
        if (nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
            nfcCallBack.sendOrderSuccess(nfcResult);
        } else {
            nfcCallBack.sendOrderError(nfcResult);
        }
    }

    @Override
    public void sendCommand(String cmd, String pin, NfcCallBack nfcCallBack) {
        NfcResult nfcResult = NfcCardReader.transceiveCommand(ApduCommands.buildCommandWithHeaderQ(cmd, pin));
        if (nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
            nfcCallBack.sendOrderSuccess(nfcResult);
        } else {
            nfcCallBack.sendOrderError(nfcResult);
        }
    }

    @Override
    public void sendCommand(String cmd, String pin, String p, String pCmd, NfcCallBack nfcCallBack) {


        //pin可为null
        if (p != null && p.length() > 0 && p.length() != 32) {
            // A non-empty p must be exactly 32 characters. A 16-character p is rejected here with
            // ERROR_WRITE_PIN_LENGTH before anything reaches the card, while a null or empty p
            // skips both p steps.
            NfcResult nfcResult = new NfcResult();
            nfcResult.setCode(ErrCode.ERROR_WRITE_PIN_LENGTH.getCode());
            nfcResult.setMsg(ErrCode.ERROR_WRITE_PIN_LENGTH.getMessage());
            nfcCallBack.sendOrderError(nfcResult);
            return;
        }
        //pin可为null
        if (p != null && p.length() > 0) {
            // The p command runs first; a non-9000 reply stops here, so the main command is never
            // sent.
            NfcResult nfcResult = NfcCardReader.transceiveCommand(ApduCommands.buildCommandWithHeaderP(p, pCmd));
            if (!nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
                nfcCallBack.sendOrderError(nfcResult);
                return;
            }
        }

        // Reached with a null or empty p, or after the p command returned 9000; pin goes only into
        // this main command.
        NfcResult nfcResult = NfcCardReader.transceiveCommand(ApduCommands.buildCommandWithHeaderQ(cmd, pin));
        if (nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
            nfcCallBack.sendOrderSuccess(nfcResult);
        } else {
            nfcCallBack.sendOrderError(nfcResult);
        }
    }

    @Override
    public void startConnect(Intent intent, NFCConnectionInterface nfcConnectionInterface) {
        // Only failure is reported from here, as the message string; on success this method calls
        // nothing on the listener.
        NfcResult nfcResult = NfcCardReader.connectAndAuthenticate(intent, nfcConnectionInterface);
        if (!nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
            nfcConnectionInterface.sendOrderError(nfcResult.getMsg());
        }
    }

    @Override
    public void updatePin(String old, String n, NfcCallBack nfcCallBack) {
        NfcResult nfcResult = NfcCardReader.transceiveCommand(ApduCommands.buildCommandWithHeaderO(old, n));
        if (nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
            nfcCallBack.sendOrderSuccess(nfcResult);
        } else {
            nfcCallBack.sendOrderError(nfcResult);
        }
    }

    private void sendGetCardData(NfcCallBack nfcCallBack, String cmd) {
        // The main read must return 9000 first. Then the echo command, if ApduCommands supplies
        // one, is sent, and its message is appended only when it also returns 9000.
        NfcResult nfcResult = NfcCardReader.transceiveCommand(cmd);
        if (nfcResult.getCode().equals(ErrCode.SUCCESS.getCode())) {
            if (ApduCommands.getEchoCommand() != null) {
                NfcResult nfcResult1 = NfcCardReader.transceiveCommand(ApduCommands.getEchoCommand());
                if (nfcResult1.getCode().equals(ErrCode.SUCCESS.getCode())) {
                    nfcResult.appendMsg(nfcResult1.getMsg());
                }
            }
            // An echo failure is ignored: the read still counts as a success, carrying only its
            // own message.
            nfcCallBack.sendOrderSuccess(nfcResult);
        } else {
            nfcCallBack.sendOrderError(nfcResult);
        }
    }

}
