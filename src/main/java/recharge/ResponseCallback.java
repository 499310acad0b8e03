/*
 * Turns the outcome of an asynchronous OkHttp call into a code, message and data in a shared
 * ResultBean2. It then releases the CountDownLatch that RechargeClient.postRequest is waiting on.
 * Transport failures become fixed negative codes chosen by message text. HTTP responses are
 * reported as the negated status, or, for status 200, unpacked according to the host mode.
 */
package recharge;

import com.garbebex.rechargeapi.RechargeApi;
import com.garbebex.rechargeapi.utils.LOG;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.wdjson.JSONObject;

public final class ResponseCallback implements Callback {
    public final CountDownLatch latch;
    public final ResultBean2 resultBean;

    @Override // okhttp3.Callback
    public final void onFailure(Call call, IOException e) {
        String errmsg = String.valueOf(e.getMessage());
        LOG.e("ttt WDComm", "IOException:" + errmsg);
        // Failures are classified by message text. A null message falls through to the last
        // case.
        if (errmsg.contains("Failed to connect")) {
            this.resultBean.code = -13100;
        } else if (errmsg.contains("Trust anchor for certification path not found")) {
            this.resultBean.code = -13101;
        } else if (errmsg.contains("404 Not Found")) {
            this.resultBean.code = -13102;
        } else {
            this.resultBean.code = -13103;
        }
        this.resultBean.errorMsg = "网络异常: " + errmsg;
        this.latch.countDown();
    }

    @Override // okhttp3.Callback
    public final void onResponse(Call call, Response response) {
        try {
            if (response.code() != 200) {
                // Example: a 500 response yields code -500 and an errorMsg of "http 500" followed
                // by the body text.
                this.resultBean.code = 0 - response.code();
                this.resultBean.errorMsg = "http " + response.code() + "\n" + response.body().string();
            } else {
                // Success is assumed first and overwritten below if the mode 2 envelope turns out
                // to be incomplete.
                this.resultBean.code = 0;
                this.resultBean.errorMsg = "";
                if (RechargeApi.getInstance().getHostMode() != 2) {
                    this.resultBean.data = response.body().string();
                } else {
                    try {
                        // Mode 2 responses wrap a second JSON document as the string field body.
                        // An absent or empty field gives -13111.
                        String jsonStr = new JSONObject(response.body().string()).getString("body", "");
                        if (jsonStr == null || jsonStr.length() == 0) {
                            this.resultBean.code = -13111;
                            this.resultBean.errorMsg = "can't find 'body' ";
                        } else {
                            JSONObject responseInfo = new JSONObject(jsonStr);
                            String rescode = responseInfo.getString("resultCode", "");
                            String resDesc = responseInfo.getString("resultDesc", "");
                            String data = responseInfo.getString("data", "");
                            // When data is present the code stays 0 and resultCode is ignored.
                            // When data is empty, a non-empty resultCode becomes the bean's code
                            // and resultDesc its message. A resultCode that is not an integer
                            // makes parseInt throw, and the catch below turns that into -13111
                            // with the exception text.
                            if (data == null || data.length() == 0) {
                                if (rescode == null || rescode.length() == 0) {
                                    this.resultBean.code = -13111;
                                    this.resultBean.errorMsg = "can't find 'body.data' ";
                                } else {
                                    this.resultBean.code = Integer.parseInt(rescode);
                                    this.resultBean.errorMsg = resDesc;
                                }
                            } else {
                                this.resultBean.data = data;
                            }
                        }
                    } catch (Throwable e) {
                        this.resultBean.code = -13111;
                        this.resultBean.errorMsg = e.toString();
                    }
                }
            }
        } catch (Exception e) {
            // A failure reading the body is logged; a result still marked as success is turned
            // into a network error, and the latch is still released.
            e.printStackTrace();
            if (this.resultBean.code == 0) {
                this.resultBean.code = -13103;
                this.resultBean.errorMsg = "网络异常: " + e.getMessage();
            }
        }
        // Reached on every path, including after the outer catch, so the waiting thread is
        // released.
        this.latch.countDown();
    }

    public ResponseCallback(ResultBean2 resultBean2, CountDownLatch countDownLatch) {
        this.resultBean = resultBean2;
        this.latch = countDownLatch;
    }
}
