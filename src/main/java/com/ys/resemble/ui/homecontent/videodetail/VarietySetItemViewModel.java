/*
 * Item view model for one variety episode; selected starts false and is not changed here. A click
 * calls setVarietySetNumPlay with the VideoBean's own position field, not the position passed to
 * the constructor.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import androidx.databinding.ObservableField;

import com.ys.resemble.entity.VideoBean;

import me.goldze.mvvmhabit.base.f;
import me.goldze.mvvmhabit.binding.a.b;

public class VarietySetItemViewModel extends f<VideoPlayDetailViewModel> {

    public VideoBean video;
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public int position;

    public b clickCommand = new b(() -> onItemClick());


    public VarietySetItemViewModel(VideoPlayDetailViewModel viewModel, VideoBean video, int position, String dayPartTitle) {
        super(viewModel);
        this.video = video;
        this.position = position;
    }


    private void onItemClick() {
        v.setVarietySetNumPlay(video.position);
    }
}
