// Stands in for ExoPlayer 2's HlsMediaPlaylist and its Segment: the constructors and fields the tree uses.
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.drm.DrmInitData;
import java.util.Collections;
import java.util.List;

public final class HlsMediaPlaylist extends HlsPlaylist {
  public static final int PLAYLIST_TYPE_UNKNOWN = 0;
  public static final int PLAYLIST_TYPE_VOD = 1;
  public static final int PLAYLIST_TYPE_EVENT = 2;

  public static final class Segment {
    public final String url;
    public final Segment initializationSegment;
    public final long durationUs;
    public final int relativeDiscontinuitySequence;
    public final long relativeStartTimeUs;
    /** The key URI as written in the playlist (not resolved); null for a clear segment. */
    public final String fullSegmentEncryptionKeyUri;
    /** The IV as written in the playlist (hex), else the segment's media sequence number in hex. */
    public final String encryptionIV;
    public final long byteRangeOffset;
    public final long byteRangeLength;
    public final boolean hasGapTag;

    public Segment(String url, Segment initializationSegment, long durationUs, int relativeDiscontinuitySequence,
        long relativeStartTimeUs, String fullSegmentEncryptionKeyUri, String encryptionIV, long byteRangeOffset,
        long byteRangeLength, boolean hasGapTag) {
      this.url = url;
      this.initializationSegment = initializationSegment;
      this.durationUs = durationUs;
      this.relativeDiscontinuitySequence = relativeDiscontinuitySequence;
      this.relativeStartTimeUs = relativeStartTimeUs;
      this.fullSegmentEncryptionKeyUri = fullSegmentEncryptionKeyUri;
      this.encryptionIV = encryptionIV;
      this.byteRangeOffset = byteRangeOffset;
      this.byteRangeLength = byteRangeLength;
      this.hasGapTag = hasGapTag;
    }
  }

  public final int playlistType;
  public final long startOffsetUs;
  public final long startTimeUs;
  public final boolean hasDiscontinuitySequence;
  public final int discontinuitySequence;
  public final long mediaSequence;
  public final int version;
  public final long targetDurationUs;
  public final boolean hasIndependentSegmentsTag;
  public final boolean hasEndTag;
  public final boolean hasProgramDateTime;
  public final DrmInitData drmInitData;
  public final List<Segment> segments;
  /** The sum of the segments' durations. */
  public final long durationUs;

  public HlsMediaPlaylist(int playlistType, String baseUri, List<String> tags, long startOffsetUs, long startTimeUs,
      boolean hasDiscontinuitySequence, int discontinuitySequence, long mediaSequence, int version,
      long targetDurationUs, boolean hasIndependentSegmentsTag, boolean hasEndTag, boolean hasProgramDateTime,
      DrmInitData drmInitData, List<Segment> segments) {
    super(baseUri, tags);
    this.playlistType = playlistType;
    // A negative start offset is stored as given; ExoPlayer's playlist counts it back from the end
    // by adding durationUs.
    this.startOffsetUs = startOffsetUs;
    this.startTimeUs = startTimeUs;
    this.hasDiscontinuitySequence = hasDiscontinuitySequence;
    this.discontinuitySequence = discontinuitySequence;
    this.mediaSequence = mediaSequence;
    this.version = version;
    this.targetDurationUs = targetDurationUs;
    this.hasIndependentSegmentsTag = hasIndependentSegmentsTag;
    this.hasEndTag = hasEndTag;
    this.hasProgramDateTime = hasProgramDateTime;
    this.drmInitData = drmInitData;
    this.segments = Collections.unmodifiableList(segments);
    Segment last = segments.isEmpty() ? null : segments.get(segments.size() - 1);
    this.durationUs = last == null ? 0 : last.relativeStartTimeUs + last.durationUs;
  }
}
