package com.ys.resemble.event;

import com.ys.resemble.entity.VideoCommentListEntry;

/**
 * A reply about to be sent: the comment it goes under, and the reply it answers (null when it
 * answers the comment itself).
 */
public class CommentSubmitEvent {
    /**
     * These are the live objects of the loaded video. The sent reply is appended to
     * comment.getChildren().
     */
    public VideoCommentListEntry comment;
    public VideoCommentListEntry.Children children;

    public CommentSubmitEvent(VideoCommentListEntry comment, VideoCommentListEntry.Children children) {
        this.comment = comment;
        this.children = children;
    }
}
