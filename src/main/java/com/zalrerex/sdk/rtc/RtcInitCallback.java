/*
 * Finishes RTC start-up once RtcModel has fetched the room's RTC data. On failure it reports the
 * code through the manager's error listener. On success it marks the engine ready, configures it,
 * optionally brings the given user on stage, and joins the channel with local audio muted. It then
 * drains the users queued in pendingUsers while the engine was not ready, creating their views and
 * notifying the member listener again.
 */
package com.zalrerex.sdk.rtc;

import android.view.SurfaceView;

import com.zalrerex.sdk.log.ZalreRexLogger;
import com.zalrerex.sdk.model.RtcModel;
import com.zalrerex.sdk.rtc.entity.RtcEntity;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.utils.VideoEncoderTransferUtils;

/**
 * @description: rtc初始化回调
 */
final class RtcInitCallback implements RtcModel.OnRtcInitCallback{
    private RtcManager manager;
    private RtcUserEntity entity;

    RtcInitCallback(RtcManager manager, RtcUserEntity entity) {
        this.manager = manager;
        this.entity = entity;
    }

    @Override
    public void onInitFail(int code, String msg) {
        ZalreRexLogger.i("rtc初始化失败,code="+code+",msg="+msg);
        // The message is prefixed with "rtc:" before it reaches the error listener.
        if (manager.errorListener != null) {
            manager.errorListener.onError(code, "rtc:" + msg);
        }
    }

    @Override
    public void onInitSuccess(RtcEntity rtcEntity) {
        if (rtcEntity != null && manager.rtcEngine != null) {
            // This is set before any bringUp call below, so those calls create real views instead
            // of queuing the user again.
            manager.engineReady = true;
            ZalreRexLogger.i("rtc初始化成功");
            //准备rtc引擎
            manager.rtcEngine.prepareEngine(rtcEntity.getAppID(), manager.mirror);
            //设置视频配置
            manager.rtcEngine.setEncoderConfiguration(VideoEncoderTransferUtils.transferVideoEncoder(manager.videoProfile));
            //设置客户端角色
            manager.rtcEngine.setClientRole(entity == null ? 2 : 1);
            // When a user was given, the client role was set to 1 above; with no user it is 2, and
            // no stage view is created.
            if (entity != null) {
                SurfaceView surfaceView = manager.bringUp(entity.isMe(), entity);
                if (manager.memberListener != null) {
                    manager.memberListener.onUp(entity, surfaceView);
                }
            }
            manager.rtcEngine.muteLocalAudio(true);
            // Integer.parseInt throws NumberFormatException if the xid from RtcEntity is not
            // numeric, and the pending users are then not drained.
            manager.rtcEngine.joinChannel(rtcEntity.getChannelKey(),rtcEntity.getChannel(), Integer.parseInt(rtcEntity.getXid()));
            if(manager.pendingUsers == null ||manager.pendingUsers.isEmpty()) return;
            //创建所有pending list中的SurfaceView
            int count = manager.pendingUsers.size();
            // The count is taken once, so the loop polls at most the users that were queued before
            // it started.
            for(int i = 0;i<count;i++){
                RtcUserEntity user = manager.pendingUsers.poll();
                if(user == null) continue;
                // For a remote user, bringUp creates a view only when the cache reports the user
                // as up; otherwise onUp receives null.
                SurfaceView sfv = manager.bringUp(user.isMe(),user);
                if (manager.memberListener != null) {

                    manager.memberListener.onUp(user, sfv);
                }
            }
        }else{
            // This branch is also reached when the engine was released before the init data came
            // back, for example after stopDesktop set rtcEngine to null.
            if(manager.errorListener != null){
                manager.errorListener.onError(10010,"rtc:rtcEngineHandler:值为空");
            }
        }
    }
}
