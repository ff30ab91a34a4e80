/*
 * Drives a course keyword search screen with three areas that replace one another: the history
 * panel, the result list inside the refresh layout, and a no-result message. On start it loads
 * keywords from search_page into a wrapping chip list, then wires pull-to-refresh, load-more and
 * the key and keyboard handlers. A chip tap, the search icon and Enter all end in
 * refreshResultList, which resets page to 1 and replaces the results. Load-more raises page and
 * appends. Clearing the box switches back to the history panel.
 */
package com.privitro.taolischool.activity.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.ClassGoodBean;
import com.privitro.taolischool.bean.GoodBean;
import com.privitro.taolischool.bean.SearchKeyBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.util.SoftKeyBoardListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索页
 */

public class SearchNewAcrivity extends BaseActivity {
    @BindView(R.id.et_seacher)
    EditText etSeacher;
    @BindView(R.id.riv_search)
    RoundedImageView rivSearch;
    @BindView(R.id.recycler_search_history)
    RecyclerView recyclerSearchHistory;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    /**
     * Text placed before the keyword in the no-result message. Its length of 11 characters is
     * where span starts the highlight.
     */
    private String noticeMsg1 = "-抱歉，没有找到与/“";
    private String noticeMsg2 = "/“相关的课程";
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Current results page. refreshResultList sets it to 1 and loadResultList increments it before
     * each request, so the first load-more asks for page 2.
     */
    private int page = 1;
    private SearchClassAdapter searchClassAdapter;
    private FlexAdapter flexAdapter;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // initHistory must run before search_page, because the response callback writes into
        // flexAdapter, which initHistory creates.
        initHistory();
        search_page();
        initSearchRecycler();
        initRefresh();
        initKeyBoardListener();
    }

    /**
     * Pulling down reruns page 1 for the current text; pulling up fetches the next page.
     */
    private void initRefresh() {
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshResultList();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadResultList();
            }
        });
    }

    private void initSearchRecycler() {
        searchClassAdapter = new SearchClassAdapter();
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(searchClassAdapter);
    }

    private void initHistory() {
        // Lays chips left to right and wraps to a new row when a row runs out of width, with items
        // aligned to the start.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        flexAdapter = new FlexAdapter();
        recyclerSearchHistory.setLayoutManager(layoutManager);
        recyclerSearchHistory.setAdapter(flexAdapter);
    }

    /**
     * Fetches keywords for the history panel using the stored student id and token. The returned
     * list replaces the chip adapter's contents.
     */
    public void search_page() {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        getHttpService().search_page(params).compose(this.apply()).subscribe(new BaseSubscriber<BasicModel<SearchKeyBean>>() {
            @Override
            protected void onDoNext(BasicModel<SearchKeyBean> model) {
                List<String> list = model.getData().getSearch_keywords();
                flexAdapter.setNewData(list);
            }
        });
    }

    class FlexAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FlexAdapter() {
            super(R.layout.item_history_search);
        }

        @Override
        protected void convert(BaseViewHolder helper, final String item) {
            // Each chip shows one keyword, and a tap on it runs a fresh search for that keyword.
            helper.setText(R.id.tv_history, item);
            helper.getView(R.id.tv_history).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the text fires afterTextChanged, but the text is non-empty so the
                    // areas stay as they are. refreshResultList then reads this text back from the
                    // box.
                    etSeacher.setText(item);
                    refreshResultList();
                }
            });
        }
    }

    /**
     * Loads page 1 for the current box text and decides which area shows. An empty goods_info list
     * goes to span for the no-result message. Otherwise the goods replace the adapter data and the
     * other two areas hide.
     */
    public void refreshResultList() {
        page = 1;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("keywords", etSeacher.getText().toString());
        getHttpService().goodslist(params).compose(this.apply()).subscribe(new BaseSubscriber<BasicModel<ClassGoodBean>>() {
            @Override
            protected void onDoNext(BasicModel<ClassGoodBean> model) {
                refresh.finishRefresh();
                // Moves the cursor to the end of the text, so after a chip fills the box the caret
                // sits after the keyword.
                etSeacher.setSelection(etSeacher.getText().toString().length());
                if (model.getData().getGoods_info().size() <= 0) {
                    span(etSeacher.getText().toString());
                } else {
                    llHistory.setVisibility(View.GONE);
                    tvNoResult.setVisibility(View.GONE);
                    refresh.setVisibility(View.VISIBLE);
                    searchClassAdapter.setNewData(model.getData().getGoods_info());
                }
            }
        });
    }

    /**
     * Requests the next page for the same box text and appends its goods after the existing rows.
     * It changes no visibility, so it depends on refreshResultList having already shown the list.
     */
    public void loadResultList() {
        page = page + 1;
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("keywords", etSeacher.getText().toString());
        getHttpService().goodslist(params).compose(this.apply()).subscribe(new BaseSubscriber<BasicModel<ClassGoodBean>>() {
            @Override
            protected void onDoNext(BasicModel<ClassGoodBean> model) {
                // Ends the load-more indicator before the new rows are added.
                refresh.finishLoadMore();
                searchClassAdapter.addData(model.getData().getGoods_info());
            }
        });
    }

    /**
     * Builds noticeMsg1 + keyword + noticeMsg2 and colours only the keyword with colorPrimary.
     * With noticeMsg1 at 11 characters and the keyword "java" (4), the span covers indices 11 to
     * 15. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the colour.
     */
    public void span(String keywords) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder(noticeMsg1 + keywords + noticeMsg2);
        ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary));
        spannableString.setSpan(span, noticeMsg1.length(), noticeMsg1.length() + keywords.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNoResult.setText(spannableString);
        tvNoResult.setVisibility(View.VISIBLE);
        llHistory.setVisibility(View.GONE);
        refresh.setVisibility(View.GONE);
    }

    /**
     * Binds one course row per GoodBean. Tapping a row opens its detail screen.
     */
    class SearchClassAdapter extends BaseQuickAdapter<GoodBean, BaseViewHolder> {

        public SearchClassAdapter() {
            super(R.layout.item_search);
        }

        @Override
        protected void convert(BaseViewHolder helper, final GoodBean item) {
            GlideUtils.displayImage(helper.getView(R.id.riv_cover), item.getImages());
            helper.setText(R.id.tv_title, item.getGoods_name());
            // Status 1 shows the start label and the last directory name, and hides the price and
            // buyer count. Any other status shows the buy label, discounted price and buyer count
            // instead. Both branches set every visibility because recycled rows keep the previous
            // item's state.
            if (item.getStatus() == 1) {
                helper.setText(R.id.tv_buy, "开始学习");
                helper.setText(R.id.tv_last_time, "上次学到:" + item.getDirectory_name());
                helper.setVisible(R.id.tv_last_time, true);
                helper.setVisible(R.id.tv_price, false);
                helper.setVisible(R.id.tv_buy_count, false);
            } else {
                helper.setText(R.id.tv_buy, "立即购买");
                helper.setText(R.id.tv_price, item.getSpeak_precise_discount_price());
                helper.setText(R.id.tv_buy_count, item.getCount() + "人已买");
                helper.setVisible(R.id.tv_last_time, false);
                helper.setVisible(R.id.tv_price, true);
                helper.setVisible(R.id.tv_buy_count, true);
            }
            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes goods_id to the detail screen as a string extra, for example 42
                    // becomes "42".
                    startActivity(new Intent(getContext(), ClassDetailActivity.class).putExtra("goods_id", item.getGoods_id() + ""));
                }
            });
        }
    }

    /**
     * The emptiness check trims whitespace, so a box holding only spaces shows the prompt toast. A
     * non-empty search still sends the text as typed, untrimmed.
     */
    @OnClick({R.id.riv_search})
    public void onViewClicked() {
        hideSoftKeyboard(this);
        if (TextUtils.isEmpty(etSeacher.getText().toString().trim())) {
            ToastText("请输入要搜索的内容！");
        } else {
            refreshResultList();
        }
    }


    /**
     * Does nothing when no view has focus. Otherwise it hides the keyboard for the focused view's
     * window and clears the search box focus.
     */
    public void hideSoftKeyboard(Activity activity) {
        //隐藏软键盘
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            etSeacher.clearFocus();
        }

    }

    private void initKeyBoardListener() {
        etSeacher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box becomes empty it returns to the history panel. Non-empty edits
                // leave the current area alone.
                if (TextUtils.isEmpty(s.toString())) {
                    llHistory.setVisibility(View.VISIBLE);
                    refresh.setVisibility(View.GONE);
                    tvNoResult.setVisibility(View.GONE);
                }
            }
        });

        etSeacher.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts on ACTION_UP only, so one Enter press searches once rather than on both
                // the down and up events. Returning false lets the EditText process the key too.
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_UP)) {
                    hideSoftKeyboard(SearchNewAcrivity.this);
                    if (TextUtils.isEmpty(etSeacher.getText().toString().trim())) {
                        ToastText("请输入要搜索的内容！");
                    } else {
                        refreshResultList();
                    }
                }
                return false;
            }
        });
        // When the keyboard closes, the search box loses focus. Nothing happens when the keyboard
        // opens.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                etSeacher.clearFocus();
            }
        });
    }
}
