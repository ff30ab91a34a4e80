/*
 * Shows a product's comment list. When the view is created it reads goods_id from the arguments,
 * sets up a RecyclerView with an empty-state view, and sends one request with the stored student
 * id and token. The response's comment list replaces the adapter data, and CommentAdapter binds
 * each entry's avatar, name, score, text and time. The request is made only from onViewCreated,
 * and onLoadEnd does nothing, so the list is fetched once per created view.
 */
package com.privitro.taolischool.fragment.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.GetCommentBean;
import com.privitro.taolischool.common.base.BaseLazyLoadFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情"评价"页：课程的评价列表（Goods/get_comments）。
 */
public class EvaluateFragment extends BaseLazyLoadFragment {
    /**
     * Read from the fragment arguments in onViewCreated; getArguments() must be non-null, so the
     * fragment has to be created with a bundle holding goods_id.
     */
    private String goods_id;
    private CommentAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    public void onLoadEnd() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        goods_id = getArguments().getString("goods_id");
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentAdapter();
        View nullView = View.inflate(getContext(), R.layout.layout_null_view, null);
        ((ImageView) nullView.findViewById(R.id.imageView2)).setImageResource(R.mipmap.icon_empty_download);
        ((TextView) nullView.findViewById(R.id.tv_null_text)).setText("暂无评价");
        adapter.setEmptyView(nullView);
        recycler.setAdapter(adapter);
        // Requested only after the adapter exists and is attached, since the response callback
        // writes straight into adapter.
        getComments();
    }

    private void getComments() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("goods_id", goods_id);
        // The callback replaces the whole list with setNewData, so repeated calls do not
        // accumulate rows; it expects getData() to be non-null.
        getHttpService().get_comments(params).compose(apply()).subscribe(new BaseSubscriber<BasicModel<GetCommentBean>>() {
            @Override
            protected void onDoNext(BasicModel<GetCommentBean> model) {
                adapter.setNewData(model.getData().getComment_list());
            }
        });
    }

    class CommentAdapter extends BaseQuickAdapter<GetCommentBean.CommentListBean, BaseViewHolder> {
        CommentAdapter() {
            super(R.layout.item_evaluate);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, GetCommentBean.CommentListBean item) {
            GlideUtils.displayImage(helper.getView(R.id.img_head), item.getHead_pic());
            helper.setText(R.id.tv_name, item.getName());
            // The score gets 分 appended to the star value, so a star_point of 4 shows as 4分.
            helper.setText(R.id.tv_star, item.getStar_point() + "分");
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, item.getAdd_time());
        }
    }
}
