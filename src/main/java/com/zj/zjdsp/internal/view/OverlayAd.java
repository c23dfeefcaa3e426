/*
 * Ad that loads, shows in or attaches to a container view, and can be closed.
 */
package com.zj.zjdsp.internal.view;

import android.view.ViewGroup;

public interface OverlayAd extends AppIdAware {

    void load();

    void show(ViewGroup adContainerView);

    void attach(ViewGroup adContainerView);

    void close();

}
