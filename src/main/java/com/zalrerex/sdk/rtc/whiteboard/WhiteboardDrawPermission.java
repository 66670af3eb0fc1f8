/*
 * Tracks whether the local user may draw on the whiteboard from power-change events and pushes
 * that flag to the WhiteboardPresenterImpl. For draw events it also updates the user's draw power
 * through RtcController.getUserEntity and reports enable or disable for that user to the
 * OnWhiteboardPowerListener.
 */
package com.zalrerex.sdk.rtc.whiteboard;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.presenter.WhiteboardPresenterImpl;
import com.zalrerex.sdk.rtc.RtcEventDispatcher;
import com.zalrerex.sdk.rtc.RtcController;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;
import com.zalrerex.sdk.rtc.interfaces.OnWhiteboardPowerListener;

public final class WhiteboardDrawPermission implements RtcEventDispatcher.PowerListener{
    private boolean drawEnabled;
    private RtcController rtcController;
    private WhiteboardPresenterImpl whiteboardPresenter;
    private OnWhiteboardPowerListener powerListener;

    public WhiteboardDrawPermission(RtcController rtcController, WhiteboardPresenterImpl whiteboardPresenter, OnWhiteboardPowerListener listener) {
        this.rtcController = rtcController;
        this.whiteboardPresenter = whiteboardPresenter;
        this.powerListener = listener;
    }

    @Override
    public void onPowerChanged(int userId, int power, boolean isDraw) {
        //更新画笔权限状态
        if(isDraw){
            // When the event names the local user, the flag follows power == 1; an event naming
            // any other user clears it, so a grant to someone else revokes local drawing.
            if(MtConfig.xid.equals(String.valueOf(userId))){
                drawEnabled = power == 1;
            }else{
                if(drawEnabled){
                    drawEnabled = false;
                }
            }

            if(whiteboardPresenter != null)
                whiteboardPresenter.setIsDraw(drawEnabled);

            if(rtcController != null){
                final RtcUserEntity entity = rtcController.getUserEntity(userId, power);
                if(entity != null && powerListener != null){
                    if(power == 1){
                        powerListener.onDrawEnable(entity);
                    }else{
                        powerListener.onDrawDisable(entity);
                    }
                }
            }
        }else{
            // Non-draw events switch drawing off in the presenter but leave drawEnabled unchanged.
            if(whiteboardPresenter != null)
                whiteboardPresenter.setIsDraw(false);
        }
    }
}
