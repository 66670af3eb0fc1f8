package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.envelope;
import static stubserver.StubServer.ok;

/**
 * A user's push messages (seed key "messages": id, uid, jumpType, jumpValue, msgTitle, msgDesc,
 * addTime, read): the paged list, which marks the messages it returns read; deleting one, or all
 * when no pushId is given; and the unread count.
 */
class MessageApi {
    private final Data data;

    MessageApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("push/GetPushList", this::list);
        routes.put("push/DelPush", this::delete);
        routes.put("push/GetPushCount", this::count);
    }

    /** The user's messages, newest first. */
    private List<JsonObject> of(long uid) {
        List<JsonObject> mine = data.where("messages", "uid", uid);
        mine.sort((a, b) -> Long.compare(b.get("addTime").getAsLong(), a.get("addTime").getAsLong()));
        return mine;
    }

    private synchronized Object list(StubServer.Req req) {
        List<JsonObject> mine = of(req.uid());
        JsonArray page = new JsonArray();
        for (JsonObject m : req.page(mine, 10)) {
            m.addProperty("read", true);
            page.add(Data.pick(m, "id", "jumpType", "jumpValue", "msgTitle", "msgDesc", "addTime"));
        }
        return ok(HomeApi.map("pushList", page));
    }

    private synchronized Object delete(StubServer.Req req) {
        long uid = req.uid();
        String pushId = req.str("pushId");
        int removed = 0;
        for (Iterator<JsonElement> it = data.array("messages").iterator(); it.hasNext(); ) {
            JsonObject m = it.next().getAsJsonObject();
            if (m.get("uid").getAsLong() == uid && (pushId == null || m.get("id").getAsString().equals(pushId))) {
                it.remove();
                removed++;
            }
        }
        if (pushId != null && removed == 0) {
            return envelope(1, "消息不存在", null);
        }
        return ok(null);
    }

    private synchronized Object count(StubServer.Req req) {
        int unread = 0;
        for (JsonObject m : of(req.uid())) {
            if (!m.get("read").getAsBoolean()) {
                unread++;
            }
        }
        return ok(unread);
    }
}
