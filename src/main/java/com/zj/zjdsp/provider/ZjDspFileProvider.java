/*
 * Returns a shareable URI for a file: a content URI from this provider on Android 7.0 and later,
 * and a plain file URI before that.
 */
package com.zj.zjdsp.provider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.zj.zjdsp.internal.config.AdConfig;

import java.io.File;

public class ZjDspFileProvider extends FileProvider {

    public static Uri getFileUri(File file) {
        final Context context = AdConfig.getInstance().getContext();
        if (Build.VERSION.SDK_INT >= 24) {
            // Returns null when no context is configured.
            return context != null ? ZjDspFileProvider.getUriForFile(context, context.getPackageName() + ".ZjDspFileProvider", file) : null;
        } else {
            return Uri.fromFile(file);
        }
    }
}
