/*
 * Shows the class types of a course as a single-choice chip list over item_class_cart. A tap
 * clears every item's choose flag, sets it on the tapped item, stores that item in childInfoBean,
 * calls the listener and then redraws all rows. Selection lives in the beans' choose flags, which
 * each bind reads to draw a row. childInfoBean holds the last tapped item for callers that ask for
 * it later.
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

public class ChooseClassAdapter extends RecyclerView.Adapter<ChooseClassAdapter.ClassCartViewHolder> {

    private List<GoodInfoNewBean.CourseInfoBean.ChildInfoBean> list;

    private Context context;

    public ChooseClassAdapter(Context context, List<GoodInfoNewBean.CourseInfoBean.ChildInfoBean> list) {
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
        holder.tv_cart.setText(list.get(position).getClassTypeExt());
        holder.ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing first keeps a single choice: tapping index 2 of four items leaves only
                // index 2 true.
                for(int i = 0;i<list.size();i++){
                    list.get(i).setChoose(false);
                }
                list.get(position).setChoose(true);
                // Set before the listener call so the listener can read getChildInfoBean and get
                // the new item.
                setChildInfoBean(list.get(position));
                if (listener != null)
                    listener.onClick(list.get(position), position);
                // A full redraw is needed because the previously chosen row, wherever it is in the
                // list, must lose its selected look.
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

    /**
     * Null until the first tap; setList does not reset it, so it can refer to an item from a
     * replaced list.
     */
    private GoodInfoNewBean.CourseInfoBean.ChildInfoBean childInfoBean;

    public GoodInfoNewBean.CourseInfoBean.ChildInfoBean getChildInfoBean() {
        return childInfoBean;
    }

    public void setChildInfoBean(GoodInfoNewBean.CourseInfoBean.ChildInfoBean childInfoBean) {
        this.childInfoBean = childInfoBean;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (list != null)
            return list.size();
        else
            return 0;
    }

    /**
     * Shows the new list's items with their flags as given; this call chooses no item.
     */
    public void setList(List<GoodInfoNewBean.CourseInfoBean.ChildInfoBean> list) {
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


    public interface OnClassClickListener {
        void onClick(GoodInfoNewBean.CourseInfoBean.ChildInfoBean item, int position);
    }

}
