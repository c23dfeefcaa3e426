/*
 * A popup holding a single text item for one comment. It is sized to that item and is focusable,
 * so it takes key input, including back, while shown. A tap on the item calls the listener if one
 * is set; this class does not dismiss the popup.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ys.resemble.R;
import com.ys.resemble.ui.homecontent.videodetail.CommentItemViewModel;

/**
 * 功能介绍：评论操作菜单，选“回复”时把评论和它在列表中的位置交给 OnCommentSelectListener
 */
public class CommentPopupWindow extends PopupWindow {
    private OnCommentSelectListener onCommentSelectListener;

    public CommentPopupWindow(Context context, CommentItemViewModel commentItem) {
        super(context);
        TextView replyView = new TextView(context);
        replyView.setText("回复");
        // The padding is in raw pixels, not dp, so the item's size on screen changes with density.
        replyView.setPadding(30, 20, 30, 20);
        replyView.setOnClickListener(v -> {
            if (onCommentSelectListener != null) {
                // commentItem.position is read when the tap happens, not when the popup is built,
                // so it reflects any later change to the item.
                onCommentSelectListener.onCommentSelect(commentItem, commentItem.position);
            }
        });
        setContentView(replyView);
        // Both sides wrap content, so the popup is only as large as the padded label.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
    }

    public void setOnCommentSelectListener(OnCommentSelectListener onCommentSelectListener) {
        this.onCommentSelectListener = onCommentSelectListener;
    }

    public interface OnCommentSelectListener {
        void onCommentSelect(CommentItemViewModel item, int currentPosition);
    }
}
