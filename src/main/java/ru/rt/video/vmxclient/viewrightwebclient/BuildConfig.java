package ru.rt.video.vmxclient.viewrightwebclient;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ru.rt.video.vmxclient.viewrightwebclient";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "0.0.5-SNAPSHOT";
  public static final String BUILD_TIME = "2018-09-10_14:40";
  public static final String SHA = "481f23e";
}
