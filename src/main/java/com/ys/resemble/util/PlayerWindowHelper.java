package com.ys.resemble.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Puts the player's window back after a dialog over it closes: the keyboard that the dialog
 * brought up goes away, so the window is no longer resized under it.
 */
public class PlayerWindowHelper {
    /**
     * Created eagerly; it holds no state, so every caller shares it.
     */
    private static final PlayerWindowHelper instance = new PlayerWindowHelper();

    public static PlayerWindowHelper getInstance() {
        return instance;
    }

    public void onPopupDismissed(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token stands for the whole window, so no focused view has to be found.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
