/*
 * Shows an app update prompt whose main button label tracks download state and whose progress bar
 * and percentage follow a download. Views are looked up in onCreate, which runs on the first show.
 * Setters such as setContent, setUpdataInfo, hideClose and updateProgress therefore need the
 * dialog shown or created first. Each button only reports to an OnClickBottomListener, and the
 * positive button passes its current label, letting the listener tell which action the label
 * stands for. The constructor's code names the downloaded APK that fileExists looks for.
 */
package com.privitro.taolischool.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privitro.taolischool.R;

import java.io.File;

public class UpDateNewDialog extends Dialog {

    private TextView tv_content, tv_browser, tv_progress ,tvMarket;
    private TextView positiveBn;
    private ImageView negtiveBn;
    private ProgressBar progressBar;

    private int imageResId = -1;
    private String title;
    private String message;
    private String positive;
    private String negtive;
    private boolean isSingle = false;
    public OnClickBottomListener onClickBottomListener;

    private int code;
    public UpDateNewDialog(Context context,int code) {
        super(context, R.style.CustomDialog);
        this.code=code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog_layout);
        // Outside touches do not close the dialog.
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    // The label sent is whatever upState or setContent last set, so changing those
                    // texts changes what the listener receives.
                    onClickBottomListener.onPositiveClick(positiveBn.getText().toString());
                }
            }
        });
        negtiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
        tvMarket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onMarketClick();
                }
            }
        });

        tv_browser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onBrowserClick();
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void initView() {
        negtiveBn = findViewById(R.id.iv_cancel);
        positiveBn = findViewById(R.id.tv_update);
        tv_browser = findViewById(R.id.tv_browser);
        tvMarket=findViewById(R.id.tv_market);
        tv_content = findViewById(R.id.tv_content);
        tv_progress = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);
        // Lets long release notes scroll inside the text view.
        tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    public interface OnClickBottomListener {
         void onBrowserClick();
         void onMarketClick();
        void onNegtiveClick();

        void onPositiveClick(String operation);
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public UpDateNewDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public UpDateNewDialog setSingle(boolean single) {
        isSingle = single;
        return this;
    }

    private void refreshView() {

    }

    public void setContent(String content){

        // Sets the positive button's label, which later goes to onPositiveClick.
        positiveBn.setText(content);
    }

    public void hideClose(){
        // Removes the close icon, so no onNegtiveClick can be sent.
        negtiveBn.setVisibility(View.GONE);
    }

    public void setUpdataInfo(String str) {
        // An empty or null string falls back to a default release-notes message.
        tv_content.setText(TextUtils.isEmpty(str) ? "修补部分BUG,优化用户体验！" : str);
    }
    /**
     * 判断文件是否存在
     */
    public boolean fileExists() {
        // Example: code 12 looks for TaoLiSchool12.apk in the public Downloads folder.
        final File file = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "TaoLiSchool"+code + ".apk");
        Log.e("zlg", "apkFile:" + file.getAbsolutePath());
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    public void updateProgress(long progress, long total) {
        // Multiplies in long before dividing so small fractions are not lost, and a total of 0
        // gives 0 instead of dividing by zero. Example: progress 512 of total 2048 gives 51200 /
        // 2048 = 25, shown as 25%.
        int pro = total == 0 ? 0 : (int) (progress * 100 / total);
        if(pro == 100){
            progressBar.setProgress(100);
            tv_progress.setText("100%");
        }else if(pro == 0){
            progressBar.setProgress(0);
            tv_progress.setText("0%");
        }else {

            progressBar.setProgress(pro);
            tv_progress.setText(pro+"%");
        }
    }

    /**
     * Maps state codes 0, 1, 2, 4 and 7 to the positive button's label; any other value leaves the
     * label unchanged.
     */
    public void upState(int state){
        Log.e("zlg", "state:" + state);
        switch (state){
            case 0:
                positiveBn.setText("错误，重新下载");
                break;
            case 1:
                positiveBn.setText("已下载，点击安装");
                break;
            case 2:
                positiveBn.setText("继续下载");
                break;
            case 4:
                positiveBn.setText("下载中,请稍后...");
                break;
            case 7:
                positiveBn.setText("立即更新");
                break;
        }
    }
}
