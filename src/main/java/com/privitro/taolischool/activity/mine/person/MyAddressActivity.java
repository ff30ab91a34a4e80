/*
 * Manages the user's shipping addresses. It loads them from the server into a list and offers add,
 * edit, delete and set-default actions, each of which ends by reloading the whole list. Add and
 * edit share one dialog whose province, city and district are picked through a chain of server
 * lookups that fill a three-slot array. Tapping an address body posts it on the default event bus
 * and closes the screen, so a subscriber can receive the choice. Every request carries the stored
 * student id and token.
 */
package com.privitro.taolischool.activity.mine.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.AddressBean;
import com.privitro.taolischool.bean.AreaBean;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.CancelDialog;
import com.privitro.taolischool.event.ChooseAddressEvent;
import com.privitro.taolischool.util.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址：列表、添加、编辑、删除、设为默认；点击一条地址即选中它(ChooseAddressEvent)并返回
 */
public class MyAddressActivity extends BaseActivity {

    private AddressAdapter adapter;
    /**
     * Held in a field so that its own confirm callback can dismiss it. Each delete tap replaces it
     * with a new dialog.
     */
    private CancelDialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_address);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter();
        recycler.setAdapter(adapter);
        findViewById(R.id.tv_add).setOnClickListener(v -> editAddress(null));
        my_address_list();
    }

    /**
     * A fresh map per request, so keys added for one call don't carry over into another.
     */
    private Map<String, String> map() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        return map;
    }

    public void my_address_list() {
        getHttpService().my_address_list(map())
                .compose(this.<BasicModel<List<AddressBean>>>apply())
                .subscribe(new BaseSubscriber<BasicModel<List<AddressBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<AddressBean>> model) {
                        adapter.setNewData(model.getData());
                        // Checked against the adapter's data after replacement, so an empty result
                        // shows the empty view.
                        findViewById(R.id.ll_empty).setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }

    /**
     * 删除、设为默认、保存后都重新拉取列表
     */
    private BaseSubscriber<BasicModel> reload() {
        // Builds a new subscriber on each call. After the server message is shown, the list is
        // fetched again instead of being patched locally.
        return new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel model) {
                ToastText(model.getMsg());
                my_address_list();
            }
        };
    }

    /**
     * 添加(bean为null)或编辑地址；省 / 市 / 区由 get_region_infos 逐级选择
     */
    private void editAddress(final AddressBean bean) {
        final View view = View.inflate(this, R.layout.dialog_edit_address, null);
        final EditText etConsignee = view.findViewById(R.id.et_consignee);
        final EditText etMobile = view.findViewById(R.id.et_mobile);
        final TextView tvRegion = view.findViewById(R.id.tv_region);
        final EditText etAddress = view.findViewById(R.id.et_address);
        // Shared by the region picker and the save check: index 0 is the province, 1 the city, 2
        // the district. A null slot means that level has not been chosen.
        final String[] region = new String[3];
        if (bean != null) {
            etConsignee.setText(bean.getConsignee());
            etMobile.setText(bean.getMobile());
            etAddress.setText(bean.getAddress_detail());
            region[0] = bean.getProvince();
            region[1] = bean.getCity();
            region[2] = bean.getDistrict();
            tvRegion.setText(bean.getProvince() + bean.getCity() + bean.getDistrict());
        }
        // Picking always restarts from the top level with parent id "0".
        tvRegion.setOnClickListener(v -> chooseRegion("0", 0, region, tvRegion));
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(bean == null ? "添加地址" : "编辑地址")
                .setView(view).setNegativeButton("取消", null).setPositiveButton("保存", null).show();
        // The save button's listener is replaced after show(), so an incomplete form keeps the
        // dialog open. The dialog closes only once a request has been sent.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Of the region, only the province is required. City and district can be unset, for
            // example when a level returns no children, and are then sent as empty strings.
            if (TextUtils.isEmpty(etConsignee.getText()) || TextUtils.isEmpty(etMobile.getText())
                    || TextUtils.isEmpty(region[0]) || TextUtils.isEmpty(etAddress.getText())) {
                ToastText("请填写完整的收货信息");
                return;
            }
            Map<String, String> map = map();
            map.put("consignee", etConsignee.getText().toString().trim());
            map.put("mobile", etMobile.getText().toString().trim());
            map.put("province", region[0]);
            map.put("city", region[1] == null ? "" : region[1]);
            map.put("district", region[2] == null ? "" : region[2]);
            map.put("address", etAddress.getText().toString().trim());
            if (bean == null) {
                getHttpService().my_address_add(map).compose(this.<BasicModel>apply()).subscribe(reload());
            } else {
                // Editing adds the id of the address being changed; adding a new address leaves it
                // out.
                map.put("address_id", bean.getAddress_id());
                getHttpService().my_address_upd(map).compose(this.<BasicModel>apply()).subscribe(reload());
            }
            dialog.dismiss();
        });
    }

    /**
     * level 0 省、1 市、2 区；选中一级后清空下级并继续选下一级
     */
    private void chooseRegion(String pid, final int level, final String[] region, final TextView tvRegion) {
        // Asks the server for the children of pid and shows them as a pick list. An empty or
        // missing list ends the chain silently and leaves the deeper slots unset.
        Map<String, String> map = map();
        map.put("pid", pid);
        getHttpService().get_region_infos(map)
                .compose(this.<BasicModel<List<AreaBean>>>apply())
                .subscribe(new BaseSubscriber<BasicModel<List<AreaBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<AreaBean>> model) {
                        final List<AreaBean> list = model.getData();
                        if (list == null || list.isEmpty()) return;
                        String[] names = new String[list.size()];
                        for (int i = 0; i < names.length; i++) names[i] = list.get(i).getName();
                        new AlertDialog.Builder(MyAddressActivity.this).setItems(names, (d, which) -> {
                            region[level] = names[which];
                            // Choosing a level clears all deeper ones, so changing the province
                            // from A to B also drops A's city and district.
                            for (int i = level + 1; i < region.length; i++) region[i] = null;
                            // Shows only the levels chosen so far, e.g. after a pick at level 1 it
                            // joins region[0] and region[1].
                            tvRegion.setText(TextUtils.join("", java.util.Arrays.copyOf(region, level + 1)));
                            // The chosen area's id becomes the parent for the next level. After
                            // the pick at level 2 the chain stops.
                            if (level < 2) chooseRegion(list.get(which).getId(), level + 1, region, tvRegion);
                        }).show();
                    }
                });
    }

    private class AddressAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

        public AddressAdapter() {
            super(R.layout.item_my_address);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AddressBean item) {
            helper.setText(R.id.tv_consignee, item.getConsignee());
            helper.setText(R.id.tv_mobile, item.getMobile());
            helper.setText(R.id.tv_address, item.getAddress());
            // An is_default of 1 marks the default address; any other value offers the set-default
            // action.
            helper.setText(R.id.tv_default, item.getIs_default() == 1 ? "默认地址" : "设为默认");
            helper.getView(R.id.ll_address).setOnClickListener(v -> {
                // Sends the tapped address out through the event bus, then closes this screen.
                EventBus.getDefault().post(new ChooseAddressEvent(item));
                finish();
            });
            helper.getView(R.id.tv_default).setOnClickListener(v -> {
                Map<String, String> map = map();
                map.put("address_id", item.getAddress_id());
                getHttpService().set_default_address(map).compose(MyAddressActivity.this.<BasicModel>apply()).subscribe(reload());
            });
            helper.getView(R.id.tv_edit).setOnClickListener(v -> editAddress(item));
            helper.getView(R.id.tv_delete).setOnClickListener(v -> {
                // The delete request is sent only from the confirm callback, and the dialog is
                // closed right after.
                cancelDialog = new CancelDialog(MyAddressActivity.this, R.mipmap.ic_cancel_coll, "删除地址", v1 -> {
                    Map<String, String> map = map();
                    map.put("address_id", item.getAddress_id());
                    getHttpService().my_address_del(map).compose(MyAddressActivity.this.<BasicModel>apply()).subscribe(reload());
                    cancelDialog.dismiss();
                });
                cancelDialog.show();
            });
        }
    }
}
