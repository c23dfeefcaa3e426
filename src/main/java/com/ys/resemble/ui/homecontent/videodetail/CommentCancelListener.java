/*
 * Closes the activity's comment dialog when the dialog reports a submit and discards the entered
 * text, so nothing is sent.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import com.ys.resemble.widgets.dialog.CommentDialog;

final class CommentCancelListener implements CommentDialog.OnSubmitListener {

    final VideoPlayDetailActivity activity;

    CommentCancelListener(final VideoPlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(final String commentStr) {
        activity.commentDialog.dismiss();
    }
}
