package com.ys.resemble.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;

import com.ys.resemble.R;

/**
 * 功能介绍：评论输入框，发送时把输入的文字交给 OnSubmitListener
 */
public class CommentDialog extends Dialog {
    private OnSubmitListener onSubmitListener;

    public CommentDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        EditText inputEdit = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit(inputEdit.getText().toString());
            }
        });
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void onSubmit(String commentStr);
    }
}
