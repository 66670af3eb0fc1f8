/*
 * Front end for real-time audio and video calls. App methods forward to an RtcEngineThread that
 * owns the engine, and this same object receives engine callbacks as the event handler passed in
 * prepareEngine. The constructor starts the engine thread and blocks until its looper runs, so
 * forwarded calls always have a handler to send to. Some callbacks are posted to the main thread
 * as task objects; others reach the weakly held listener directly on the delivering thread. After
 * release the thread reference is null, so every forwarding method does nothing, createVideoView
 * returns null and switchCamera2 returns -1.
 */
package com.zalrerex;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.SurfaceView;

import com.zalrerex.rtc.constants.VideoTypes;
import com.zalrerex.rtc.listener.ZalrerexEventListener;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.lang.ref.WeakReference;

public final class RtcEngineManager extends IRtcEngineEventHandler {
    /**
     * The listener is held weakly so it can be collected while this manager lives; the direct
     * callbacks check both the reference and its target before use.
     */
    WeakReference<ZalrerexEventListener> listenerRef;
    private RtcEngineThread engineThread;
    /**
     * This main-looper handler carries callback tasks to the UI thread; release clears whatever is
     * still queued.
     */
    private Handler mainHandler;
    private WeakReference<Context> contextRef;

    public RtcEngineManager(@NonNull Context context){
        getClass().getName();
        // Only the application context is kept, and weakly, so an activity passed in is not
        // retained here.
        contextRef=new WeakReference<>(context.getApplicationContext());
        mainHandler=new Handler(Looper.getMainLooper());
        initEngine();
    }

    /**
     * It is synchronized with destroyEngine so creation and teardown cannot interleave. It does
     * nothing if a thread already exists, and if the context was collected it leaves engineThread
     * null.
     */
    private synchronized void initEngine() {
        if(engineThread==null){
            Context context=contextRef.get();
            if(context!=null){
                engineThread=new RtcEngineThread(context.getApplicationContext());
                engineThread.start();
                // The caller blocks until the thread's handler exists; otherwise the first
                // forwarded call could reach a null handler.
                engineThread.waitUntilReady();
            }
        }
    }

    /**
     * From another thread, shutdown only enqueues a quit message, so join is what waits for the
     * looper to stop and the engine to be destroyed.
     */
    private synchronized void destroyEngine(){
        if(engineThread!=null){
            engineThread.shutdown();
            try {
                engineThread.join();
            } catch (InterruptedException e) {
                // If interrupted, the wait is abandoned but the reference is still cleared, so the
                // thread may finish shutting down after this returns.
                e.printStackTrace();
            }
            engineThread=null;
        }
    }

    public final int switchCamera2() {
        // The engine is called on the caller's thread rather than through a message; -1 means
        // there is no thread or the engine is not created yet.
        return engineThread!=null&&engineThread.getRtcEngine()!=null?engineThread.getRtcEngine().switchCamera():-1;
    }

    // viewType 0 sets up the local video, VideoTypes.REMOTE a remote one
    public final SurfaceView createVideoView(int uid,int viewType){
        // Returns null when the context is gone or no engine thread exists. When called off the
        // engine thread, the view is returned before the queued message binds it to the engine.
        SurfaceView surfaceView=null;
        Context context=contextRef.get();
        if(context!=null&engineThread!=null){
            surfaceView= RtcEngine.CreateRendererView(context.getApplicationContext());
            surfaceView.setBackgroundColor(Color.parseColor("#00000000"));
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
            if(viewType==0){
                // A local view made on this path has its audio stream muted and local video
                // enabled; use createLocalView to choose both.
                engineThread.setupLocalVideo(new VideoCanvas(surfaceView,2,uid),false,true);
            }else if(viewType==VideoTypes.REMOTE) {
                engineThread.setupRemoteVideo(new VideoCanvas(surfaceView,2,uid));
            }else{
                // The exception is thrown only when the engine thread exists, after the renderer
                // view has already been created.
                throw new RuntimeException("video type is illegal");
            }
        }
        return surfaceView;
    }

    public final SurfaceView createLocalView(int uid,boolean enableAudio,boolean enableVideo){
        SurfaceView surfaceView=null;
        Context context=contextRef.get();
        if(context != null & engineThread != null){
            surfaceView = RtcEngine.CreateRendererView(context.getApplicationContext());
            surfaceView.setBackgroundColor(Color.parseColor("#00000000"));
            surfaceView.setZOrderOnTop(true);
            surfaceView.setZOrderMediaOverlay(true);
            // With enableAudio false the local audio stream is muted; enableVideo switches local
            // video on or off.
            engineThread.setupLocalVideo(new VideoCanvas(surfaceView,2,uid),enableAudio,enableVideo);
        }
        return surfaceView;
    }

    public final void setClientRole(int clientRole){
        if (engineThread != null) {
            engineThread.setClientRole(clientRole);
        }
    }

    /**
     * A null argument clears the current reference in place, so the callbacks find a null target
     * and skip; a non-null listener replaces the reference.
     */
    public final void setListener(ZalrerexEventListener eventListener){
        if(eventListener==null){
            if(this.listenerRef!=null){
                this.listenerRef.clear();
            }
        }else {
            this.listenerRef=new WeakReference<>(eventListener);
        }
    }


    /**
     * The configuration is stored without a message and takes effect at the next setClientRole,
     * which applies it before the role.
     */
    public final void setEncoderConfiguration(VideoEncoderConfiguration encoderConfiguration){
        if(engineThread!=null &&encoderConfiguration!=null){
            engineThread.setEncoderConfiguration(encoderConfiguration);
        }
    }

    public final void joinChannel(String token,String channelID,int uid){
        if(engineThread!=null){
            engineThread.joinChannel(token,channelID,uid);
        }
    }

    /**
     * Registers this object as the engine's event handler. Creation is queued on the engine
     * thread, so commands sent after this call run against the new engine.
     */
    public final void prepareEngine(String appID,boolean enable){
        if(engineThread!=null){
            engineThread.getEngine(appID,this);
        }
    }

    public final void enableLocalVideo(boolean enable){
        if(engineThread!=null){
            engineThread.enableLocalVideo(enable);
        }
    }

    public final void leaveChannel(){
        if(engineThread!=null){
            engineThread.leaveChannel();
        }
    }

    public final void adjustPlaybackVolume(int volume) {
        if(engineThread!=null){
            engineThread.adjustPlaybackVolume(volume);
        }
    }

    public final void muteLocalAudio(boolean enable) {
        if(engineThread!=null){
            engineThread.muteLocalAudio(enable);
        }
    }

    public final void release(){
        // Pending main-thread tasks are dropped first so none fire during or after teardown;
        // destroyEngine then blocks until the engine thread exits.
        mainHandler.removeCallbacksAndMessages(null);
        destroyEngine();
    }

    public final void setWebSdkInteroperability(boolean enable) {
        if(engineThread!=null){
            engineThread.setWebSdkInteroperability(enable);
        }
    }



    @Override
    public final void onConnectionInterrupted() {
        // Unlike the posted callbacks, this one and onError reach the listener on whichever thread
        // delivered them.
        if(listenerRef != null && listenerRef.get()!=null){
            listenerRef.get().onConnectionInterrupted();
        }
    }

    @Override
    public final void onConnectionLost() {
        if(listenerRef != null && listenerRef.get()!=null){
            listenerRef.get();
        }
    }

    @Override
    public final void onError(int err) {
        if(listenerRef != null && listenerRef.get()!=null){
            listenerRef.get().onError(err);
        }
    }

    @Override
    public final void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        // This callback is not handled inline: it posts a task holding this manager to the main
        // looper.
        mainHandler.post(new FirstLocalVideoFrameTask(this));
    }

    @Override
    public final void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        Log.i("onFirstRemoteVideo", "" + uid);
        mainHandler.post(new FirstRemoteVideoTask(this, uid));
    }

    @Override
    public final void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        mainHandler.post(new JoinChannelSuccessTask(this, channel, uid, elapsed));
    }

    @Override
    public final void onLeaveChannel(RtcStats stats) {
    }

    @Override
    public final void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        // Only uid and rxQuality go into the task; txQuality is not passed on.
        mainHandler.post(new NetworkQualityTask(this, uid, rxQuality));
    }

    @Override
    public final void onRejoinChannelSuccess(String channel, int uid, int elapsed) {

        if(this.listenerRef !=null&&this.listenerRef.get()!=null){
            this.listenerRef.get().onRejoinChannelSuccess();
        }
    }

    @Override
    public final void onRtcStats(RtcStats stats) {

    }

    @Override
    public final void onUserJoined(int uid, int elapsed) {
        mainHandler.post(new UserJoinedTask(this, uid, elapsed));
    }

    @Override
    public final void onUserMuteAudio(int uid, boolean muted) {
        super.onUserMuteAudio(uid, muted);
        if (listenerRef != null && listenerRef.get()!=null){
            listenerRef.get();
        }
    }

    @Override
    public final void onUserMuteVideo(int uid, boolean muted) {
        if (listenerRef != null && listenerRef.get()!=null){
            listenerRef.get();
        }
    }

    @Override
    public final void onUserOffline(int uid, int reason) {
        mainHandler.post(new UserOfflineTask(this, uid, reason));
    }

    @Override
    public final void onWarning(int warn) {
    }

}
