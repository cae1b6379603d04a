// Stands in for ExoPlayer 2's HttpDataSource with its factories, request properties and exceptions: the members the
// tree implements, extends or reads.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface HttpDataSource extends DataSource {
  interface Factory extends DataSource.Factory {
    @Override
    HttpDataSource createDataSource();
  }

  abstract class BaseFactory implements Factory {
    private final RequestProperties defaultRequestProperties = new RequestProperties();

    @Override
    public final HttpDataSource createDataSource() {
      return createDataSourceInternal(defaultRequestProperties);
    }

    protected abstract HttpDataSource createDataSourceInternal(RequestProperties defaultRequestProperties);
  }

  void setRequestProperty(String name, String value);

  void clearRequestProperty(String name);

  void clearAllRequestProperties();

  Map<String, List<String>> getResponseHeaders();

  /** Request headers of a factory's data sources; none are set here. */
  final class RequestProperties {}

  class HttpDataSourceException extends IOException {
    public HttpDataSourceException(String message) {
      super(message);
    }

    public HttpDataSourceException(IOException cause) {
      super(cause);
    }
  }

  final class InvalidResponseCodeException extends HttpDataSourceException {
    public final int responseCode;

    public InvalidResponseCodeException(int responseCode) {
      super("Response code: " + responseCode);
      this.responseCode = responseCode;
    }
  }
}
