/*
 * Turns one recommended video entry into display fields: a score or a subtitle chosen by type_pid,
 * and a badge drawable chosen by icon_type. Clicking the item opens that video's detail by its id.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.ys.resemble.R;
import com.ys.resemble.entity.RecommandVideosEntity;
import com.ys.resemble.util.DeviceKeyUtils;

import me.goldze.mvvmhabit.base.f;
import me.goldze.mvvmhabit.binding.a.b;
import me.goldze.mvvmhabit.utils.x;

public class RecommendVideoItemViewModel extends f<VideoPlayDetailViewModel> {
    public ObservableField<SpannableString> scoreText = new ObservableField<>();
    public ObservableField<String> subtitle = new ObservableField<>();
    public b clickCommand = new b(() -> skipToDetail());


    public RecommandVideosEntity videoEntity;

    public Drawable iconDrawable;

    public RecommendVideoItemViewModel(VideoPlayDetailViewModel viewModel, RecommandVideosEntity videoEntity) {
        super(viewModel);
        this.videoEntity = videoEntity;
        // For type_pid 1 only scoreText is set, and only when x.a returns false for the score;
        // subtitle stays empty.
        if (videoEntity.getType_pid() == 1) {
            if (!x.a((CharSequence) videoEntity.getVod_douban_score()))
                scoreText.set(DeviceKeyUtils.formatScore(videoEntity.getVod_douban_score()));
        } else if (videoEntity.getType_pid() == 2 || videoEntity.getType_pid() == 4) {
            // For type_pid 2 or 4, vod_isend 1 with vod_total 40 gives "40集全". Otherwise
            // vod_serial 12 gives "更新至12集".
            if (videoEntity.getVod_isend() == 1) { // 已完结
                subtitle.set(videoEntity.getVod_total() + "集全");
            } else {
                subtitle.set("更新至" + videoEntity.getVod_serial() + "集");
            }
        } else {
            // Any other type_pid shows collection_new_title. The "" prefix turns whatever the
            // getter returns into a String.
            subtitle.set("" + videoEntity.getCollection_new_title());
        }

        // icon_type values other than 1 and 2 leave iconDrawable null.
        if (videoEntity.getIcon_type() == 1) {
            iconDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_video_hot_play);
        } else if (videoEntity.getIcon_type() == 2) {
            iconDrawable = ContextCompat.getDrawable(viewModel.getApplication(), R.drawable.ic_video_high_score);
        }
    }


    private void skipToDetail() {
        v.skipToVideoDetail(videoEntity.getId());
    }
}
