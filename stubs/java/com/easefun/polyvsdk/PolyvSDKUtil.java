// Stand-in for the PolyV VOD SDK (not served here): HTTP GET of a URL, parsing of a video's info, stack trace text.
package com.easefun.polyvsdk;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PolyvSDKUtil {
    private static final Map<String, Video> LOADED = new ConcurrentHashMap<>();

    /** Body of a GET of the URL as UTF-8, or null when the request fails or answers other than 200. */
    public static String getUrl2String(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return null;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Parses a video's info: a JSON object {"vid", "duration" ("hh:mm:ss" or seconds), "filesize" (bytes per
     * bitrate, an array or one number)}. A text that is not a JSON object is taken as a bare vid whose info is
     * unknown. Null for an empty text. The video is remembered for the player (getLoadedVideo).
     */
    public static Video loadVideoJSON2Video(String json) throws JSONException {
        if (TextUtils.isEmpty(json) || TextUtils.isEmpty(json.trim())) {
            return null;
        }
        String text = json.trim();
        Video video;
        if (text.startsWith("{")) {
            JSONObject object = new JSONObject(text);
            JSONArray sizes = object.optJSONArray("filesize");
            long[] fileSizes;
            if (sizes != null) {
                fileSizes = new long[sizes.length()];
                for (int i = 0; i < fileSizes.length; i++) {
                    fileSizes[i] = sizes.getLong(i);
                }
            } else {
                fileSizes = object.has("filesize") ? new long[]{object.getLong("filesize")} : new long[0];
            }
            video = new Video(object.getString("vid"), object.optString("duration", null), fileSizes);
        } else {
            video = new Video(text, null, new long[0]);
        }
        LOADED.put(video.getVid(), video);
        return video;
    }

    /** The video last loaded by loadVideoJSON2Video for this vid, or null. */
    public static Video getLoadedVideo(String vid) {
        return vid == null ? null : LOADED.get(vid);
    }

    /** The throwable's stack trace, cut to its first maxLines lines when maxLines > 0 (-1: all). */
    public static String getExceptionFullMessage(Throwable e, int maxLines) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String trace = writer.toString();
        if (maxLines <= 0) {
            return trace;
        }
        String[] lines = trace.split("\n");
        return TextUtils.join("\n", java.util.Arrays.copyOf(lines, Math.min(maxLines, lines.length)));
    }
}
