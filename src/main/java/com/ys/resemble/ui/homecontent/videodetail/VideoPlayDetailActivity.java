package com.ys.resemble.ui.homecontent.videodetail;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ys.resemble.R;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.event.CommentAddEvent;
import com.ys.resemble.event.CommentSubmitEvent;
import com.ys.resemble.event.FeedbackEvent;
import com.ys.resemble.util.UserUtils;
import com.ys.resemble.widgets.dialog.CommentDialog;
import com.ys.resemble.widgets.dialog.FeedbackPopupWindow;
import com.ys.resemble.widgets.dialog.TvAndComicDownloadAdapter;
import com.ys.resemble.widgets.dialog.TvAndComicLandAdapter;
import com.ys.resemble.widgets.dialog.VarietyAdapter;
import com.ys.resemble.widgets.dialog.VarietyDownnloadAdapter;
import com.ys.resemble.widgets.dialog.VarietyLandAdapter;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import me.goldze.mvvmhabit.bus.b;

/**
 * 功能介绍：视频详情。The player under the title shows the playing episode; the buttons under it open
 * the episode picker, the cache picker, the feedback popup and the comment dialog.
 */
public class VideoPlayDetailActivity extends AppCompatActivity {
    VideoPlayDetailViewModel viewModel;
    int id;
    RecommandVideosEntity entity;
    int collectionId;
    CommentDialog commentDialog;
    FeedbackPopupWindow videoFeedbackPop;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private RecyclerView pickerView;
    private RecyclerView cacheView;
    private VarietyAdapter varietyAdapter;
    private VarietyLandAdapter varietyLandAdapter;
    private TvAndComicLandAdapter tvAndComicLandAdapter;
    private VarietyDownnloadAdapter varietyDownloadAdapter;
    private TvAndComicDownloadAdapter tvAndComicDownloadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_detail);
        id = getIntent().getIntExtra("id", 0);
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(VideoPlayDetailViewModel.class);
        ((RecyclerView) findViewById(R.id.rv_comment)).setAdapter(new CommentListAdapter(this));
        DataBindingUtil.bind(findViewById(R.id.ll_content)).setVariable(0, viewModel);
        pickerView = findViewById(R.id.rv_picker);
        pickerView.setLayoutManager(new GridLayoutManager(this, 4));
        cacheView = findViewById(R.id.rv_cache);
        cacheView.setLayoutManager(new GridLayoutManager(this, 4));
        findViewById(R.id.tv_episodes).setOnClickListener(v -> toggle(pickerView));
        findViewById(R.id.tv_cache).setOnClickListener(v -> toggle(cacheView));
        findViewById(R.id.tv_feedback).setOnClickListener(v -> {
            videoFeedbackPop = new FeedbackPopupWindow(this);
            videoFeedbackPop.showAsDropDown(findViewById(R.id.tv_player));
        });
        findViewById(R.id.tv_comment).setOnClickListener(v -> showCommentDialog(new CommentSubmitListener(this), new PlayerRestoreDismissListener(this)));

        viewModel.loadEvent.observe(this, this::setPickers);
        viewModel.playEvent.observe(this, this::onPlay);
        viewModel.showPopDeleteEvent.observe(this, this::showDeletePop);
        viewModel.replayThreeCommentClick.observe(this, event -> showReplyDialog(
                new CommentSubmitEvent(viewModel.commentItems.get().get(event.parentPosition).comment, event.children)));
        subscriptions.add(b.a().toObservable(CommentAddEvent.class).subscribe(event -> showReplyDialog(new CommentSubmitEvent(event.commentItem.comment, null))));
        FeedbackPopupWindow.OnFeedbackSubmitListener feedbackSubmitListener = new FeedbackSubmitListener(this);
        subscriptions.add(b.a().toObservable(FeedbackEvent.class).subscribe(event -> feedbackSubmitListener.onFeedbackSubmit(event.content, "")));
        viewModel.loadDetail(id);
    }

    @Override
    protected void onDestroy() {
        subscriptions.dispose();
        super.onDestroy();
    }

    private void toggle(View panel) {
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void setPickers(RecommandVideosEntity video) {
        entity = video;
        List<VideoBean> list = video.getVod_play_list();
        if (video.getType_pid() == 3) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                varietyLandAdapter = new VarietyLandAdapter(this, list, null);
                varietyLandAdapter.setClickListener(this::pick);
                pickerView.setAdapter(varietyLandAdapter);
            } else {
                varietyAdapter = new VarietyAdapter(this, list, null);
                varietyAdapter.setClickListener(this::pick);
                pickerView.setAdapter(varietyAdapter);
            }
            varietyDownloadAdapter = new VarietyDownnloadAdapter(this, list, null);
            varietyDownloadAdapter.setClickListener((position, view) -> cache(position));
            cacheView.setAdapter(varietyDownloadAdapter);
        } else {
            tvAndComicLandAdapter = new TvAndComicLandAdapter(this, list);
            tvAndComicLandAdapter.setClickListener(this::pick);
            pickerView.setAdapter(tvAndComicLandAdapter);
            tvAndComicDownloadAdapter = new TvAndComicDownloadAdapter(this, list);
            tvAndComicDownloadAdapter.setClickListener((position, view) -> cache(position));
            cacheView.setAdapter(tvAndComicDownloadAdapter);
        }
    }

    private void pick(int position) {
        pickerView.setVisibility(View.GONE);
        if (entity.getType_pid() == 3) {
            viewModel.setVarietySetNumPlay(position);
        } else {
            viewModel.setVideoSetNumPlay(position);
        }
    }

    private void onPlay(int position) {
        List<VideoBean> list = entity.getVod_play_list();
        collectionId = list.get(position).getCollection_id();
        if (varietyAdapter != null) {
            varietyAdapter.setList(list, position);
        }
        if (varietyLandAdapter != null) {
            varietyLandAdapter.setList(list, position);
        }
        if (tvAndComicLandAdapter != null) {
            tvAndComicLandAdapter.setList(list, position);
        }
        if (varietyDownloadAdapter != null) {
            varietyDownloadAdapter.setList(list, position);
        }
        if (tvAndComicDownloadAdapter != null) {
            tvAndComicDownloadAdapter.setList(list, position);
        }
    }

    /**
     * Marks an episode of the cache picker as cached, or unmarks it when it already is.
     */
    private void cache(int position) {
        List<VideoBean> list = entity.getVod_play_list();
        boolean cached = list.get(position).isDownload();
        if (varietyDownloadAdapter != null) {
            if (cached) {
                varietyDownloadAdapter.setListCancelDownload(list, position);
            } else {
                varietyDownloadAdapter.setListDownload(list, position);
            }
        } else if (cached) {
            tvAndComicDownloadAdapter.setListCancelDownload(list, position);
        } else {
            tvAndComicDownloadAdapter.setListDownload(list, position);
        }
    }

    private void showReplyDialog(CommentSubmitEvent event) {
        showCommentDialog(new ReplyToCommentSubmitListener(this, event), new PlayerRestoreDismissListener2(this));
    }

    /**
     * A signed-out user gets a dialog that only closes.
     */
    private void showCommentDialog(CommentDialog.OnSubmitListener onSubmitListener, DialogInterface.OnDismissListener onDismissListener) {
        boolean signedIn = UserUtils.getUserId() != 0;
        commentDialog = new CommentDialog(this);
        commentDialog.setOnSubmitListener(signedIn ? onSubmitListener : new CommentCancelListener(this));
        commentDialog.setOnDismissListener(signedIn ? onDismissListener : new PlayerRestoreDismissListener3(this));
        commentDialog.show();
    }

    private void showDeletePop(View anchor) {
        TextView deleteView = new TextView(this);
        deleteView.setText("删除");
        deleteView.setPadding(30, 20, 30, 20);
        deleteView.setBackgroundColor(getResources().getColor(R.color.white));
        PopupWindow deletePop = new PopupWindow(deleteView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        deleteView.setOnClickListener(v -> {
            deletePop.dismiss();
            viewModel.deleteDiscuss();
        });
        deletePop.showAsDropDown(anchor);
    }
}
