package com.tordaria.zabava.tv;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
}
