/*
 * Shows an image interstitial inside an ImageDialog. render builds the AdImageView and wires its
 * image and close button. It must run before showDialog, which hands that view to a new dialog.
 * The close button cancels the dialog, and the cancel listener then tracks the close and tells the
 * host, so a button close and a dialog cancel are reported in the same place.
 */
package com.zj.zjdsp.internal.ad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.zj.zjdsp.ad.ZjDspInterstitialAdListener;
import com.zj.zjdsp.internal.activitytracker.ErrorReporter;
import com.zj.zjdsp.internal.error.AdErrors;
import com.zj.zjdsp.internal.model.Advert;
import com.zj.zjdsp.internal.splash.AdImageView;
import com.zj.zjdsp.internal.track.AdEventTracker;
import com.zj.zjdsp.internal.view2.ImageDialog;

import java.lang.ref.WeakReference;

public class InterstitialAdPresenter extends AdPresenter {
    private final ZjDspInterstitialAdListener listener;
    /**
     * Set by showDialog and null until then, so a close tap before the dialog exists does nothing.
     */
    private ImageDialog dialog;

    public InterstitialAdPresenter(Advert adInfo, WeakReference<Activity> activityRef, ZjDspInterstitialAdListener listener) {
        super(adInfo, activityRef);
        this.listener = listener;
    }

    public void showDialog(Activity activity) {
        try {
            this.dialog = new ImageDialog(activity, container);
            // 弹窗取消时回调
            this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    AdEventTracker.track(adInfo, AdEventTracker.EVENT_CLOSE);
                    if (listener != null) {
                        listener.onInterstitialAdClosed();
                    }
                }
            });
            // The show is tracked and announced only after show returns without throwing.
            dialog.show();
            AdEventTracker.track(adInfo, AdEventTracker.EVENT_SHOW);
            if (listener != null) {
                listener.onInterstitialAdShow();
            }
        } catch (Throwable e) {
            // Any throwable while building or showing the dialog is reported and reaches the host
            // as the renderFailed error instead of a show.
            ErrorReporter.report(e);
            if (listener != null) {
                listener.onInterstitialAdError(AdErrors.renderFailed);
            }
        }
    }

    @Override
    public void render(Context context) {
        AdImageView adImageView = new AdImageView(context, adInfo);
        ImageView adImage = adImageView.getImage();
        ImageView closeBtn = adImageView.getCloseBtn();
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image tracks the click and opens the action, then notifies the host.
                // Nothing here closes the dialog.
                handleClick();
                if (listener != null) {
                    listener.onInterstitialAdClicked();
                }
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    try {
                        dialog.cancel();
                    } catch (Throwable e) {
                        ErrorReporter.report(e);
                    }
                }
            }
        });
        container = adImageView;
    }
}
