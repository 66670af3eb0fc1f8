/*
 * Adds RTC stage handling to the V2 live manager, but only when the room mode type is "6".
 * initRtcSession builds the RtcController and registers this class as its desktop, user, status
 * and desktop-callback listener. Stage and desktop events switch the video presenter between
 * camera, RTC and desktop modes; stage events for the current user also flip the dispatcher
 * between intercepting video commands and syncing them. liveStart restores stage state from the
 * init data. videoMode keeps the last target mode, so stepping down can bring back either desktop
 * or camera video.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.text.TextUtils;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.http.QualityStatistical;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.module.VideoModeType;
import com.zalrerex.sdk.presenter.VideoViewPresenterImpl;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.presenter.live.LiveManagerV2;
import com.zalrerex.sdk.presenter.live.LiveVideoViewPresenterImpl;
import com.zalrerex.sdk.rtc.desktop.RtcDesktopController;
import com.zalrerex.sdk.rtc.whiteboard.WhiteboardDrawPermission;
import com.zalrerex.sdk.rtc.consts.ApplyStatus;
import com.zalrerex.sdk.rtc.entity.RtcInfo;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.sdk.rtc.interfaces.OnWhiteboardPowerListener;

import java.util.Map;

/**
 * RTC模式直播
 */

public final class RtcModeLiveManager extends LiveManagerV2 implements RtcDesktopController.DesktopCallback, RtcManager.RtcStateListener, OnRtcStatusListener, RtcEventDispatcher.MemberListener {
    private UserCameraInfo userCameraInfo;

    private RtcController rtcSession;
    private OnRtcStatusListener rtcStatusListener;
    /**
     * Copied from liveConfig and also written to the global MtConfig.modeType; only "6" enables
     * the RTC path.
     */
    private String modeType;
    /**
     * -1 until changeVideoMode first runs, and release sets it back to -1.
     */
    private int videoMode = -1;

    public RtcModeLiveManager(Context context) {
        super(context);
    }

    /**
     * If the mode is "6" but there is no camera info, this logs and returns with rtcSession still
     * null, so both getters return null. userCameraInfo is set only here and is non-null only when
     * a controller is then built.
     */
    @Override
    protected final void initRtcSession() {
        super.initRtcSession();
        if (liveConfig != null) {
            modeType = MtConfig.modeType = liveConfig.getModeType();
        }
        if (TextUtils.equals(modeType, "6")) {
            if (liveInitData != null) {
                userCameraInfo = liveInitData.getUserCameraInfo();
            }
            if (videoDispatcher != null) {
                videoDispatcher.setModeType("6");
            }
            if (userCameraInfo == null) {
                ZalreRexLogger.e("UserCameraInfo is null");
                return;
            }

            rtcSession = new RtcController();
            // The fourth argument is true here, and remote Bluetooth support is always false.
            rtcSession.start(context, accessToken, userCameraInfo, true, false);
            // videoPresenter is cast to LiveVideoViewPresenterImpl to get the desktop container;
            // any other presenter type throws ClassCastException.
            rtcSession.setDesktopContainer(((LiveVideoViewPresenterImpl) videoPresenter).getDesktopVideoContainer());
            rtcSession.setCmdDispatcher(videoDispatcher);
            rtcSession.desktopListener = this;
            rtcStatusListener = (OnRtcStatusListener) ListenerManager.getInstance().getListener(4112);
            OnWhiteboardPowerListener whiteboardPowerListener = (OnWhiteboardPowerListener) ListenerManager.getInstance().getListener(4101);
            rtcSession.drawListener = new WhiteboardDrawPermission(rtcSession, (WhiteboardPresenterImpl) whiteboardDispatcher, whiteboardPowerListener);
            rtcSession.userListener = this;
            rtcSession.desktopCallback = this;
            rtcSession.statusListener = this;
        }
    }

    public final RtcOperatorProxy getRtcOperatorProxy() {
        return rtcSession != null ? rtcSession.operatorProxy : null;
    }

    /**
     * Returns null without a controller, even though the shared repository may hold data.
     */
    public final RtcInfo getRtcInfo2() {
        return rtcSession != null ? RtcInfoRepository.getInstance().getRtcInfo() : null;
    }

    /**
     * The target mode is stored even when the presenter is not a VideoViewPresenterImpl and so
     * gets no notice.
     */
    private void changeVideoMode(int modeType, int videoMode) {
        this.videoMode = videoMode;
        if (videoPresenter != null && videoPresenter instanceof VideoViewPresenterImpl) {
            ((VideoViewPresenterImpl) videoPresenter).videoModeChange(modeType, videoMode);
        }
    }

    @Override
    public final void onUp(boolean isSelf, RtcUserEntity userEntity) {
        if (!isSelf) {
            return;
        }
        changeVideoMode(VideoModeType.CAMERA_MODE, VideoModeType.RTC_MODE);
        if (videoDispatcher != null) {
            videoDispatcher.setIsCmdSync(false);
            videoDispatcher.setIsInterceptVideoCmd(true);
        }

        if (null != videoPresenter) {
            videoPresenter.cameraVideoStop();
        }
    }

    @Override
    public final void onDown(boolean isSelf, RtcUserEntity userEntity) {
        if (!isSelf) {
            return;
        }
        if (videoDispatcher != null) {
            videoDispatcher.setIsCmdSync(true);
            videoDispatcher.setIsInterceptVideoCmd(false);
        }

        if (VideoModeType.DESKTOP_MODE == videoMode) {
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.DESKTOP_MODE);
            if (null != videoPresenter) {
                videoPresenter.startShareDesktopVideo(MtConfig.videoCmd);
            }

            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.DESKTOP_MODE);
        } else if (VideoModeType.RTC_MODE == videoMode) {
            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.CAMERA_MODE);
            if (null != videoPresenter) {
                videoPresenter.cameraVideoStart(MtConfig.videoCmd);
                videoPresenter.openCamera();
            }

            changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.CAMERA_MODE);
        }
    }

    @Override
    public final void onKick(boolean isSelf, RtcUserEntity userEntity) {
        if (!isSelf) {
            return;
        }
        if (videoDispatcher != null) {
            videoDispatcher.setIsCmdSync(true);
            videoDispatcher.setIsInterceptVideoCmd(false);
        }
        changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.CAMERA_MODE);
        if (null != videoPresenter) {
            videoPresenter.cameraVideoStart(MtConfig.videoCmd);
            videoPresenter.openCamera();
        }
    }

    @Override
    public final void onDesktopStart() {
        changeVideoMode(VideoModeType.RTC_MODE, VideoModeType.DESKTOP_MODE);
    }

    @Override
    public final void onDesktopStop() {
        changeVideoMode(VideoModeType.DESKTOP_MODE, VideoModeType.RTC_MODE);
    }

    @Override
    public final void onDesktopTimeout() {
        if (videoPresenter instanceof VideoViewPresenterImpl) {
            if (((VideoViewPresenterImpl) videoPresenter).videoChangeListener == null) {
                return;
            }
            ((VideoViewPresenterImpl) videoPresenter).videoChangeListener.onVideoModeChanged();
        }
    }

    @Override
    public final void liveStart() {
        super.liveStart();
        if (TextUtils.equals(modeType, "6")) {
            if (userCameraInfo != null) {
                if (userCameraInfo.isCurrentUserUp()) {
                    if (videoDispatcher != null) {
                        videoDispatcher.setIsCmdSync(false);
                        videoDispatcher.setIsInterceptVideoCmd(true);
                    }
                    changeVideoMode(VideoModeType.CAMERA_MODE, VideoModeType.RTC_MODE);
                    RtcUserEntity user = userCameraInfo.getUpUserEntity(Integer.parseInt(MtConfig.xid));
                    rtcSession.publishUser(user);
                    if (null != videoPresenter) {
                        videoPresenter.cameraVideoStop();
                    }

                } else if (userCameraInfo.getUpUserEntityHashMap() != null && !userCameraInfo.getUpUserEntityHashMap().isEmpty()) {
                    Map<Integer, RtcUserEntity> map = userCameraInfo.getUpUserEntityHashMap();
                    for (Map.Entry<Integer, RtcUserEntity> entry : map.entrySet()) {
                        RtcUserEntity userEntity = entry.getValue();
                        if (userEntity != null) {
                            rtcSession.videoManager.addUpUser(userEntity);
                            if (rtcSession.upUserListener != null) {
                                rtcSession.upUserListener.onUp(userEntity, null);
                            }
                        }
                    }
                }

                // The raw apply status is parsed and stored in the shared repository.
                int applyStatus = ApplyStatus.parse(userCameraInfo.getUserApplyStatus());
                if (rtcSession != null) {
                    RtcInfoRepository.getInstance().setUserApplyStatus(applyStatus);
                }

                String status = userCameraInfo.getStatus();
                // "start" or "up" opens the session and "stop" closes it; any other status leaves
                // it unchanged.
                if (!TextUtils.isEmpty(status) && ("start".equals(status) || "up".equals(status))) {
                    rtcSession.onOpen();
                } else if ("stop".equals(status)) {
                    rtcSession.onClose();
                }

                if (userCameraInfo.getDrawPower() != 0) {
                    // MtConfig.xid is parsed as an int, so a non-numeric id throws
                    // NumberFormatException.
                    rtcSession.onPowerChanged(Integer.parseInt(MtConfig.xid), userCameraInfo.getDrawPower(), true);
                }
            }
        }
    }

    @Override
    public final void liveStop() {
        super.liveStop();
        if (userCameraInfo != null) {
            userCameraInfo.clear();
        }
        if (rtcSession != null) {
            rtcSession.videoManager.clearAll();
            rtcSession.release2();
        }
    }

    @Override
    public final void onJoinChannelSuccess() {
        QualityStatistical.getInstance().startSendStatistical("", 1);
        onDesktopTimeout();
    }

    @Override
    public final void onDesktopSuccess() {
    }

    @Override
    public final void onReConnectSuccess() {
        QualityStatistical.getInstance().startSendStatistical("", 1);
        if (rtcStatusListener != null) {
            rtcStatusListener.onReConnectSuccess();
        }
    }

    @Override
    public final void onConnectionInterrupted() {
        // Reports code 5, where join and reconnect report 1.
        QualityStatistical.getInstance().startSendStatistical("", 5);
        if (rtcStatusListener != null) {
            rtcStatusListener.onConnectionInterrupted();
        }
    }

    @Override
    public final void onOpen() {
        if (rtcStatusListener != null) {
            rtcStatusListener.onOpen();
        }
    }

    @Override
    public final void onClose() {
        if (rtcStatusListener != null) {
            rtcStatusListener.onClose();
        }
    }

    @Override
    public final void release() {
        super.release();
        videoMode = -1;
        voteDispatcher.destroy();
        lotteryDispatcher.destroy();
        signDispatcher.destroy();
        questionDispatcher.destroy();
        broadcastDispatcher.destroy();
        awardDispatcher.destroy();
        if (userCameraInfo != null) {
            userCameraInfo.clear();
        }

        if (rtcSession != null) {
            rtcSession.reset();
        }
    }

    @Override
    public final void reset() {
        super.reset();
        liveStop();
        cachedLiveData = null;
    }
}
