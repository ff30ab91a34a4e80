/*
 * Bottom popup for entering error feedback text. When the submit button is tapped, the trimmed
 * text is checked: empty input shows a toast, and otherwise the text is passed to the registered
 * listener. The popup does not dismiss itself, so closing it is left to the listener. Its height
 * is capped at 85% of the window height.
 */
package com.privitro.taolischool.view.popupview;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.privitro.taolischool.R;
import com.privitro.taolischool.util.ToastHelper;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * 报错反馈弹窗
 */
public class ErrorFeedBackPop extends BottomPopupView {
    private EditText etContent;
    private TextView tvSubmit;
    /**
     * Public and also set through setOnSubmitClickListener; while it is null, valid submits are
     * silently ignored.
     */
    public OnSubmitClickListener listener;

    public ErrorFeedBackPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        etContent = findViewById(R.id.et_content);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because of the trim, whitespace-only input such as "  " counts as empty and gets
                // the toast.
                if(TextUtils.isEmpty(etContent.getText().toString().trim())) {
                    ToastHelper.showToast(getContext(), "请输入反馈内容", Toast.LENGTH_SHORT);
                } else {
                    if(listener != null) {
                        // Re-reads and trims the field, so the listener gets the same value that
                        // passed the check.
                        listener.onSubmitClick(etContent.getText().toString().trim());
                    }
                }
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000 px window gives a cap of 1700 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_error_feedback;
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnSubmitClickListener(OnSubmitClickListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitClickListener {
        void onSubmitClick(String content);
    }
}
