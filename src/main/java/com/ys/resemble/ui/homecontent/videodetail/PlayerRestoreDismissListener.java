/*
 * Dialog dismiss listener. Whenever the dialog it is attached to closes, it reports the dismissal
 * for this activity to the PlayerWindowHelper singleton through onPopupDismissed.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import android.content.DialogInterface;

import com.ys.resemble.util.PlayerWindowHelper;

final class PlayerRestoreDismissListener implements DialogInterface.OnDismissListener {

    final VideoPlayDetailActivity activity;

    PlayerRestoreDismissListener(final VideoPlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        PlayerWindowHelper.getInstance().onPopupDismissed(activity);
    }
}
