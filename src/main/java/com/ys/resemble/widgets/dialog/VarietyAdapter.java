/*
 * Lists variety-show episodes in a RecyclerView and highlights the selected one. setList stores
 * the caller's list, sets the check flag on the given position only, and redraws every row.
 * onBindViewHolder turns that flag into a selector background, green text and a play icon loaded
 * with Glide. Unchecked rows get a plain background, black text and no icon. Every tap is passed
 * with its position to OnVarietyItemClickListener, with no test on the episode URL.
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
 * 功能介绍：综艺选集列表
 */
public class VarietyAdapter extends RecyclerView.Adapter<VarietyAdapter.VarietyViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * This is the caller's list reference, and setList changes the check flags of its beans in
     * place.
     */
    private List<VideoBean> list;
    private String coverUrl;
    /**
     * Taps are ignored until setClickListener stores a listener here.
     */
    private OnVarietyItemClickListener clickListener;

    public VarietyAdapter(Context context, List<VideoBean> list,String coverUrl) {
        mContext = context;
        this.list = list;
        this.coverUrl = coverUrl;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public VarietyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Cells come from item_pop_variety, and their clickable area is the ll_click LinearLayout.
        return new VarietyViewHolder(mLayoutInflater.inflate(R.layout.item_pop_variety, parent, false));
    }

    public void setList(List<VideoBean> list, int position) {
        this.list = list;
        // This leaves exactly one checked bean, or none when position is outside 0 to size-1. For
        // example, position 0 of 3 checks index 0 and clears indexes 1 and 2.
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
    public void onBindViewHolder(@NonNull VarietyViewHolder viewHolder, int position) {
        // Both branches set the background, text color and icon visibility, so a recycled holder
        // never shows the previous item's state.
        if (list.get(position).isCheck()) {
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_search_tv_set_num_selector));
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.color_42BD56));
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.ic_video_is_play).into(viewHolder.playIcon);
        } else {
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_search_tv_set_num));
            // Unchecked text is always black here, whatever the episode's vod_url holds.
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.playIcon.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(list.get(position).getTitle());
        // The listener bound here reports the position given to this bind.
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

    class VarietyViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout clickLayout;
        private TextView nameView;
        private ImageView playIcon;

        public VarietyViewHolder(@NonNull View itemView) {
            super(itemView);
            clickLayout = itemView.findViewById(R.id.ll_click);
            nameView = itemView.findViewById(R.id.tv_name);
            playIcon = itemView.findViewById(R.id.iv_is_play);
        }
    }

    public OnVarietyItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnVarietyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 处理点击事件的监听
     */
    public interface OnVarietyItemClickListener {
        /**
         * Receives only the tapped position.
         */
        void onItemClick(int position);
    }
}
