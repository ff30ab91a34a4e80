/*
 * Draws each course name as a chip over item_class_cart and keeps at most one course chosen
 * through the beans' choose flags. A tap runs in a fixed order: clear all flags, set the tapped
 * one, store it, notify the listener, then redraw every row. Each bind reads the flag to set the
 * selected look of both the text and its container. Callers can read the choice later through
 * getCourseInfoBean or by scanning the flags.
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

/**
 * Single-choice list of courses. The tapped course is kept in courseInfoBean.
 */
public class ChooseClassSubjectAdapter extends RecyclerView.Adapter<ChooseClassSubjectAdapter.ClassCartViewHolder> {

    private List<GoodInfoNewBean.CourseInfoBean> list;
    private Context context;


    public ChooseClassSubjectAdapter(Context context, List<GoodInfoNewBean.CourseInfoBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ClassCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_cart, parent, false);
        return new ClassCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassCartViewHolder holder, final int position) {
        holder.tv_cart.setText(list.get(position).getCourseName());
        holder.ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting every flag first means that a tap on index 0, after index 3 was
                // chosen, leaves only index 0 true.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoose(false);
                }
                list.get(position).setChoose(true);
                // Stored before the listener call, so the listener can read getCourseInfoBean.
                setCourseInfoBean(list.get(position));
                if (listener != null){

                    listener.onClick(list.get(position), position);
                }
                // All rows are redrawn because the row that lost its choice may be anywhere in the
                // list.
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
     * Null until the first tap; nothing in this adapter resets it.
     */
    private GoodInfoNewBean.CourseInfoBean courseInfoBean;

    public GoodInfoNewBean.CourseInfoBean getCourseInfoBean() {
        return courseInfoBean;
    }

    public void setCourseInfoBean(GoodInfoNewBean.CourseInfoBean courseInfoBean) {
        this.courseInfoBean = courseInfoBean;
    }


    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, and there is no setter to replace
        // it.
        return list.size();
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

    public OnSubjectClickListener listener;

    public void setOnSubjectClickListener(OnSubjectClickListener clickListener) {
        this.listener = clickListener;
    }

    public interface OnSubjectClickListener {
        void onClick(GoodInfoNewBean.CourseInfoBean item, int position);
    }


}
