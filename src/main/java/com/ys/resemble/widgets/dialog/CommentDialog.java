/*
 * A dialog with a comment field and a send button. Each tap on send passes the field's current
 * text, which may be empty, to the listener, and the dialog stays open. Each start focuses the
 * field and asks for the soft keyboard.
 */
package com.ys.resemble.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ys.resemble.R;

/**
 * 功能介绍：评论输入框，发送时把输入的文字交给 OnSubmitListener
 */
public class CommentDialog extends Dialog {
    private OnSubmitListener onSubmitListener;
    private EditText inputEdit;

    public CommentDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        // inputEdit is set only here, and onStart uses it, which works because a Dialog runs
        // onCreate before its first onStart.
        inputEdit = findViewById(R.id.et_comment);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // The listener is read at tap time, so it can be set before or after show; with none
            // set the tap does nothing.
            if (onSubmitListener != null) {
                onSubmitListener.onSubmit(inputEdit.getText().toString());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The field takes focus before the keyboard is requested, so the keyboard is tied to it.
        inputEdit.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputEdit, 0);
    }

    public void setOnSubmitListener(OnSubmitListener onSubmitListener) {
        this.onSubmitListener = onSubmitListener;
    }

    public interface OnSubmitListener {
        void onSubmit(String commentStr);
    }
}
