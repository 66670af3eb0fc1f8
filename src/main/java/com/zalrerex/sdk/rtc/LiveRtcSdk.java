/*
 * Public entry point for an RTC live room. init builds the LiveRtcManager, the whiteboard
 * presenter and the video widget, sets up the containers, and hands the manager an
 * RtcOperatorsDispatcher that calls back into this class. The package-private dispatch methods
 * pass those callbacks on to the base class hooks. Pause, reload and release also stop or release
 * the shared play-time counter.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrerex.sdk.BaseLiveSdk;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.widget.RtcVideoWidget;
import com.zalrerex.sdk.widget.RtcDesktopWidget;
import com.zalrerex.utils.CurrentPlayTimeCount;

import org.json.JSONObject;

/**
 * 直播sdk
 */
public class LiveRtcSdk extends BaseLiveSdk<LiveRtcManager> {

    /**
     * Built when the field is initialised, before the constructor calls init, so it is ready when
     * init hands it to the manager. It is set to null in release.
     */
    private LiveOperatorsDispatcher operatorsDispatcher = new RtcOperatorsDispatcher(this);

    public LiveRtcSdk(ViewGroup content, ViewGroup whiteboardContainer, String roomId) {
        init(content, whiteboardContainer, roomId);
    }

    public LiveRtcSdk(Context context, ViewGroup content, ViewGroup whiteboardContainer, String roomId) {
        init(context, content, whiteboardContainer, roomId);
    }

    // RtcOperatorsDispatcher is outside the base class's package and reaches its protected methods through these
    void dispatchLiveStart(JSONObject object) {
        super.onLiveStart(object);
    }

    void dispatchLiveStop() {
        super.onLiveStop();
    }

    void dispatchInitSuccess() {
        super.onInitSuccess();
    }

    /**
     * The whiteboard and the desktop both use videoContainer, and the desktop widget is attached
     * to that same view.
     */
    @Override
    protected final void initViews(ViewGroup videoContainer, ViewGroup desktopVideoContainer) {
        ZalreRexLogger.i("初始化视图");

        pptContainer = videoContainer;
        desktopContainer = videoContainer;
        whiteboardPresenter.setPPTContainer(pptContainer);
        whiteboardPresenter.setWhiteboardLoadFailDrawable(MtConfig.pptLoadFailDrawable);
        this.desktopWidget = new RtcDesktopWidget(appContext, pptContainer);
    }

    /**
     * super.init runs first, and everything built after it takes appContext. initViews must run
     * before setDesktopViewContainer because it assigns desktopContainer. The manager is given a
     * null video presenter.
     */
    public void init(Context context, ViewGroup content, ViewGroup whiteboardContainer, String roomId) {
        super.init(context, roomId);
        ZalreRexLogger.i("直播初始化");
        liveManager = new LiveRtcManager(appContext);
        whiteboardPresenter = new WhiteboardPresenterImpl(appContext);
        whiteboardPresenter.setPageCommandCallback(this);
        videoWidget = new RtcVideoWidget(appContext, content);
        initViews(content, whiteboardContainer);
        (liveManager).setDesktopViewContainer(desktopContainer);
        (liveManager).init(whiteboardPresenter, null, operatorsDispatcher);
        liveManager.setOnMemberKickListener(new RtcMemberKickListener(this));
        liveManager.setOnMemberForceoutListener(new RtcMemberForceoutListener(this));
    }

    public void init(ViewGroup content, ViewGroup whiteboardContainer, String roomId) {
        init(content.getContext(), content, whiteboardContainer, roomId);
    }

    /**
     * Runs only when a room id is set and the live has started. Resetting the manager destroys its
     * RTC controller, and the whiteboard is cleared.
     */
    @Override
    public void onPause() {
        if (!TextUtils.isEmpty(roomId) && started) {
            super.onPause();
            liveManager.reset();
            if (whiteboardPresenter != null) {
                whiteboardPresenter.clear();
            }
            CurrentPlayTimeCount.getInstance().stopCount();
        }
    }

    @Override
    public void release() {
        super.release();
        operatorsDispatcher = null;
        CurrentPlayTimeCount.getInstance().release();
    }

    @Override
    public void reload() {
        // Stops the counter before reloading; RtcOperatorsDispatcher.liveStart starts it again
        // from the manager's total.
        CurrentPlayTimeCount.getInstance().stopCount();
        super.reload();
    }

    /**
     * The manager reads this flag only when initLive creates the controller, so it must be called
     * before then.
     */
    public void setIsSupportRemoteBluetooth(boolean supportRemoteBluetooth) {
        if (liveManager != null) {
            liveManager.setIsSupportRemoteBluetooth(supportRemoteBluetooth);
        }
    }

    /**
     * Null when no manager exists.
     */
    public RtcInfo getRtcInfo() {
        return liveManager == null ? null : liveManager.getRtcInfo();
    }

    public RtcOperatorProxy getRtcOperatorProxy() {
        return liveManager == null ? null : liveManager.getRtcOperatorProxy();
    }
}
