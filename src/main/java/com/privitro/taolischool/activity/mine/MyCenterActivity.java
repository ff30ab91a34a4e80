/*
 * Shows the student's profile from myInfo and makes each attachment row open MyEnclosureActivity
 * with a title and the matching photo URLs. The student info from myInfo is kept in a field and
 * read by every row click. Because of that, the rows do nothing until the response has arrived.
 */
package com.privitro.taolischool.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.MyInfoBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的信息(myInfo)；附件一行打开 MyEnclosureActivity
 */
public class MyCenterActivity extends BaseActivity {

    /**
     * Null until the myInfo response is handled; onEnclosureClicked checks it.
     */
    private MyInfoBean.StudentInfoBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_center);
        int[] rows = {R.id.ll_diploma, R.id.ll_idcard, R.id.ll_agreement, R.id.ll_payment, R.id.ll_other_file, R.id.ll_xuexinwang};
        // All six rows share one handler, which tells them apart by view id.
        for (int id : rows) findViewById(id).setOnClickListener(this::onEnclosureClicked);
        myInfo();
    }

    public void myInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().myInfo(map).compose(this.<BasicModel<MyInfoBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<MyInfoBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<MyInfoBean> model) {
                        info = model.getData().getStudent_info();
                        setText(R.id.tv_name, info.getName());
                        setText(R.id.tv_sex, info.getSex());
                        setText(R.id.tv_mobile, info.getMobile());
                        setText(R.id.tv_idcard, info.getIdcard());
                        setText(R.id.tv_xueli, info.getXueli());
                        setText(R.id.tv_major, info.getMajor());
                    }
                });
    }

    /**
     * Builds the extras from info: title names the kind of attachment and listUrl carries its
     * URLs. For the diploma row with two photos, listUrl holds those two URLs. For the 学信网 row,
     * list stays null, so listUrl is empty and the single picture goes in url instead.
     */
    private void onEnclosureClicked(View view) {
        // A tap before the profile has loaded is ignored rather than opening an empty page.
        if (info == null) return;
        Intent intent = new Intent(this, MyEnclosureActivity.class);
        List<String> list = null;
        switch (view.getId()) {
            case R.id.ll_diploma:
                intent.putExtra("title", "毕业证");
                list = info.getDiploma_photo();
                break;
            case R.id.ll_idcard:
                intent.putExtra("title", "身份证");
                list = info.getFront_idcard_photo();
                break;
            case R.id.ll_agreement:
                intent.putExtra("title", "协议");
                list = info.getAgreement();
                break;
            case R.id.ll_payment:
                intent.putExtra("title", "缴费凭证");
                list = info.getPayment_document();
                break;
            case R.id.ll_other_file:
                intent.putExtra("title", "其他附件");
                list = info.getOther_file();
                break;
            case R.id.ll_xuexinwang:
                intent.putExtra("title", "学信网截图");
                intent.putExtra("url", info.getXuexinwang_picture());
                break;
        }
        // A null list becomes an empty ArrayList, and any other list is copied into an ArrayList
        // because putStringArrayListExtra requires that type.
        intent.putStringArrayListExtra("listUrl", list == null ? new ArrayList<>() : new ArrayList<>(list));
        startActivity(intent);
    }
}
