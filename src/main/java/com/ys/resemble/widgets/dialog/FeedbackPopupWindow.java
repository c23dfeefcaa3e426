package com.ys.resemble.widgets.dialog;

import android.content.Context;

/**
 * The detail screen's feedback popup. It posts a FeedbackEvent as VideoDetailFeedbackPop does, and
 * the screen hands that on to its OnFeedbackSubmitListener.
 */
public class FeedbackPopupWindow extends VideoDetailFeedbackPop {

    /**
     * All behaviour comes from VideoDetailFeedbackPop; this class adds only the listener type
     * below.
     */
    public FeedbackPopupWindow(Context context) {
        super(context);
    }

    public interface OnFeedbackSubmitListener {
        void onFeedbackSubmit(String content, String contact);
    }
}
