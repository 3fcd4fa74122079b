/*
 * The backend replacement's state (see Backend): tables of JSON rows seeded from one data file,
 * sessions, uploaded files and id sequences, all in memory.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Store {
    private static final Pattern DAY = Pattern.compile("\\{day([+-]\\d+)?\\}");
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private Path seed;

    public static Store load(Path data) throws IOException {
        Store store = new Store();
        store.seed = data;
        store.reset();
        return store;
    }

    /** Back to the seed data: every table, session and file made since is dropped. */
    public synchronized void reset() throws IOException {
        tables.clear();
        sessions.clear();
        files.clear();
        JsonObject root = new JsonParser().parse(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> table : root.entrySet()) {
            List<JsonObject> rows = table(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
        // seeded files (table files: name, content as text) are served under files/<name>
        for (JsonObject file : table("files")) {
            files.put(file.get("name").getAsString(), file.get("content").getAsString().getBytes(StandardCharsets.UTF_8));
        }
        // and the files of the folder files/ beside the seed (placeholder pictures, a media file)
        try (DirectoryStream<Path> folder = Files.newDirectoryStream(seed.resolveSibling("files"))) {
            for (Path file : folder) {
                files.put(file.getFileName().toString(), Files.readAllBytes(file));
            }
        }
    }

    /** The rows of a table; a table no seed names starts empty. */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public List<JsonObject> where(String table, Predicate<JsonObject> filter) {
        return table(table).stream().filter(filter).collect(Collectors.toList());
    }

    public JsonObject byId(String table, long id) {
        for (JsonObject row : table(table)) {
            if (row.has("id") && row.get("id").getAsLong() == id) {
                return row;
            }
        }
        return null;
    }

    /** Adds a row with the next free id of its table. */
    public JsonObject insert(String table, JsonObject row) {
        long next = 1;
        for (JsonObject other : table(table)) {
            if (other.has("id")) {
                next = Math.max(next, other.get("id").getAsLong() + 1);
            }
        }
        row.addProperty("id", next);
        table(table).add(row);
        return row;
    }

    public String newSession(int userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public JsonObject userOfSession(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : byId("users", id);
    }

    public String saveFile(String name, byte[] data) {
        String key = UUID.randomUUID().toString().replace("-", "") + "-" + name.replaceAll("[^\\w.]", "_");
        files.put(key, data);
        return key;
    }

    public byte[] file(String key) {
        return files.get(key);
    }

    /**
     * Seed times are relative to the day they are served: "{day}", "{day+N}" or "{day-N}" in a
     * value is today's date, or the date N days on or back (yyyy-MM-dd). Backend resolves every
     * answer this way; an endpoint that compares such a value, or copies it into a new row,
     * resolves it first.
     */
    public static String dates(String value) {
        Matcher m = DAY.matcher(value);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            int days = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
            m.appendReplacement(out, LocalDate.now().plusDays(days).toString());
        }
        m.appendTail(out);
        return out.toString();
    }

    /** Now, as the app's beans write times: yyyy-MM-dd HH:mm:ss. */
    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
