/*
 * Process-wide holder for the plug-in's AdApi implementation and the class loader it came from.
 * init chooses between three sources in order: a newer jar recorded in preferences, the API class
 * already on the app's class path, or the bundled jar written into the plug-in directory. The
 * setters forward settings to the loaded implementation and do nothing before it exists. Both
 * delegates read getClassLoader to resolve plug-in classes. startActivity launches
 * ZjCompatExtActivity with a class name and an optional theme as extras.
 */
package com.zj.zjsdk.internal.core;

import android.content.Context;
import android.content.Intent;

import com.zj.zjsdk.ZjSdk;
import com.zj.zjsdk.activity.ZjCompatExtActivity;
import com.zj.zjsdk.api.AdApi;
import com.zj.zjsdk.internal.util.PrefsUtil;
import com.zj.zjsdk.internal.util.SdkLogger;
import com.zj.zjsdk.internal.util.StorageUtil;

import dalvik.system.DexClassLoader;

import java.io.File;

public class SdkManager {

    /**
     * Holder idiom: the JVM initializes SingletonHolder once, thread-safely, on the first
     * getInstance call, and that is when the instance is built.
     */
    public static class SingletonHolder {
        private static final SdkManager instance = new SdkManager();

        private SingletonHolder() {}

        public static SdkManager getInstance() {
            return instance;
        }
    }

    public static SdkManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Version of the jar bundled with this build. It is compared with the plug_ver preference to
     * decide whether a saved jar is newer.
     */
    private static final int pluginVersion = 2041104;
    private static final String pluginFileName = "Z388aa798ff6e22b1J.jar";

    /**
     * Null until loadApi succeeds. Settings applied before then are dropped, not queued.
     */
    private AdApi api;
    private DexClassLoader pluginLoader;
    /**
     * Read only by setUserId. It stays null unless setContext is called.
     */
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setUserId(String userId) {
        // Every setter below follows the same pattern: skip the call when there is no api, and log
        // any Throwable from the plug-in instead of propagating it.
        if (api != null) {
            try {
                api.setUserId(context, userId);
            } catch (Throwable e) {
                SdkLogger.log(ZjSdk.TAG, e);
            }
        }
    }

    public void setCoppa(int state) {
        if (api != null) {
            try {
                api.setCOPPA(state);
            } catch (Throwable e) {
                SdkLogger.log(ZjSdk.TAG, e);
            }
        }
    }

    public void setAge(int age) {
        if (api != null) {
            try {
                api.setAge(age);
            } catch (Throwable e) {
                SdkLogger.log(ZjSdk.TAG, e);
            }
        }
    }

    public void setDebug(boolean isDebugMode) {
        if (api != null) {
            try {
                api.isDebug(isDebugMode);
            } catch (Throwable e) {
                SdkLogger.log(ZjSdk.TAG, e);
            }
        }
    }

    public void setHttpsOnly(boolean isHttpsOnly) {
        if (api != null) {
            try {
                api.isHttpsOnly(isHttpsOnly);
            } catch (Throwable e) {
                SdkLogger.log(ZjSdk.TAG, e);
            }
        }
    }

    public void setGdpr(boolean gdpr) {
        if (api != null) {
            try {
                api.setGDPR(gdpr);
            } catch (Throwable e) {
                SdkLogger.log(ZjSdk.TAG, e);
            }
        }
    }

    /**
     * Returns false both without an api and when the call throws, so a false result alone does not
     * say which case happened.
     */
    public boolean setPersonalizedState(int state) {
        if (api != null) {
            try {
                return api.setPersonalizedState(state);
            } catch (Throwable e) {
                SdkLogger.log(ZjSdk.TAG, e);
                return false;
            }
        }

        return false;
    }

    public void setProgrammaticState(int state) {
        if (api != null) {
            try {
                api.setProgrammaticState(state);
            } catch (Throwable e) {
                SdkLogger.log(ZjSdk.TAG, e);
            }
        }
    }

    public AdApi getAdApi() {
        return api;
    }

    public DexClassLoader getClassLoader() {
        return pluginLoader;
    }

    private void loadPlugin(Context context) {
        String base = StorageUtil.getPluginDir(context);
        // Both preferences default to the bundled values. On a first run plugVer therefore equals
        // pluginVersion and the saved-jar branch is skipped.
        int plugVer = PrefsUtil.getInstance(context).getInt("plug_ver", pluginVersion);
        String plugName = PrefsUtil.getInstance(context).getString("plug_name", pluginFileName);
        SdkLogger.log(ZjSdk.TAG, "sdk: " + pluginVersion + (plugVer == pluginVersion ? "" : ", curr: " + plugVer));

        if (pluginVersion < plugVer) {      // 已保存的插件版本比内置版本新
            // For example, a saved plug_ver of 2041200 exceeds 2041104, so the saved file is
            // tried. A saved value of 2041104 or lower falls through.
            String pluginPath = base + File.separator + plugName;
            File pluginFile = new File(pluginPath);
            if (pluginFile.exists()) {
                try {
                    pluginLoader = new DexClassLoader(pluginPath, base, null, context.getClassLoader());
                    loadApi(pluginLoader);
                    return;
                } catch (Throwable e) {
                    SdkLogger.log(ZjSdk.TAG, e);
                    // A saved jar that fails to load is abandoned. Falling through then resets
                    // both preferences to the bundled jar.
                    pluginLoader = null;
                }
            }
        }

        // Reached when the saved jar is not newer, is absent or failed to load. Later runs then
        // start from the bundled values.
        PrefsUtil.getInstance(context).putInt("plug_ver", pluginVersion);
        PrefsUtil.getInstance(context).putString("plug_name", pluginFileName);

        try {
            // First looks for the API class directly on the app's class path. If it is found
            // there, no jar is loaded.
            loadApi(null);
            return;
        } catch (Throwable ignore) {}

        String pluginPath = base + File.separator + pluginFileName;
        File pluginFile = new File(pluginPath);
        try {
            if (pluginFile.exists()) {
                try {
                    // An existing copy of the bundled jar is reused. If it fails to load it is
                    // deleted, so the extraction below writes a fresh one.
                    pluginLoader = new DexClassLoader(pluginPath, base, null, context.getClassLoader());
                    loadApi(pluginLoader);
                    return;
                } catch (Throwable e) {
                    SdkLogger.log(ZjSdk.TAG, e);
                    pluginFile.delete();
                }
            }

            // StorageUtil.extractFile writes the bundled file to pluginFile before it is loaded.
            // Any failure here or during loading is only logged, and api stays null.
            StorageUtil.extractFile(context, pluginFileName, pluginFile);
            pluginLoader = new DexClassLoader(pluginPath, base, null, context.getClassLoader());
            loadApi(pluginLoader);
        } catch (Throwable e) {
            SdkLogger.log(ZjSdk.TAG, e);
        }
    }

    /**
     * Looks the class up in the given loader first. If that fails, it falls back to Class.forName,
     * which resolves through SdkManager's own loader. An instance that is not an AdApi raises
     * ClassCastException.
     */
    private void loadApi(DexClassLoader loader) throws Throwable {
        Class<?> clazz = null;
        if (loader != null) {
            try {
                clazz = loader.loadClass("com.zj.zjsdkplug.Api");
            } catch (Throwable ignore) {}
        }

        if (clazz == null) {
            clazz = Class.forName("com.zj.zjsdkplug.Api");
        }

        Object api = clazz.newInstance();
        if (api instanceof AdApi) {
            this.api = (AdApi) api;
            return;
        }

        throw new ClassCastException(api.getClass().getName() + " can not be cast to AdApi");
    }

    /**
     * synchronized, so concurrent callers never run loadPlugin at the same time. Loading is
     * attempted only while pluginLoader is null.
     */
    public synchronized void init(Context context) {
        if (pluginLoader == null) {
            loadPlugin(context);
        }
    }

    public Initializer getInitializer() {
        return new Initializer();
    }

    /**
     * Loads the plug-in, then hands the aggregation id and the listener to its init.
     */
    public class Initializer {
        /**
         * Loading runs under SdkManager's lock, but the api.init call that follows runs outside
         * it.
         */
        public void init(Context context, String aggId, ZjSdk.ZjSdkInitListener listener) {
            SdkManager.this.init(context);
            api.init(context, aggId, listener);
        }
    }

    public void startActivity(Context context, String className) {
        startActivity(context, className, null);
    }

    /**
     * A null theme adds no themeName extra at all. The activity is started from the caller's
     * context.
     */
    public void startActivity(Context context, String className, String theme) {
        Intent intent = new Intent(context, ZjCompatExtActivity.class);
        intent.putExtra("className", className);
        if (theme != null)
            intent.putExtra("themeName", theme);
        context.startActivity(intent);
    }
}
