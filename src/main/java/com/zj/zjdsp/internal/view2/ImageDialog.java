/*
 * Shows a caller-supplied view in a dialog with the ShowImageDialog style; it is not cancelled by
 * touches outside, and its window offset is reset to 0, 0.
 */
package com.zj.zjdsp.internal.view2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zj.zjdsp.R;

public class ImageDialog extends Dialog {
    private final View content;

    public ImageDialog(Context context, View content) {
        super(context, R.style.ShowImageDialog);
        this.content = content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs at the first show, so content must not already have a parent, or adding it
        // throws IllegalStateException.
        setContentView(content);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        assert window != null;
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        this.onWindowAttributesChanged(wl);
    }
}
