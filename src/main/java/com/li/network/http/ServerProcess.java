/*
 * Task that performs one request on a pool thread and then unregisters itself from the pool's map.
 * A cancel flag set before run starts skips the request. After run, the request reference and the
 * flag are cleared.
 */
package com.li.network.http;

import com.li.network.CommonRequest;
import com.li.network.http.base.BaseReq;

public class ServerProcess extends Thread {
    private boolean iscancel = false;
    private CommonRequest commonRequest;

    public ServerProcess(CommonRequest commonRequest) {
        this.commonRequest = commonRequest;
    }


    private void request(CommonRequest commonRequest) {
        commonRequest.requestServer();
        NetRequestThreadPool.removeServerProcess(commonRequest.getRequestMark().getKey());
    }

    public void cancelRequest() {
        this.iscancel = true;
    }

    private int runningState = STATE_RUNNING;
    private static final int STATE_RUNNING = 0;
    private static final int STATE_RUNNING_KILL = 2;


    public BaseReq getCurrentRequest() {
        return commonRequest;
    }

    @Override
    public void run() {
        // The reference is cleared at the end of run, so running the same task a second time does
        // nothing.
        if (commonRequest != null) {
            if (!iscancel) {
                request(commonRequest);
            }
            commonRequest = null;
            runningState = STATE_RUNNING;
            iscancel = false;
        }
    }

    public void kill() {
        runningState = STATE_RUNNING_KILL;
    }
}
