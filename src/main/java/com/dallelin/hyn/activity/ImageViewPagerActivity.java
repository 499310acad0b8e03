/*
 * Loads the url extra with Glide into a single image view and closes on a tap on that image.
 */
package com.dallelin.hyn.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dallelin.base.BaseActivity;
import com.dallelin.iot.R;

/**
 * Full-screen view of a message attachment image (extra "url"); a tap closes it.
 */
public class ImageViewPagerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hyn_activity_image_view_pager);
        ImageView imageView = findViewById(R.id.hyn_image_view_pager_img);
        // A missing extra gives a null url, which is passed to Glide as it is.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public String getClassname() {
        // The fixed page name this screen reports through the getClassname it overrides from
        // BaseActivity.
        return "图片查看";
    }
}
