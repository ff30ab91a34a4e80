/*
 * Shows a vertical list of images whose addresses come from the launching intent, under a title
 * also taken from the intent. A single "url" extra takes the place of the "listUrl" list. Each row
 * loads its image with Glide, and tapping the row's big-picture area passes that address to
 * BigImgUtil.bigImg.
 */
package com.privitro.taolischool.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.view.TitleBar;
import com.privitro.taolischool.util.BigImgUtil;

import java.util.ArrayList;
import java.util.List;

public class MyEnclosureActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private List<String> listUrl = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_enclosure);
        ButterKnife.bind(this);
        //获取标题
        String aTitle = getIntent().getStringExtra("title");
        title.setTitle(aTitle);
        //单张图片地址优先于图片列表
        String url = getIntent().getStringExtra("url");
        // This replaces the field's initial empty list, and it is null when the extra is absent.
        listUrl = getIntent().getStringArrayListExtra("listUrl");
        // When url is non-empty the list becomes just that address; e.g. url "a" with listUrl
        // ["b", "c"] shows only "a".
        if (!TextUtils.isEmpty(url)) {
            listUrl = new ArrayList<>();
            listUrl.add(url);
        }
        recycler.setLayoutManager(new LinearLayoutManager(this));
        MyEnclosureAdapter adapter = new MyEnclosureAdapter();
        recycler.setAdapter(adapter);
        adapter.setNewData(listUrl);
    }

    class MyEnclosureAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyEnclosureAdapter() {
            super(R.layout.item_my_enclosure);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {

            // Glide shows ic_defult until the image arrives, skips the fade-in, and with
            // DiskCacheStrategy.ALL keeps both the source and the resized image on disk.
            Glide.with(getContext()).load(item)
                    .placeholder(R.drawable.ic_defult)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.riv_pic));
            //放大查看
            helper.getView(R.id.rl_big_pic).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is captured per bind, so each recycled row enlarges its own current
                    // address.
                    BigImgUtil.bigImg(MyEnclosureAdapter.this.getContext(), item);
                }
            });
        }
    }

}
