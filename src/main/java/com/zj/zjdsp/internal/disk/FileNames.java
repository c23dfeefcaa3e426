/*
 * Builds cache file names from the URL's SignUtils.md5 hash, plus the URL's extension when it has
 * a short one.
 */
package com.zj.zjdsp.internal.disk;

import android.text.TextUtils;

import com.zj.zjdsp.internal.activitytracker.SignUtils;

/**
 * 文件名生成逻辑
 */
public class FileNames {
    private static final int EXTENSION_LENGTH = 4;

    public static String generateName(String imageUrl) {
        String extension = getExtension(imageUrl);
        String fileName = SignUtils.md5(imageUrl);
        return !TextUtils.isEmpty(extension) ? fileName + "." + extension : fileName;
    }

    private static String getExtension(String url) {
        String extension;
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');

        // The dot must follow the last slash and leave at most four characters: "a/b.jpeg" gives
        // "jpeg", "a/b.jpegx" gives none.
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + EXTENSION_LENGTH > url.length()) {
            extension = url.substring(dotIndex + 1);
        } else {
            extension = "";
        }
        return extension;
    }

}
