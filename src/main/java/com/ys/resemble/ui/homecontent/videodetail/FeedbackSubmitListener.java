/*
 * Receives the feedback popup's text and contact and closes the popup. It then submits them
 * through FeedBackSubmit, together with the current entity's id and collectionId, with 1 as the
 * first argument and an empty last argument.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import com.ys.resemble.widgets.dialog.FeedbackPopupWindow;

final class FeedbackSubmitListener implements FeedbackPopupWindow.OnFeedbackSubmitListener {

    final VideoPlayDetailActivity activity;

    FeedbackSubmitListener(final VideoPlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFeedbackSubmit(final String content, final String contact) {
        activity.videoFeedbackPop.dismiss();
        activity.viewModel.FeedBackSubmit(1, content, contact, activity.entity.getId(), activity.collectionId, "");
    }
}
