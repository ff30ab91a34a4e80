/*
 * Shows one course's question-bank page. It reads the course, library and subject ids from the
 * launching Intent, requests the course detail from the server, and fills a header, a four-cell
 * section grid and a chapter-exam list from the response. Until the response arrives the grid has
 * no adapter and the chapter list is empty. The response callback stores the result in data, which
 * every later click handler reads. Taps open practice, paper-list or exam screens with the same
 * ids forwarded, unless a lock value of 2 shows the purchase dialog instead. A nested listener
 * turns app-bar offsets into states that recolour the title bar.
 */
package com.privitro.taolischool.activity.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.question.MyErrorQuestionActivity;
import com.privitro.taolischool.activity.question.MySubjectCollectActivity;
import com.privitro.taolischool.activity.question.QuestionActivity;
import com.privitro.taolischool.activity.question.TestPaperListActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.QuestionDetailBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.BitmapUtils;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionDetailActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_detail_class)
    ImageView imgDetailClass;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.linearLayout10)
    LinearLayout linearLayout10;
    @BindView(R.id.recycler_sort)
    RecyclerView recyclerSort;
    /**
     * Chapter-exam adapter, built in initRecyclerItemBank and notified once the detail response
     * has refilled list.
     */
    private BaseQuickAdapter adapter;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.recycler_item_bank)
    RecyclerView recyclerItemBank;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    /**
     * Id from the launching Intent; it is sent in the detail request and passed on to every screen
     * opened from here.
     */
    private String library_id;
    private String subject_id;
    /**
     * Copied from the response; the value 2 makes every grid cell open the purchase dialog instead
     * of its section.
     */
    private int sub_can_write;
    /**
     * Grid labels. The cell at position i shows bitmaps.get(i), so this order must match the icon
     * order in initBitmaps.
     */
    private String[] iconNames = new String[]{
            "每日一练",
            "历年真题",
            "模拟试卷",
            "考前刷题"
    };
    /**
     * Four icons, index-aligned with iconNames; entries 1 to 3 are replaced by grey copies when
     * their section flag is 2.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    /**
     * Backing rows of the chapter-exam list, emptied and refilled from each response.
     */
    private List<QuestionDetailBean.ChapterExamInfoBean> list = new ArrayList<>();
    /**
     * Latest course detail. It stays null until the first successful response and is read by the
     * click handlers.
     */
    private QuestionDetailBean data;
    private String classFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ButterKnife.bind(this);

        initBitmaps();
        // The ids must be read before get_sub_exams builds its request map from them.
        initIntentData();
        get_sub_exams();
        initAppBarLayout();
        initRecyclerItemBank();
    }


    /**
     * Decodes the four grid icons in display order. Clearing first keeps the list at exactly four
     * entries if this runs again.
     */
    private void initBitmaps() {
        bitmaps.clear();
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sort1));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sort4));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sort11));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sort12));
    }

    /**
     * An extra that was not supplied stays null and is sent as null in the request map.
     */
    private void initIntentData() {
        subject_id = getIntent().getStringExtra("subject_id");
        library_id = getIntent().getStringExtra("library_id");
        classFont = getIntent().getStringExtra("classFont");
    }

    /**
     * Recolours the title bar as the app bar moves: transparent when fully expanded, the primary
     * colour when collapsed, and the translucent primary colour in between.
     */
    private void initAppBarLayout() {
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                } else if (state == State.COLLAPSED) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.tran_primary));
                }

            }
        });
        // Posted so it runs after layout, when the CoordinatorLayout has attached the behavior.
        // canDrag returning true lets the user drag the app bar itself, not only scroll it with
        // the content.
        appBarLayout.post(new Runnable() {
            @Override
            public void run() {
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout
                        .getLayoutParams();
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
                        return true;
                    }
                });
            }
        });
    }


    /**
     * Vertical list of chapter exams. Each row shows written/total counts and a percentage bar,
     * and a tap opens the exam.
     */
    private void initRecyclerItemBank() {
        recyclerItemBank.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<QuestionDetailBean.ChapterExamInfoBean, BaseViewHolder>(R.layout.list_item_bank,
                list) {
            @Override
            protected void convert(BaseViewHolder helper, QuestionDetailBean.ChapterExamInfoBean item) {
                helper.setText(R.id.textView3, item.getExam_name());

                helper.setText(R.id.tv_count, item.getWrited_count() + "/" + item.getQst_count());

                // Whole percent, truncated: 3 of 8 written gives 37; a chapter without questions gives 0.
                int progress = item.getQst_count() == 0 ? 0 : item.getWrited_count() * 100 / item.getQst_count();
                ProgressBar progressBar = helper.getView(R.id.progressBar);
                progressBar.setProgress(progress);
                helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A can_write of 2 marks a locked chapter: the purchase dialog opens for
                        // the course's goods id and no exam starts.
                        if (item.getCan_write() == 2) {
                            showNormalDialog(data.getGoods_id() + "");
                            return;
                        }
                        // The exam screen receives the exam id as a string plus the course name.
                        // With no detail or course info loaded, the tap does nothing.
                        if (data != null && data.getCourse_info() != null) {
                            startActivity(new Intent(getContext(), QuestionActivity.class)
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("library_id", library_id)
                                    .putExtra("exam_id", item.getExam_id() + "")
                                    .putExtra("title", item.getExam_name())
                                    .putExtra("styleName", "模拟考试"));
                        }

                    }
                });
            }
        };
        recyclerItemBank.setAdapter(adapter);
    }


    /**
     * Called from the response callback, so the grid gets its adapter only once data is set. Four
     * columns put all four labels on one row.
     */
    private void initRecyclerSort() {
        recyclerSort = findViewById(R.id.recycler_sort);
        recyclerSort.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerSort.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bank_sort,
                Arrays.asList(iconNames)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Grey out the icons of sections this course does not have
                if (data != null) {
                    // A flag value of 2 swaps in a grey copy; indexes 1, 2 and 3 line up with the
                    // second, third and fourth labels.
                    if (data.getLnztflag() == 2) {
                        bitmaps.set(1, BitmapUtils.greyBitmap(bitmaps.get(1)));
                    }
                    if (data.getQzmkflag() == 2) {
                        bitmaps.set(2, BitmapUtils.greyBitmap(bitmaps.get(2)));
                    }
                    if (data.getStjflag() == 2) {
                        bitmaps.set(3, BitmapUtils.greyBitmap(bitmaps.get(3)));
                    }
                }

                // The adapter position picks the icon. For example, the third cell (position 2)
                // shows bitmaps.get(2), which qzmkflag may have greyed.
                helper.setImageBitmap(R.id.img_sort, bitmaps.get(helper.getAbsoluteAdapterPosition()));

                helper.setText(R.id.tv_sort_name, item);

                helper.getView(R.id.ll_item_sort).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A course-wide lock of 2 blocks every cell, whatever that cell's own
                        // flag.
                        if (sub_can_write == 2) {
                            showNormalDialog(data.getGoods_id() + "");
                            return;
                        }
                        // Without loaded course info there is no course name to forward, so the
                        // tap is ignored.
                        if (data == null || data.getCourse_info() == null) {
                            return;
                        }

                        // Labels are matched by their text. The matched branch picks the target
                        // screen and, for paper lists, an int type extra (1, 2 or 4). Each branch
                        // guarded by a section flag shows a toast and stops when that flag is 2.
                        if ("复习卷".equals(item)) {
                            if (data.getFxjflag() == 2) {
                                ToastText("此课程没有该环节!");
                                return;
                            }
                            startActivity(new Intent(getContext(), TestPaperListActivity.class)
                                    .putExtra("title", "复习卷")
                                    .putExtra("library_id", library_id)
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("type", 1));
                        } else if ("历年真题".equals(item)) {
                            if (data.getLnztflag() == 2) {
                                ToastText("此课程没有该环节!");
                                return;
                            }
                            startActivity(new Intent(getContext(), TestPaperListActivity.class)
                                    .putExtra("title", "历年真题")
                                    .putExtra("library_id", library_id)
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("type", 2));
                        } else if ("我的错题".equals(item)) {
                            startActivity(new Intent(getContext(), MyErrorQuestionActivity.class)
                                    .putExtra("title", "我的错题")
                                    .putExtra("library_id", library_id)
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id));
                        } else if ("我的收藏".equals(item)) {
                            startActivity(new Intent(getContext(), MySubjectCollectActivity.class)
                                    .putExtra("title", "我的收藏")
                                    .putExtra("library_id", library_id)
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id));
                        } else if ("每日一练".equals(item)) {
                            // This branch has no flag check and forwards the label itself as
                            // styleName.
                            startActivity(new Intent(getContext(), QuestionActivity.class)
                                    .putExtra("title", "每日一练")
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("library_id", library_id)
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("styleName", item));
                        } else if ("全真模考".equals(item) || "模拟试卷".equals(item)) {
                            if (data.getQzmkflag() == 2) {
                                ToastText("此课程没有该环节!");
                                return;
                            }
                            // Uses the same type code 1 as the first paper-list branch, told apart
                            // on the next screen only by its title.
                            startActivity(new Intent(getContext(), TestPaperListActivity.class)
                                    .putExtra("title", "模拟试卷")
                                    .putExtra("library_id", library_id)
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("type", 1));
                        } else if ("刷题卷".equals(item) || "考前刷题".equals(item)) {
                            if (data.getStjflag() == 2) {
                                ToastText("此课程没有该环节!");
                                return;
                            }
                            startActivity(new Intent(getContext(), TestPaperListActivity.class)
                                    .putExtra("title", "考前刷题")
                                    .putExtra("library_id", library_id)
                                    .putExtra("className", data.getCourse_info().getCourse_name())
                                    .putExtra("subject_id", subject_id)
                                    .putExtra("type", 4));
                        }
                    }
                });
            }
        });
    }

    /**
     * Builds the detail request from the stored login values and the Intent ids. On success it
     * fills the header, grid and chapter list; on an error code of 0 it closes the screen.
     */
    public void get_sub_exams() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("library_id", library_id);
        map.put("subject_id", subject_id);
        map.put("classFont", classFont);
        getHttpService().showtk_detail(map)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<QuestionDetailBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<QuestionDetailBean> model) {
                        // data must be set before initRecyclerSort, because the grid's binder and
                        // click handlers read it.
                        data = model.getData();
                        initRecyclerSort();
                        sub_can_write = data.getSub_can_write();
                        GlideUtils.displayImage(imgDetailClass, data.getCourse_info().getCourse_image());
                        tvClassName.setText(data.getCourse_info().getCourse_name());
                        tvClassType.setText(data.getCourse_info().getClassFont());
                        // The list is emptied and refilled in place, then the adapter is notified
                        // so the rows are redrawn.
                        list.clear();
                        list.addAll(data.getChapter_exam_info());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onResultError(String code, String message) {
                        super.onResultError(code, message);
                        // The code arrives as a string. A code of 0 closes the screen; any other
                        // code gets only the base handling.
                        if (Integer.parseInt(code) == 0) {
                            finish();
                        }
                    }
                });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Reduces raw vertical offsets to three states and reports only changes, so onStateChanged
     * does not fire on every scrolled pixel.
     */
    public abstract static class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starts at IDLE, so a first offset of 0 reports EXPANDED, while a first offset strictly
         * inside the range reports nothing.
         */
        private State mCurrentState = State.IDLE;

        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // The offset is 0 when fully expanded and grows negative as the bar collapses. For
            // example, with a total scroll range of 300, an offset of -120 gives IDLE and -300
            // gives COLLAPSED.
            if (i == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    /**
     * Rebuilt on each call; only the latest builder is kept.
     */
    private AlertDialog.Builder normalDialog = null;

    /**
     * Non-cancellable prompt. The positive button opens the course detail screen for goods_id and
     * then calls dismiss(); the negative button only calls dismiss().
     */
    private void showNormalDialog(String goods_id) {
        normalDialog = new AlertDialog.Builder(this).setCancelable(false);
        normalDialog.setMessage("购买该课程后即可解锁该题库");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(QuestionDetailActivity.this, ClassDetailActivity.class)
                                .putExtra("goods_id", goods_id));
                        dismiss();
                    }
                });
        normalDialog.setNegativeButton("再想想",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                    }
                });
        // 显示
        normalDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }
}
