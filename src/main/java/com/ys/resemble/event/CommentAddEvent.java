package com.ys.resemble.event;

import com.ys.resemble.ui.homecontent.videodetail.CommentItemViewModel;

/**
 * Posted from a comment row's menu: add a reply to that comment.
 */
public class CommentAddEvent {
    public CommentItemViewModel commentItem;
    public int position;

    /**
     * The detail screen answers commentItem.comment with a null reply, so the new reply goes to
     * the comment's author.
     */
    public CommentAddEvent(CommentItemViewModel commentItem, int position) {
        this.commentItem = commentItem;
        this.position = position;
    }
}
