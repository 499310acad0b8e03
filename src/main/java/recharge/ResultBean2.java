package recharge;

import java.io.Serializable;

import reader.MessageBuilder;

/** 服务端返回数据 Bean 类 */
public final class ResultBean2 implements Serializable {
  /**
   * 0 means success; negative values are either negated HTTP status codes or the client error
   * codes set in RechargeClient and ResponseCallback.
   */
  public int code;
  public String errorMsg;
  public String data;

  /** Returns a string containing a concise, human-readable description of this object. */
  @Override
  public final String toString() {
    return MessageBuilder.of("ResultBean{code='").append(code).append('\'')
            .append(", errorMsg='").append(errorMsg).append('\'')
            .append(", data='").append(data).append('\'').append("}").toString();
  }
}
