/*
 * Holds the outcome of one card command as two public strings with bean accessors; msg can be
 * extended with appendMsg, and toString prints both fields.
 */
package cn.ralrovel.nfclib.utils;

/**
 * Result of one card command: code is an ErrCode code (ErrCode.SUCCESS "9000" on success),
 * msg the response data as hex on success or the error text otherwise.
 */
public class NfcResult {

    public String code;
    public String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Appends more response data to msg, e.g. the echo command's data after the read data.
     */
    public void appendMsg(String more) {
        // If msg is still null, the result starts with the text "null", as string concatenation
        // renders null that way.
        this.msg = msg + more;
    }

    @Override
    public String toString() {
        return "NfcResult{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
