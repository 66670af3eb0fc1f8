/*
 * Answers the course screen's routes from the shared Data. Class details are a copy of the seeded
 * class, marked with the caller's favourite flag, pay status and signed flag. Favourites are added
 * to and removed from the seed's "favorites" array while holding the lock on data. A user can sign
 * each class's agreement once. Statistics records are stored per command name and read back at
 * stats/records, filtered by name and uid. mine/GetClassList walks every bought class's chapters
 * to list its live lessons; isplaying is true while the current epoch second lies in [starttime,
 * endtime).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.StubServer.flat;
import static stubserver.StubServer.ok;

/**
 * The course screen's calls (the older flat replies): class details with the user's pay, favourite
 * and agreement state, favourites, the course agreement, the statistics records, a user's bought
 * courses (mine/GetClassList) and a lesson's documents (GetFileList). Pay state comes from the paid
 * orders (Data.boughtClasses); favourites, signatures and statistics are kept in memory.
 */
class CourseApi {
    static final int BAD_PARAM = 51;
    static final int ALREADY_SIGNED = 101;
    static final int ALREADY_FAVORITE = 105;

    private final Data data;
    /** "uid:classid" of the signed course agreements. */
    private final Set<String> signed = ConcurrentHashMap.newKeySet();
    /** Statistics command (SetStudyInfo, SetLoginInfo, DownloadApi's SetDownloadInfo) → the records received. */
    final Map<String, JsonArray> stats = new ConcurrentHashMap<>();

    CourseApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("GetClassDetails", this::classDetails);
        routes.put("Favorite", req -> favorite(req, true));
        routes.put("RmFavorite", req -> favorite(req, false));
        routes.put("GetFavoriteClassList", this::favoriteList);
        routes.put("GetAgreement", this::agreement);
        routes.put("SignAgreement", this::sign);
        routes.put("SetStudyInfo", req -> record("SetStudyInfo", req));
        routes.put("SetLoginInfo", req -> record("SetLoginInfo", req));
        // The statistics server's received records, read back as its operators would (?name=&uid=).
        routes.put("stats/records", this::records);
        routes.put("mine/GetClassList", this::boughtList);
        routes.put("GetFileList", this::files);
    }

    private JsonObject classOf(long id) {
        return data.first("classes", "id", id);
    }

    /** 0 not bought, 1 bought, 2 bought but expired (endtime in seconds, 0 or none = no end). */
    int payStatus(long uid, long classId) {
        JsonObject bought = data.boughtClass(uid, classId);
        if (bought == null) {
            return 0;
        }
        JsonElement end = bought.get("endtime");
        long endtime = end == null || end.isJsonNull() ? 0 : end.getAsLong();
        return endtime == 0 || endtime > System.currentTimeMillis() / 1000 ? 1 : 2;
    }

    private Object classDetails(StubServer.Req req) {
        JsonObject c = classOf(req.num("sid", 0));
        if (c == null) {
            return flat(BAD_PARAM, "课程不存在");
        }
        long uid = req.uid();
        JsonObject mclass = c.deepCopy();
        mclass.addProperty("favorite", favoriteOf(uid, c.get("id").getAsInt()) != null ? 1 : 0);
        mclass.addProperty("payStatus", payStatus(uid, c.get("id").getAsLong()));
        mclass.addProperty("sign", signed.contains(uid + ":" + c.get("id").getAsInt()) ? 1 : 0);
        JsonObject o = flat(0, "成功");
        o.add("mclass", mclass);
        return o;
    }

    private Object favorite(StubServer.Req req, boolean add) {
        long uid = req.uid();
        JsonObject c = classOf(req.num("sid", 0));
        if (uid == 0 || c == null) {
            return flat(BAD_PARAM, "参数错误");
        }
        int id = c.get("id").getAsInt();
        synchronized (data) {
            JsonObject found = favoriteOf(uid, id);
            if (add) {
                if (found != null) {
                    return flat(ALREADY_FAVORITE, "课程已经被收藏");
                }
                JsonObject f = new JsonObject();
                f.addProperty("uid", uid);
                f.addProperty("classid", id);
                data.array("favorites").add(f);
                return flat(0, "收藏成功");
            }
            return data.array("favorites").remove(found) ? flat(0, "取消收藏成功") : flat(BAD_PARAM, "未收藏该课程");
        }
    }

    /** The user's favourite entry {uid, classid} of the class, or null (seed key "favorites"). */
    private JsonObject favoriteOf(long uid, int classId) {
        synchronized (data) {
            for (JsonObject f : data.where("favorites", "uid", uid)) {
                if (f.get("classid").getAsInt() == classId) {
                    return f;
                }
            }
        }
        return null;
    }

    /** param is the bare uid here, not JSON. */
    private Object favoriteList(StubServer.Req req) {
        long uid = req.raw == null || !req.raw.matches("\\d+") ? 0 : Long.parseLong(req.raw);
        JsonArray classes = new JsonArray();
        synchronized (data) {
            for (JsonObject f : data.where("favorites", "uid", uid)) {
                classes.add(summary(classOf(f.get("classid").getAsInt())));
            }
        }
        JsonObject o = flat(0, "成功");
        o.add("classes", classes);
        return o;
    }

    static JsonObject summary(JsonObject c) {
        return Data.pick(c, "id", "name", "imageurl", "descr", "price", "lessonnum", "studentnum", "admageurl");
    }

    private Object agreement(StubServer.Req req) {
        JsonObject a = data.first("agreements", "agrid", req.num("agrid", 0));
        if (a == null) {
            return flat(BAD_PARAM, "协议不存在");
        }
        JsonObject o = flat(0, "成功");
        o.add("content", a.get("content"));
        return o;
    }

    /** A user signs a class's agreement once. */
    private Object sign(StubServer.Req req) {
        long uid = req.uid();
        JsonObject c = classOf(req.num("classid", 0));
        if (uid == 0 || c == null || c.get("agrid").getAsLong() != req.num("agrid", -1)) {
            return flat(BAD_PARAM, "参数错误");
        }
        return signed.add(uid + ":" + c.get("id").getAsInt()) ? flat(0, "签署成功") : flat(ALREADY_SIGNED, "已签署");
    }

    Object record(String name, StubServer.Req req) {
        if (req.param.size() == 0) {
            return flat(BAD_PARAM, "参数错误");
        }
        JsonArray list = stats.computeIfAbsent(name, k -> new JsonArray());
        synchronized (list) {
            list.add(req.param);
        }
        return flat(0, "成功");
    }

    private Object records(StubServer.Req req) {
        JsonArray out = new JsonArray();
        JsonArray list = stats.getOrDefault(req.query.get("name"), new JsonArray());
        synchronized (list) {
            for (JsonElement e : list) {
                JsonElement uid = e.getAsJsonObject().get("uid");
                if (uid != null && uid.getAsString().equals(req.query.get("uid"))) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    /** The bought courses, then the live lessons in them. */
    private Object boughtList(StubServer.Req req) {
        JsonArray courses = new JsonArray();
        JsonArray lives = new JsonArray();
        for (JsonElement e : data.boughtClasses(req.uid())) {
            JsonObject c = classOf(e.getAsJsonObject().get("id").getAsLong());
            if (c == null) {
                continue;
            }
            courses.add(summary(c));
            for (JsonElement ch : c.getAsJsonArray("chapter")) {
                for (JsonElement l : ch.getAsJsonObject().getAsJsonArray("courses")) {
                    JsonObject lesson = l.getAsJsonObject();
                    if ("live".equals(lesson.get("type").getAsString())) {
                        JsonObject live = Data.pick(lesson, "name", "descr", "liveroom", "starttime", "endtime", "free");
                        live.add("courseId", lesson.get("id"));
                        live.addProperty("goodsId", c.get("goodid").getAsString());
                        long now = System.currentTimeMillis() / 1000;
                        live.addProperty("isplaying", lesson.get("starttime").getAsLong() <= now && now < lesson.get("endtime").getAsLong());
                        lives.add(live);
                    }
                }
            }
        }
        JsonArray list = new JsonArray();
        if (courses.size() > 0) {
            list.add(HomeApi.section("课程", "course", courses));
        }
        if (lives.size() > 0) {
            list.add(HomeApi.section("直播", "live", lives));
        }
        return ok(HomeApi.map("list", list));
    }

    /** A lesson's documents: courseId is the class, lessonId the lesson. */
    private Object files(StubServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject f : data.where("lessonFiles", "lessonId", req.num("lessonId", 0))) {
            if (f.get("courseId").getAsLong() == req.num("courseId", 0)) {
                out.add(Data.pick(f, "fileName", "fileSize", "fileSuffix", "fileDownLoadUrl"));
            }
        }
        return ok(out);
    }
}
