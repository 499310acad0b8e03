/*
 * Shows one news item's HTML detail in a WebView. The item's id, title, source and publish time
 * come from the launching intent. init() requests the item by id; on success the server HTML is
 * rewritten so images fit the width, then wrapped between a generated page head (with an optional
 * title/time/source block) and a tail that embeds a bundled QR-code image. infoTitle drives both
 * the title-bar text and whether that head block is drawn.
 */
package com.dallelin.trade.activity;

import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.renladex.response.FailResponse;
import com.dallelin.base.MyAbsBaseActivity;
import com.dallelin.component.titlebar.TitleBarForNew;
import com.dallelin.trade.R;
import com.dallelin.trade.net.MyRequestDispatch;
import com.dallelin.trade.net.NetApiConfig;
import com.dallelin.trade.net.api.CommonServerApi;
import com.dallelin.trade.net.bean.common.SuppInfoBean;
import com.dallelin.trade.net.subscriber.TradeSubscriber;
import com.dallelin.utils.StringUtil;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 详情界面 用于显示资讯详情 html
 */
public class TradeWebViewForDetailActivity extends MyAbsBaseActivity {

    /**
     * Bound in init(); showDetail and showWebView both need init() to have run first.
     */
    private WebView webview;
    protected TitleBarForNew bar;
    /**
     * A value of exactly "详情" makes the title bar show that text and suppresses the in-page title
     * block; any other non-null title is drawn in the page instead.
     */
    protected String infoTitle;
    /**
     * Sent as the detail request's id; it stays null when the intent carries no extras.
     */
    protected String infoId;
    protected String infoFrom;
    protected String pubTime;

    @Override
    public void torefush() {

    }

    @Override
    public void toBegin() {

    }

    @Override
    public void toDone(String doWhat) {

    }

    @Override
    public void toDoFail(String doWhat) {

    }

    @Override

    public void init() {
        // The WebView must be bound before the request is sent, because the success callback
        // writes straight into it.
        webview = (WebView) findViewById(R.id.webView);
        getInfoFromServer();
        toShowLoading();       
    }

    /**
     * Joins the asset's lines with no separator, so line breaks are dropped; any read failure
     * yields an empty string.
     */
    public String getFromAssets(String fileName) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String Result = "";
            while ((line = bufReader.readLine()) != null)
                Result += line;
            return Result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void getDataFormBundler() {
        // Each field is left null when its extra is absent, and all are left null when there is no
        // extras bundle.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            infoId = b.getString("infoId");
            infoTitle = b.getString("infoTitle");
            infoFrom = b.getString("infoFrom");
            pubTime = b.getString("pubTime");
        }
    }

    public void getInfoFromServer() {

        /**
         * 去服务端获取到详情
         */
        MyRequestDispatch.excute(new CommonServerApi().getNewsDetail(infoId), new TradeSubscriber<SuppInfoBean>() {
            @Override
            public void call(SuppInfoBean data) {
                // Switches to the content state before loading, so the WebView is what shows the
                // result.
                toShowData();
                // Passes the raw HTML body through getNewContent before it reaches the WebView.
                showDetail(data.getSuppInfo().getInfoText());

            }

            @Override
            public void fail(FailResponse bean) {
                // On failure the empty state is shown and the server's message is toasted.
                toShowNodata();
                Toast.makeText(TradeWebViewForDetailActivity.this, bean.getFailMsg(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View setTitleLayout() {
        bar = new TitleBarForNew(this);
        String title = "";
        // Only the exact title "详情" is used as the bar text; null or any other title falls back to
        // the string resource.
        if (infoTitle != null && infoTitle.equals("详情")) {
            title = infoTitle;
        } else {
            title = getResources().getString(R.string.activity_zixun_detail);
        }
        bar.setTitle(title);
        return bar;
    }

    /**
     * 显示webview
     */
    public void showWebView(boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden WebView takes no layout space.
        webview.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示详情
     */
    public void showDetail(String info) {
        String data = getNewContent(info);
        // NetApiConfig.BASEURL acts as the base for relative links and image paths in the server
        // HTML.
        webview.loadDataWithBaseURL(NetApiConfig.BASEURL, data, "text/html", "utf-8", "");
    }

    /**
     * 重新处理下后台的图片
     */
    private String getNewContent(String htmltext) {
        // Jsoup wraps the fragment in a full html/head/body document, so doc.toString() later
        // carries its own html tags inside the outer body.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {

            // Overwrites any existing style on each img so wide images shrink to the screen width
            // and keep their aspect ratio.
            element.attr("style", "max-width:100%; margin:10px 0px").attr("height", "auto");
        }

        String head = getTitleString();
        String end = getEndPartString();
        // Order matters: the head opens body and the tail closes it, with the parsed content
        // between them.
        return head + doc.toString() + end;
    }

    @Override
    public String getClassname() {
        return getResources().getString(R.string.u_t_zixun_all_detail);
    }

    /**
     * 标题部分
     */
    public String getTitleString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<!DOCTYPE html>\n" + "<html lang=\"en\">\n" + "<head>\n" + "    <meta charset=\"UTF-8\">\n" + "    <title>资讯详情</title>\n" + "</head>\n" + "<body>");
        // The title block is added only when the title is non-null, is not "详情", and both pubTime
        // and infoFrom are non-empty; if any is missing, only the bare page head is returned.
        if (infoTitle != null && !infoTitle.equals("详情") &&
                StringUtil.isNotEmpty(pubTime) && StringUtil.isNotEmpty(infoFrom)) {
            sb.append("<p><span style='font-family: 微软雅黑, &quot;Microsoft YaHei&quot;; font-size: 18px;'><b>");
            sb.append(infoTitle);
            sb.append("</b></span>");
            //时间和来源
            sb.append("<br/>");
            sb.append("<span style='font-family: 微软雅黑, &quot;Microsoft YaHei&quot;; font-size: 12px; color:#9a9a9a'>");
            // For example, pubTime "T" and infoFrom "S" render as "T  【S】".
            sb.append(pubTime + "  " + "【" + infoFrom + "】");
            sb.append("</span></p>");
        }
        return sb.toString();
    }

    /**
     * 结束的部分
     */
    public String getEndPartString() {
        StringBuffer sb = new StringBuffer();
        try {
            // The PNG is read from assets and inlined as a base64 data URI, so it shows without
            // any network request.
            InputStream inputStream = this.getResources().getAssets().open("qrcode.png"); // 从文件中读取
            byte[] temp = InputStreamToByte(inputStream);
            sb.append(Base64.encodeToString(temp, Base64.DEFAULT));  // 通过Base64转为字符串
        } catch (IOException e) {
            e.printStackTrace();
        }
        StringBuffer sbTemp = new StringBuffer();
        sbTemp.append("<p align=\"center\"><img  src=\" ");
        sbTemp.append("data:image/png;base64," + sb.toString());
        sbTemp.append("\" width=\"100%\" height=\"auto\"/></p>");
        //结束的段落
        sbTemp.append("</body>\n" + "</html>");
        return sbTemp.toString();
    }

    /*字节输入流转换成字节*/
    private byte[] InputStreamToByte(InputStream in) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        // Copies one byte per read() call until end of stream; the caller's stream is not closed
        // here.
        while ((ch = in.read()) != -1) {
            bytestream.write(ch);
        }
        byte imgdata[] = bytestream.toByteArray();
        bytestream.close();
        return imgdata;
    }

    @Override
    public int setContentLayout() {
        // Must contain a view with id webView, which init() looks up.
        return R.layout.activity_web_view;
    }
}
