/*
 * Stand-in for the main content API (the app's data.remote.RemoteApi at API_BASE_URL, here
 * /api/): stations, each station's EPG for a day and stream sources, computed from
 * stubs/servers/data/stations.json and the clock. Every answer is the API's envelope
 * {"data": ..., "error": null} or {"data": null, "error": {"code", "message"}}.
 *
 *   GET /api/stations                          the stations
 *   GET /api/stations/{code}/epg?date=yyyy-MM-dd the station's programmes of that day (local time):
 *       the station's programme list repeated from midnight, so that something is on air now,
 *       some programmes are over and some are still to come; days further than DAYS_BACK before
 *       or DAYS_AHEAD after today are empty (an empty day ends the app's paging)
 *   GET /api/stream/{id}[?type=...]             the stream source of a station code (live) or of
 *       an EPG item's id / a programme id / a catch-up home item's id or record id (catch-up,
 *       VOD): stream_url points at the tokenizer, /tokenizer/live/{code}, /tokenizer/vod/{id} or,
 *       for a DRM station, /tokenizer/drm/{id}; vast_url is the stream's pre-roll VAST tag from
 *       ads.json, else empty
 *   GET /api/images/{code}/{width}x{height}.png a station's picture (logo, square logo, player
 *       placeholder): its code on its background colour, drawn at the size asked (-1: the other
 *       side at the card's 5:4)
 */
package stubserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ContentApi {
    static final int DAYS_BACK = 2;
    static final int DAYS_AHEAD = 1;

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    private static final Pattern SIZE = Pattern.compile("(-?\\d{1,5})x(-?\\d{1,5})\\.png");

    private ContentApi() {
    }

    static void register() {
        StubServer.register("/api/", ContentApi::handle);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = StubServer.params(exchange.getRequestURI().getRawQuery());
        String[] parts = path.split("/");
        try {
            if (path.equals("stations")) {
                ok(exchange, stations());
            } else if (parts.length == 3 && parts[0].equals("stations") && parts[2].equals("epg")) {
                Map<String, Object> station = station(parts[1]);
                if (station == null) {
                    error(exchange, 200, 404, "No station " + parts[1]);
                    return;
                }
                ok(exchange, epg(station, query.get("date")));
            } else if (parts.length == 2 && parts[0].equals("stream")) {
                Map<String, Object> source = streamSource(exchange, parts[1]);
                if (source == null) {
                    error(exchange, 200, 404, "No stream for " + parts[1]);
                    return;
                }
                ok(exchange, source);
            } else if (parts.length == 3 && parts[0].equals("images")) {
                Map<String, Object> station = station(parts[1]);
                if (station == null) {
                    error(exchange, 404, 404, "No station " + parts[1]);
                    return;
                }
                picture(exchange, station, parts[2]);
            } else {
                error(exchange, 404, 404, "Unknown path " + path);
            }
        } catch (ParseException e) {
            error(exchange, 200, 400, "Bad date " + query.get("date"));
        }
    }

    // Answers

    private static List<Object> stations() throws IOException {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> station : stationData()) out.add(stationJson(station));
        return out;
    }

    /** The station as the API gives it: the data set's fields less the programmes. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> stationJson(Map<String, Object> station) {
        Map<String, Object> out = new LinkedHashMap<>(station);
        out.remove("programmes");
        out.remove("source_type");
        Object code = station.get("code");
        out.put("image", image("logo", code));
        out.put("image_square", image("logo_square", code));
        out.put("image_player_placeholder", image("placeholder", code));
        return out;
    }

    /** The station's picture, its URL a template the app fills with the size it needs. */
    private static Map<String, Object> image(String type, Object code) {
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("type", type);
        image.put("url", "http://127.0.0.1:" + StubServer.PORT + "/api/images/" + code + "/{width}x{height}.png");
        image.put("width", 160);
        image.put("height", 128);
        return image;
    }

    /** The station's code, in black or white as its background colour is light or dark, on that colour. */
    private static void picture(HttpExchange exchange, Map<String, Object> station, String size) throws IOException {
        Matcher m = SIZE.matcher(size);
        int w = m.matches() ? Math.min(Integer.parseInt(m.group(1)), 1024) : -1;
        int h = m.matches() ? Math.min(Integer.parseInt(m.group(2)), 1024) : -1;
        if (w <= 0 && h <= 0) w = 160;
        if (w <= 0) w = h * 5 / 4;
        if (h <= 0) h = Math.max(w * 4 / 5, 1);
        Object colour = station.get("background_color");
        Color background = colour == null ? Color.DARK_GRAY : Color.decode((String) colour);
        String code = (String) station.get("code");
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, w, h);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        // As large as fits: two fifths of the height, or four fifths of the width.
        Font font = new Font(Font.SANS_SERIF, Font.BOLD, 100);
        int width = g.getFontMetrics(font).stringWidth(code);
        g.setFont(font.deriveFont(Math.max(1f, Math.min(h * 0.4f, 100f * w * 0.8f / width))));
        FontMetrics metrics = g.getFontMetrics();
        boolean light = background.getRed() * 299 + background.getGreen() * 587 + background.getBlue() * 114 > 150_000;
        g.setColor(light ? Color.BLACK : Color.WHITE);
        g.drawString(code, (w - metrics.stringWidth(code)) / 2, (h - metrics.getHeight()) / 2 + metrics.getAscent());
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }

    /** The programmes of the day {@code date} (today when absent), from midnight to midnight. */
    @SuppressWarnings("unchecked")
    private static List<Object> epg(Map<String, Object> station, String date) throws ParseException {
        Calendar day = Calendar.getInstance();
        if (date != null && !date.isEmpty()) day.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Object> out = new ArrayList<>();
        int offset = dayOffset(day);
        if (offset < -DAYS_BACK || offset > DAYS_AHEAD) return out;

        List<Map<String, Object>> programmes = (List<Map<String, Object>>) station.get("programmes");
        long dayStart = day.getTimeInMillis();
        day.add(Calendar.DAY_OF_MONTH, 1);
        long dayEnd = day.getTimeInMillis();
        String code = (String) station.get("code");
        String dayId = new SimpleDateFormat("yyyyMMdd").format(dayStart);
        long start = dayStart;
        for (int i = 0; start < dayEnd; i++) {
            Map<String, Object> programme = programmes.get(i % programmes.size());
            long end = Math.min(dayEnd, start + ((Number) programme.get("minutes")).longValue() * 60_000L);
            out.add(occurrence(station, programme, code + "-" + dayId + "-" + i, start, end));
            start = end;
        }
        return out;
    }

    private static int dayOffset(Calendar day) {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((day.getTimeInMillis() - today.getTimeInMillis()) / 86_400_000.0);
    }

    private static Map<String, Object> occurrence(
            Map<String, Object> station, Map<String, Object> programme, String id, long start, long end) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("type", "OCCURRENCE");
        out.put("title", programme.get("title"));
        out.put("subtitle", programme.get("subtitle"));
        out.put("date_start", start);
        out.put("date_end", end);
        out.put("duration", (int) ((end - start) / 60_000));
        out.put("station_code", station.get("code"));
        out.put("description", programme.get("description"));
        out.put("description_long", programme.get("description"));
        Map<String, Object> program = new LinkedHashMap<>();
        program.put("id", programme.get("program_id"));
        program.put("type", "program");
        program.put("title", programme.get("title"));
        out.put("program", program);
        out.put("station", stationJson(station));
        out.put("record_id", id);
        out.put("url", "http://127.0.0.1:" + StubServer.PORT + "/api/occurrence/" + id);
        for (String key : new String[] {"plrating", "violence_check", "profanity_check", "sex_check",
                "drugs_check", "akpa_attributes", "season_number", "episode_number"}) {
            if (programme.containsKey(key)) out.put(key, programme.get(key));
        }
        return out;
    }

    /**
     * A station code gives the station's live stream; an EPG item's id ({code}-{yyyyMMdd}-{n}) or a
     * programme id gives that programme's stream from its station's source type.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> streamSource(HttpExchange exchange, String id) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + StubServer.PORT;
        Map<String, Object> browse = browseSource(host, id);
        if (browse != null) return browse;
        Map<String, Object> station = station(id);
        Map<String, Object> programme = null;
        if (station == null && id.contains("-")) station = station(id.substring(0, id.indexOf('-')));
        if (station == null) {
            for (Map<String, Object> s : stationData()) {
                for (Map<String, Object> p : (List<Map<String, Object>>) s.get("programmes")) {
                    if (id.equals(p.get("program_id"))) {
                        station = s;
                        programme = p;
                    }
                }
            }
        }
        if (station == null) return null;
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("type", station.get("source_type"));
        out.put("title", programme != null ? programme.get("title") : station.get("name"));
        out.put("subtitle", programme != null ? programme.get("subtitle") : null);
        out.put("image", image("placeholder", station.get("code")));
        out.put("station_code", station.get("code"));
        out.put("record_id", id.equals(station.get("code")) ? null : id);
        out.put("vast_url", vastUrl(id));
        // The tokenizer's paths: live/{code}, vod/{id} (catch-up and programmes), drm/{id}.
        boolean live = id.equals(station.get("code"));
        String kind = "TOKENIZER_DRM".equals(station.get("source_type")) ? "drm" : live ? "live" : "vod";
        out.put("stream_url", "http://" + host + "/tokenizer/" + kind + "/" + id);
        out.put("plrating", programme != null ? programme.get("plrating") : 0);
        if (programme != null) flags(programme, out);
        return out;
    }

    /**
     * A catch-up home item (browse.json) by its id or its record id ({station}-{id}): its programme's
     * VOD stream from the tokenizer; null when there is none.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> browseSource(String host, String id) throws IOException {
        Map<String, Object> browse = (Map<String, Object>) wholeNumbers(JSON.fromJson(StubServer.data("browse.json")));
        for (Map<String, Object> o : (List<Map<String, Object>>) browse.get("occurrences")) {
            if (!id.equals(o.get("id")) && !id.equals(o.get("station") + "-" + o.get("id"))) continue;
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("type", "TOKENIZER");
            out.put("title", o.get("title"));
            out.put("subtitle", o.get("subtitle"));
            out.put("image", image("placeholder", o.get("station")));
            out.put("station_code", o.get("station"));
            out.put("record_id", id);
            out.put("vast_url", vastUrl(id));
            out.put("stream_url", "http://" + host + "/tokenizer/vod/" + id);
            out.put("plrating", o.get("plrating"));
            flags(o, out);
            return out;
        }
        return null;
    }

    /** The programme's content flags (violence, profanity, sex, drugs), where the data set gives them. */
    private static void flags(Map<String, Object> programme, Map<String, Object> out) {
        for (String key : new String[] {"violence_check", "profanity_check", "sex_check", "drugs_check"}) {
            if (programme.containsKey(key)) out.put(key, programme.get(key));
        }
    }

    /** The VAST tag of the stream {@code id} (ads.json, a path on this server), else "" (no pre-roll). */
    @SuppressWarnings("unchecked")
    static String vastUrl(String id) throws IOException {
        Map<String, Object> ads = (Map<String, Object>) JSON.fromJson(StubServer.data("ads.json"));
        Object path = ads.get(id);
        return path == null ? "" : "http://127.0.0.1:" + StubServer.PORT + path;
    }

    /** An EPG item by its id ({code}-{yyyyMMdd}-{n}) as its day's EPG lists it; null when there is none. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> epgItem(String id) throws IOException {
        String[] parts = id.split("-");
        Map<String, Object> station = parts.length == 3 && parts[1].length() == 8 ? station(parts[0]) : null;
        if (station == null) return null;
        try {
            String date = parts[1].substring(0, 4) + "-" + parts[1].substring(4, 6) + "-" + parts[1].substring(6);
            for (Object item : epg(station, date)) {
                if (id.equals(((Map<String, Object>) item).get("id"))) return (Map<String, Object>) item;
            }
        } catch (ParseException e) {
            return null;
        }
        return null;
    }

    // Data

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> stationData() throws IOException {
        Map<String, Object> root = (Map<String, Object>) wholeNumbers(JSON.fromJson(StubServer.data("stations.json")));
        return (List<Map<String, Object>>) root.get("stations");
    }

    /** Moshi reads every number as a double: whole ones become longs again, so they print as 12, not 12.0. */
    @SuppressWarnings("unchecked")
    private static Object wholeNumbers(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return ((Double) value).longValue();
        if (value instanceof Map) ((Map<String, Object>) value).replaceAll((k, v) -> wholeNumbers(v));
        if (value instanceof List) ((List<Object>) value).replaceAll(ContentApi::wholeNumbers);
        return value;
    }

    private static Map<String, Object> station(String code) throws IOException {
        for (Map<String, Object> station : stationData()) {
            if (code.equals(station.get("code"))) return station;
        }
        return null;
    }

    private static void ok(HttpExchange exchange, Object data) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", data);
        envelope.put("error", null);
        StubServer.json(exchange, 200, JSON.serializeNulls().toJson(envelope));
    }

    /** The error envelope, with HTTP status {@code status} (200 where the API answers in the envelope). */
    private static void error(HttpExchange exchange, int status, int code, String message) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("message", message);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", null);
        envelope.put("error", error);
        StubServer.json(exchange, status, JSON.serializeNulls().toJson(envelope));
    }
}
