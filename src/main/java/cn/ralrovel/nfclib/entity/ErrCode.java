/*
 * Catalogue of error and status values, each pairing a string code with a Chinese message. It
 * covers backend request failures, NFC link failures, card status words such as 9000 and 6A82, and
 * parameter checks. Lookups scan values() in declaration order. Two instance methods rewrite a
 * constant's code or message in place.
 */
package cn.ralrovel.nfclib.entity;

public enum ErrCode {


    /**
     * 后台请求异常
     */
    ERROR_NETWORK_CONNECTION("10000", "网络接口异常"),
    ERROR_NETWORK_AUTH("10001", "获取卡鉴权指令异常"),
    ERROR_NETWORK_SCSS2("10003", "获取SCSS2指令异常"),
    ERROR_NETWORK_TOKEN("10004", "获取token指令异常"),
    ERROR_NETWORK_CONNECTION_APPEND("400_", "网络接口异常:"),

    /**
     * nfc异常
     */
    ERROR_NFC_CONNECTION("20000", "建立连接异常"),
    ERROR_NFC_AUTH("20001", "卡鉴权异常"),
    ERROR_NFC_SCSS1("20002", "SCSS1异常"),
    ERROR_NFC_SCSS2("20003", "SCSS2异常"),
    ERROR_NFC_TOKEN("20004", "token异常"),

    ERROR_WRITE_PIN_LENGTH("50001", "PIN长度不合法(6)"),


    SUCCESS("9000", "成功"),
    ERROR_NFC_COMMAND_6D00("6D00", "不支持该INS"),
    ERROR_NFC_COMMAND_6E00("6E00", "CLA错误"),
    ERROR_NFC_COMMAND_6F00("6F00", "不支持MZ全量读取"),
    ERROR_NFC_COMMAND_6700("6700", "偏移量越界"),
    ERROR_NFC_COMMAND_6A86("6A86", "P1P2参数错误"),
    ERROR_NFC_COMMAND_6988("6988", "MAC计算错误"),
    ERROR_NFC_COMMAND_6A80("6A80", "数据域错误"),
    ERROR_NFC_COMMAND_63CX("63CX", "校验错误,还能尝试X次"),
    ERROR_NFC_COMMAND_6983("6983", "PIN/秘钥锁死"),
    ERROR_NFC_COMMAND_6581("6581", "写内存失败"),
    ERROR_NFC_COMMAND_6985("6985", "使用条件不满足"),
    ERROR_NFC_COMMAND_6982("6982", "不满足安全状态"),
    ERROR_NFC_COMMAND_6A82("6A82", "选择文件错误"),
    ERROR_NFC_COMMAND_6901("6901", "无效状态"),
    ERROR_NFC_COMMAND_6984("6984", "未取得随机数"),

    ERROR_NFC_COMMAND_DATA("1003", "数据异常，请重新贴卡后检查数据"),
    ERROR_NFC_CONNECT("1001", "卡连接中断，请重新贴卡"),
    ERROR_NFC_COMMAND_OTHER("1002", "未知异常"),


    ERROR_JSON("90001", "json 解析异常"),

    ERROR_PLATFORM("90003", "PLATFORM_CODE配置异常"),
    ERROR_PARAMS_INTENT("90004", "参数intent校验失败"),
    /**
     * Shares code 90004 with ERROR_PARAMS_INTENT; because get scans in declaration order,
     * get("90004") returns ERROR_PARAMS_INTENT and never this constant.
     */
    ERROR_PARAMS_CALLBACK("90004", "参数ennNfcCallBack不能为空"),
    ERROR_PARAMS_DATE("90005", "日期格式校验失败"),
    ERROR_RSA("90002", "RSA加密异常");


    /**
     * Public and non-final, so code and message can be changed at runtime, as appendCode and
     * appendMessage do.
     */
    public String code;
    public String message;

    ErrCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * Linear scan with exact, case-sensitive String.equals: get("6A82") finds
     * ERROR_NFC_COMMAND_6A82, while "6a82" or an unknown code returns null.
     */
    public static ErrCode get(String code) {
        ErrCode[] typeEnums = ErrCode.values();
        for (ErrCode typeEnum : typeEnums) {
            if (typeEnum.code.equals(code)) {
                return typeEnum;
            }
        }
        return null;
    }

    /**
     * Same scan as get, but it returns only the message, or null when no constant matches.
     */
    public static String getMessage(String code){
        ErrCode[] typeEnums = ErrCode.values();
        for (ErrCode typeEnum : typeEnums) {
            if (typeEnum.getCode().equals(code)) {
                return typeEnum.getMessage();
            }
        }
        return null;
    }


    /**
     * Replaces this constant's code with the 400_ prefix plus the argument, so "503" gives
     * "400_503". An enum constant is a single shared instance, so every later user and every get
     * lookup sees the new code.
     */
    public void appendCode(String code) {
        this.code = "400_" + code;
    }

    /**
     * Replaces the message with the same prefix text as ERROR_NETWORK_CONNECTION_APPEND's message,
     * followed by the argument; the change is shared in the same way as appendCode's.
     */
    public void appendMessage(String string) {

        this.message = "网络接口异常:" + string;
    }

    public String getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
