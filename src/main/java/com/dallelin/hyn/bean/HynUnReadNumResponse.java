package com.dallelin.hyn.bean;

import com.dallelin.hyn.net.base.HynBaseResponse;
import java.io.Serializable;

/**
 * Reply of message/notice/clientNoReadCount.
 */
public class HynUnReadNumResponse extends com.dallelin.hyn.net.base.HynBaseResponse implements Serializable {
}
