/*
 * Shows a privacy consent dialog whose text contains two tappable agreement titles, each opening
 * WebActivity with its page URL in the webUrl extra. The agree and refuse buttons only forward to
 * an OnPolicyClickListener set through setOnPolicyClickListener. The dialog does not dismiss
 * itself, so the listener decides what happens next. Touches outside the dialog do not close it.
 */
package com.privitro.taolischool.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.web.WebActivity;

public class PolicyDialog extends Dialog {
    private String policyUrl = "http://api.school.example/agreement/privacy.html";
    private String userRulesUrl = "http://api.school.example/agreement/userRules.html";
    private TextView tvContent;
    private TextView tvArgee;
    private TextView tvRefuse;
    /**
     * May be null, in which case button clicks do nothing.
     */
    public OnPolicyClickListener listener;

    /**
     * The link spans in initPrivacy use fixed character offsets into this text, so editing
     * anything before or inside the two bracketed titles shifts the links.
     */
    private String content = "使用过程中将会产生WLAN流量或移动数据流量，在使用本软件前请充分阅读并理解《用户协议》、《隐私协议》，点击同意按钮代表您已经知悉并同意签署协议及以下约定：\n" +
            "1.为您提供本APP相关的基本功能，我们会收集、使用必要的信息；\n" +
            "2.基于您的明示授权，我们可能会获取您的手机号（为帮助您完成注册和登陆）、通讯地址（为帮您邮寄课程随材）等信息，您有权拒绝或取消授权；\n" +
            "3.我们会采取符合业界标准的安全防护措施保护您提供的个人信息，防止数据遭到未经授权访问、公开披露、使用、修改、损坏或丢失；\n" +
            "4.未经您的同意，我们不会与除我们及我们的关联方以外的任何公司、组织和个人共享您的个人信息；\n" +
            "5.您可以查询、更正、删除您的个人信息，我们也提供账户注销的渠道；\n" +
            "您点击“同意”的行为即表示您已阅读完毕并同意以上协议的全部内容。";

    public PolicyDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_dialog_layout);
        setCanceledOnTouchOutside(false);
        tvContent=findViewById(R.id.tv_content);
        tvArgee=findViewById(R.id.tv_argee);
        tvRefuse=findViewById(R.id.tv_refuse);
        tvArgee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onArgeeClick();
                }
            }
        });
        tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefuseClick();
                }
            }
        });
        // Runs after tvContent is found, since it sets the styled text on it.
        initPrivacy();
    }

    public interface OnPolicyClickListener {
        void onArgeeClick();
        void onRefuseClick();
    }

    public void setOnPolicyClickListener(OnPolicyClickListener listener) {
        this.listener=listener;
    }

    private void initPrivacy(){
        SpannableString spannableString=new SpannableString(content);

        // Offsets 38 to 44, end exclusive, cover 《用户协议》: the opening bracket is character 38,
        // right after the text up to 理解, and the closing one is 43. This span opens the user rules
        // page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getContext().startActivity(new Intent(getContext(), WebActivity.class).putExtra("webUrl", userRulesUrl));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Drawn in the primary color with no underline, replacing the default link look.
                ds.setColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        },38, 44, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Offsets 45 to 51 cover 《隐私协议》, skipping the 、 at 44; this span opens the privacy policy
        // page.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                getContext().startActivity(new Intent(getContext(), WebActivity.class).putExtra("webUrl", policyUrl));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
                ds.setUnderlineText(false);
            }
        },45, 51, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // Colors the same two ranges again with plain color spans.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)),
                38, 44, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.colorPrimary)),
                45, 51, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);


        tvContent.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
