/*
 * Callback that receives a content length and an OkHttp media type.
 */
package com.torlalia.base.interfaces;

import okhttp3.MediaType;

public interface ProgressContentListener {
    void contentInfo(long contentLength, MediaType mediaType);
}
