/*
 * Holds the hex command strings for card exchanges and the session state shared by every caller in
 * the process: challenge, session key, card random, mode and card kind, all static. The getters
 * pick a command constant depending on mode. The build and prefix helpers join a chosen header
 * with caller hex, and the block helpers cut hex strings into 16-character pieces. NfcCardReader
 * stores challenge and card random during connectAndAuthenticate, and it clears all three session
 * strings on connect and on disconnect, so values read here are current only between those calls.
 */
package cn.ralrovel.nfc;

/**
 * NFC卡指令集，包含选卡、读取、认证等所有命令及状态码。
 */
public class ApduCommands {

    public static String challenge;         // 挑战码
    public static String sessionKey;        // 会话密钥
    public static String cardRandom;        // 卡随机数
    /**
     * Getters compare this with 1 or 2. For example, getWriteCommandForMode returns
     * CMD_WRITE_AUTH_2 only when mode is 2, and any other value, including the default 1, gets
     * CMD_WRITE_AUTH_1.
     */
    public static int mode = 1;
    /**
     * Card kind given by the card server; 2 needs the read password before card data. 1 is the
     * default, the same as CardInfo.cardKind.
     */
    public static int cardKind = 1;

    /**
     * State numbers 0 to 4; no method in this class reads or sets them.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_AUTHING = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_ERROR = 4;

    /**
     * Commands are hex text that HexUtils.hexStringToBytes turns into bytes before sending.
     * Several _1/_2 pairs hold identical text.
     */
    public static final String CMD_SELECT_1 = "00A4000002df01";
    public static final String CMD_SELECT_2 = "00A4000002df01";

    public static final String CMD_READ_BINARY_1 = "00B0830010";
    public static final String CMD_READ_BINARY_2 = "00B0830010";

    public static final String CMD_GET_RESPONSE_1 = "0084000010";
    public static final String CMD_GET_RESPONSE_2 = "0084000010";

    public static final String CMD_EXTERNAL_AUTH_1 = "0082000310";
    public static final String CMD_EXTERNAL_AUTH_2 = "0082000310";

    public static final String CMD_INTERNAL_AUTH_1 = "008A000021";
    public static final String CMD_INTERNAL_AUTH_2 = "008A000021";

    public static final String CMD_MUTUAL_AUTH_1 = "008B000020";
    public static final String CMD_MUTUAL_AUTH_2 = "008B000020";

    public static final String CMD_GET_RANDOM_1 = "008C000010";
    public static final String CMD_GET_RANDOM_2 = "008C000010";

    public static final String CMD_READ_ID_1 = "045E000018";
    public static final String CMD_READ_ID_2 = "045E000018";

    public static final String CMD_INIT_1 = "0433000018";
    public static final String CMD_INIT_2 = "0433010018";
    public static final String CMD_INIT_3 = "0433000018";

    public static final String CMD_WRITE_AUTH_1 = "04D68120F8";
    public static final String CMD_WRITE_AUTH_2 = "04D60D1658";

    public static final String CMD_ECHO_1 = "04B08120E0";
    public static final String CMD_ECHO_2 = "04B0810020";

    public static final String CMD_READ_FILE_1 = "00B00D0001B2";
    public static final String CMD_READ_FILE_2 = "00B00D000116";

    public static final String CMD_READ_PLAIN = "04B08100FF";
    public static final String CMD_READ_ALT_1 = "00B08120e0";
    public static final String CMD_READ_ALT_2 = "04B08120e8";

    public static final String CMD_VERIFY = "0086000301";

    // Getter setter
    public static int getMode() {
        return mode;
    }

    public static void setMode(int mode) {
        ApduCommands.mode = mode;
    }

    public static int getCardKind() {
        return cardKind;
    }

    public static void setCardKind(int cardKind) {
        ApduCommands.cardKind = cardKind;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    public static void setSessionKey(String sessionKey) {
        ApduCommands.sessionKey = sessionKey;
    }

    public static String getChallenge() {
        return challenge;
    }

    public static void setChallenge(String challenge) {
        ApduCommands.challenge = challenge;
    }

    public static String getCardRandom() {
        return cardRandom;
    }

    public static void setCardRandom(String cardRandom) {
        ApduCommands.cardRandom = cardRandom;
    }

    public static String getHeaderCommand() {
        return mode == 1 ? CMD_READ_ID_1 : CMD_READ_ID_1;
    }

    /**
     * Mode 2 gets CMD_READ_FILE_1; every other mode value gets CMD_ECHO_1. getWriteHeaderForMode
     * below chooses between the init headers the same way.
     */
    public static String getReadCommandForMode() {
        return mode == 2 ? CMD_READ_FILE_1 : CMD_ECHO_1;
    }

    public static String getReadFileCommand() {
        return CMD_READ_FILE_2;
    }

    public static String getWriteCommandForMode() {
        return mode == 2 ? CMD_WRITE_AUTH_2 : CMD_WRITE_AUTH_1;
    }

    public static String getWriteHeaderForMode() {
        return mode == 2 ? CMD_INIT_2 : CMD_INIT_1;
    }

    /**
     * Returns null whenever mode is not 1, so a caller must check the result before concatenating
     * or sending it.
     */
    public static String getEchoCommand() {
        return mode == 1 ? CMD_ECHO_2 : null;
    }

    public static String getSelectCommand() {
        return mode == 1 ? CMD_SELECT_1 : CMD_SELECT_1;
    }

    public static String getReadBinaryCommand() {
        return mode == 1 ? CMD_READ_BINARY_1 : CMD_READ_BINARY_1;
    }

    public static String getGetResponseCommand() {
        return mode == 1 ? CMD_GET_RESPONSE_1 : CMD_GET_RESPONSE_1;
    }

    public static String getExternalAuthHeader() {
        return mode == 1 ? CMD_EXTERNAL_AUTH_1 : CMD_EXTERNAL_AUTH_1;
    }

    public static String getInternalAuthCommand() {
        return mode == 1 ? CMD_INTERNAL_AUTH_1 : CMD_INTERNAL_AUTH_1;
    }

    public static String getMutualAuthCommand() {
        return mode == 1 ? CMD_MUTUAL_AUTH_1 : CMD_MUTUAL_AUTH_1;
    }

    public static String getGetRandomCommand() {
        return mode == 1 ? CMD_GET_RANDOM_1 : CMD_GET_RANDOM_1;
    }

    public static String getInitCommand() {
        return CMD_INIT_3;
    }

    /**
     * Joins the get-random command bytes and the given random bytes, then re-encodes them as
     * lowercase hex through bytesToHexFull. Odd-length input gains a leading zero, so "abc" is
     * read as 0x0a, 0xbc.
     */
    public static String encryptWithRandomKey(String random) {
        byte[] commandBytes = HexUtils.hexStringToBytes(getGetRandomCommand());
        byte[] randomBytes = HexUtils.hexStringToBytes(random);
        byte[] combined = ApduUtil.concat(commandBytes, randomBytes);
        return HexUtils.bytesToHexFull(combined);
    }

    /**
     * Drops the last 16 hex characters (8 bytes), so a 20-character string keeps its first 4. Null
     * or shorter input gives null, and exactly 16 characters give an empty string.
     */
    public static String stripTrailingBlock(String hex) {
        if (hex == null || hex.length() < 16)
            return null;
        return hex.substring(0, hex.length() - 16);
    }

    /**
     * Returns the 16 characters that stripTrailingBlock removes, so the two methods split a string
     * at the same point.
     */
    public static String lastBlock(String hex) {
        if (hex == null || hex.length() < 16)
            return null;
        return hex.substring(hex.length() - 16);
    }

    /**
     * Decodes the whole string but re-encodes only byte 0, so "A1B2" gives "a1". Non-hex or
     * odd-length input makes hexToBytes return null, and the index then throws.
     */
    public static String firstByteHex(String hex) {
        if (hex == null)
            return null;
        byte[] bytes = HexUtils.hexToBytes(hex);
        return HexUtils.bytesToHexFull(new byte[] { bytes[0] });
    }

    /**
     * Requires at least 64 hex characters (32 bytes) and returns bytes 16 to 31, that is, hex
     * characters 32 to 63, in lowercase. Anything past 32 bytes is ignored, and null or shorter
     * input gives null.
     */
    public static String extractKeyPart(String hex) {
        if (hex != null && hex.length() >= 64) {
            byte[] all = HexUtils.hexToBytes(hex);
            byte[] part = new byte[16];
            for (int i = 0; i < part.length; ++i) {
                part[i] = all[16 + i];
            }
            return HexUtils.bytesToHexFull(part);
        } else {
            return null;
        }
    }

    public static String encryptMutual(String payload) {
        byte[] cmdBytes = HexUtils.hexStringToBytes(getMutualAuthCommand());
        byte[] payloadBytes = HexUtils.hexStringToBytes(payload);
        byte[] full = ApduUtil.concat(cmdBytes, payloadBytes);
        // new Byte("16") parses as decimal, so the byte handed to appendByte is 16, which is 0x10
        // and shows as "10" in the hex result.
        byte[] padded = ApduUtil.appendByte(full, new Byte("16"));
        return HexUtils.bytesToHexFull(padded);
    }

    /**
     * The three buildCommandWithHeader methods differ only in the header: the read-id command, the
     * mode's init header, or the mode's write command. Each header is followed by to and then
     * from, with no length check.
     */
    public static String buildCommandWithHeaderO(String to, String from) {
        return getHeaderCommand() + to + from;
    }

    public static String buildCommandWithHeaderP(String to, String from) {
        return getWriteHeaderForMode() + to + from;
    }

    public static String buildCommandWithHeaderQ(String to, String from) {
        return getWriteCommandForMode() + to + from;
    }

    /**
     * Prepends the external-auth header, not a read command. NfcCardReader.sendPrefixedCommand
     * sends the result.
     */
    public static String prefixWithReadCommand(String cmd) {
        return getExternalAuthHeader() + cmd;
    }

    /**
     * Prepends CMD_INIT_3 whatever the mode is.
     */
    public static String prefixWithInitCommand(String cmd) {
        return getInitCommand() + cmd;
    }
}
