/*
 * Shows the unbought courses as a single-choice chip list. A tap clears the choose flag on every
 * course, sets it on the tapped one, tells the listener and then redraws all rows. After any tap,
 * exactly one row is drawn as selected. The choose flags in the beans are the only selection
 * state, and rows read them again on each bind.
 */
package com.privitro.taolischool.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.GoodInfoNewBean;

import java.util.List;

public class BuyClassSubjectAdapter extends RecyclerView.Adapter<BuyClassSubjectAdapter.ClassCartViewHolder> {
    private List<GoodInfoNewBean.UnBuyCourseInfoBean> list;
    private Context context;


    public BuyClassSubjectAdapter(Context context, List<GoodInfoNewBean.UnBuyCourseInfoBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ClassCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_cart, parent, false);
        return new ClassCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClassCartViewHolder holder, final int position) {
        holder.tv_cart.setText(list.get(position).getCourseName());
        holder.ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with three courses and a tap on index 1, the flags end as false, true,
                // false.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoose(false);
                }
                list.get(position).setChoose(true);
                // The listener runs after the flags change but before the redraw, so it already
                // sees the new choice in the list.
                if (listener != null){
                    listener.onClick(list.get(position), position);
                }
                notifyDataSetChanged();
            }
        });
        if (list.get(position).isChoose()) {
            holder.tv_cart.setSelected(true);
            holder.ll_cart.setSelected(true);
        } else {
            holder.tv_cart.setSelected(false);
            holder.ll_cart.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so the list given to the constructor must not be null.
        return list.size();
    }

    private int courseId = -1;

    public class ClassCartViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cart;
        private LinearLayout ll_cart;

        public ClassCartViewHolder(View itemView) {
            super(itemView);
            tv_cart = itemView.findViewById(R.id.tv_cart);
            ll_cart = itemView.findViewById(R.id.ll_cart);
        }
    }

    public OnSubjectClickListener listener;

    public void setOnSubjectClickListener(OnSubjectClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface OnSubjectClickListener {
        void onClick(GoodInfoNewBean.UnBuyCourseInfoBean item, int position);
    }

    /**
     * Deselects every course, so no row is drawn as selected after the redraw.
     */
    public void clearChoose() {
        for(int i = 0;i<list.size();i++){
            list.get(i).setChoose(false);
        }
        notifyDataSetChanged();
    }


}
