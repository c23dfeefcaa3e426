/*
 * Full-screen popup with a text box that collects feedback for a video detail page. On submit,
 * when x.a returns false for the typed text, the text is wrapped in a FeedbackEvent, passed to
 * b.a().a, and the popup closes. Otherwise z.c is called with a message saying feedback cannot be
 * empty, and the popup stays open. The close icon and the rl_top area also dismiss it. On API 24
 * and later, showAsDropDown first resizes the window to the space below its anchor.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ys.resemble.R;
import com.ys.resemble.event.FeedbackEvent;

import me.goldze.mvvmhabit.utils.x;
import me.goldze.mvvmhabit.utils.z;

/**
 * 功能介绍：详情反馈
 */
public class UpdatePop extends PopupWindow {

    private TextView submitButton;
    private ImageView closeButton;
    private EditText inputEdit;

    public UpdatePop(Context context) {
        super(context);
        // The view is inflated with a null parent because it becomes the popup's content, so root
        // layout params in the XML are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_layout_video_detail_feedback, null);
        closeButton = view.findViewById(R.id.iv_feedback_close);
        inputEdit = view.findViewById(R.id.et_input);
        submitButton = view.findViewById(R.id.tv_feedback_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!x.a(inputEdit.getText().toString())) {
                    // The text is read again at tap time, so the event carries exactly what is
                    // typed when submit is pressed.
                    me.goldze.mvvmhabit.bus.b.a().a(new FeedbackEvent(inputEdit.getText().toString()));
                    dismiss();
                } else {
                    z.c("反馈内容不能为空");
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        //外层点击事件
        view.findViewById(R.id.rl_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setContentView(view);
        // Both sizes start as MATCH_PARENT. showAsDropDown may replace the height later.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setTouchable(true);
        setOutsideTouchable(true);//外部可点击
        // Focusable lets the EditText take keyboard input, and with outside touch enabled, a touch
        // outside the window dismisses it.
        setFocusable(true);
        setAnimationStyle(R.style.pop_shop_anim);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.popupwindow_background1));
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and later the height becomes screen height minus the anchor's bottom edge plus
        // 100 pixels. For example, a 1920 px screen with the anchor bottom at 600 gives 1420.
        // Earlier versions keep MATCH_PARENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int spaceBelow = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(spaceBelow + 100);
        }
        // The height set above stays stored in the popup for later shows.
        super.showAsDropDown(anchor);
    }
}
