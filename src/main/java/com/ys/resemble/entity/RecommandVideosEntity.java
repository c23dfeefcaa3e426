/*
 * Gson fills this from the result of the detail call, and the same type nests inside it for each
 * recommended video. The view model indexes vod_play_list by episode position and branches on
 * type_pid 3 to build variety rows. It also edits comment_list and discuss_list in place when a
 * comment is sent or a discussion is deleted.
 */
package com.ys.resemble.entity;

import java.util.List;

/**
 * A video. The detail of a video also carries its episodes, recommended videos, specials,
 * discussions and comments. type_pid: 1 film, 2 TV, 3 variety, 4 anime.
 */
public class RecommandVideosEntity {
    private int id;
    private String vod_name;
    private int type_pid;
    private String vod_douban_score;
    private int vod_isend;
    private int vod_total;
    private int vod_serial;
    private String collection_new_title;
    private int icon_type;
    /**
     * The index in this list is the position that the pickers, playEvent, onPlay and markCached
     * all pass around, so its order must match the adapters' order.
     */
    private List<VideoBean> vod_play_list;
    private List<RecommandVideosEntity> recommend_list;
    private List<SpecialListEnntry> special_list;
    /**
     * Changed in place: deleteDiscuss removes entries from it and loadAddComment inserts new
     * comments at index 0, and after either change the rows are rebuilt from these lists.
     */
    private List<DiscussListEntry> discuss_list;
    private List<VideoCommentListEntry> comment_list;

    public int getId() {
        return id;
    }

    public String getVod_name() {
        return vod_name;
    }

    public int getType_pid() {
        return type_pid;
    }

    public String getVod_douban_score() {
        return vod_douban_score;
    }

    public int getVod_isend() {
        return vod_isend;
    }

    public int getVod_total() {
        return vod_total;
    }

    public int getVod_serial() {
        return vod_serial;
    }

    public String getCollection_new_title() {
        return collection_new_title;
    }

    public int getIcon_type() {
        return icon_type;
    }

    public List<VideoBean> getVod_play_list() {
        return vod_play_list;
    }

    public List<RecommandVideosEntity> getRecommend_list() {
        return recommend_list;
    }

    public List<SpecialListEnntry> getSpecial_list() {
        return special_list;
    }

    public List<DiscussListEntry> getDiscuss_list() {
        return discuss_list;
    }

    public List<VideoCommentListEntry> getComment_list() {
        return comment_list;
    }
}
