/*
 * Stand-in for the content API's browse calls (home blocks, promoted, favourites by id, programme
 * pages and their tabs, search): answers computed from the request and stubs/servers/data/browse.json.
 * Air times are relative to now. Not the real service.
 */
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class BrowseApi {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);
    private static final long MINUTE = 60_000L;
    /** How often each text query has been searched (lower case), the latest last; "most searched" is made from it. */
    private static final Map<String, Integer> SEARCHED = new LinkedHashMap<>();

    private BrowseApi() {
    }

    static void register() {
        StubServer.register("/api/browse/", BrowseApi::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/browse/".length());
        Map<String, String> query = StubServer.params(exchange.getRequestURI().getRawQuery());
        Map<String, Object> data = asMap(JSON.fromJson(StubServer.data("browse.json")));
        data.put("occurrences", repeated(list(data.get("occurrences"))));
        long now = System.currentTimeMillis();
        Object answer;
        switch (path) {
            case "blocks": answer = blocks(data, now); break;
            case "promoted": answer = promoted(data, now); break;
            case "occurrences": answer = byIds(data, StubServer.body(exchange), now); break;
            case "detail":
            case "video-detail": answer = detail(data, query.get("id"), now); break;
            case "tab/occurrences": answer = page(programOccurrences(data, query.get("id"), null, now), query, "page"); break;
            case "tab/season": answer = page(programOccurrences(data, null, query.get("id"), now), query, "page"); break;
            case "tab/people": answer = page(programPeople(data, query.get("id")), query, "offset"); break;
            case "search/occurrences": answer = page(searchOccurrences(data, query, now), query, "page"); break;
            case "search/people": answer = searchPeople(data, query); break;
            case "search/tabs": answer = searchTabs(data, query.get("query")); break;
            case "search/person-tabs": answer = personTabs(query.get("personId")); break;
            case "search/popular": answer = popular(); break;
            default: answer = null;
        }
        if (answer == null) {
            StubServer.json(exchange, 200, "{\"data\":null,\"error\":{\"code\":404,\"message\":\"Not found\"}}");
            return;
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", answer);
        envelope.put("error", null);
        StubServer.json(exchange, 200, JSON.serializeNulls().toJson(envelope));
    }

    /**
     * An occurrence with "repeat": n stands for n editions, ids {id}1..{id}n, the k-th starting
     * "every_minutes" * (k - 1) after the first, its subtitle numbered.
     */
    private static List<Object> repeated(List<Object> occurrences) {
        List<Object> out = new ArrayList<>();
        for (Object o : occurrences) {
            Map<String, Object> occurrence = asMap(o);
            int times = number(occurrence.get("repeat")).intValue();
            if (times == 0) out.add(occurrence);
            for (int k = 1; k <= times; k++) {
                Map<String, Object> edition = new LinkedHashMap<>(occurrence);
                edition.put("id", occurrence.get("id") + String.valueOf(k));
                edition.put("subtitle", occurrence.get("subtitle") + " " + k);
                edition.put("start_minutes", number(occurrence.get("start_minutes")).longValue()
                        + (k - 1) * number(occurrence.get("every_minutes")).longValue());
                out.add(edition);
            }
        }
        return out;
    }

    private static List<Object> blocks(Map<String, Object> data, long now) {
        List<Object> out = new ArrayList<>();
        for (Object b : list(data.get("blocks"))) {
            Map<String, Object> block = asMap(b);
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("_id", number(block.get("_id")).intValue());
            json.put("type", block.get("type"));
            json.put("title", block.get("title"));
            List<Object> items = new ArrayList<>();
            for (Object id : list(block.get("items"))) {
                Map<String, Object> occurrence = occurrenceById(data, (String) id);
                if (occurrence != null) items.add(occurrenceJson(data, occurrence, now));
            }
            json.put("items", items);
            out.add(json);
        }
        return out;
    }

    private static List<Object> promoted(Map<String, Object> data, long now) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get("occurrences"))) {
            if (Boolean.TRUE.equals(asMap(o).get("promoted"))) out.add(occurrenceJson(data, asMap(o), now));
        }
        return out;
    }

    /** The body is {"ids": [...]}; unknown ids are left out, the rest keep the order asked. */
    private static List<Object> byIds(Map<String, Object> data, String body, long now) throws IOException {
        List<Object> out = new ArrayList<>();
        Object ids = body.isEmpty() ? null : asMap(JSON.fromJson(body)).get("ids");
        for (Object id : list(ids)) {
            Map<String, Object> occurrence = occurrenceById(data, String.valueOf(id));
            if (occurrence != null) out.add(occurrenceJson(data, occurrence, now));
        }
        return out;
    }

    private static Map<String, Object> detail(Map<String, Object> data, String id, long now) throws IOException {
        Map<String, Object> occurrence = occurrenceById(data, id);
        if (occurrence == null) {
            // A live guide's EPG item: its page has no tabs.
            Map<String, Object> epgItem = ContentApi.epgItem(id);
            if (epgItem != null) epgItem.put("tabs", new ArrayList<>());
            return epgItem;
        }
        Map<String, Object> json = occurrenceJson(data, occurrence, now);
        Map<String, Object> program = programById(data, (String) occurrence.get("program"));
        List<Object> tabs = new ArrayList<>();
        if (program != null) {
            String programId = (String) program.get("id");
            List<Object> seasons = list(program.get("seasons"));
            if (seasons.isEmpty()) {
                tabs.add(tab("Odcinki", "LIST_VIDEO", "OCCURRENCES", params("id", programId)));
            } else {
                Map<String, Object> params = params("id", programId);
                List<Object> seasonParams = new ArrayList<>();
                for (Object s : seasons) {
                    Map<String, Object> season = new LinkedHashMap<>();
                    season.put("id", number(asMap(s).get("id")).longValue());
                    season.put("title", asMap(s).get("title"));
                    seasonParams.add(season);
                }
                params.put("seasons", seasonParams);
                tabs.add(tab("Sezony", "LIST_VIDEO", "SEASON_VIDEOS", params));
            }
            if (!list(program.get("people")).isEmpty()) {
                tabs.add(tab("Obsada", "LIST_CAST", "PEOPLES", params("id", programId)));
            }
        }
        json.put("tabs", tabs);
        return json;
    }

    /** A programme's occurrences (programId), or one season's (seasonId), newest first. */
    private static List<Object> programOccurrences(Map<String, Object> data, String programId, String seasonId, long now) {
        Integer seasonNumber = null;
        if (seasonId != null) {
            for (Object p : list(data.get("programs"))) {
                for (Object s : list(asMap(p).get("seasons"))) {
                    if (seasonId.equals(String.valueOf(number(asMap(s).get("id")).longValue()))) {
                        programId = (String) asMap(p).get("id");
                        seasonNumber = number(asMap(s).get("number")).intValue();
                    }
                }
            }
            if (seasonNumber == null) return new ArrayList<>();
        }
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get("occurrences"))) {
            Map<String, Object> occurrence = asMap(o);
            if (programId == null || !programId.equals(occurrence.get("program"))) continue;
            if (seasonNumber != null && (occurrence.get("season") == null
                    || number(occurrence.get("season")).intValue() != seasonNumber)) continue;
            out.add(occurrenceJson(data, occurrence, now));
        }
        out.sort((a, b) -> Long.compare((Long) asMap(b).get("date_start"), (Long) asMap(a).get("date_start")));
        return out;
    }

    private static List<Object> programPeople(Map<String, Object> data, String programId) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> program = programById(data, programId);
        if (program == null) return out;
        for (Object id : list(program.get("people"))) {
            Map<String, Object> person = personById(data, (String) id);
            if (person != null) out.add(person);
        }
        return out;
    }

    /** By text (title, subtitle or programme title containing the query) or by a person's programmes. */
    private static List<Object> searchOccurrences(Map<String, Object> data, Map<String, String> query, long now) {
        String text = lower(query.get("query"));
        String personId = query.get("personId");
        List<Object> out = new ArrayList<>();
        for (Object o : list(data.get("occurrences"))) {
            Map<String, Object> occurrence = asMap(o);
            Map<String, Object> program = programById(data, (String) occurrence.get("program"));
            boolean match;
            if (personId != null) {
                match = program != null && list(program.get("people")).contains(personId);
            } else {
                match = !text.isEmpty() && (lower((String) occurrence.get("title")).contains(text)
                        || lower((String) occurrence.get("subtitle")).contains(text)
                        || program != null && lower((String) program.get("title")).contains(text));
            }
            if (match) out.add(occurrenceJson(data, occurrence, now));
        }
        return out;
    }

    /** The people whose name holds the query, and the people of the programmes whose title holds it. */
    private static Map<String, Object> searchPeople(Map<String, Object> data, Map<String, String> query) {
        String text = lower(query.get("query"));
        List<Object> people = new ArrayList<>();
        for (Object p : list(data.get("people"))) {
            if (text.isEmpty()) break;
            boolean match = lower((String) asMap(p).get("name")).contains(text);
            for (Object program : list(data.get("programs"))) {
                match |= lower((String) asMap(program).get("title")).contains(text)
                        && list(asMap(program).get("people")).contains(asMap(p).get("id"));
            }
            if (match) people.add(p);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("occurrenceitem", new ArrayList<>());
        json.put("personitem", page(people, query, "offset"));
        return json;
    }

    /** One tab for the occurrences a query finds and one for the people, each only when it finds some. */
    private static List<Object> searchTabs(Map<String, Object> data, String text) {
        List<Object> tabs = new ArrayList<>();
        if (text == null || text.trim().isEmpty()) return tabs;
        synchronized (SEARCHED) {
            String key = lower(text);
            Integer count = SEARCHED.remove(key);
            SEARCHED.put(key, count == null ? 1 : count + 1);
        }
        Map<String, String> query = new LinkedHashMap<>();
        query.put("query", text);
        if (!searchOccurrences(data, query, 0).isEmpty()) {
            tabs.add(tab("Programy", "LIST_VIDEO", "SEARCH", params("query", text)));
        }
        if (!list(searchPeople(data, query).get("personitem")).isEmpty()) {
            tabs.add(tab("Osoby", "LIST_CAST", "SEARCH", params("query", text)));
        }
        return tabs;
    }

    private static List<Object> personTabs(String personId) {
        List<Object> tabs = new ArrayList<>();
        if (personId == null) return tabs;
        tabs.add(tab("Programy", "LIST_VIDEO", "SEARCH_PEOPLE_VIDEOS", params("personId", personId)));
        return tabs;
    }

    /** The ten queries searched most often, the latest first among equals. */
    private static List<Object> popular() {
        List<String> queries;
        synchronized (SEARCHED) {
            queries = new ArrayList<>(SEARCHED.keySet());
            java.util.Collections.reverse(queries);
            queries.sort((a, b) -> SEARCHED.get(b) - SEARCHED.get(a));
        }
        List<Object> out = new ArrayList<>();
        for (String q : queries.subList(0, Math.min(10, queries.size()))) {
            Map<String, Object> hint = new LinkedHashMap<>();
            hint.put("query", q);
            hint.put("type", "popular");
            out.add(hint);
        }
        return out;
    }

    /**
     * A slice of the list: by 1-based "page" of "limit" items (40 when absent), or from "offset".
     * A page past the end is empty, which ends the client's paging.
     */
    private static List<Object> page(List<Object> all, Map<String, String> query, String kind) {
        int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 40;
        int from;
        if ("offset".equals(kind)) {
            from = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
        } else {
            int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
            from = (page - 1) * limit;
        }
        if (from < 0 || from >= all.size() || limit <= 0) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static Map<String, Object> occurrenceJson(Map<String, Object> data, Map<String, Object> o, long now) {
        long start = now + number(o.get("start_minutes")).longValue() * MINUTE;
        int minutes = number(o.get("minutes")).intValue();
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", o.get("id"));
        json.put("type", o.get("type"));
        json.put("title", o.get("title"));
        json.put("subtitle", o.get("subtitle"));
        json.put("date_start", start);
        json.put("date_end", start + minutes * MINUTE);
        json.put("duration", minutes);
        json.put("station_code", o.get("station"));
        json.put("description", o.get("subtitle"));
        // The content API's stream source takes "{station code}-..." as a recording of that station.
        json.put("record_id", o.get("station") + "-" + o.get("id"));
        if (o.get("season") != null) json.put("season_number", String.valueOf(number(o.get("season")).intValue()));
        if (o.get("episode") != null) json.put("episode_number", o.get("episode"));
        if (o.get("plrating") != null) json.put("plrating", number(o.get("plrating")).intValue());
        if (o.get("violence_check") != null) json.put("violence_check", o.get("violence_check"));
        json.put("akpa_attributes", o.get("akpa_attributes") == null ? new ArrayList<>() : o.get("akpa_attributes"));
        Map<String, Object> program = programById(data, (String) o.get("program"));
        if (program != null) {
            Map<String, Object> p = new LinkedHashMap<>();
            for (String key : new String[] {"id", "type", "title", "lang", "program_type", "cycle"}) {
                if (program.get(key) != null) p.put(key, program.get(key));
            }
            if (program.get("year") != null) p.put("year", number(program.get("year")).intValue());
            json.put("program", p);
        }
        for (Object s : list(data.get("stations"))) {
            if (asMap(s).get("code").equals(o.get("station"))) json.put("station", s);
        }
        return json;
    }

    private static Map<String, Object> tab(String title, String display, String endpoint, Map<String, Object> params) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("title", title);
        tab.put("view", "list");
        tab.put("display", display);
        tab.put("endpoint_type", endpoint);
        tab.put("params", params);
        return tab;
    }

    private static Map<String, Object> params(String key, String value) {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put(key, value);
        return params;
    }

    private static Map<String, Object> occurrenceById(Map<String, Object> data, String id) {
        return byId(data.get("occurrences"), id);
    }

    private static Map<String, Object> programById(Map<String, Object> data, String id) {
        return byId(data.get("programs"), id);
    }

    private static Map<String, Object> personById(Map<String, Object> data, String id) {
        return byId(data.get("people"), id);
    }

    private static Map<String, Object> byId(Object items, String id) {
        for (Object item : list(items)) {
            if (asMap(item).get("id").equals(id)) return asMap(item);
        }
        return null;
    }

    private static String lower(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    private static Number number(Object value) {
        return value == null ? 0 : (Number) value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Object value) {
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }
}
