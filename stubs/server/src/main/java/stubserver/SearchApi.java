package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

import static stubserver.StubServer.ok;

/** Goods search by keyword, and the hot search words. */
class SearchApi {
    private final Data data;

    SearchApi(Data data) {
        this.data = data;
    }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("homepage/SearchGoodsList", this::search);
        routes.put("homepage/GetHotSearch", req -> ok(HomeApi.map("hotSearch", data.array("hotSearch"))));
    }

    /**
     * The goods whose names hold every word of the keyword (split at spaces, letters compared
     * without case); a blank keyword finds nothing.
     */
    private Object search(StubServer.Req req) {
        String keyword = req.str("keyword");
        String[] words = keyword == null ? new String[0] : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+");
        JsonArray goods = new JsonArray();
        if (words.length > 0 && !words[0].isEmpty()) {
            for (JsonElement e : data.array("goods")) {
                JsonObject g = e.getAsJsonObject();
                if (holdsAll(g.get("name").getAsString().toLowerCase(Locale.ROOT), words)) {
                    goods.add(Data.pick(g, "id", "name", "price", "courseNum", "lessonNum", "sales", "teachers", "image"));
                }
            }
        }
        return ok(HomeApi.map("goods", goods));
    }

    private static boolean holdsAll(String name, String[] words) {
        for (String w : words) {
            if (!name.contains(w)) {
                return false;
            }
        }
        return true;
    }
}
