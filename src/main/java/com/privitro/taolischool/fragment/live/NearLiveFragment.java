/*
 * Shows a paged list of live lessons with pull-to-refresh and load-more, fetched by type through
 * the app's HTTP service. It also lets the user book or cancel a lesson, open a course's detail
 * screen, or join a running live. onViewCreated binds the views, creates the login manager, sets
 * up the list, loads page one and then attaches the refresh listeners. refreshData and loadData
 * share the page counter: refresh resets it to 1 and replaces the list, while load-more raises it
 * and appends. Booking results patch the bound item in place, and joining a live first logs into
 * the live SDK.
 */
package com.privitro.taolischool.fragment.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.easefun.polyv.livecloudclass.scenes.PLVLCCloudClassActivity;
import com.easefun.polyv.livecommon.module.config.PLVLiveChannelConfigFiller;
import com.easefun.polyv.livecommon.module.config.PLVLiveScene;
import com.easefun.polyv.livecommon.module.modules.player.floating.PLVFloatingPlayerManager;
import com.easefun.polyv.livecommon.module.utils.result.PLVLaunchResult;
import com.easefun.polyv.livescenes.feature.login.PLVSceneLoginManager;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.web.PolyvWebViewActivity;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.LiveListNewBean;
import com.privitro.taolischool.common.base.BaseFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.pelrinex.livescenes.config.PLVLiveChannelType;
import com.pelrinex.livescenes.feature.login.IPLVSceneLoginManager;
import com.pelrinex.livescenes.feature.login.PLVLiveLoginResult;
import com.pelrinex.thirdpart.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses can override getType to reuse the same list, booking and live-joining flow for
 * another list kind.
 */
public  class NearLiveFragment  extends BaseFragment {

    private RecyclerView recycler;
    private SmartRefreshLayout refresh;
    private NewNearLiveAdapter nearLiveAdapter;
    /**
     * Last page requested. It is 1 after a refresh, rises by one on each load-more, and drops back
     * by one when that load-more fails.
     */
    private int page;
    /**
     * Created in onViewCreated before any row exists, so loginLive can rely on it being set when a
     * row's button is clicked.
     */
    private IPLVSceneLoginManager loginManager;

    @Override
    protected int getLayoutId() {
        // BaseFragment inflates this layout, and initView looks up its recycler and refresh views.
        return R.layout.fargment_near_live;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must run first because the later steps use the recycler and refresh fields it
        // assigns. The adapter is built before refreshData so the response always has an adapter
        // to fill.
        initView();
        initPLVSceneLoginManager();
        initRecycler();
        refreshData();
        initRefresh();
    }

    /**
     * 初始化登录管理器
     */
    private void initPLVSceneLoginManager() {
        loginManager = new PLVSceneLoginManager();
    }

    private void initView() {
        recycler=findViewById(R.id.recycler);
        refresh = findViewById(R.id.refresh);
    }

    /**
     * Type of list asked for: "1" all lives, "2" the user's bookings (MyLiveFragment).
     */
    protected String getType() {
        return "1";
    }

    /**
     * Always requests page 1 and replaces the adapter's data with the result. An empty result
     * shows the empty view set up in initRecycler.
     */
    private void refreshData() {
        page=1;
        Map map = new HashMap();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", getType());
        // The page goes out as a string, so page 1 is sent as "1".
        map.put("page", ""+page);
        getHttpService().liveList(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<List<LiveListNewBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<LiveListNewBean>> listBasicModel) {
                        // Closes the pull-down spinner before swapping in the new list.
                        refresh.finishRefresh();
                        nearLiveAdapter.setNewData(listBasicModel.getData());
                    }
                });
    }

    /**
     * Requests the page after the last one and appends its items to the end of the list. For
     * example, after pages 1 to 3 it sends page 4.
     */
    private void loadData() {
        page++;
        Map map = new HashMap();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", getType());
        map.put("page", ""+page);
        getHttpService().liveList(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel<List<LiveListNewBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<LiveListNewBean>> listBasicModel) {
                        refresh.finishLoadMore();
                        nearLiveAdapter.addData(listBasicModel.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failed page is asked for again by the next load-more.
                        super.onError(e);
                        page--;
                        // Stops the load-more spinner on failure too, so the user can pull up
                        // again.
                        refresh.finishLoadMore();
                    }
                });
    }

    private void initRefresh() {
        // Pull-down reloads from page 1 and pull-up fetches the next page, both through the shared
        // page counter.
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    /**
     * type 预约操作
     * @param goods_id
     * @param directory_id
     * @param position
     */
    private void makeOrder(String goods_id, String directory_id, final int position,int type) {
        // Sends a booking change for one lesson: type 1 books it and type 2 cancels it. On success
        // the row at position is patched locally instead of reloading. Type 1 sets isLive to 1 and
        // adds one to the booked count, so 12 becomes 13. Type 2 sets isLive to 2 and subtracts
        // one.
        Map map = new HashMap();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type",""+type);
        map.put("goods_id", goods_id);
        map.put("directory_id", directory_id);
        getHttpService().toAppointLive(map)
                .compose(apply())
                .safeSubscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel basicModel) {
                        // Both branches mirror the server change, so the state button and the
                        // booked count flip on the next bind without a list refresh.
                        if (type==1){
                            nearLiveAdapter.getItem(position).setIsLive(1);
                            nearLiveAdapter.getItem(position).setLivedCon(nearLiveAdapter.getItem(position).getLivedCon()+1);
                        }else{
                            nearLiveAdapter.getItem(position).setIsLive(2);
                            nearLiveAdapter.getItem(position).setLivedCon(nearLiveAdapter.getItem(position).getLivedCon()-1);
                        }
                        // Redraws only that row. With change animations off, the row updates in
                        // place.
                        nearLiveAdapter.notifyItemChanged(position);
                    }
                });
    }

    /**
     * Sets up a vertical list with change animations disabled and a zero change duration, so
     * notifyItemChanged after a booking does not cross-fade the row. The empty view gets a live
     * icon and text and appears whenever the adapter has no items.
     */
    private void initRecycler() {
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        recycler.getItemAnimator().setChangeDuration(0);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        nearLiveAdapter = new NewNearLiveAdapter();
        View null_view = View.inflate(getContext(), R.layout.layout_null_view,null);
        ImageView imageView =  null_view.findViewById(R.id.imageView2);
        TextView tv = null_view.findViewById(R.id.tv_null_text);
        imageView.setImageResource(R.mipmap.icon_empty_live);
        tv.setText("暂无直播");
        nearLiveAdapter.setEmptyView(null_view);
        recycler.setAdapter(nearLiveAdapter);


    }

    /**
     * Binds each lesson to item_near_live and wires its two click targets. As an inner class it
     * calls the fragment's makeOrder, loginLive, startActivity and ToastText directly.
     */
    class NewNearLiveAdapter extends BaseQuickAdapter<LiveListNewBean, BaseViewHolder> {
        public NewNearLiveAdapter() {
            super(R.layout.item_near_live);
        }

        @Override
        protected void convert(BaseViewHolder helper, final LiveListNewBean item) {
            GlideUtils.displayImage(helper.getView(R.id.riv_cover), item.getImages());
            helper.setText(R.id.tv_title, item.getGoods_name());
            helper.setText(R.id.tv_teacher, "主讲："+item.getTeacher());
            helper.setText(R.id.tv_subscribe,item.getLivedCon()+"人已预约");
            // live_status picks the state button's look: 1 is not started, 2 is live now and 3 is
            // a replay. For status 1, isLive 1 shows the booked style and any other value shows
            // the book-now style. Any other status leaves the button untouched by this method.
            if (item.getLive_status()==1){//未开始
                if (item.getIsLive()==1){
                    helper.setBackgroundResource(R.id.tv_state,R.mipmap.icon_live_state_subscribe_replay);
                    helper.setTextColorRes(R.id.tv_state, R.color.live_subscribe);
                    helper.setText(R.id.tv_state,"已预约");
                }else{
                    helper.setBackgroundResource(R.id.tv_state,R.mipmap.icon_button_custom);
                    helper.setTextColorRes(R.id.tv_state, R.color.white);
                    helper.setText(R.id.tv_state,"立即预约");
                }
            }else if (item.getLive_status()==2){//直播中
                helper.setBackgroundResource(R.id.tv_state,R.mipmap.icon_live_state_playing);
                helper.setTextColorRes(R.id.tv_state, R.color.live_playing);
                helper.setText(R.id.tv_state,"直播中...");
            }else if (item.getLive_status()==3){//回放
                helper.setBackgroundResource(R.id.tv_state,R.mipmap.icon_live_state_subscribe_replay);
                helper.setTextColorRes(R.id.tv_state, R.color.live_replay);
                helper.setText(R.id.tv_state,"观看回放");
            }
            // The state button checks enrolment before status. When is_buy is 2, any status shows
            // a toast and opens the course detail screen. Otherwise a replay opens the detail
            // screen only when a live link exists, a running live logs in, and a lesson that has
            // not started toggles its booking.
            helper.getView(R.id.tv_state).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getIs_buy()==2){ //如果没报名去报名
                        ToastText("请先报名！");
                        startActivity(new Intent(getContext(), ClassDetailActivity.class)
                                .putExtra("goods_id", ""+item.getGoods_id())
                                .putExtra("live", "live")
                        );
                    }else{
                        if (item.getLive_status()==3){

                            if (!TextUtils.isEmpty(item.getLiveLinks())){
                                startActivity(new Intent(getContext(), ClassDetailActivity.class)
                                        .putExtra("goods_id", ""+item.getGoods_id())
                                        .putExtra("live", "live")
                                );
                            }else {
                                ToastText("暂未生成直播回放数据");
                            }

                        }else if (item.getLive_status()==2){
                            loginLive(item.getChannelId(),item.getNickname(),item.getHead_pic());
                        }else if (item.getLive_status()==1){
                            // isLive 2 books with type 1 and isLive 1 cancels with type 2; other
                            // values do nothing. The row position is read at click time, so
                            // makeOrder patches the row's current position.
                            if (item.getIsLive()==2){
                                //未预约 预约直播
                                makeOrder(""+item.getGoods_id(),""+item.getDirectory_id(),helper.getAdapterPosition(),1);
                            }else if(item.getIsLive()==1){
                                //已预约 取消预约
                                makeOrder(""+item.getGoods_id(),""+item.getDirectory_id(),helper.getAdapterPosition(),2);
                            }
                        }
                    }
                }
            });
            // Tapping elsewhere on the row opens the course detail screen whatever the status or
            // enrolment.
            helper.getView(R.id.rl_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ClassDetailActivity.class)
                            .putExtra("goods_id", ""+item.getGoods_id())
                            .putExtra("live", "live")
                    );
                }
            });

        }
    }

    /**
     * 记录学生观看记录
     *
     * @param goods_id
     * @param directory_id
     */
    private void viewingRecords(String goods_id, String directory_id,final String liveLink) {
        // Posts a view-history entry for a lesson with both lengths set to 0 and isNew set to 1.
        // Only when that request succeeds does it open liveLink in the web view screen with a
        // replay title.
        Map<String, String> postMap = new HashMap();
        postMap.put("student_id", PreferencesUtils.getStudent_id());
        postMap.put("token", PreferencesUtils.getToken());
        postMap.put("goods_id", goods_id);
        postMap.put("directory_id", directory_id);
        postMap.put("viewedLenth", "0");
        postMap.put("videoLenth", "0");
        postMap.put("isNew", "1");
        getHttpService().put_view_history(postMap).compose(apply()).subscribe(new BaseSubscriber<BasicModel>() {
            @Override
            protected void onDoNext(BasicModel basicModel) {
                startActivity(new Intent(getContext(), PolyvWebViewActivity.class).putExtra("url",liveLink).putExtra("title","直播回放"));
            }
        });
    }

    /**
     * 登陆直播
     */
    private void loginLive(String channelId, String nickname, String headPic) {
        //清除数据
        PLVFloatingPlayerManager.getInstance().clear();
        // These locals are captured by the login listener, which passes the same account, app id
        // and secret to setupAccount once the login succeeds.
        String account = "YOUR_USER_ID";
        String appId = "YOUR_APP_ID";
        String appSecret = "YOUR_APP_SECRET";
        // The login result arrives through this listener. On success the SDK account is configured
        // first, then the channel type returned by the login decides which screen, if any, opens.
        loginManager.loginLiveNew(appId,appSecret,account, channelId,new IPLVSceneLoginManager.OnLoginListener<PLVLiveLoginResult>() {
            @Override
            public void onLoginSuccess(PLVLiveLoginResult data) {

                //初始化直播SDK配置信息
                PLVLiveChannelConfigFiller.setupAccount(account,appId, appSecret);


                // Uses the type the login reported for the channel, not anything stored on the
                // row.
                PLVLiveChannelType channelType = data.getChannelTypeNew();

                //跳转到相应的界面
                if (PLVLiveScene.isCloudClassSceneSupportType(channelType)) {

                    // Launches with the student id as the viewer id plus the row's nickname and
                    // avatar. A failed launch shows the SDK's error message in a toast.
                    PLVLaunchResult launchResult = PLVLCCloudClassActivity.launchLive(getActivity(), channelId, channelType, PreferencesUtils.getStudent_id(), nickname, headPic);
                    if (!launchResult.isSuccess()) {
                        ToastUtils.showShort(launchResult.getErrorMessage());
                    }
                } else {
                    // A channel type that the cloud-class scene does not support shows a toast and
                    // opens nothing.
                    ToastUtils.showShort(R.string.plv_scene_login_toast_cloudclass_no_support_type);
                }
            }

            @Override
            public void onLoginFailed(String s, Throwable throwable) {
                //登录失败
                ToastUtils.showShort(s);
                // The failure message goes to a toast and the throwable's message to the error log
                // under the tag zlg.
                Log.e("zlg", "loginLive onLoginFailed:"+throwable.getMessage());
            }
        });

    }

}
