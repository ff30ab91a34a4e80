/*
 * Dialog listing CityInfoBean entries by name. The row whose name equals currentName is drawn as
 * selected. A tap on a row posts a ProvinceEvent, then calls the optional listener, then closes. A
 * tap on cancel only closes.
 */
package com.privitro.taolischool.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.privitro.taolischool.R;
import com.privitro.taolischool.event.ProvinceEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Province picker. The current name is shown selected; a tap posts ProvinceEvent(name, id),
 * calls the listener with the same two values and closes the dialog.
 */
public class ChooseAddressDialog extends Dialog {
    /**
     * Optional, and read at tap time, so it can be set any time after construction.
     */
    private ChooseAddressLinstener linstener;

    public ChooseAddressDialog(Context context, String currentName, List<CityInfoBean> list) {
        super(context, R.style.DialogStyle);
        setContentView(R.layout.dialog_choose_address);
        RecyclerView recyclerView = findViewById(R.id.recycler_address);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new BaseQuickAdapter<CityInfoBean, BaseViewHolder>(R.layout.item_choose_address, list) {
            @Override
            protected void convert(BaseViewHolder holder, CityInfoBean item) {
                holder.setText(R.id.tv_name, item.getName());
                // Rows are matched by name, so a null currentName marks no row as selected.
                holder.getView(R.id.tv_name).setSelected(item.getName().equals(currentName));
                holder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event goes out before the listener runs, and both receive the same
                        // name and id.
                        EventBus.getDefault().post(new ProvinceEvent(item.getName(), item.getId()));
                        if (linstener != null) {
                            linstener.onChooseClick(item.getName(), item.getId());
                        }
                        // Closes after every pick, so a second pick needs a new dialog.
                        dismiss();
                    }
                });
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setChooseAddressLinstener(ChooseAddressLinstener linstener) {
        this.linstener = linstener;
    }

    public interface ChooseAddressLinstener {
        void onChooseClick(String name, String id);
    }
}
