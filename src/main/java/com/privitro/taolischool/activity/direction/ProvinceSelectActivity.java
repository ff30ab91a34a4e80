/*
 * Lets the user pick one province from three lists of targets fetched by the changeCity request,
 * then opens CitySelectActivity for that province. onCreate reads an optional user bean from the
 * intent, binds views, builds the three adapters and only then starts the request, whose response
 * fills all three lists. The adapters share provinceID and provinceName in the activity, and
 * picking an item in one list clears the highlight in the other two. The next image proceeds only
 * while provinceID is not -1. It saves provinceName under "teach_province" and passes the id and
 * bean on.
 */
package com.privitro.taolischool.activity.direction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.privitro.taolischool.R;
import com.privitro.taolischool.TaoLiSchoolApp;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.TargetAddressBean;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ProvinceSelectActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.img_next_back)
    ImageView imgNextBack;
    @BindView(R.id.rv_ag)
    RecyclerView rvAg;
    @BindView(R.id.rv_hq)
    RecyclerView rvHq;
    @BindView(R.id.rv_sz)
    RecyclerView rvSz;

    /**
     * May be null when the intent carries no "bean" extra; it is forwarded unchanged to
     * CitySelectActivity.
     */
    private UserModel userModelBasicModel;


    /**
     * -1 means nothing is chosen; set by any adapter's item click and checked before moving on.
     */
    private int provinceID = -1;
    /**
     * Written to preferences only when moving to the next screen, never on its own.
     */
    private String provinceName = "";
    private AgAdapter agAdapter;
    private HqAdapter hqAdapter;
    private SzAdapter szAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_province_select);

        // getSerializableExtra returns null when the extra is absent, which initData handles
        // through its fallbacks.
        userModelBasicModel = (UserModel) getIntent().getSerializableExtra("bean");

        // Must follow setContentView, since the binding searches the window's decor view for the
        // layout's ids.
        ButterKnife.bind(this);
        // Adapters are created before initData so the response callback always finds them
        // non-null.
        initRecycler();
        initData();
    }

    /**
     * Gives each list its own FlexboxLayoutManager, because a RecyclerView layout manager can be
     * attached to only one RecyclerView at a time. Items are placed left to right and wrap onto
     * new rows.
     */
    private void initRecycler() {

        //初始化recyclerView
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                // The list does not scroll vertically by itself.
                return false;
            }
        };
        rvAg.setLayoutManager(layoutManager);
        agAdapter = new AgAdapter();
        rvAg.setAdapter(agAdapter);

        FlexboxLayoutManager layoutManager1 = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHq.setLayoutManager(layoutManager1);
        hqAdapter = new HqAdapter();
        rvHq.setAdapter(hqAdapter);

        FlexboxLayoutManager layoutManager2 = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvSz.setLayoutManager(layoutManager2);
        szAdapter = new SzAdapter();
        rvSz.setAdapter(szAdapter);
    }


    private void initData() {
        Map<String, String> hashMap = new HashMap<>();
        // Logged-in user info comes first. Otherwise the bean from the intent supplies the
        // credentials, and without it the stored log-in does.
        if (TaoLiSchoolApp.get().getUserInfoModel() != null) {
            hashMap.put("student_id", TaoLiSchoolApp.get().getUserInfoModel().getStudent_id());
            hashMap.put("token", TaoLiSchoolApp.get().getUserInfoModel().getToken());
        } else if (userModelBasicModel != null) {
            hashMap.put("student_id", userModelBasicModel.getStudent_id());
            hashMap.put("token", userModelBasicModel.getToken());
        } else {
            hashMap.put("student_id", PreferencesUtils.getStudent_id());
            hashMap.put("token", PreferencesUtils.getToken());
        }
        // The request body holds just student_id and token. On success each group in the response
        // replaces the whole item list of its adapter.
        getHttpService().changeCity(hashMap)
                .compose(this.<BasicModel<TargetAddressBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<TargetAddressBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<TargetAddressBean> basicModel) {
                        //填充数据到recyclerView
                        agAdapter.setNewData(basicModel.getData().getAG());
                        hqAdapter.setNewData(basicModel.getData().getHQ());
                        szAdapter.setNewData(basicModel.getData().getSZ());
                    }
                });

    }

    /**
     * Bound by ProvinceSelectActivity_ViewBinding, which forwards clicks on both images here.
     */
    @OnClick({R.id.img_back, R.id.img_next_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;
            case R.id.img_next_back:
                //跳转前先判断是否选择
                if (provinceID == -1) {
                    ToastText("请选择省份");
                } else {
                    //选中一个省份跳转 携带省份的id
                    PreferencesUtils.putSharePre(ProvinceSelectActivity.this, "teach_province", provinceName);
                    // The selected id travels as an int extra "id", and the bean, possibly null,
                    // goes along as "bean".
                    startActivity(new Intent(this, CitySelectActivity.class)
                            .putExtra("id", provinceID)
                            .putExtra("bean", userModelBasicModel));
                }
                break;

        }
    }

    /**
     * Shows the AG group with one item_province row per entry. selectPosition is the adapter
     * position of the highlighted row, or -1 for none.
     */
    private class AgAdapter extends BaseQuickAdapter<TargetAddressBean.AGBean, BaseViewHolder> {

        private int selectPosition = -1;

        public AgAdapter() {
            super(R.layout.item_province);
        }

        @Override
        protected void convert(BaseViewHolder helper, TargetAddressBean.AGBean item) {
            TextView tvName = helper.getView(R.id.tv_item);
            tvName.setText(item.getName());
            // Views are recycled, so the selected state is set on every bind from selectPosition.
            // A reused TextView would otherwise keep an old highlight.
            if (helper.getAdapterPosition() == selectPosition) {
                tvName.setSelected(true);
            } else {
                tvName.setSelected(false);
            }
            // A new listener is attached on each bind so it captures this bind's item and holder.
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the highlighted row clears provinceID; provinceName keeps the old
                    // name, but the next button checks only provinceID.
                    if (tvName.isSelected()) {
                        tvName.setSelected(false);
                        provinceID = -1;
                    } else {
                        tvName.setSelected(true);
                        //选择
                        selectPosition = helper.getAdapterPosition();
                        provinceID = item.getId();
                        provinceName=item.getName();
                        // Clears the other two lists. Example: HQ row 2 is lit and the user taps
                        // AG row 0; provinceID becomes that AG id, hqAdapter's selectPosition
                        // becomes -1, and its rebind unlights row 2.
                        hqAdapter.setSelectPosition(-1);
                        szAdapter.setSelectPosition(-1);
                        // Rebinds this list so a row highlighted earlier in it is unlit against
                        // the new selectPosition.
                        notifyDataSetChanged();
                    }
                }
            });

        }

        /**
         * Called by the sibling adapters with -1 to drop this list's highlight; it rebinds every
         * row.
         */
        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Same as AgAdapter for the HQ group; a selection here clears the AG and SZ lists.
     */
    private class HqAdapter extends BaseQuickAdapter<TargetAddressBean.HQBean, BaseViewHolder> {

        private int selectPosition = -1;

        public HqAdapter() {
            super(R.layout.item_province);
        }

        @Override
        protected void convert(BaseViewHolder helper, TargetAddressBean.HQBean item) {
            TextView tvName = helper.getView(R.id.tv_item);
            tvName.setText(item.getName());
            if (helper.getAdapterPosition() == selectPosition) {
                tvName.setSelected(true);
            } else {
                tvName.setSelected(false);
            }
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvName.isSelected()) {
                        tvName.setSelected(false);
                        provinceID = -1;
                    } else {
                        tvName.setSelected(true);
                        //选择
                        selectPosition = helper.getAdapterPosition();
                        provinceID = item.getId();
                        provinceName=item.getName();
                        // Keeps at most one highlighted row across the three lists after this
                        // selection.
                        agAdapter.setSelectPosition(-1);
                        szAdapter.setSelectPosition(-1);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }

    /**
     * Same as AgAdapter for the SZ group; a selection here clears the AG and HQ lists.
     */
    private class SzAdapter extends BaseQuickAdapter<TargetAddressBean.SZBean, BaseViewHolder> {

        private int selectPosition = -1;

        public SzAdapter() {
            super(R.layout.item_province);
        }

        @Override
        protected void convert(BaseViewHolder helper, TargetAddressBean.SZBean item) {
            TextView tvName = helper.getView(R.id.tv_item);
            tvName.setText(item.getName());
            if (helper.getAdapterPosition() == selectPosition) {
                tvName.setSelected(true);
            } else {
                tvName.setSelected(false);
            }
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tvName.isSelected()) {
                        tvName.setSelected(false);
                        provinceID = -1;
                    } else {
                        tvName.setSelected(true);
                        //选择
                        selectPosition = helper.getAdapterPosition();
                        provinceID = item.getId();
                        provinceName=item.getName();
                        // Resets both sibling lists so only this row stays highlighted.
                        agAdapter.setSelectPosition(-1);
                        hqAdapter.setSelectPosition(-1);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        public void setSelectPosition(int selectPosition) {
            this.selectPosition = selectPosition;
            notifyDataSetChanged();
        }
    }
}
