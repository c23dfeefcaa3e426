/*
 * loadDetail makes one GET, keeps the parsed video in entity and builds every row list from it.
 * Later calls edit entity's lists in place and rebuild only the comment or discussion rows.
 * Episodes are chosen through the two set…NumPlay methods, which mark one row selected and post
 * playEvent for the screen. Each request result arrives on the main thread through AppApi and ends
 * either with the reply's msg passed to z.c or with the error message in showError. entity is null
 * until the detail reply arrives.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.ys.resemble.R;
import com.ys.resemble.data.AppApi;
import com.ys.resemble.entity.DiscussListEntry;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.SpecialListEnntry;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.entity.VideoCommentListEntry;
import com.ys.resemble.event.CommentSubmitEvent;
import com.ys.resemble.event.ReplyCommentEvent;
import com.ys.resemble.util.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.utils.z;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The detail screen's model: loads a video from the app's API server and holds its rows, the
 * playing episode, and the comments, discussions and feedback sent from the screen.
 */
public class VideoPlayDetailViewModel extends AndroidViewModel {
    public ObservableField<String> videoName = new ObservableField<>();
    public ObservableField<String> playTitle = new ObservableField<>();
    public ObservableField<List<VideoSetItemViewModel>> videoSetItems = new ObservableField<>();
    public ObservableField<List<VarietySetItemViewModel>> varietySetItems = new ObservableField<>();
    public ObservableField<List<RecommendVideoItemViewModel>> recommendItems = new ObservableField<>();
    public ObservableField<List<SpecialItemViewModel>> specialItems = new ObservableField<>();
    public ObservableField<List<DiscussItemViewModel>> discussItems = new ObservableField<>();
    public ObservableField<List<CommentItemViewModel>> commentItems = new ObservableField<>();
    public ItemBinding<VideoSetItemViewModel> videoSetBinding = ItemBinding.of(R.layout.item_video_set);
    public ItemBinding<VarietySetItemViewModel> varietySetBinding = ItemBinding.of(R.layout.item_variety_set);
    public ItemBinding<RecommendVideoItemViewModel> recommendBinding = ItemBinding.of(R.layout.item_recommend_video);
    public ItemBinding<SpecialItemViewModel> specialBinding = ItemBinding.of(R.layout.item_special);
    public ItemBinding<DiscussItemViewModel> discussBinding = ItemBinding.of(R.layout.item_discuss);
    public ItemBinding<CommentItemViewModel> commentBinding = ItemBinding.of(R.layout.item_comment);
    //删除弹窗对应的讨论
    public ObservableField<DiscussItemViewModel> popItemDeleteModel = new ObservableField<>();
    public MutableLiveData<View> showPopDeleteEvent = new MutableLiveData<>();
    public MutableLiveData<ReplyCommentEvent> replyCommentClick = new MutableLiveData<>();
    /**
     * Carries the whole video to the screen, once for each successful load.
     */
    public MutableLiveData<RecommandVideosEntity> loadEvent = new MutableLiveData<>();
    /**
     * The index into vod_play_list of the episode to play.
     */
    public MutableLiveData<Integer> playEvent = new MutableLiveData<>();
    /**
     * Null until the detail reply arrives; every method that reads it depends on loadDetail having
     * succeeded.
     */
    private RecommandVideosEntity entity;

    public VideoPlayDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadDetail(int id) {
        // With no form this is a GET with the id in the query string; a reply with a code other
        // than 0 goes to showError.
        AppApi.call("api/vod/detail?id=" + id, null).subscribe(body -> {
            entity = AppApi.GSON.fromJson(body.get("result"), RecommandVideosEntity.class);
            videoName.set(entity.getVod_name());
            List<VideoSetItemViewModel> videoSets = new ArrayList<>();
            List<VarietySetItemViewModel> varietySets = new ArrayList<>();
            for (int i = 0; i < entity.getVod_play_list().size(); i++) {
                VideoBean video = entity.getVod_play_list().get(i);
                // Written here so that each episode carries its own index in the list.
                video.position = i;
                // type_pid 3 builds only variety rows, and any other type builds only video-set
                // rows, so at least one of the two lists is always empty.
                if (entity.getType_pid() == 3) {
                    varietySets.add(new VarietySetItemViewModel(this, video, i, video.getTitle()));
                } else {
                    videoSets.add(new VideoSetItemViewModel(this, video, i));
                }
            }
            videoSetItems.set(videoSets);
            varietySetItems.set(varietySets);
            List<RecommendVideoItemViewModel> recommends = new ArrayList<>();
            for (RecommandVideosEntity video : entity.getRecommend_list()) {
                recommends.add(new RecommendVideoItemViewModel(this, video));
            }
            recommendItems.set(recommends);
            List<SpecialItemViewModel> specials = new ArrayList<>();
            for (SpecialListEnntry special : entity.getSpecial_list()) {
                specials.add(new SpecialItemViewModel(this, special));
            }
            specialItems.set(specials);
            // Discussions and comments are built with the same helpers that later edits use to
            // rebuild them.
            showDiscusses();
            showComments();
            // Sent before the first play, so the screen has entity and its pickers by the time
            // playEvent reaches onPlay.
            loadEvent.setValue(entity);
            // Episode 0 plays on its own. With an empty episode list nothing plays and playTitle
            // stays empty, which keeps the player from pausing.
            if (!varietySets.isEmpty()) {
                setVarietySetNumPlay(0);
            } else if (!videoSets.isEmpty()) {
                setVideoSetNumPlay(0);
            }
        }, this::showError);
    }

    private void showDiscusses() {
        List<DiscussItemViewModel> discusses = new ArrayList<>();
        for (int i = 0; i < entity.getDiscuss_list().size(); i++) {
            discusses.add(new DiscussItemViewModel(this, entity.getDiscuss_list().get(i), i, 0));
        }
        discussItems.set(discusses);
    }

    private void showComments() {
        List<CommentItemViewModel> comments = new ArrayList<>();
        for (int i = 0; i < entity.getComment_list().size(); i++) {
            // Each comment row gets its index and builds its own reply rows, so the whole tree is
            // rebuilt whenever it changes.
            comments.add(new CommentItemViewModel(this, entity.getComment_list().get(i), i));
        }
        commentItems.set(comments);
    }

    private void showError(Throwable e) {
        z.c(e.getMessage());
    }

    public void setVideoSetNumPlay(int position) {
        // Selection compares each item's stored position, not its place in the list, so exactly
        // one row is marked when position is in range.
        for (VideoSetItemViewModel item : videoSetItems.get()) {
            item.selected.set(item.position == position);
        }
        play(position);
    }

    public void setVarietySetNumPlay(int position) {
        for (VarietySetItemViewModel item : varietySetItems.get()) {
            item.selected.set(item.position == position);
        }
        play(position);
    }

    private void play(int position) {
        // A position outside vod_play_list throws here before playEvent is set.
        playTitle.set(entity.getVod_play_list().get(position).getTitle());
        playEvent.setValue(position);
    }

    /**
     * NEW_TASK is needed because the activity is started from the Application context and not from
     * an Activity.
     */
    public void skipToVideoDetail(int id) {
        getApplication().startActivity(new Intent(getApplication(), VideoPlayDetailActivity.class)
                .putExtra("id", id).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * There is no special page in this app: the tap tells which special it was.
     */
    public void skipToSpecialDetail(SpecialListEnntry special) {
        z.c("专题：" + special.getName());
    }

    /**
     * Sends a comment (parentId 0, event null) or a reply under event.comment, and shows it once
     * the server has it.
     */
    public void loadAddComment(int vodId, String content, int parentId, CommentSubmitEvent event) {
        Map<String, Object> form = new HashMap<>();
        form.put("vod_id", vodId);
        form.put("content", content);
        form.put("pid", parentId);
        form.put("user_id", UserUtils.getUserId());
        form.put("user_name", UserUtils.getUserName());
        if (event != null) {
            // The reply goes to the author of the reply it answers, or to the comment's author
            // when it answers the comment itself. Example: answering a child whose fromUserId is 7
            // sends to_user_id 7; answering a comment by user 3 sends 3.
            form.put("to_user_id", event.children == null ? event.comment.getUser_id() : event.children.getFromUserId());
            form.put("to_user_name", event.children == null ? event.comment.getUser_name() : event.children.getFromUserName());
        }
        AppApi.call("api/comment/add", form).subscribe(body -> {
            if (event == null) {
                // A new comment goes to the top at index 0; a reply is added after the existing
                // ones under its comment.
                entity.getComment_list().add(0, AppApi.GSON.fromJson(body.get("result"), VideoCommentListEntry.class));
            } else {
                event.comment.getChildren().add(AppApi.GSON.fromJson(body.get("result"), VideoCommentListEntry.Children.class));
            }
            // The rows are rebuilt rather than one row inserted, because inserting at 0 shifts the
            // position that every comment row holds.
            showComments();
            z.c(body.get("msg").getAsString());
        }, this::showError);
    }

    /**
     * Deletes the discussion whose delete popup was confirmed.
     */
    public void deleteDiscuss() {
        // popItemDeleteModel must be set before this call; a null value makes it throw.
        DiscussListEntry discuss = popItemDeleteModel.get().discussEntry;
        Map<String, Object> form = new HashMap<>();
        form.put("vod_id", entity.getId());
        form.put("id", discuss.getId());
        form.put("user_id", UserUtils.getUserId());
        AppApi.call("api/discuss/delete", form).subscribe(body -> {
            // The same entry object is removed, and only after the server confirms; on failure the
            // list stays as it was.
            entity.getDiscuss_list().remove(discuss);
            showDiscusses();
            z.c(body.get("msg").getAsString());
        }, this::showError);
    }

    /**
     * Every argument goes into the form as given, together with the signed-in user's id; on
     * success the reply's msg goes to z.c.
     */
    public void FeedBackSubmit(int type, String content, String contact, int vodId, int collectionId, String extra) {
        Map<String, Object> form = new HashMap<>();
        form.put("type", type);
        form.put("content", content);
        form.put("contact", contact);
        form.put("vod_id", vodId);
        form.put("collection_id", collectionId);
        form.put("extra", extra);
        form.put("user_id", UserUtils.getUserId());
        AppApi.call("api/feedback/add", form).subscribe(body -> z.c(body.get("msg").getAsString()), this::showError);
    }
}
