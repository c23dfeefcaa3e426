/*
 * Each test opens the detail screen by id through open and acts through click, which idles the
 * main looper afterwards. Results are read from views, toasts, popups and the requests the server
 * recorded. setUp starts a new server for each test, and open destroys any earlier activity, so
 * one test may open several ids. The expected strings and ids come from the sample data, where id
 * 1 has three episodes, id 2 fills the variety list and 99 does not exist.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import static com.ys.resemble.ad.Ads.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ys.resemble.R;
import com.ys.resemble.ad.Ads;
import com.ys.resemble.widgets.dialog.TvAndComicDownloadAdapter;
import com.ys.resemble.widgets.dialog.TvAndComicLandAdapter;
import com.ys.resemble.widgets.dialog.VarietyAdapter;
import com.ys.resemble.widgets.dialog.VarietyDownnloadAdapter;
import com.ys.resemble.widgets.dialog.VarietyLandAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.AppApiServer;

/** The detail screen against the app API server stand-in on the sample data; signed in as 小明 (1). */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayDetailActivityTest {
    private Ads ads;
    private AppApiServer server;
    /**
     * Kept so that turn can push a configuration change and tearDown can destroy the last
     * activity.
     */
    private ActivityController<VideoPlayDetailActivity> controller;
    /**
     * Fetched again after each open and turn, since a configuration change can replace the
     * activity.
     */
    private VideoPlayDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        ads = new Ads(null, null);
        server = ads.server;
    }

    @After
    public void tearDown() {
        // Every test calls open first; one that did not would fail here on a null controller.
        controller.destroy();
        ads.stop();
    }

    private void open(int id) {
        // Destroys the previous screen so that only one detail activity is live at a time.
        if (controller != null) {
            controller.destroy();
        }
        // setup takes the new activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(VideoPlayDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPlayDetailActivity.class).putExtra("id", id)).setup();
        activity = controller.get();
        // Lets the loading replies and any posted work finish before the test reads views.
        idle();
    }

    private void turn() {
        // "+land" adds the landscape qualifier on top of the current ones.
        RuntimeEnvironment.setQualifiers("+land");
        // Unless the activity handles the change itself, the controller recreates it, which is why
        // the reference is read again.
        controller.configurationChange();
        activity = controller.get();
        idle();
    }

    private static void click(View view) {
        // Each click is followed by a full idle, so work the click posts to the main looper has
        // run when click returns.
        view.performClick();
        idle();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private View row(int listId, int position) {
        // getChildAt returns attached row views, so a position matches the adapter position only
        // while the list is unscrolled.
        return list(listId).getChildAt(position);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private String text(int listId, int position) {
        // Meant for lists whose rows are plain TextViews; any other row type makes the cast fail.
        return ((TextView) row(listId, position)).getText().toString();
    }

    private String player() {
        return text(activity.findViewById(R.id.ll_content), R.id.tv_player);
    }

    private PopupWindow popup() {
        // Returns the latest popup shown anywhere in the app, or null if none has been shown yet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void submitComment(String text) {
        ((EditText) activity.commentDialog.findViewById(R.id.et_comment)).setText(text);
        click(activity.commentDialog.findViewById(R.id.tv_send));
    }

    private View reply(int comment, int position) {
        // Reply rows sit in a nested list inside comment row comment, and position indexes that
        // inner list.
        return ((RecyclerView) row(R.id.rv_comment, comment).findViewById(R.id.rv_reply)).getChildAt(position);
    }

    @Test
    public void loadsVideoWithEpisodesRecommendedSpecialsDiscussionsAndComments() {
        open(1);
        assertEquals("山河故事", text(activity.findViewById(R.id.ll_content), R.id.tv_name));
        assertEquals("第1集", player());
        assertEquals(3, list(R.id.rv_video_set).getChildCount());
        // Id 1 fills the episode list, so the variety list stays empty.
        assertEquals(0, list(R.id.rv_variety_set).getChildCount());
        assertEquals("周末开讲", text(row(R.id.rv_recommend, 0), R.id.tv_name));
        assertEquals("共5部", text(row(R.id.rv_special, 0), R.id.tv_count));
        // Discussion rows read "name：text". Row 0 is the signed-in user's own, which the delete
        // test relies on.
        assertEquals("小红：等更新", text(R.id.rv_discuss, 1));
        assertEquals("演员很用心", text(row(R.id.rv_comment, 0), R.id.tv_content));
        // Comment 0 carries the two replies that the reply tests tap.
        assertEquals(2, ((RecyclerView) row(R.id.rv_comment, 0).findViewById(R.id.rv_reply)).getChildCount());
    }

    @Test
    public void unknownVideoToastsServerMessage_feedbackDoesNotOpen() {
        open(99);
        // The server's error message for id 99 is toasted as it came.
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(R.id.rv_video_set).getChildCount());
        click(activity.findViewById(R.id.tv_feedback));
        // With no video loaded, tapping feedback never creates the popup, so the field stays null.
        assertNull(activity.videoFeedbackPop);
    }

    @Test
    public void episodeRowPlaysAndIsSelected_rowWithoutUrlToasts() {
        open(1);
        assertTrue(row(R.id.rv_video_set, 0).isSelected());
        click(row(R.id.rv_video_set, 1));
        assertEquals("第2集", player());
        assertTrue(row(R.id.rv_video_set, 1).isSelected());
        assertFalse(row(R.id.rv_video_set, 0).isSelected());
        // Playing episode 2 switches the collection id from 101 to 102.
        assertEquals(102, activity.collectionId);
        // Row 2 has no URL and shows as activated; tapping it only toasts and keeps episode 2
        // playing.
        assertTrue(row(R.id.rv_video_set, 2).isActivated());
        click(row(R.id.rv_video_set, 2));
        assertEquals("该集暂未录入", ShadowToast.getTextOfLatestToast());
        assertEquals("第2集", player());
    }

    @Test
    public void varietyRowPlaysAndIsSelected() {
        open(2);
        // Id 2's issues fill rv_variety_set instead of the episode list.
        assertEquals(2, list(R.id.rv_variety_set).getChildCount());
        click(row(R.id.rv_variety_set, 1));
        assertEquals("20240106期", player());
        assertTrue(row(R.id.rv_variety_set, 1).isSelected());
        assertFalse(row(R.id.rv_variety_set, 0).isSelected());
        // Issue 2 of id 2 carries collection id 202.
        assertEquals(202, activity.collectionId);
    }

    @Test
    public void recommendedCardsShowStatusOrScore_tapOpensThatVideo() {
        open(2);
        // The subtitle holds a status such as 更新至3集 or 24集全, while row 1 shows a score instead.
        assertEquals("更新至3集", text(row(R.id.rv_recommend, 0), R.id.tv_subtitle));
        assertEquals("8.6", text(row(R.id.rv_recommend, 1), R.id.tv_score));
        assertEquals("24集全", text(row(R.id.rv_recommend, 2), R.id.tv_subtitle));
        assertNotNull(((ImageView) row(R.id.rv_recommend, 0).findViewById(R.id.iv_icon)).getDrawable());
        assertNull(((ImageView) row(R.id.rv_recommend, 1).findViewById(R.id.iv_icon)).getDrawable());
        click(row(R.id.rv_recommend, 1));
        // The tap starts another detail screen for the tapped video, id 3.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoPlayDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("id", 0));
    }

    @Test
    public void specialCardShowsCount_tapNamesTheSpecial() {
        open(1);
        click(row(R.id.rv_special, 0));
        assertEquals("专题：年度好剧", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownDiscussionCanBeDeleted_anothersCannot() {
        open(1);
        // Row 1 belongs to 小红, so tapping it opens no popup; row 0, the user's own, does.
        click(row(R.id.rv_discuss, 1));
        assertNull(popup());
        click(row(R.id.rv_discuss, 0));
        assertTrue(popup().isShowing());
        // Tapping the popup's content deletes, and the server receives discussion id 11.
        click(popup().getContentView());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // One row is left, so 小红's discussion moves up to position 0.
        assertEquals(1, list(R.id.rv_discuss).getChildCount());
        assertEquals("小红：等更新", text(R.id.rv_discuss, 0));
        assertEquals("11", server.posted("api/discuss/delete").get(0).get("id"));
    }

    @Test
    public void replyRowsTagTheFloorOwner_tapRepliesToThatReply() {
        open(1);
        // Reply text reads "from 回复 to：content", with 楼主 put before the comment author's name.
        assertEquals("小刚 回复 楼主小红：同意", ((TextView) reply(0, 0)).getText().toString());
        assertEquals("楼主小红 回复 小刚：谢谢", ((TextView) reply(0, 1)).getText().toString());
        click(reply(0, 0));
        assertTrue(activity.commentDialog.isShowing());
        submitComment("我也同意");
        assertEquals("小明 回复 小刚：我也同意", ((TextView) reply(0, 2)).getText().toString());
        // Replying to a reply targets that reply's author: pid 21 and to_user_id 3 reach the
        // server.
        Map<String, String> posted = server.posted("api/comment/add").get(0);
        assertEquals("21", posted.get("pid"));
        assertEquals("3", posted.get("to_user_id"));
    }

    @Test
    public void commentMenuOpensReplyDialog_replyGoesUnderTheComment() {
        open(1);
        // rl_filter opens the comment's menu; its content starts a reply to the comment itself,
        // addressed to 楼主小红.
        click(row(R.id.rv_comment, 0).findViewById(R.id.rl_filter));
        PopupWindow menu = popup();
        click(menu.getContentView());
        assertFalse(menu.isShowing());
        assertTrue(activity.commentDialog.isShowing());
        submitComment("说得对");
        assertFalse(activity.commentDialog.isShowing());
        assertEquals("小明 回复 楼主小红：说得对", ((TextView) reply(0, 2)).getText().toString());
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittedCommentIsPostedAndShown() {
        open(1);
        click(activity.findViewById(R.id.tv_comment));
        submitComment("剧情紧凑");
        assertFalse(activity.commentDialog.isShowing());
        // The new comment goes on top, raising the count from one to two.
        assertEquals(2, list(R.id.rv_comment).getChildCount());
        assertEquals("小明", text(row(R.id.rv_comment, 0), R.id.tv_name));
        assertEquals("剧情紧凑", text(row(R.id.rv_comment, 0), R.id.tv_content));
        // vod_id is the id extra the screen was opened with, 1.
        assertEquals("1", server.posted("api/comment/add").get(0).get("vod_id"));
    }

    @Test
    public void signedOutCommentOnlyCloses_andEachCloseHidesTheKeyboardOverThePlayer() {
        // User id 0 counts as signed out: the dialog closes and the keyboard hides, but nothing is
        // posted or listed.
        Ads.signIn(0, "");
        open(1);
        click(activity.findViewById(R.id.tv_comment));
        assertTrue(keyboardShown());
        submitComment("游客评论");
        assertFalse(activity.commentDialog.isShowing());
        assertFalse(keyboardShown());
        assertTrue(server.posted("api/comment/add").isEmpty());
        assertEquals(1, list(R.id.rv_comment).getChildCount());

        // The second half checks that cancel, not only send, hides the keyboard again.
        Ads.signIn(1, "小明");
        click(activity.findViewById(R.id.tv_comment));
        assertTrue(keyboardShown());
        activity.commentDialog.cancel();
        idle();
        assertFalse(keyboardShown());
    }

    private boolean keyboardShown() {
        // Asks the shadow input manager, which tracks show and hide requests rather than a real
        // keyboard.
        return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible();
    }

    @Test
    public void feedbackNeedsText_thenReachesServer() {
        open(1);
        click(activity.findViewById(R.id.tv_feedback));
        View content = activity.videoFeedbackPop.getContentView();
        // An empty submit only toasts and leaves the popup open; the first posted feedback is the
        // later one.
        click(content.findViewById(R.id.tv_feedback_submit));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.videoFeedbackPop.isShowing());
        ((EditText) content.findViewById(R.id.et_input)).setText("第1集卡顿");
        click(content.findViewById(R.id.tv_feedback_submit));
        assertFalse(activity.videoFeedbackPop.isShowing());
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        Map<String, String> posted = server.posted("api/feedback/add").get(0);
        assertEquals("第1集卡顿", posted.get("content"));
        assertEquals("1", posted.get("vod_id"));
        // 101 is the collection id of episode 1, which plays when the screen opens.
        assertEquals("101", posted.get("collection_id"));
    }

    @Test
    public void episodePickersPlayAndMarkTheChosenEpisode() {
        open(1);
        click(activity.findViewById(R.id.tv_episodes));
        RecyclerView picker = list(R.id.rv_picker);
        assertTrue(picker.getAdapter() instanceof TvAndComicLandAdapter);
        click(picker.getChildAt(2));
        assertEquals("该集暂未录入", ShadowToast.getTextOfLatestToast());
        click(picker.getChildAt(1));
        assertEquals("第2集", player());
        // A successful pick hides the picker and selects the same row in rv_video_set.
        assertEquals(View.GONE, picker.getVisibility());
        assertTrue(row(R.id.rv_video_set, 1).isSelected());
        click(activity.findViewById(R.id.tv_episodes));
        // On reopening, only the playing row shows iv_is_play.
        assertEquals(View.VISIBLE, picker.getChildAt(1).findViewById(R.id.iv_is_play).getVisibility());
        assertEquals(View.GONE, picker.getChildAt(0).findViewById(R.id.iv_is_play).getVisibility());

        open(2);
        assertTrue(list(R.id.rv_picker).getAdapter() instanceof VarietyAdapter);
        pickVariety();
        // After turning, the variety picker uses VarietyLandAdapter and must behave the same.
        turn();
        assertTrue(list(R.id.rv_picker).getAdapter() instanceof VarietyLandAdapter);
        pickVariety();
    }

    /**
     * Picks issue 2 (20240106期) and checks that the player, the row selection and the picker's
     * play mark agree.
     */
    private void pickVariety() {
        click(activity.findViewById(R.id.tv_episodes));
        click(list(R.id.rv_picker).getChildAt(1));
        assertEquals("20240106期", player());
        assertTrue(row(R.id.rv_variety_set, 1).isSelected());
        click(activity.findViewById(R.id.tv_episodes));
        assertEquals(View.VISIBLE, list(R.id.rv_picker).getChildAt(1).findViewById(R.id.iv_is_play).getVisibility());
    }

    @Test
    public void cachePickersMarkTheEpisodeAfterTheCacheAd_andUnmarkIt() {
        open(1);
        // Episode 0 of id 1 and issue 1 of id 2 run through the same mark and unmark check.
        assertTrue(cache(0) instanceof TvAndComicDownloadAdapter);
        open(2);
        assertTrue(cache(1) instanceof VarietyDownnloadAdapter);
    }

    @Test
    public void turningKeepsEpisodeAndCacheMark_reopensNoPopupOrDialog() {
        open(1);
        click(row(R.id.rv_video_set, 1));
        click(activity.findViewById(R.id.tv_cache));
        click(list(R.id.rv_cache).getChildAt(0));
        click(row(R.id.rv_discuss, 0));
        popup().dismiss();
        click(reply(0, 0));
        activity.commentDialog.cancel();
        // A picked episode, a cache mark, a dismissed popup and a cancelled dialog are all in
        // place before turning, so the checks show what survives.
        turn();
        assertEquals("第2集", player());
        assertTrue(row(R.id.rv_video_set, 1).isSelected());
        // Both the episode 2 selection and the cache mark on episode 0 outlive the turn.
        assertEquals(View.VISIBLE, list(R.id.rv_cache).getChildAt(0).findViewById(R.id.iv_download).getVisibility());
        // popup() may still return the pre-turn popup; either way it must not be showing.
        assertFalse(popup().isShowing());
        assertFalse(activity.commentDialog.isShowing());
    }

    /**
     * Taps an episode in the cache list. The mark must not appear until idle has run, and a second
     * tap must clear it.
     */
    private RecyclerView.Adapter<?> cache(int episode) {
        click(activity.findViewById(R.id.tv_cache));
        RecyclerView cache = list(R.id.rv_cache);
        cache.getChildAt(episode).performClick();
        // Checked before idle, since the mark must wait for the cache ad.
        assertFalse(activity.entity.getVod_play_list().get(episode).isDownload());
        idle();
        assertEquals(View.VISIBLE, cache.getChildAt(episode).findViewById(R.id.iv_download).getVisibility());
        click(cache.getChildAt(episode));
        assertEquals(View.GONE, cache.getChildAt(episode).findViewById(R.id.iv_download).getVisibility());
        return cache.getAdapter();
    }
}
