/*
 * Sends a reply to an existing comment. It keeps the CommentSubmitEvent that opened the dialog. On
 * submit it dismisses the dialog, then calls loadAddComment with that comment's id as the parent
 * and passes the event along as well.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import com.ys.resemble.event.CommentSubmitEvent;
import com.ys.resemble.widgets.dialog.CommentDialog;

final class ReplyToCommentSubmitListener implements CommentDialog.OnSubmitListener {

    final VideoPlayDetailActivity activity;
    final CommentSubmitEvent event;

    ReplyToCommentSubmitListener(final VideoPlayDetailActivity activity, final CommentSubmitEvent event) {
        this.activity = activity;
        this.event = event;
    }

    @Override
    public void onSubmit(final String commentStr) {
        activity.commentDialog.dismiss();
        activity.viewModel.loadAddComment(activity.id, commentStr, event.comment.getId(), event);
    }
}
