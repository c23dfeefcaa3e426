package com.ys.resemble.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Puts the player's window back after a dialog or popup over it closes: the keyboard the dialog
 * opened goes away, and the screen is kept on again while the video plays.
 */
public class PlayerWindowHelper {
    private static final PlayerWindowHelper INSTANCE = new PlayerWindowHelper();

    public static PlayerWindowHelper getInstance() {
        return INSTANCE;
    }

    public void onPopupDismissed(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
