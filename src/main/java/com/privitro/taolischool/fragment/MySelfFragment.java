/*
 * Shows the user's profile header and serves as a menu hub, routing each tapped row to its own
 * screen. getUser sends the stored student id and token to userCenterIndex and fills the avatar,
 * name, signature and day count from the reply. The scanner icon checks camera and storage
 * permission through XXPermissions; if either is missing it asks through a dialog and
 * RxPermissions before starting the ZXing CaptureActivity for a result. onActivityResult reads the
 * scan outcome and sends the decoded text, with the same stored credentials, to scanLogin.
 */
package com.privitro.taolischool.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.XXPermissions;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.mine.KeFuActivity;
import com.privitro.taolischool.activity.mine.MyCenterActivity;
import com.privitro.taolischool.activity.mine.MyCollectActivity;
import com.privitro.taolischool.activity.mine.MyErroTopicListActivity;
import com.privitro.taolischool.activity.mine.MyOrderActivity;
import com.privitro.taolischool.activity.mine.MyQuestActivity;
import com.privitro.taolischool.activity.mine.MyQuestFeedBackActivity;
import com.privitro.taolischool.activity.mine.MyStudyPlanActivity;
import com.privitro.taolischool.activity.mine.MyUpHomeworkActivity;
import com.privitro.taolischool.activity.mine.NotificationMsgActivity;
import com.privitro.taolischool.activity.mine.PersonMsgActivity;
import com.privitro.taolischool.activity.mine.down.PolyvDownloadActivity;
import com.privitro.taolischool.activity.mine.set.SetActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.GlideApp;
import com.privitro.taolischool.bean.UserBean;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.LoginOutDialog;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.ViewUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * One listener instance handles every clickable row, and onClick tells them apart by view id.
 */
public class MySelfFragment extends BaseFragment implements View.OnClickListener {
    private RoundedImageView roundedImageView;
    /**
     * Ties both CaptureActivity launches in onClick to the check in onActivityResult, so the same
     * value must be used in all three places.
     */
    private int REQUEST_CODE = 123;//请求码
    /**
     * Held in a field so the dialog's own click handler can dismiss it; it is replaced by a new
     * dialog each time the scanner is tapped without permission.
     */
    private LoginOutDialog permissionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_myself;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept as a field because getUser's success callback loads the avatar into it.
        roundedImageView = findViewById(R.id.roundedImageView);
        roundedImageView.setOnClickListener(this);
        findViewById(R.id.tv_set).setOnClickListener(this);
        findViewById(R.id.tv_person_msg).setOnClickListener(this);
        findViewById(R.id.iv_scanner).setOnClickListener(this);
        findViewById(R.id.tv_cache).setOnClickListener(this);
        findViewById(R.id.tv_my_order).setOnClickListener(this);
        findViewById(R.id.tv_my_collect).setOnClickListener(this);
        findViewById(R.id.tv_my_quest).setOnClickListener(this);
        findViewById(R.id.tv_mobile).setOnClickListener(this);
        findViewById(R.id.tv_notification_msg).setOnClickListener(this);
        findViewById(R.id.tv_kefu).setOnClickListener(this);
        findViewById(R.id.tv_feed_back).setOnClickListener(this);
        findViewById(R.id.tv_center).setOnClickListener(this);
        findViewById(R.id.tv_study_plan).setOnClickListener(this);
        findViewById(R.id.tv_erro_topic).setOnClickListener(this);
        findViewById(R.id.tv_up_homework).setOnClickListener(this);

        // An empty or missing stored token skips the profile request when the view is created.
        if (!TextUtils.isEmpty(PreferencesUtils.getToken())) {
            getUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header reloads whenever a launched screen returns. Unlike
        // onViewCreated it does not check the token first, so on first display with a token both
        // calls send a request.
        getUser();
    }

    /**
     * Builds the request from PreferencesUtils values, runs it through the base class's apply()
     * transformer, and only overrides the success path; errors go to BaseSubscriber's default
     * handling.
     */
    public void getUser() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().userCenterIndex(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<UserBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<UserBean> basicModel) {
                        // The avatar URL from the reply is handed to Glide, which loads it into
                        // roundedImageView.
                        GlideApp.with(getContext()).load(basicModel.getData().getHead_pic())
                                .into(roundedImageView);
                        setText(R.id.tv_name, basicModel.getData().getName());
                        setText(R.id.tv_signature, basicModel.getData().getPersonal_signature());
                        // The day count gets the 天 suffix appended, so a value of 12 shows as
                        // "12天".
                        setText(R.id.tv_day,basicModel.getData().getTo_day() + "天");
                    }

                });
    }

    @Override
    public void onClick(View v) {
        // Ids with no case do nothing. Some rows use the base class's launch() and others build an
        // Intent directly; either way the named activity is opened.
        switch (v.getId()) {
            // The avatar and the tv_person_msg row both open PersonMsgActivity.
            case R.id.roundedImageView:
                launch(PersonMsgActivity.class);
                break;
            case R.id.tv_set:
                launch(SetActivity.class);
                break;
            case R.id.tv_study_plan:
                startActivity(new Intent(getContext(), MyStudyPlanActivity.class));
                break;
            case R.id.tv_erro_topic:
                //错题
                startActivity(new Intent(getContext(), MyErroTopicListActivity.class));
                break;
            case R.id.tv_notification_msg://消息通知
                launch(NotificationMsgActivity.class);
                break;
            case R.id.tv_mobile://联系电话

                // Dials the fixed number through ViewUtil.callPhone.
                ViewUtil.callPhone(getContext(), "000-12345678");
                break;
            case R.id.tv_kefu://在线客服
                startActivity(new Intent(getContext(), KeFuActivity.class));
                break;
            case R.id.tv_my_quest:
                launch(MyQuestActivity.class);

                break;
            case R.id.tv_my_collect:
                launch(MyCollectActivity.class);
                break;
            case R.id.tv_my_order:
                launch(MyOrderActivity.class);
                break;
            case R.id.tv_cache:
                launch(PolyvDownloadActivity.class);
                break;
            case R.id.iv_scanner:
                // When either permission is missing, an explanatory dialog is shown first instead
                // of requesting straight away.
                if (!isCameraAndStoragePermissionGranted()) {
                    permissionDialog = new LoginOutDialog(getActivity(),
                            "需要获取相机和存储权限，已扫码登录桃李学堂PC端学习，是否授予权限？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // tv_cancel only falls through to the dismiss below. tv_confirm starts
                            // the request, and the dialog is dismissed right away, before the
                            // permission result arrives.
                            switch (v.getId()) {
                                case R.id.tv_cancel:
                                    break;
                                case R.id.tv_confirm:
                                    // RxPermissions requests both permissions together and emits a
                                    // single Boolean that is true only if every requested
                                    // permission was granted.
                                    RxPermissions rxPermissions = new RxPermissions(getBaseActivity());
                                    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean granted) throws Exception {
                                            // On denial only a toast is shown and the scanner is
                                            // not opened.
                                            if (!granted) {
                                                ToastText("需要获取相机和存储权限，已扫码登录桃李学堂PC端学习,请在设置中打开该权限");
                                            } else {
                                                Intent intent = new Intent(getContext(), CaptureActivity.class);
                                                startActivityForResult(intent, REQUEST_CODE);
                                            }
                                        }
                                    });
                                    break;
                            }
                            permissionDialog.dismiss();
                        }
                    });
                    permissionDialog.show();
                } else {
                    // Both permissions are already held, so the scanner opens directly with the
                    // same request code.
                    startActivityForResult(new Intent(getContext(), CaptureActivity.class), REQUEST_CODE);
                }


                break;
            case R.id.tv_person_msg:
                launch(PersonMsgActivity.class);
                break;
            case R.id.tv_center:
                startActivity(new Intent(getContext(), MyCenterActivity.class));
                break;
            case R.id.tv_feed_back:
                startActivity(new Intent(getContext(), MyQuestFeedBackActivity.class));
                break;
            case R.id.tv_up_homework:
                startActivity(new Intent(getContext(), MyUpHomeworkActivity.class));
                break;
        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //处理扫描结果
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();

            if (bundle == null) {
                return;
            }
            // A result_type of 1 carries the decoded text in result_string, and 2 only shows a
            // failure toast. Any other value, or no value, does nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                Map<String, String> map = new HashMap<>();
                map.put("student_id", PreferencesUtils.getStudent_id());
                map.put("token", PreferencesUtils.getToken());
                // The decoded text is sent as randomCode. The server performs the login, and the
                // app only shows a toast on success.
                map.put("randomCode", result);
                getHttpService().scanLogin(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        ToastText("扫码成功,请在PC端查看登录结果！");
                    }
                });
            } else if (bundle.getInt("result_type") == 2) {
                ToastText("二维码扫码失败：-100020");
            }
        }
    }


    /**
     * Both CAMERA and WRITE_EXTERNAL_STORAGE must be granted for this to return true.
     */
    private boolean isCameraAndStoragePermissionGranted() {
        return (XXPermissions.isGranted(getActivity(), Manifest.permission.CAMERA)
                && XXPermissions.isGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }
}
