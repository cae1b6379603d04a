// Stands in for ExoPlayer 2's DefaultLoadControl (see LoadControl).
package com.google.android.exoplayer2;

public class DefaultLoadControl implements LoadControl {}
