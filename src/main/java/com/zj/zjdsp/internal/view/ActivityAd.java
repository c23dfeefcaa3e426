/*
 * Ad with a load step and a show step that takes the Activity to show it in.
 */
package com.zj.zjdsp.internal.view;

import android.app.Activity;

public interface ActivityAd extends AppIdAware {

    void load();

    void show(Activity activity);

}
