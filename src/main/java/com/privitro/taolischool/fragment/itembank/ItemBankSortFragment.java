/*
 * Shows one subject's question bank: an ad banner, a three-column grid of five fixed entry tiles,
 * and a list of chapter exams with progress bars. The subject id is saved in the fragment
 * arguments and read back in onViewCreated. get_sub_exams fetches the subject's write flag, the ad
 * image and the chapter list. It runs once the views are set up and again on every onResume. Tiles
 * and chapter rows both stop navigation with a toast when their write flag equals 2.
 */
package com.privitro.taolischool.fragment.itembank;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.question.MyErrorQuestionActivity;
import com.privitro.taolischool.activity.question.MySubjectCollectActivity;
import com.privitro.taolischool.activity.question.QuestionActivity;
import com.privitro.taolischool.activity.question.TestPaperListActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.ItemBankIndexBean;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.DensityUtils;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ItemBankSortFragment extends BaseFragment {


    @BindView(R.id.cardView)
    CardView cardView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;

    private String subject_id;
    /**
     * Stays 0 until the first response arrives, so tiles tapped before then open normally. Only
     * the value 2 blocks them.
     */
    private int sub_can_write;
    /**
     * Parallel to icons, which convert indexes by adapter position, so both arrays must keep the
     * same length and order. onClick compares these labels to pick the target screen, so changing
     * a label breaks its dispatch.
     */
    private String[] iconNames = {"每日一练", "模拟考试", "历年真题","我的收藏", "我的错题"};
    private Integer[] icons = {R.mipmap.ic_sort1, R.mipmap.ic_sort2, R.mipmap.ic_sort4, R.mipmap.ic_sort7, R.mipmap.ic_sort8};
    RecyclerView recyclerSort;
    private ImageView imgAd;
    /**
     * Shared with the chapter adapter and refilled in place, so the adapter keeps seeing the same
     * list object.
     */
    private List<ItemBankIndexBean.SubInfoBean.ChapterExamInfoBean> list = new ArrayList<>();
    private BaseQuickAdapter adapter;
    RecyclerView recyclerItemBank;

    // The system recreates the fragment through this constructor; the subject id comes back from
    // the arguments.
    public ItemBankSortFragment() {
    }

    /**
     * The id is stored in the arguments as well as the field. onViewCreated overwrites the field
     * from the arguments, which are what survive recreation.
     */
    public ItemBankSortFragment(String subject_id) {
        this.subject_id = subject_id;
        Bundle args = new Bundle();
        args.putString("subject_id", subject_id);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subject_id = getArguments().getString("subject_id");

        imgAd = findViewById(R.id.img_ad_info);
        ViewGroup.LayoutParams lp = imgAd.getLayoutParams();
        // Keeps a 335:116 banner ratio over the width minus a 22dp margin on each side. For
        // example, with mWidth 1080 and 22dp = 66px, the height is (1080 - 132) * 116 / 335 = 328
        // after truncation.
        lp.height = (int) ((mWidth - DensityUtils.dip2px(getContext(), 22) * 2) * 116.0F / 335.0F);
        imgAd.setLayoutParams(lp);


        recyclerSort = findViewById(R.id.recycler_sort);
        recyclerSort.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerSort.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bank_sort, Arrays.asList(iconNames)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The icon is chosen by adapter position, so position 2 gets ic_sort4.
                helper.setImageResource(R.id.img_sort, icons[helper.getAdapterPosition()]);
                helper.setText(R.id.tv_sort_name, item);
                helper.getView(R.id.ll_item_sort).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The subject-level flag is checked before any tile navigates.
                        if (sub_can_write==2){
                            ToastText("请购买相关课程");
                            return;
                        }
                        // The two paper-list entries differ only in the type extra, 1 or 2. Both
                        // send an empty library_id.
                        if (item.equals("模拟考试")){
                            startActivity(new Intent(getContext(), TestPaperListActivity.class).putExtra("subject_id",subject_id).putExtra("library_id","").putExtra("type",1));
                        }else if (item.equals("历年真题")){
                            startActivity(new Intent(getContext(), TestPaperListActivity.class).putExtra("subject_id",subject_id).putExtra("library_id","").putExtra("type",2));
                        }else if (item.equals("我的错题")){
                            startActivity(new Intent(getContext(), MyErrorQuestionActivity.class).putExtra("subject_id",subject_id));
                        }else if (item.equals("我的收藏")){
                            startActivity(new Intent(getContext(), MySubjectCollectActivity.class).putExtra("subject_id",subject_id));
                        }else if (item.equals("每日一练")){
                            startActivity(new Intent(getContext(), QuestionActivity.class).putExtra("subject_id",subject_id).putExtra("library_id","").putExtra("styleName",item));
                        }
                    }
                });

            }
        });


        recyclerItemBank = findViewById(R.id.recycler_item_bank);
        recyclerItemBank.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<ItemBankIndexBean.SubInfoBean.ChapterExamInfoBean, BaseViewHolder>(R.layout.list_item_bank, list) {
            @Override
            protected void convert(BaseViewHolder helper, ItemBankIndexBean.SubInfoBean.ChapterExamInfoBean item) {
                helper.setText(R.id.textView3, item.getExam_name());
                helper.setText(R.id.tv_count, item.getWrited_count() + "/" + item.getQst_count());
                // a chapter without questions shows no progress
                int progress = item.getQst_count() == 0 ? 0 : item.getWrited_count() * 100 / item.getQst_count();
                ProgressBar progressBar = helper.getView(R.id.progressBar);
                progressBar.setProgress(progress);
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This uses the chapter's own flag, not the subject-level sub_can_write.
                        if(item.getCan_write()==2){
                            ToastText("请购买相关课程");
                            return;
                        }
                        // Opens the chapter's exam by exam_id with style 1.
                        startActivity(new Intent(getContext(), QuestionActivity.class).putExtra("subject_id", subject_id).putExtra("exam_id", item.getExam_id()).putExtra("style", 1).putExtra("styleName","模拟考试"));
                    }
                });
            }
        };
        recyclerItemBank.setAdapter(adapter);
        get_sub_exams();

    }


    /**
     * The request carries the current subject_id, so it must run after onViewCreated has restored
     * that id.
     */
    public void get_sub_exams() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("subject_id", subject_id);
        getHttpService().get_sub_exams(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ItemBankIndexBean.SubInfoBean>>() {
            @Override
            protected void onDoNext(BasicModel<ItemBankIndexBean.SubInfoBean> subInfoBeanBasicModel) {
                // Updates the flag the tile clicks read, so the tiles only block once a response
                // has arrived.
                sub_can_write = subInfoBeanBasicModel.getData().getSub_can_write();
                GlideUtils.displayImage(findViewById(R.id.img_ad_info), subInfoBeanBasicModel.getData().getAd_info().getImages());
                // Clears and refills the shared list, then notifies the adapter, so rows from an
                // earlier load are replaced rather than appended.
                list.clear();
                list.addAll(subInfoBeanBasicModel.getData().getChapter_exam_info());
                adapter.notifyDataSetChanged();

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so returning from a launched question screen fetches fresh
        // counts. On first display this call and the one in onViewCreated both send a request.
        get_sub_exams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_bank_sort;
    }
}
