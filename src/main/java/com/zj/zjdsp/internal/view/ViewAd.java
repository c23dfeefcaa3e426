/*
 * Ad with a load step and a show step into a given container view.
 */
package com.zj.zjdsp.internal.view;

import android.view.ViewGroup;

public interface ViewAd extends AppIdAware {

    void load();

    void show(ViewGroup adContainerView);

}
