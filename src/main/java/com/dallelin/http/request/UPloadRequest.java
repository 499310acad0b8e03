/*
 * Subclasses fill in the rest. Stream mode is turned on in the constructor, and buildBody adds
 * nothing, so the file part is the body's only content.
 */
package com.dallelin.http.request;

import com.li.network.http.ICallback;
import com.li.network.http.base.FileUploadRequest;

import okhttp3.MultipartBody;

/**
 * Multipart upload of one local file (getFilePath) with no other fields. The reply body is
 * handed back as text in BaseRes.getHttpStreamStr(); the request's mark is its tag.
 */
public abstract class UPloadRequest extends FileUploadRequest {

    public UPloadRequest(String tag, ICallback callback) {
        super(tag, null, callback);
        setStream(true);
    }

    @Override
    public void buildBody(MultipartBody.Builder builder) {
    }
}
