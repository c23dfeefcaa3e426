/*
 * Storage helpers. One resolves the private "zj_plugin" app directory, which getDir creates when
 * missing. The other copies a bundled asset byte for byte into a file.
 */
package com.zj.zjsdk.internal.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageUtil {

    public static String getPluginDir(Context context) {
        return context.getDir("zj_plugin", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * Copies the named asset to the given file.
     */
    public static void extractFile(Context context, String assetName, File file) throws IOException {
        InputStream in = context.getAssets().open(assetName);
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at end of stream and, with an 8192-byte buffer, never returns 0, so
            // the loop stops only at the end.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
