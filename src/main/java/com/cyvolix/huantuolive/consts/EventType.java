package com.cyvolix.huantuolive.consts;

/**
 * 描述：大房间事件类型
 */
public class EventType {
    /**
     * 插入聊天消息
     */
    public final static int INSERTCHAT = 2131034112;

    /**
     * 添加弹幕消息
     */
    public final static int ADDDANMAKU = 2131034113;

    /**
     * 显示标题栏
     */
    public final static int SHOWTITLEBAR = 2131034114;

    /**
     * 查看投票详细
     */
    public final static int LOOKOVERVOTES = 2131034115;

    /**
     * 查看投票结果
     */
    public final static int LOOKOVERVOTERESULTS = 2131034116;

    /**
     * 网络状态改变
     */
    public final static int NETWORK_STATE_CHANGE = 2131034117;
    
    /**
     * 小房间弹框用户颜色改变
     */
    public final static int SMALL_ROOM_POP_COLOR = 2131034118;
    
    /**
     * 小房间弹框用户名称变化
     */
    public final static int SMALL_ROOM_POP_CMD = 2131034119;

    /**
     * 小房间弹框背景色改变
     */
    public final static int SMALL_ROOM_POP_STROKE = 2131034120;

}
