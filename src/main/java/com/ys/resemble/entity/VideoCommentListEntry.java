/*
 * A comment as Gson reads it, either from the detail reply or from the reply to a comment/add
 * call, with its replies held in children. CommentItemViewModel makes one reply row per child, and
 * loadAddComment appends each new reply to that same list before the rows are rebuilt.
 */
package com.ys.resemble.entity;

import java.util.List;

/**
 * A comment under a video, with the replies under it.
 */
public class VideoCommentListEntry {
    private int id;
    private int user_id;
    private String user_name;
    private String content;
    /**
     * Appended to in place when a reply is sent, so it must be a mutable list; Gson builds an
     * ArrayList.
     */
    private List<Children> children;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getContent() {
        return content;
    }

    public List<Children> getChildren() {
        return children;
    }

    /**
     * A reply from one user to another under a comment.
     */
    public static class Children {
        /**
         * When this child is answered, loadAddComment sends fromUserId and fromUserName as
         * to_user_id and to_user_name.
         */
        private int fromUserId;
        private String fromUserName;
        private int toUserId;
        private String toUserName;
        private String words;
        private int staticFromUserId;
        private String staticFromUserName;

        public int getFromUserId() {
            return fromUserId;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public int getToUserId() {
            return toUserId;
        }

        public String getToUserName() {
            return toUserName;
        }

        public String getWords() {
            return words;
        }

        public void setStaticFromUserId(int staticFromUserId) {
            this.staticFromUserId = staticFromUserId;
        }

        public void setStaticFromUserName(String staticFromUserName) {
            this.staticFromUserName = staticFromUserName;
        }
    }
}
