package com.ys.resemble.entity;

/**
 * One episode of a video. position is its index in the episode list, set when the list is shown.
 */
public class VideoBean {
    /**
     * Public so loadDetail can set it. It always equals the episode's index in vod_play_list after
     * a load.
     */
    public int position;
    private String title;
    private String vod_url;
    private int collection_id;
    private boolean check;
    /**
     * The detail screen reads this to decide between unmarking a cached episode and playing the
     * cache ad.
     */
    private boolean download;
    /**
     * There is no setter, so this only comes from the JSON.
     */
    private boolean completeDownload;

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getVod_url() {
        return vod_url;
    }

    public int getCollection_id() {
        return collection_id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }

    public boolean isCompleteDownload() {
        return completeDownload;
    }
}
