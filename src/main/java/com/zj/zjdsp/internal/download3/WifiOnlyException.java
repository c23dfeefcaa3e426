/*
 * An IOException with a fixed message saying the task may download only over a wifi network.
 */
package com.zj.zjdsp.internal.download3;

import java.io.IOException;

public class WifiOnlyException extends IOException {

    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type!");
    }
}
