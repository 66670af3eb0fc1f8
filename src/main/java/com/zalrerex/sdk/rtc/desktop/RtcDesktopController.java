/*
 * Places the RTC desktop-sharing view into a host container and tracks whether sharing has
 * started, reporting start, stop and timeout through DesktopCallback. showDesktop builds the view
 * from the RtcManager and inserts it just above the topmost whiteboard or video view. It then
 * queues a main-looper message that DesktopHandler turns into onDesktopTimeout. release drops the
 * references and cancels pending messages, after which showDesktop returns early.
 */
package com.zalrerex.sdk.rtc.desktop;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zalrerex.sdk.module.VideoModeType;
import com.zalrerex.sdk.rtc.RtcManager;
import com.zalrerex.sdk.rtc.interfaces.IRtcDesktop;
import com.zalrerex.sdk.widget.MtVideoView;
import com.zalrerex.whiteboard.view.WhiteboardView;

public final class RtcDesktopController implements IRtcDesktop {
    private ViewGroup container = null;
    private View desktopView;
    private RtcManager rtcVideo;
    private boolean started = false;
    /**
     * Bound to the main looper, so the timeout callback runs on the UI thread.
     */
    private Handler handler = new DesktopHandler(this, Looper.getMainLooper());
    DesktopCallback callback;

    public interface DesktopCallback{
        void onDesktopTimeout();
        void onDesktopStart();
        void onDesktopStop();
    }

    public RtcDesktopController(){

    }

    public RtcDesktopController(ViewGroup container, RtcManager rtcVideo) {
        this.container = null;
        this.rtcVideo = rtcVideo;
    }

    /**
     * Does nothing unless both a container and a view exist. Otherwise it resets the background
     * and forgets the view even when it was no longer a child.
     */
    public void removeDesktopView(){
        if(container != null && desktopView != null){
            container.setBackgroundColor(Color.TRANSPARENT);

            if(container.indexOfChild(desktopView) >= 0){
                container.removeView(desktopView);
            }
            desktopView = null;
        }
    }

    public void showDesktop(int modeType, long dealy) {
        if(handler == null){
            return;
        }

        if(modeType == VideoModeType.RTC_MODE){
            removeDesktopView();
            if(rtcVideo != null){
                desktopView = rtcVideo.createDesktopView();
            }

            if(container != null&&desktopView!=null&&container.indexOfChild(desktopView) == -1){
                int index = 0;
                int childCount = container.getChildCount();
                if(childCount > 0){
                    // Scans children from the top down for the last WhiteboardView or MtVideoView
                    // and inserts right above it. With children [whiteboard, video, other] the
                    // index is 2; with no such view the desktop goes on top, at childCount.
                    int lastIndex = -1;
                    for(int i = childCount - 1; i >= 0; i--){
                        View lastView = container.getChildAt(i);
                        if(lastView instanceof WhiteboardView || lastView instanceof MtVideoView){
                            lastIndex = i + 1;
                            break;
                        }
                    }
                    index = lastIndex == -1 ? childCount : lastIndex;
                }
                container.addView(desktopView, index);
                container.setBackgroundColor(Color.BLACK);
            }
        }
        // Queued in every mode while the handler exists, including CAMERA_MODE from stopRtcDesktop
        // with a 1000 ms delay.
        handler.sendEmptyMessageDelayed(1, dealy);
    }

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void setCallback(DesktopCallback callback) {
        this.callback = callback;
    }

    public void release() {
        container = null;
        desktopView = null;
        rtcVideo = null;
        callback = null;
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public boolean isStartedRtcDesktop() {
        return started;
    }

    @Override
    public void startRtcDesktop() {
        started = true;
        if(callback != null)
            callback.onDesktopStart();
    }

    /**
     * started is always cleared. Only when a view is shown does it notify, remove the view and
     * queue the timeout message a second later.
     */
    @Override
    public void stopRtcDesktop() {
        started = false;
        if(desktopView != null){
            if(callback != null)
                callback.onDesktopStop();
            removeDesktopView();
            showDesktop(VideoModeType.CAMERA_MODE, 1000);
        }
    }
}
