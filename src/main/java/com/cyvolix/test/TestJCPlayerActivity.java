/*
 * An activity that hosts a JCDrmMoviePlayer view and starts playback as soon as it is created. A
 * button switches the player to a second video. Back presses go to the player first, and leaving
 * the screen releases every player.
 */
package com.cyvolix.test;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.calladex.jc.JCDrmMoviePlayer;
import com.cyvolix.R;

public class TestJCPlayerActivity extends AppCompatActivity {
    JCDrmMoviePlayer mJCDrmMoviePlayer = null;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test_jsplayer);
        mJCDrmMoviePlayer = (JCDrmMoviePlayer)findViewById(R.id.videoplayer);

        mJCDrmMoviePlayer.PlayWithUrl("http://media.example/netkc/UploadFile/xiaofanggongcheng/yj/alfx-jj/yj-xfgc-alfx-tgmj.jhm", "/mnt/sdcard/video","王小明在线课程","",1);

        Button btn_change = (Button)findViewById(R.id.btn_change);
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setUp loads the new source before startVideo begins playing it.
                mJCDrmMoviePlayer.setUp("http://v.cctv.com/flash/mp4video6/TMS/2011/01/05/cf752b1c12ce452b3040cab2f90bc265_h264818000nero_aac32-1.mp4", 0, "嫂子闭眼睛");
                mJCDrmMoviePlayer.startVideo();
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Normal back handling runs only when the player's static backPress reports that it did
        // not handle the press.
        if (!JCDrmMoviePlayer.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        // Releasing before super.onPause stops playback whenever the activity leaves the
        // foreground.
        JCDrmMoviePlayer.releaseAllVideos();
        super.onPause();
    }

}
