/*
 * A user, passed in as a UserModel in the "bean" extra, chooses a province and an education level
 * here and submits them before entering the main screen. The province starts as the located name
 * or a fallback; tapping it asks for storage and location permissions, loads the province list and
 * opens ChooseAddressDialog, and a ProvinceEvent sets the shown name, province_det and
 * province_id. The two level buttons switch arrangement and their colours. On submit both choices
 * are posted, and a status of "1" saves them to preferences and calls serBox, which stores the
 * credentials and restarts into MainActivity.
 */
package com.privitro.taolischool.activity.mine.person;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.ProvinceBean;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.ChooseAddressDialog;
import com.privitro.taolischool.event.ProvinceEvent;
import com.privitro.taolischool.tinker.SampleApplicationLike;
import com.privitro.taolischool.util.LocationUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.DialogUtils;
import com.lljjcoder.style.citylist.bean.CityInfoBean;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MsgSetActivity extends BaseActivity {


    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;
    @BindView(R.id.tv_undergraduate)
    TextView tvUndergraduate;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Supplies the student id and token for every request here and the credentials that serBox
     * saves.
     */
    private UserModel userModelBasicModel;
    /**
     * Starts at the value the specialty button sets, so submitting without tapping either button
     * sends that level.
     */
    private String arrangement = "专科";
    /**
     * Fallback province label, or the located province when there is one. It is also passed to
     * the dialog as the current choice and is sent on submit until a ProvinceEvent replaces it.
     */
    private String province_det = "江苏省";
    /**
     * Only a ProvinceEvent fills this; until one arrives it stays empty and is saved as empty on
     * success.
     */
    private String province_id = "";
    ChooseAddressDialog chooseAddressDialog;

    private DialogUtils dialogUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_msg_set);
        ButterKnife.bind(this);
        dialogUtils = new DialogUtils(this, R.style.CustomDialog);
        userModelBasicModel = (UserModel) getIntent().getSerializableExtra("bean");


        // The value is only logged; the branch below queries LocationUtils again for the check and
        // for the label.
        String locations = LocationUtils.getInstance().getLocations(this);
        Log.i("wqs", "获取位置信息：" + locations);
        // The located name is displayed and becomes province_det.
        if (!TextUtils.isEmpty(LocationUtils.getInstance().getLocations(this))) {
            tvProvince.setText(LocationUtils.getInstance().getLocations(this));
            province_det = tvProvince.getText().toString();
        } else {
            tvProvince.setText(province_det);
        }

        findViewById(R.id.tv_province).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // RxPermissions emits one Boolean for the whole request, true only when all three
                // permissions are granted. Any refusal shows a toast, and no list is loaded.
                new RxPermissions(MsgSetActivity.this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (!aBoolean) {
                                    ToastText("需要获取您的位置信息");
                                } else {
                                    getAddressInfo();
                                }
                            }
                        });
            }
        });
    }

    /**
     * 获取所有省
     */
    private void getAddressInfo() {
        // The progress dialog is dismissed on both the success and the error path.
        dialogUtils.show();
        Map<String, String> map = new HashMap<>();
        map.put("student_id", userModelBasicModel.getStudent_id());
        map.put("token", userModelBasicModel.getToken());
        getHttpService().getAddressInfo(map)
                .compose(this.<BasicModel<List<ProvinceBean>>>apply())
                .subscribe(new BaseSubscriber<BasicModel<List<ProvinceBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<ProvinceBean>> model) {
                        dialogUtils.dismiss();

                        List<CityInfoBean> cityInfoBeans = new ArrayList<>();

                        // Each ProvinceBean becomes a CityInfoBean with column_id as its id and
                        // title as its name, in the order the server sent them.
                        for (int i = 0; i < model.getData().size(); i++) {
                            CityInfoBean cityInfoBean = new CityInfoBean();
                            cityInfoBean.setId(model.getData().get(i).getColumn_id());
                            cityInfoBean.setName(model.getData().get(i).getTitle());
                            cityInfoBeans.add(cityInfoBean);
                        }

                        // The current province_det is passed as the present choice.
                        chooseAddressDialog = new ChooseAddressDialog(MsgSetActivity.this, province_det, cityInfoBeans);
                        chooseAddressDialog.show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogUtils.dismiss();
                        super.onError(e);
                    }
                });


    }

    /**
     * The parameters shadow the fields of the same names, so the callback saves the values sent in
     * this request. province_id has no parameter and is read from the field when the reply
     * arrives.
     */
    private void chooseDetInfo(final String arrangement, final String province_det) {

        Map<String, String> map = new HashMap<>();
        map.put("student_id", userModelBasicModel.getStudent_id());
        map.put("token", userModelBasicModel.getToken());
        map.put("arrangement", arrangement);
        map.put("province_det", province_det);


        getHttpService().chooseDetInfo(map)
                .compose(this.<BasicModel>apply())
                .safeSubscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        // Only status "1" is acted on; any other status leaves the user on this
                        // screen. The null check guards the intent's model before its credentials
                        // are saved.
                        if (model.getStatus().equals("1")) {
                            if (userModelBasicModel != null) {

                                PreferencesUtils.putSharePre(getApplicationContext(), "province", province_det);
                                PreferencesUtils.putSharePre(getApplicationContext(), "province_id", province_id);
                                PreferencesUtils.putSharePre(getApplicationContext(), "arrangement", arrangement);
                                serBox(userModelBasicModel);
                            }

                        }

                    }
                });
    }

    /**
     * Updates the label and both province fields together, so the next submit sends the chosen
     * name and the saved id matches it. EventBus calls this only while the activity is registered.
     */
    @Subscribe
    public void onEvent(ProvinceEvent event) {
        tvProvince.setText(event.getName());
        province_det = event.getName();
        province_id = event.getId();
    }

    @OnClick({R.id.tv_specialty, R.id.tv_undergraduate, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_specialty:
                tvSpecialty.setBackgroundResource(R.color.green_title);
                tvSpecialty.setTextColor(Color.parseColor("#FFFFFF"));

                tvUndergraduate.setBackgroundResource(R.color.gray_title);
                tvUndergraduate.setTextColor(Color.parseColor("#9A9A9A"));

                arrangement = "专科";
                break;
            case R.id.tv_undergraduate:
                tvSpecialty.setBackgroundResource(R.color.gray_title);
                tvSpecialty.setTextColor(Color.parseColor("#9A9A9A"));

                tvUndergraduate.setBackgroundResource(R.color.green_title);
                tvUndergraduate.setTextColor(Color.parseColor("#FFFFFF"));
                arrangement = "本科";
                break;
            case R.id.tv_submit:
                chooseDetInfo(arrangement, province_det);
                break;
        }
    }

    /**
     * Saves the id under "user_id" along with the token, then starts MainActivity with CLEAR_TASK
     * and NEW_TASK, so the new task holds only the main screen and Back does not return here.
     */
    public void serBox(UserModel userModel) {
        PreferencesUtils.putSharePre(SampleApplicationLike.get(), "user_id", userModel.getStudent_id());
        PreferencesUtils.putSharePre(SampleApplicationLike.get(), "token", userModel.getToken());

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ToastText("登录成功");
        finish();

    }
}
