/*
 * Shows collected videos in a two-column grid, with each item a plain string drawn with
 * list_video_collect inside the fragment_order layout. A refresh sends a collection request built
 * from the stored student id and token with type "2". Tapping an item's img_else view opens a
 * CancelDialog whose own click listener closes it.
 */
package com.privitro.taolischool.fragment.collect;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.common.base.BaseListFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.CancelDialog;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ClassVideoFragment extends BaseListFragment<String, BaseViewHolder> {


    CancelDialog cancelDialog;
    /**
     * The refresh indicator is ended right after the request is issued, because the response comes
     * back later on the subscriber.
     */
    @Override
    public void onRefresh() {
        my_collection();
        onRefreshComplete();
    }

    /**
     * The stored id and token go into every request, and compose(apply()) attaches the base
     * fragment's transformer before subscribing.
     */
    public void my_collection() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", "2");
        getHttpService().my_collection_vedio(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel model) {

            }
        });
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.list_video_collect;
    }

    @Override
    protected void cover(BaseViewHolder helper, String item) {
        helper.getView(R.id.img_else).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is kept in a field so the inner listener can reach it to dismiss it.
                // Each tap builds a new dialog and replaces the reference.
                cancelDialog = new CancelDialog(getContext(), R.mipmap.ic_cancel_coll, "取消收藏", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelDialog.dismiss();
                    }
                });
                cancelDialog.show();
            }
        });
    }
}
