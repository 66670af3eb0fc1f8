package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The seed data, with "{base}" in its strings replaced by this server's own address, and the state
 * the app changes, kept in memory.
 */
public class Data {
    final JsonObject seed;
    final String base;

    Data(JsonObject seed, String base) {
        this.seed = JsonParser.parseString(seed.toString().replace("{base}", base)).getAsJsonObject();
        this.base = base;
    }

    /**
     * The classes a user has bought ({id, endtime}), from the paid orders; none until the order
     * flow marks one paid.
     */
    JsonArray boughtClasses(long uid) {
        JsonArray out = new JsonArray();
        if (seed.has("orders")) {
            for (JsonElement e : array("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (order.get("uid").getAsLong() == uid && order.get("status").getAsInt() == 3) {
                    JsonObject goods = first("goods", "id", order.get("goodsId").getAsInt());
                    for (JsonElement classId : goods.getAsJsonArray("classes")) {
                        JsonObject bought = new JsonObject();
                        bought.add("id", classId);
                        bought.add("endtime", order.get("endtime"));
                        out.add(bought);
                    }
                }
            }
        }
        return out;
    }

    /** The user's bought entry {id, endtime} of the class, or null. */
    JsonObject boughtClass(long uid, long classId) {
        for (JsonElement e : boughtClasses(uid)) {
            if (e.getAsJsonObject().get("id").getAsLong() == classId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonArray array(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        return seed.getAsJsonObject(name);
    }

    /** The objects of a seed array whose field equals the value (numbers compared as numbers). */
    List<JsonObject> where(String array, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(array)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && same(o.get(field), value)) {
                out.add(o);
            }
        }
        return out;
    }

    JsonObject first(String array, String field, Object value) {
        List<JsonObject> found = where(array, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    static boolean same(JsonElement e, Object value) {
        if (value instanceof Number && e.getAsJsonPrimitive().isNumber()) {
            return e.getAsDouble() == ((Number) value).doubleValue();
        }
        return e.getAsString().equals(String.valueOf(value));
    }

    /** A copy of the object holding only the named fields. */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (o.has(f)) {
                out.add(f, o.get(f));
            }
        }
        return out;
    }
}
