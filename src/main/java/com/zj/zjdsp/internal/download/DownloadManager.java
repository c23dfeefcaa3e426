/*
 * Keeps one DownloadController per APK URL in a process-wide singleton, so repeated requests for
 * the same URL share one download state and one callback slot. getController builds the controller
 * on first use from the advert passed at that moment, and later adverts with the same URL receive
 * that controller, still bound to the first advert. delete removes the entry, so the next request
 * creates a fresh controller.
 */
package com.zj.zjdsp.internal.download;

import android.text.TextUtils;

import com.zj.zjdsp.internal.model.Advert;

import java.util.HashMap;

public class DownloadManager {
    /**
     * Created lazily and keyed by apkUrl; it is a plain HashMap with no synchronisation.
     */
    private HashMap<String, DownloadController> controllers;

    private HashMap<String, DownloadController> getControllers() {
        if (controllers == null) {
            controllers = new HashMap<>();
        }
        return controllers;
    }

    public static DownloadController getController(Advert advert) {
        // Adverts without an APK URL get no controller, so callers must handle null.
        if (advert == null || TextUtils.isEmpty(advert.clickAction.apkUrl)) {
            return null;
        }
        String apkUrl = advert.clickAction.apkUrl;
        DownloadManager downloadManager = InstanceHolder.getInstance();
        if (!downloadManager.getControllers().containsKey(apkUrl)) {
            DownloadController controller = new DownloadController(advert);
            downloadManager.getControllers().put(apkUrl, controller);
        }
        return downloadManager.getControllers().get(apkUrl);
    }

    public static void delete(Advert advert) {
        if (advert == null || TextUtils.isEmpty(advert.clickAction.apkUrl)) {
            return;
        }
        InstanceHolder.getInstance().getControllers().remove(advert.clickAction.apkUrl);
    }

    /**
     * Holder idiom: the single instance is created when this class is first loaded.
     */
    public static final class InstanceHolder {
        private static final DownloadManager instance = new DownloadManager();

        private InstanceHolder() {
        }

        public static DownloadManager getInstance() {
            return instance;
        }
    }
}
