/*
 * Shows a course catalogue as nested expandable lists and routes taps on its rows to video
 * playback, live-room entry, replay pages or live bookings. onViewCreated reads the goods id,
 * course list, selected course index and the live argument from the fragment arguments, then
 * requests the selected course's tree from the HTTP service. An empty live argument selects the
 * recorded-video tree; any other value selects the live-session tree. Each non-empty reply
 * installs freshly built nested BaseQuickAdapters, whose expand state is kept in the beans'
 * isIcShow flags so it survives rebinds. EventBus events switch the course, which reloads the
 * tree, or toggle download-selection mode.
 */
package com.privitro.taolischool.fragment.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller;
import com.easefun.polyv.livecommon.module.config.PLVLiveScene;
import com.easefun.polyv.livecommon.module.modules.player.floating.PLVFloatingPlayerManager;
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.web.PolyvWebViewActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.DirectTreeBean;
import com.privitro.taolischool.bean.GoodInfoNewBean;
import com.privitro.taolischool.bean.LiveTreeBean;
import com.privitro.taolischool.common.base.BaseLazyLoadFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.dialog.ChooseClassSubjectNewDialog;
import com.privitro.taolischool.event.ChooseClassEvent;
import com.privitro.taolischool.event.DirectoryInfoBeanEvent;
import com.privitro.taolischool.event.DirectoryInfoBeanNewEvent;
import com.privitro.taolischool.util.PreferencesUtils;
import com.lxj.xpopup.XPopup;
import com.pelrinex.livescenes.config.PLVLiveChannelType;
import com.pelrinex.livescenes.feature.login.IPLVSceneLoginManager;
import com.pelrinex.livescenes.feature.login.PLVLiveLoginResult;
import com.pelrinex.livescenes.feature.login.PLVSceneLoginManager;
import com.pelrinex.thirdpart.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as click listener only for the change-subject button; every list row installs its own
 * anonymous listeners instead.
 */
public class CatalogFragment extends BaseLazyLoadFragment implements View.OnClickListener {

    /**
     * Top-level list whose adapter is replaced on each successful tree load, by treeAdapter in
     * recorded mode or liveTreeAdapter in live mode.
     */
    private RecyclerView recyclerCatalog;

    /**
     * First-level adapter of the recorded tree, rebuilt by every chooseSubject call; selection
     * taps in nested rows call notifyItemChanged on it so the whole group row, nested lists
     * included, is rebound.
     */
    private BaseQuickAdapter<DirectTreeBean, BaseViewHolder> treeAdapter;
    /**
     * Overwritten on every bind of a group row with that group's children, so it holds the
     * children of whichever group was bound last; initIntentData empties it.
     */
    private List<DirectTreeBean.ChildrenBean> childInfoBeans = new ArrayList<>();
    /**
     * Each group bind creates a new child adapter and stores it here, so this refers only to the
     * one made by the latest bind.
     */
    private BaseQuickAdapter<DirectTreeBean.ChildrenBean, BaseViewHolder> childAdapter;

    /**
     * Live-mode counterpart of treeAdapter, rebuilt by every chooseLive call.
     */
    private BaseQuickAdapter<LiveTreeBean, BaseViewHolder> liveTreeAdapter;
    /**
     * Like childInfoBeans, overwritten with the children of the live group bound last.
     */
    private List<LiveTreeBean.ChildrenBean> live_childInfoBeans = new ArrayList<>();
    /**
     * Adapter created by the latest live group bind; every group row receives its own instance.
     */
    private BaseQuickAdapter<LiveTreeBean.ChildrenBean, BaseViewHolder> liveChildAdapter;

    /**
     * Argument key under which the parcelable list of course entries is read.
     */
    public static final String ARG_Bean = "directory";
    private TextView tv_class_subject,tv_change_subject;
    /**
     * Both come from the fragment arguments; goods_id is sent with every request, and whether live
     * is empty decides between the recorded and the live tree on every load.
     */
    private String goods_id,live;
    /**
     * Replaced by the argument list in initIntentData, so it can be null if that argument is
     * absent; it also feeds the course-change dialog and the playback course id.
     */
    private List<GoodInfoNewBean.CourseChgInfoBean> directoryInfoBeans = new ArrayList<>();
    /**
     * coursePosition indexes directoryInfoBeans for the selected course and defaults to -1 when
     * the argument is missing; childPosition is read with the same default.
     */
    private int coursePosition,childPosition;

    /**
     * Download-selection mode, set by ChooseClassEvent; when true the recorded rows show the
     * selection image and hide the play or lock icon.
     */
    public boolean isCanDown ;

    /**
     * The host has to register this before any selection image is tapped, because those tap
     * handlers call it directly.
     */
    public void setOnItemDownClick(OnItemDownClick onItemDownClick) {
        this.onItemDownClick = onItemDownClick;
    }

    private OnItemDownClick onItemDownClick;

    /**
     * Receives the child bean whose selection image was tapped; it is called before the bean's
     * is_down flag is toggled, so the receiver sees the state from before the tap.
     */
    public interface OnItemDownClick {
        void addDown( DirectTreeBean.ChildrenBean list);
    }


    /**
     * Points at the instance whose view was created last; each new instance overwrites it, and it
     * is cleared when that instance is destroyed.
     */
    public static CatalogFragment fragment;

    /**
     * Created in onViewCreated and used by loginLive for every live-room entry.
     */
    private IPLVSceneLoginManager loginManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_catalog;
    }

    /**
     * Nothing happens here; all loading is started from onViewCreated.
     */
    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onDestroy() {
        // Clears the static only when it still points here, so destroying an older instance does
        // not wipe a newer one.
        if (fragment == this) fragment = null;
        super.onDestroy();
    }

    /**
     * The order matters: views must exist before initData writes the course name, and the
     * arguments must be read before initData uses coursePosition and the course list.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragment = this;
        // Finds the views and wires the change-subject button.
        initView();
        // 初始化数据
        initIntentData();
        // The login manager must exist before a live row can be tapped.
        initPLVSceneLoginManager();
        initChooseClassSubjectDialog();
        initData();
    }

    /**
     * Loads the tree for the course at coursePosition only if the list exists, the index is inside
     * it and the entry is non-null; for example coursePosition -1 leaves the list empty and the
     * name unset.
     */
    private void initData() {
        if (directoryInfoBeans != null && coursePosition >= 0 && coursePosition < directoryInfoBeans.size()
                && directoryInfoBeans.get(coursePosition) != null) {
            tv_class_subject.setText(directoryInfoBeans.get(coursePosition).getCourseName());
            // 是否是直播数据
            if (TextUtils.isEmpty(live)) {
                // Course id and class type are turned into strings by concatenation with an empty
                // string, as the request map holds only strings.
                initTree(directoryInfoBeans.get(coursePosition).getCourseId() + "",directoryInfoBeans.get(coursePosition).getClassType()+"");
            } else {
                initLiveTree(directoryInfoBeans.get(coursePosition).getCourseId() + "",directoryInfoBeans.get(coursePosition).getClassType()+"");
            }
        }

    }

    /**
     * The layout manager is set before any adapter is attached, because RecyclerView lays nothing
     * out without one.
     */
    private void initView() {
        tv_class_subject = findViewById(R.id.tv_class_subject);
        tv_change_subject = findViewById(R.id.tv_change_subject);
        recyclerCatalog = findViewById(R.id.recycler_catalog);
        recyclerCatalog.setLayoutManager(new LinearLayoutManager(getContext()));
        tv_change_subject.setOnClickListener(this);
    }

    /**
     * Does nothing; the course dialog is built afresh on each tap in onClick.
     */
    private void initChooseClassSubjectDialog() {

    }

    /**
     * Requires arguments to be set; the two positions fall back to -1 when absent, and a missing
     * course list leaves directoryInfoBeans null.
     */
    private void initIntentData() {
        childInfoBeans.clear();
        goods_id = getArguments().getString("goods_id");
        live = getArguments().getString("live");
        coursePosition = getArguments().getInt("coursePosition",-1);
        childPosition = getArguments().getInt("childPosition", -1);
        directoryInfoBeans = getArguments().getParcelableArrayList(ARG_Bean);
    }

    private void initPLVSceneLoginManager() {
        // 创建聚力直播管理类
        loginManager = new PLVSceneLoginManager();
    }

    /**
     * Posts student id, token, goods id, course id and class type to the recorded-directory
     * endpoint. Only a non-null, non-empty list reaches chooseSubject, so an empty reply keeps the
     * tree of the previous course on screen.
     */
    private void initTree(String course_id,String class_type) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("goods_id", goods_id);
        params.put("course_id", course_id);
        params.put("class_type", class_type);
        getHttpService().getDirectByCourse(params).compose(apply()).safeSubscribe(new BaseSubscriber<BasicModel<List<DirectTreeBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<DirectTreeBean>> model) {
                List<DirectTreeBean> treeBeanList = model.getData();
                // An empty or null data list is ignored rather than shown as an empty tree.
                if (treeBeanList != null && treeBeanList.size() > 0)
                    chooseSubject(treeBeanList);
            }
        });
    }

    /**
     * Same request as initTree, sent to the live-directory endpoint; only a non-empty reply
     * reaches chooseLive, so otherwise the previous live tree stays visible.
     */
    private void initLiveTree(String course_id,String class_type) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("goods_id", goods_id);
        params.put("course_id", course_id);
        params.put("class_type", class_type);
        getHttpService().getDirectByCourseLive(params).compose(apply()).safeSubscribe(new BaseSubscriber<BasicModel<List<LiveTreeBean>>>() {
            @Override
            protected void onDoNext(BasicModel<List<LiveTreeBean>> model) {
                List<LiveTreeBean> treeLiveBeanList = model.getData();
                // An empty or null data list leaves the current adapter in place.
                if (treeLiveBeanList != null && treeLiveBeanList.size() > 0)
                    chooseLive(treeLiveBeanList);
            }
        });
    }

    /**
     * Builds the recorded tree with three levels: group rows, child rows and grandchild rows.
     * Every group bind creates a new child adapter, and every child bind that has sub-items
     * creates a new grandchild adapter, so rebinding a group through treeAdapter redraws all of
     * its nested rows from the beans' flags.
     */
    public void chooseSubject(List<DirectTreeBean> treeBeans) {
        // 初始化一级列表
        treeAdapter = new BaseQuickAdapter<DirectTreeBean, BaseViewHolder>(R.layout.list_catalog, treeBeans) {
            @Override
            protected void convert(BaseViewHolder baseHolder, DirectTreeBean treeBean) {
                baseHolder.setText(R.id.tv_catalog, treeBean.getDirectory_name());
                RecyclerView recycler_catalog_item = baseHolder.getView(R.id.recycler_catalog_item);
                recycler_catalog_item.setLayoutManager(new LinearLayoutManager(getActivity()));
                // Nested scrolling is off so the inner list scrolls with the outer one instead of
                // on its own.
                recycler_catalog_item.setNestedScrollingEnabled(false);
                // 将二级列表值赋给集合
                childInfoBeans = treeBean.getChildren();
                // 初始化二级标题列表
                childAdapter = new BaseQuickAdapter<DirectTreeBean.ChildrenBean, BaseViewHolder>(R.layout.list_child_catalog, childInfoBeans) {
                    @Override
                    protected void convert(BaseViewHolder childOneHolder, DirectTreeBean.ChildrenBean childInfoBean) {
                        // Selection mode swaps the two icons: exactly one of the selection image
                        // and the play or lock icon is visible.
                        if (isCanDown) {
                            childOneHolder.getView(R.id.img_choose_down).setVisibility(View.VISIBLE);
                            childOneHolder.getView(R.id.img_video_type).setVisibility(View.GONE);
                        } else {
                            childOneHolder.getView(R.id.img_choose_down).setVisibility(View.GONE);
                            childOneHolder.getView(R.id.img_video_type).setVisibility(View.VISIBLE);
                        }
                        childOneHolder.setText(R.id.tv_directory_name, childInfoBean.getDirectory_name());
                        // A tap hands the bean to the host callback, flips its is_down flag and
                        // rebinds the enclosing group row, which recreates this child adapter. For
                        // example is_down false becomes true, and after the rebind the image shows
                        // ic_click_true.
                        childOneHolder.getView(R.id.img_choose_down).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onItemDownClick.addDown(childInfoBean);
                                childInfoBean.setIs_down(!childInfoBean.isIs_down());
                                // The adapter position comes from the group holder, not the child
                                // holder, because the group row is the one rebound.
                                treeAdapter.notifyItemChanged(baseHolder.getAdapterPosition());
                            }
                        });
                        // is_view 1 shows the play icon; any other value shows the lock icon, and
                        // the same value gates playback on tap.
                        if (childInfoBean.getIs_view() == 1) {
                            childOneHolder.setImageResource(R.id.img_video_type, R.mipmap.kaishi);
                        } else {
                            childOneHolder.setImageResource(R.id.img_video_type, R.mipmap.ic_login_psd);
                        }
                        // isAdd takes precedence over is_down: a downloaded item always shows the
                        // checked image plus the downloaded label, while a merely selected item
                        // shows the checked image with the label hidden.
                        if (childInfoBean.isAdd()) {
                            childOneHolder.setImageResource(R.id.img_choose_down, R.mipmap.ic_click_true);
                            childOneHolder.setText(R.id.tv_item_style, "已下载");
                        } else if (childInfoBean.isIs_down()) {
                            childOneHolder.setImageResource(R.id.img_choose_down, R.mipmap.ic_click_true);
                            childOneHolder.getView(R.id.tv_item_style).setVisibility(View.GONE);
                        } else {
                            // Neither downloaded nor selected: unchecked image and no label.
                            childOneHolder.setImageResource(R.id.img_choose_down, R.mipmap.ic_point_false);
                            childOneHolder.getView(R.id.tv_item_style).setVisibility(View.GONE);
                        }
                        childOneHolder.getView(R.id.ll_catalog).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Downloaded items (isAdd) ignore the tap. Playback requires the
                                // host to be ClassDetailActivity. The course id is the one at
                                // coursePosition, which follows a course picked later through an
                                // event.
                                if (childInfoBean.getIs_view() == 1) {
                                    if (!childInfoBean.isAdd()) {
                                        ((ClassDetailActivity) getActivity()).goVidePlayActivity(childInfoBean.getDirectory_id() + "", childInfoBean.getVideo_url(), directoryInfoBeans.get(coursePosition).getCourseId() + "", childInfoBean.getType() + "");
                                    }
                                } else {
                                    // Shown for any is_view other than 1.
                                    ToastText("请先报名");
                                }

                            }
                        });

                                // A child row can itself hold sub-items, so it binds its own title
                                // and nested list as well.
                                childOneHolder.setText(R.id.tv_catalog, childInfoBean.getDirectory_name());
                                RecyclerView recycler_catalog_item = childOneHolder.getView(R.id.recycler_catalog_item);
                                recycler_catalog_item.setLayoutManager(new LinearLayoutManager(getContext()));
                                recycler_catalog_item.setNestedScrollingEnabled(false);
                                LinearLayout ll_show = childOneHolder.getView(R.id.ll_show);
                                LinearLayout ll_catalog = childOneHolder.getView(R.id.ll_catalog);
                                // First sets the arrow and list visibility from isIcShow.
                                if (childInfoBean.isIcShow()) {
                                    childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                                    recycler_catalog_item.setVisibility(View.VISIBLE);
                                } else {
                                    childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                                    recycler_catalog_item.setVisibility(View.GONE);
                                }
                                // 区分是否有下级列表：有则显示 ll_show，无则显示 ll_catalog
                                if (childInfoBean.getChildrenBean().size() > 0) {
                                    // A child with sub-items is drawn as a header and its nested
                                    // list is made visible here, after the isIcShow step above, so
                                    // on each bind this later setting is the one that holds while
                                    // the arrow still follows isIcShow.
                                    ll_catalog.setVisibility(View.GONE);
                                    ll_show.setVisibility(View.VISIBLE);
                                    recycler_catalog_item.setVisibility(View.VISIBLE);
                                } else {
                                    // A child without sub-items is drawn as a playable leaf row
                                    // and its nested list is hidden.
                                    ll_catalog.setVisibility(View.VISIBLE);
                                    ll_show.setVisibility(View.GONE);
                                    recycler_catalog_item.setVisibility(View.GONE);
                                }
                                // Toggles the views directly and flips isIcShow without a notify
                                // call; for example isIcShow false shows the list, sets the up
                                // arrow and stores true.
                                childOneHolder.getView(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (childInfoBean.isIcShow()) {
                                            childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                                            recycler_catalog_item.setVisibility(View.GONE);
                                        } else {
                                            childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                                            recycler_catalog_item.setVisibility(View.VISIBLE);
                                        }
                                        childInfoBean.setIcShow(!childInfoBean.isIcShow());
                                    }
                                });
                                // The grandchild adapter is only built for children that have
                                // sub-items; getChildrenBean must be non-null since its size is
                                // read.
                                if (childInfoBean.getChildrenBean().size() > 0){
                                    recycler_catalog_item.setAdapter(new BaseQuickAdapter<DirectTreeBean.ChildrenBean, BaseViewHolder>(R.layout.item_catalog, childInfoBean.getChildrenBean()) {
                                        @Override
                                        protected void convert(BaseViewHolder childTwoHolder, DirectTreeBean.ChildrenBean childrenBean) {
                                            // Grandchild rows follow the same selection-mode icon
                                            // swap as child rows.
                                            if (isCanDown) {
                                                childTwoHolder.getView(R.id.img_choose_down).setVisibility(View.VISIBLE);
                                                childTwoHolder.getView(R.id.img_video_type).setVisibility(View.GONE);
                                            } else {
                                                childTwoHolder.getView(R.id.img_choose_down).setVisibility(View.GONE);
                                                childTwoHolder.getView(R.id.img_video_type).setVisibility(View.VISIBLE);
                                            }
                                            childTwoHolder.setText(R.id.tv_directory_name, childrenBean.getDirectory_name());
                                            // Toggles the grandchild bean and rebinds the whole
                                            // group via treeAdapter at the group position, which
                                            // rebuilds both nested adapters so the new flag is
                                            // drawn.
                                            childTwoHolder.getView(R.id.img_choose_down).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    onItemDownClick.addDown(childrenBean);
                                                    childrenBean.setIs_down(!childrenBean.isIs_down());
                                                    treeAdapter.notifyItemChanged(baseHolder.getAdapterPosition());
                                                }
                                            });
                                            // is_view 1 shows the play icon, anything else the
                                            // lock icon.
                                            if (childrenBean.getIs_view() == 1) {
                                                childTwoHolder.setImageResource(R.id.img_video_type, R.mipmap.kaishi);
                                            } else {
                                                childTwoHolder.setImageResource(R.id.img_video_type, R.mipmap.ic_login_psd);
                                            }
                                            // Same precedence as in child rows: isAdd before
                                            // is_down before the unchecked state.
                                            if (childrenBean.isAdd()) {
                                                childTwoHolder.setImageResource(R.id.img_choose_down, R.mipmap.ic_click_true);
                                                childTwoHolder.setText(R.id.tv_item_style, "已下载");
                                            } else if (childrenBean.isIs_down()) {
                                                childTwoHolder.setImageResource(R.id.img_choose_down, R.mipmap.ic_click_true);
                                                childTwoHolder.getView(R.id.tv_item_style).setVisibility(View.GONE);
                                            } else {
                                                childTwoHolder.setImageResource(R.id.img_choose_down, R.mipmap.ic_point_false);
                                                childTwoHolder.getView(R.id.tv_item_style).setVisibility(View.GONE);
                                            }
                                            // Playback follows the child-row rules: is_view 1 and
                                            // not yet downloaded plays through the host activity
                                            // using the course id at coursePosition; is_view other
                                            // than 1 shows the enrol prompt.
                                            childTwoHolder.getView(R.id.ll_catalog).setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (childrenBean.getIs_view() == 1) {
                                                        if (!childrenBean.isAdd()) {
                                                            ((ClassDetailActivity) getActivity()).goVidePlayActivity(childrenBean.getDirectory_id() + "", childrenBean.getVideo_url(), directoryInfoBeans.get(coursePosition).getCourseId() + "", childrenBean.getType() + "");
                                                        }
                                                    } else {
                                                        ToastText("请先报名");
                                                    }
                                                }
                                            });

                                        }
                                    });
                                }
                            }
                        };

                        // Expands or collapses the whole group by toggling its nested list and
                        // flipping the group bean's isIcShow, with no rebind.
                        baseHolder.getView(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (treeBean.isIcShow()) {
                                    baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                                    recycler_catalog_item.setVisibility(View.GONE);
                                } else {
                                    baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                                    recycler_catalog_item.setVisibility(View.VISIBLE);
                                }
                                treeBean.setIcShow(!treeBean.isIcShow());
                            }
                        });
                        // Restores the group's expand state from the bean on each bind, so a
                        // recycled row shows the right arrow and visibility.
                        if (treeBean.isIcShow()) {
                            baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                            recycler_catalog_item.setVisibility(View.VISIBLE);
                        } else {
                            baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                            recycler_catalog_item.setVisibility(View.GONE);
                        }

             // Attaches the child adapter created during this bind.
             recycler_catalog_item.setAdapter(childAdapter);
            }
        };
        recyclerCatalog.setAdapter(treeAdapter);
    }


    /**
     * Builds the live tree: group rows, child rows that are either headers with sub-items or
     * session rows, and grandchild session rows. A session row shows its title, start time and a
     * state text chosen by live_status, and its taps book or cancel, enter the live room, or open
     * the replay page.
     */
    public void chooseLive(List<LiveTreeBean> liveTreeBeans) {

        // 初始化一级列表
        liveTreeAdapter = new BaseQuickAdapter<LiveTreeBean, BaseViewHolder>(R.layout.list_catalog_live, liveTreeBeans) {
            @Override
            protected void convert(BaseViewHolder baseHolder, LiveTreeBean treeBean) {
                baseHolder.setText(R.id.tv_catalog, treeBean.getDirectory_name());
                RecyclerView recycler_catalog_item = baseHolder.getView(R.id.recycler_catalog_item);
                recycler_catalog_item.setLayoutManager(new LinearLayoutManager(getContext()));
                recycler_catalog_item.setNestedScrollingEnabled(false);
                // 将二级列表值赋给集合
                live_childInfoBeans = treeBean.getChildren();
                // 初始化二级标题列表
                liveChildAdapter = new BaseQuickAdapter<LiveTreeBean.ChildrenBean, BaseViewHolder>(R.layout.list_catalog_live_child, live_childInfoBeans) {
                    @Override
                    protected void convert(BaseViewHolder childOneHolder, LiveTreeBean.ChildrenBean childInfoBean) {
                        // rl_root is the session row and ll_show the expandable header; exactly
                        // one of them is shown after the sub-item check below.
                        RelativeLayout rl_root = childOneHolder.getView(R.id.rl_root);
                        LinearLayout ll_show = childOneHolder.getView(R.id.ll_show);
                        RecyclerView recycler_catalog_item = childOneHolder.getView(R.id.recycler_catalog_item);
                        recycler_catalog_item.setLayoutManager(new LinearLayoutManager(getContext()));
                        recycler_catalog_item.setNestedScrollingEnabled(false);
                        childOneHolder.setText(R.id.tv_catalog, childInfoBean.getDirectory_name());
                        // Arrow and nested-list visibility start from isIcShow.
                        if (childInfoBean.isIcShow()) {
                            childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                            recycler_catalog_item.setVisibility(View.VISIBLE);
                        } else {
                            childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                            recycler_catalog_item.setVisibility(View.GONE);
                        }

                            // 区分是否有下级列表：有则显示 ll_show，无则显示 rl_root
                            if (childInfoBean.getChildren().size() > 0) {
                                // A child with sub-items becomes a header and its nested list is
                                // made visible, after and over the isIcShow setting above.
                                rl_root.setVisibility(View.GONE);
                                ll_show.setVisibility(View.VISIBLE);
                                recycler_catalog_item.setVisibility(View.VISIBLE);
                            } else {

                                // A child without sub-items becomes a session row; its data and
                                // tap handlers are only set up in this branch.
                                rl_root.setVisibility(View.VISIBLE);
                                ll_show.setVisibility(View.GONE);
                                recycler_catalog_item.setVisibility(View.GONE);
                                // 设置显示数据
                                childOneHolder.setText(R.id.tv_name, childInfoBean.getDirectory_name());
                                // The start time is shown with a suffix appended.
                                childOneHolder.setText(R.id.tv_time, childInfoBean.getLiveTime() + " 开播");
                                /*
                                1：预约中，2：直播中，3：已直播
                                 */
                                if (childInfoBean.getLive_status() == 1) {
                                    // Status 1 hides the state icon and shows the booked text in
                                    // grey when isLive is 1, otherwise the book-now text in green;
                                    // for example isLive 2 gives the green prompt. Any status
                                    // other than 1, 2 or 3 sets none of these views.
                                    childOneHolder.setVisible(R.id.iv_live_state, false);
                                    childOneHolder.setText(R.id.tv_state, childInfoBean.getIsLive() == 1 ? "已预约" : "立即预约");
                                    childOneHolder.setTextColor(R.id.tv_state, childInfoBean.getIsLive() == 1 ? Color.parseColor("#888888") : Color.parseColor("#51C6AB"));
                                } else if (childInfoBean.getLive_status() == 2) {
                                    // Status 2 shows the live icon and a green on-air text.
                                    childOneHolder.setVisible(R.id.iv_live_state, true);
                                    childOneHolder.setImageResource(R.id.iv_live_state, R.mipmap.icon_liveing);
                                    childOneHolder.setText(R.id.tv_state, "正在直播...");
                                    childOneHolder.setTextColor(R.id.tv_state, Color.parseColor("#51C6AB"));
                                } else if (childInfoBean.getLive_status() == 3) {
                                    // Status 3 shows the ended icon and a grey text.
                                    childOneHolder.setVisible(R.id.iv_live_state, true);
                                    childOneHolder.setImageResource(R.id.iv_live_state, R.mipmap.icon_liveed);
                                    childOneHolder.setText(R.id.tv_state, "已直播");
                                    childOneHolder.setTextColor(R.id.tv_state, Color.parseColor("#888888"));
                                }
                                // Tapping the state text books or cancels: is_view 2 only shows
                                // the enrol prompt. Otherwise isLive 1 sends type 2 and isLive 2
                                // sends type 1, and any other isLive value does nothing.
                                childOneHolder.getView(R.id.tv_state).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Live rows block only is_view 2, so every other value is
                                        // let through, unlike recorded rows, which allow only
                                        // is_view 1.
                                        if (childInfoBean.getIs_view() == 2) {
                                            ToastText("请先报名！");
                                        } else {
                                            if (childInfoBean.getIsLive() == 1) {
                                                // 取消预约
                                                makeOrder(goods_id, childInfoBean.getDirectory_id() + "", childOneHolder.getAdapterPosition(), 2);
                                                // Flips the bean at the holder's current position in
                                                // this group's adapter and rebinds that single row.
                                                // The change happens at once and is not tied to the
                                                // server reply.
                                                getItem(childOneHolder.getAdapterPosition()).setIsLive(2);
                                                notifyItemChanged(childOneHolder.getAdapterPosition());
                                            } else if (childInfoBean.getIsLive() == 2) {
                                                // 预约
                                                makeOrder(goods_id, childInfoBean.getDirectory_id() + "", childOneHolder.getAdapterPosition(), 1);
                                                // Booking mirrors the cancel branch: request type 1,
                                                // then isLive set to 1 and the row rebound.
                                                getItem(childOneHolder.getAdapterPosition()).setIsLive(1);
                                                notifyItemChanged(childOneHolder.getAdapterPosition());
                                            }
                                        }
                                    }
                                });
                                // Tapping the session row routes by live_status: 1 shows a
                                // not-started toast, 2 logs in and enters the live room, 3 opens
                                // the replay link, and is_view 2 shows the enrol prompt first.
                                childOneHolder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (childInfoBean.getIs_view() == 2) {
                                            ToastText("请先报名！");
                                        } else {
                                            if (childInfoBean.getLive_status() == 1) {
                                                ToastText("直播未开始！");
                                            } else if (childInfoBean.getLive_status() == 2) {
                                                // 聚力直播
                                                loginLive(childInfoBean.getChannelId(), childInfoBean.getNickname(), childInfoBean.getHead_pic());
                                            } else if (childInfoBean.getLive_status() == 3) {
                                                // An empty or null replay link only shows a toast.
                                                if (TextUtils.isEmpty(childInfoBean.getLiveLinks())) {
                                                    ToastText("暂无直播回放数据");
                                                } else {
                                                    // The replay page receives the link under "url" and
                                                    // its title under "title".
                                                    startActivity(new Intent(getContext(), PolyvWebViewActivity.class).putExtra("url", childInfoBean.getLiveLinks()).putExtra("title", "直播回放"));
                                                }
                                            }
                                        }

                                    }
                                });
                            }
                        // Header expand toggle, same scheme as the group rows: direct view changes
                        // plus flipping isIcShow.
                        childOneHolder.getView(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (childInfoBean.isIcShow()) {
                                    childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                                    recycler_catalog_item.setVisibility(View.GONE);
                                } else {
                                    childOneHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                                    recycler_catalog_item.setVisibility(View.VISIBLE);
                                }
                                childInfoBean.setIcShow(!childInfoBean.isIcShow());
                            }
                        });
                        // The grandchild adapter is only built when there are sub-items;
                        // getChildren must be non-null since its size is read.
                        if (childInfoBean.getChildren().size() > 0) {
                            recycler_catalog_item.setAdapter(new BaseQuickAdapter<LiveTreeBean.ChildrenBean, BaseViewHolder>(R.layout.item_catalog_live, childInfoBean.getChildren()) {
                                @Override
                                protected void convert(BaseViewHolder viewHolder, LiveTreeBean.ChildrenBean childrenBeanX) {
                                    // Grandchild sessions use the same title, time and live_status
                                    // display as leaf child rows.
                                    viewHolder.setText(R.id.tv_name, childrenBeanX.getDirectory_name());
                                    viewHolder.setText(R.id.tv_time, childrenBeanX.getLiveTime() + " 开播");
                                    /*
                                    1：预约中，2：直播中，3：已直播
                                     */
                                    if (childrenBeanX.getLive_status() == 1) {
                                        viewHolder.setVisible(R.id.iv_live_state, false);
                                        viewHolder.setText(R.id.tv_state, childrenBeanX.getIsLive() == 1 ? "已预约" : "立即预约");
                                        viewHolder.setTextColor(R.id.tv_state, childrenBeanX.getIsLive() == 1 ? Color.parseColor("#888888") : Color.parseColor("#51C6AB"));
                                    } else if (childrenBeanX.getLive_status() == 2) {
                                        viewHolder.setVisible(R.id.iv_live_state, true);
                                        viewHolder.setImageResource(R.id.iv_live_state, R.mipmap.icon_liveing);
                                        viewHolder.setText(R.id.tv_state, "正在直播...");
                                        viewHolder.setTextColor(R.id.tv_state, Color.parseColor("#51C6AB"));
                                    } else if (childrenBeanX.getLive_status() == 3) {
                                        viewHolder.setVisible(R.id.iv_live_state, true);
                                        viewHolder.setImageResource(R.id.iv_live_state, R.mipmap.icon_liveed);
                                        viewHolder.setText(R.id.tv_state, "已直播");
                                        viewHolder.setTextColor(R.id.tv_state, Color.parseColor("#888888"));
                                    }
                                    // Same booking toggle as in child rows, with is_view 2
                                    // blocked.
                                    viewHolder.getView(R.id.tv_state).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (childrenBeanX.getIs_view() == 2) {
                                                ToastText("请先报名！");
                                            } else {
                                                if (childrenBeanX.getIsLive() == 1) {
                                                    // 取消预约
                                                    makeOrder(goods_id, childrenBeanX.getDirectory_id() + "", viewHolder.getAdapterPosition(), 2);
                                                    // Flips the bean bound to this row directly and
                                                    // rebinds only this grandchild row, so parents are
                                                    // not redrawn.
                                                    childrenBeanX.setIsLive(2);
                                                    notifyItemChanged(viewHolder.getAdapterPosition());
                                                } else if (childrenBeanX.getIsLive() == 2) {
                                                    // 预约
                                                    makeOrder(goods_id, childrenBeanX.getDirectory_id() + "", viewHolder.getAdapterPosition(), 1);
                                                    childrenBeanX.setIsLive(1);
                                                    notifyItemChanged(viewHolder.getAdapterPosition());
                                                }
                                            }
                                        }
                                    });
                                    // Same routing by live_status as the child session rows.
                                    viewHolder.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if (childrenBeanX.getIs_view() == 2) {
                                                ToastText("请先报名！");
                                            } else {
                                                if (childrenBeanX.getLive_status() == 1) {
                                                    ToastText("直播未开始！");
                                                } else if (childrenBeanX.getLive_status() == 2) {
                                                    loginLive(childrenBeanX.getChannelId(), childrenBeanX.getNickname(), childrenBeanX.getHead_pic());
                                                } else if (childrenBeanX.getLive_status() == 3) {
                                                    if (TextUtils.isEmpty(childrenBeanX.getLiveLinks())) {
                                                        ToastText("暂无直播回放数据");
                                                    } else {
                                                        startActivity(new Intent(getContext(), PolyvWebViewActivity.class).putExtra("url", childrenBeanX.getLiveLinks()).putExtra("title", "直播回放"));
                                                    }
                                                }
                                            }

                                        }
                                    });
                                }

                            });
                        }
                    }
                };
                // Attaches the child adapter created during this group bind.
                recycler_catalog_item.setAdapter(liveChildAdapter);
                // Group expand toggle: direct view changes plus flipping the group bean's
                // isIcShow.
                baseHolder.getView(R.id.ll_show).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (treeBean.isIcShow()) {
                            baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                            recycler_catalog_item.setVisibility(View.GONE);
                        } else {
                            baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                            recycler_catalog_item.setVisibility(View.VISIBLE);
                        }
                        treeBean.setIcShow(!treeBean.isIcShow());
                    }
                });
                // Restores the group's expand state from the bean on each bind.
                if (treeBean.isIcShow()) {
                    baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_up_show);
                    recycler_catalog_item.setVisibility(View.VISIBLE);
                } else {
                    baseHolder.setImageResource(R.id.img_next, R.mipmap.ic_next_black);
                    recycler_catalog_item.setVisibility(View.GONE);
                }
            }
        };
        // Replaces whatever tree was shown before, recorded or live.
        recyclerCatalog.setAdapter(liveTreeAdapter);

    }

    @Subscribe
    public void onEvent(ChooseClassEvent chooseClassEvent) {
        // Rebinding every group redraws the selection images, since each child bind reads
        // isCanDown; treeAdapter must already exist, which holds only after a recorded tree has
        // loaded.
        isCanDown = chooseClassEvent.isCanDown();
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Switches course from a DirectoryInfoBeanEvent. The class type comes from the event itself,
     * while name and id come from its bean. coursePosition follows the chosen course, so playback
     * uses it too.
     */
    @Subscribe
    public void onEvent(DirectoryInfoBeanEvent directoryInfoBeanEvent) {
        if (directoryInfoBeanEvent != null && directoryInfoBeanEvent.getDirectoryInfoBean() != null) {
            tv_class_subject.setText(directoryInfoBeanEvent.getDirectoryInfoBean().getCourseName());
            // indexOf relies on the bean's equals; when the bean is not in the list coursePosition
            // becomes -1.
            coursePosition = directoryInfoBeans.indexOf(directoryInfoBeanEvent.getDirectoryInfoBean());
            // 是否是直播数据
            if (TextUtils.isEmpty(live)) {
                // Unlike the other event, the class type passed here is taken from the event, not
                // from the course bean.
                initTree(directoryInfoBeanEvent.getDirectoryInfoBean().getCourseId() + "",directoryInfoBeanEvent.getClassType());
            } else {
                initLiveTree(directoryInfoBeanEvent.getDirectoryInfoBean().getCourseId() + "",directoryInfoBeanEvent.getClassType());
            }
        }

    }

    @Subscribe
    public void onEvent(DirectoryInfoBeanNewEvent directoryInfoBeanEvent) {
        // Switches course from a DirectoryInfoBeanNewEvent. Here id and class type both come from
        // the UnBuyChgCourseInfoBean, and coursePosition follows the course with that id.
        if (directoryInfoBeanEvent != null && directoryInfoBeanEvent.getUnBuyChgCourseInfoBean() != null) {
            tv_class_subject.setText(directoryInfoBeanEvent.getUnBuyChgCourseInfoBean().getCourseName());
            // Scans every course; if several share the id the last match wins, and if none match
            // coursePosition keeps its previous value.
            for (int j = 0; j < directoryInfoBeans.size(); j++) {
                if (directoryInfoBeans.get(j).getCourseId() == directoryInfoBeanEvent.getUnBuyChgCourseInfoBean().getCourseId()) coursePosition = j;
            }
            // 是否是直播数据
            if (TextUtils.isEmpty(live)) {
                // Course id and class type are both taken from the bean and converted to strings
                // by concatenation.
                initTree(directoryInfoBeanEvent.getUnBuyChgCourseInfoBean().getCourseId()+"",directoryInfoBeanEvent.getUnBuyChgCourseInfoBean().getClassType() + "");
            } else {
                initLiveTree(directoryInfoBeanEvent.getUnBuyChgCourseInfoBean().getCourseId()+"",directoryInfoBeanEvent.getUnBuyChgCourseInfoBean().getClassType() + "");
            }
        }

    }

    // 点击事件
    @Override
    public void onClick(View view) {
        // Only the change-subject button is routed to this listener.
        if (view.getId() == R.id.tv_change_subject) {
            // Each tap builds a new dialog from the current course list.
            ChooseClassSubjectNewDialog customAttachPopup = new ChooseClassSubjectNewDialog(getContext(),directoryInfoBeans);
            // isDestroyOnDismiss discards the popup when it closes, so no dialog instance is
            // reused between taps.
            new XPopup.Builder(getContext()).moveUpToKeyboard(true).enableDrag(false).isDestroyOnDismiss(true).asCustom(customAttachPopup).show();
        }
    }

    /**
     * 登录并进入聚力云直播
     *
     * @param channelId  频道id
     * @param nikeName   用户名称
     * @param headUrl    用户头像
     */
    private void loginLive(String channelId, String nikeName, String headUrl) {
        // 聚力 uid
        String user_id = "YOUR_POLYV_USER_ID";
        String appId = "YOUR_POLYV_APP_ID";
        String appSecret = "YOUR_POLYV_APP_SECRET";

// 清除聚力悬浮窗
        PLVFloatingPlayerManager.getInstance().clear();

        // 进行登录
        loginManager.loginLiveNew(appId, appSecret, user_id, channelId, new IPLVSceneLoginManager.OnLoginListener<PLVLiveLoginResult>() {
            // The same three account values are stored in the channel config before launching, and
            // only channel types the cloud-class scene supports are launched, with the stored
            // student id as viewer id plus the given nickname and avatar.
            @Override
            public void onLoginSuccess(PLVLiveLoginResult liveLoginResult) {
                PLVLiveChannelConfigFiller.setupAccount(user_id, appId, appSecret);
                PLVLaunchResult scenesLaunchResult = null;

                PLVLiveChannelType channelType = liveLoginResult.getChannelTypeNew();
                if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {
                    // 启动云课堂
                    scenesLaunchResult = PLVLCCloudClassActivity.launchLive(getActivity(), channelId, channelType, PreferencesUtils.getStudent_id(), nikeName, headUrl);
                } else {
                    // Unsupported channel types show a toast and return before the result check
                    // below is reached.
                    scenesLaunchResult = null;
                    ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type);
                    return;
                }
                // A launch that reports failure shows its error message.
                if (!scenesLaunchResult.isSuccess()) {
                    ToastUtils.showShort(scenesLaunchResult.getErrorMessage());
                }
            }

            @Override
            public void onLoginFailed(String error, Throwable throwable) {
                // Shows the login error text and logs the throwable's message under the tag zlg.
                ToastUtils.showShort(error);
                Log.e("zlg", "loginLive onLoginFailed:" + throwable.getMessage());
            }
        });
    }


    /**
     * 预约或取消预约直播
     */
    private void makeOrder(String goods_id, String directory_id, int position, int type) {
        // Sends the booking request: type is 1 to book and 2 to cancel, as the callers pass it,
        // and goods and directory ids identify the session. onDoNext leaves the reply unused, so
        // the row keeps the state its caller set before the request.
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("type", type + "");
        params.put("goods_id", goods_id);
        params.put("directory_id", directory_id);
        getHttpService().toAppointLive(params).compose(apply()).safeSubscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel basicModel) {

            }
        });

    }

}
