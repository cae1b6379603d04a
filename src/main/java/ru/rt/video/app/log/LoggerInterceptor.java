/*
 * An OkHttp interceptor that, for each call, collects the method and URL, the decoded query, the
 * request body and content type, the response code and a copy of the response body. It hands these
 * values to the subclass's log method. Requests whose URL contains one of a fixed set of paths are
 * still passed on, flagged as excluded. The response is returned to the chain unchanged.
 */
package ru.rt.video.app.log;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Calendar;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSource;

import ru.rt.video.app.utils.log.LogApiManager;

/**
 * Intercepts request and response data and passes them to {@link #log}.
 */
public abstract class LoggerInterceptor implements Interceptor {
    /**
     * The limit, in bytes, on the logged response body: 100 * 1024 = 102400.
     */
    private final int maxBodySize;
    protected LogApiManager logApiManager;
    /**
     * These are matched as plain substrings anywhere in the full URL, so "/user/sessions" also
     * matches "/user/sessions/42" and any query that contains it.
     */
    private final String[] excludedPaths
            = new String[] {"/itv/sessions", "/user/startup", "/user/sessions", "/user/check_login", "/user/system_info", "/user/buy", "/confirm"};

    public LoggerInterceptor(LogApiManager logApiManager) {
        this.maxBodySize = 100 * 1024;
        this.logApiManager = logApiManager;
    }

    private boolean isExcluded(String url) {
        for (String excludedPath : excludedPaths) {
            if (url.contains(excludedPath)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        String date = String.format(Locale.getDefault(), "%1$td/%1$tm/%1$tY %1$tH:%1$tM:%1$tS:%1$tL ", Calendar.getInstance());
        String stringBody = "";

        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
            stringBody = buffer.readString(Charset.forName("UTF-8"));
        }
        String path = "";
        // Example: "host/a?x=1%20y" splits into "host/a" and "x=1%20y", which gives url "GET
        // host/a" and path "x=1 y"; with no '?', path stays empty.
        String[] paramsArr = request.url().toString().split("\\?");
        String url = request.method() + " " + paramsArr[0];
        for (int i = 1; i < paramsArr.length; i++) {
            path += URLDecoder.decode(paramsArr[i]);
        }
        String type = "";
        if (request.body() != null && request.body().contentType() != null) {
            type = request.body().contentType().toString();
        }
        String body;

        Response response = chain.proceed(request);
        int code = response.code();
        BufferedSource source = response.body().source();
        // This buffers the whole response body and reads from a clone, so the caller still gets
        // the full, unconsumed body.
        source.request(Long.MAX_VALUE);
        Buffer buf = source.buffer().clone();

        // Long bodies are cut to maxBodySize bytes
        if (buf.size() > maxBodySize) {
            // For example, a 300 KB body is logged as only its first 102400 bytes.
            body = buf.readString(maxBodySize, Charset.forName("UTF-8"));
        } else {
            body = buf.readString(Charset.forName("UTF-8"));
        }
        // The exclude flag is computed from the full URL, including its query.
        log(date, url, path, stringBody, type, code, body, isExcluded(request.url().toString()));
        return response;
    }

    protected abstract void log(String time, String baseUrl, String params, String body, String type, int code, String message,
                                boolean exclude);
}
