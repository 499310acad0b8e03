/*
 * Lets page scripts use EventBus channels. The parameter is parsed into a MessageBean, and the
 * inherited action chooses one of three paths. It can register a handler function for a channel on
 * the bridge, post the bean as a MessageEvent on the default EventBus, or remove a channel/handler
 * registration. Every path except a rejected removal ends with a success callback, and unknown
 * actions do too.
 */
package com.torlalia.jsbridge.system;

import android.text.TextUtils;

import com.torlalia.jsbridge.BaseNativeJsFunc;
import com.torlalia.jsbridge.utils.JsonUils;
import com.dallelin.eventMsg.MessageEvent;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

public class MessageJsFun extends BaseNativeJsFunc {


    @Override
    public void process(String param) {
        MessageBean bean = JsonUils.parseStringToGson(param, MessageBean.class);
        switch (getAction()) {
            case "system.handleMessage":
                // 保存原生回调函数
                getJsBridge().setEventBusCallBack(bean.getChannel(), bean.getHandleFunc());

                break;
            case "system.postMessage":
                EventBus.getDefault().post(new MessageEvent("system.postMessage", bean));

                break;
            case "system.removeHandle":
                // This check reads the raw fields rather than getChannel, so removal is refused
                // only when the parsed channel and handleFunc are both null.
                if((bean.channel == null)&&(bean.handleFunc == null)){
                    getJsBridge().callBackHtmlVaule(getCallBack(), getFailMsg("参数错误，请输入注销的通道或方法"));
                    return;
                }
                getJsBridge().removeEventBusCallBack(bean.getChannel(),bean.getHandleFunc());
                break;
            default:
                break;
        }

        getJsBridge().callBackHtmlVaule(getCallBack(), getSuccess());

    }

    public class MessageBean implements Serializable {
        private String handleFunc;
        private String channel = "torlalia_event_bus_normal";
        private Object message;

        public String getHandleFunc() {
            return handleFunc;
        }

        public void setHandleFunc(String handleFunc) {
            this.handleFunc = handleFunc;
        }

        public String getChannel() {
            // A null or empty channel falls back to the default name, so every sender and handler
            // that omits a channel shares that one.
            if (channel == null || TextUtils.isEmpty(channel)) {
                return "torlalia_event_bus_normal";
            }
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public Object getMessage() {
            return message;
        }

        public void setMessage(Object message) {
            this.message = message;
        }
    }

}
