/*
 * Lists question-bank subjects, each with a horizontal row of class-type tiles, plus a banner,
 * fetched page by page from showtk_kmlistNew. refreshData sets page to 1 and replaces the list,
 * and loadData increments page and appends to it. The pull and load-more gestures of
 * SmartRefreshLayout, the search button, the Enter key and clearing the search box all call into
 * these two methods. Both read the search box on every request, so its current text is the filter.
 * Tapping the banner opens WebActivity with the ad link, and tapping a tile opens
 * QuestionDetailActivity with that tile's ids.
 */
package com.privitro.taolischool.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.detail.QuestionDetailActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.QuestionBankBean;
import com.privitro.taolischool.common.base.BaseFragment;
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
import java.util.Map;

public class QuestionBankFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recycler;
    private QuestionHomeAdapter adapter;
    private EditText etSeacher;
    private RoundedImageView rivSearch;
    private RoundedImageView rivBanner;
    private SmartRefreshLayout refresh;
    /**
     * The banner's target URL, overwritten by every successful refresh or load-more. While it is
     * null or empty, tapping the banner does nothing.
     */
    private String links;
    /**
     * The last page requested, counting from 1. refreshData resets it to 1, loadData increments it
     * before sending, and a failed load-more steps it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fargment_question_bank;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because every later step uses the fields it assigns.
        // initRecycler must come before refreshData because the response callback writes into
        // adapter.
        initView();
        initRecycler();
        refreshData();
        initRefresh();
        initKeyBoardListener();
    }

    private void initRefresh() {
        // Pulling down reloads from page 1, and scrolling past the end fetches the next page.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * finishRefresh is called on success, on a server-reported error and on a transport error, so
     * the refresh spinner stops in every outcome.
     */
    private void refreshData() {
        page = 1;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        // When the search box is empty, keywords is sent as an empty string.
        map.put("keywords", etSeacher.getText().toString());
        map.put("page", page + "");
        getHttpService().showtk_kmlistNew(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<QuestionBankBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<QuestionBankBean> basicModel) {
                        refresh.finishRefresh();

                        QuestionBankBean data = basicModel.getData();
                        links = data.getAd_info().getLinks();
                        GlideUtils.displayImage(rivBanner, data.getAd_info().getImages());
                        // setNewData replaces the whole list; an empty subject list shows the
                        // empty view set up in initRecycler.
                        adapter.setNewData(data.getSubject_info());

                    }

                    @Override
                    protected void onResultError(String code, String msg) {
                        super.onResultError(code, msg);
                        refresh.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refresh.finishRefresh();
                    }
                });
    }

    /**
     * With page at 1 this requests page 2 and appends its subjects through addData.
     */
    private void loadData() {
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("keywords", etSeacher.getText().toString());
        map.put("page", page + "");
        getHttpService().showtk_kmlistNew(map).compose(apply())
                .subscribe(new BaseSubscriber<BasicModel<QuestionBankBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<QuestionBankBean> basicModel) {
                        refresh.finishLoadMore();
                        QuestionBankBean data = basicModel.getData();
                        // The banner is also replaced by whatever ad_info the newer page carries.
                        links = data.getAd_info().getLinks();
                        GlideUtils.displayImage(rivBanner, data.getAd_info().getImages());
                        adapter.addData(data.getSubject_info());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is asked for again by the next load-more.
                        super.onError(e);
                        // For example, a failed request for page 3 sets page back to 2.
                        page--;
                        refresh.finishLoadMore();
                    }
                });
    }

    private void initView() {

        recycler = findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
        etSeacher = findViewById(R.id.et_seacher);
        rivSearch = findViewById(R.id.riv_search);
        rivBanner = findViewById(R.id.riv_banner);
        rivSearch.setOnClickListener(this);
        rivBanner.setOnClickListener(this);
    }

    private void initRecycler() {

        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new QuestionHomeAdapter();
        // Inflated without a parent and given an icon and the 暂无数据 text; the adapter shows it
        // whenever the list is empty.
        View emptyLayout = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView imageView = emptyLayout.findViewById(R.id.imageView2);
        TextView textView = emptyLayout.findViewById(R.id.tv_null_text);
        imageView.setImageResource(R.mipmap.icon_empty_download);
        textView.setText("暂无数据");
        adapter.setEmptyView(emptyLayout);

        recycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.riv_banner:
                // The banner only opens WebActivity once a response has supplied a link.
                if (!TextUtils.isEmpty(links)) {
                    startActivity(new Intent(getContext(), WebActivity.class)
                            .putExtra("webUrl", links));
                }

                break;
            case R.id.riv_search:
                // The keyboard is hidden before validation. An empty box shows a toast and returns
                // without sending a request.
                hideSoftKeyboard(getActivity());
                if (TextUtils.isEmpty(etSeacher.getText().toString())) {
                    ToastText("请输入要搜索的内容！");
                    return;
                }


                refreshData();
                break;

        }


    }

    /**
     * An inner class, so it can use the fragment's getContext and startActivity. Each bind builds
     * a fresh horizontal layout manager and ClassTypeAdapter for that row's nested list.
     */
    class QuestionHomeAdapter extends BaseQuickAdapter<QuestionBankBean.SubjectInfoBean, BaseViewHolder> {

        public QuestionHomeAdapter() {
            super(R.layout.item_question_home);
        }

        @Override
        protected void convert(BaseViewHolder helper, QuestionBankBean.SubjectInfoBean item) {
            helper.setText(R.id.tv_name, item.getLibrary_name());
            RecyclerView recyclerClassType = helper.getView(R.id.recycler_class_type);
            // Turning off vertical scrolling means the nested horizontal list never takes vertical
            // drags, which leaves them to the outer list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            recyclerClassType.setLayoutManager(layoutManager);
            // This local variable shadows the fragment's adapter field and holds only this row's
            // class types.
            ClassTypeAdapter adapter = new ClassTypeAdapter();
            adapter.setNewData(item.getKuarr());
            recyclerClassType.setAdapter(adapter);

        }

        /**
         * Binds one tile per class type, showing its image and classFont text.
         */
        class ClassTypeAdapter extends BaseQuickAdapter<QuestionBankBean.SubjectInfoBean.KuarrBean, BaseViewHolder> {
            public ClassTypeAdapter() {
                super(R.layout.item_question_class_type);
            }

            @Override
            protected void convert(BaseViewHolder helper, QuestionBankBean.SubjectInfoBean.KuarrBean item) {
                GlideUtils.displayImage(helper.getView(R.id.riv_img), item.getClassImage());
                helper.setText(R.id.tv_name, item.getClassFont());
                helper.getView(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Each id and classFont is turned into a String with + "", so a null
                        // classFont would arrive as the text "null".
                        startActivity(new Intent(getContext(), QuestionDetailActivity.class)
                                .putExtra("library_id", item.getLibrary_id() + "")
                                .putExtra("subject_id", item.getSubject_id() + "")
                                .putExtra("classFont", item.getClassFont() + ""));


                    }
                });

            }
        }
    }


    /**
     * 隐藏软键盘
     */
    public void hideSoftKeyboard(Activity activity) {
        // Uses the focused view's window token. If nothing has focus, the method does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            // 表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Clearing focus after hiding leaves no cursor in the search box.
            etSeacher.clearFocus();
        }
    }


    private void initKeyBoardListener() {
        // Only afterTextChanged acts. When the text becomes empty, for example after deleting the
        // last character, the list reloads from page 1 with empty keywords.
        etSeacher.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    refreshData();
                }
            }
        });
        etSeacher.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP counts, so each Enter press searches once, on release.
                // Returning false leaves the key event to other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    hideSoftKeyboard(getActivity());
                    if (TextUtils.isEmpty(etSeacher.getText().toString())) {
                        ToastText("请输入要搜索的内容！");
                        // On empty input it returns false here too, so the Enter event is never
                        // consumed.
                        return false;
                    }

                    refreshData();


                }
                return false;
            }
        });

        // Whenever the soft keyboard closes, including by the back key, the search box loses
        // focus.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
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
