// Stands in for ExoPlayer 2's TransferListener, a type the data sources are built with; the stand-ins report no transfers.
package com.google.android.exoplayer2.upstream;

public interface TransferListener<S> {}
