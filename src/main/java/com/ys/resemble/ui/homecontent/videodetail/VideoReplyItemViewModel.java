/*
 * Builds the one-line text for a child reply under a comment and reports clicks on it as a
 * ReplyCommentEvent. The constructor picks coloured HTML fragments by comparing the reply's from
 * and to user ids with the id passed as currentUserId; a match earns the red 楼主 tag. It then joins
 * the fragments in a fixed order and parses the result with Html.fromHtml. A click stamps the
 * current user onto the Children entry before the event is posted.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.ObservableField;

import com.ys.resemble.entity.VideoCommentListEntry;
import com.ys.resemble.event.ReplyCommentEvent;

import me.goldze.mvvmhabit.base.f;
import me.goldze.mvvmhabit.binding.a.b;

public class VideoReplyItemViewModel extends f<VideoPlayDetailViewModel> {
    public int childPosition;
    public int parentPosition;
    public int currentUserId;
    public String currentUserName;
    public VideoCommentListEntry.Children children;
    public ObservableField<Spanned> content = new ObservableField<>();
    //点击事件监听
    public b itemClickCommand = new b(() -> replyClick());

    String floorOwnerHtml = "";//楼主
    String fromUserHtml = "";//来自用户
    String replyTagHtml = "";//回复标签
    String toUserFloorHtml = "";//被回复用户是不是楼主
    String toUserHtml = "";//被回复的用户
    String wordsHtml = "";//回复的内容


    public VideoReplyItemViewModel(VideoPlayDetailViewModel viewModel, VideoCommentListEntry.Children children, int currentUserId, String currentUserName, int parentPosition, int childPosition) {
        super(viewModel);
        this.children = children;
        this.currentUserId = currentUserId;
        this.currentUserName = currentUserName;
        this.parentPosition = parentPosition;
        this.childPosition = childPosition;

        // When the reply is addressed to currentUserId, the to-user is always tagged. A self
        // reply, where from and to both equal currentUserId, drops the reply tag and the to-user
        // name and leaves just the tag, the from-user name and the words.
        if (children.getToUserId() == currentUserId) { //被回复用户为楼主

            //回复者是否为楼主
            if (children.getFromUserId() == currentUserId) { //是
                floorOwnerHtml = "<font color=\"#FF6565\">楼主</font>";
            } else {
                floorOwnerHtml = "";
            }

            //对外回复还是对己回复
            if (children.getFromUserId() != currentUserId) { //对外 回复
                fromUserHtml = "<font color=\"#999999\">" + children.getFromUserName() + "</font>";
                replyTagHtml = "<font color=\"#000000\"> 回复 </font>";
                toUserHtml = "<font color=\"#999999\">" + children.getToUserName() + "</font>";

                //被回复用户是否为楼主
                if (children.getToUserId() == currentUserId) { //是
                    toUserFloorHtml = "<font color=\"#FF6565\">楼主</font>";
                } else {
                    toUserFloorHtml = "";
                }
            } else { //对己 回复
                replyTagHtml = "";
                fromUserHtml = "<font color=\"#999999\">" + children.getFromUserName() + "</font>";
            }


        } else { // 被回复用户不是楼主
            //回复者是否为楼主
            if (children.getFromUserId() == currentUserId) { //是
                floorOwnerHtml = "<font color=\"#FF6565\">楼主</font>";
            } else {
                floorOwnerHtml = "";
            }
            // Replies addressed to anyone else always show the from-user, the reply tag and the
            // to-user. The tag appears only in front of a from-user equal to currentUserId, for
            // example "楼主A 回复 B：words".
            replyTagHtml = "<font color=\"#000000\"> 回复 </font>";
            fromUserHtml = "<font color=\"#999999\">" + children.getFromUserName() + "</font>";
            toUserHtml = "<font color=\"#999999\">" + children.getToUserName() + "</font>";
        }
        wordsHtml = "<font color=\"#000000\">：" + children.getWords() + "</font>";
        // Order matters here: each tag sits directly before the name it marks, and the words come
        // last after a full-width colon.
        content.set(Html.fromHtml(floorOwnerHtml + fromUserHtml + replyTagHtml + toUserFloorHtml + toUserHtml + wordsHtml));
    }

    /**
     * 回复点击事件
     */
    private void replyClick() {
        //设置回复时使用的用户id和名称
        children.setStaticFromUserId(currentUserId);
        children.setStaticFromUserName(currentUserName);
        // The static from-user fields are set first, so the event already carries the current user
        // as the replier. The event also records both positions to locate the reply.
        v.replyCommentClick.setValue(new ReplyCommentEvent(childPosition, parentPosition, children));
    }

    //视图点击，暂不处理
    public b viewClickCommand = new b<View>(view -> onViewClick(view));

    private static void onViewClick(View view) {
    }
}
