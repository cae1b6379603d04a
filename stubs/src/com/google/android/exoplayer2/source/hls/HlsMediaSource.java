// Stands in for ExoPlayer 2's HlsMediaSource: when prepared, it loads the playlist on a thread of its own through
// the factory's data source and the given parser (the first variant of a master playlist is loaded in turn), and
// reports a one-window timeline as long as the media playlist: seekable, and dynamic (starting near its end) while it
// has no ENDLIST.
// A failed load is thrown by maybeThrowSourceInfoRefreshError. It loads no segments and creates no periods.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SinglePeriodTimeline;
import com.google.android.exoplayer2.source.hls.playlist.HlsMasterPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.ParsingLoadable;
import com.google.android.exoplayer2.util.UriUtil;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class HlsMediaSource implements MediaSource {
  public static final class Factory {
    private final HlsDataSourceFactory dataSourceFactory;
    private ParsingLoadable.Parser<HlsPlaylist> playlistParser = new HlsPlaylistParser();

    public Factory(HlsDataSourceFactory dataSourceFactory) {
      this.dataSourceFactory = dataSourceFactory;
    }

    public Factory setPlaylistParser(ParsingLoadable.Parser<HlsPlaylist> playlistParser) {
      this.playlistParser = playlistParser;
      return this;
    }

    public HlsMediaSource createMediaSource(Uri playlistUri) {
      return new HlsMediaSource(playlistUri, dataSourceFactory, playlistParser);
    }
  }

  private final Uri uri;
  private final HlsDataSourceFactory dataSourceFactory;
  private final ParsingLoadable.Parser<HlsPlaylist> playlistParser;
  private volatile SourceInfoRefreshListener listener;
  private volatile IOException loadError;

  private HlsMediaSource(Uri uri, HlsDataSourceFactory dataSourceFactory,
      ParsingLoadable.Parser<HlsPlaylist> playlistParser) {
    this.uri = uri;
    this.dataSourceFactory = dataSourceFactory;
    this.playlistParser = playlistParser;
  }

  @Override
  public void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener) {
    this.listener = listener;
    loadError = null;
    Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    // The playlist is loaded once; ExoPlayer's source keeps reloading a live playlist and updates
    // the timeline, while this one never refreshes it.
    Thread loader = new Thread(() -> {
      try {
        HlsPlaylist playlist = load(uri);
        if (playlist instanceof HlsMasterPlaylist && !((HlsMasterPlaylist) playlist).variants.isEmpty()) {
          playlist = load(UriUtil.resolveToUri(playlist.baseUri, ((HlsMasterPlaylist) playlist).variants.get(0)));
        }
        if (!(playlist instanceof HlsMediaPlaylist)) {
          throw new IOException("No media playlist at " + uri);
        }
        HlsMediaPlaylist mediaPlaylist = (HlsMediaPlaylist) playlist;
        // A live playlist (no ENDLIST) starts three target durations before its end, as ExoPlayer's does.
        long defaultPositionUs = mediaPlaylist.hasEndTag ? 0
            : Math.max(0, mediaPlaylist.durationUs - 3 * mediaPlaylist.targetDurationUs);
        SinglePeriodTimeline timeline = new SinglePeriodTimeline(C.TIME_UNSET, C.TIME_UNSET, mediaPlaylist.durationUs,
            mediaPlaylist.durationUs, 0, defaultPositionUs, true, !mediaPlaylist.hasEndTag, null);
        handler.post(() -> {
          if (this.listener == listener) {
            listener.onSourceInfoRefreshed(this, timeline, mediaPlaylist);
          }
        });
      } catch (IOException e) {
        // A failed load is kept without retrying; ExoPlayer retries playlist loads before it
        // reports an error.
        loadError = e;
      } catch (RuntimeException e) {
        loadError = new IOException(e);
      }
    }, "HlsMediaSource");
    loader.setDaemon(true);
    loader.start();
  }

  private HlsPlaylist load(Uri playlistUri) throws IOException {
    DataSource dataSource = dataSourceFactory.createDataSource(C.DATA_TYPE_MANIFEST);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try {
      dataSource.open(new DataSpec(playlistUri));
      byte[] buffer = new byte[4096];
      for (int read = dataSource.read(buffer, 0, buffer.length); read != C.RESULT_END_OF_INPUT;
          read = dataSource.read(buffer, 0, buffer.length)) {
        bytes.write(buffer, 0, read);
      }
    } finally {
      dataSource.close();
    }
    return playlistParser.parse(playlistUri, new ByteArrayInputStream(bytes.toByteArray()));
  }

  @Override
  public void maybeThrowSourceInfoRefreshError() throws IOException {
    if (loadError != null) {
      throw loadError;
    }
  }

  @Override
  public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {}

  @Override
  public void removeEventListener(MediaSourceEventListener eventListener) {}

  @Override
  public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator) {
    // ExoPlayer's source returns a period that loads segments here; this one throws.
    throw new UnsupportedOperationException("The stand-in loads no media");
  }

  @Override
  public void releasePeriod(MediaPeriod mediaPeriod) {}

  @Override
  public void releaseSource(SourceInfoRefreshListener listener) {
    // Only the listener is cleared, so a pending result is dropped; the loader thread is not
    // stopped.
    this.listener = null;
  }
}
