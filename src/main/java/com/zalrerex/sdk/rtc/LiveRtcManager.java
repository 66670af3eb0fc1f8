/*
 * Runs one RTC live session for the SDK. initLive reads the camera info from the init data, builds
 * an RtcController and registers this manager as its desktop and status listener. liveStart then
 * opens or closes the session from the status string and publishes the current user. Connection
 * callbacks report quality statistics and are forwarded to an external status listener taken from
 * ListenerManager. Both the socket "connect_success" listener added in init and the channel join
 * callback call applyToSpeakIfNeeded, which asks to go on stage automatically. liveStop tears down
 * the media, reset destroys the controller, and release takes the socket listener off and drops
 * the listener references.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.consts.MtConsts;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.event.LiveOperatorsDispatcher;
import com.zalrerex.sdk.http.QualityStatistical;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.presenter.BaseLiveManager;
import com.zalrerex.sdk.presenter.VideoDispatcher;
import com.zalrerex.sdk.presenter.WhiteboardDispatcher;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.rtc.whiteboard.WhiteboardDrawPermission;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.rtc.impl.AwardDispatcher;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.sdk.rtc.interfaces.OnWhiteboardPowerListener;
import com.zalrerex.sdk.socket.SocketManager;
import com.zalrerex.utils.checkNetUtil.CheckNetSpeed;

import io.socket.emitter.Emitter;

/**
 * 直播
 */

public class LiveRtcManager extends BaseLiveManager implements RtcManager.RtcStateListener, OnRtcStatusListener {
    /**
     * Stage and camera state from the init data. It is read again in liveStart, cleared in
     * liveStop and set to null in reset.
     */
    private UserCameraInfo userCameraInfo;
    /**
     * Read only when initLive passes it to RtcController.start, so it must be set before initLive
     * runs.
     */
    private boolean supportRemoteBluetooth;

    /**
     * Stays null unless initLive finds camera info, so callers check it before use.
     */
    private RtcController rtcSession;
    private OnWhiteboardPowerListener whiteboardPowerListener;
    /**
     * Listener registered in ListenerManager under key 4112; the connection callbacks below
     * forward to it when it is set.
     */
    private OnRtcStatusListener rtcStatusListener;
    /**
     * Must be set before initLive, which hands it to the controller as the desktop container.
     */
    private ViewGroup desktopViewContainer;
    private AwardDispatcher awardDispatcher;
    /**
     * The socket outlives this manager, so release takes this listener off it again.
     */
    private Emitter.Listener connectSuccessListener;

    public LiveRtcManager(Context context) {
        super(context);
    }

    public void setDesktopViewContainer(ViewGroup desktopViewContainer) {
        this.desktopViewContainer = desktopViewContainer;
    }

    public void setIsSupportRemoteBluetooth(boolean supportRemoteBluetooth) {
        this.supportRemoteBluetooth = supportRemoteBluetooth;
    }

    /**
     * The live action from liveConfig becomes liveStatus, which applyToSpeakIfNeeded compares with
     * "start". Without camera info no controller is built, but init success and onInitFinished are
     * still reported. The chat history is dispatched only when isReload is false.
     */
    @Override
    protected final void initLive() throws IllegalAccessException {
        if (liveConfig != null) {
            liveStatus = liveConfig.getAction();
        }
        if (videoDispatcher != null) {
            videoDispatcher.setIsCmdSync(false);
            videoDispatcher.setIsInterceptVideoCmd(true);
            CheckNetSpeed.getInstance().setType("5");
        }

        // These are static config fields, so every reader in the process sees the RTC channel from
        // here on.
        MtConfig.ctype = 14;
        MtConsts.CHANNEL = MtConsts.RTC;
        userCameraInfo = liveInitData.getUserCameraInfo();

        if (userCameraInfo != null) {
            rtcSession = new RtcController();
            // The fourth argument is false here, while RtcModeLiveManager passes true.
            rtcSession.start(context, accessToken, userCameraInfo, false, supportRemoteBluetooth);
            rtcSession.setDesktopContainer(desktopViewContainer);
            rtcSession.setCmdDispatcher(videoDispatcher);
            rtcSession.desktopListener = this;
            rtcSession.statusListener = this;

            // Both lookups cast whatever ListenerManager holds under keys 4112 and 4101, so an
            // object of another type there throws ClassCastException.
            rtcStatusListener = (OnRtcStatusListener) ListenerManager.getInstance().getListener(4112);
            whiteboardPowerListener = (OnWhiteboardPowerListener) ListenerManager.getInstance().getListener(4101);
            // whiteboardDispatcher is cast to WhiteboardPresenterImpl, so it must be that class.
            rtcSession.drawListener = new WhiteboardDrawPermission(rtcSession, (WhiteboardPresenterImpl) whiteboardDispatcher, whiteboardPowerListener);
        }

        if (liveOperatorsDispatcher != null) {
            liveOperatorsDispatcher.onInitSuccess();
        }

        onInitFinished();

        if (!isReload) {
            if (chatDispatcher != null) {
                chatDispatcher.dispatchChatList(liveInitData.getChatList());
            }
        }
    }

    /**
     * "start" or "up" opens the session and "stop" closes it; an empty or other status leaves it
     * as it is. A nonzero draw power is applied to the current user, whose id MtConfig.xid is
     * parsed as an int. Commands are then intercepted rather than synced, and the entry
     * getUpUserEntity returns for that id is published.
     */
    @Override
    public void liveStart() {
        super.liveStart();
        if (liveInitData != null && liveInitData.getUserCameraInfo() != null) {
            userCameraInfo = liveInitData.getUserCameraInfo();
            if (userCameraInfo != null) {
                String status = userCameraInfo.getStatus();
                if (!TextUtils.isEmpty(status) && ("start".equals(status) || "up".equals(status))) {
                    if (rtcSession != null) {
                        rtcSession.onOpen();
                    }
                } else if ("stop".equals(status)) {
                    if (rtcSession != null) {
                        rtcSession.onClose();
                    }
                }

                if (userCameraInfo.getDrawPower() != 0) {
                    rtcSession.onPowerChanged(Integer.parseInt(MtConfig.xid), userCameraInfo.getDrawPower(), true);
                }
            }
            videoDispatcher.setIsCmdSync(false);
            videoDispatcher.setIsInterceptVideoCmd(true);

            RtcUserEntity user = userCameraInfo == null ? null : userCameraInfo.getUpUserEntity(Integer.parseInt(MtConfig.xid));
            if (rtcSession != null) {
                rtcSession.publishUser(user);
            }
        }
    }

    /**
     * Reads the shared repository singleton, so it returns data even when this manager has no
     * controller.
     */
    public RtcInfo getRtcInfo() {
        return RtcInfoRepository.getInstance().getRtcInfo();
    }

    /**
     * Null until initLive has created the controller.
     */
    public RtcOperatorProxy getRtcOperatorProxy() {
        return rtcSession == null ? null : rtcSession.operatorProxy;
    }

    /**
     * The listener reference is kept so that release can pass the same object to off. Each socket
     * reconnect retries the automatic stage request.
     */
    @Override
    public void init(WhiteboardDispatcher wbPresenter, VideoDispatcher videoPresenter, LiveOperatorsDispatcher presenter) {
        super.init(wbPresenter, videoPresenter, presenter);
        connectSuccessListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                applyToSpeakIfNeeded();
            }
        };
        SocketManager.getInstance().on("connect_success", connectSuccessListener);
        awardDispatcher = new AwardDispatcher();
    }

    /**
     * Clears the camera info and all video views, then calls release2. rtcSession itself stays
     * set.
     */
    @Override
    public void liveStop() {
        super.liveStop();
        if (userCameraInfo != null) {
            userCameraInfo.clear();
        }
        if (rtcSession != null) {
            rtcSession.videoManager.clearAll();
            rtcSession.release2();
        }
    }

    /**
     * Every condition must hold: autoUp is 1, liveStatus is "start", the socket is connected, the
     * current user is not up, and the repository apply status is not 2. For example, with autoUp
     * 1, live started, socket connected, user down and status 0, apply(null) is sent without a
     * callback. Because this runs from both the socket connect and the channel join, whichever
     * event comes second can trigger it.
     */
    final void applyToSpeakIfNeeded() {
        if (userCameraInfo != null && userCameraInfo.getAutoUp() == 1 && "start".equals(liveStatus) && SocketManager.getInstance().connected() && !userCameraInfo.isCurrentUserUp()) {
            if (RtcInfoRepository.getInstance().getUserApplyStatus() != 2) {
                ZalreRexLogger.i("自动申请上讲台");
                RtcOperatorProxy proxy = getRtcOperatorProxy();
                if (proxy != null) {
                    proxy.apply(null);
                }
            }
        }
    }

    /**
     * called when the channel is joined
     */
    @Override
    public void onJoinChannelSuccess() {
        // The join is one of the two events the automatic stage request waits for, so it is tried
        // again here.
        QualityStatistical.getInstance().startSendStatistical("", 1);
        applyToSpeakIfNeeded();
    }

    /**
     * called when desktop start sharing
     */
    @Override
    public void onDesktopSuccess() {
    }

    /**
     * called when reconnect
     */
    @Override
    public void onReConnectSuccess() {
        QualityStatistical.getInstance().startSendStatistical("", 1);
        if (rtcStatusListener != null) {
            rtcStatusListener.onReConnectSuccess();
        }
    }

    /**
     * called when the connection is interrupted
     */
    @Override
    public void onConnectionInterrupted() {
        // Reports code 5, where join and reconnect report 1.
        QualityStatistical.getInstance().startSendStatistical("", 5);
        if (rtcStatusListener != null) {
            rtcStatusListener.onConnectionInterrupted();
        }
    }

    @Override
    public void onOpen() {
        if (rtcStatusListener != null) {
            rtcStatusListener.onOpen();
        }
    }

    @Override
    public void onClose() {
        if (rtcStatusListener != null) {
            rtcStatusListener.onClose();
        }
    }

    /**
     * Runs reset on the controller, not destroy. The award dispatcher is destroyed and the
     * external listeners are dropped so they are no longer called.
     */
    @Override
    public void release() {
        super.release();
        SocketManager.getInstance().off("connect_success", connectSuccessListener);
        if (rtcSession != null) {
            rtcSession.reset();
        }
        if (awardDispatcher != null) {
            awardDispatcher.destroy();
        }
        whiteboardPowerListener = null;
        rtcStatusListener = null;
        desktopViewContainer = null;
    }

    /**
     * Destroys the controller but keeps the reference, so the getters still reach it. The camera
     * info is dropped.
     */
    @Override
    public void reset() {
        super.reset();
        if (rtcSession != null) {
            rtcSession.destroy();
        }
        userCameraInfo = null;

    }

    /**
     * Writes the shared repository value that applyToSpeakIfNeeded checks against 2.
     */
    public void setUserApplyStatus(int status) {
        RtcInfoRepository.getInstance().setUserApplyStatus(status);
    }
}
