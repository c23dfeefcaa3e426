/*
 * Loads either alone or into a container, and also takes a user id, back presses and lifecycle
 * calls.
 */
package com.zj.zjsdk.api.i;

import androidx.fragment.app.FragmentManager;

public interface INews {
    void loadAd();

    void loadAd(int containerId, FragmentManager fragmentManager);

    boolean onBackPressed();

    void hideAd();

    void setUserId(String userId);

    void onDestroy();

    void onResume();

    void onPause();
}
