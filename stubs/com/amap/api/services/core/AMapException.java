// Stand-in for the AMap search SDK (com.amap.api.services), which no registry serves: the result codes the listeners get.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;
    /** No answer from the lookup (the stand-in has no search service behind it). */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1804;
}
