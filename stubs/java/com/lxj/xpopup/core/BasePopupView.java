// Stand-in for XPopup (not served here): a full-window FrameLayout shown in its own Dialog, holding the subclass's layout; a tap outside it or Back dismisses it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    /** Holds the subclass's layout; its height is capped by getMaxHeight(). */
    final FrameLayout content;
    private Dialog dialog;
    private boolean created;
    private boolean downOutside;

    public BasePopupView(@NonNull Context context) {
        super(context);
        content = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = getMaxHeight();
                if (max > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    int mode = MeasureSpec.getMode(heightMeasureSpec);
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            mode == MeasureSpec.UNSPECIFIED ? max : Math.min(size, max), MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        content.setClickable(true);
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** The layout shown inside the popup; 0 means the subclass adds its views in onCreate(). */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once the layout is in place, before the popup first shows (again after a destroying dismiss). */
    protected void onCreate() {
    }

    /** Largest height of the popup's content in pixels; 0 means no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The frame the popup's layout goes into (for popups that build their views in code). */
    protected FrameLayout getPopupContentView() {
        return content;
    }

    /** Where the content sits in the window; bottom popups override it. */
    LayoutParams contentParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    public BasePopupView show() {
        if (dialog != null) {
            return this;
        }
        if (!created) {
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), content, true);
            }
            content.setLayoutParams(contentParams());
            onCreate();
            created = true;
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        content.setTranslationY(0);
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(popupInfo.moveUpToKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        dialog.setContentView(this, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setOnDismissListener(d -> onDismissed());
        dialog.show();
        return this;
    }

    public void dismiss() {
        Dialog shown = dialog;
        if (shown != null) {
            shown.dismiss();
        }
    }

    private void onDismissed() {
        dialog = null;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (popupInfo.isDestroyOnDismiss) {
            content.removeAllViews();
            created = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] self = new int[2];
        int[] at = new int[2];
        getLocationOnScreen(self);
        anchor.getLocationOnScreen(at);
        int x = Math.max(0, Math.min(at[0] - self[0], getWidth() - content.getWidth()));
        int below = at[1] - self[1] + anchor.getHeight();
        int above = at[1] - self[1] - content.getHeight();
        int y = below + content.getHeight() <= getHeight() || above < 0 ? below : above;
        content.layout(x, y, x + content.getWidth(), y + content.getHeight());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that the content did not take arrive here, i.e. those outside it.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downOutside = true;
                return true;
            case MotionEvent.ACTION_UP:
                if (downOutside) {
                    downOutside = false;
                    dismiss();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                downOutside = false;
                return true;
            default:
                return true;
        }
    }
}
