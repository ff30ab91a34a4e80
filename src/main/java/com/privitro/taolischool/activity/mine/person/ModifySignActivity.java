/*
 * Edits the personal signature: the current text arrives in the "sign" extra and prefills the
 * field, a watcher keeps a character counter and the confirm button colour in step with the text,
 * and set_personal_signature posts the new text with the stored student id and token, closing the
 * screen on success.
 */
package com.privitro.taolischool.activity.mine.person;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifySignActivity extends BaseActivity {

    @BindView(R.id.et_signature)
    EditText etSignature;
    @BindView(R.id.tv_num_byte)
    TextView tvNumByte;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private String sign;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_modify_sign);
        ButterKnife.bind(this);
        sign = getIntent().getStringExtra("sign");
        // An empty or missing extra leaves the field blank.
        if (!TextUtils.isEmpty(sign)) etSignature.setText(sign);
        etSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // The counter shows String.length() against 50, which counts UTF-16 chars, so
                    // "hello" shows 5/50. Any text makes the button green, and empty text resets
                    // the counter to 0/50 and makes it gray.
                    tvNumByte.setText(s.toString().length() + "/50");
                    tvConfirm.setBackgroundResource(R.drawable.shape_green);
                } else {
                    tvNumByte.setText("0/50");
                    tvConfirm.setBackgroundResource(R.drawable.shape_gray);
                }
            }
        });
    }

    public void set_personal_signature(View view) {
        Map<String, String> map = new HashMap<>();
        // Empty text stops with a toast before any request is made.
        if (TextUtils.isEmpty(getTextStr(R.id.et_signature))) {
            ToastText("请输入您的签名");
            return;
        }
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("personal_signature", getTextStr(R.id.et_signature));

        getHttpService().set_personal_signature(map)
                .compose(this.<BasicModel>apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastText(model.getMsg());
                        // The screen closes only after a reply reaches onDoNext.
                        finish();
                    }
                });
    }
}
