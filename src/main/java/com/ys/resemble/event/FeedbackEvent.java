/*
 * Carries the text of one feedback; the detail screen submits it with an empty extra.
 */
package com.ys.resemble.event;

public class FeedbackEvent {
    public String content;

    public FeedbackEvent(String content) {
        this.content = content;
    }
}
