/*
 * Owns the RTC engine for one room and the cache of on-stage users, turns stage and media changes
 * into engine calls, and forwards engine events to the app's listeners. startRtc creates the
 * engine lazily and asks RtcModel for the room's RTC data. RtcInitCallback then prepares and joins
 * the engine and sets engineReady. Until engineReady is true, bringUp and createSurfaceView queue
 * users in pendingUsers and return a placeholder SurfaceView, and the init callback later reports
 * the real view through onUp. stopDesktop and reset clear the queue, leave the channel and release
 * the engine, so the next startRtc builds a new one.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.zalrerex.RtcEngineManager;
import com.zalrerex.rtcengine.constant.VideoTypes;
import com.zalrerex.rtcengine.listener.RtcEngineEventListener;
import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.ErrorEvent;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.model.RtcModel;
import com.zalrerex.sdk.rtc.desktop.RtcDesktopController;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserCacher;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.VideoProfile;
import com.zalrerex.sdk.rtc.interfaces.OnRtcErrorListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.utils.checkNetUtil.CheckNetSpeed;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class RtcManager implements RtcEngineEventListener {
    private RtcDesktopController desktopController;
    /**
     * Package-visible so RtcInitCallback can configure it. It is null until startRtc runs and
     * again after stopDesktop.
     */
    RtcEngineManager rtcEngine;
    private String roomId;
    private Context context;
    private RtcUserCacher userCacher = new RtcUserCacher();
    VideoProfile videoProfile;
    /**
     * Holds users whose views were requested before the engine was ready. RtcInitCallback drains
     * it and stopDesktop clears it.
     */
    ConcurrentLinkedQueue<RtcUserEntity> pendingUsers;
    OnRtcErrorListener errorListener;
    OnRtcMemberListener memberListener;
    private RtcStateListener desktopListener;
    private OnRtcStatusListener statusListener;
    private boolean desktopMode = false;
    /**
     * volatile so a write from the init callback is seen by readers on other threads.
     */
    volatile boolean engineReady = false;
    /**
     * Read only when prepareEngine runs during init, so setMirror affects only engines prepared
     * afterwards.
     */
    boolean mirror = false;

    public RtcManager(Context context, String roomId, VideoProfile videoProfile) {
        this.roomId = roomId;
        this.context = context;
        this.videoProfile = videoProfile;
        pendingUsers = new ConcurrentLinkedQueue<>();
        // Listeners are looked up in ListenerManager by numeric key and cast, so a listener of
        // another type under that key throws ClassCastException here.
        errorListener = (OnRtcErrorListener) ListenerManager.getInstance().getListener(4099);
        memberListener = (OnRtcMemberListener) ListenerManager.getInstance().getListener(4114);
        ListenerManager.getInstance().getListener(4100);
    }

    /**
     * 初始化rtc
     *
     * @param user 初始化后是否上讲台
     */
    public final void startRtc(final RtcUserEntity user) {
        // An existing engine is reused; a new one is built only after stopDesktop or reset has set
        // the field to null.
        if (rtcEngine == null) {
            rtcEngine = new RtcEngineManager(context);
            rtcEngine.setListener(this);
        }
        // Each call starts a new RTC data request. The user is carried to RtcInitCallback so it
        // can be brought on stage after init.
        new RtcModel().initRtcData(roomId, new RtcInitCallback(this, user));
    }

    public final void releaseEngine() {
        if (rtcEngine != null) {
            rtcEngine.switchCamera2();
        }
    }

    public final View createDesktopView() {
        // Returns null before startRtc and after the engine has been released.
        if (rtcEngine == null) return null;
        ZalreRexLogger.i("创建桌面视频");
        //桌面流的uid为2
        return rtcEngine.createVideoView(2, VideoTypes.REMOTE);
    }

    /**
     * Adds the user to the cache first. With an engine present, the local user gets apply status
     * 2, which isOnStage checks, and then a local preview using its audio and video flags, or a
     * queued placeholder while the engine is not ready. A remote user gets a view only when the
     * cache reports it as up. Returns null for a null user, a missing engine, or a remote user
     * that is not up.
     */
    public final SurfaceView bringUp(boolean isMe, RtcUserEntity user) {
        if (user == null) {
            return null;
        }
        ZalreRexLogger.i("上讲台");
        addUpUser(user);
        if (rtcEngine != null) {
            if (isMe) {
                if (user != null) {
                    RtcInfoRepository.getInstance().setUserApplyStatus(2);
                    if(rtcEngine!=null){
                        if(engineReady){
                            rtcEngine.setClientRole(1);
                            return rtcEngine.createLocalView(user.getXid(), user.isAudioOpen(), user.isVideoOpen());
                        }else{
                            // The placeholder returned here is not attached to the engine.
                            // RtcInitCallback later calls bringUp again and reports the real view
                            // through onUp.
                            pendingUsers.add(user);
                            return new SurfaceView(context);
                        }
                    }
                }
            } else {
                if (userCacher.isUserUp(user.getXid())) {
                    return createSurfaceView(user);
                }
            }
        }
        return null;
    }

    /**
     * 收到对应用户的上讲台指令之后才创建他的SurfaceView
     */
    private SurfaceView createSurfaceView(RtcUserEntity user) {
        if(rtcEngine == null) return null;
        if(engineReady){
            return rtcEngine.createVideoView(user.getXid(), VideoTypes.REMOTE);
        }else{
            pendingUsers.add(user);
            return new SurfaceView(context);
        }
    }

    /**
     * Removes the user from the cache. For the local user it resets apply status to 0, then tears
     * down the engine through stopDesktop in desktop mode, or otherwise switches the client role
     * to 2 through startDesktop.
     */
    public final void bringDown(boolean isMe, RtcUserEntity user) {
        if (user != null) {
            ZalreRexLogger.i("下讲台");
            removeUser(user.getXid());

            if (isMe) {
                RtcInfoRepository.getInstance().setUserApplyStatus(0);
                if (desktopMode) {
                    stopDesktop();
                } else {
                    startDesktop();
                }
            }
        }
    }

    /**
     * Runs the same steps as bringDown, but for a kick; only the log text differs.
     */
    public final void kickDown(boolean isMe, RtcUserEntity user) {
        ZalreRexLogger.i("被下讲台");
        if (user != null) {
            removeUser(user.getXid());

            if (isMe) {
                RtcInfoRepository.getInstance().setUserApplyStatus(0);
                if (desktopMode) {
                    stopDesktop();
                } else {
                    startDesktop();
                }
            }
        }
    }

    public final void startDesktop() {
        if (this.rtcEngine != null) {
            this.rtcEngine.setClientRole(2);
        }
    }

    /**
     * setDesktopController must have been called before this runs. engineReady is cleared first,
     * so until the next init completes, views are queued again instead of being created.
     */
    public final void stopDesktop() {
        engineReady = false;
        pendingUsers.clear();
        if (desktopController.isStartedRtcDesktop()) {
            desktopController.stopRtcDesktop();
        }

        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            rtcEngine.release();
            rtcEngine = null;
        }
    }

    public final void setDesktopController(RtcDesktopController desktopController) {
        this.desktopController = desktopController;
    }

    public final void setDesktopMode(boolean desktopMode) {
        this.desktopMode = desktopMode;
    }

    public final void addUpUser(RtcUserEntity user) {
        if (userCacher != null && user != null) userCacher.addUpUser(user);
    }

    public final void addUpUsers(Map<Integer, RtcUserEntity> users) {
        if (userCacher != null && users != null) userCacher.addUpUserMap(users);
    }
    public final void addZhuboUser(RtcUserEntity user) {
        if (userCacher != null && user != null) userCacher.addZhuboEntity(user);
    }

    public final RtcUserEntity removeUser(int uid) {
        return this.userCacher.remove(uid);
    }

    public final void clearUpUsers() {
        if (userCacher != null) userCacher.clearRtcUpUser();
    }

    public final void clearAll() {
        if (userCacher != null) userCacher.clearAll();
    }

    public final boolean isDesktopMode() {
        return desktopMode;
    }

    /**
     * Updates the local user's cached video status to 11 when on or 10 when off, with MtConfig.xid
     * parsed as an int. Returns the updated entity, or null without a cache.
     */
    public final RtcUserEntity setLocalVideo(boolean isOn) {
        if (rtcEngine != null) {
            rtcEngine.setWebSdkInteroperability(isOn);
        }
        return userCacher != null ? userCacher.updateVideo(Integer.parseInt(MtConfig.xid), isOn ? 11 : 10) : null;
    }

    /**
     * The engine is called only for the local user, while the cache is updated for any uid with
     * the status as received.
     */
    public final RtcUserEntity startVideo(int uid, boolean isMe, int status) {
        if (isMe && rtcEngine != null) {
            rtcEngine.setWebSdkInteroperability(true);
        }
        return userCacher != null ? userCacher.updateVideo(uid, status) : null;
    }

    public final RtcUserEntity stopVideo(int uid, boolean isMe, int status) {
        if (isMe && rtcEngine != null) {
            rtcEngine.setWebSdkInteroperability(false);
        }
        return userCacher != null ? userCacher.updateVideo(uid, status) : null;
    }

    //上传音频流
    public final RtcUserEntity setLocalAudio(boolean isOn) {
        if (rtcEngine != null) {
            rtcEngine.enableLocalVideo(isOn);
        }

        // Uses the same 11 for on and 10 for off as setLocalVideo, but updates the audio status.
        return userCacher != null ? userCacher.updateAudio(Integer.parseInt(MtConfig.xid), isOn ? 11 : 10) : null;
    }

    /**
     * Updates draw power for any uid without calling the engine.
     */
    public final RtcUserEntity setDrawPower(int uid, int status) {
        return userCacher.updateDrawPower(uid, status);
    }

    public final RtcUserEntity startAudio(int uid, boolean isMe, int status) {
        if (isMe && rtcEngine != null) {
            rtcEngine.enableLocalVideo(true);
        }
        return userCacher != null ? userCacher.updateAudio(uid, status) : null;
    }

    public final RtcUserEntity stopAudio(int uid, boolean isMe, int status) {
        if (isMe && rtcEngine != null) {
            rtcEngine.enableLocalVideo(false);
        }
        return userCacher != null ? userCacher.updateAudio(uid, status) : null;
    }

    //同步音量
    public final void setVideoMode(int mode) {
        if (rtcEngine != null) {
            rtcEngine.adjustPlaybackVolume(mode);
        }
    }

    /**
     * Clears all cached users and leaves desktop mode before stopDesktop releases the engine.
     */
    public final void reset() {
        clearAll();
        desktopMode = false;
        stopDesktop();
    }

    @Override
    public final void onError(int err) {
        if (errorListener != null) {
            errorListener.onError(err, ErrorEvent.contains(err));
        }
    }

    @Override
    public final void onNetworkQuality(int quality) {
        CheckNetSpeed.getInstance().setRtcNetWorkQuality(quality);
    }

    @Override
    public final void onJoinChannel(int uid) {
        if (desktopListener != null) {
            //判断加入rtc的用户是否为自己
            if (uid == Integer.parseInt(MtConfig.xid)) {
                desktopListener.onJoinChannelSuccess();
            }
        }
    }

    @Override
    public final void onOffline(int uid, int reason) {
        // Offline events are reported only while MtConfig.isLiving is true and the uid is in the
        // cache.
        if (MtConfig.isLiving) {
            if (memberListener != null && userCacher.contains(uid)) {
                memberListener.onOffline(userCacher.getUpUserEntity(uid), reason);
            }
        }
    }

    @Override
    public final void onConnectionInterrupted() {
        if (statusListener != null) statusListener.onConnectionInterrupted();
    }

    @Override
    public final void onReConnectSuccess() {
        if (statusListener != null) statusListener.onReConnectSuccess();
    }

    @Override
    public final void onRtcCommand(int uid) {
        //uid==2 桌面流
        if (uid != 2) {
            // The uid is recorded with addRtcCmd before the isUserUp check. bringUp runs the same
            // check, so a remote view can be created from either path.
            userCacher.addRtcCmd(uid);
            if (userCacher.isUserUp(uid)) {
                RtcUserEntity user = userCacher.getUpUserEntity(uid);
                if (user != null) {
                    SurfaceView surfaceView = createSurfaceView(user);
                    if (memberListener != null && user != null && surfaceView != null) {
                        memberListener.onUp(user, surfaceView);
                    }
                }
            }
        }
    }

    @Override
    public final void onDesktopStatus(int status) {
        // Only status 2 is forwarded, as onDesktopSuccess; other statuses are ignored.
        if(status == 2){
            if(desktopListener != null){
                desktopListener.onDesktopSuccess();
            }
        }
    }

    public final void setDesktopListener(RtcStateListener listener) {
        this.desktopListener = listener;
    }

    public final void setStatusListener(OnRtcStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public final void setMirror(boolean isMirror) {
        this.mirror = isMirror;
    }

    public interface RtcStateListener {
        void onDesktopSuccess();

        void onJoinChannelSuccess();
    }


}
