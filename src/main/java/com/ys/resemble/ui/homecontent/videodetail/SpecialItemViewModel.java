/*
 * Item view model for one special list entry. It shows the entry's count as "共N部", so vod_num 8
 * gives "共8部". On click it passes the whole entry to skipToSpecialDetail rather than just an id.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import androidx.databinding.ObservableField;

import com.ys.resemble.entity.SpecialListEnntry;

import me.goldze.mvvmhabit.base.f;
import me.goldze.mvvmhabit.binding.a.b;

public class SpecialItemViewModel extends f<VideoPlayDetailViewModel> {

    public ObservableField<String> countText = new ObservableField<>();

    public b clickCommand = new b(() -> onSpecialClick());

    public SpecialListEnntry specialEntity;

    public SpecialItemViewModel(VideoPlayDetailViewModel viewModel, SpecialListEnntry specialEntity) {
        super(viewModel);
        this.specialEntity = specialEntity;

        countText.set("共" + specialEntity.getVod_num() + "部");
    }


    private void onSpecialClick() {
        v.skipToSpecialDetail(specialEntity);
    }
}
