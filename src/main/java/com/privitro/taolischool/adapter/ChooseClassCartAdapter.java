/*
 * Shows a list of plain strings as chips over item_class_cart, with selection fixed by position
 * rather than by any stored state. A tap only marks that row's views selected and nothing records
 * it, so the next bind of the row applies the position rule again.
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

import java.util.List;

public class ChooseClassCartAdapter extends RecyclerView.Adapter<ChooseClassCartAdapter.ClassCartViewHolder> {

    private List<String> list;

    private Context context;

    public ChooseClassCartAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ClassCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_class_cart, parent, false);
        return new ClassCartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ClassCartViewHolder holder, int position) {
        holder.tv_cart.setText(list.get(position));
        // Rows at even positions (0, 2, 4, ...) are bound as selected, odd rows as unselected.
        if (position % 2 != 1) {
            holder.tv_cart.setSelected(true);
            holder.ll_cart.setSelected(true);

        } else {
            holder.tv_cart.setSelected(false);
            holder.ll_cart.setSelected(false);
        }

        // Example: tapping row 3, which is drawn unselected, turns it selected until it is
        // scrolled off and rebound, when it goes back to unselected.
        holder.ll_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.tv_cart.setSelected(true);
                holder.ll_cart.setSelected(true);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null, as size is called on it directly.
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

}
