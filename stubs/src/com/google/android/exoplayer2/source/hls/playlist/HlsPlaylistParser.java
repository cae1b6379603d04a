// Stands in for ExoPlayer 2's HlsPlaylistParser: reads an HLS master or media playlist (RFC 8216) with the tags
// these streams use: EXTINF, EXT-X-KEY (AES-128 or NONE), the media and discontinuity sequences, byte ranges, gaps,
// the playlist type and ENDLIST. Every tag line is kept in tags.
package com.google.android.exoplayer2.source.hls.playlist;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HlsPlaylistParser implements ParsingLoadable.Parser<HlsPlaylist> {
  private static final Pattern METHOD = Pattern.compile("METHOD=([^,\\s]+)");
  private static final Pattern URI = Pattern.compile("URI=\"(.+?)\"");
  private static final Pattern IV = Pattern.compile("IV=([^,\\s]+)");
  private static final Pattern BYTERANGE = Pattern.compile("#EXT-X-BYTERANGE:(\\d+)(?:@(\\d+))?");

  @Override
  public HlsPlaylist parse(Uri uri, InputStream inputStream) throws IOException {
    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
    List<String> lines = new ArrayList<>();
    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
      if (!line.trim().isEmpty()) {
        lines.add(line.trim());
      }
    }
    // Only a trimmed first line starting with #EXTM3U passes; ExoPlayer's parser also skips a byte
    // order mark and throws ParserException.
    if (lines.isEmpty() || !lines.get(0).startsWith("#EXTM3U")) {
      throw new IOException("Input does not start with the #EXTM3U header.");
    }
    lines = lines.subList(1, lines.size());
    for (String line : lines) {
      if (line.startsWith("#EXT-X-STREAM-INF")) {
        return parseMasterPlaylist(uri.toString(), lines);
      }
    }
    return parseMediaPlaylist(uri.toString(), lines);
  }

  /**
   * Only variant URIs are kept; ExoPlayer's master playlist also reads each variant's attributes
   * into a Format and lists EXT-X-MEDIA renditions.
   */
  private static HlsMasterPlaylist parseMasterPlaylist(String baseUri, List<String> lines) {
    List<String> tags = new ArrayList<>();
    List<String> variants = new ArrayList<>();
    boolean variantNext = false;
    for (String line : lines) {
      if (line.startsWith("#")) {
        tags.add(line);
        variantNext = line.startsWith("#EXT-X-STREAM-INF");
      } else if (variantNext) {
        variants.add(line);
        variantNext = false;
      }
    }
    return new HlsMasterPlaylist(baseUri, tags, variants);
  }

  private static HlsMediaPlaylist parseMediaPlaylist(String baseUri, List<String> lines) {
    List<String> tags = new ArrayList<>();
    List<HlsMediaPlaylist.Segment> segments = new ArrayList<>();
    int playlistType = HlsMediaPlaylist.PLAYLIST_TYPE_UNKNOWN;
    long targetDurationUs = C.TIME_UNSET;
    long mediaSequence = 0;
    int version = 1;
    boolean hasDiscontinuitySequence = false;
    int discontinuitySequence = 0;
    boolean hasIndependentSegmentsTag = false;
    boolean hasEndTag = false;
    boolean hasProgramDateTime = false;
    String keyUri = null;
    String iv = null;
    long segmentDurationUs = 0;
    int relativeDiscontinuitySequence = 0;
    long relativeStartTimeUs = 0;
    long byteRangeOffset = 0;
    long byteRangeLength = C.LENGTH_UNSET;
    long nextByteRangeOffset = 0;
    boolean hasGapTag = false;
    for (String line : lines) {
      if (!line.startsWith("#")) {
        String segmentIv = keyUri == null ? null
            : iv != null ? iv : Long.toHexString(mediaSequence + segments.size());
        // The initialization segment is always null here, because EXT-X-MAP is not parsed as it is
        // in ExoPlayer's parser.
        segments.add(new HlsMediaPlaylist.Segment(line, null, segmentDurationUs, relativeDiscontinuitySequence,
            relativeStartTimeUs, keyUri, segmentIv, byteRangeLength == C.LENGTH_UNSET ? 0 : byteRangeOffset,
            byteRangeLength, hasGapTag));
        relativeStartTimeUs += segmentDurationUs;
        if (byteRangeLength != C.LENGTH_UNSET) {
          nextByteRangeOffset = byteRangeOffset + byteRangeLength;
        }
        segmentDurationUs = 0;
        byteRangeLength = C.LENGTH_UNSET;
        hasGapTag = false;
        continue;
      }
      tags.add(line);
      String value = line.substring(line.indexOf(':') + 1);
      if (line.startsWith("#EXT-X-PLAYLIST-TYPE:")) {
        playlistType = value.equals("VOD") ? HlsMediaPlaylist.PLAYLIST_TYPE_VOD
            : value.equals("EVENT") ? HlsMediaPlaylist.PLAYLIST_TYPE_EVENT : HlsMediaPlaylist.PLAYLIST_TYPE_UNKNOWN;
      } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
        targetDurationUs = C.msToUs(Long.parseLong(value) * 1000);
      } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
        mediaSequence = Long.parseLong(value);
      } else if (line.startsWith("#EXT-X-VERSION:")) {
        version = Integer.parseInt(value);
      } else if (line.startsWith("#EXT-X-DISCONTINUITY-SEQUENCE:")) {
        hasDiscontinuitySequence = true;
        discontinuitySequence = Integer.parseInt(value);
      } else if (line.equals("#EXT-X-DISCONTINUITY")) {
        relativeDiscontinuitySequence++;
      } else if (line.startsWith("#EXT-X-KEY:")) {
        // Any method other than NONE is taken as a full-segment key; ExoPlayer's parser turns
        // SAMPLE-AES into DRM data instead.
        boolean none = "NONE".equals(find(METHOD, line));
        keyUri = none ? null : find(URI, line);
        iv = none ? null : find(IV, line);
      } else if (line.startsWith("#EXTINF:")) {
        segmentDurationUs = (long) (Double.parseDouble(value.split(",", 2)[0]) * 1_000_000);
      } else if (line.startsWith("#EXT-X-BYTERANGE:")) {
        Matcher matcher = BYTERANGE.matcher(line);
        if (matcher.find()) {
          byteRangeLength = Long.parseLong(matcher.group(1));
          byteRangeOffset = matcher.group(2) != null ? Long.parseLong(matcher.group(2)) : nextByteRangeOffset;
        }
      } else if (line.equals("#EXT-X-GAP")) {
        hasGapTag = true;
      } else if (line.equals("#EXT-X-INDEPENDENT-SEGMENTS")) {
        hasIndependentSegmentsTag = true;
      } else if (line.equals("#EXT-X-ENDLIST")) {
        hasEndTag = true;
      } else if (line.startsWith("#EXT-X-PROGRAM-DATE-TIME:")) {
        hasProgramDateTime = true;
      }
    }
    // The start offset is always TIME_UNSET and the start time 0; ExoPlayer reads EXT-X-START and
    // the program date time for them.
    return new HlsMediaPlaylist(playlistType, baseUri, tags, C.TIME_UNSET, 0, hasDiscontinuitySequence,
        discontinuitySequence, mediaSequence, version, targetDurationUs, hasIndependentSegmentsTag, hasEndTag,
        hasProgramDateTime, null, segments);
  }

  private static String find(Pattern pattern, String line) {
    Matcher matcher = pattern.matcher(line);
    return matcher.find() ? matcher.group(1) : null;
  }
}
