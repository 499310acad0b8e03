// Stand-in for the DingTalk share SDK (com.android.dingtalk.share.ddsharemodule), which no registry serves.
package com.android.dingtalk.share.ddsharemodule.message;

import android.os.Bundle;

public class DDImageMessage implements IMediaObject {
    public byte[] mImageData;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putByteArray("_ddimagemessage_imageData", mImageData);
    }
}
