/*
 * Content ad placed into a container through a FragmentManager; it can also take back presses and
 * hide.
 */
package com.zj.zjsdk.api.i;

import androidx.fragment.app.FragmentManager;

public interface IContent {
    void loadAd(int containerId, FragmentManager fragmentManager, int type);

    boolean onBackPressed();

    void hideAd();
}
