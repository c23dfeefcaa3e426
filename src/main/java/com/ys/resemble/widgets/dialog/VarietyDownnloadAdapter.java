/*
 * Shows variety-show episodes as cells in a download-picking RecyclerView, each with a checked
 * state and a download badge. The caller drives it with setList, which checks one position, and
 * with setListDownload and setListCancelDownload, which set or clear one bean's download flag.
 * Each of these keeps the passed list, edits its beans and redraws every row. onBindViewHolder
 * reads isCheck for the cell colors, and isDownload with isCompleteDownload for the badge. Taps
 * pass the position and the name view to OnVarietyDownloadItemClickListener.
 */
package com.ys.resemble.widgets.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ys.resemble.R;
import com.ys.resemble.entity.VideoBean;

import java.util.List;

/**
 * 功能介绍：综艺缓存列表
 */
public class VarietyDownnloadAdapter extends RecyclerView.Adapter<VarietyDownnloadAdapter.VarietyDownloadViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * This is the caller's list, not a copy, so the setters' flag changes are visible outside the
     * adapter.
     */
    private List<VideoBean> list;
    private String coverUrl;
    /**
     * This is null until setClickListener is called, and taps do nothing while it is null.
     */
    private OnVarietyDownloadItemClickListener clickListener;

    public VarietyDownnloadAdapter(Context context, List<VideoBean> list,String coverUrl) {
        mContext = context;
        this.list = list;
        this.coverUrl = coverUrl;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public VarietyDownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the inflated cell itself.
        return new VarietyDownloadViewHolder(mLayoutInflater.inflate(R.layout.item_pop_variety_download, parent, false));
    }

    //设置选中
    public void setList(List<VideoBean> list, int position) {
        this.list = list;

        // Exactly one item stays checked. With 5 items and position 4, only index 4 is true. A
        // position such as -1 or 5 unchecks every item.
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(i).setCheck(true);
            } else {
                list.get(i).setCheck(false);
            }
        }
        // A full redraw is needed because the loop may have changed any row.
        notifyDataSetChanged();
    }

    //设置已缓存
    public void setListDownload(List<VideoBean> list, int position) {
        this.list = list;
        // Only the bean at position changes, and position must be a valid index of list. The other
        // download flags stay as they are.
        list.get(position).setDownload(true);
        notifyDataSetChanged();
    }

    //设置取消缓存
    public void setListCancelDownload(List<VideoBean> list, int position) {
        this.list = list;
        // The next bind hides this cell's badge because isDownload is now false.
        list.get(position).setDownload(false);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull VarietyDownloadViewHolder viewHolder, int position) {
        // Each branch sets both the background and the text color, so recycled holders do not keep
        // old styling.
        if (list.get(position).isCheck()) {
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_search_tv_set_num_selector));
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.color_42BD56));
        } else {
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_search_tv_set_num));
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.black));
        }
        // Not downloaded hides the badge. Downloaded and complete shows a static image. Downloaded
        // but incomplete loads the in-progress drawable with Glide.
        if (list.get(position).isDownload()){
            viewHolder.downloadIcon.setVisibility(View.VISIBLE);
            if (list.get(position).isCompleteDownload()){
                // A pending load of the animation into this recycled icon would cover the image.
                Glide.with(mContext).clear(viewHolder.downloadIcon);
                viewHolder.downloadIcon.setImageResource(R.drawable.ic_video_download_complete);
            }else {
                Glide.with(mContext).load(R.drawable.ic_video_is_download).into(viewHolder.downloadIcon);
            }
        }else {
            viewHolder.downloadIcon.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(list.get(position).getTitle());
        // A fresh listener replaces the holder's old one on each bind and reports this bind's
        // position.
        viewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(position,viewHolder.nameView);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed last, to the constructor or to any setter.
        return list.size();
    }

    /**
     * Holds one cell's views, looked up once when the holder is created.
     */
    class VarietyDownloadViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout clickLayout;
        private TextView nameView;
        private ImageView downloadIcon;

        public VarietyDownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            clickLayout = itemView.findViewById(R.id.rl_click);
            nameView = itemView.findViewById(R.id.tv_name);
            downloadIcon = itemView.findViewById(R.id.iv_download);
        }
    }

    public OnVarietyDownloadItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnVarietyDownloadItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 处理点击事件的监听
     */
    public interface OnVarietyDownloadItemClickListener {
        /**
         * Receives the tapped position and that cell's name TextView.
         */
        void onItemClick(int position, TextView view);
    }
}
