/*
 * Lists notices of one type through BaseListFragment. onRefresh posts the stored student id, token
 * and getType() value to user_notices, then shows an empty state when the list is null or empty,
 * replaces the adapter data and ends the refresh. cover binds title, content and time for each
 * row. Subclasses change which notices load by overriding getType alone.
 */
package com.privitro.taolischool.fragment.msg;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.MsgBean;
import com.privitro.taolischool.common.base.BaseListFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.util.PreferencesUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人消息(user_notices type=1)
 */
public class PersonMsgFragment extends BaseListFragment<MsgBean, BaseViewHolder> {

    protected String getType() {
        return "1";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_msg;
    }

    @Override
    protected void cover(BaseViewHolder helper, MsgBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getAdd_time());
    }

    @Override
    public void onRefresh() {
        Map<String, String> map = new HashMap<>();
        map.put("student_id", PreferencesUtils.getStudent_id());
        map.put("token", PreferencesUtils.getToken());
        map.put("type", getType());
        getHttpService().user_notices(map).compose(this.<BasicModel<List<MsgBean>>>apply())
                .subscribe(new BaseSubscriber<BasicModel<List<MsgBean>>>() {
                    @Override
                    protected void onDoNext(BasicModel<List<MsgBean>> model) {
                        // The empty state is decided before the data is set, and null data counts
                        // as empty.
                        showEmpty(model.getData() == null || model.getData().isEmpty(), "暂无消息", R.mipmap.icon_empty_download);
                        getQuickAdapter().setNewData(model.getData());
                        onRefreshComplete();
                    }
                });
    }
}
