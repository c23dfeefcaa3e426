/*
 * Item view model for one discussion entry. It renders the nickname in grey and the text in black,
 * joined by a full-width colon, as one Spanned via Html.fromHtml. Clicking the item opens the
 * delete popup only when the entry's user_id equals UserUtils.getUserId().
 */
package com.ys.resemble.ui.homecontent.videodetail;

import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.ObservableField;

import com.ys.resemble.entity.DiscussListEntry;
import com.ys.resemble.util.UserUtils;

import me.goldze.mvvmhabit.base.f;
import me.goldze.mvvmhabit.binding.a.b;

public class DiscussItemViewModel extends f<VideoPlayDetailViewModel> {
    public ObservableField<Spanned> content = new ObservableField<>();
    public b itemClickCommand = new b<View>(view -> onDeleteClick(view));
    public int position;
    public int subIndex;
    public DiscussListEntry discussEntry;
    String nicknameHtml = "";//昵称
    String contentHtml = "";//回复的内容

    public DiscussItemViewModel(VideoPlayDetailViewModel viewModel, DiscussListEntry discussEntry, int position, int subIndex) {
        super(viewModel);
        this.discussEntry = discussEntry;
        this.position = position;
        this.subIndex = subIndex;
        nicknameHtml = "<font color=\"#999999\">" + discussEntry.getNickname() + "</font>";
        contentHtml = "<font color=\"#000000\">：" + discussEntry.getContent() + "</font>";
        // Both fragments are joined before parsing, so the nickname always comes first and the
        // text follows the colon.
        content.set(Html.fromHtml(nicknameHtml + contentHtml));
    }

    /**
     * 点击自己的评论时弹出删除
     */
    private void onDeleteClick(View view) {
        if (UserUtils.getUserId() == discussEntry.getUser_id()) {
            // The item is stored before the view is posted, so whatever reacts to
            // showPopDeleteEvent can read which entry to delete.
            v.popItemDeleteModel.set(this);
            v.showPopDeleteEvent.postValue(view);
        }
    }


}
