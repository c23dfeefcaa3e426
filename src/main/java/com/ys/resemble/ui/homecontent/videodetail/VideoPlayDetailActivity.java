/*
 * Builds the detail screen from the view model's events. The load event builds the pickers, the
 * play event moves the selection in every picker and records the episode's collection id, and bus
 * events open reply dialogs or send feedback. Ads go through AdConfigUtils.load, which takes a
 * slot name and a callback that receives the config entry. entity is the shared state: it is set
 * when the video loads and backs pick, onPlay, cache and markCached, so none of these can run
 * before the first load. The bus subscriptions made in onCreate are disposed in onDestroy.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.ys.resemble.R;
import com.ys.resemble.entity.AdInfoDetailEntry;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.entity.VideoBean;
import com.ys.resemble.event.CommentAddEvent;
import com.ys.resemble.event.CommentSubmitEvent;
import com.ys.resemble.event.FeedbackEvent;
import com.ys.resemble.util.AdConfigUtils;
import com.ys.resemble.util.UserUtils;
import com.ys.resemble.util.adgdt.MyNativeADUnified;
import com.ys.resemble.util.adgdt.MyNativeExpressAD;
import com.ys.resemble.util.zjad.NativeExpressAdManager;
import com.ys.resemble.util.zjad.ZjInterstitialPauseManager;
import com.ys.resemble.widgets.dialog.CommentDialog;
import com.ys.resemble.widgets.dialog.FeedbackPopupWindow;
import com.ys.resemble.widgets.dialog.TvAndComicDownloadAdapter;
import com.ys.resemble.widgets.dialog.TvAndComicLandAdapter;
import com.ys.resemble.widgets.dialog.VarietyAdapter;
import com.ys.resemble.widgets.dialog.VarietyDownnloadAdapter;
import com.ys.resemble.widgets.dialog.VarietyLandAdapter;

import java.util.List;

import chuangyuan.ycj.videolibrary.a.a_2;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Predicate;
import me.goldze.mvvmhabit.bus.b;

/**
 * 功能介绍：视频详情。The player under the title shows the playing episode, and a tap on it pauses
 * it with the pause interstitial over it; the ad slot under it shows the detail ad. The buttons
 * under them open the episode picker, the cache picker, the feedback popup and the comment dialog.
 * Ads come from the ad config: source 1 is ZJ, 2 is GDT.
 */
public class VideoPlayDetailActivity extends AppCompatActivity {
    /** The ad scene that the pause interstitial reports. */
    private static final int PAUSE_AD_SCENE = 10;
    VideoPlayDetailViewModel viewModel;
    /**
     * The video id from the launching intent, or 0 when the extra is missing; it goes straight to
     * loadDetail.
     */
    int id;
    /**
     * Set by setPickers, and null until the first load event.
     */
    RecommandVideosEntity entity;
    /**
     * The collection id of the playing episode, updated by each onPlay.
     */
    int collectionId;
    CommentDialog commentDialog;
    FeedbackPopupWindow videoFeedbackPop;
    /**
     * Holds the bus subscriptions so onDestroy can drop them all at once; without this the screen
     * would keep receiving events after it is gone.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private RecyclerView pickerView;
    private RecyclerView cacheView;
    private VarietyAdapter varietyAdapter;
    private VarietyLandAdapter varietyLandAdapter;
    private TvAndComicLandAdapter tvAndComicLandAdapter;
    /**
     * Only setPickers creates these adapters, and only the pair for the video's type. Exactly one
     * of the two download adapters exists, and cache and markCached choose their branch by which
     * one it is.
     */
    private VarietyDownnloadAdapter varietyDownloadAdapter;
    private TvAndComicDownloadAdapter tvAndComicDownloadAdapter;
    private TextView player;
    /**
     * True while the player shows its paused text; each player tap flips it.
     */
    private boolean paused;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play_detail);
        id = getIntent().getIntExtra("id", 0);
        // The factory is needed because the view model's constructor takes the Application.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(VideoPlayDetailViewModel.class);
        ((RecyclerView) findViewById(R.id.rv_comment)).setAdapter(new CommentListAdapter(this));
        DataBindingUtil.bind(findViewById(R.id.ll_content)).setVariable(0, viewModel);
        pickerView = findViewById(R.id.rv_picker);
        // Both pickers show four episodes per row.
        pickerView.setLayoutManager(new GridLayoutManager(this, 4));
        cacheView = findViewById(R.id.rv_cache);
        cacheView.setLayoutManager(new GridLayoutManager(this, 4));
        findViewById(R.id.tv_episodes).setOnClickListener(v -> toggle(pickerView));
        findViewById(R.id.tv_cache).setOnClickListener(v -> toggle(cacheView));
        player = findViewById(R.id.tv_player);
        player.setOnClickListener(v -> {
            if (paused) {
                resume();
            } else if (!TextUtils.isEmpty(viewModel.playTitle.get())) {
                pause();
            }
        });
        findViewById(R.id.tv_comment).setOnClickListener(v -> showCommentDialog(new CommentSubmitListener(this), new PlayerRestoreDismissListener(this)));

        // loadDetail sets this event before the first play event, so entity and the pickers exist
        // by the time onPlay runs.
        viewModel.loadEvent.observe(this, video -> {
            setPickers(video);
            // Feedback names the loaded video: 反馈 opens only once there is one.
            findViewById(R.id.tv_feedback).setOnClickListener(v -> {
                videoFeedbackPop = new FeedbackPopupWindow(this);
                videoFeedbackPop.showAsDropDown(findViewById(R.id.tv_player));
            });
        });
        // Each value is an index into vod_play_list.
        viewModel.playEvent.observe(this, this::onPlay);
        viewModel.showPopDeleteEvent.observe(this, this::showDeletePop);
        // Finds the comment by the row's parentPosition in the current comment rows and answers
        // the tapped reply.
        viewModel.replyCommentClick.observe(this, event -> showReplyDialog(
                new CommentSubmitEvent(viewModel.commentItems.get().get(event.parentPosition).comment, event.children)));
        // Every detail screen on the back stack hears the bus: only the one in front takes its events.
        Predicate<Object> inFront = event -> getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
        // A reply from the comment menu answers the comment itself, so the reply it answers is
        // null.
        subscriptions.add(b.a().toObservable(CommentAddEvent.class).filter(inFront).subscribe(event -> showReplyDialog(new CommentSubmitEvent(event.commentItem.comment, null))));
        FeedbackPopupWindow.OnFeedbackSubmitListener feedbackSubmitListener = new FeedbackSubmitListener(this);
        // Feedback arrives over the bus and goes to the same submit listener the popup uses, with
        // an empty second argument.
        subscriptions.add(b.a().toObservable(FeedbackEvent.class).filter(inFront).subscribe(event -> feedbackSubmitListener.onFeedbackSubmit(event.content, "")));
        // This player-library event has no in-front filter, so every open detail screen resumes.
        subscriptions.add(chuangyuan.ycj.videolibrary.utils.b.a().toObservable(a_2.class).subscribe(event -> resume()));
        // The detail and the slot ad load side by side; the slot ad does not wait for the video.
        viewModel.loadDetail(id);
        AdConfigUtils.load("detail", this::showSlotAd);
    }

    /**
     * The ad slot under the player: a ZJ express ad, or a GDT express (type 2) or self-render
     * (type 3) ad. It loads once the slot is laid out; a closed express ad is released.
     */
    private void showSlotAd(AdInfoDetailEntry entry) {
        NativeAdContainer container = findViewById(R.id.fl_ad);
        container.post(() -> {
            // The source decides first: a source-1 entry always takes the ZJ express ad; for any
            // other source, type 3 takes self-render and every other type the GDT express ad.
            // Example: source 2 with type 5 gives the GDT express ad.
            if (entry.getAd_source_id() == 1) {
                NativeExpressAdManager manager = new NativeExpressAdManager(this, this, false);
                manager.setListener(new SlotAdListener(manager, null));
                manager.loadAd(container, entry);
            } else if (entry.getAd_type() == 3) {
                new MyNativeADUnified(this).loadAd(container, entry);
            } else {
                MyNativeExpressAD expressAD = new MyNativeExpressAD(this);
                expressAD.setCallback(new SlotAdListener(null, expressAD));
                expressAD.loadAd(container, entry);
            }
        });
    }

    /**
     * Each pause builds a new pause interstitial manager from a fresh config load; resume leaves
     * that ad alone.
     */
    private void pause() {
        paused = true;
        player.setText("已暂停：" + viewModel.playTitle.get());
        AdConfigUtils.load("pause", entry -> new ZjInterstitialPauseManager(this, PAUSE_AD_SCENE).loadAd(entry));
    }

    /**
     * Also runs on the player-library event, which can come when nothing is paused; it then only
     * rewrites the title.
     */
    private void resume() {
        paused = false;
        player.setText(viewModel.playTitle.get());
    }

    @Override
    protected void onDestroy() {
        // Disposed before super so that no bus event reaches a destroyed screen.
        subscriptions.dispose();
        super.onDestroy();
    }

    /**
     * Turning the device keeps this screen (configChanges in the manifest), with its player, ad
     * slot, playing episode and cache marks: only the pickers follow the orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // entity is null until the first load, so a rotation before then leaves the pickers unset.
        if (entity != null) {
            setPickers(entity);
        }
    }

    private void toggle(View panel) {
        panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Rebuilds both pickers. Variety (type_pid 3) gets a picker that depends on orientation plus
     * its own cache adapter; every other type uses the same two adapters in both orientations.
     * After a rotation the variety picker from the other orientation keeps its field.
     */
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

    /**
     * Hides the picker and calls the view model's setter for this type; that setter marks the row
     * and sends playEvent back to onPlay.
     */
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
        // position must be inside vod_play_list, or get throws.
        collectionId = list.get(position).getCollection_id();
        // Every adapter that exists gets the new position, including a variety picker left from
        // the other orientation after a rotation.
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
     * Unmarks a cached episode of the cache picker; any other is cached after the cache ad plays.
     */
    private void cache(int position) {
        List<VideoBean> list = entity.getVod_play_list();
        // isDownload decides: false plays the cache ad first, and true removes the mark through
        // whichever download adapter exists.
        if (!list.get(position).isDownload()) {
            // Each tap makes its own CacheAdListener holding its position, so ads that overlap
            // mark their own episodes.
            AdConfigUtils.load("cache", entry -> new CacheAdListener(this, position).play(entry));
        } else if (varietyDownloadAdapter != null) {
            varietyDownloadAdapter.setListCancelDownload(list, position);
        } else {
            tvAndComicDownloadAdapter.setListCancelDownload(list, position);
        }
    }

    /**
     * CacheAdListener calls this on the reward and on close, so it can run twice for one ad.
     */
    void markCached(int position) {
        List<VideoBean> list = entity.getVod_play_list();
        if (varietyDownloadAdapter != null) {
            varietyDownloadAdapter.setListDownload(list, position);
        } else {
            tvAndComicDownloadAdapter.setListDownload(list, position);
        }
    }

    private void showReplyDialog(CommentSubmitEvent event) {
        // A reply dialog follows the same sign-in rule as a new comment.
        showCommentDialog(new ReplyToCommentSubmitListener(this, event), new PlayerRestoreDismissListener(this));
    }

    /**
     * A signed-out user gets a dialog that only closes.
     */
    private void showCommentDialog(CommentDialog.OnSubmitListener onSubmitListener, DialogInterface.OnDismissListener onDismissListener) {
        // A user id of 0 counts as signed out.
        boolean signedIn = UserUtils.getUserId() != 0;
        commentDialog = new CommentDialog(this);
        commentDialog.setOnSubmitListener(signedIn ? onSubmitListener : new CommentCancelListener(this));
        commentDialog.setOnDismissListener(signedIn ? onDismissListener : new PlayerRestoreDismissListener(this));
        commentDialog.show();
    }

    /**
     * The popup is focusable. Tapping 删除 dismisses it first and then calls deleteDiscuss, which
     * deletes the discussion in popItemDeleteModel, so that field must be set before this popup
     * shows.
     */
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
