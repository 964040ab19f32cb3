/*
 * Answers the two URL prefixes that register hands to StubServer. tokenizer splits the path into a
 * kind and an id and builds its JSON by string concatenation; every media URL in it points back at
 * /media/{kind}-{id}/ on the same host and port. media splits such a path into the stream folder
 * and the file name, then picks a response by matching the file name. Live versus VOD media comes
 * only from the folder starting with "live-", so a drm folder is served like VOD. The live media
 * playlist is computed from the wall clock, so its media sequence moves up by one every six
 * seconds.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

/**
 * Stand-in for the tokenizer (the stream_url of a stream source) and its media. The path names the
 * stream: /tokenizer/live/{code}, /tokenizer/vod/{id}, /tokenizer/drm/{id}; anything else (and ids
 * starting with "error") is a tokenizer failure (500 with an error object). The answer lists an
 * HLS playlist, a DASH manifest and two MP4 files under /media/{kind}-{id}/, which this class also
 * serves: a two-variant HLS playlist, its media playlists and segments (MPEG-TS filler packets that
 * decode to nothing), a one-period DASH manifest, and MP4 paths that answer 404. ads_enabled is
 * true for a stream with a pre-roll VAST tag (ads.json).
 */
final class TokenizerApi {
    private static final String BASE = "http://127.0.0.1:" + StubServer.PORT;
    private static final int SEGMENT_SEC = 6;
    private static final int VOD_DURATION_SEC = 1800;

    private TokenizerApi() {
    }

    static void register() {
        StubServer.register("/tokenizer/", TokenizerApi::tokenizer);
        StubServer.register("/media/", TokenizerApi::media);
    }

    private static void tokenizer(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/tokenizer/".length()).split("/");
        Map<String, String> query = StubServer.params(exchange.getRequestURI().getRawQuery());
        if (parts.length < 2 || parts[1].isEmpty() || parts[1].startsWith("error")) {
            StubServer.json(exchange, 500, "{\"error\":{\"code\":500,\"message\":\"stream not available\"}}");
            return;
        }
        String kind = parts[0];
        String id = parts[1];
        String media = BASE + "/media/" + kind + "-" + id + "/";
        switch (kind) {
            case "live":
            case "vod": {
                boolean live = kind.equals("live");
                String title = query.getOrDefault("title", live ? "Live " + id : "Video " + id);
                StringBuilder formats = new StringBuilder();
                formats.append(format("application/x-mpegurl", media + "index.m3u8", 2_500_000, true)).append(',');
                formats.append(format("application/dash+xml", media + "manifest.mpd", 2_500_000, true)).append(',');
                formats.append(format("video/mp4", media + "video_800.mp4", 800_000, false)).append(',');
                formats.append(format("video/mp4", media + "video_2500.mp4", 2_500_000, false));
                StubServer.json(exchange, 200, "{"
                        + "\"adaptive\":true,"
                        + "\"ads_enabled\":" + !ContentApi.vastUrl(id).isEmpty() + ","
                        + "\"countryIsDefault\":true,"
                        + "\"duration\":" + (live ? 0 : VOD_DURATION_SEC) + ","
                        + "\"live\":" + live + ","
                        + "\"timeShift\":" + live + ","
                        + "\"mimeType\":\"application/x-mpegurl\","
                        + "\"payment_type\":0,"
                        + "\"status\":\"OK\","
                        + "\"title\":\"" + title.replace("\"", "'") + "\","
                        + "\"url\":\"" + media + "index.m3u8\","
                        + "\"videoId\":" + videoId(id) + ","
                        + "\"formats\":[" + formats + "]}");
                return;
            }
            case "drm":
                StubServer.json(exchange, 200, "{"
                        + "\"statusCode\":0,"
                        + "\"statusMsg\":\"OK\","
                        + "\"type\":\"drm\","
                        + "\"live\":false,"
                        + "\"timeShift\":false,"
                        + "\"duration\":" + VOD_DURATION_SEC + ","
                        + "\"manifestHLS\":\"" + media + "index.m3u8\","
                        + "\"manifestDASH\":\"" + media + "manifest.mpd\","
                        + "\"proxyWidevine\":\"" + BASE + "/tokenizer/license/" + id + "\"}");
                return;
            default:
                StubServer.json(exchange, 500, "{\"error\":{\"code\":500,\"message\":\"unknown stream type\"}}");
        }
    }

    private static String format(String mimeType, String url, long bitrate, boolean adaptive) {
        return "{\"adaptive\":" + adaptive + ",\"audioBitrate\":128000,\"downloadable\":false,"
                + "\"mimeType\":\"" + mimeType + "\",\"totalBitrate\":" + bitrate + ","
                + "\"url\":\"" + url + "\",\"videoBitrate\":" + (bitrate - 128000) + "}";
    }

    /** A numeric id: the digits of the id, else a stable number from its text. */
    private static int videoId(String id) {
        String digits = id.replaceAll("[^0-9]", "");
        if (!digits.isEmpty() && digits.length() < 10) return Integer.parseInt(digits);
        return Math.abs(id.hashCode() % 1_000_000);
    }

    private static void media(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/media/".length());
        int slash = path.indexOf('/');
        String stream = slash < 0 ? path : path.substring(0, slash);
        String file = slash < 0 ? "" : path.substring(slash + 1);
        boolean live = stream.startsWith("live-");
        if (file.equals("index.m3u8")) {
            StubServer.send(exchange, 200, "application/x-mpegURL", StubServer.data("media/master.m3u8"));
        } else if (file.matches("(360|720)\\.m3u8")) {
            StubServer.send(exchange, 200, "application/x-mpegURL", mediaPlaylist(file.substring(0, 3), live));
        } else if (file.matches("(360|720)_[0-9]+\\.ts")) {
            segment(exchange);
        } else if (file.equals("manifest.mpd")) {
            StubServer.send(exchange, 200, "application/dash+xml", dashManifest());
        } else {
            StubServer.send(exchange, 404, "text/plain", "no such media");
        }
    }

    /** A media playlist: for live, the last three segments up to now (a sliding window); for VOD, all of them. */
    private static String mediaPlaylist(String variant, boolean live) {
        long first = live ? System.currentTimeMillis() / 1000 / SEGMENT_SEC - 3 : 0;
        long count = live ? 3 : VOD_DURATION_SEC / SEGMENT_SEC;
        StringBuilder out = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + SEGMENT_SEC + "\n");
        out.append("#EXT-X-MEDIA-SEQUENCE:").append(first).append('\n');
        if (!live) out.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        for (long i = first; i < first + count; i++) {
            out.append("#EXTINF:").append(SEGMENT_SEC).append(".0,\n").append(variant).append('_').append(i).append(".ts\n");
        }
        if (!live) out.append("#EXT-X-ENDLIST\n");
        return out.toString();
    }

    /** A segment of MPEG-TS null packets (PID 0x1FFF): well-formed, with nothing in it. */
    private static void segment(HttpExchange exchange) throws IOException {
        byte[] bytes = new byte[188 * 16];
        for (int i = 0; i < bytes.length; i += 188) {
            bytes[i] = 0x47;
            bytes[i + 1] = 0x1F;
            bytes[i + 2] = (byte) 0xFF;
            bytes[i + 3] = 0x10;
        }
        exchange.getResponseHeaders().set("Content-Type", "video/mp2t");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String dashManifest() {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT"
                + VOD_DURATION_SEC + "S\" minBufferTime=\"PT2S\" profiles=\"urn:mpeg:dash:profile:isoff-on-demand:2011\">\n"
                + " <Period>\n"
                + "  <AdaptationSet mimeType=\"video/mp4\" codecs=\"avc1.4d401f\">\n"
                + "   <Representation id=\"720\" bandwidth=\"2500000\" width=\"1280\" height=\"720\"><BaseURL>video_2500.mp4</BaseURL></Representation>\n"
                + "  </AdaptationSet>\n"
                + " </Period>\n"
                + "</MPD>\n";
    }
}
