/*
 * Routes named RTC signalling events and their JSON payloads to up to four registered listeners:
 * power, status, member and media. For each event, isMe is set first by comparing the payload's
 * xid with MtConfig.xid. A switch on the event name then picks the listener call, and empty or
 * unknown names are ignored. The stop event, and the local user's down and kick events, also send
 * a power-revoked notice through notifyStopped. The setters replace the listeners and reset clears
 * them, so an unset listener simply misses its events.
 */
package com.zalrerex.sdk.rtc;

import android.text.TextUtils;

import com.zalrerex.sdk.config.MtConfig;
import com.zalrerex.sdk.rtc.entity.RtcUserEntity;

import org.json.JSONObject;

/**
 * @description: 事件分发器
 */
public final class RtcEventDispatcher {
    private PowerListener powerListener;
    private StatusListener statusListener;
    private MemberListener memberListener;
    private MediaListener mediaListener;

    /**
     * Sends onPowerChanged(-1, 2, false), meaning xid -1 and job 2 with isEnable false. It is used
     * for rtc:stop and for the local user's rtc:down and rtc:kick.
     */
    private void notifyStopped() {
        if (powerListener != null) {
            powerListener.onPowerChanged(-1, 2, false);
        }
    }

    /**
     * Drops every listener reference, so later events reach only listeners that are set again.
     */
    public final void reset() {
        this.powerListener = null;
        this.statusListener = null;
        this.memberListener = null;
        this.mediaListener = null;
    }

    public final void setPowerListener(PowerListener listener) {
        this.powerListener = listener;
    }

    public final void setMemberListener(MemberListener listener) {
        this.memberListener = listener;
    }

    public final void setStatusListener(StatusListener listener) {
        this.statusListener = listener;
    }

    public final void setMediaListener(MediaListener listener) {
        this.mediaListener = listener;
    }

    public final void dispatchEvent(String event, JSONObject data) {
        if (TextUtils.isEmpty(event)) {
            return;
        }

        String xid;
        boolean isMe = false;
        // Here xid is read as a string and assigned inside the condition. A missing or empty xid
        // leaves isMe false.
        if (data != null && !TextUtils.isEmpty(xid = data.optString("xid"))) {
            isMe = MtConfig.xid.equals(xid);
        }

        switch (event) {
            case "rtc:start":
                if (statusListener != null) statusListener.onOpen();
                break;
            case "rtc:stop":
                notifyStopped();

                if (statusListener != null) statusListener.onClose();
                break;
            case "rtc:up":
                if (data != null) {
                    RtcUserEntity user = RtcUserEntity.parseData(data.toString());
                    if (memberListener != null) {
                        memberListener.onUp(isMe, user);
                    }
                }
                break;
            case "rtc:down":
                // For the local user this returns before the member listener is called, so onDown
                // is only called from here with isMe false.
                if (isMe) {
                    notifyStopped();
                    return;
                }

                if (memberListener != null && data != null) {
                    RtcUserEntity user = RtcUserEntity.parseData(data.toString());
                    memberListener.onDown(isMe, user);
                }
                break;
            case "rtc:kick":
                // Unlike rtc:down, a kick of the local user both sends the power notice and
                // reaches onKick with isMe true.
                if (isMe) {
                    notifyStopped();
                }

                if (memberListener != null && data != null) {
                    RtcUserEntity user = RtcUserEntity.parseData(data.toString());
                    memberListener.onKick(isMe, user);
                }
                break;
            case "rtc:power":
                if (data != null) {
                    // Here xid is read as an int with a default of -1, unlike the string
                    // comparison used for isMe.
                    int targetXid = data.optInt("xid", -1);
                    int job = data.optInt("job", -1);
                    if (powerListener != null) {
                        powerListener.onPowerChanged(targetXid, job, true);
                    }
                }
                break;
            case "rtc:media":
                if (mediaListener != null && data != null) {
                    int job = data.optInt("job", -1);
                    int targetXid = data.optInt("xid", -1);
                    int status = data.optInt("status", 0);

                    // Media events for the local user with status 10 or 11 stop here. These are
                    // the two values RtcManager.setLocalVideo and setLocalAudio store for off and
                    // on.
                    if (isMe && (status == 10 || status == 11)) {
                        return;
                    }

                    // job picks the callback: 1 goes to video, 2 to desktop, 3 to audio and 4 to
                    // screen, and other values are ignored. For example,
                    // {"job":3,"xid":7,"status":1} from another user calls onAudioChanged(7,
                    // false, 1).
                    switch (job) {
                        case 1:
                            mediaListener.onVideoChanged(targetXid, isMe, status);
                            break;

                        case 2:
                            mediaListener.onDesktopChanged(targetXid, isMe, status);
                            break;

                        case 3:
                            mediaListener.onAudioChanged(targetXid, isMe, status);
                            break;

                        case 4:
                            mediaListener.onScreenChanged(targetXid, isMe, status);
                            break;

                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives rtc:power events with isEnable true, and the revocation notice from notifyStopped
     * with false.
     */
    public interface PowerListener {
        void onPowerChanged(int xid, int job, boolean isEnable);
    }

    public interface MemberListener {
        void onUp(boolean isMe, RtcUserEntity entity);

        void onDown(boolean isMe, RtcUserEntity entity);

        void onKick(boolean isMe, RtcUserEntity entity);
    }

    public interface StatusListener {
        void onOpen();

        void onClose();
    }

    public interface MediaListener {
        void onVideoChanged(int xid, boolean isMe, int status);

        void onDesktopChanged(int xid, boolean isMe, int status);

        void onAudioChanged(int xid, boolean isMe, int status);

        void onScreenChanged(int xid, boolean isMe, int status);
    }
}
