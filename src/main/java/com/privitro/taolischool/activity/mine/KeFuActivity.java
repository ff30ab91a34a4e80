/*
 * Shows customer service contact details and a list of common questions, both filled from a single
 * selfConstract response. The question adapter is attached empty in onCreate and receives its data
 * when the response arrives. The same response writes the phone, QQ, WeChat and service-hours
 * texts. The online button opens WebActivity with style "online", and tapping the phone text
 * passes it to ViewUtil.callPhone.
 */
package com.privitro.taolischool.activity.mine;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.KefuBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.ViewUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 在线客服：联系方式与常见问题(selfConstract)，"在线咨询" 打开客服网页
 */
public class KeFuActivity extends BaseActivity {

    /**
     * Holds the question list; its data is replaced by each selfConstract response.
     */
    private BaseQuickAdapter<KefuBean.QuestionsBean, BaseViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_kefu);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<KefuBean.QuestionsBean, BaseViewHolder>(R.layout.item_kefu_question) {
            @Override
            protected void convert(BaseViewHolder helper, KefuBean.QuestionsBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
            }
        };
        recycler.setAdapter(adapter);
        findViewById(R.id.tv_online).setOnClickListener(v ->
                startActivity(new Intent(this, WebActivity.class).putExtra("style", "online")));
        // The value handed to callPhone is taken from tv_tel at tap time, so it is whatever the
        // response last wrote there.
        findViewById(R.id.tv_tel).setOnClickListener(v -> ViewUtil.callPhone(this, getTextStr(R.id.tv_tel)));
        selfConstract();
    }

    /**
     * Posts student_id and token from preferences; the response fills the text rows and replaces
     * the question list.
     */
    public void selfConstract() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        getHttpService().selfConstract(map).compose(this.<BasicModel<KefuBean>>apply())
                .subscribe(new BaseSubscriber<BasicModel<KefuBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<KefuBean> model) {
                        KefuBean data = model.getData();
                        setText(R.id.tv_tel, data.getTel());
                        // Labels are added here, so a qq value of 12345 shows as "QQ：12345"; tel
                        // stays bare because the same text is used as the number to dial.
                        setText(R.id.tv_qq, "QQ：" + data.getQq());
                        setText(R.id.tv_wx, "微信：" + data.getWx());
                        setText(R.id.tv_work_time, "服务时间：" + data.getWork_time());
                        adapter.setNewData(data.getQuestions());
                    }
                });
    }
}
