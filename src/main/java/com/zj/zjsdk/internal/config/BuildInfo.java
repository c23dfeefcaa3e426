/*
 * Build constants. Being static final primitives and strings, they are inlined into any code that
 * reads them, so callers must be recompiled if the values change.
 */
package com.zj.zjsdk.internal.config;

public final class BuildInfo {

    public static final boolean debug = false;

    public static final String buildType = "release";

    public static final String flavor = "common";

    public static final String versionName = "2.4.11.0";

    public static final String packageName = "com.zj.zjsdk";

}
