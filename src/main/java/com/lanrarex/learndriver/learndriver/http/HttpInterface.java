/*
 * Declares the app's server API as a Retrofit interface, whose implementation Retrofit builds at
 * runtime; each method maps one server path to a request and returns an RxJava Observable of the
 * raw ResponseBody, so callers parse every reply themselves. Most methods POST form-encoded @Field
 * values, where ints are sent as decimal text and a null value leaves that field out of the body;
 * four parameterless GETs and one multipart upload are the exceptions. Paths without a leading
 * slash resolve under the base URL, while "/" resolves to the host root. Several endpoints come in
 * pairs whose second path adds an s (makepay/makepays, Make/Makes, contact/contacts) and whose
 * methods take the same parameters.
 */
package com.lanrarex.learndriver.learndriver.http;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * <pre>
 *     desc   : 接口
 * </pre>
 */

public interface HttpInterface {

    /**
     * 首页
     */
    @FormUrlEncoded
    @POST("/")
    Observable<ResponseBody> doGetMainShopHomeData(@Field("city") String city);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("logincode")
    Observable<ResponseBody> doGetVerCode(@Field("tel") String tel);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("login")
    Observable<ResponseBody> doLogin(@Field("tel") String tel, @Field("code") String code,
                                     @Field("parentid") String parentId);


    /**
     * 我的
     */
    @FormUrlEncoded
    @POST("vip")
    Observable<ResponseBody> doGetMineData(@Field("uid") String uid);


    /**
     * 邀请码
     */
    @FormUrlEncoded
    @POST("Invitation")
    Observable<ResponseBody> doGetCodeData(@Field("uid") String uid);


    /**
     * 店铺首页
     */
    @FormUrlEncoded
    @POST("taocanlist")
    Observable<ResponseBody> doGetShopMain(@Field("pages") int pages,
                                           @Field("type") int type);

    /**
     * 套餐详情
     */
    @FormUrlEncoded
    @POST("taocanxq")
    Observable<ResponseBody> doGetPackageDetails(@Field("uid") String uid, @Field("id") String id);


    /**
     * 列表页面
     */
    @FormUrlEncoded
    @POST("yuekaoindex/kemu")
    Observable<ResponseBody> dogetYueKaoListData(@Field("uid") String uid,
                                                 @Field("type") String type,
                                                 @Field("pages") int pages);


    /**
     * 跳转订单详情
     */
    @FormUrlEncoded
    @POST("ordersypay")
    Observable<ResponseBody> doGetShengYuPrice(@Field("ordernum") String ordernum);

    /**
     * 提交订单
     */
    @FormUrlEncoded
    @POST("orderadd")
    Observable<ResponseBody> doCommitOrder(@Field("uid") String uid,
                                           @Field("addres") String addres,
                                           @Field("yhqid") String yhqid,
                                           @Field("pid") String pid,
                                           @Field("pricetype") int pricetype,
                                           @Field("carxian") String carxian,
                                           @Field("name") String name,
                                           @Field("tel") String tel,
                                           @Field("idcard") String idcard
    );


    /**
     * 表单详情
     */
    @FormUrlEncoded
    @POST("yuyueadd")
    Observable<ResponseBody> doCommitInput(@Field("uid") String uid,
                                           @Field("pid") String pid,
                                           @Field("name") String name,
                                           @Field("tel") String tel,
                                           @Field("idcard") String idcard
    );

    /**
     * 前往支付
     */
    @FormUrlEncoded
    @POST("pay")
    Observable<ResponseBody> doGotoPayMoney(@Field("uid") String uid,
                                            @Field("ordernum") String ordernum,
                                            @Field("paytype") int paytype
    );


    /**
     * Posts only uid to yuekaoindex, while dogetYueKaoListData posts to the sub-path
     * yuekaoindex/kemu and adds type and pages for paging. Because the path is relative, with a
     * base URL ending in api/ the request goes to api/yuekaoindex, and Retrofit requires that base
     * URL to end in a slash for this to resolve under it. A null uid is dropped, which leaves the
     * form body empty.
     */
    @FormUrlEncoded
    @POST("yuekaoindex")
    Observable<ResponseBody> dogetYueKaoData(@Field("uid") String uid);


    /**
     * 充值 跳转
     */
    @FormUrlEncoded
    @POST("Chong/cpay")
    Observable<ResponseBody> ChongPay(@Field("uid") String uid,
                                      @Field("id") String id,
                                      @Field("type") int type);

    /**
     * 充值
     */
    @GET("Chong")
    Observable<ResponseBody> dogetChongData();

    /**
     * 资讯
     */
    @FormUrlEncoded
    @POST("jiqiao/index")
    Observable<ResponseBody> dogetJiQiaoData(@Field("pages") int pages);


    /**
     * 我的推广
     */
    @FormUrlEncoded
    @POST("Mytuiguang")
    Observable<ResponseBody> dogetTuiGuangData(@Field("uid") String uid);


    /**
     * 科目一学车指南
     */
    @GET("xczn")
    Observable<ResponseBody> dogetZhiNanData();


    /**
     * 科目一学习常识
     */
    @FormUrlEncoded
    @POST("changshi/index")
    Observable<ResponseBody> dogetChangshiData(@Field("uid") String uid,
                                               @Field("subject") String subject);


    /**
     * 学车里程
     */
    @FormUrlEncoded
    @POST("licheng")
    Observable<ResponseBody> dogetXueCheLiCheng(@Field("uid") String uid);


    /**
     * 上传里程
     */
    @FormUrlEncoded
    @POST("lichengedit")
    Observable<ResponseBody> doInputLiCheng(@Field("uid") String uid,
                                            @Field("state") String state,
                                            @Field("value") String value
    );


    /**
     * 做题数据
     */


    @FormUrlEncoded
    @POST("Simulation/question_num")
    Observable<ResponseBody> dogetExamCardData(
            @Field("uid") String uid,
            @Field("subject") String subject,
            @Field("type") String type,
            @Field("chapter_id") String chapter_id);


    /**
     * 预约
     */
    @FormUrlEncoded
    @POST("yuyueindex")
    Observable<ResponseBody> dogetYuYueData(@Field("id") String id);


    /**
     * 订单详情
     */
    @FormUrlEncoded
    @POST("orderxq")
    Observable<ResponseBody> dogetOrderDetails(@Field("ordernum") String id);

    /**
     * 套餐详情
     */
    @FormUrlEncoded
    @POST("taocanxq")
    Observable<ResponseBody> dogetPackageDetails(@Field("id") String id);

    /**
     * 上传头像
     */

    @Multipart
    @POST("editusertx")
    Observable<ResponseBody> UploadImageuser(@PartMap Map<String, RequestBody> params);

    /**
     * 获取考试题目
     */
    @FormUrlEncoded
    @POST("Simulation")
    Observable<ResponseBody> dogetExamData(@Field("uid") String uid,
                                           @Field("subject") String subject,
                                           @Field("question_id") String question_id,
                                           @Field("type") String type,
                                           @Field("chapter_id") String chapter_id);


    /**
     * 获取题目数量
     */
    @FormUrlEncoded
    @POST("Simulation/question_count")
    Observable<ResponseBody> dogetExamAllNul(@Field("uid") String uid,
                                             @Field("subject") String subject,
                                             @Field("type") String type,
                                             @Field("chapter_id") String chapter_id);

    /**
     * 记录列表
     */
    @FormUrlEncoded
    @POST("jindu")
    Observable<ResponseBody> dogetJinDu(@Field("uid") String uid,
                                        @Field("type") int type,
                                        @Field("pages") int pages);


    /**
     * 提交考试成绩
     */
    @FormUrlEncoded
    @POST("Result")
    Observable<ResponseBody> doCommitExam(@Field("uid") String uid,
                                          @Field("time") String time,
                                          @Field("achievement") String achievement,
                                          @Field("name") String name,
                                          @Field("subject") String subject
    );

    /**
     * 记录页面
     */
    @FormUrlEncoded
    @POST("index.php/Result/news")
    Observable<ResponseBody> dogetExamHisData(@Field("uid") String uid,
                                              @Field("type") String type);


    /**
     * 我的消息
     */
    @FormUrlEncoded
    @POST("xiaoxilist")
    Observable<ResponseBody> dogetVipMessageData(@Field("uid") String uid, @Field("pages") int pages);

    /**
     * 我的收藏
     */
    @FormUrlEncoded
    @POST("Questionsc")
    Observable<ResponseBody> doCollectExam(@Field("uid") String uid,
                                           @Field("subject") String subject,
                                           @Field("questionid") String questionid);


    /**
     * 重置做题记录
     */
    @FormUrlEncoded
    @POST("Simulation/rest")
    Observable<ResponseBody> doRestExam(@Field("uid") String uid,
                                        @Field("type") String type,
                                        @Field("subject") String subject);


    /**
     * 错题列表
     */
    @FormUrlEncoded
    @POST("Exercisesfalselist")
    Observable<ResponseBody> dogetExamWrongListData(@Field("subject") String subject);
    /**
     * 删除
     */
    @FormUrlEncoded
    @POST("Simulation/question_del")
    Observable<ResponseBody> doDeleteExam(@Field("uid") String uid,
                                          @Field("type") String type,
                                          @Field("subject") String subject,
                                          @Field("question_id") String question_id);


    /**
     * 列表页面
     */
    @FormUrlEncoded
    @POST("Simulation/chapter_cat")
    Observable<ResponseBody> dogetExamZhangJieListData(@Field("subject") String subject);


    /**
     * 提交错题
     */
    @FormUrlEncoded
    @POST("Exercisesfalse")
    Observable<ResponseBody> doCommitWrongExam(@Field("uid") String uid,
                                               @Field("type") String type,
                                               @Field("subject") String subject,
                                               @Field("key") String key,
                                               @Field("answer_false") String answer_false,
                                               @Field("istrue") String istrue,
                                               @Field("question_id") String question_id
    );


    /**
     * 佣金明细
     */
    @FormUrlEncoded
    @POST("moneymx")
    Observable<ResponseBody> dogetComminsonData(@Field("uid") String uid, @Field("pages") int pages);


    /**
     * 提现
     */
    @FormUrlEncoded
    @POST("moneytxindex")
    Observable<ResponseBody> doGetTiXianMoney(@Field("uid") String uid);


    /**
     * 邀请码
     */
    @FormUrlEncoded
    @POST("share")
    Observable<ResponseBody> doGetTuiGuangData(@Field("uid") String uid);


    /**
     * 提交头像地址
     */
    @FormUrlEncoded
    @POST("user.vip/headimg")
    Observable<ResponseBody> PerfectHeadImage(@Field("userid") String uid, @Field("headimgurl") String headimgurl);


    /**
     * 评价
     */
    @FormUrlEncoded
    @POST("evaluate")
    Observable<ResponseBody> doEvaluate(@Field("evaluate") int evaluate, @Field("teain_number") String teain_number);


    /**
     * 直推会员
     */

    @FormUrlEncoded
    @POST("zhitui")
    Observable<ResponseBody> dogetZhiTuiVipData(@Field("uid") String uid,
                                                @Field("state") int type,
                                                @Field("pages") int pages);


    /**
     * 提交信息
     */


    @FormUrlEncoded
    @POST("moneytxadd")
    Observable<ResponseBody> doCommitTiXian(@Field("uid") String uid,
                                            @Field("type") String type,
                                            @Field("number") String number,
                                            @Field("name") String name,
                                            @Field("price") String price);


    /**
     * 获取驾校教练列表
     */
    @FormUrlEncoded
    @POST("contact/details")
    Observable<ResponseBody> doGetCoachList(@Field("id") String id,
                                            @Field("uid") String uid,
                                            @Field("type") int type);

    /**
     * 获取教练详情
     */
    @FormUrlEncoded
    @POST("contact/jdetails")
    Observable<ResponseBody> doGetCoachDetails(@Field("id") String coachId);

    /**
     * 个人关注教练
     */
    @FormUrlEncoded
    @POST("contact/follow")
    Observable<ResponseBody> followCoach(@Field("userid") String userid, @Field("id") String id);

    /**
     * 个人取消关注教练
     */
    @FormUrlEncoded
    @POST("contact/cancel")
    Observable<ResponseBody> cancelFollowCaoch(@Field("userid") String userid, @Field("id") String id);

    /**
     * 我的预约 查看未接单订单
     */
    @FormUrlEncoded
    @POST("makepay/details")
    Observable<ResponseBody> getNoTrainOrder(@Field("id") String id, @Field("teain_number") String teain_number);

    /**
     * 我的预约 查看已支付
     */
    @FormUrlEncoded
    @POST("makepay")
    Observable<ResponseBody> makePay(@Field("uid") String userId, @Field("type") int type, @Field("teain_number") String teain_number,
                                     @Field("yhid") String yhid);

    /**
     * 我的 预约记录
     */
    @FormUrlEncoded
    @POST("makepay/lists")
    Observable<ResponseBody> doGetYueDriverRecord(@Field("uid") String uid, @Field("type") int up_down);

    /**
     * 获取教练时间表
     */
    @FormUrlEncoded
    @POST("Make/times")
    Observable<ResponseBody> getTimeTableData(@Field("jid") String id, @Field("time") String time);

    /**
     * 驾校教练下单
     */
    @FormUrlEncoded
    @POST("Make/order")
    Observable<ResponseBody> makeOrder(@Field("uid") String uid, @Field("jid") String jid
            , @Field("sums") int sums, @Field("year") String year, @Field("ytime") String time);

    /**
     * 我的预约 取消预约
     */
    @FormUrlEncoded
    @POST("makepay/returned")
    Observable<ResponseBody> doUnsubscribe(@Field("uid") String uid, @Field("teain_number") String teain_number,
                                           @Field("xoid") String xoid);


    /**
     * 修改用户昵称
     */
    @FormUrlEncoded
    @POST("editusername")
    Observable<ResponseBody> doChangeNickName(@Field("uid") String uid, @Field("name") String name);

    /**
     * 上传身份证号
     */
    @FormUrlEncoded
    @POST("identity")
    Observable<ResponseBody> uploadIdentityNum(@Field("uid") String uid, @Field("idcard") String idcard);

    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("Lcyhq")
    Observable<ResponseBody> doGetAboutDisCount(@Field("uid") String uid, @Field("status") int status,
                                                @Field("pages") int page);


    /**
     * 获取优惠券列表
     */
    @FormUrlEncoded
    @POST("mycard")
    Observable<ResponseBody> doGetDisCount(@Field("uid") String uid, @Field("type") int status,
                                           @Field("pages") int page);

    /**
     * 预约支付
     */
    @FormUrlEncoded
    @POST("makepays")
    Observable<ResponseBody> makePayS(@Field("uid") String userId, @Field("type") int type, @Field("teain_number") String teain_number,
                                      @Field("yhid") String yhid);


    /**
     * 预约记录
     */
    @FormUrlEncoded
    @POST("makepays/lists")
    Observable<ResponseBody> doGetYueDriverSRecord(@Field("uid") String uid, @Field("type") int up_down);

    /**
     * 约车数据
     */
    @GET("contacts")
    Observable<ResponseBody> doGetYueDriverSData();

    /**
     * 根据id获取教练列表
     */
    @FormUrlEncoded
    @POST("contacts/details")
    Observable<ResponseBody> doGetCoachSList(@Field("id") String id,
                                             @Field("uid") String uid,
                                             @Field("type") int type);

    /**
     * 报名记录
     */
    @FormUrlEncoded
    @POST("Baolist")
    Observable<ResponseBody> doGetBaoMingHis(@Field("uid") String uid,
                                             @Field("pages") int pages,
                                             @Field("type") int type);

    /**
     * 获取时间表
     */
    @FormUrlEncoded
    @POST("Makes/times")
    Observable<ResponseBody> getTimeTableSData(@Field("jid") String id, @Field("time") String time);

    /**
     * 驾校教练下单
     */
    @FormUrlEncoded
    @POST("Makes/order")
    Observable<ResponseBody> makeSOrder(@Field("uid") String uid, @Field("jid") String jid
            , @Field("sums") int sums, @Field("year") String year, @Field("ytime") String time);

    /**
     * 约车数据
     */
    @GET("contact")
    Observable<ResponseBody> doGetYueDriverData();

}
