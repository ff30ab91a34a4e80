/*
 * Lets the user edit their nickname, prefilled from the "name" extra, and submits it with the
 * stored student id and token. A success response shows the server message and closes the screen.
 */
package com.privitro.taolischool.activity.mine.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称，初始内容来自 "name"
 */
public class ModifyNameActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_name);
        String name = getIntent().getStringExtra("name");
        // An empty or missing extra leaves the field at its layout default.
        if (!TextUtils.isEmpty(name)) ((EditText) findViewById(R.id.et_name)).setText(name);
    }

    /**
     * Blank or whitespace-only names are refused locally. The trimmed value is what gets sent, so
     * "  abc " goes out as "abc".
     */
    public void set_uname(View view) {
        if (TextUtils.isEmpty(getTextStr(R.id.et_name).trim())) {
            ToastText("请输入您的昵称");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("name", getTextStr(R.id.et_name).trim());
        getHttpService().set_uname(map)
                .compose(this.<BasicModel>apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastText(model.getMsg());
                        finish();
                    }
                });
    }
}
