/*
 * Entry point that prepares a request's callback and hands the request to the thread pool.
 * httpRequest wraps the caller's callback in a DefaultRespondsProxy, while httpRequestNoHandle
 * keeps the callback as given. Both then build a ServerProcess and submit it. A request whose
 * callback is a RespondsLastRequestProxy is also stored in a static map under its mark key, and
 * the static accessors lock on that map.
 */
package com.li.network.http;

import com.li.network.CommonRequest;
import com.li.network.http.base.BaseReq;
import com.li.network.http.proxy.responce.DefaultRespondsProxy;
import com.li.network.http.proxy.responce.RespondsLastRequestProxy;

import java.util.HashMap;

public class RequestDispatch {
    public static HashMap<String, BaseReq> requestHashMap = new HashMap<String, BaseReq>();
    private static RequestDispatch requestDispatch;
    private final String TAG = "RequestDispatch";


    /**
     * Creates the single instance on the first call and returns the same one afterwards.
     */
    public static RequestDispatch getInstance() {
        if (requestDispatch == null) {
            requestDispatch = new RequestDispatch();
        }
        return requestDispatch;
    }


    private RequestDispatch() {
    }

    private synchronized void addRequest(CommonRequest commonRequest) {
        //控策略，需要做处理，先做预留下
        commonRequest.getRequest_strategy();
        if (commonRequest.getCallBack() instanceof RespondsLastRequestProxy) {
            setrequestHashMap(commonRequest.getRequestMark().getKey(), commonRequest);
        }
        ServerProcess serverProcess = new ServerProcess(commonRequest);
        NetRequestThreadPool.execInPool(serverProcess);
    }


    /**
     * Looks up and removes the entry in one locked step, so each stored request can be taken only
     * once; it returns null when the key is absent.
     */
    public static BaseReq getrequestHashMap(Object key) {
        synchronized (requestHashMap) {
            BaseReq tempBaseReq = requestHashMap.get(key);
            requestHashMap.remove(key);
            return tempBaseReq;
        }
    }

    public static void setrequestHashMap(Object key, BaseReq baseRes) {
        synchronized (requestHashMap) {
            // Entries are stored under key.toString(), while lookup and removal use the key object
            // as given.
            requestHashMap.put(key.toString(), baseRes);
        }
    }

    public static void removerequestHashMap(Object key) {
        synchronized (requestHashMap) {
            requestHashMap.remove(key);
        }
    }


    public void httpRequest(CommonRequest commonRequest) {
        ICallback callBack = commonRequest.getCallBack();
        DefaultRespondsProxy defaultRespondsInfo = new DefaultRespondsProxy(callBack);

        commonRequest.setCallBack(defaultRespondsInfo);
        addRequest(commonRequest);
    }
    public void httpRequestNoHandle(CommonRequest commonRequest) {
        commonRequest.setCallBack(commonRequest.getCallBack());
        addRequest(commonRequest);
    }

}
