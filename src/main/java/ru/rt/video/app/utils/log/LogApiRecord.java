/*
 * Holds one API call's details together with a byte size that LogApiManager uses to enforce its
 * size limit. The constructor trims url and json and computes size once, and the manager reads the
 * package-private size and priority fields directly.
 */
package ru.rt.video.app.utils.log;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class LogApiRecord implements Serializable {

    private final String date;

    private final String url;

    private final String params;

    private final String requestBody;

    private final String contentType;

    private final String json;

    private final int index;

    /**
     * Byte count of the untrimmed inputs plus the code's decimal digits, so trimming does not
     * change it; for example, code 200 adds 3.
     */
    final int size;

    final boolean priority;

    public LogApiRecord(String date, String url, String param, String requestBody, String contentType, int code, String json, boolean priority) {
        this.date = date;
        // trim is called on url and json, so neither may be null.
        this.url = url.trim();
        this.params = param;
        this.requestBody = requestBody;
        this.contentType = contentType;
        this.index = code;
        this.json = json.trim();
        this.priority = priority;
        this.size = byteLength(date + url + param + requestBody + contentType + code + json);
    }

    /**
     * Counts UTF-8 bytes rather than chars, so a two-byte character such as é counts 2; if UTF-8
     * is unavailable, it falls back to the char count.
     */
    private static int byteLength(String str) {
        try {
            return str.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return str.length();
    }

    public final String getUrl() {
        return url;
    }

    public final String getParams() {
        return params;
    }

    public final String getRequestBody() {
        return requestBody;
    }

    public final String getDate() {
        return date;
    }

    public final int getIndex() {
        return index;
    }

    public final String getJson() {
        return json;
    }

    public final boolean isPriority() {
        return priority;
    }

    @Override
    public String toString() {
        return "LogApiRecord{" +
                "date='" + date +
                ", url='" + url +
                ", params='" + params +
                ", requestBody='" + requestBody +
                ", contentType='" + contentType + '\'' +
                ", priority=" + priority +
                ", json=" + json +
                ", size=" + size +
                '}';
    }
}
