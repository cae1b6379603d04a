// Stands in for ExoPlayer 2's DefaultHttpDataSource: reads a URI with java.net, a GET with the user agent that
// follows redirects of the same protocol only (other schemes, such as file:, are read as they are). A response code
// outside 2xx is thrown as InvalidResponseCodeException, any other failure as HttpDataSourceException. Request
// properties set on it go with each later open; the response headers are those of the open connection.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultHttpDataSource implements HttpDataSource {
  private final String userAgent;
  private final int connectTimeoutMillis;
  private final int readTimeoutMillis;
  private final Map<String, String> requestProperties = new HashMap<>();
  private URLConnection connection;
  private InputStream inputStream;

  /**
   * The listener, allowCrossProtocolRedirects and defaultRequestProperties are ignored in this
   * stub, unlike ExoPlayer, which reports transfers to the listener, follows cross-protocol
   * redirects only when that flag allows, and sends the default request properties with every
   * open.
   */
  public DefaultHttpDataSource(String userAgent, TransferListener<? super DataSource> listener,
      int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects,
      RequestProperties defaultRequestProperties) {
    this.userAgent = userAgent;
    this.connectTimeoutMillis = connectTimeoutMillis;
    this.readTimeoutMillis = readTimeoutMillis;
  }

  @Override
  public long open(DataSpec dataSpec) throws HttpDataSourceException {
    try {
      connection = new URL(dataSpec.uri.toString()).openConnection();
      connection.setConnectTimeout(connectTimeoutMillis);
      connection.setReadTimeout(readTimeoutMillis);
      connection.setRequestProperty("User-Agent", userAgent);
      for (Map.Entry<String, String> property : requestProperties.entrySet()) {
        connection.setRequestProperty(property.getKey(), property.getValue());
      }
      if (connection instanceof HttpURLConnection) {
        HttpURLConnection http = (HttpURLConnection) connection;
        int responseCode = http.getResponseCode();
        if (responseCode < 200 || responseCode > 299) {
          http.disconnect();
          connection = null;
          throw new InvalidResponseCodeException(responseCode);
        }
      }
      inputStream = connection.getInputStream();
      long length = connection.getContentLengthLong();
      return length < 0 ? C.LENGTH_UNSET : length;
    } catch (HttpDataSourceException e) {
      throw e;
    } catch (IOException e) {
      throw new HttpDataSourceException(e);
    }
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws HttpDataSourceException {
    try {
      int read = inputStream.read(buffer, offset, readLength);
      return read == -1 ? C.RESULT_END_OF_INPUT : read;
    } catch (IOException e) {
      throw new HttpDataSourceException(e);
    }
  }

  @Override
  public void setRequestProperty(String name, String value) {
    requestProperties.put(name, value);
  }

  @Override
  public void clearRequestProperty(String name) {
    requestProperties.remove(name);
  }

  @Override
  public void clearAllRequestProperties() {
    requestProperties.clear();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return connection == null ? Collections.<String, List<String>>emptyMap() : connection.getHeaderFields();
  }

  @Override
  public Uri getUri() {
    return connection == null ? null : Uri.parse(connection.getURL().toString());
  }

  @Override
  public void close() throws HttpDataSourceException {
    try {
      if (inputStream != null) {
        inputStream.close();
      }
    } catch (IOException e) {
      throw new HttpDataSourceException(e);
    } finally {
      inputStream = null;
      if (connection instanceof HttpURLConnection) {
        ((HttpURLConnection) connection).disconnect();
      }
      connection = null;
    }
  }
}
