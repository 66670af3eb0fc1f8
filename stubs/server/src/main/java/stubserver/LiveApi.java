package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.flat;
import static stubserver.StubServer.ok;

/**
 * Live rooms: the access token that opens a room (GetLiveDetail, flat reply), whether a course is
 * bought (GetCoursePayStatus), and what the live vendor SDK's own server would answer, which can't
 * be had: a room's live status and member count for a token (live/RoomStatus, asked by the
 * com.zalrerex.sdk.HtSdk stand-in) and the stage commands (live/RtcCommand, asked by the
 * com.zalrerex.sdk.http.HttpHelper stand-in, replying {code, msg} as that SDK reads it).
 * <p>
 * A room is one of the seeded "lives" or a live lesson of a class. Its members are the users who
 * took a token for it.
 */
class LiveApi {
    static final int NOT_LOGGED_IN = 2;
    static final int BAD_PARAMETERS = 51;

    private final Data data;
    /** token -> room id */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, Set<Long>> members = new ConcurrentHashMap<>();

    LiveApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("GetLiveDetail", this::token);
        routes.put("GetCoursePayStatus", this::payStatus);
        routes.put("live/RoomStatus", this::roomStatus);
        routes.put("live/RtcCommand", this::rtcCommand);
    }

    private Object token(StubServer.Req req) {
        if (req.uid() == 0) {
            return flat(NOT_LOGGED_IN, "请先登录");
        }
        String roomId = req.str("roomId");
        JsonObject room = room(roomId);
        if (room == null) {
            return flat(BAD_PARAMETERS, "直播间不存在");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, roomId);
        members.computeIfAbsent(roomId, k -> ConcurrentHashMap.newKeySet()).add(req.uid());
        JsonObject teacher = new JsonObject();
        teacher.add("nickname", room.get("teacher"));
        JsonObject o = flat(0, "成功");
        o.addProperty("token", token);
        o.add("teacher", teacher);
        return o;
    }

    /** data 1 when the user bought the class (courseId), else 0. */
    private Object payStatus(StubServer.Req req) {
        return ok(data.boughtClass(req.uid(), req.num("courseId", 0)) != null ? 1 : 0);
    }

    private Object roomStatus(StubServer.Req req) {
        String roomId = tokens.get(String.valueOf(req.str("token")));
        if (roomId == null) {
            return flat(BAD_PARAMETERS, "token 无效");
        }
        JsonObject o = flat(0, "成功");
        o.addProperty("liveStatus", liveStatus(room(roomId)));
        o.addProperty("members", members.get(roomId).size());
        return o;
    }

    /** Stage and media commands are taken only while the token's room is live. */
    private Object rtcCommand(StubServer.Req req) {
        String roomId = tokens.get(String.valueOf(req.str("token")));
        JsonObject o = new JsonObject();
        if (roomId == null) {
            o.addProperty("code", "1");
            o.addProperty("msg", "token 无效");
        } else if (!"start".equals(liveStatus(room(roomId)))) {
            o.addProperty("code", "1");
            o.addProperty("msg", "直播未开始");
        } else {
            o.addProperty("code", "0");
            o.addProperty("msg", req.str("effect"));
        }
        return o;
    }

    /** "wait" before the start, "stop" from the end on, "start" between. */
    static String liveStatus(JsonObject room) {
        long now = System.currentTimeMillis() / 1000;
        if (now < room.get("starttime").getAsLong()) {
            return "wait";
        }
        return now < room.get("endtime").getAsLong() ? "start" : "stop";
    }

    /**
     * The room's teacher and times: a home live, or a class's live lesson (its teacher is the first
     * of the class's goods); null for an unknown room.
     */
    JsonObject room(String roomId) {
        if (roomId == null) {
            return null;
        }
        JsonObject live = data.first("lives", "liveroom", roomId);
        if (live != null) {
            JsonObject room = Data.pick(live, "starttime", "endtime");
            room.add("teacher", live.get("teacherName"));
            return room;
        }
        for (JsonElement c : data.array("classes")) {
            for (JsonElement chapter : c.getAsJsonObject().getAsJsonArray("chapter")) {
                for (JsonElement l : chapter.getAsJsonObject().getAsJsonArray("courses")) {
                    JsonObject lesson = l.getAsJsonObject();
                    if (lesson.has("liveroom") && roomId.equals(lesson.get("liveroom").getAsString())) {
                        JsonObject room = Data.pick(lesson, "starttime", "endtime");
                        JsonObject goods = data.first("goods", "id", c.getAsJsonObject().get("goodid").getAsInt());
                        JsonArray teachers = goods == null ? null : goods.getAsJsonArray("teachers");
                        if (teachers != null && teachers.size() > 0) {
                            room.add("teacher", teachers.get(0).getAsJsonObject().get("nickname"));
                        }
                        return room;
                    }
                }
            }
        }
        return null;
    }
}
