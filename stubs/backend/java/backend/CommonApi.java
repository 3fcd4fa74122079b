/*
 * Backend replacement (see Backend): settings, cities and other lists that need no login.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class CommonApi {
    static void register(Backend b) {
        Store store = b.store;
        // dictionary hints: every row, keyed by the app on dictKey; "{base}" in a value is this server
        b.on("dict/list", r -> {
            JsonArray hints = new JsonArray();
            for (JsonObject hint : store.table("dict")) {
                JsonObject copy = hint.deepCopy();
                copy.addProperty("dictValue", hint.get("dictValue").getAsString().replace("{base}", b.baseUrl()));
                hints.add(copy);
            }
            return hints;
        });
        // cities of one grade (0 province, 1 city, 2 district), or all of them
        b.on("city/list", r -> {
            int grade = r.intOf("grade", -1);
            return Store.array(store.where("cities", c -> grade < 0 || c.get("grade").getAsInt() == grade));
        });
    }
}
