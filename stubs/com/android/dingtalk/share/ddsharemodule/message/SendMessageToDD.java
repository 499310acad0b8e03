// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule), which no registry serves.
package com.android.dingtalk.share.ddsharemodule.message;

import android.content.Context;
import android.os.Bundle;

public class SendMessageToDD {
    public static class Req {
        public DDMediaMessage mMediaMessage;
        private String packageName;

        public void attachContext(Context context) {
            packageName = context.getPackageName();
        }

        public void toBundle(Bundle bundle) {
            bundle.putString("_dd_package_name", packageName);
            if (mMediaMessage != null) {
                bundle.putString("_dd_message_title", mMediaMessage.mTitle);
                bundle.putString("_dd_message_content", mMediaMessage.mContent);
                bundle.putString("_dd_message_thumb_url", mMediaMessage.mThumbUrl);
                if (mMediaMessage.mMediaObject != null) {
                    mMediaMessage.mMediaObject.serialize(bundle);
                }
            }
        }
    }
}
