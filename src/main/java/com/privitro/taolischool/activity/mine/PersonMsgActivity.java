/*
 * Shows and edits the signed-in student's profile. onResume fetches the profile with the stored
 * student id and token and fills the avatar, name, sex, signature, mobile and subject views. Each
 * row click opens an edit screen, shows the sex dialog or starts the avatar flow. The avatar flow
 * checks camera and storage permissions and opens a single-image picker with square cropping.
 * onActivityResult then previews the picked file and uploads it as a multipart part. Picking a sex
 * posts it through the same parameter map that the profile request uses.
 */
package com.privitro.taolischool.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.mine.person.ModifyMobileStepOneActivity;
import com.privitro.taolischool.activity.mine.person.ModifyNameActivity;
import com.privitro.taolischool.activity.mine.person.ModifyPwdActivity;
import com.privitro.taolischool.activity.mine.person.ModifySignActivity;
import com.privitro.taolischool.activity.mine.person.MyAddressActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.GlideApp;
import com.privitro.taolischool.bean.UserBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.ChooseSexDialog;
import com.privitro.taolischool.dialog.LoginOutDialog;
import com.privitro.taolischool.util.PreferencesUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yuyh.library.imgsel.ISNav;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人信息
 */
public class PersonMsgActivity extends BaseActivity {

    /**
     * Request parameters shared by personal_info and set_sex. student_id and token are put here in
     * onCreate. set_sex adds a "sex" entry that stays in the map, so every later profile fetch
     * also sends it.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Request code passed to the image picker and matched in onActivityResult, which ignores any
     * other request code.
     */
    private static final int REQUEST_LIST_CODE = 1;
    /**
     * Avatar part built in onActivityResult and read by change_headpic, so it must be set before
     * the upload starts.
     */
    MultipartBody.Part image;
    @BindView(R.id.ll_user_image)
    LinearLayout llUserImage;
    @BindView(R.id.ll_user_name)
    LinearLayout llUserName;
    @BindView(R.id.ll_user_sex)
    LinearLayout llUserSex;
    @BindView(R.id.ll_user_sign)
    LinearLayout llUserSign;
    @BindView(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    @BindView(R.id.ll_test)
    LinearLayout llTest;
    @BindView(R.id.ll_modify_pwd)
    LinearLayout llModifyPwd;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.img_person)
    RoundedImageView imgPerson;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_subject_test)
    TextView tvSubjectTest;

    /**
     * Built once in onCreate. Its listener writes sex, sends it, then closes the dialog.
     */
    ChooseSexDialog chooseSexDialog;

    /**
     * Sex code sent to the server: "1", "2" or "3", shown as 男, 女 or 保密 once the request answers.
     */
    String sex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_person_msg);
        ButterKnife.bind(this);
        chooseSexDialog = new ChooseSexDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on any other view of the dialog leaves sex at its previous value and
                // still sends it.
                switch (v.getId()) {
                    case R.id.tv_sex_1:
                        sex = "1";
                        break;
                    case R.id.tv_sex_2:
                        sex = "2";
                        break;
                    case R.id.tv_sex_3:
                        sex = "3";
                        break;
                }
                set_sex();
                chooseSexDialog.dismiss();
            }
        });
        // The values are read from preferences once, when the activity is created, and held as
        // strings in the map until it is created again.
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());

        rxPermissions = new RxPermissions(this);
        // The picker draws its images through this loader, so it is set up here, before choose can
        // open the picker.
        ISNav.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                //Glide 加载图片简单用法
                Glide.with(context).load(path).into(imageView);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching again on every resume lets changes made in the edit screens show when the user
        // comes back.
        personal_info();
    }

    /**
     * Requests the profile and copies the returned fields into the views. Name and signature go
     * through setText by id, and the other fields through the bound fields.
     */
    public void personal_info() {
        getHttpService().personal_info(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<UserBean>>(this, true) {
                    @Override
                    protected void onDoNext(BasicModel<UserBean> userBeanBasicModel) {
                        UserBean userBean = userBeanBasicModel.getData();
                        GlideApp.with(PersonMsgActivity.this).load(userBeanBasicModel.getData().getHead_pic()).into(imgPerson);
                        setText(R.id.tv_name, userBeanBasicModel.getData().getName());
                        setText(R.id.tv_signature, userBeanBasicModel.getData().getPersonal_signature());
                        tvSex.setText(userBean.getSex());
                        tvMobile.setText(userBean.getMobile());
                        tvSubjectTest.setText(userBean.getSubject());
                    }
                });
    }

    @OnClick({R.id.ll_user_image, R.id.ll_user_name, R.id.ll_user_sex,
            R.id.ll_user_sign, R.id.ll_user_phone, R.id.ll_test,
            R.id.ll_modify_pwd, R.id.ll_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user_image:
                //检查权限
                if (!isCameraAndStoragePermissionGranted()) {
                    updateDialog = new LoginOutDialog(this, "更换头像需要获取相机和存储权限，是否授予权限？",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_cancel:

                                            break;
                                        case R.id.tv_confirm:
                                            RxPermissions rxPermissions = new RxPermissions(PersonMsgActivity.this);
                                            // The Boolean is true only when every requested
                                            // permission is granted. A single refusal shows the
                                            // settings hint, and the picker stays closed.
                                            rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                                                    .subscribe(new Consumer<Boolean>() {
                                                        @Override
                                                        public void accept(Boolean aBoolean) throws Exception {
                                                            if (!aBoolean) {
                                                                ToastText("更换头像需要获取相机和存储权限，请在设置中打开该权限");
                                                            } else {
                                                                choose();
                                                            }
                                                        }
                                                    });
                                            break;
                                    }
                                    // This runs for both buttons, so the dialog closes whether the
                                    // user cancels or confirms. The permission result arrives
                                    // later.
                                    updateDialog.dismiss();
                                }
                            });
                    updateDialog.show();
                } else {
                    choose();
                }

                break;
            case R.id.ll_user_name:
                // Each edit screen receives the value now shown in the matching text view as its
                // starting value.
                startActivity(new Intent(this, ModifyNameActivity.class).putExtra("name", getTextStr(R.id.tv_name)));
                break;
            case R.id.ll_user_sex:
                chooseSexDialog.show();
                break;
            case R.id.ll_user_sign:
                startActivity(new Intent(this, ModifySignActivity.class).putExtra("sign", getTextStr(R.id.tv_signature)));
                break;
            case R.id.ll_user_phone:
                startActivity(new Intent(this, ModifyMobileStepOneActivity.class).putExtra("mobile", getTextStr(R.id.tv_mobile)));
                break;
            case R.id.ll_test:
                launch(TestCatalogActivity.class);
                break;
            case R.id.ll_modify_pwd:
                // The password screen receives the mobile number, not a password.
                startActivity(new Intent(this, ModifyPwdActivity.class).putExtra("mobile", getTextStr(R.id.tv_mobile)));
                break;
            case R.id.ll_address:
                launch(MyAddressActivity.class);
                break;
        }
    }

    private LoginOutDialog updateDialog;
    private RxPermissions rxPermissions;

    /**
     * Uploads the avatar. student_id and token are wrapped as text/plain parts, the image field is
     * sent as the file part, and a toast confirms the change. No view is changed here because the
     * preview was already loaded from the local file.
     */
    public void change_headpic() {
        Map<String, RequestBody> map = new HashMap<>();
        map.put("student_id", RequestBody.create(MediaType.parse("text/plain"), PreferencesUtils.getStudent_id()));
        map.put("token", RequestBody.create(MediaType.parse("text/plain"), PreferencesUtils.getToken()));
        getHttpService().change_headpic(map, image)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        ToastText("修改成功");
                    }
                });

    }

    /**
     * Opens the single-image picker with the camera entry enabled and cropping on. cropSize(1, 1,
     * 200, 200) asks for a square crop written at 200 by 200 pixels. The result comes back in
     * onActivityResult under REQUEST_LIST_CODE.
     */
    public void choose() {
        ISListConfig config = new ISListConfig.Builder()
                .needCamera(true)//是否开启相机功能
                .multiSelect(false)//设置多选/单选
                .rememberSelected(false)//设置当再次打开选项卡时，是否记住已选中的照片
                .btnBgColor(getResources().getColor(R.color.white))//按钮背景色
                .btnTextColor(getResources().getColor(R.color.colorPrimary))//按钮文字颜色
                .statusBarColor(getResources().getColor(R.color.white))//状态栏颜色
                .backResId(R.mipmap.ic_back_black)//返回键图标,注意自*己放图标的文件夹位置
                .title("选择图片")//设置标题
                .titleColor(Color.BLACK)//标题字体颜色
                .titleBgColor(getResources().getColor(R.color.white))//标题背景色
                .cropSize(1, 1, 200, 200)//裁剪宽高比与输出尺寸
                .needCrop(true)//开启裁剪模式
                .maxNum(1)
                .build();
//打开选择,RequestCode为自定义
        ISNav.getInstance().toListActivity(PersonMsgActivity.this, config, REQUEST_LIST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LIST_CODE) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The picker returns its paths in the "result" string list, and only the first
                    // path is used, which matches maxNum(1). A cancelled pick, a null intent or an
                    // empty list leaves both the avatar view and image unchanged.
                    List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList != null && pathList.size() > 0) {
                        File file = new File(pathList.get(0));
                        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                        image = MultipartBody.Part.createFormData("head_pic", file.getName(), requestBody);
                        // The picked file is shown at once, before the upload answers.
                        Glide.with(this).load(pathList.get(0)).into(imgPerson);
                        change_headpic();
                    }
                }
            }
        }
    }

    /**
     * Sends the chosen sex with the shared map. The label and the toast with the server's message
     * are updated only in onDoNext, after the server answers, by mapping the code back to its
     * text.
     */
    public void set_sex() {
        map.put("sex", sex);
        getHttpService().set_sex(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        ToastText(basicModel.getMsg());
                        switch (sex) {
                            case "1":
                                setText(R.id.tv_sex, "男");
                                break;
                            case "2":
                                setText(R.id.tv_sex, "女");
                                break;
                            case "3":
                                setText(R.id.tv_sex, "保密");
                                break;
                        }
                    }
                });
    }

    /**
     * True only when camera, write-storage and read-storage are all granted. If any one is
     * missing, the user goes through the dialog.
     */
    private boolean isCameraAndStoragePermissionGranted() {
        return XXPermissions.isGranted(this, Manifest.permission.CAMERA)
                && XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && XXPermissions.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
