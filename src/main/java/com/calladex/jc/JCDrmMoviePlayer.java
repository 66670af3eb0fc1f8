/*
 * Picks the source for a lesson video, preferring an existing local file over the remote URL, and
 * hands it to the JCVideoPlayerStandard base. Depending on type, it then starts playback at once.
 * The position and duration getters read the base player's state and format milliseconds with
 * JCUtils.stringForTime. The total-duration getter reports 0 unless this view is the current
 * player and is in a state that has a duration.
 */
package com.calladex.jc;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import java.io.File;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 课程播放器：在 JCVideoPlayerStandard 上加按地址播放和取播放进度。
 * 已下载的本地文件优先，否则直接播放远程地址（不经过 DrmHttpServer 本地代理）。
 */
public class JCDrmMoviePlayer extends JCVideoPlayerStandard {

    public JCDrmMoviePlayer(Context context) {
        super(context);
    }

    public JCDrmMoviePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置播放地址并按 type 决定是否立即播放
     * @param strUrl 远程地址
     * @param strPath 本地文件路径，文件存在时播放本地文件，可为null
     * @param title 标题
     * @param extra 调用方都传 ""，直接播放时不用
     * @param type 1 立即播放，其他值只设置好地址，等用户点击开始
     */
    public void PlayWithUrl(String strUrl, String strPath, String title, String extra, int type) {
        String playUrl = strUrl;
        if (!TextUtils.isEmpty(strPath)) {
            File file = new File(strPath);
            // isFile is false for a missing path or for a directory, so in either case the remote
            // URL is used.
            if (file.isFile()) {
                playUrl = Uri.fromFile(file).toString();
            }
        }

        // 换课时先停掉正在播放的上一个地址
        if (!TextUtils.equals(url, playUrl) && isCurrentJcvd()) {
            // This runs only when this view owns playback and the address has changed. Calling
            // again with the same address leaves the running video alone.
            releaseAllVideos();
        }
        setUp(playUrl, SCREEN_LAYOUT_NORMAL, title);

        // With type 1, playback starts only from the normal, finished or error state. A call made
        // during playback or pause just updates the address.
        if (type == 1 && !TextUtils.isEmpty(url) && (currentState == CURRENT_STATE_NORMAL
                || currentState == CURRENT_STATE_AUTO_COMPLETE || currentState == CURRENT_STATE_ERROR)) {
            // 非本地地址在非WiFi下先提示一次
            if (!url.startsWith("file") && !JCUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                // Returns without starting the video. A local address made by Uri.fromFile begins
                // with "file", so it never triggers this prompt, and WIFI_TIP_DIALOG_SHOWED limits
                // the prompt to one showing.
                showWifiDialog();
                return;
            }
            startVideo();
        }
    }

    /**
     * 当前播放位置的文字，如 "02:05"
     */
    public String getProgressAndTextCouucent() {
        return JCUtils.stringForTime(getCurrentPositionWhenPlaying());
    }

    /**
     * 当前播放位置，毫秒
     */
    public int getProgressAndTextCouucentint() {
        return getCurrentPositionWhenPlaying();
    }

    /**
     * 总时长的文字，如 "05:00"；本播放器未在播放、暂停或缓冲时为 "00:00"（媒体播放器只在这些状态下有时长）
     */
    public String getProgressAndTextTotal() {
        boolean hasDuration = currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE
                || currentState == CURRENT_STATE_PLAYING_BUFFERING_START;
        // Outside those states, or when another player owns playback, 0 is formatted instead of
        // calling getDuration, so the text is "00:00".
        return JCUtils.stringForTime(isCurrentJcvd() && hasDuration ? getDuration() : 0);
    }
}
