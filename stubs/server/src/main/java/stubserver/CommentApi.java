/*
 * Serves the comment routes from the shared Data seed. A course's comments are listed newest first
 * by createdTime, 10 per page, each a copy carrying its reply count and its first three replies. A
 * comment's replies are listed in stored order. New comments, replies and like counts are added
 * straight to the in-memory arrays. Every handler is synchronized on this instance, so a new
 * commentId (one more than the largest so far, at least 1) is chosen and appended in one step.
 * Posting and replying need a seeded user id, non-blank content and an existing course or comment;
 * otherwise they answer code 1 with a message. Paged replies give the count before paging as
 * page.totalItem.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import static stubserver.StubServer.envelope;

/**
 * Comments on a course and their replies (seed keys "courseComments": commentId, courseId,
 * lessonId, userId, userName, title, type, content, location, createdTime, hitNum; and
 * "commentReplies": commentId, userId, userName, atUserId, atUserName, content, location,
 * createdTime). Lists are newest comment first, replies oldest first; posting, replying and liking
 * change them in memory. Times are epoch seconds.
 */
class CommentApi {
    private final Data data;

    CommentApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("comment/GetCommentList", this::list);
        routes.put("comment/AddComment", this::add);
        routes.put("comment/GetReplyCommentList", this::replies);
        routes.put("comment/ReplyComment", this::reply);
        routes.put("comment/ViewComment", this::like);
    }

    /** One page of a course's comments, each with its reply count and its first three replies. */
    private synchronized Object list(StubServer.Req req) {
        List<JsonObject> all = data.where("courseComments", "courseId", req.num("courseId", 0));
        all.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
        JsonArray page = new JsonArray();
        for (JsonObject c : req.page(all, 10)) {
            JsonObject out = c.deepCopy();
            List<JsonObject> replies = data.where("commentReplies", "commentId", c.get("commentId").getAsInt());
            out.addProperty("postNum", replies.size());
            JsonArray first = new JsonArray();
            for (JsonObject r : replies.subList(0, Math.min(3, replies.size()))) {
                first.add(Data.pick(r, "userName", "content"));
            }
            out.add("replyComments", first);
            page.add(out);
        }
        return paged("courseComments", page, all.size());
    }

    private synchronized Object add(StubServer.Req req) {
        String user = userName(req.num("userId", 0));
        String content = req.str("content");
        if (user == null) {
            return envelope(1, "请先登录", null);
        }
        if (content == null || content.trim().isEmpty()) {
            return envelope(1, "评论内容不能为空", null);
        }
        if (data.first("classes", "id", req.num("courseId", 0)) == null) {
            return envelope(1, "课程不存在", null);
        }
        JsonObject c = new JsonObject();
        long id = 1;
        for (JsonElement o : data.array("courseComments")) {
            id = Math.max(id, o.getAsJsonObject().get("commentId").getAsLong() + 1);
        }
        c.addProperty("commentId", id);
        c.addProperty("courseId", req.num("courseId", 0));
        c.addProperty("lessonId", req.num("lessonId", 0));
        c.addProperty("userId", req.num("userId", 0));
        c.addProperty("userName", user);
        c.addProperty("title", "");
        c.addProperty("type", 0);
        c.addProperty("content", content);
        c.addProperty("location", req.str("location") == null ? "" : req.str("location"));
        c.addProperty("createdTime", String.valueOf(System.currentTimeMillis() / 1000));
        c.addProperty("hitNum", 0);
        data.array("courseComments").add(c);
        return envelope(0, "评论成功", null);
    }

    private synchronized Object replies(StubServer.Req req) {
        List<JsonObject> all = data.where("commentReplies", "commentId", req.num("commentId", 0));
        JsonArray page = new JsonArray();
        for (JsonObject r : req.page(all, 10)) {
            page.add(Data.pick(r, "userId", "userName", "atUserId", "atUserName", "content", "location", "createdTime"));
        }
        return paged("replyComments", page, all.size());
    }

    private synchronized Object reply(StubServer.Req req) {
        String user = userName(req.num("userId", 0));
        String content = req.str("content");
        if (user == null) {
            return envelope(1, "请先登录", null);
        }
        if (content == null || content.trim().isEmpty()) {
            return envelope(1, "回复内容不能为空", null);
        }
        if (data.first("courseComments", "commentId", req.num("commentId", 0)) == null) {
            return envelope(1, "评论不存在", null);
        }
        JsonObject r = new JsonObject();
        r.addProperty("commentId", req.num("commentId", 0));
        r.addProperty("userId", req.num("userId", 0));
        r.addProperty("userName", user);
        r.addProperty("atUserId", req.num("atUserId", 0));
        r.addProperty("atUserName", req.str("atUserName") == null ? "" : req.str("atUserName"));
        r.addProperty("content", content);
        r.addProperty("location", req.str("location") == null ? "" : req.str("location"));
        r.addProperty("createdTime", String.valueOf(System.currentTimeMillis() / 1000));
        data.array("commentReplies").add(r);
        return envelope(0, "回复成功", null);
    }

    private synchronized Object like(StubServer.Req req) {
        JsonObject c = data.first("courseComments", "commentId", req.num("commentId", 0));
        if (c == null) {
            return envelope(1, "评论不存在", null);
        }
        c.addProperty("hitNum", c.get("hitNum").getAsInt() + 1);
        return envelope(0, "点赞成功", null);
    }

    /** The envelope of a paged list: data.<key> and the top-level page.totalItem. */
    private static Object paged(String key, JsonArray list, int total) {
        JsonObject o = envelope(0, "成功", HomeApi.map(key, list));
        JsonObject page = new JsonObject();
        page.addProperty("totalItem", total);
        o.add("page", page);
        return o;
    }

    /** The login name (phone) of a seeded user, null for a guest or an unknown id. */
    private String userName(long uid) {
        JsonObject user = uid == 0 ? null : data.first("users", "uid", uid);
        return user == null ? null : user.get("username").getAsString();
    }
}
