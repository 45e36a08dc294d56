package tw.com.quarotor.android;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "tw.com.quarotor.android";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "all_function";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String LIB_VERSION = "1.0.0.201910141635";
}
