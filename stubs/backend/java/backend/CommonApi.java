/*
 * Backend replacement (see Backend): settings, cities and other lists that need no login.
 */
package backend;

class CommonApi {
    static void register(Backend b) {
        Store store = b.store;
        // dictionary hints: every row, keyed by the app on dictKey
        b.on("dict/list", r -> Store.array(store.table("dict")));
        // cities of one grade (0 province, 1 city, 2 district), or all of them
        b.on("city/list", r -> {
            int grade = r.intOf("grade", -1);
            return Store.array(store.where("cities", c -> grade < 0 || c.get("grade").getAsInt() == grade));
        });
    }
}
