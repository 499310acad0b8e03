/*
 * Talks to the recharge gateway. Each send method fills an ordered parameter map and a JSON body,
 * signs them with the Cipher, and passes both to postRequest. postRequest lazily creates the
 * single OkHttpClient kept in HttpUtil.client and builds a POST or GET whose shape depends on the
 * host mode reported by RechargeApi. It then enqueues the call and blocks the calling thread on a
 * latch until ResponseCallback has written the outcome into the caller's ResultBean2. The returned
 * int is the code left in that bean, or a local negative code when signing or waiting fails.
 */
package recharge;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.garbebex.rechargeapi.RechargeApi;
import com.garbebex.rechargeapi.utils.Cipher;
import com.garbebex.rechargeapi.utils.LOG;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import errors.CipherException;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.wdjson.JSONObject;

/** 充值访问服务器接口 */
public final class RechargeClient {

  /**
   * The host part can be overridden with the trade.server system property, which is read when the
   * client is constructed.
   */
  public String baseUrl = System.getProperty("trade.server", "https://gateway.example:8080") + "/busi/gateway/";

  public Cipher cipher;

  /** Class constructor */
  public RechargeClient() {

    this.cipher = new Cipher();

  }

  /**
   * 发送充值读卡请求或写卡结果请求
   *
   * @param context     context
   * @param type        读卡(1)、写卡报告(2)
   * @param url         服务器url
   * @param headerMap   headers参数map
   * @param sessionID   会话ID
   * @param channel    提交渠道号
   * @param infoType    要读取信息类型
   * @param orderID     订单号
   * @param token       token
   * @param cardRspData 卡片数据
   * @param resultBean  http请求结果数据Bean
   * @return 请求结果码
   */
  public final int sendInfoRequest(Context context, int type, String url,
                                   HashMap<String, String> headerMap, String sessionID, int channel,
                                   int infoType, String orderID, String token,
                                   String cardRspData, ResultBean2 resultBean) {

    // Plain parameters that end up in the URL query, or in getParams under host mode 2.
    // LinkedHashMap keeps insertion order, which is the order buildUrl writes the pairs and the
    // map passed to signing.
    LinkedHashMap<String, Object> postParams1 = new LinkedHashMap<>();
    JSONObject postParams2 = new JSONObject();
    String packageName = "";

    try {
      // 生成请求数据
      // 协议版本
      postParams1.put("ver", 1);

      // 充值客户端包名
      try {
        // If the package lookup fails, the stack trace is printed and pkgname is sent as an empty
        // string; the request still goes ahead.
        packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
      } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
      }
      postParams1.put("pkgname", packageName);

      // SDK版本
      postParams1.put("sdkver", RechargeApi.getInstance().getVersion());

      // 充值渠道号
      postParams1.put("channel", channel);

      // 设置流水序号
      postParams1.put("seq", 0);

      // 根据读卡、烧卡不同的情况生成不同数据
      switch (type) {
        // Read requests (type 1) add only infotype, and report requests (type 2) add orderid and
        // token. Any other type adds neither but is still signed and sent.
        case 1:
          // 客户端请求信息类
          postParams1.put("infotype", infoType);
          break;
        case 2:
          postParams1.put("orderid", orderID);
          postParams1.put("token", token);
          break;
        default:
          break;
      }
      // uid is left out entirely when there is no session, rather than sent empty.
      if (null != sessionID) {
        postParams1.put("uid", sessionID);
      }

      // 手机数据
      JSONObject jsonposInfo = new JSONObject();
      jsonposInfo.put("brand", Build.BRAND);
      jsonposInfo.put("model", Build.MODEL);
      jsonposInfo.put("platform", "Android");
      jsonposInfo.put("system", Build.VERSION.RELEASE);
      // This is "Unknown" when the manufacturer is not recognised or the property cannot be read.
      jsonposInfo.put("uiversion", SystemInfo.getRomVersion());
      postParams2.put("posinfo", jsonposInfo);

      // 读卡请求
      if ((type == 1) && (null != cardRspData)) {
        JSONObject jsonreq = new JSONObject(cardRspData);
        postParams2.put("readReq", jsonreq);
      }

      // 写卡请求
      if (type == 2) {
        JSONObject jsonreq = new JSONObject(cardRspData);
        postParams2.put("creditForLoadReq", jsonreq);
      }

      // 生成签名
      postParams1.put("sign", cipher.signParams(postParams1, postParams2.toString()));
    } catch (CipherException e1) {
      e1.printStackTrace();
      // A signing failure stops before any network call. The same code is stored in the bean and
      // returned, so the caller sees it either way.
      resultBean.code = -13110;
      resultBean.errorMsg = "生成请求数据失败SEQ1";
      return -13110;
    }

    // 发送请求
    int httpCode = postRequest(url, headerMap, postParams1,
            postParams2.toString(), resultBean);

    // Logged through both the regular and the echo logger. This runs after postRequest has
    // returned, so the bean is already filled.
    LOG.d(
            "ttt WDComm",
            "respcode="
                    + httpCode
                    + "\nresultBean.Code="
                    + resultBean.code
                    + "\nresultBean.errMsg="
                    + resultBean.errorMsg
                    + "\nresultBean.data="
                    + resultBean.data);

    LOG.d_echo(
            "ttt WDComm",
            "respcode="
                    + httpCode
                    + "\nresultBean.Code="
                    + resultBean.code
                    + "\nresultBean.errMsg="
                    + resultBean.errorMsg
                    + "\nresultBean.data="
                    + resultBean.data);

    // The bean's code as returned by postRequest: 0 on success, otherwise a negative HTTP status
    // or a negative local code.
    return httpCode;
  }

  /**
   * 发送充值交易流程请求或交易结果请求
   *
   * @param url        服务器url
   * @param msgTrade   headers参数map
   * @param sessionID  会话ID
   * @param transCount 流水序号
   * @param rapdu      卡片数据
   * @param resultBean http请求结果数据Bean
   * @return htttp请求code
   */
  public final int sendSessionRequest(String url, HashMap msgTrade, String sessionID,
                                      int transCount, String rapdu, ResultBean2 resultBean) {

    // Only session and seq are signed into the map. seq is taken straight from transCount with no
    // counting here, so any sequencing is up to the caller.
    LinkedHashMap<String, Object> postParams1 = new LinkedHashMap<>();
    JSONObject postParams2 = new JSONObject();

    try {
      // 会话ID
      postParams1.put("session", sessionID);

      // 流水序号
      postParams1.put("seq", transCount);

      // 卡片数据
      postParams2.put("rapdu", rapdu);

      // The body is serialized for signing here and serialized again for sending, with no change
      // to the object in between.
      String path = postParams2.toString();
      postParams1.put("sign", cipher.signParams(postParams1, path));
    } catch (CipherException e) {
      e.printStackTrace();
      resultBean.code = -13110;
      // Same code as the signing failure in sendInfoRequest. A different message suffix tells the
      // two call sites apart.
      resultBean.errorMsg = "生成请求数据失败SEQ2N";
      return -13110;
    }

    // 发送http请求
    int interCode = postRequest(url, msgTrade, postParams1, postParams2.toString(),
            resultBean);

    LOG.d(
            "ttt WDComm",
            "respcode="
                    + interCode
                    + "\nresultBean.Code="
                    + resultBean.code
                    + "\nresultBean.errMsg="
                    + resultBean.errorMsg
                    + "\nresultBean.data="
                    + resultBean.data);
    LOG.d_echo(
            "ttt WDComm",
            "respcode="
                    + interCode
                    + "\nresultBean.Code="
                    + resultBean.code
                    + "\nresultBean.errMsg="
                    + resultBean.errorMsg
                    + "\nresultBean.data="
                    + resultBean.data);
    return interCode;
  }

  /**
   * 发送http请求
   *
   * @param url        服务器url
   * @param headerMap  headers参数map
   * @param postParams get请求参数
   * @param postBody   post主体请求参数
   * @param resultBean 请求结果数据bean
   * @return 请求结果码
   */
  public final int postRequest(String url, HashMap<String, String> headerMap,
                          LinkedHashMap<String, Object> postParams, String postBody,
                          ResultBean2 resultBean) {

    // One-shot latch. The callback counts it down once on either failure or response, which
    // releases the await below.
    final CountDownLatch countDownLatch = new CountDownLatch(1);
    ResponseCallback responseCallback = new ResponseCallback(resultBean, countDownLatch);

    // 初始化请求客户端
    if (HttpUtil.client == null) {
      // Double-checked creation: the outer test skips the lock once the client exists, and the
      // inner test stops two threads that both saw null from each building a client.
      synchronized (HttpUtil.class) {
        if (HttpUtil.client == null) {
          File baseDir =
                  new File(Environment.getExternalStorageDirectory(), "cache");
          OkHttpClient.Builder mBuilder = new OkHttpClient.Builder();
          mBuilder.connectTimeout(10, TimeUnit.SECONDS);
          mBuilder.writeTimeout(10, TimeUnit.SECONDS);
          mBuilder.readTimeout(30, TimeUnit.SECONDS);
          // Response cache of 10 MiB (10 * 1024 * 1024 bytes) in a cache folder under external
          // storage.
          mBuilder.cache(new Cache(baseDir.getAbsoluteFile(), 10 * 1024 * 1024));
          mBuilder.hostnameVerifier(new HttpUtil.DefaultHostnameVerifier());
          mBuilder.addInterceptor(new HttpUtil.LoggingInterceptor());
          HttpUtil.client = mBuilder.build();
        }
      }
    }

    OkHttpClient futureOkHttpClient = HttpUtil.client;

    // Host mode 2 moves the query into the request body; any other value sends the query on the
    // URL.
    int mode = RechargeApi.getInstance().getHostMode();
    String[] strgetparams = new String[1];
    String urlfull;

    if (mode != 2) {
      urlfull = HttpUtil.buildUrl(url, postParams, null);
    }
    // 模式2：URL参数改由请求体的getParams传递
    else {
      // In mode 2 the returned URL is discarded. Only the query text written into strgetparams[0],
      // without its leading question mark, is used.
      HttpUtil.buildUrl(url, postParams, strgetparams);
      urlfull = url;
    }
    Request.Builder mBuilder = new Request.Builder();

    // 设置header
    if ((headerMap != null) && (headerMap.size() != 0)) {
      for (String keyName : headerMap.keySet()) {
        String keyValue = headerMap.get(keyName);
        LOG.d("ttt OkHttp3Util", "addHeader: " + keyName + ": " + keyValue);
        mBuilder.addHeader(keyName, headerMap.get(keyName));
      }
    }
    // 访问资源
    String mediaType =
            mode != 2
                    ? "application/text; charset=utf-8"
                    : "application/json";
    Request request;

    // post主体参数
    if (null != postBody) {
      // 模式2：以JSON包装参数
      RequestBody requestBody;
      // Mode 2 example: query "ver=1&seq=0" and a JSON body become one JSON object, sent as
      // application/json. getParams holds the query string, and postParams holds the original body
      // text as a string. In other modes the body is sent as-is with the text content type.
      if (mode == 2) {
        JSONObject obj = new JSONObject();
        try {
          obj.put("getParams", strgetparams[0]);
          obj.put("postParams", postBody);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        postBody = obj.toString();
        String content = obj.toString();
        requestBody = RequestBody.create(MediaType.parse(mediaType), content);
      } else {
        requestBody = RequestBody.create(MediaType.parse(mediaType), postBody);
      }
      Request.Builder postBuilder = mBuilder.url(urlfull).post(requestBody);
      request = postBuilder.build();
    } else {
      // 模式2：以JSON包装参数
      if (mode == 2) {
        JSONObject obj = new JSONObject();
        try {
          obj.put("getParams", strgetparams[0]);
        } catch (Exception e1) {
          e1.printStackTrace();
        }
        postBody = obj.toString();
        String content = obj.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), content);
        request = mBuilder.url(urlfull).post(requestBody).build();
      } else {
        request = mBuilder.url(urlfull).build();
      }
    }

    // 生成不同请求对象
    Call call = futureOkHttpClient.newCall(request);
    try {
      // contentLength can throw IOException, which is only printed; the request is still enqueued
      // afterwards.
      LOG.d(
              "ttt OkHttp3Util",
              "doPost url="
                      + request.url()
                      + "\n contenttype="
                      + request.body().contentType()
                      + "\n contentlen="
                      + request.body().contentLength()
                      + "\n content="
                      + (postBody == null ? "" : postBody));
      LOG.d_echo(
              "ttt OkHttp3Util",
              "doPost url="
                      + request.url()
                      + "\n contenttype="
                      + request.body().contentType()
                      + "\n contentlen="
                      + request.body().contentLength()
                      + "\n content="
                      + (postBody == null ? "" : postBody));
    } catch (IOException e) {
      e.printStackTrace();
    }
    // 异步请求发送
    call.enqueue(responseCallback);

    try {
      // Blocks the caller until the callback has filled resultBean. There is no timeout on this
      // wait; it ends when OkHttp reports a response or a failure.
      countDownLatch.await();
    } catch (Throwable e) {
      e.printStackTrace();
      // If the wait is interrupted, the method returns -13103 without reading the bean, while the
      // enqueued call carries on.
      return -13103;
    }
    // Reading here sees the callback's writes, because each callback path calls countDown only
    // after setting the bean.
    return resultBean.code;
  }


}
