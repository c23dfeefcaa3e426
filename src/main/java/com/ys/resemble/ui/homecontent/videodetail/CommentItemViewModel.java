package com.ys.resemble.ui.homecontent.videodetail;

import androidx.databinding.ObservableField;

import com.ys.resemble.R;
import com.ys.resemble.entity.VideoCommentListEntry;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.f;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Row model for one comment, with a reply row for each of its replies. The comment's author is
 * the floor owner (楼主) of its replies.
 */
public class CommentItemViewModel extends f<VideoPlayDetailViewModel> {
    public VideoCommentListEntry comment;
    public int position;
    public ObservableField<List<VideoReplyItemViewModel>> replyItems = new ObservableField<>();
    public ItemBinding<VideoReplyItemViewModel> replyBinding = ItemBinding.of(R.layout.item_video_reply);

    public CommentItemViewModel(VideoPlayDetailViewModel viewModel, VideoCommentListEntry comment, int position) {
        super(viewModel);
        this.comment = comment;
        this.position = position;
        List<VideoReplyItemViewModel> replies = new ArrayList<>();
        // children must be a list, even an empty one, or building the rows throws.
        for (int i = 0; i < comment.getChildren().size(); i++) {
            // Each reply row gets the comment author as floor owner. It also gets the comment's
            // position and its own index, which a tap sends back as parentPosition and
            // childPosition.
            replies.add(new VideoReplyItemViewModel(viewModel, comment.getChildren().get(i), comment.getUser_id(), comment.getUser_name(), position, i));
        }
        // Indices are fixed at build time, so rows are rebuilt whenever the reply list changes.
        replyItems.set(replies);
    }
}
