/*
 * A single shared exception with a fixed message; the constructor is private, so INSTANCE is the
 * only instance.
 */
package com.zj.zjdsp.internal.download3;

import java.io.IOException;

public class FileBusyException extends IOException {

    public static final FileBusyException INSTANCE = new FileBusyException();

    private FileBusyException() {
        super("File busy after run");
    }
}
