/*
 * Lists the class types of an unbought course as tappable chips drawn from item_class_cart. Each
 * row's selected look comes only from the bean's choose flag at bind time. A tap records the item
 * in childInfoBean and reports it to the listener, but changes no flag and triggers no redraw, so
 * the caller decides what becomes chosen. clearChoose and setList reset or replace the rows, and
 * both are followed by a full redraw.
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

public class BuyClassAdapter extends RecyclerView.Adapter<BuyClassAdapter.ClassCartViewHolder> {

    private List<GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean> list;

    private Context context;

    public BuyClassAdapter(Context context, List<GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean> list) {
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
        // position is the index at bind time and the click handler captures it, so it matches the
        // list only until the list changes and rows rebind.
        holder.tv_cart.setText(list.get(position).getClassTypeExt());
        holder.ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recorded before the listener runs, so the listener can read getChildInfoBean and
                // get this item.
                setChildInfoBean(list.get(position));
                if (listener != null)
                    listener.onClick(list.get(position), position);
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

    /**
     * Last tapped item; null until the first tap and not cleared by clearChoose or setList.
     */
    private GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean childInfoBean;

    public GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean getChildInfoBean() {
        return childInfoBean;
    }

    public void setChildInfoBean(GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean childInfoBean) {
        this.childInfoBean = childInfoBean;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    /**
     * Replaces the backing list wholesale and rebinds every row; the new items' flags are shown as
     * they are.
     */
    public void setList(List<GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public class ClassCartViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_cart;
        private LinearLayout ll_cart;

        public ClassCartViewHolder(View itemView) {
            super(itemView);
            tv_cart = itemView.findViewById(R.id.tv_cart);
            ll_cart = itemView.findViewById(R.id.ll_cart);
        }
    }

    public OnClassClickListener listener;

    public void setOnClassClickListener(OnClassClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Resets every item's flag in the current list, then redraws; does nothing at all when the
     * list is null.
     */
    public void clearChoose() {
        if(list!=null){
            for(int i =0;i<list.size();i++){
                list.get(i).setChoose(false);
            }
            notifyDataSetChanged();
        }
    }


    public interface OnClassClickListener {
        void onClick(GoodInfoNewBean.UnBuyCourseInfoBean.ChildInfoBean item, int position);
    }

}
