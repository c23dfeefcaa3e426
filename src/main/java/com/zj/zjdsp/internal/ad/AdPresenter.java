/*
 * Base class for the ad presenters. It holds the ad model, a click handler built from that model,
 * the rendered root view and a weak reference to the host activity. Subclasses build container in
 * render(Context), and getView returns it, so getView gives null until render runs. Clicks go
 * through handleClick, which records the click event before opening the ad's action.
 */
package com.zj.zjdsp.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zj.zjdsp.internal.click.ClickHandler;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.track.AdEventTracker;

import java.lang.ref.WeakReference;

/**
 * 不同广告类型的展现类，包含数据模型、渲染、曝光、跳转等
 */
public abstract class AdPresenter {
    public Advert adInfo;
    public ClickHandler actionHandler;
    public ViewGroup container;
    public WeakReference<Activity> activityRef;

    /**
     * ClickHandler.create picks the handler from the ad. When it returns null, handleClick reports
     * an error instead of opening anything.
     */
    public AdPresenter(Advert adInfo, WeakReference<Activity> activityRef) {
        this.adInfo = adInfo;
        this.actionHandler = ClickHandler.create(adInfo);
        this.activityRef = activityRef;
    }

    public abstract void render(Context context);

    public void setActionListener(ClickHandler.ButtonTextListener l) {
        if (this.actionHandler != null && l != null) {
            this.actionHandler.listener = l;
        }
    }

    public void handleClick() {
        AdEventTracker.track(adInfo, AdEventTracker.EVENT_CLICK);
        if (this.actionHandler != null) {
            this.actionHandler.open(getActivity());
        } else {
            AdEventTracker.track(adInfo, AdEventTracker.EVENT_ERROR, "adAction.type：未知广告类型");
        }
    }

    public View getView() {
        return container;
    }

    public Activity getActivity() {
        if (this.activityRef != null) {
            return this.activityRef.get();
        }
        return null;
    }

    public interface Callback {
        void onVisible();
    }
}
