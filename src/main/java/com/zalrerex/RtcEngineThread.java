/*
 * Owns the RTC engine on a dedicated looper thread. run installs the looper and a MessageHandler
 * and then sets ready, which other threads wait for before sending anything. Off the engine
 * thread, the command methods pack their arguments into a Message with a fixed what code;
 * MessageHandler unpacks it and calls the same method again on the engine thread, where the engine
 * call is made. Commands that run before the engine exists, or arrive after shutdown, have no
 * effect.
 */
package com.zalrerex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import com.zalrerex.whiteboard.presenter.watch.ImageLoader;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

// Runs the RTC engine on its own looper; calls from other threads are forwarded as messages.
public final class RtcEngineThread extends Thread {
    final Context context;
    /**
     * Null until the creation task queued by getEngine has run, and null again after shutdown.
     */
    RtcEngine rtcEngine;
    /**
     * Applied on each setClientRole; that method fills in a default when none was set.
     */
    private VideoEncoderConfiguration encoderConfig;
    /**
     * Set by run once the handler exists and cleared by shutdown; waitUntilReady polls it.
     */
    private boolean ready;
    private MessageHandler messageHandler;
    private ImageLoader imageLoader;

    public RtcEngineThread(Context context){
        this.context=context;
        imageLoader = new ImageLoader();
    }

    /**
     * Queues creation on the engine thread and returns the current field. On the first call this
     * is still null because the task has not run, so callers should read getRtcEngine later.
     * messageHandler must already exist, so run must have started.
     */
    public final RtcEngine getEngine(String appID,IRtcEngineEventHandler eventHandler){
        if(rtcEngine==null){
            messageHandler.post(new CreateEngineTask(this,appID,eventHandler));
        }
        return rtcEngine;
    }

    public final void waitUntilReady() {

        // Polls every 20 ms with no timeout, so if run never executes the caller keeps waiting.
        while (!ready) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public final void setClientRole(int role) {
        // Off the engine thread the role is boxed into an Object[] under code 8210; MessageHandler
        // unboxes it and calls this method again, which then takes the engine branch.
        if(Thread.currentThread()!=this){
            Message msg=new Message();
            msg.what=8210;
            msg.obj= new Object[]{role};
            messageHandler.sendMessage(msg);
        }else {
            if(rtcEngine!=null){
                if(encoderConfig==null){
                    // When setEncoderConfiguration was never called, this default of 320x240 at 15
                    // fps with adaptive orientation is used.
                    encoderConfig=new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_320x240, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE);
                }
                // The configuration is applied again before every role change, so a value stored
                // through setEncoderConfiguration takes effect here.
                rtcEngine.setVideoEncoderConfiguration(encoderConfig);
                rtcEngine.setClientRole(role);
            }
        }
    }


    public final void setupRemoteVideo(VideoCanvas canvas) {
        if(Thread.currentThread()!=this){
            Message msg=new Message();
            msg.what=8224;
            msg.obj= canvas;
            messageHandler.sendMessage(msg);
        }else {
            if(rtcEngine!=null){
                rtcEngine.setupRemoteVideo(canvas);
            }
        }
    }

    public final void setupLocalVideo(VideoCanvas canvas, boolean enableAudio, boolean preview) {
        if(Thread.currentThread()!=this){
            Message msg=new Message();
            msg.what = 8216;
            // The booleans are boxed with the canvas in this order, and case 8216 casts them back
            // by index.
            msg.obj = new Object[]{canvas, enableAudio, preview};
            messageHandler.sendMessage(msg);
        }else {
            if(rtcEngine!=null){
                rtcEngine.setupLocalVideo(canvas);
                // enableAudio is inverted because the engine call mutes: true here unmutes the
                // local stream.
                rtcEngine.muteLocalAudioStream(!enableAudio);
                rtcEngine.enableLocalVideo(preview);
            }
        }
    }

    public final void setEncoderConfiguration(VideoEncoderConfiguration encoderConfiguration) {
        // A plain field write on the caller's thread with no message; setClientRole reads it later
        // on the engine thread.
        encoderConfig=encoderConfiguration;
    }

    public final void joinChannel(String key, String channel, int uid) {
        if(Thread.currentThread()!=this){
            Message msg=new Message();
            msg.what=8208;
            // Key and channel travel as a String[] and uid in arg1, so the int needs no boxing.
            msg.obj= new String[]{key, channel};
            msg.arg1 = uid;
            messageHandler.sendMessage(msg);
        }else {
            if (rtcEngine != null) {
                rtcEngine.joinChannel(key, channel, "", uid);
            }
        }
    }

    public final void setWebSdkInteroperability(boolean isChecked) {
        if(Thread.currentThread()!=this){
            Message msg=new Message();
            msg.what=8214;
            msg.obj= isChecked;
            messageHandler.sendMessage(msg);
        }else {
            if(rtcEngine!=null){
                rtcEngine.enableWebSdkInteroperability(isChecked);
            }
        }
    }

    public final void togglePreview(boolean preview, SurfaceView local, int uid) {
        if (Thread.currentThread() != this)
        {
            Message msg = new Message();
            msg.what = 8212;
            // preview, view and uid are boxed in this order and unpacked by index in case 8212.
            msg.obj = new Object[] { preview, local, uid };
            messageHandler.sendMessage(msg);
        }
        else
        {
            if (rtcEngine != null)
            {
                if (preview) {
                    // The view is bound before preview starts so the preview frames have a target.
                    rtcEngine.setupLocalVideo(new VideoCanvas(local, 1, uid));
                    rtcEngine.startPreview();
                }
                else
                {
                    rtcEngine.stopPreview();
                }
            }
        }
    }



    public final void leaveChannel() {
        if(Thread.currentThread()!=this){
            Message msg=new Message();
            msg.what=8209;
            messageHandler.sendMessage(msg);
        }else {
            if(rtcEngine!=null){
                rtcEngine.leaveChannel();
            }
        }
    }

    public final void adjustPlaybackVolume(final int volume) {
        if (Thread.currentThread() != this) {
            // Unlike the other commands, this one uses a pooled Message; the volume rides in arg1.
            final Message obtain = Message.obtain();
            obtain.what = 8232;
            obtain.arg1 = volume;
            messageHandler.sendMessage(obtain);
        } else if (rtcEngine != null) {
            rtcEngine.adjustPlaybackSignalVolume(volume);
        }
    }

    public final void enableLocalVideo(boolean isChecked) {
        if(Thread.currentThread()!=this){
            Message msg=new Message();
            msg.what=8226;
            msg.obj= isChecked;
            messageHandler.sendMessage(msg);
        }else {
            if(rtcEngine!=null){
                rtcEngine.enableLocalVideo(isChecked);
            }
        }
    }

    /**
     * An unsynchronized read that may return null before creation or after shutdown.
     */
    public final RtcEngine getRtcEngine() {
        return rtcEngine;
    }

    public final void muteLocalAudio(boolean isChecked) {
        if(Thread.currentThread()!=this){
            Message msg=new Message();
            msg.what=8228;
            msg.obj= isChecked;
            messageHandler.sendMessage(msg);
        }else {
            if(rtcEngine!=null){
                rtcEngine.muteLocalAudioStream(isChecked);
            }
        }
    }

    public final void shutdown() {
        if(Thread.currentThread()!=this){
            // Code 4112 is routed back here on the engine thread, so teardown runs on the thread
            // that owns the engine.
            messageHandler.sendEmptyMessage(4112);
        }else {
            ready=false;
            // quit lets the current message finish and then ends Looper.loop, so run returns and
            // the thread ends, which releases the join in RtcEngineManager.
            Looper.myLooper().quit();
            // Drops queued commands and unlinks the owner, so any message still delivered is
            // ignored.
            messageHandler.detach();
            if(rtcEngine!=null){
                RtcEngine.destroy();
                rtcEngine=null;
            }
            RtcEngine.destroy();
        }

    }

    @Override
    public final void run() {
        // The looper must be prepared first, because MessageHandler uses the no-argument Handler
        // constructor, which binds to the current thread's looper.
        Looper.prepare();
        messageHandler=new MessageHandler(this);
        // ready is set only after messageHandler is assigned, so waitUntilReady returns once the
        // handler has been created.
        ready=true;
        Looper.loop();
    }

    /**
     * Calling back into the owner works because the current thread is now the engine thread, so
     * each method takes its engine branch instead of sending a message again.
     */
    static final class MessageHandler extends Handler{
        private RtcEngineThread owner;

        MessageHandler(RtcEngineThread rtcEngineThread){
            owner=rtcEngineThread;
        }

        public final void detach() {
            this.removeCallbacksAndMessages(null);
            owner=null;
        }

        @Override
        public final void handleMessage(Message msg) {
            // owner is null after detach, so late messages are skipped; codes not listed fall
            // through the switch and do nothing.
            if(owner!=null){
                switch (msg.what){
                    case 4112:
                    {
                        this.owner.shutdown();
                        break;
                    }
                    case 8208:
                    {
                        // Each case casts msg.obj to the layout its sender packed, so a code and
                        // its payload shape must be changed together.
                        String[] obj = (String[]) msg.obj;
                        this.owner.joinChannel(obj[0], obj[1], msg.arg1);
                        break;
                    }
                    case 8209:
                    {
                        this.owner.leaveChannel();
                        break;
                    }
                    case 8210:
                    {
                        Object[] roleObj = (Object[]) msg.obj;

                        this.owner.setClientRole((int)roleObj[0]);
                        break;
                    }
                    case 8212:
                    {
                        Object[] previewObj = (Object[]) msg.obj;
                        this.owner.togglePreview((boolean)previewObj[0], (SurfaceView)previewObj[1],(int)previewObj[2]);
                        break;
                    }
                    case 8214:
                    {
                        boolean viewObj = (boolean) msg.obj;
                        this.owner.setWebSdkInteroperability(viewObj);
                        break;
                    }
                    case 8216:
                    {
                        Object[] muteObj = (Object[]) msg.obj;

                        this.owner.setupLocalVideo((VideoCanvas)muteObj[0],(boolean) muteObj[1],(boolean) muteObj[2]);
                        break;
                    }
                    case 8224:
                    {
                        VideoCanvas remoteCanvas = (VideoCanvas) msg.obj;
                        this.owner.setupRemoteVideo(remoteCanvas);
                        break;
                    }
                    case 8226:
                    {
                        boolean mute = (boolean) msg.obj;
                        owner.enableLocalVideo(mute);
                        break;
                    }
                    case 8228:
                    {
                        boolean mute=(boolean) msg.obj;
                        this.owner.muteLocalAudio(mute);
                        break;
                    }
                    case 8232:
                        // The volume comes from arg1, matching adjustPlaybackVolume; msg.obj is
                        // not used for this code.
                        owner.adjustPlaybackVolume(msg.arg1);
                        break;
                }
            }
        }
    }
}
