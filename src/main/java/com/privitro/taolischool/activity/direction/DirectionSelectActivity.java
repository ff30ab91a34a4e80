/*
 * First step of a selection flow. The user picks one direction, one school and one subject from
 * three lists filled by a single server call. Each adapter writes its pick into a field of the
 * activity, and check() validates those fields, saves them to shared preferences, and opens the
 * province screen with the intent's user. If this screen finishes without handing off to the
 * province screen, it starts a fresh main screen in a cleared task as it is destroyed.
 */
package com.privitro.taolischool.activity.direction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.TargetBean;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class DirectionSelectActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.img_next_back)
    ImageView imgNextBack;
    @BindView(R.id.rv_direction)
    RecyclerView rvDirection;
    @BindView(R.id.rv_school)
    RecyclerView rvSchool;
    @BindView(R.id.rv_subject)
    RecyclerView rvSubject;

    private DirectionAdapter directionAdapter;
    private SchoolAdapter schoolAdapter;
    private SubjectAdapter subjectAdapter;


    /**
     * The current picks. They are null before any tap and empty after a deselection, and check()
     * treats both as missing.
     */
    private String apply_direct, apply_school, apply_subject;
    /**
     * The user from the "bean" extra, possibly null. It is used for credentials and passed on to
     * the province screen.
     */
    private UserModel userModelBasicModel;
    /**
     * True while the province screen, opened from here, is on top; the city screen starts the main
     * screen itself when it completes the flow.
     */
    private boolean nextStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_direction_select);

        userModelBasicModel = (UserModel) getIntent().getSerializableExtra("bean");
        // Binding must follow setContentView so the ids can be found. initRecycler needs the bound
        // RecyclerViews, so it comes after.
        ButterKnife.bind(this);
        initRecycler();
        initData();
    }


    private void initRecycler() {

        // One manager per list, because a layout manager already attached to one RecyclerView
        // cannot be attached to a second.
        final FlexboxLayoutManager directionLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvDirection.setLayoutManager(directionLayoutManager);
        directionAdapter = new DirectionAdapter();
        rvDirection.setAdapter(directionAdapter);

        final FlexboxLayoutManager schoolLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvSchool.setLayoutManager(schoolLayoutManager);
        schoolAdapter = new SchoolAdapter();
        rvSchool.setAdapter(schoolAdapter);

        final FlexboxLayoutManager subjectLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvSubject.setLayoutManager(subjectLayoutManager);
        subjectAdapter = new SubjectAdapter();
        rvSubject.setAdapter(subjectAdapter);

    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // Credential fallback order: in-memory user, then the intent's user, then preferences.
        if (TaoLiSchoolApp.get().getUserInfoModel() != null) {
            map.put("student_id", TaoLiSchoolApp.get().getUserInfoModel().getStudent_id());
            map.put("token", TaoLiSchoolApp.get().getUserInfoModel().getToken());
        } else if (userModelBasicModel != null) {
            map.put("student_id", userModelBasicModel.getStudent_id());
            map.put("token", userModelBasicModel.getToken());
        } else {
            map.put("student_id", PreferencesUtils.getStudent_id());
            map.put("token", PreferencesUtils.getToken());
        }
        getHttpService().chooseData(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<TargetBean>>() {
            @Override
            protected void onDoNext(BasicModel<TargetBean> directionBeanBasicModel) {
                // One response fills all three lists, and each TargetBean list goes to its own
                // adapter.
                directionAdapter.setNewData(directionBeanBasicModel.getData().getApply_direct());
                schoolAdapter.setNewData(directionBeanBasicModel.getData().getApply_school());
                subjectAdapter.setNewData(directionBeanBasicModel.getData().getApply_subject());
            }
        });
    }

    private class DirectionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Position of this list's selected row, or -1. Each adapter keeps its own, so the three
         * selections are independent.
         */
        private int selectPosition = -1;

        public DirectionAdapter() {
            super(R.layout.item_direction);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final String item) {

            final TextView tvName =  helper.getView(R.id.tv_item);
            helper.setText(R.id.tv_item, item);
            // Recycled rows need their selected state set both ways on every bind.
            if (helper.getAdapterPosition() == selectPosition) {
                tvName.setSelected(true);
            } else {
                tvName.setSelected(false);
            }
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row clears apply_direct. Tapping any other row records
                    // it and rebinds all rows so only that row stays highlighted.
                    if (tvName.isSelected()) {
                        tvName.setSelected(false);
                        apply_direct = "";
                    } else {
                        tvName.setSelected(true);
                        selectPosition = helper.getAdapterPosition();
                        apply_direct = item;
                        // Rebinding every row lets the previously selected row see the new
                        // selectPosition and drop its highlight.
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }

    private class SchoolAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int selectPosition = -1;

        public SchoolAdapter() {
            super(R.layout.item_direction_school);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final String item) {

            final TextView tvName =  helper.getView(R.id.tv_item);
            helper.setText(R.id.tv_item, item);
            if (helper.getAdapterPosition() == selectPosition) {
                tvName.setSelected(true);
            } else {
                tvName.setSelected(false);
            }
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like the direction list, but writes apply_school.
                    if (tvName.isSelected()) {
                        tvName.setSelected(false);
                        apply_school = "";
                    } else {
                        tvName.setSelected(true);
                        selectPosition = helper.getAdapterPosition();
                        apply_school = item;
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private class SubjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        private int selectPosition = -1;

        public SubjectAdapter() {
            super(R.layout.item_direction_subject);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final String item) {

            final TextView tvName =  helper.getView(R.id.tv_item);
            helper.setText(R.id.tv_item, item);

            if (helper.getAdapterPosition() == selectPosition) {
                tvName.setSelected(true);
            } else {
                tvName.setSelected(false);
            }
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like the direction list, but writes apply_subject.
                    if (tvName.isSelected()) {
                        tvName.setSelected(false);
                        apply_subject = "";
                    } else {
                        apply_subject = item;
                        tvName.setSelected(true);
                        selectPosition = helper.getAdapterPosition();
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @OnClick({R.id.img_back, R.id.img_next_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_next_back:
                check();
                break;
        }
    }

    /**
     * Checks the picks in order and stops at the first missing one, each with its own toast. For
     * example, with only a direction chosen, the school toast shows and nothing is saved.
     */
    private void check() {

        if (TextUtils.isEmpty(apply_direct)) {
            ToastText("请选择报考方向");
            return;
        }
        if (TextUtils.isEmpty(apply_school)) {
            ToastText("请选择报考学校");
            return;
        }
        if (TextUtils.isEmpty(apply_subject)) {
            ToastText("请选择报考科目");
            return;
        }

        // Saved under the keys CitySelectActivity reads back when it submits.
        PreferencesUtils.putSharePre(this, "apply_direct", apply_direct);
        PreferencesUtils.putSharePre(this, "apply_school", apply_school);
        PreferencesUtils.putSharePre(this, "apply_subject", apply_subject);

        // Set before startActivity, so if this activity is destroyed while the province screen is
        // up, onDestroy does not start a second main screen.
        nextStarted = true;
        startActivity(new Intent(this, ProvinceSelectActivity.class).putExtra("bean",userModelBasicModel));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back here, for example by pressing back on the province screen, clears the flag.
        // A later exit then opens the main screen again.
        nextStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving this screen brings up a fresh main screen; a rotation does not leave it, and a
        // completed flow has started one already.
        if (isFinishing() && !nextStarted) {
            // The application context is used because this activity is being torn down. NEW_TASK
            // is required when starting from a non-activity context, and CLEAR_TASK leaves the
            // main screen alone in its task.
            Intent i = new Intent(getApplicationContext(), MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }
    }

}
