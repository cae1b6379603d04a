// Stands in for ExoPlayer 2's util UriUtil: resolves a URI reference against a base URI (RFC 3986).
package com.google.android.exoplayer2.util;

import android.net.Uri;
import java.net.URI;

public final class UriUtil {
  private UriUtil() {}

  public static Uri resolveToUri(String baseUri, String referenceUri) {
    return Uri.parse(baseUri == null || baseUri.isEmpty()
        ? referenceUri : URI.create(baseUri).resolve(referenceUri).toString());
  }
}
