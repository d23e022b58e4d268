/*
 * Stand-in for the back-office server's database (part of the back-office server stand-in, see
 * BackOfficeServer). It reads one small round from the plain data files stubs/server/data/office.json
 * (rounds, drivers, web API key, client number, app versions) and round.json (the round's tables in the
 * exact shape the app's Gson parses: one array per table, field names as in net.melreno.paragonandroid.Models).
 * Values of the form ${today+N}, ${weekEnding-N}, ${roundName}, ... are worked out when a round is served.
 */
package net.melreno.paragonandroid.backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BackOfficeData {

    private static final Pattern TOKEN = Pattern.compile("\\$\\{(\\w+)([+-]\\d+)?(?:\\|([^}]+))?}");
    /** Tables whose rows belong to a customer, with the name of the customer field. */
    private static final String[][] BY_URN = {{"WeeklyOrder", "URN"}, {"FutureWeeklyOrder", "URN"},
            {"StandingOrder", "URN"}, {"StopRestart", "URN"}, {"Payment", "URN"}, {"DeliveryNoteNumber", "Urn"},
            {"DeliverySession", "URN"}, {"OrderSession", "URN"}};

    final JsonObject office;
    final JsonObject tables;

    BackOfficeData(JsonObject office, JsonObject tables) {
        this.office = office;
        this.tables = tables;
    }

    /** Reads the data files from dir (default: the system property backoffice.data, else stubs/server/data). */
    static BackOfficeData load(Path dir) throws IOException {
        if (dir == null) dir = defaultDir();
        return new BackOfficeData(read(dir.resolve("office.json")), read(dir.resolve("round.json")));
    }

    private static Path defaultDir() {
        String p = System.getProperty("backoffice.data");
        if (p != null) return Paths.get(p);
        Path here = Paths.get("stubs/server/data");
        if (Files.isDirectory(here)) return here;
        // run from elsewhere: the classes sit in <project>/target/test-classes
        try {
            Path classes = Paths.get(BackOfficeData.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return classes.getParent().getParent().resolve("stubs/server/data");
        } catch (Exception e) {
            return here;
        }
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    JsonArray rounds() { return office.getAsJsonArray("Rounds"); }

    JsonArray drivers() { return office.getAsJsonArray("Drivers"); }

    String str(String key) { return office.has(key) ? office.get(key).getAsString() : ""; }

    /** The round whose RoundCode (DOWNLOADROUND) or SubsetId (DOWNLOADSUBSET) is the command's "additional". */
    JsonObject round(boolean subset, String additional) {
        for (JsonElement e : rounds()) {
            JsonObject r = e.getAsJsonObject();
            JsonElement key = r.get(subset ? "SubsetId" : "RoundCode");
            if (key != null && !key.isJsonNull() && key.getAsString().equals(additional)) return r;
        }
        return null;
    }

    JsonObject driver(int id) {
        for (JsonElement e : drivers()) if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        return null;
    }

    /** The driver whose name and stored PIN give the SHA-256 digests the app posted. */
    JsonObject driverByDigests(String nameDigest, String pinDigest) {
        for (JsonElement e : drivers()) {
            JsonObject d = e.getAsJsonObject();
            if (sha256(d.get("Name").getAsString()).equalsIgnoreCase(nameDigest)
                    && sha256(d.get("Pin").getAsString()).equalsIgnoreCase(pinDigest)) return d;
        }
        return null;
    }

    boolean customerExists(String urn) {
        for (JsonElement c : tables.getAsJsonArray("Customer"))
            if (c.getAsJsonObject().get("URN").getAsString().equals(urn)) return true;
        return false;
    }

    /** Every table of one round: its customers and what hangs off them, the rest as it stands, values worked out. */
    JsonObject downloadRound(JsonObject round, Map<String, String> values) {
        int roundId = round.get("RoundId").getAsInt();
        JsonObject out = new JsonObject();
        Set<String> urns = new HashSet<>();
        Set<Integer> schemes = new HashSet<>();
        JsonArray customers = new JsonArray();
        for (JsonElement e : tables.getAsJsonArray("Customer")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("RoundId").getAsInt() != roundId) continue;
            customers.add(c);
            urns.add(c.get("URN").getAsString());
            schemes.add(c.get("PriceSchemeId").getAsInt());
        }
        for (Map.Entry<String, JsonElement> t : tables.entrySet()) out.add(t.getKey(), t.getValue().deepCopy());
        out.add("Customer", customers.deepCopy());
        for (String[] t : BY_URN) out.add(t[0], filter(tables.getAsJsonArray(t[0]), t[1], urns));
        out.add("Price", filterInt(tables.getAsJsonArray("Price"), "PriceSchemeId", schemes));
        Set<Integer> orders = new HashSet<>();
        for (JsonElement e : out.getAsJsonArray("OrderSession")) orders.add(e.getAsJsonObject().get("Ident").getAsInt());
        out.add("OrderSessionLine", filterInt(tables.getAsJsonArray("OrderSessionLine"), "OrderId", orders));
        JsonArray messages = new JsonArray();   // a message with no URN is for the whole round
        for (JsonElement e : tables.getAsJsonArray("DriverMessage")) {
            String urn = e.getAsJsonObject().get("URN").getAsString();
            if (urn.isEmpty() || urns.contains(urn)) messages.add(e.deepCopy());
        }
        out.add("DriverMessage", messages);
        return (JsonObject) resolve(out, values);
    }

    private static JsonArray filter(JsonArray rows, String field, Set<String> keep) {
        JsonArray out = new JsonArray();
        if (rows != null) for (JsonElement e : rows) if (keep.contains(e.getAsJsonObject().get(field).getAsString())) out.add(e.deepCopy());
        return out;
    }

    private static JsonArray filterInt(JsonArray rows, String field, Set<Integer> keep) {
        JsonArray out = new JsonArray();
        if (rows != null) for (JsonElement e : rows) if (keep.contains(e.getAsJsonObject().get(field).getAsInt())) out.add(e.deepCopy());
        return out;
    }

    /** Replaces ${name}, ${today+N|pattern} and ${weekEnding-N|pattern} in every string of the tree. */
    private static JsonElement resolve(JsonElement e, Map<String, String> values) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) f.setValue(resolve(f.getValue(), values));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i), values));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("${")) {
            Matcher m = TOKEN.matcher(e.getAsString());
            StringBuffer sb = new StringBuffer();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(value(m, values)));
            m.appendTail(sb);
            return new JsonPrimitive(sb.toString());
        }
        return e;
    }

    private static String value(Matcher m, Map<String, String> values) {
        String name = m.group(1);
        if (!name.equals("today") && !name.equals("weekEnding")) return values.getOrDefault(name, "");
        LocalDate day = name.equals("today") ? LocalDate.now() : weekEnding(LocalDate.now());
        if (m.group(2) != null) day = day.plusDays(Integer.parseInt(m.group(2)));
        return day.format(DateTimeFormatter.ofPattern(m.group(3) != null ? m.group(3) : "yyyy-MM-dd"));
    }

    /** WEEK TYPE 1 runs Sunday to Saturday, so the week ends on the Saturday on or after the day. */
    static LocalDate weekEnding(LocalDate day) {
        return day.with(TemporalAdjusters.nextOrSame(DayOfWeek.SATURDAY));
    }

    /** Lowercase hex SHA-256 of the UTF-8 text, as the app's CryptographyHelper makes it. */
    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** "2.80.47.00" > "2.80.46.00", part by part. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }
}
