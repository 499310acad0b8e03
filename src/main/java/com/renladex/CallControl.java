/*
 * Gathers OkHttp calls in a public hash set, adding only those not yet cancelled; a call added
 * twice is kept once.
 */
package com.renladex;

import java.util.HashSet;

import okhttp3.Call;

public class CallControl {
    public HashSet<Call> callHashSet=new HashSet<Call>();

    public void addCall(Call call){
        if (!call.isCanceled()){
            callHashSet.add(call);
        }
    }
}
