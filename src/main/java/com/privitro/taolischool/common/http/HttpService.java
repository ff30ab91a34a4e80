/*
 * Declares the app's backend HTTP calls as one Retrofit service interface, turning each method
 * into a POST request whose JSON reply comes back as an RxJava Observable of BasicModel, typed
 * with a bean where the caller reads the payload and left raw where only the status envelope
 * matters. Most methods are form-encoded and take a string map that becomes the request's form
 * fields; two methods send multipart bodies built from a part map plus one file part; a few send
 * no body at all. Paths are relative and are resolved against the base URL the Retrofit instance
 * was built with, except the scan-login call, which carries a full URL of its own. The interface
 * holds no state, so any caller can invoke any method in any order, and the server alone decides
 * which fields each path needs.
 */
package com.privitro.taolischool.common.http;

import com.privitro.taolischool.bean.AboutUsBean;
import com.privitro.taolischool.bean.AddressBean;
import com.privitro.taolischool.bean.AnnexBean;
import com.privitro.taolischool.bean.AreaBean;
import com.privitro.taolischool.bean.BasicModel;
import com.privitro.taolischool.bean.CartListBean;
import com.privitro.taolischool.bean.ChecklsChooseBean;
import com.privitro.taolischool.bean.ClassGoodBean;
import com.privitro.taolischool.bean.ClassNewBean;
import com.privitro.taolischool.bean.ConfirmOrderBean;
import com.privitro.taolischool.bean.DaysBean;
import com.privitro.taolischool.bean.DirectTreeBean;
import com.privitro.taolischool.bean.ExamCityBean;
import com.privitro.taolischool.bean.FeedBackClassBean;
import com.privitro.taolischool.bean.GetCommentBean;
import com.privitro.taolischool.bean.GoodInfoBean;
import com.privitro.taolischool.bean.GoodInfoNewBean;
import com.privitro.taolischool.bean.HandPaperBean;
import com.privitro.taolischool.bean.HandPaperNewBean;
import com.privitro.taolischool.bean.HomeBean;
import com.privitro.taolischool.bean.HomeBeanNew;
import com.privitro.taolischool.bean.HomeWorkBean;
import com.privitro.taolischool.bean.IsFeetBean;
import com.privitro.taolischool.bean.ItemBankIndexBean;
import com.privitro.taolischool.bean.KefuBean;
import com.privitro.taolischool.bean.LiveListNewBean;
import com.privitro.taolischool.bean.LiveTreeBean;
import com.privitro.taolischool.bean.MajorMoreBean;
import com.privitro.taolischool.bean.MsgBean;
import com.privitro.taolischool.bean.MyCourseBean;
import com.privitro.taolischool.bean.MyErroTopicBean;
import com.privitro.taolischool.bean.MyExamPlanBean;
import com.privitro.taolischool.bean.MyInfoBean;
import com.privitro.taolischool.bean.MyQuestionRecoverListBean;
import com.privitro.taolischool.bean.OneCollegesBean;
import com.privitro.taolischool.bean.OnlineBean;
import com.privitro.taolischool.bean.OrderNewBean;
import com.privitro.taolischool.bean.OrderPayBean;
import com.privitro.taolischool.bean.PackageClassBean;
import com.privitro.taolischool.bean.ProListBean;
import com.privitro.taolischool.bean.ProvinceBean;
import com.privitro.taolischool.bean.QuestBean;
import com.privitro.taolischool.bean.QuestionBankBean;
import com.privitro.taolischool.bean.QuestionCollBean;
import com.privitro.taolischool.bean.QuestionDetailBean;
import com.privitro.taolischool.bean.QuestionInfoBean;
import com.privitro.taolischool.bean.QuestionListBean;
import com.privitro.taolischool.bean.RandomBean;
import com.privitro.taolischool.bean.SearchKeyBean;
import com.privitro.taolischool.bean.StartPageDooBean;
import com.privitro.taolischool.bean.SubjectListBean;
import com.privitro.taolischool.bean.SubmitOrderBean;
import com.privitro.taolischool.bean.TargetAddressBean;
import com.privitro.taolischool.bean.TargetBean;
import com.privitro.taolischool.bean.TestBean;
import com.privitro.taolischool.bean.TestPaperBean;
import com.privitro.taolischool.bean.ToQstLibBean;
import com.privitro.taolischool.bean.UserBean;
import com.privitro.taolischool.bean.UserModel;
import com.privitro.taolischool.bean.VersionBean;
import com.privitro.taolischool.bean.VideoStateBean;
import com.privitro.taolischool.bean.WxProgramBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/**
 * Retrofit builds the implementation at runtime, so every method here must keep its HTTP
 * annotation and a return type that a registered call adapter accepts; returning Observable
 * requires an RxJava call adapter on the Retrofit builder. Relative paths such as
 * "Index/startPageDoo" are appended to the base URL, which Retrofit requires to end with a slash.
 * With the RxJava adapter, nothing is sent until the Observable is subscribed, and each new
 * subscription sends a fresh request. A body-typed Observable emits the converted body once and
 * then completes, or emits an error for a non-2xx status or a network failure.
 */
public interface HttpService {

    /**
     * 启动页广告轮播图
     */
    @POST("Index/startPageDoo")
    Observable<BasicModel<StartPageDooBean>> startPageDoo();

    /**
     * 消息
     */
    @FormUrlEncoded
    @POST("UserCenter/user_notices")
    Observable<BasicModel<List<MsgBean>>> user_notices(@FieldMap Map<String, String> map);

    /**
     * 提交问题
     */
    @FormUrlEncoded
    @POST("Intopic/addQuestionRecovery")
    Observable<BasicModel> addQuestionRecovery(@FieldMap Map<String, String> map);

    /**
     * 我的提问列表
     */
    @FormUrlEncoded
    @POST("Intopic/myQuestionRecoveryLists")
    Observable<BasicModel<MyQuestionRecoverListBean>> myQuestionRecoveryLists(@FieldMap Map<String, String> map);

    /**
     * 问题详情
     */
    @FormUrlEncoded
    @POST("Intopic/questionRecoveryDetail")
    Observable<BasicModel<QuestionInfoBean>> questionRecoveryDetail(@FieldMap Map<String, String> map);

    /**
     * 学习提醒-选择题库
     */
    @FormUrlEncoded
    @POST("Intopic/get_sub_exams")
    Observable<BasicModel<ItemBankIndexBean.SubInfoBean>> get_sub_exams(@FieldMap Map<String, String> map);


    /**
     * 切换专业
     */
    @FormUrlEncoded
    @POST("Index/changeProDO")
    Observable<BasicModel> changeProDO(@FieldMap Map<String, String> map);

    /**
     * 关闭消息推送
     */
    @FormUrlEncoded
    @POST("user/onlinepush")
    Observable<BasicModel> onlinepush(@FieldMap Map<String, String> map);

    /**
     * 设置默认地址
     */
    @FormUrlEncoded
    @POST("UserCenter/set_default_address")
    Observable<BasicModel> set_default_address(@FieldMap Map<String, String> params);

    /**
     * 获取课件列表
     */
    @FormUrlEncoded
    @POST("Goods/getCourseWareList")
    Observable<BasicModel<AnnexBean>> getCourseWareList(@FieldMap Map<String, String> params);

    /**
     * 获取课程详情中的课程列表
     */
    @FormUrlEncoded
    @POST("Goods/getDirectByCourse")
    Observable<BasicModel<List<DirectTreeBean>>> getDirectByCourse(@FieldMap Map<String, String> params);

    /**
     * 获取直播列表
     */
    @FormUrlEncoded
    @POST("Goods/getDirectByCourseLive")
    Observable<BasicModel<List<LiveTreeBean>>> getDirectByCourseLive(@FieldMap Map<String, String> params);

    /**
     * 选择考试城市
     */
    @FormUrlEncoded
    @POST("Index/changeCity")
    Observable<BasicModel<TargetAddressBean>> changeCity(@FieldMap Map<String, String> params);

    /**
     * 学习提醒-选择题库
     */
    @FormUrlEncoded
    @POST("Intopic/showtk_kmlist")
    Observable<BasicModel<List<SubjectListBean>>> showtk_kmlist(@FieldMap Map<String, String> params);

    /**
     * 获取省+院校
     */
    @FormUrlEncoded
    @POST("Index/proList")
    Observable<BasicModel<List<ProListBean>>> proList(@FieldMap Map<String, String> params);

    /**
     * 获取一级学院
     */
    @FormUrlEncoded
    @POST("Index/getOneColleges")
    Observable<BasicModel<List<OneCollegesBean>>> getOneColleges(@FieldMap Map<String, String> params);

    /**
     * 查询更多专业
     */
    @FormUrlEncoded
    @POST("Goods/getMajorGoods")
    Observable<BasicModel<MajorMoreBean>> getMajorGoods(@FieldMap Map<String, String> params);

    /**
     * 分享出去的课程,访问次数+1
     */
    @FormUrlEncoded
    @POST("Goods/put_click_log")
    Observable<BasicModel> put_click_log(@FieldMap Map<String, String> params);

    /**
     * 增加紫题库练习记录
     */
    @FormUrlEncoded
    @POST("Intopic/adduserkm")
    Observable<BasicModel> adduserkm(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("Intopic/everyorac")
    Observable<BasicModel<QuestionListBean>> everyorac(@FieldMap Map<String, String> params);

    /**
     * 微信扫码登录
     */
    @FormUrlEncoded
    @POST("Goods/chk_student_login")
    Observable<BasicModel> chk_student_login(@FieldMap Map<String, String> params);

    //PC扫码登录
    @FormUrlEncoded
    @POST("https://api.school.example/index.php/pcapi/User/scanLogin")
    Observable<BasicModel> scanLogin(@FieldMap Map<String, String> params);

    /**
     * 用户协议
     */
    @POST("Index/agreementList")
    Observable<BasicModel<DaysBean>> agreementList();

    /**
     * 考试时间
     */
    @POST("Index/days_to_examination")
    Observable<BasicModel<DaysBean>> days_to_examination();

    /**
     * 获取回答列表
     */
    @FormUrlEncoded
    @POST("Goods/get_ask_qst")
    Observable<BasicModel<List<QuestBean>>> get_ask_qst(@FieldMap Map<String, String> params);

    /**
     * 问题反馈显示对应情况
     */
    @FormUrlEncoded
    @POST("Goods/fedebackQst")
    Observable<BasicModel<List<FeedBackClassBean>>> fedebackQst(@FieldMap Map<String, String> params);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("UserCenter/feedback")
    Observable<BasicModel> feedback(@FieldMap Map<String, String> params);

    /**
     * The call is still form-encoded and takes a map, unlike the no-argument calls such as
     * agreementList, so the server can key the about-us content on whatever fields the caller
     * sends. The payload is read as AboutUsBean.
     */
    @FormUrlEncoded
    @POST("UserCenter/about_ours")
    Observable<BasicModel<AboutUsBean>> about_ours(@FieldMap Map<String, String> params);

    /**
     * 赚Z币
     */
    @POST("Index/getAppletsId")
    Observable<BasicModel<WxProgramBean>> getAppletsId();

    /**
     * This returns a ChecklsChooseBean that reports the server's view of the choice named by the
     * path. Like every typed call here, the caller has to read the envelope in BasicModel before
     * it trusts the inner object.
     */
    @FormUrlEncoded
    @POST("Index/checkIsChoose")
    Observable<BasicModel<ChecklsChooseBean>> checkIsChoose(@FieldMap Map<String, String> params);

    /**
     * 获取地区
     */
    @FormUrlEncoded
    @POST("Index/getAddressInfo")
    Observable<BasicModel<List<ProvinceBean>>> getAddressInfo(@FieldMap Map<String, String> params);


    /**
     * 获取所有的考试城市
     */
    @FormUrlEncoded
    @POST("Index/chooseCity")
    Observable<BasicModel<List<ExamCityBean>>> chooseCity(@FieldMap Map<String, String> params);

    /**
     * 获取年
     */
    @FormUrlEncoded
    @POST("Index/chooseData")
    Observable<BasicModel<TargetBean>> chooseData(@FieldMap Map<String, String> params);

    //目标
    @FormUrlEncoded
    @POST("Index/chooseDetInfo")
    Observable<BasicModel> chooseDetInfo(@FieldMap Map<String, String> params);

    /**
     * The reply is mapped into an IsFeetBean. It sits among the Goods calls, so the request fields
     * come from the course context the caller passes in the map.
     */
    @FormUrlEncoded
    @POST("Goods/getIsFeet")
    Observable<BasicModel<IsFeetBean>> getIsFeet(@FieldMap Map<String, String> params);

    //切换省
    @FormUrlEncoded
    @POST("Index/changeProvince")
    Observable<BasicModel> changeProvince(@FieldMap Map<String, String> params);

    //提问
    @FormUrlEncoded
    @POST("Goods/ask_question")
    Observable<BasicModel> ask_question(@FieldMap Map<String, String> params);

    //回答
    @FormUrlEncoded
    @POST("Goods/answerQst")
    Observable<BasicModel> answerQst(@FieldMap Map<String, String> params);

    //收藏课程
    @FormUrlEncoded
    @POST("Goods/collection_course")
    Observable<BasicModel> collection_course(@FieldMap Map<String, String> params);

    //收藏视频
    @FormUrlEncoded
    @POST("Goods/collection_video")
    Observable<BasicModel> collection_video(@FieldMap Map<String, String> params);

    //取消收藏
    @FormUrlEncoded
    @POST("Goods/collection_course_cancle")
    Observable<BasicModel> collection_course_cancle(@FieldMap Map<String, String> params);

    //获取最受欢迎的课程
    @FormUrlEncoded
    @POST("Goods/goodslistNewSe")
    Observable<BasicModel<ClassNewBean>> goodslistNewSe(@FieldMap Map<String, String> params);

    //组合课程
    @FormUrlEncoded
    @POST("Goods/goodslistPackages")
    Observable<BasicModel<PackageClassBean>> goodslistPackages(@FieldMap Map<String, String> params);

    /**
     * This posts under the Goods prefix but returns a ToQstLibBean, which links a course screen to
     * the question-bank calls under the Intopic prefix.
     */
    @FormUrlEncoded
    @POST("Goods/toQstLib")
    Observable<BasicModel<ToQstLibBean>> toQstLib(@FieldMap Map<String, String> params);

    //获取随机名字
    @FormUrlEncoded
    @POST("User/toSetRandom")
    Observable<BasicModel<RandomBean>> toSetRandom(@FieldMap Map<String, String> params);

    //修改密码
    @FormUrlEncoded
    @POST("UserCenter/upd_passwd")
    Observable<BasicModel> upd_passwd(@FieldMap Map<String, String> params);

    //我的作业
    @FormUrlEncoded
    @POST("UserCenter/myworks")
    Observable<BasicModel<List<HomeWorkBean>>> myworks(@FieldMap Map<String, String> params);

    /**
     * 上传作业到后台
     */
    @Multipart
    @POST("UserCenter/uploadwork")
    Observable<BasicModel> uploadwork(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    /**
     * 修改头像
     */
    @Multipart
    @POST("UserCenter/change_headpic")
    Observable<BasicModel> change_headpic(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

    //线上咨询
    @POST("Index/online_consultation")
    Observable<BasicModel<OnlineBean>> online_consultation();

    //线上咨询
    @FormUrlEncoded
    @POST("Index/online_consultationNew")
    Observable<BasicModel<OnlineBean>> online_consultationNew(@FieldMap Map<String, String> map);


    //检验验证码
    @FormUrlEncoded
    @POST("UserCenter/chk_new_mobile")
    Observable<BasicModel> chk_new_mobile(@FieldMap Map<String, String> map);

    //检验老的验证码
    @FormUrlEncoded
    @POST("UserCenter/chk_old_mobile")
    Observable<BasicModel> chk_old_mobile(@FieldMap Map<String, String> map);

    //好评接口
    @FormUrlEncoded
    @POST("Order/comment")
    Observable<BasicModel> comment(@FieldMap Map<String, String> map);

    //我的信息
    @FormUrlEncoded
    @POST("UserCenter/myInfo")
    Observable<BasicModel<MyInfoBean>> myInfo(@FieldMap Map<String, String> map);

    //添加地址
    @FormUrlEncoded
    @POST("UserCenter/my_address_add")
    Observable<BasicModel> my_address_add(@FieldMap Map<String, String> map);

    /**
     * This works with my_address_add, my_address_upd, my_address_list and set_default_address on
     * the same UserCenter resource. It returns a raw BasicModel, so success can only be read from
     * the envelope, and the caller has to reload my_address_list to see the new state.
     */
    @FormUrlEncoded
    @POST("UserCenter/my_address_del")
    Observable<BasicModel> my_address_del(@FieldMap Map<String, String> map);

    //获取地区
    @FormUrlEncoded
    @POST("UserCenter/get_region_infos")
    Observable<BasicModel<List<AreaBean>>> get_region_infos(@FieldMap Map<String, String> map);

    //地址列表
    @FormUrlEncoded
    @POST("UserCenter/my_address_list")
    Observable<BasicModel<List<AddressBean>>> my_address_list(@FieldMap Map<String, String> map);

    /**
     * This has the same untyped reply as my_address_del. The map must identify which stored
     * address to change, because the path carries no id.
     */
    @FormUrlEncoded
    @POST("UserCenter/my_address_upd")
    Observable<BasicModel> my_address_upd(@FieldMap Map<String, String> map);

    /**
     * The element type is QuestBean, the same as get_ask_qst, so one list adapter can show both
     * the user's own questions and a course's question list.
     */
    @FormUrlEncoded
    @POST("UserCenter/my_ask_question")
    Observable<BasicModel<List<QuestBean>>> my_ask_question(@FieldMap Map<String, String> map);

    /**
     * my_collection_vedio, my_collection_subject and my_collection_test all post to the same
     * UserCenter/my_collection path. They differ only in how the reply is typed, so the map the
     * caller sends has to select the kind of collection whose shape matches the chosen method. If
     * the fields and the method do not match, the failure shows up as a conversion error instead
     * of an empty list.
     */
    @FormUrlEncoded
    @POST("UserCenter/my_collection")
    Observable<BasicModel<List<QuestionCollBean>>> my_collection_vedio(@FieldMap Map<String, String> map);

    /**
     * The signature is identical to my_collection_vedio apart from the name, so the two methods
     * are interchangeable at the HTTP level. Only the fields in the map decide what the server
     * returns.
     */
    @FormUrlEncoded
    @POST("UserCenter/my_collection")
    Observable<BasicModel<List<QuestionCollBean>>> my_collection_subject(@FieldMap Map<String, String> map);

    /**
     * This is the third reader of UserCenter/my_collection. It maps each element to GoodInfoBean,
     * the same bean that goodsinfo returns, so the server must send full course-info objects for
     * this kind of collection.
     */
    @FormUrlEncoded
    @POST("UserCenter/my_collection")
    Observable<BasicModel<List<GoodInfoBean>>> my_collection_test(@FieldMap Map<String, String> map);

    //常见问题
    @FormUrlEncoded
    @POST("UserCenter/selfConstract")
    Observable<BasicModel<KefuBean>> selfConstract(@FieldMap Map<String, String> map);

    /**
     * The Java name goodslist is bound to the path Goods/goodslistNew, so looking up the method
     * name will not find the endpoint. The reply type ClassGoodBean is shared with freeList, which
     * lets the two course lists use the same parsing and display code.
     */
    @FormUrlEncoded
    @POST("Goods/goodslistNew")
    Observable<BasicModel<ClassGoodBean>> goodslist(@FieldMap Map<String, String> map);

    /**
     * This returns the older GoodInfoBean. goodsinfoNew posts to a different path and returns
     * GoodInfoNewBean, so screens must pair each path with its own bean.
     */
    @FormUrlEncoded
    @POST("Goods/goodsinfo")
    Observable<BasicModel<GoodInfoBean>> goodsinfo(@FieldMap Map<String, String> map);

    /**
     * The reply is a ConfirmOrderBean. This is one of the Order calls, alongside submit_order and
     * order_payment, and each of them carries its own typed result built from the fields passed in
     * the map.
     */
    @FormUrlEncoded
    @POST("Order/confirm_order")
    Observable<BasicModel<ConfirmOrderBean>> confirm_order(@FieldMap Map<String, String> map);

    /**
     * The reply is a SubmitOrderBean, which is distinct from both the confirm_order and the
     * order_payment result types. The caller therefore gets back a separate object describing the
     * order that was created.
     */
    @FormUrlEncoded
    @POST("Order/submit_order")
    Observable<BasicModel<SubmitOrderBean>> submit_order(@FieldMap Map<String, String> map);

    /**
     * The reply is an untyped BasicModel, so the caller only learns whether the server accepted
     * the request. Any code that is sent never comes back in this reply.
     */
    @FormUrlEncoded
    @POST("User/send_sms")
    Observable<BasicModel> send_sms(@FieldMap Map<String, String> map);

    /**
     * This has the same untyped reply as send_sms but uses a separate path. The server tells the
     * two apart by path, not by a field in the map.
     */
    @FormUrlEncoded
    @POST("User/send_smsExt")
    Observable<BasicModel> send_smsExt(@FieldMap Map<String, String> map);

    /**
     * This returns the same UserModel as mobile_login, so the code after login can treat both
     * login methods the same way.
     */
    @FormUrlEncoded
    @POST("User/account_login")
    Observable<BasicModel<UserModel>> account_login(@FieldMap Map<String, String> map);

    /**
     * This has the same UserModel result as account_login. It is the phone-based path whose fields
     * are supplied by the caller's map.
     */
    @FormUrlEncoded
    @POST("User/mobile_login")
    Observable<BasicModel<UserModel>> mobile_login(@FieldMap Map<String, String> map);

    /**
     * The logout call returns an untyped BasicModel. The interface keeps no session state, so any
     * local credentials have to be cleared by the caller.
     */
    @FormUrlEncoded
    @POST("User/login_out")
    Observable<BasicModel> login_out(@FieldMap Map<String, String> map);

    /**
     * The reply is an OrderPayBean, which carries whatever the server returns for paying an order.
     * The interface itself does not define how that payload is then used.
     */
    @FormUrlEncoded
    @POST("Order/order_payment")
    Observable<BasicModel<OrderPayBean>> order_payment(@FieldMap Map<String, String> map);

    //订单记录
    @FormUrlEncoded
    @POST("Order/my_order")
    Observable<BasicModel<List<OrderNewBean>>> my_order(@FieldMap Map<String, String> map);

    //交卷
    @FormUrlEncoded
    @POST("Intopic/hand_paper")
    Observable<BasicModel<HandPaperBean>> hand_paper(@FieldMap Map<String, String> map);

    //交卷
    @FormUrlEncoded
    @POST("Intopic/handPaperNew")
    Observable<BasicModel<HandPaperNewBean>> handPaperNew(@FieldMap Map<String, String> map);

    //个人信息
    @FormUrlEncoded
    @POST("UserCenter/personal_info")
    Observable<BasicModel<UserBean>> personal_info(@FieldMap Map<String, String> map);

    /**
     * The Java name userCenterIndex maps to the path UserCenter/index. It returns UserBean, like
     * personal_info, so the same bean holds the data for both the profile screen and the
     * user-center landing screen.
     */
    @FormUrlEncoded
    @POST("UserCenter/index")
    Observable<BasicModel<UserBean>> userCenterIndex(@FieldMap Map<String, String> map);

    //修改昵称
    @FormUrlEncoded
    @POST("UserCenter/set_uname")
    Observable<BasicModel> set_uname(@FieldMap Map<String, String> map);

    //修改签名
    @FormUrlEncoded
    @POST("UserCenter/set_personal_signature")
    Observable<BasicModel> set_personal_signature(@FieldMap Map<String, String> map);

    //修改性别
    @FormUrlEncoded
    @POST("UserCenter/set_sex")
    Observable<BasicModel> set_sex(@FieldMap Map<String, String> map);

    //评论接口
    @FormUrlEncoded
    @POST("Goods/get_comments")
    Observable<BasicModel<GetCommentBean>> get_comments(@FieldMap Map<String, String> map);

    //删除订单接口
    @FormUrlEncoded
    @POST("Order/del_order")
    Observable<BasicModel> del_order(@FieldMap Map<String, String> map);


    //首页banner
    @FormUrlEncoded
    @POST("Index/homepageNew")
    Observable<BasicModel<HomeBeanNew>> homepageNew(@FieldMap Map<String, String> map);

    //首页banner
    @FormUrlEncoded
    @POST("Index/homepage")
    Observable<BasicModel<HomeBean>> homepage(@FieldMap Map<String, String> map);

    //首页二级tab
    @POST("Index/cat_list")
    Observable<BasicModel<CartListBean>> cat_list();

    //元素查询汇总
    @FormUrlEncoded
    @POST("Goods/search_page")
    Observable<BasicModel<SearchKeyBean>> search_page(@FieldMap Map<String, String> map);

    //题库
    @FormUrlEncoded
    @POST("Intopic/showtk_detail")
    Observable<BasicModel<QuestionDetailBean>> showtk_detail(@FieldMap Map<String, String> map);

    //题库2.0
    @FormUrlEncoded
    @POST("Intopic/showtk_kmlistNew")
    Observable<BasicModel<QuestionBankBean>> showtk_kmlistNew(@FieldMap Map<String, String> map);

    //题库
    @FormUrlEncoded
    @POST("Intopic/mywrong")
    Observable<BasicModel<List<QuestionListBean.QuestionResourceBean>>> mywrong(@FieldMap Map<String, String> map);

    //题库
    @FormUrlEncoded
    @POST("Intopic/cancelwrong")
    Observable<BasicModel> cancelwrong(@FieldMap Map<String, String> map);

    //我的试卷
    @FormUrlEncoded
    @POST("UserCenter/mywrongsub")
    Observable<BasicModel<MyErroTopicBean>> mywrongsub(@FieldMap Map<String, String> map);

    //试卷
    @FormUrlEncoded
    @POST("Intopic/gettestparer")
    Observable<BasicModel<List<TestPaperBean>>> gettestparer(@FieldMap Map<String, String> map);

    //试卷
    @FormUrlEncoded
    @POST("Intopic/gettest_topic")
    Observable<BasicModel<TestBean>> gettest_topic(@FieldMap Map<String, String> map);

    //我的收藏
    @FormUrlEncoded
    @POST("Intopic/mycollection")
    Observable<BasicModel<List<QuestionListBean.QuestionResourceBean>>> mycollection(@FieldMap Map<String, String> map);

    //清除收藏
    @FormUrlEncoded
    @POST("Intopic/cancelcollection")
    Observable<BasicModel> cancelcollection(@FieldMap Map<String, String> map);

    //错题记录
    @FormUrlEncoded
    @POST("Intopic/dorecord")
    Observable<BasicModel> dorecord(@FieldMap Map<String, String> map);

    //题库
    @FormUrlEncoded
    @POST("Intopic/collectionst")
    Observable<BasicModel> collectionst(@FieldMap Map<String, String> map);

    //题库
    @FormUrlEncoded
    @POST("Intopic/deluserkm")
    Observable<BasicModel> deluserkm(@FieldMap Map<String, String> map);

    //指定方向
    @FormUrlEncoded
    @POST("Intopic/set_exam_point")
    Observable<BasicModel> set_exam_point(@FieldMap Map<String, String> map);

    //首页免费课程
    @FormUrlEncoded
    @POST("Goods/free_goodslist")
    Observable<BasicModel<ClassGoodBean>> freeList(@FieldMap Map<String, String> map);

    //判断是否可以试听
    @FormUrlEncoded
    @POST("Goods/checkVideoIsSee")
    Observable<BasicModel<VideoStateBean>> checkVideoIsSee(@FieldMap Map<String, String> map);

    //添加观看记录
    @FormUrlEncoded
    @POST("Goods/put_view_history")
    Observable<BasicModel> put_view_history(@FieldMap Map<String, String> map);

    //更新观看记录
    @FormUrlEncoded
    @POST("Goods/upp_view_history")
    Observable<BasicModel> upp_view_history(@FieldMap Map<String, String> map);

    //添加直播预约接口
    @FormUrlEncoded
    @POST("Goods/toAppointLive")
    Observable<BasicModel> toAppointLive(@FieldMap Map<String, String> map);

    //我的课程接口
    @FormUrlEncoded
    @POST("Goods/my_course")
    Observable<BasicModel<List<MyCourseBean>>> my_course(@FieldMap Map<String, String> map);

    //课程详情
    @FormUrlEncoded
    @POST("Goods/goodsinfoNew")
    Observable<BasicModel<GoodInfoNewBean>> goodsinfoNew(@FieldMap Map<String, String> map);

    //理论剖析列表
    @FormUrlEncoded
    @POST("Intopic/indexExt")
    Observable<BasicModel<ItemBankIndexBean>> index(@FieldMap Map<String, String> map);

    //获取 直播列表
    @FormUrlEncoded
    @POST("Goods/liveManageNew")
    Observable<BasicModel<List<LiveListNewBean>>> liveList(@FieldMap Map<String, String> map);

    //获取考试计划
    @FormUrlEncoded
    @POST("UserCenter/myExamPlan")
    Observable<BasicModel<MyExamPlanBean>> myExamPlan(@FieldMap Map<String, String> map);

    //此版本升级
    @FormUrlEncoded
    @POST("Index/appVersion")
    Observable<BasicModel<VersionBean>> appVersion(@FieldMap Map<String, String> map);
}
