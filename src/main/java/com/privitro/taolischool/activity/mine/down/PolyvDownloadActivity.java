/*
 * Lists every download record kept by the local SQLite helper with its title and percentage, and
 * attaches a Polyv progress listener to the downloader of each unfinished record. Listener
 * callbacks write progress back through the helper and then redraw that record's row, so the
 * stored state and the list stay in step. The adapter and the listeners share the same record
 * objects, which is how a callback finds the row to redraw. A record counts as finished only when
 * its total is known and its progress has reached it.
 */
package com.privitro.taolischool.activity.mine.down;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderErrorReason;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderProgressListener;
import com.privitro.taolischool.R;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.polyv.bean.PolyvDownloadInfo;
import com.privitro.taolischool.polyv.helper.PolyvDownloadSQLiteHelper;

import java.util.List;

/**
 * 我的缓存：已下载和下载中的视频；"isStarting" 为 true 时启动未完成的下载，点击未完成的一条也会开始下载
 */
public class PolyvDownloadActivity extends BaseActivity {

    private PolyvDownloadSQLiteHelper sqLiteHelper;
    private DownloadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_polyv_download);
        sqLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        List<PolyvDownloadInfo> infos = sqLiteHelper.getAll();
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DownloadAdapter(infos);
        recycler.setAdapter(adapter);
        findViewById(R.id.ll_empty).setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
        boolean isStarting = getIntent().getBooleanExtra("isStarting", false);
        for (PolyvDownloadInfo info : infos) {
            // Finished records get no downloader. Every other record gets a listener even when not
            // starting, so a download that is already running still updates its row here.
            if (isFinished(info)) continue;
            PolyvDownloader downloader = getDownloader(info);
            if (isStarting) downloader.start();
        }
    }

    /**
     * A zero total means the size is unknown, so 0 of 0 is still unfinished, while 2048 of 2048 is
     * finished.
     */
    private static boolean isFinished(PolyvDownloadInfo info) {
        return info.getTotal() > 0 && info.getPercent() >= info.getTotal();
    }

    /**
     * 进度写入数据库并刷新对应行(ClassDetailActivity 的监听器会被替换，所以这里也要记下完成状态)
     */
    private PolyvDownloader getDownloader(final PolyvDownloadInfo info) {
        // Looks up the downloader for the record's vid, bitrate and file type and sets a fresh
        // listener on it. This runs again on each tap of an unfinished row.
        PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(info.getVid(), info.getBitrate(), info.getFileType());
        downloader.setPolyvDownloadProressListener(new IPolyvDownloaderProgressListener() {
            @Override
            public void onDownload(long current, long total) {
                // Posted to the UI thread because the callback touches the adapter. The database
                // write happens there too, before the row is redrawn.
                runOnUiThread(() -> {
                    sqLiteHelper.update(info, current, total);
                    adapter.notifyItemChanged(adapter.getItemPosition(info));
                });
            }

            @Override
            public void onDownloadSuccess() {
                runOnUiThread(() -> {
                    // On success, progress is set equal to the total so that isFinished holds. An
                    // unknown total of 0 becomes 1, giving 1 of 1 instead of 0 of 0, which would
                    // still read as unfinished.
                    long total = info.getTotal() == 0 ? 1 : info.getTotal();
                    sqLiteHelper.update(info, total, total);
                    adapter.notifyItemChanged(adapter.getItemPosition(info));
                });
            }

            @Override
            public void onDownloadFail(PolyvDownloaderErrorReason errorReason) {
                runOnUiThread(() -> ToastText(info.getTitle() + "下载失败"));
            }
        });
        return downloader;
    }

    private class DownloadAdapter extends BaseQuickAdapter<PolyvDownloadInfo, BaseViewHolder> {

        DownloadAdapter(List<PolyvDownloadInfo> data) {
            super(R.layout.item_polyv_download, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final PolyvDownloadInfo item) {
            // Whole percent, e.g. 512 of 2048 gives 512 * 100 / 2048 = 25. A zero total shows 0
            // instead of dividing by zero.
            int progress = item.getTotal() == 0 ? 0 : (int) (item.getPercent() * 100 / item.getTotal());
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_progress, isFinished(item) ? "已完成" : "下载中 " + progress + "%");
            ((ProgressBar) helper.getView(R.id.progress_bar)).setProgress(progress);
            helper.itemView.setOnClickListener(v -> {
                // Tapping a finished row does nothing. An unfinished row gets a listener and
                // starts downloading.
                if (!isFinished(item)) getDownloader(item).start();
            });
        }
    }
}
