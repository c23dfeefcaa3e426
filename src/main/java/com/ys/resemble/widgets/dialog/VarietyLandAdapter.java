/*
 * Lists variety-show episodes for the landscape player and marks the one that is selected. setList
 * keeps the caller's list, sets the check flag on the given position only, and redraws all rows.
 * onBindViewHolder shows a selector background, green text and a play icon loaded with Glide for
 * the checked row. Other rows get the land background, white text and a hidden icon. Every tap
 * passes its position to OnVarietyLandItemClickListener, with no test on the episode URL.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ys.resemble.R;
import com.ys.resemble.entity.VideoBean;

import java.util.List;

/**
 * 功能介绍：综艺横屏选集列表
 */
public class VarietyLandAdapter extends RecyclerView.Adapter<VarietyLandAdapter.VarietyLandViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * This is the caller's list reference, and setList writes check flags into its beans.
     */
    private List<VideoBean> list;
    private String coverUrl;
    /**
     * Taps are ignored until a listener is stored here through setClickListener.
     */
    private OnVarietyLandItemClickListener clickListener;

    public VarietyLandAdapter(Context context, List<VideoBean> list,String coverUrl) {
        mContext = context;
        this.list = list;
        this.coverUrl = coverUrl;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public VarietyLandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells come from item_pop_land_variety, and taps are caught on the ll_click LinearLayout.
        return new VarietyLandViewHolder(mLayoutInflater.inflate(R.layout.item_pop_land_variety, parent, false));
    }

    public void setList(List<VideoBean> list, int position) {
        this.list = list;
        // Only index position stays checked. For example, position 1 of 4 clears indexes 0, 2 and
        // 3, and an out-of-range position clears them all.
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(i).setCheck(true);
            } else {
                list.get(i).setCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VarietyLandViewHolder viewHolder, int position) {
        // Every branch sets the background, text color and icon visibility, so a recycled holder
        // shows only this item's state.
        if (list.get(position).isCheck()) {
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_search_tv_set_num_selector));
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.color_42BD56));
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.ic_video_is_play).into(viewHolder.playIcon);
        } else {
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tvcomic_land_num_normal));
            // Unchecked text is always white here, whatever the episode's vod_url holds.
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.white));
            viewHolder.playIcon.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(list.get(position).getTitle());
        // The listener is replaced on each bind and captures this bind's position.
        viewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed last to the constructor or setList.
        return list.size();
    }

    class VarietyLandViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout clickLayout;
        private TextView nameView;
        private ImageView playIcon;

        public VarietyLandViewHolder(@NonNull View itemView) {
            super(itemView);
            clickLayout = itemView.findViewById(R.id.ll_click);
            nameView = itemView.findViewById(R.id.tv_name);
            playIcon = itemView.findViewById(R.id.iv_is_play);
        }
    }

    public OnVarietyLandItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnVarietyLandItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 处理点击事件的监听
     */
    public interface OnVarietyLandItemClickListener {
        /**
         * Receives only the tapped position.
         */
        void onItemClick(int position);
    }
}
