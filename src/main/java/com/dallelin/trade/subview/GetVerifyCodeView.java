/*
 * ImageView that requests a captcha bitmap when it is built and again on each tap. refushCode
 * makes a fresh random UUID, stores it and subscribes to GetVerifyCodeAPi with it; on success the
 * bitmap is shown, and on failure the image is cleared.
 */
package com.dallelin.trade.subview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.renladex.response.FailResponse;
import com.dallelin.trade.net.api.GetVerifyCodeAPi;
import com.dallelin.trade.net.subscriber.TradeSubscriber;

import java.util.UUID;

/**
 * Image of the graphic verification code. Each refresh asks the server for a new image under a
 * new verify id; the id goes with the typed code when the SMS code is requested. Tapping the image
 * refreshes it.
 */
public class GetVerifyCodeView extends ImageView {

    /**
     * The id of the most recent request, replaced on every refresh.
     */
    private String verifyId;

    public GetVerifyCodeView(Context context) {
        super(context);
        initView();
    }

    public GetVerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                refushCode();
            }
        });
        refushCode();
    }

    public void refushCode() {
        // The id is replaced before the request goes out, so getVerifyId always returns the id of
        // the latest request, even before its image arrives.
        verifyId = UUID.randomUUID().toString();
        new GetVerifyCodeAPi().getVerifyCode(verifyId).subscribe(new TradeSubscriber<Bitmap>() {
            @Override
            public void call(Bitmap bitmap) {
                setImageBitmap(bitmap);
            }

            @Override
            public void fail(FailResponse failResponse) {
                // A null bitmap clears any older code, so a stale image never stays on screen next
                // to a new id.
                setImageBitmap(null);
            }
        });
    }

    public String getVerifyId() {
        return verifyId;
    }
}
