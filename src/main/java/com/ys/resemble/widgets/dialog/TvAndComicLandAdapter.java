/*
 * Shows episodes as number cells in a landscape RecyclerView and marks the one being played.
 * setList stores the caller's list, sets the check flag on the given position only, and redraws
 * all rows. onBindViewHolder turns that flag into green text, a selector background and a play
 * icon loaded through Glide. When x.a returns true for a cell's vod_url, the cell gets the muted
 * color, and a tap on it goes to z.e with a message instead of reaching the listener. Other taps
 * pass only their position to OnLandItemClickListener.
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
import me.goldze.mvvmhabit.utils.z;

/**
 * 功能介绍：电视横屏详情选集列表Adapter
 */
public class TvAndComicLandAdapter extends RecyclerView.Adapter<TvAndComicLandAdapter.LandViewHolder> {
    private final LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * This is the caller's list object, and setList writes the check flags into its beans.
     */
    private List<VideoBean> list;
    private OnLandItemClickListener clickListener;

    public TvAndComicLandAdapter(Context context, List<VideoBean> list) {
        mContext = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @NonNull
    @Override
    public LandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView attaches each inflated cell itself.
        return new LandViewHolder(mLayoutInflater.inflate(R.layout.item_pop_land_tv_set_num, parent, false));
    }

    public void setList(List<VideoBean> list, int position) {
        this.list = list;
        // Afterwards only the index equal to position is checked. For example, position 3 of 6
        // leaves indexes 0 to 2 and 4 to 5 unchecked, and an out-of-range position unchecks all of
        // them.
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
    public void onBindViewHolder(@NonNull LandViewHolder viewHolder, int position) {
        if (list.get(position).isCheck()) {
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_home_search_tv_set_num_selector));
            viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.color_42BD56));
            // Only the checked cell shows the play icon, and the else branch hides it so a
            // recycled holder never keeps the previous item's icon.
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(R.drawable.ic_video_is_play).into(viewHolder.playIcon);
        } else {
            viewHolder.nameView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tvcomic_land_num_normal));
            // Unchecked cells use color_666666 when x.a returns true for vod_url and white
            // otherwise, which matches the test repeated on tap.
            if (x.a(list.get(position).getVod_url())){
                viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            }else {
                viewHolder.nameView.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            viewHolder.playIcon.setVisibility(View.GONE);
        }

        viewHolder.nameView.setText(list.get(position).getTitle());
        // The listener is replaced on each bind and uses the position from this bind.
        viewHolder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A true result calls z.e with the message that this episode has not been entered
                // yet, and the listener is not notified.
                if (x.a(list.get(position).getVod_url())){
                    z.e("该集暂未录入");
                }else {
                    // When no listener is registered, taps on cells that pass the test do nothing.
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed last to the constructor or setList.
        return list.size();
    }

    class LandViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout clickLayout;
        private TextView nameView;
        private ImageView playIcon;

        public LandViewHolder(@NonNull View itemView) {
            super(itemView);
            clickLayout = itemView.findViewById(R.id.rl_click);
            nameView = itemView.findViewById(R.id.tv_name);
            playIcon = itemView.findViewById(R.id.iv_is_play);
        }
    }

    public OnLandItemClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(OnLandItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 处理点击事件的监听
     */
    public interface OnLandItemClickListener {
        /**
         * Receives only the tapped position, not the view.
         */
        void onItemClick(int position);
    }
}
