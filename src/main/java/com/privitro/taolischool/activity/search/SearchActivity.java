/*
 * Searches courses by keyword and shows the results as a paged, pull-to-refresh list, with keyword
 * suggestions laid out as chips. A search starts from the Enter key or a chip tap; either one sets
 * the shared fields search and page, and goodList then requests that page of goods. A page-1
 * response replaces classList; later pages are appended. bgaList holds only the latest page and
 * decides whether loading more is allowed. search_page loads the suggestions once at start.
 * llHistory and tvNoResult are switched between the suggestion, no-result and result states.
 */
package com.privitro.taolischool.activity.search;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.privitro.taolischool.R;
import com.privitro.taolischool.adapter.ClassTestAdapter;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.ClassGoodBean;
import com.privitro.taolischool.bean.GoodBean;
import com.privitro.taolischool.bean.SearchKeyBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    @BindView(R.id.recycler_search)
    RecyclerView recyclerSearch;
    @BindView(R.id.recycler_search_history)
    RecyclerView recyclerSearchHistory;
    /**
     * Looked up with findViewById in onCreate rather than bound, so the generated binding does not
     * touch it.
     */
    private BGARefreshLayout bga_refresh;
    /**
     * span highlights the text between these two strings, so their lengths set the span's bounds.
     */
    private String noticeMsg1 = "-抱歉，没有找到与/“";
    private String noticeMsg2 = "/“相关的课程";
    private ClassTestAdapter classTestAdapter;
    /**
     * classList is the adapter's backing list and holds every loaded page. bgaList holds only the
     * last response.
     */
    private List<GoodBean> classList = new ArrayList<>();
    private List<GoodBean> bgaList = new ArrayList<>();
    /**
     * The keyword sent to the server, set only by Enter or a chip tap; typing alone does not
     * change it.
     */
    private String search = "";
    /**
     * 1-based page number; 1 means the list is replaced rather than extended.
     */
    private int page = 1;
    private FlexAdapter flexAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);
        ButterKnife.bind(this);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //修改回车键功能   
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    //先隐藏键盘   
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The field search is stored before the empty check, and goodList reads it for
                    // the keywords parameter. An empty box sends no request. A new search starts
                    // at page 1.
                    search = getTextStr(R.id.et_search);
                    page = 1;
                    if (!TextUtils.isEmpty(getTextStr(R.id.et_search))) {
                        goodList();
                    }
                }
                // Returning false lets the EditText handle the Enter key as well.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box is cleared, for example by tv_cancel's setText(""), the suggestion
                // panel is shown again.
                if (TextUtils.isEmpty(s.toString())) {
                    llHistory.setVisibility(View.VISIBLE);

                }
            }
        });
        bga_refresh = findViewById(R.id.bga_refresh);
        //设置代理
        bga_refresh.setDelegate(this);
        //刷新样式
        bga_refresh.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        //首次刷新
        bga_refresh.beginRefreshing();
        classTestAdapter = new ClassTestAdapter(this, classList);
        recyclerSearch.setLayoutManager(new LinearLayoutManager(this));
        recyclerSearch.setAdapter(classTestAdapter);
        search_page();
        // ROW with WRAP lays the chips left to right and wraps them onto new lines, aligned to the
        // start.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this,
                FlexDirection.ROW, FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        flexAdapter = new FlexAdapter();
        recyclerSearchHistory.setLayoutManager(flexboxLayoutManager);
        recyclerSearchHistory.setAdapter(flexAdapter);
    }

    /**
     * Requests the current page for the field search. On page 1, a non-empty result hides the
     * suggestion and no-result views, and an empty one shows the no-result message. It ends the
     * refresh indicator on page 1 and the load-more indicator on later pages.
     */
    public void goodList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("keywords", search);

        getHttpService().goodslist(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ClassGoodBean>>() {
            @Override
            protected void onDoNext(BasicModel<ClassGoodBean> model) {
                // Example: page 1 with 10 items leaves classList at 10; page 2 with 4 items grows
                // it to 14 and leaves bgaList at 4.
                if (page == 1) classList.clear();
                bgaList.clear();
                bgaList.addAll(model.getData().getGoods_info());
                classList.addAll(bgaList);
                classTestAdapter.notifyDataSetChanged();
                if (page == 1) {
                    if (classList.size() == 0) {
                        // The no-result message quotes the box text here; on the Enter path it
                        // equals search.
                        span(getTextStr(R.id.et_search));
                    } else {
                        llHistory.setVisibility(View.GONE);
                        tvNoResult.setVisibility(View.GONE);
                    }
                    bga_refresh.endRefreshing();
                } else {
                    bga_refresh.endLoadingMore();
                }

            }
        });
    }

    /**
     * Same as goodList() but sends the given keyword and quotes it in the no-result message. The
     * chip tap calls this after already copying the keyword into search.
     */
    public void goodList(String search) {
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(page));
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("keywords", search);

        getHttpService().goodslist(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<ClassGoodBean>>() {
            @Override
            protected void onDoNext(BasicModel<ClassGoodBean> model) {
                if (page == 1) classList.clear();
                bgaList.clear();
                bgaList.addAll(model.getData().getGoods_info());
                classList.addAll(bgaList);
                classTestAdapter.notifyDataSetChanged();
                if (page == 1) {
                    if (classList.size() == 0) {
                        span(search);
                    } else {
                        llHistory.setVisibility(View.GONE);
                        tvNoResult.setVisibility(View.GONE);
                    }
                    bga_refresh.endRefreshing();
                } else {
                    bga_refresh.endLoadingMore();
                }
            }
        });
    }

    /**
     * Fetches the suggested keywords. setNewData replaces the chip list with the response's
     * search_keywords.
     */
    public void search_page() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());

        getHttpService().search_page(map).compose(apply()).subscribe(new BaseSubscriber<BasicModel<SearchKeyBean>>() {
            @Override
            protected void onDoNext(BasicModel<SearchKeyBean> model) {
                List<String> keywordsList = model.getData().getSearch_keywords();
                flexAdapter.setNewData(keywordsList);

            }
        });
    }

    /**
     * Builds the message noticeMsg1 + word + noticeMsg2 and colors only the word. If noticeMsg1
     * has n characters and the word is "math", the span covers n to n+4. It then shows the message
     * and hides the suggestions.
     */
    public void span(String noticeSearch) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(noticeMsg1 + noticeSearch + noticeMsg2);
        ForegroundColorSpan colorSpan =
                new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
        stringBuilder.setSpan(colorSpan, noticeMsg1.length(), noticeMsg1.length() +
                noticeSearch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoResult.setText(stringBuilder);
        tvNoResult.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_back, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_cancel:
                // Clearing the box also triggers afterTextChanged, which shows llHistory; the
                // result list itself is not cleared.
                etSearch.setText("");
                llHistory.setVisibility(View.VISIBLE);
                tvNoResult.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Refresh restarts at page 1. The box text only decides whether to send a request; the
        // keyword sent is the field search.
        page = 1;
        if (!TextUtils.isEmpty(getTextStr(R.id.et_search))) {
            goodList();
        } else {
            bga_refresh.endRefreshing();
        }
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // bgaList smaller than 10 is read as the last page. Example: a last page of 7 items shows
        // the toast and returns false. A full page of 10 allows page 2; if that returns 0 items,
        // bgaList becomes empty and the next attempt stops.
        if (bgaList.size() < 10) {
            ToastText("已经到底了哦");
            return false;
        }
        if (!TextUtils.isEmpty(getTextStr(R.id.et_search))) {
            page++;
            goodList();
            // Returning true keeps the load-more indicator until goodList's response calls
            // endLoadingMore.
            return true;
        }
        // An empty box sends no request, so no spinner is shown.
        return false;
    }

    /**
     * An inner class, so the chip listeners can reach etSearch, search and page of the activity.
     */
    class FlexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FlexAdapter() {
            super(R.layout.item_history_search);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_history, item);
            helper.getView(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The keyword becomes the field search from page 1, so later refreshes and
                    // load-more requests ask for it.
                    etSearch.setText(item);
                    search = item;
                    page = 1;
                    goodList(item);
                }
            });
        }
    }

}
