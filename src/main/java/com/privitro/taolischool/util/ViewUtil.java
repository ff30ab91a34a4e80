/*
 * Three separate UI helpers: a first-line indent span, a countdown of seconds delivered on the
 * main thread, and opening the dialer with a number filled in.
 */
package com.privitro.taolischool.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import com.privitro.taolischool.R;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ViewUtil {

    /**
     * 首行缩进，给画在第一行上的题型标签留出位置
     */
    public static CharSequence getSpannableString(Context context, String tag, String content) {
        SpannableString spanString = new SpannableString(content);
        // The indent is one R.dimen.normal per tag character plus 14 dp. A 3-character tag with
        // normal = 40 px at density 2 gives 120 + 28 = 148 px.
        int leadMargin = (int) (tag.length() * context.getResources().getDimension(R.dimen.normal) + DensityUtils.dip2px(context, 14));
        // LeadingMarginSpan.Standard(first, rest) with rest 0 indents only the first line, and the
        // span covers the whole content.
        spanString.setSpan(new LeadingMarginSpan.Standard(leadMargin, 0), 0, content.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }

    /**
     * 倒计时：每秒发出剩余秒数，从 seconds 到 0
     */
    public static Observable<Integer> countdown(int seconds) {
        // interval with delay 0 emits tick 0 at once on a background scheduler, and take(seconds +
        // 1) keeps ticks 0 to seconds. countdown(3) therefore emits 3, 2, 1, 0 over about three
        // seconds and then completes.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(tick -> seconds - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static void callPhone(Context context, String number) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
