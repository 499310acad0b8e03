/*
 * Lists the action names the JS bridge matches in HynJsFuc; a page must send one of these strings
 * exactly, or its call does nothing.
 */
package com.dallelin.hyn.jsbridge;

public class HynJsConstants {
	public interface Hyn{
		String NOTIFY="hyn.notify";//通知na的
		String REFUSHUSERINFO="hyn.refushUserInfo";//刷新用户信息
		String KEYBOARD="hyn.keyboard";//获取键盘状态
		String OPENLANDSCAPEWEBVIEW="hyn.openLandscapeWebView";//打开一个横屏的web页面
		String OPENHOMEPAGE="hyn.openHomePage";
		String ADDRESSCONVERT="hyn.addressConvert";//地址转换
		String writeNFC = "hyn.nfcwrite";
        String readNFC = "hyn.nfcread";
        String OPENNATIVEPAGE = "hyn.openNativePage";
    }




}
