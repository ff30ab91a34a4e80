/*
 * Renders each rotation-chart entry of the home banner as one image and routes a tap by the
 * entry's flag: 2 opens a class detail screen, 3 a web page, 4 hands off to MainActivity, 5 opens
 * a mock-exam question screen, and any other flag does nothing. The banner library calls
 * getLayoutId to inflate each page and then bindData to fill it. Every tap uses the Context given
 * to the constructor to start activities.
 */
package com.privitro.taolischool.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.privitro.taolischool.R;
import com.privitro.taolischool.activity.MainActivity;
import com.privitro.taolischool.activity.detail.ClassDetailActivity;
import com.privitro.taolischool.activity.question.QuestionActivity;
import com.privitro.taolischool.activity.web.WebActivity;
import com.privitro.taolischool.bean.HomeBeanNew;
import com.privitro.taolischool.util.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class BannerHomeAdapter extends BaseBannerAdapter<HomeBeanNew.RotationChartInfoBean> {
    @Override
    public int getLayoutId(int viewType) {
        // Every page uses the same layout whatever the view type, so bindData can always find
        // banner_image.
        return R.layout.item_banner_home;
    }

    /**
     * Context that the tap handler uses for every startActivity call.
     */
    private Context mContenxt;

    public BannerHomeAdapter(Context mContenxt) {
        this.mContenxt = mContenxt;
    }

    @Override
    protected void bindData(BaseViewHolder<HomeBeanNew.RotationChartInfoBean> holder, HomeBeanNew.RotationChartInfoBean data, int position, int pageSize) {
        // Loads the entry's image URL into the page's ImageView through the app's GlideUtils
        // helper.
        GlideUtils.displayImage(
                (ImageView) holder.findViewById(R.id.banner_image),
                data.getImage_url()
        );
        holder.findViewById(R.id.banner_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read when the tap happens, from the entry bound to this page.
                if(data.getFlag()==2){
                    mContenxt.startActivity(new Intent(mContenxt, ClassDetailActivity.class).putExtra("goods_id",data.getGoods_id()));
                }else if(data.getFlag()==3){
                    mContenxt.startActivity(new Intent(mContenxt, WebActivity.class).putExtra("webUrl",data.getLinks()));
                }else if(data.getFlag()==4){
                    // Relies on the static MainActivity.activity being set when the tap happens.
                    MainActivity.activity.toWxProgram();
                }else if(data.getFlag()==5){

                    // Numeric ids become strings by concatenation (goods_id 12 becomes "12") and
                    // go under className, subject_id and exam_id, while style goes as the int 1.
                    mContenxt.startActivity(new Intent(mContenxt, QuestionActivity.class)
                            .putExtra("className", data.getGoods_id() + "")
                            .putExtra("title", "模考大赛")
                            .putExtra("subject_id", data.getSubject_id()+"")
                            .putExtra("style", 1)
                            .putExtra("exam_id", data.getExam_id()+"")
                            .putExtra("styleName", "模拟考试")
                    );
                }
            }
        });
    }
}
