/*
 * Shows a list of VideoBean episodes as selectable number cells in a RecyclerView, each with a
 * download badge. The caller supplies a list and then changes its state through setList, which
 * picks the checked cell, and through setListDownload and setListCancelDownload, which flip one
 * cell's download flag. Each of these stores the given list, edits its beans in place and redraws
 * every row. onBindViewHolder reads the check, download and complete flags back from each bean to
 * choose the background, the text color and the badge. A tap passes its position and name view to
 * the registered OnDownloadItemClickListener.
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

import me.goldze.mvvmhabit.utils.x;

/**
 * 功能介绍：已缓存详情列表
 */
public class TvAndComicDownloadAdapter extends RecyclerView.Adapter<TvAndComicDownloadAdapter.DownloadViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The adapter holds the caller's list reference, not a copy, so flags written by the setters
     * are visible to the caller as well.
     */
    private List<VideoBean> list;
    /**
     * This is null until setClickListener is called, and taps are ignored while it is null.
     */
    private OnDownloadItemClickListener clickListener;

    public TvAndComicDownloadAdapter(Context context, List<VideoBean> list) {
        mContext = context;
        this.list = list;
        // The inflater is built once from the constructor context and reused for every cell.
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the cell itself, while the parent still
        // supplies layout params for the root.
        return new DownloadViewHolder(mLayoutInflater.inflate(R.layout.item_pop_tv_set_num_download, parent, false));
    }

    //设置选中
    public void setList(List<VideoBean> list, int position) {
        this.list = list;

        // Exactly one bean ends up checked. With 4 items and position 2, index 2 is set and
        // indexes 0, 1 and 3 are cleared. An out-of-range position such as -1 leaves every item
        // unchecked.
        for (int i = 0; i < list.size(); i++) {
            if (position == i) {
                list.get(i).setCheck(true);
            } else {
                list.get(i).setCheck(false);
            }
        }
        // A full redraw is used because any number of cells may have changed their checked state.
        notifyDataSetChanged();
    }

    //设置已缓存
    public void setListDownload(List<VideoBean> list, int position) {
        this.list = list;
        // Only this bean's flag changes, and position must be a valid index of list. Other beans
        // keep their download flags.
        list.get(position).setDownload(true);
        notifyDataSetChanged();
    }

    //设置取消缓存
    public void setListCancelDownload(List<VideoBean> list, int position) {
        this.list = list;
        // The badge disappears on the next bind because onBindViewHolder hides the icon whenever
        // isDownload is false.
        list.get(position).setDownload(false);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder viewHolder, int position) {
        // Every branch sets both the background and the text color, because a recycled holder
        // still carries the colors of the item it last showed.
        if (list.get(position).isCheck()) {
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_search_tv_set_num_selector));
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.color_42BD56));
        } else {
            // For an unchecked cell the color depends on x.a applied to vod_url: color_999999 when
            // it returns true, black otherwise. A checked cell is green either way.
            if (x.a(list.get(position).getVod_url())){
                viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
            }else {
                viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.black));
            }
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_search_tv_set_num));
        }
        // Not downloaded hides the icon. Downloaded and complete shows a static image. Downloaded
        // but incomplete loads the in-progress drawable through Glide.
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
        // A new listener replaces the previous item's listener on every bind, and it reports the
        // position given to this bind.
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
        // The count follows whichever list was passed last, to the constructor or to a setter.
        return list.size();
    }

    class DownloadViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout clickLayout;
        private TextView nameView;
        private ImageView downloadIcon;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            clickLayout = itemView.findViewById(R.id.rl_click);
            nameView = itemView.findViewById(R.id.tv_name);
            downloadIcon = itemView.findViewById(R.id.iv_download);
        }
    }

    public OnDownloadItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnDownloadItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 处理点击事件的监听
     */
    public interface OnDownloadItemClickListener {
        /**
         * Receives the tapped position and that cell's name TextView.
         */
        void onItemClick(int position,TextView view);
    }
}
