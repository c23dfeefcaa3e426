package com.ys.resemble.event;

import com.ys.resemble.entity.VideoCommentListEntry;

/**
 * A tap on a reply row: answer that reply, under the comment at parentPosition.
 */
public class ReplyCommentEvent {
    public int childPosition;
    public int parentPosition;
    public VideoCommentListEntry.Children children;

    /**
     * parentPosition indexes commentItems, so it holds only until the comment rows are rebuilt.
     */
    public ReplyCommentEvent(int childPosition, int parentPosition, VideoCommentListEntry.Children children) {
        this.childPosition = childPosition;
        this.parentPosition = parentPosition;
        this.children = children;
    }
}
