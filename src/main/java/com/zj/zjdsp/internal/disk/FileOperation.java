/*
 * Callback that does one step of work on a file and may throw IOException.
 */
package com.zj.zjdsp.internal.disk;

import java.io.File;
import java.io.IOException;

public interface FileOperation {

    void process(File file) throws IOException;

}
