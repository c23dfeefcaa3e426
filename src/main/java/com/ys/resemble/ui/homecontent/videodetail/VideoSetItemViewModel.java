/*
 * Item view model for one episode button. The title comes from the VideoBean, and the item is
 * flagged unavailable when x.a holds for its vod_url. A click runs the same check again: it passes
 * "该集暂未录入" to z.e and stops, or else calls setVideoSetNumPlay with the bean's own position.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import androidx.databinding.ObservableField;

import com.ys.resemble.entity.VideoBean;

import me.goldze.mvvmhabit.base.f;
import me.goldze.mvvmhabit.binding.a.b;
import me.goldze.mvvmhabit.utils.x;
import me.goldze.mvvmhabit.utils.z;

public class VideoSetItemViewModel extends f<VideoPlayDetailViewModel> {
    public int position;
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<Boolean> unavailable = new ObservableField<>();
    public VideoBean video;
    public ObservableField<Boolean> selected = new ObservableField<>(false);
    public b clickCommand = new b(() -> onItemClick());


    public VideoSetItemViewModel(VideoPlayDetailViewModel viewModel, VideoBean video, int position) {
        super(viewModel);
        this.video = video;
        this.position = position;
        // unavailable is computed once here, while the click re-reads vod_url, so the two can
        // differ if the bean changes later.
        if (x.a((CharSequence) video.getVod_url())) {
            unavailable.set(true);
        } else {
            unavailable.set(false);
        }
        title.set(this.video.getTitle());
    }

    private void onItemClick() {
        if (x.a((CharSequence) video.getVod_url())) {
            z.e("该集暂未录入");
            return;
        }
        v.setVideoSetNumPlay(video.getPosition());
    }


}
