/*
 * Bridges RTC platform events to the SDK's view and listener layer. start builds an RtcManager
 * from the camera info and wraps it in a RtcDesktopController and RtcDesktopDispatcher. It also
 * registers this object as the status, power, member and media listener on a RtcEventDispatcher,
 * which it gives to the RtcDispatcher. Each incoming member or media event is applied to the
 * manager first and then forwarded to the listeners, if set. The apply status and auto-up flag
 * live in the RtcInfoRepository singleton, which start, onUp and onClose share. destroy tears down
 * what start built, and reset also clears the media, member, status, user, draw and desktop
 * listeners and the command dispatcher.
 */
package com.zalrerex.sdk.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.event.ListenerManager;
import com.zalrerex.sdk.module.VideoModeType;
import com.zalrerex.sdk.presenter.live.LiveCmdDispatcher;
import com.zalrerex.sdk.rtc.desktop.RtcDesktopController;
import com.zalrerex.sdk.rtc.desktop.RtcDesktopDispatcher;
import com.zalrerex.sdk.rtc.consts.ApplyStatus;
import com.zalrerex.sdk.rtc.entity.RtcInfoRepository;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.entity.UserCameraInfo;
import com.zalrerex.sdk.rtc.impl.RtcDispatcher;
import com.zalrerex.sdk.rtc.interfaces.OnRtcMediaStatusListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.sdk.rtc.interfaces.OnRtcStatusListener;
import com.zalrerex.whiteboard.core.WhiteboardCore;

public final class RtcController implements
        RtcDesktopController.DesktopCallback,
        RtcManager.RtcStateListener,
        RtcOperatorImpl.RtcMediaOperator,
        OnRtcStatusListener,
        RtcEventDispatcher.PowerListener,
        RtcEventDispatcher.MemberListener,
        RtcEventDispatcher.StatusListener,
        RtcEventDispatcher.MediaListener{
    private RtcDispatcher dispatcher;
    private RtcDesktopController desktopController;
    private LiveCmdDispatcher cmdDispatcher;
    RtcManager videoManager;
    private OnRtcMediaStatusListener mediaListener;
    private RtcOperatorImpl rtcOperator;
    private RtcEventDispatcher platformParser;
    private RtcDesktopDispatcher desktopDispatcher;
    /**
     * These package-visible listener fields have no setter here; every handler below null-checks
     * one before forwarding to it.
     */
    OnRtcMemberListener memberListener;
    OnRtcStatusListener statusListener;
    RtcEventDispatcher.MemberListener userListener;
    RtcEventDispatcher.PowerListener drawListener;
    RtcManager.RtcStateListener desktopListener;
    RtcOperatorProxy operatorProxy;
    RtcDesktopController.DesktopCallback desktopCallback;

    /**
     * Outside desktop mode the user's view is created at once by bringUp and handed to
     * memberListener. In desktop mode the local user is recorded and published through startRtc
     * without a view. A remote user gets a view only when the stored apply status is 2. Only the
     * desktop-mode branch notifies userListener.
     */
    @Override
    public void onUp(boolean self, RtcUserEntity user){
        if(videoManager != null) {
            if(!videoManager.isDesktopMode()){
                SurfaceView surfaceView = videoManager.bringUp(self, user);
                if(memberListener != null)
                    memberListener.onUp(user, surfaceView);
            }else{
                SurfaceView surfaceView = null;
                if(self){
                    videoManager.addUpUser(user);
                    videoManager.startRtc(user);
                }else{
                    //根据申请状态决定是否立即添加视频
                    if(RtcInfoRepository.getInstance().getUserApplyStatus() == 2){
                        surfaceView = videoManager.bringUp(self, user);
                        if(memberListener != null)
                            memberListener.onUp(user, surfaceView);
                    }else{
                        // The user is kept in the manager without a view, so memberListener must
                        // accept the null SurfaceView passed on the next lines.
                        videoManager.addUpUser(user);
                        if(memberListener != null) {
                            memberListener.onUp(user, surfaceView);
                        }
                    }
                }

                if(userListener != null){
                    userListener.onUp(self, user);
                }
            }
        }
    }

    /**
     * The manager is updated before either listener is told; userListener also receives the self
     * flag, memberListener only the user.
     */
    @Override
    public void onDown(boolean self, RtcUserEntity user){
        if(videoManager != null) {
            videoManager.bringDown(self, user);
            if(memberListener != null)
                memberListener.onDown(user);

            if(userListener != null){
                userListener.onDown(self, user);
            }
        }
    }

    /**
     * Same order as onDown: kickDown runs on the manager first, then memberListener and
     * userListener are notified.
     */
    @Override
    public void onKick(boolean self, RtcUserEntity user){
        if(videoManager != null) {
            videoManager.kickDown(self, user);
            if(memberListener != null)
                memberListener.onKick(user);

            if(userListener != null){
                userListener.onKick(self, user);
            }
        }
    }

    /**
     * The manager resolves the id to an entity; a null result suppresses the callback, as in the
     * other media handlers.
     */
    @Override
    public void onAudioChanged(int userId, boolean status, int option){
        if(videoManager != null){
            RtcUserEntity user = videoManager.startAudio(userId, status, option);
            if(mediaListener != null && user != null)
                mediaListener.onAudioOpen(user);
        }
    }

    @Override
    public void onVideoChanged(int userId, boolean status, int option) {
        if(videoManager != null){
            RtcUserEntity user = videoManager.startVideo(userId, status, option);
            if(mediaListener != null && user != null) {
                mediaListener.onVideoOpen(user);
            }
        }
    }

    @Override
    public void onVideoClosed(int userId, boolean status, int option) {
        if(videoManager != null){
            RtcUserEntity user = videoManager.stopVideo(userId, status, option);
            if(mediaListener != null && user != null) {
                mediaListener.onVideoClose(user);
            }
        }
    }

    @Override
    public void onScreenChanged(int userId, boolean status, int option) {
        if(videoManager != null){
            RtcUserEntity user = videoManager.startAudio(userId, status, option);
            if(mediaListener != null && user != null) {
                mediaListener.onAudioClose(user);
            }
        }
    }

    @Override
    public void onOpen(){
        if(statusListener != null){
            statusListener.onOpen();
        }
    }

    /**
     * When the stored apply status is 2, resolveSelfEntity removes the local user and toggles
     * desktop sharing. Outside desktop mode every up user is then cleared. The status is reset to
     * 0 before statusListener runs, so a listener reading the repository sees 0.
     */
    @Override
    public void onClose(){
        if(RtcInfoRepository.getInstance().getUserApplyStatus() == 2){
            resolveSelfEntity();
        }

        if(!videoManager.isDesktopMode()){
            videoManager.clearUpUsers();
        }

        RtcInfoRepository.getInstance().setUserApplyStatus(0);
        if(statusListener != null){
            statusListener.onClose();
        }
    }

    @Override
    public void onReConnectSuccess() {
        if(statusListener != null) {
            statusListener.onReConnectSuccess();
        }
    }

    @Override
    public void onConnectionInterrupted() {
        if(statusListener != null) {
            statusListener.onConnectionInterrupted();
        }
    }

    /**
     * Both local media setters return null when no manager exists, that is before start or after
     * destroy.
     */
    @Override
    public RtcUserEntity setVideo(boolean status){
        return videoManager == null ? null : videoManager.setLocalVideo(status);
    }

    @Override
    public RtcUserEntity setAudio(boolean status){
        return videoManager == null ? null : videoManager.setLocalAudio(status);
    }

    @Override
    public void releaseMedia(){
        if(videoManager != null){
            videoManager.destroy();
        }
    }

    @Override
    public void setVolume(int volume){
        if(videoManager != null){
            videoManager.setVideoMode(volume);
        }
    }

    /**
     * Passes isDraw to setDrawPower, so the manager's draw state for that user changes, and
     * returns the entity it reports. Returns null before start.
     */
    public RtcUserEntity getUserEntity(int userId, int isDraw){
        return videoManager != null ? videoManager.setDrawPower(userId, isDraw) : null;
    }

    /**
     * Removes the local user, found by parsing MtConfig.xid as an int, from the manager. Outside
     * desktop mode it then starts desktop sharing. In desktop mode it stops sharing and reports
     * the removed user to userListener as going down. Integer.parseInt throws
     * NumberFormatException if xid is not a decimal int.
     */
    private RtcUserEntity resolveSelfEntity(){
        if(videoManager == null){
            return null;
        }

        RtcUserEntity entity = videoManager.removeUser(Integer.parseInt(MtConfig.xid));

        if(!videoManager.isDesktopMode()){
            videoManager.startDesktop();
        }else{
            videoManager.stopDesktop();
            if(userListener != null && entity != null){
                userListener.onDown(entity.isMe(), entity);
            }
        }
        return entity;
    }

    @Override
    public RtcUserEntity getCurrentUser() {
       return resolveSelfEntity();
    }

    /**
     * Forwarded unchanged; no manager state is touched here.
     */
    @Override
    public void onPowerChanged(int userId, int power, boolean isDraw) {
        if(drawListener != null){
            drawListener.onPowerChanged(userId, power, isDraw);
        }
    }

    /**
     * Outside desktop mode the camera info's apply status is normalised by ApplyStatus.parse and
     * stored with the auto-up flag. Desktop mode leaves the repository as it was.
     */
    public void start(Context context, String channelName, UserCameraInfo cameraInfo, boolean isDesktopMode, boolean isMirrorMode){
        if(!isDesktopMode){
            int userApplyStatus = ApplyStatus.parse(cameraInfo.getUserApplyStatus());
            RtcInfoRepository.getInstance().setUserApplyStatus(userApplyStatus);
            RtcInfoRepository.getInstance().setAutoUp(cameraInfo.getAutoUp());
        }

        // These two listeners are looked up by numeric key only here; a null result just silences
        // the matching callbacks.
        memberListener = (OnRtcMemberListener) ListenerManager.getInstance().getListener(4114);
        mediaListener = (OnRtcMediaStatusListener) ListenerManager.getInstance().getListener(4100);

        // A new manager is built on every start and seeded with the host and the existing up
        // users. This object is given to it as both desktop and status listener, so
        // RtcStateListener and OnRtcStatusListener callbacks come back to this class.
        videoManager = new RtcManager(context, channelName, cameraInfo.getVideoProfile());
        videoManager.setMirror(isMirrorMode);
        videoManager.addZhuboUser(cameraInfo.getZhuboEntity());
        videoManager.addUpUsers(cameraInfo.getUpUserEntityHashMap());
        videoManager.setDesktopMode(isDesktopMode);
        videoManager.setDesktopListener(this);
        videoManager.setStatusListener(this);

        // The controller starts with a null container; setDesktopContainer supplies one later, and
        // until then showDesktop attaches no view.
        desktopController = new RtcDesktopController(null, videoManager);
        desktopController.setCallback(this);
        videoManager.setDesktopController(desktopController);

        // If a command dispatcher is already set, it gets the new desktop dispatcher here;
        // setCmdDispatcher covers the opposite order, so either call order wires them.
        desktopDispatcher = new RtcDesktopDispatcher(desktopController, true);
        if(cmdDispatcher != null){
            cmdDispatcher.setRtcDestopDispatcher(desktopDispatcher);
        }

        // Once created, the event dispatcher, RtcDispatcher and operator are reused across start
        // calls and only re-pointed at this object. destroy nulls them, so the next start rebuilds
        // them.
        if(platformParser == null){
            platformParser = new RtcEventDispatcher();
        }
        platformParser.setStatusListener(this);
        platformParser.setPowerListener(this);
        platformParser.setMemberListener(this);
        platformParser.setMediaListener(this);

        if(dispatcher == null){
            dispatcher = new RtcDispatcher(platformParser);
        }else{
            dispatcher.setPlatformParser(platformParser);
        }

        if(rtcOperator == null){
            rtcOperator = new RtcOperatorImpl();
            operatorProxy = new RtcOperatorProxy(rtcOperator);
            rtcOperator.setListener(this);
        }

        WhiteboardCore.register(new WhiteboardInitCallback());
    }

    /**
     * 设置桌面共享视图的容器
     */
    public void setDesktopContainer(ViewGroup container) {
        if(desktopController != null){
            desktopController.setContainer(container);
        }
    }

    /**
     * Stores the dispatcher and, if start has already made a desktop dispatcher, hands it over at
     * once.
     */
    public void setCmdDispatcher(LiveCmdDispatcher cmdDispatcher) {
        this.cmdDispatcher = cmdDispatcher;
        if(cmdDispatcher != null && desktopDispatcher != null){
            cmdDispatcher.setRtcDestopDispatcher(desktopDispatcher);
        }
    }

    /**
     * release2 runs first, while the manager, desktop controller and desktop dispatcher still
     * exist, so their views and state are cleared before the references are dropped.
     * desktopDispatcher, cmdDispatcher and the listener fields are kept.
     */
    public void destroy(){
        release2();
        if(videoManager != null){
            videoManager.reset();
            videoManager = null;
        }
        if(dispatcher != null){
            dispatcher.destroy();
            dispatcher = null;
        }
        if(rtcOperator != null){
            rtcOperator.clearListener();
            rtcOperator = null;
        }
        if(platformParser != null){
            platformParser.reset();
            platformParser = null;
        }
        if(desktopController != null){
            desktopController.release();
            desktopController = null;
        }
    }

    public void reset(){
        destroy();
        mediaListener = null;
        memberListener = null;
        statusListener = null;
        userListener = null;
        drawListener = null;
        desktopListener = null;
        cmdDispatcher = null;
    }

    /**
     * Requires start to have run, since videoManager is used without a check.
     */
    public void publishUser(RtcUserEntity user){
        videoManager.startRtc(user);
    }

    /**
     * Clears the shared repository even when no manager exists. Then it clears the manager's
     * users, detaches the desktop view and releases the desktop dispatcher, keeping all three
     * references.
     */
    public void release2(){
        RtcInfoRepository.getInstance().release();
        if(videoManager != null){
            videoManager.clearAll();
        }
        if(desktopController != null){
            desktopController.removeDesktopView();
        }
        if(desktopDispatcher != null){
            desktopDispatcher.release();
        }
    }

    @Override
    public void onDesktopStart() {
        if(desktopCallback != null)
            desktopCallback.onDesktopStart();
    }

    /**
     * stopRtcDesktop calls back into this method through the controller's callback, which is this
     * object. started is cleared before that call, so the nested call only forwards, and
     * desktopCallback can hear the stop twice when a view is shown.
     */
    @Override
    public void onDesktopStop() {
        if(desktopController.isStartedRtcDesktop()){
            desktopController.stopRtcDesktop();
        }
        if(desktopCallback != null)
            desktopCallback.onDesktopStop();
    }

    @Override
    public void onDesktopTimeout() {
        if(desktopCallback != null){
            desktopCallback.onDesktopTimeout();
        }
    }

    /**
     * showDesktop also queues message 1 with the given delay. With 0 the handler calls
     * onDesktopTimeout on the next main-loop pass.
     */
    @Override
    public void onDesktopSuccess() {
        desktopController.showDesktop(VideoModeType.RTC_MODE, 0);
        if(desktopListener != null){
            desktopListener.onDesktopSuccess();
        }
    }

    /**
     * The desktop dispatcher is started in the disabled state once the channel is joined.
     */
    @Override
    public void onJoinChannelSuccess() {
        if(desktopListener != null)
            desktopListener.onJoinChannelSuccess();

        if(desktopDispatcher != null){
            desktopDispatcher.setEnabled(false);
            desktopDispatcher.start();
        }
    }
}
