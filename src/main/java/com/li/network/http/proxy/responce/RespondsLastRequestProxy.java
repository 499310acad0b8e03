/*
 * Routes each result to the callback currently held by the request that RequestDispatch returns
 * for the response's mark key, instead of to its own wrapped callback. If no request is returned,
 * the result is dropped.
 */
package com.li.network.http.proxy.responce;

import com.li.network.http.ICallback;
import com.li.network.http.RequestDispatch;
import com.li.network.http.base.BaseReq;
import com.li.network.http.base.BaseRes;
import com.li.network.http.base.FailMessageRes;

/**
 *
 * 防止超时回来数据
 */
public class RespondsLastRequestProxy  implements ICallback {
	private ICallback callback;
		
		

		public RespondsLastRequestProxy(ICallback callback) {
			this.callback = callback;
		}

		public ICallback getOriginalCallback(){
			return callback;
		}

		@Override
		public void success(BaseRes res) {
			// The key comes from the response's RequestMark, so a response whose key no longer
			// returns a request never reaches a callback.
			BaseReq request=RequestDispatch.getrequestHashMap(res.getRequestMark().getKey());
			if(request!=null){
				// This must also be a RespondsLastRequestProxy, or the cast below throws
				// ClassCastException; its wrapped callback gets the result.
				ICallback callback=request.getCallBack();
				((RespondsLastRequestProxy)callback).getOriginalCallback().success(res);;
			}
		}

		@Override
		public void fail(FailMessageRes res) {
			BaseReq request=RequestDispatch.getrequestHashMap(res.getRequestMark().getKey());
			if(request!=null){
				ICallback callback=request.getCallBack();
				((RespondsLastRequestProxy)callback).getOriginalCallback().fail(res);;
			}
		}

}
