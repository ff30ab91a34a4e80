/*
 * Lists a course's downloadable attachments fetched from the HTTP service and runs their downloads
 * through Aria, showing state and progress on each row. The attachment list and the keys list
 * (each entry's ware URL) stay index-aligned. Aria callbacks find a task's key in keys, update the
 * entry at that index and redraw that row. The adapter turns each entry's state into a button
 * label, and a tap acts on that label to create, cancel, stop, resume or open the file. A
 * SubjectPositionEvent reloads the list for another course and class type.
 */
package com.privitro.taolischool.fragment.detail;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.ImagePreview;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.AbsEntity;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.inf.IEntity;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.web.PdfActivity;
import com.privitro.taolischool.activity.web.TbsReaderActivity;
import com.privitro.taolischool.bean.AnnexBean;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.common.base.BaseLazyLoadFragment;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.event.SubjectPositionEvent;
import com.privitro.taolischool.util.PreferencesUtils;
import com.permissionx.guolindev.PermissionX;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class DownLoadFragment extends BaseLazyLoadFragment implements DownloadTaskListener {
    /**
     * Storage permissions requested through PermissionX before any tap on the download button is
     * acted on.
     */
    private String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    /**
     * Written only inside the PermissionX result callback; getPermission returns whatever value it
     * holds when the request call returns.
     */
    private boolean hasPermissions = false;
    private RecyclerView recyclerView;
    private DownloadAdapter adapter;
    /**
     * Ware URLs in the same order as courseWareArr, used as Aria task keys, so keys.get(i) belongs
     * to courseWareArr.get(i); cleared and refilled on every load.
     */
    private List<String> keys = new ArrayList<>();
    private String goods_id, course_id, class_type;
    /**
     * Null until the first response arrives, which is why upState and upProgress check it before
     * indexing.
     */
    private List<AnnexBean.CourseWareArrBean> courseWareArr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_download;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the arguments must be read before initData uses course_id, and the
        // adapter must exist before the response callback calls setNewData on it.
        initView();
        initIntentData();
        initAria();
        initRecycler();
        initData(course_id, class_type);
    }

    private void initView() {
        recyclerView = findViewById(R.id.recycler);
    }

    private void initAria() {
        // Registers this fragment so Aria delivers its DownloadTaskListener callbacks here;
        // without it no row would update.
        Aria.download(this).register();
        //下载不限速
        Aria.get(getContext()).getDownloadConfig().setMaxSpeed(0);

    }

    private void initIntentData() {
        // Assumes arguments were set; a fragment created without them fails here with a
        // NullPointerException.
        goods_id = getArguments().getString("goods_id");
        course_id = getArguments().getString("course_id");
        class_type = getArguments().getString("class_type");
    }

    private void initRecycler() {
        adapter = new DownloadAdapter();
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        @SuppressLint("InflateParams")
        View view = View.inflate(getContext(), R.layout.layout_null_view, null);
        ImageView imageView2 = view.findViewById(R.id.imageView2);
        TextView tv_null_text = view.findViewById(R.id.tv_null_text);
        imageView2.setImageResource(R.mipmap.icon_empty_download);
        tv_null_text.setText("暂无附件资料可供下载");
        // Shown in place of rows whenever the loaded list is empty.
        adapter.setEmptyView(view);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The parameters shadow the fields, so an event reload uses the event's course and class type
     * while goods_id always comes from the arguments.
     */
    private void initData(String course_id, String class_type) {
        Map<String, String> params = new HashMap<>();
        params.put("student_id", PreferencesUtils.getStudent_id());
        params.put("token", PreferencesUtils.getToken());
        params.put("goods_id", goods_id);
        params.put("course_id", course_id);
        params.put("class_type", class_type);

        getHttpService().getCourseWareList(params).compose(apply()).
                safeSubscribe(new BaseSubscriber<BasicModel<AnnexBean>>() {
                    @Override
                    protected void onDoNext(BasicModel<AnnexBean> data) {
                        // Cleared first so indices line up with the new list; an empty response
                        // leaves keys empty and later callbacks match nothing.
                        keys.clear();
                        courseWareArr = data.getData().getCourseWareArr();
                        adapter.setNewData(courseWareArr);

                        if (courseWareArr.size() > 0) {
                            //设置同时下载的个数
                            Aria.get(getContext()).getDownloadConfig().setMaxTaskNum(courseWareArr.size());

                            for (int i = 0; i < courseWareArr.size(); i++) {
                                keys.add(courseWareArr.get(i).getWareUrl());
                            }
                            List<AbsEntity> allTask = Aria.download(this).getTotalTaskList();
                            //遍历所有任务，判断对应下载任务的状态
                            if (allTask != null && !allTask.isEmpty()) {
                                // Every stored task whose key equals a ware URL copies its state
                                // and id onto the entry at that index. For keys [a, b] and a
                                // stored completed task with key b, entry 1 becomes complete and
                                // its row shows 打开.
                                for (int i = 0; i < allTask.size(); i++) {
                                    for (int j = 0; j < keys.size(); j++) {
                                        if (allTask.get(i).getKey().equals(keys.get(j))) {
                                            courseWareArr.get(j).setState(allTask.get(i).getState());
                                            courseWareArr.get(j).setTask_id(allTask.get(i).getId());
                                        }
                                    }
                                }
                            }
                            // Needed because setNewData ran before the stored states were merged
                            // in.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Every lifecycle callback routes through upState, which changes only the row's state and
     * label.
     */
    @Override
    public void onWait(DownloadTask task) {
        Log.e("zlg", "onWait");
        upState(task);
    }

    @Override
    public void onPre(DownloadTask task) {
        Log.e("zlg", "DownLoadFragment onPre");
        upState(task);
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        Log.e("zlg", "DownLoadFragment onTaskPre");
        upState(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        Log.e("zlg", "DownLoadFragment onTaskResume");
        upState(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        Log.e("zlg", "DownLoadFragment 任务开始");
        upState(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        Log.e("zlg", "DownLoadFragment 任务停止");
        upState(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        // Cancel also resets progress through upProgress, so the bar returns to 0.
        Log.e("zlg", "DownLoadFragment 任务取消 state:" + task.getState());
        upState(task);
        upProgress(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        // The exception can be null, so it is logged only when present.
        if (e != null) {
            Log.e("zlg", "DownLoadFragment 任务失败:" + e.getMessage());
        }
        upState(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        Log.e("zlg", "DownLoadFragment 任务完成");
        upState(task);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {

    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        Log.e("zlg", "DownLoadFragment 任务进行中：" + task.getCurrentProgress());
        // Running callbacks touch only progress, never the state.
        upProgress(task);
    }

    @Override
    public void onLoadEnd() {
    }

    private boolean getPermission() {
        //权限
        PermissionX.init(this)
                .permissions(permissions)
                .onExplainRequestReason((scope, deniedList, beforeRequest) ->
                        scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "我已明白"))
                .onForwardToSettings((scope, deniedList) ->
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "我已明白"))
                .request((allGranted, grantedList, deniedList) -> {
                    // Runs after the user answers, or at once when everything is already granted.
                    hasPermissions = allGranted;
                });
        return hasPermissions;
    }

    /**
     * Implements ValueCallback only to log the value it receives.
     */
    class DownloadAdapter extends BaseQuickAdapter<AnnexBean.CourseWareArrBean, BaseViewHolder> implements ValueCallback<String> {
        public DownloadAdapter() {
            super(R.layout.item_download);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AnnexBean.CourseWareArrBean courseWareArrBean) {
            // Both the download target and the file opened or copied later: the entry's ext value
            // used as a file name inside the public Downloads directory.
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), courseWareArrBean.getExt());

            TextView tv_download = helper.getView(R.id.tv_download);
            TextView tv_path = helper.getView(R.id.tv_path);
            ProgressBar progressBar = helper.getView(R.id.progress_bar);
            helper.setText(R.id.tv_name, courseWareArrBean.getWareName());
            long fileSizeLong = courseWareArrBean.getFile_size_long();
            long currProgress = courseWareArrBean.getCurrentProgress();

            // Multiplying before dividing keeps integer precision: 512000 of 2048000 bytes gives
            // 25; a zero size shows 0 instead of dividing by zero.
            progressBar.setProgress((int) (fileSizeLong == 0 ? 0 : (currProgress * 100 / fileSizeLong)));
            String m;
            // 已完成时显示完整大小，否则显示当前进度
            if (courseWareArrBean.getState() == IEntity.STATE_COMPLETE) {
                m = CommonUtil.formatFileSize(fileSizeLong) + "/" + CommonUtil.formatFileSize(fileSizeLong);
            } else {
                m = convertCurrentSize(currProgress) + "/" + CommonUtil.formatFileSize(fileSizeLong);
            }
            helper.setText(R.id.tv_m, m);

            String txt;
            // A recycled row may still carry the completed row's background.
            tv_download.setBackgroundResource(0);
            //判断任务的状态
            switch (courseWareArrBean.getState()) {
                case IEntity.STATE_OTHER:
                case IEntity.STATE_FAIL:
                    txt = "删除";
                    break;
                case IEntity.STATE_COMPLETE:
                    //任务完成
                    tv_download.setBackgroundResource(R.drawable.shape_red_class_radius5);
                    // A finished entry always shows a full bar, whatever the stored progress.
                    progressBar.setProgress(100);
                    txt = "打开";
                    break;
                case IEntity.STATE_STOP:
                    txt = "继续";
                    break;
                case IEntity.STATE_WAIT:
                    txt = "等待中";
                    break;
                case IEntity.STATE_RUNNING:
                case IEntity.STATE_PRE:
                case IEntity.STATE_POST_PRE:
                    txt = "暂停";
                    break;
                // 8 is the value upState stores for a cancelled task, so the row offers 下载 again.
                case 8:
                    txt = "下载";
                    break;
                default:
                    tv_download.setBackgroundResource(R.drawable.bg_gradient_blue_radius5);
                    txt = "";
                    break;
            }
            tv_download.setText(txt);

            // Only when the row shows 打开 does a tap copy the file's absolute path to the
            // clipboard, provided the file still exists.
            tv_path.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (tv_download.getText().equals("打开")) {
                        if (!file.exists()) {
                            ToastText("文件不存在");
                            return;
                        }
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", file.getAbsolutePath());
                        cm.setPrimaryClip(mClipData);
                        ToastText("文件路径已复制到粘贴板");
                    }
                }
            });
            // Checks run in order: permission, enrolment flag (2 blocks the download), path inside
            // Downloads, then the current label picks the action.
            tv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //判断权限
                    if (!getPermission()) {
                        return;
                    }
                    if(courseWareArrBean.getFlag()==2){
                        ToastText("请先报名后，下载附件资料！");
                        return;
                    }
                    // Rejects ext values such as "../x" whose canonical path leaves the Downloads
                    // directory.
                    if (!isInDownloadDir(file)) {
                        ToastText("文件路径无效");
                        return;
                    }
                    if (tv_download.getText().equals("下载")) {
                        long taskId = Aria.download(this).load(courseWareArrBean.getWareUrl()).setFilePath(file.getPath()).create();
                        // The returned task id is kept on the entry so later pause, resume and
                        // delete taps can address the task by id.
                        adapter.getItem(helper.getAdapterPosition()).setTask_id(taskId);

                    } else if (tv_download.getText().equals("删除")) {
                        Aria.download(this).load(courseWareArrBean.getTask_id()).cancel(true);
                    } else if (tv_download.getText().equals("暂停")) {
                        Aria.download(this).load(courseWareArrBean.getTask_id()).stop();
                    } else if (tv_download.getText().equals("继续")) {
                        Aria.download(this).load(courseWareArrBean.getTask_id()).resume(true);
                    } else if (tv_download.getText().equals("打开")) {
                        if (!file.exists()) {
                            ToastText("该文件已被删除，请重新下载");
                            // Cancelling the stored task makes Aria fire the cancel callback,
                            // which sets state 8 and progress 0, so the row offers 下载 again.
                            Aria.download(this).load(courseWareArrBean.getTask_id()).cancel(true);
                            return;
                        }
                        // "PIC" opens the image preview, "PDF" opens PdfActivity, and any other
                        // type goes to TbsReaderActivity with the same path extra.
                        if (courseWareArrBean.getFileType().equals("PIC")) {
                            openImage(getContext(), file.getPath());
                        } else if (courseWareArrBean.getFileType().equals("PDF")) {
                            startActivity(new Intent(getContext(), PdfActivity.class).
                                    putExtra("path", file.getAbsolutePath()));
                        } else {
                            startActivity(new Intent(getContext(), TbsReaderActivity.class).
                                    putExtra("path", file.getAbsolutePath()));
                        }
                    }
                    // Redraws the row at once; the lasting state change arrives later through the
                    // Aria callbacks.
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });

        }

        private boolean isInDownloadDir(File file) {
            File base = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            try {
                // The trailing separator stops a sibling such as /sdcard/DownloadOther/f from
                // matching base /sdcard/Download/. An IOException counts as outside.
                String basePath = base.getCanonicalPath() + File.separator;
                return file.getCanonicalPath().startsWith(basePath);
            } catch (IOException e) {
                return false;
            }
        }

        private String convertCurrentSize(long currProgress) {
            // A negative progress value is shown as "0".
            if (currProgress < 0) {
                return "0";
            }
            return CommonUtil.formatFileSize(currProgress);
        }

        @Override
        public void onReceiveValue(String value) {
            Log.e("zlg", "DownLoadFragment onReceiveValue:" + value);
        }

        private void openImage(Context context, String path) {
            // Previews the single file at index 0, closable by dragging, with no download button.
            ImagePreview
                    .getInstance()
                    .setContext(context)
                    .setIndex(0)
                    .setImage(path)
                    .setEnableDragClose(true)
                    .setEnableUpDragClose(true)
                    .setShowDownButton(false)
                    .start();
        }
    }

    private void upState(DownloadTask task) {
        if (task != null) {
            // Tasks whose key is not in the current list give -1 and are ignored.
            int index = keys.indexOf(task.getKey());
            if (courseWareArr != null && index >= 0) {
                // 取消的任务显示为可重新下载
                courseWareArr.get(index).setState(task.getState() == IEntity.STATE_CANCEL ? 8 : task.getState());
                adapter.notifyItemChanged(index);
            }
        }
    }


    private void upProgress(DownloadTask task) {
        if (task != null) {
            int index = keys.indexOf(task.getKey());
            if (courseWareArr != null && index >= 0) {
                if (task.getState() == IEntity.STATE_COMPLETE) {
                    // Completed rows store 100; convert then shows the full size and a full bar
                    // from the complete state anyway.
                    courseWareArr.get(index).setCurrentProgress(100L);
                } else if (task.getState() == IEntity.STATE_CANCEL) {
                    // Cancelled rows go back to zero bytes.
                    courseWareArr.get(index).setCurrentProgress(0L);
                } else {
                    courseWareArr.get(index).setCurrentProgress(task.getCurrentProgress());
                }
                adapter.notifyItemChanged(index);
            }
        }
    }

    @Subscribe
    public void onEvent(SubjectPositionEvent event) {
        if (event != null) {
            initData(event.getCourse_id()+"", event.getClass_type()+"");
        }
    }

}
