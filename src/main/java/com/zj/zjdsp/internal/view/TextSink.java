package com.zj.zjdsp.internal.view;

public interface TextSink {

    /**
     * Receives the current action label for display.
     */
    void setText(String text);

}
