/*
 * Shows course entries in a RecyclerView and opens the course detail screen when a row is tapped.
 * onCreateViewHolder inflates one row layout, and each holder looks up its five views once.
 * onBindViewHolder then fills those views from the GoodBean at that position and attaches the
 * click handler. The adapter reads its list and Context directly on every call, so both must be
 * set before the RecyclerView asks for items.
 */
package com.privitro.taolischool.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.bean.GoodBean;
import com.privitro.taolischool.util.GlideUtils;

import java.util.List;

/**
 * 课程搜索结果，点击进入课程详情。
 */
public class ClassTestAdapter extends RecyclerView.Adapter<ClassTestAdapter.ClassTestViewHolder> {

    /**
     * The constructor keeps the caller's list itself rather than a copy. Later edits to that list
     * show up in getItemCount and binding once the adapter is notified. A null list fails in
     * getItemCount.
     */
    private List<GoodBean> list;

    private Context context;

    public ClassTestAdapter(Context context, List<GoodBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ClassTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself. The
        // parent is passed only so the row's layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false);
        return new ClassTestViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassTestViewHolder holder, int position) {
        final GoodBean bean = list.get(position);
        GlideUtils.displayImage(holder.riv_cover, bean.getImages());
        holder.tv_title.setText(bean.getGoods_name());
        holder.tv_price.setText(bean.getSpeak_precise_discount_price());
        // The count is joined to the label text, so a count of 12 shows as 12人已买.
        holder.tv_buy_count.setText(bean.getCount() + "人已买");
        // Only status 1 shows 开始学习; any other value, 0 included, shows 立即购买.
        holder.tv_buy.setText(bean.getStatus() == 1 ? "开始学习" : "立即购买");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id travels as a String extra under the key goods_id. Appending "" makes a
                // null id arrive as the text null.
                context.startActivity(new Intent(context, ClassDetailActivity.class).putExtra("goods_id", bean.getGoods_id() + ""));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ClassTestViewHolder extends RecyclerView.ViewHolder {
        private ImageView riv_cover;
        private TextView tv_title;
        private TextView tv_price;
        private TextView tv_buy_count;
        private TextView tv_buy;

        public ClassTestViewHolder(View itemView) {
            super(itemView);
            riv_cover = itemView.findViewById(R.id.riv_cover);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_buy_count = itemView.findViewById(R.id.tv_buy_count);
            tv_buy = itemView.findViewById(R.id.tv_buy);
        }
    }
}
