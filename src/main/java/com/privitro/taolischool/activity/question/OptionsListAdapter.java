/*
 * Supplies the rows of a ListView that shows a question's answer options, one row per
 * QuestionOptionBean in the shared options list. getView builds each row in two steps. First it
 * shows exactly one of three content views (image, web page or styled text), chosen by the isNew
 * and isImg flags fixed at construction. Then it colours the option label and text from the
 * ListView's checked state for that position, the static QuestionActivity.style and the option's
 * isTrue flag. The ListView passed in must be the one the adapter is attached to, because
 * highlighting reads its check states on every call.
 */
package com.privitro.taolischool.activity.question;

import android.app.Activity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.QuestionOptionBean;
import com.privitro.taolischool.util.GlideUtils;

import java.util.List;

public class OptionsListAdapter extends BaseAdapter {

    private Activity mContext;
    /**
     * Read directly by getCount and getView, so any change to this list shows only once the list
     * redraws its rows.
     */
    public List<QuestionOptionBean> options;
    boolean isSelect = false;
    /**
     * Queried in getView for each position's checked state; the adapter never sets check states
     * itself.
     */
    ListView lv;
    /**
     * Together with mIsNew, decides whether an option's description is treated as an image source,
     * an HTML page or HTML text.
     */
    private boolean mIsImg;
    private boolean mIsNew;

    public OptionsListAdapter(Activity context, List<QuestionOptionBean> options, ListView lv, boolean isImg, boolean isNew) {
        mContext = context;
        this.options = options;
        mIsImg = isImg;
        mIsNew = isNew;
        this.lv = lv;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the ListView shows empty instead of failing in getView.
        if (options != null)
            return options.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so every visibility and colour set below starts
        // from the layout defaults and nothing carries over from another position.
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_option, null);
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvOption = view.findViewById(R.id.tv_option);
        WebView web_option = view.findViewById(R.id.web_option);
        ImageView iv_option = view.findViewById(R.id.iv_option);
        // A focusable WebView inside a list row can take clicks away from the row, so focus is
        // turned off to let taps reach the ListView.
        web_option.setFocusable(false);
        tvName.setText(options.get(position).getName());
        if (mIsNew) {//新版题目数据
            if (mIsImg) {//图片
                iv_option.setVisibility(View.VISIBLE);
                web_option.setVisibility(View.GONE);
                tvOption.setVisibility(View.GONE);
                // In the new format, an image option's description is handed to Glide as the image
                // to load.
                GlideUtils.displayImage(iv_option, options.get(position).getDescription());
            } else {//文字
                iv_option.setVisibility(View.GONE);
                web_option.setVisibility(View.GONE);
                tvOption.setVisibility(View.VISIBLE);
                tvOption.setText(Html.fromHtml(options.get(position).getDescription()));
            }
        } else {
            if (mIsImg) {//图片
                web_option.setVisibility(View.VISIBLE);
                iv_option.setVisibility(View.GONE);
                tvOption.setVisibility(View.GONE);
                // In the old format, an image option's description is an HTML fragment, wrapped by
                // getHtmlData before the WebView loads it.
                web_option.loadDataWithBaseURL
                        (null, "" + getHtmlData(options.get(position).getDescription()), "text/html", "utf-8", null);
            } else {//文字
                web_option.setVisibility(View.GONE);
                iv_option.setVisibility(View.GONE);
                tvOption.setVisibility(View.VISIBLE);
                tvOption.setText(Html.fromHtml(options.get(position).getDescription()));
            }
        }
        // Example with style not 1: a checked option with isTrue false gets a red label background
        // and red text, while an unchecked option with isTrue true still gets the primary
        // highlight.
        if (lv.isItemChecked(position)) {
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            // When style is 1, isTrue is ignored and only the checked state decides the colours.
            if (QuestionActivity.style == 1) {
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else if (options.get(position).isTrue()) {
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_red));
                tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            }
        } else {
            if (QuestionActivity.style == 1) {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            } else if (options.get(position).isTrue()) {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
            } else {
                tvName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                tvOption.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            }
        }
        return view;
    }

    public void unSelectChoiceMore(boolean b) {
        isSelect = b;
    }

    /**
     * The viewport meta fixes the page to the device width and disables zoom, and max-width 100%
     * shrinks wide images to fit the WebView.
     */
    private String getHtmlData(String bodyHTML) {//解决图片过大处理
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:100%;}</style></head><body>" + bodyHTML + "</body></html>";
    }
}
