/*
 * Binds comment rows and wires each row's rl_filter view to open a CommentPopupWindow for that
 * row's CommentItemViewModel. Choosing an option in the popup dismisses it and passes a
 * CommentAddEvent with the chosen item and position to b.a().a, so the adapter itself changes no
 * list data.
 */
package com.ys.resemble.ui.homecontent.videodetail;

import android.content.Context;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ys.resemble.R;
import com.ys.resemble.event.CommentAddEvent;
import com.ys.resemble.widgets.dialog.CommentPopupWindow;

import java.util.List;

import me.goldze.mvvmhabit.bus.b;
import me.goldze.mvvmhabit.utils.t;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class CommentListAdapter extends BindingRecyclerViewAdapter {
    public Context context;
    /**
     * Holds the most recently opened popup. Each click replaces it, and the select callback
     * dismisses whatever this field holds at the moment it fires.
     */
    CommentPopupWindow commentPop;
    public CommentListAdapter(Context context){
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindBinding(ViewDataBinding binding, int bindingVariable, int layoutRes, int position, Object item) {
        super.onBindBinding(binding, bindingVariable, layoutRes, position, item);
        // Every bound item is cast to CommentItemViewModel, so each item in this list must be one.
        final CommentItemViewModel commentItem = (CommentItemViewModel) item;
        binding.getRoot().findViewById(R.id.rl_filter).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                commentPop = new CommentPopupWindow(context, commentItem);
                commentPop.showAsDropDown(v, t.a(-35f), 0);
                commentPop.setOnCommentSelectListener(new CommentPopupWindow.OnCommentSelectListener() {
                    @Override
                    public void onCommentSelect(CommentItemViewModel commentItem, int currentPosition) {
                        commentPop.dismiss();
                        // The event uses the callback's own item and position, which shadow the
                        // bound row's commentItem.
                        b.a().a(new CommentAddEvent(commentItem, currentPosition));
                    }
                });
            }
        });
    }
}
