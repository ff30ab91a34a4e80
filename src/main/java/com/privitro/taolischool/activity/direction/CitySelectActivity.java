/*
 * Lets the user pick one city from a list fetched from the server, then submits it together with
 * direction, school, subject and province values read from shared preferences. The picked city is
 * held in cityName: the adapter's click handler sets or clears it, and chooseDetInfo reads it.
 * Credentials come from the app's in-memory user, else from the user passed in the intent, else
 * from preferences. After a successful submit, a user passed in the intent is stored and made
 * current before the main screen opens in a cleared task. Without such a user, the main screen
 * opens directly.
 */
package com.privitro.taolischool.activity.direction;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.privitro.taolischool.bean.ExamCityBean;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;
    @BindView(R.id.img_next_back)
    ImageView imgNextBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;
    @BindView(R.id.tv_finsh)
    TextView tvFinsh;

    private CityAdapter cityAdapter;
    /**
     * Holds the "id" intent extra, or -1 when the extra is absent. It is sent as a string in the
     * city request.
     */
    private int id;
    /**
     * The chosen city name. An empty value means nothing is chosen, and chooseDetInfo then refuses
     * to submit.
     */
    private String cityName = "";
    /**
     * The user passed as the "bean" extra, possibly null. Whether it is present decides what a
     * successful submit does.
     */
    private UserModel userModelBasicModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_city_select);

        // Cast from the intent extra, and null when the extra is absent.
        userModelBasicModel = (UserModel) getIntent().getSerializableExtra("bean");
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", -1);
        initRecycler();
        initData();
    }

    private void initRecycler() {
        // Rows flow left to right and wrap onto new lines. The manager reports that it cannot
        // scroll vertically.
        final FlexboxLayoutManager directionLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvCity.setLayoutManager(directionLayoutManager);
        cityAdapter = new CityAdapter();
        rvCity.setAdapter(cityAdapter);
    }

    private void initData() {
        Map map = new HashMap();
        // Credential fallback order: in-memory user, then the intent's user, then preferences.
        // chooseDetInfo repeats the same order.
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

        // String concatenation turns the int into text, so an absent extra is sent as "-1".
        map.put("id", id + "");
        getHttpService().chooseCity(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<List<ExamCityBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<ExamCityBean>> listBasicModel) {
                // Replaces the adapter's whole list with the cities in the response.
                cityAdapter.setNewData(listBasicModel.getData());
            }
        });


    }

    private class CityAdapter extends BaseQuickAdapter<ExamCityBean, BaseViewHolder> {

        /**
         * Adapter position of the selected row, or -1 for none. It is compared on every bind to
         * set each row's selected state.
         */
        private int selectPosition = -1;

        public CityAdapter() {
            super(R.layout.item_province);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ExamCityBean item) {

            final TextView tvName =  helper.getView(R.id.tv_item);
            tvName.setText(item.getName());
            // Rows are recycled, so the selected state is set both ways on every bind. Otherwise a
            // reused view could keep another row's highlight.
            if (helper.getAdapterPosition() == selectPosition) {
                tvName.setSelected(true);
            } else {
                tvName.setSelected(false);
            }
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the selected row clears cityName. Tapping any other row records it
                    // as the selection.
                    if (tvName.isSelected()) {
                        tvName.setSelected(false);
                        cityName = "";
                    } else {
                        tvName.setSelected(true);
                        selectPosition = helper.getAdapterPosition();
                        cityName = item.getName();
                        // Rebinding all rows makes the previously selected row see the new
                        // selectPosition in convert and drop its highlight.
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }


    @OnClick({R.id.img_back, R.id.img_next_back, R.id.tv_finsh})
    public void onViewClicked(View view) {
        // Dispatches on the view id. The binding class routes clicks from all three clickable
        // views here.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_next_back:

                break;
            case R.id.tv_finsh:
                chooseDetInfo();
                break;
        }
    }

    private void chooseDetInfo() {

        // While no city is chosen, nothing is sent and a toast is shown instead.
        if (TextUtils.isEmpty(cityName)) {
            ToastText("请选择城市");
            return;
        }
        Map<String, String> map = new HashMap<>();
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

        // The first three keys are the ones DirectionSelectActivity writes in check() before this
        // flow continues.
        map.put("apply_direct", PreferencesUtils.getSharePreStr(this, "apply_direct"));
        map.put("apply_school", PreferencesUtils.getSharePreStr(this, "apply_school"));
        map.put("apply_subject", PreferencesUtils.getSharePreStr(this, "apply_subject"));
        map.put("teach_province", PreferencesUtils.getSharePreStr(this, "teach_province"));
        // The only value in the request taken from this screen rather than from stored choices.
        map.put("teach_city", cityName);

        getHttpService().chooseDetInfo(map).compose(apply()).safeSubscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel basicModel) {
                // With a user passed in, that user is saved and made current first. Without one,
                // the main screen opens directly.
                if (userModelBasicModel != null) {
                    serBox(userModelBasicModel);
                } else {
                    Intent i = new Intent(CitySelectActivity.this, MainActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes the task's existing activities, so
                    // back does not return into this selection flow.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            }
        });
    }

    /**
     * Puts the user into the ObjectBox box and sets it as the app's current user before the main
     * screen starts. Later getUserInfoModel calls then return this user.
     */
    public void serBox(UserModel userModel) {
        TaoLiSchoolApp.get().getBoxStore().boxFor(UserModel.class).put(userModel);
        TaoLiSchoolApp.get().setUserInfoModel(userModel);
        Intent i = new Intent(this, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        ToastText("登录成功");
        finish();
    }

}
