/*
 * Shows one order's image and goods name and collects a star mark, a text review and an
 * open/private flag, then posts them with comment(). onCreate reads the OrderNewBean extra, which
 * comment() later needs for the order id. It also wires listeners that keep star, is_open and the
 * character counter up to date while the user edits. Submission starts from the title bar's right
 * button, and a successful reply shows a toast and closes the screen.
 */
package com.privitro.taolischool.activity.order;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.privitro.taolischool.R;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.OrderNewBean;
import com.privitro.taolischool.common.base.BaseActivity;
import com.privitro.taolischool.common.base.BaseSubscriber;
import com.privitro.taolischool.common.view.TitleBar;
import com.privitro.taolischool.util.GlideUtils;
import com.privitro.taolischool.util.PreferencesUtils;
import com.privitro.taolischool.view.StarBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;
import java.util.Map;

public class EvaluateActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.img_evaluate)
    RoundedImageView imgEvaluate;
    @BindView(R.id.tv_evaluate_good)
    TextView tvEvaluateGood;
    @BindView(R.id.et_evaluate)
    EditText etEvaluate;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.textView24)
    TextView textView24;
    @BindView(R.id.starBar)
    StarBar starBar;
    private OrderNewBean orderbean;
    /**
     * Holds the last mark from the star bar as text. It stays "0.0" until the first change is
     * reported.
     */
    private String star = "0.0";
    /**
     * Sent as is_open; it starts at "1" and flips between "1" and "2" on each tap of tvOpen.
     */
    private String is_open = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_evaluate);
        ButterKnife.bind(this);
        // Read once here; comment() takes order_id from it, so the extra must be present before
        // the user submits.
        orderbean = getIntent().getParcelableExtra("OrderNewBean");
        Log.e("zlg", "images:" + orderbean.getImages());
        GlideUtils.displayImage(imgEvaluate, orderbean.getImages());
        tvEvaluateGood.setText(orderbean.getGoods_name());

        starBar.setIntegerMark(true);
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The float is stored with String.valueOf, so a mark of 4 is sent as "4.0".
                star = String.valueOf(mark);
            }
        });

        etEvaluate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100; typing "good" gives "4/100". The shown
                // code only counts and sets no limit, and an empty field takes the else branch.
                if (!TextUtils.isEmpty(s.toString())) {
                    tvCommentNum.setText(s.toString().length() + "/100");
                } else {
                    tvCommentNum.setText("0/100");
                }
            }
        });

        // setCompoundDrawables draws nothing unless bounds are set, so both icons get bounds here,
        // each sized from the first icon's minimum width and height.
        drawable = getResources().getDrawable(R.mipmap.ic_click_true);
        drawable2 = getResources().getDrawable(R.mipmap.ic_click_false);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable2.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the flag and swaps the left icon: "1" goes with ic_click_true and
                // "2" with ic_click_false.
                if (is_open.equals("1")) {
                    is_open = "2";
                    tvOpen.setCompoundDrawables(drawable2, null, null, null);
                } else {
                    is_open = "1";
                    tvOpen.setCompoundDrawables(drawable, null, null, null);
                }
            }
        });

        // On API levels below 21 no listener is attached, so the right button never reaches
        // comment().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleBar.setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    comment();
                }
            });
        }
    }

    Drawable drawable;
    Drawable drawable2;

    /**
     * Builds the form from the saved student id and token, the order id, the editor text, the last
     * star mark and is_open, then posts it. Only the success path is handled here: it shows a
     * toast and finishes the activity.
     */
    public void comment() {
        Map<String, String> m = new HashMap<>();
        m.put("student_id", PreferencesUtils.getStudent_id());
        m.put("token", PreferencesUtils.getToken());
        // Appending "" turns the order id into a string for the map, whatever its type.
        m.put("order_id", orderbean.getOrder_id() + "");
        m.put("content", getTextStr(R.id.et_evaluate));
        m.put("star_point", star);
        m.put("is_open", is_open);
        getHttpService().comment(m)
                .compose(apply())
                .subscribe(new BaseSubscriber<BasicModel>() {
                    @Override
                    protected void onDoNext(BasicModel model) {
                        ToastText("评价成功");
                        finish();
                    }
                });
    }
}
