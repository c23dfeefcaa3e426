/*
 * Builds the home screen as one play button that opens the video detail screen, passing the home
 * video's id from resources as the int "id" extra. It then asks the ad config for the first "home"
 * ad and loads it as an interstitial.
 */
package com.ys.resemble.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ys.resemble.R;
import com.ys.resemble.ui.homecontent.videodetail.VideoPlayDetailActivity;
import com.ys.resemble.util.AdConfigUtils;
import com.ys.resemble.util.zjad.ZjInterstitialHomeManager;

/**
 * The home page: shows the home interstitial (scene 9) and opens the detail screen of the home
 * video.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button videoButton = new Button(this);
        videoButton.setText("播放");
        videoButton.setOnClickListener(v -> startActivity(new Intent(this, VideoPlayDetailActivity.class)
                .putExtra("id", getResources().getInteger(R.integer.home_video_id))));
        setContentView(videoButton);
        // The ad loads only after the async config call returns; a failed request or an empty
        // "home" list loads nothing.
        AdConfigUtils.load("home", entry -> new ZjInterstitialHomeManager(this, false, 9).loadAd(entry));
    }
}
