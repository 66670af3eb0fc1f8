/*
 * Plays one video full screen from the url, localPath and title passed as intent extras. It sizes
 * the player to the screen width, and whenever the screen pauses it stops analytics tracking and
 * releases all players.
 */
package com.cyvolix.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.calladex.jc.JCDrmMoviePlayer;
import com.cyvolix.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

//播放页
public class PlayerActivity extends OldBaseACtivity {
    private JCDrmMoviePlayer mJCDrmMoviePlayer = null;
    private String url;
    private String localPath;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_new);
        PushAgent.getInstance(this).onAppStart();

        // getExtras() must be non-null; a missing key gives null, which is passed on to
        // PlayWithUrl as is.
        url = getIntent().getExtras().getString("url");
        localPath = getIntent().getExtras().getString("localPath");
        title = getIntent().getExtras().getString("title");
        mJCDrmMoviePlayer = (JCDrmMoviePlayer) findViewById(R.id.videoplayer);
        ViewGroup.LayoutParams Config = mJCDrmMoviePlayer.getLayoutParams();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        Config.width = mDisplayMetrics.widthPixels;
        // Height is 49% of screen width, truncated: a screen 1080 pixels wide gives a player 529
        // pixels tall.
        Config.height = (int) (mDisplayMetrics.widthPixels * 0.49);
        mJCDrmMoviePlayer.setLayoutParams(Config);
        mJCDrmMoviePlayer.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mJCDrmMoviePlayer.PlayWithUrl(url,localPath,title,"",1);
        mJCDrmMoviePlayer.startWindowFullscreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        //释放所有
        JCDrmMoviePlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
