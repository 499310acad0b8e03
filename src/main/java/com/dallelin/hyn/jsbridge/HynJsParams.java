package com.dallelin.hyn.jsbridge;

import java.io.Serializable;

/**
 * Params of hyn.notify, hyn.refushUserInfo and hyn.openHomePage, handed on in the MessageEvent.
 */
public class HynJsParams implements Serializable {
}
