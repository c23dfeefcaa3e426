/*
 * Sends a new top-level comment. It dismisses the dialog, then calls loadAddComment for
 * activity.id with 0 and null, where a reply passes the parent comment id and its event.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import com.ys.resemble.widgets.dialog.CommentDialog;

final class CommentSubmitListener implements CommentDialog.OnSubmitListener {

    final VideoPlayDetailActivity activity;

    CommentSubmitListener(final VideoPlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmit(final String commentStr) {
        activity.commentDialog.dismiss();
        activity.viewModel.loadAddComment(activity.id, commentStr, 0, null);
    }
}
