/*
 * Shows packages as chips over item_package_cart, where each tap toggles that package on or off,
 * so any number can be chosen at once. The choose flags in the beans hold the selection, and each
 * bind draws from them. packageInfoBean holds whichever package was tapped last. The listener
 * hears about every tap after the flag has flipped.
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

public class ChoosePackageAdapter extends RecyclerView.Adapter<ChoosePackageAdapter.ClassCartViewHolder> {

    private List<GoodInfoNewBean.PackageInfoBean> list;

    private Context context;

    public ChoosePackageAdapter(Context context, List<GoodInfoNewBean.PackageInfoBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ClassCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_package_cart, parent, false);
        return new ClassCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ClassCartViewHolder holder, final int position) {
        holder.tv_cart.setText(list.get(position).getPackageName());
        holder.ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only the tapped item. Example: tap A, then B, then A again, and A ends
                // off while B stays on.
                list.get(position).setChoose(!list.get(position).isChoose());
                // Stored whether the tap turned the package on or off, so getPackageBean can
                // return a package whose flag is now false.
                setPackageInfoBean(list.get(position));
                if (listener != null)
                    listener.onClick(list.get(position), position);
                // The redraw shows the flipped flag; other rows are unchanged but rebind as well.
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

    private GoodInfoNewBean.PackageInfoBean packageInfoBean;

    public GoodInfoNewBean.PackageInfoBean getPackageBean() {
        return packageInfoBean;
    }

    public void setPackageInfoBean(GoodInfoNewBean.PackageInfoBean packageInfoBean) {
        this.packageInfoBean = packageInfoBean;
    }

    @Override
    public int getItemCount() {
         // The list must be non-null; unlike the class adapters, there is no null guard here.
         return list.size();
    }

    /**
     * Replaces the packages and redraws; packageInfoBean is kept and may point to an item from the
     * old list.
     */
    public void setList(List<GoodInfoNewBean.PackageInfoBean> list) {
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

    public OnPackageClickListener listener;

    public void setOnPackageClickListener(OnPackageClickListener clickListener) {
        this.listener = clickListener;
    }


    /**
     * Clears every flag and redraws, but packageInfoBean still points at the last tapped package.
     */
    public void clearChoose() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChoose(false);
        }
        notifyDataSetChanged();
    }

    public interface OnPackageClickListener {
        void onClick(GoodInfoNewBean.PackageInfoBean item, int position);
    }

}
