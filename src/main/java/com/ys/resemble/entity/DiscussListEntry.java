/*
 * One discussion as Gson reads it from the detail reply; deleteDiscuss sends its id and then drops
 * this same object from the video's list.
 */
package com.ys.resemble.entity;

/**
 * One discussion entry under a video.
 */
public class DiscussListEntry {
    private int id;
    private int user_id;
    private String nickname;
    private String content;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
