/*
 * Declares the request side of a remote POST service for Retrofit, which builds the implementation
 * at runtime from these annotations. Calling a method only builds a deferred request. With
 * Retrofit's RxJava 2 call adapter, the HTTP exchange happens when the returned Observable is
 * subscribed, once per subscription. Paths are relative, so they resolve against the base URL set
 * when Retrofit is built. Methods with a RequestBody parameter send it as the POST payload, the
 * parameterless ones send a zero-length body, and no converter touches either the requests or the
 * responses.
 */
package com.work.network;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

/**
 * Each method here posts to one fixed path under bsmcg/rest/, and the path string is the only
 * thing that picks the endpoint. Every method returns Observable<ResponseBody>, so the caller reads and
 * parses the response. Request bodies arrive as ready-made RequestBody objects, so whoever builds
 * them sets the content type and encoding.
 */
public interface IDataApi {
    //获取版本信息
    @POST("bsmcg/rest/getAPPVersion.do")
    Observable<ResponseBody> getAPPVersion();

    //发送短信
    @POST("bsmcg/rest/sendSMS.do")
    Observable<ResponseBody> sendSMS(@Body RequestBody body);

    //登录
    @POST("bsmcg/rest/login.do")
    Observable<ResponseBody> login(@Body RequestBody body);

    //获取百度语音TOKEN
    @POST("bsmcg/rest/getBaiduToken.do")
    Observable<ResponseBody> getBaiduToken();

    //个人认证
    @POST("bsmcg/rest/personalAuth.do")
    Observable<ResponseBody> personalAuth(@Body RequestBody body);

    //获取展示页信息
    @POST("bsmcg/rest/getClassHomePage.do")
    Observable<ResponseBody> getClassHomePage(@Body RequestBody body);

    //获取经纪人详情
    @POST("bsmcg/rest/getClassPerson.do")
    Observable<ResponseBody> getClassPerson(@Body RequestBody body);

    /**
     * The path has no leading slash, so Retrofit appends it to the path of the base URL, which
     * Retrofit requires to end in a slash; a base path of /api/ gives
     * /api/bsmcg/rest/getPicList.do, while a leading slash here would discard the /api/ part.
     */
    @POST("bsmcg/rest/getPicList.do")
    Observable<ResponseBody> getPicList(@Body RequestBody body);

    /**
     * Method name and path differ here: getCompanyList posts to getCompanyBrandList.do, and only
     * the annotation's string decides the endpoint, so renaming the method changes nothing on the
     * wire while editing the string retargets every caller of getCompanyList.
     */
    @POST("bsmcg/rest/getCompanyBrandList.do")
    Observable<ResponseBody> getCompanyList(@Body RequestBody body);

//获取企业品牌列表
    @POST("bsmcg/rest/getCompanyBrand.do")
    Observable<ResponseBody> getCompanyBrand(@Body RequestBody body);

    //获取企业品牌详情
    @POST("bsmcg/rest/getCompanyBrandDetail.do")
    Observable<ResponseBody> getCompanyBrandDetail(@Body RequestBody body);

    @POST("bsmcg/rest/getPersonStar.do")
    Observable<ResponseBody> getPersonStar(@Body RequestBody body);

//获取团队互动信息
    @POST("bsmcg/rest/getTeamDynamic.do")
    Observable<ResponseBody> getTeamDynamic(@Body RequestBody body);

    //邀请企业更多劳动力
    @POST("bsmcg/rest/invite.do")
    Observable<ResponseBody> invite(@Body RequestBody body);

    //推荐轮播
    @POST("bsmcg/rest/getSlideList.do")
    Observable<ResponseBody> getSlideList(@Body RequestBody body);

    @POST("bsmcg/rest/getIP.do")
    Observable<ResponseBody> getIP();

//首页获取相关广告列表
    @POST("bsmcg/rest/getAdverList.do")
    Observable<ResponseBody> getAdverList();

//首页去招公司的简历信息
    @POST("bsmcg/rest/getCertificate.do")
    Observable<ResponseBody> getCertificate(@Body RequestBody body);

//获取协议
    @POST("bsmcg/rest/getContract.do")
    Observable<ResponseBody> getContract(@Body RequestBody body);
//获取最近信息
    @POST("bsmcg/rest/getNewestInfoList.do")
    Observable<ResponseBody> getNewestInfoList(@Body RequestBody body);
//获取最近推荐信息
    @POST("bsmcg/rest/getNewestRecommend.do")
    Observable<ResponseBody> getNewestRecommend(@Body RequestBody body);

//点击相关广告
    @POST("bsmcg/rest/clickAdver.do")
    Observable<ResponseBody> clickAdver(@Body RequestBody body);

    /**
     * The response type is ResponseBody, so no converter runs; the subscriber receives an open
     * stream and must read it fully or close it, or the underlying OkHttp connection is not
     * released back to the pool.
     */
    @POST("bsmcg/rest/getUserInfo.do")
    Observable<ResponseBody> getUserInfo(@Body RequestBody body);

//获取搜索推荐
    @POST("bsmcg/rest/getSearchHotWord.do")
    Observable<ResponseBody> getSearchHotWord(@Body RequestBody body);

//获取搜索结果
    @POST("bsmcg/rest/getSearchResult.do")
    Observable<ResponseBody> getSearchResult(@Body RequestBody body);

//保存身份证
    @POST("bsmcg/rest/updatePartner.do")
    Observable<ResponseBody> updatePartner(@Body RequestBody body);

//验证验证码
    @POST("bsmcg/rest/smsVerify.do")
    Observable<ResponseBody> smsVerify(@Body RequestBody body);

//判断是否收藏
    @POST("bsmcg/rest/getIsCollect.do")
    Observable<ResponseBody> getIsCollect(@Body RequestBody body);

//获取融云信息
    @POST("bsmcg/rest/getRongUserInfo.do")
    Observable<ResponseBody> getRongUserInfo(@Body RequestBody body);

//获取问答列表
    @POST("bsmcg/rest/getHelpInfoList.do")
    Observable<ResponseBody> getHelpInfoList();

//获取项目列表
    @POST("bsmcg/rest/getIndustryAndWorkType.do")
    Observable<ResponseBody> getIndustryAndWorkType();

//绑定邀请码
    @POST("bsmcg/rest/bindInvitation.do")
    Observable<ResponseBody> bindInvitation(@Body RequestBody body);

//收藏
    @POST("bsmcg/rest/collectCard.do")
    Observable<ResponseBody> collectCard(@Body RequestBody body);

//取消收藏
    @POST("bsmcg/rest/cancelCollectCard.do")
    Observable<ResponseBody> cancelCollectCard(@Body RequestBody body);

//获取我的卡片
    @POST("bsmcg/rest/getAcceptCard.do")
    Observable<ResponseBody> getAcceptCard(@Body RequestBody body);

    //获取公司招工卡片详情
    @POST("bsmcg/rest/getCardMessageDetail.do")
    Observable<ResponseBody> getCardMessageDetail(@Body RequestBody body);

    //删除报名卡片
    @POST("bsmcg/rest/delCard.do")
    Observable<ResponseBody> delCard(@Body RequestBody body);

//发送报名到卡片
    @POST("bsmcg/rest/sendCard.do")
    Observable<ResponseBody> sendCard(@Body RequestBody body);

//获取我的收藏
    @POST("bsmcg/rest/getMyCollectList.do")
    Observable<ResponseBody> getMyCollectList(@Body RequestBody body);

//获取我的招工信息
    @POST("bsmcg/rest/getWorkOut.do")
    Observable<ResponseBody> getWorkOut(@Body RequestBody body);

    /**
     * Only 2xx responses reach onNext. For an Observable of the body type, Retrofit's RxJava 2
     * adapter turns any other status into an HttpException delivered through onError, so the error
     * body has to be read from that exception's response.
     */
    @POST("bsmcg/rest/payFee.do")
    Observable<ResponseBody> payFee(@Body RequestBody body);

    /**
     * The adapter clones the call for each subscription, so subscribing twice to one returned
     * Observable, for instance from two observers without share(), posts the same body twice.
     */
    @POST("bsmcg/rest/companyAuth.do")
    Observable<ResponseBody> companyAuth(@Body RequestBody body);

    /**
     * Retrofit passes this RequestBody through unchanged, and OkHttp takes the Content-Type header
     * from the body's own media type, so a body created without a media type goes out without that
     * header.
     */
    @POST("bsmcg/rest/publishRecruitWorker.do")
    Observable<ResponseBody> publishRecruitWorker(@Body RequestBody body);

//最近招工信息
    @POST("bsmcg/rest/getRecommendProduct.do")
    Observable<ResponseBody> getRecommendProduct(@Body RequestBody body);

    /**
     * Calling this method sends nothing; the request runs on subscription, on whichever thread
     * subscribeOn picks, unless the call adapter was created in async mode, in which case OkHttp's
     * dispatcher threads run it.
     */
    @POST("bsmcg/rest/getWorkOutType.do")
    Observable<ResponseBody> getWorkOutType();

    /**
     * A parameterless lookup cannot carry filters, so any selection among the returned entries has
     * to be made on the parsed response.
     */
    @POST("bsmcg/rest/getEmployType.do")
    Observable<ResponseBody> getEmployType();

    @POST("bsmcg/rest/getWagesUnit.do")
    Observable<ResponseBody> getWagesUnit();

    /**
     * The body is untyped and this method's signature matches updateRecruitWorker's, so the
     * compiler cannot catch a payload built for one being passed to the other; only the path
     * strings differ.
     */
    @POST("bsmcg/rest/updateWorkOut.do")
    Observable<ResponseBody> updateWorkOut(@Body RequestBody body);

    /**
     * Disposing the subscription before the reply arrives cancels the underlying OkHttp call, but
     * the request may already have reached the server, so the client then cannot tell whether the
     * update took effect.
     */
    @POST("bsmcg/rest/updateRecruitWorker.do")
    Observable<ResponseBody> updateRecruitWorker(@Body RequestBody body);

    //附近招工人信息
    @POST("bsmcg/rest/getNearbyWorkman.do")
    Observable<ResponseBody> getNearbyWorkman(@Body RequestBody body);

    //开公司
    @POST("bsmcg/rest/companyRegister.do")
    Observable<ResponseBody> companyRegister(@Body RequestBody body);

    /**
     * onNext arrives on the thread that performed the call; code that updates a UI from the result
     * needs observeOn to move to that UI's thread first.
     */
    @POST("bsmcg/rest/updateCompanyRegister.do")
    Observable<ResponseBody> updateCompanyRegister(@Body RequestBody body);
    //信用分规则
    @POST("bsmcg/rest/getCreditRule.do")
    Observable<ResponseBody> getCreditRule(@Body RequestBody body);

    /**
     * The request carries no payload, so anything that identifies the caller has to travel outside
     * the body, in headers or cookies.
     */
    @POST("bsmcg/rest/getCardUseNum.do")
    Observable<ResponseBody> getCardUseNum();

    //企业招工信息
    @POST("bsmcg/rest/getCompanyRecruitList.do")
    Observable<ResponseBody> getCompanyRecruitList(@Body RequestBody body);
//招工详情
    @POST("bsmcg/rest/getRecruitDetail.do")
    Observable<ResponseBody> getRecruitDetail(@Body RequestBody body);

    /**
     * getMyTeamList and getMyTeamInfo below post to separate paths with the same untyped
     * signature, so a body built for one compiles when passed to the other.
     */
    @POST("bsmcg/rest/getMyTeamList.do")
    Observable<ResponseBody> getMyTeamList(@Body RequestBody body);

    /**
     * A failed connection or a timeout arrives as an IOException through onError, distinct from
     * the HttpException used for non-2xx replies, so error handling can tell the two apart by
     * type.
     */
    @POST("bsmcg/rest/getMyTeamInfo.do")
    Observable<ResponseBody> getMyTeamInfo(@Body RequestBody body);

//信用日志
    @POST("bsmcg/rest/getSignList.do")
    Observable<ResponseBody> getSignList(@Body RequestBody body);

//修改招工信息
    @POST("bsmcg/rest/updateWorkoutStatus.do")
    Observable<ResponseBody> updateWorkoutStatus(@Body RequestBody body);

//删除阅后即焚记录
    @POST("bsmcg/rest/delOrder.do")
    Observable<ResponseBody> delOrder(@Body RequestBody body);


//我的钱包信息
    @POST("bsmcg/rest/getMyWallet.do")
    Observable<ResponseBody> getMyWallet(@Body RequestBody body);

//轮播招工信息
    @POST("bsmcg/rest/getWorkOutList.do")
    Observable<ResponseBody> getWorkOutList(@Body RequestBody body);

    /**
     * The empty POST body still counts as a request body, so OkHttp sends it with a Content-Length
     * of zero rather than omitting the header.
     */
    @POST("bsmcg/rest/getSettlePeriod.do")
    Observable<ResponseBody> getSettlePeriod();

//先行赔付方式
    @POST("bsmcg/rest/getFwxy.do")
    Observable<ResponseBody> getFwxy(@Body RequestBody body);

//查看是否足额
    @POST("bsmcg/rest/judgeIsExcess.do")
    Observable<ResponseBody> judgeIsExcess(@Body RequestBody body);

    //判断是否开企业
    @POST("bsmcg/rest/judgeIsRecruit.do")
    Observable<ResponseBody> judgeIsRecruit(@Body RequestBody body);

//不要足额了
    @POST("bsmcg/rest/differenceApplyInvoice.do")
    Observable<ResponseBody> differenceApplyInvoice(@Body RequestBody body);

//个人全开
    @POST("bsmcg/rest/personApplyInvoice.do")
    Observable<ResponseBody> personApplyInvoice(@Body RequestBody body);

//直接扣款
    @POST("bsmcg/rest/payCorporate.do")
    Observable<ResponseBody> payCorporate(@Body RequestBody body);

    /**
     * applyInvoice and applyProInvoice below both post to applyInvoice.do with the same signature,
     * so identical bodies produce identical requests; nothing in this interface tells the server
     * which method was called.
     */
    @POST("bsmcg/rest/applyInvoice.do")
    Observable<ResponseBody> applyInvoice(@Body RequestBody body);

    /**
     * Any difference between an applyProInvoice request and an applyInvoice one has to be placed
     * in the body by the caller.
     */
    @POST("bsmcg/rest/applyInvoice.do")
    Observable<ResponseBody> applyProInvoice(@Body RequestBody body);


//根据工种id查询发票类型
    @POST("bsmcg/rest/getInvoiceProjectByWorkType.do")
    Observable<ResponseBody> getInvoiceProjectByWorkType(@Body RequestBody body);

//根据订单id获取发票申请信息
    @POST("bsmcg/rest/getDifferenceInvoiceList.do")
    Observable<ResponseBody> getDifferenceInvoiceList(@Body RequestBody body);

//根据id获取申请开票信息
    @POST("bsmcg/rest/getInvoiceProject.do")
    Observable<ResponseBody> getInvoiceProject(@Body RequestBody body);

//企业需求方投诉
    @POST("bsmcg/rest/getComplaint.do")
    Observable<ResponseBody> getComplaint(@Body RequestBody body);

//更新 invo的userid
    @POST("bsmcg/rest/updateInvoiceUserID.do")
    Observable<ResponseBody> updateInvoiceUserID(@Body RequestBody body);

//更新 发票回执单上传结果
    @POST("bsmcg/rest/uploadResult.do")
    Observable<ResponseBody> uploadResult(@Body RequestBody body);

//恢复并行金额
    @POST("bsmcg/rest/shareOrder.do")
    Observable<ResponseBody> shareOrder(@Body RequestBody body);

//获取消息列表
    @POST("bsmcg/rest/getMessageList.do")
    Observable<ResponseBody> getMessageList(@Body RequestBody body);

//删除消息
    @POST("bsmcg/rest/delMessage.do")
    Observable<ResponseBody> delMessage(@Body RequestBody body);

//发送消息
    @POST("bsmcg/rest/sendMessage.do")
    Observable<ResponseBody> sendMessage(@Body RequestBody body);

    /**
     * A text body's charset comes from its media type; OkHttp's RequestBody.create with a String
     * encodes as UTF-8 and adds charset=utf-8 when the media type names no charset.
     */
    @POST("bsmcg/rest/getConfigInfo.do")
    Observable<ResponseBody> getConfigInfo(@Body RequestBody body);

//首页下面的短视频列表
    @POST("bsmcg/rest/getShortVideoList.do")
    Observable<ResponseBody> getShortVideoList(@Body RequestBody body);

    //工种下的最近招聘
    @POST("bsmcg/rest/getNewCompany.do")
    Observable<ResponseBody> getNewCompany(@Body RequestBody body);

    //工种下的最近求聘
    @POST("bsmcg/rest/getNewPerson.do")
    Observable<ResponseBody> getNewPerson(@Body RequestBody body);

    /**
     * The Observable emits one ResponseBody and then completes, so operators such as singleOrError
     * can convert it to a Single without losing data.
     */
    @POST("bsmcg/rest/getOrderDetail.do")
    Observable<ResponseBody> getOrderDetail(@Body RequestBody body);

//判断数量是否满
    @POST("bsmcg/rest/isFull.do")
    Observable<ResponseBody> isFull(@Body RequestBody body);

//获取微信支付消息
    @POST("bsmcg/rest/getwxpaymsg.do")
    Observable<ResponseBody> getwxpaymsg(@Body RequestBody body);
//获取微信支付结果
    @POST("bsmcg/rest/getwxpayResult.do")
    Observable<ResponseBody> getwxpayResult(@Body RequestBody body);

//更新人员id
    @POST("bsmcg/rest/updateRegistrationID.do")
    Observable<ResponseBody> updateRegistrationID(@Body RequestBody body);

//接订单
    @POST("bsmcg/rest/workOut.do")
    Observable<ResponseBody> workOut(@Body RequestBody body);

    /**
     * The raw body can be read only once: string() consumes and closes it, so a second read of the
     * same ResponseBody fails.
     */
    @POST("bsmcg/rest/getAuthInfo.do")
    Observable<ResponseBody> getAuthInfo(@Body RequestBody body);

//获取点赞列表
    @POST("bsmcg/rest/getPraiseList.do")
    Observable<ResponseBody> getPraiseList(@Body RequestBody body);

//删除点赞
    @POST("bsmcg/rest/delPraise.do")
    Observable<ResponseBody> delPraise(@Body RequestBody body);

//获取评论信息列表
    @POST("bsmcg/rest/getCommentList.do")
    Observable<ResponseBody> getCommentList(@Body RequestBody body);

//删除信息
    @POST("bsmcg/rest/delTrends.do")
    Observable<ResponseBody> delTrends(@Body RequestBody body);

//微信登陆
    @POST("bsmcg/rest/wechatLogin.do")
    Observable<ResponseBody> wechatLogin(@Body RequestBody body);

//绑定微信
    @POST("bsmcg/rest/bindWechat.do")
    Observable<ResponseBody> bindWechat(@Body RequestBody body);

    //解绑微信
    @POST("bsmcg/rest/unbindWechat.do")
    Observable<ResponseBody> unbindWechat(@Body RequestBody body);



//活动留言
    @POST("bsmcg/rest/leaveMessage.do")
    Observable<ResponseBody> leaveMessage(@Body RequestBody body);

    /**
     * ResponseBody.contentType() exposes the reply's media type, and string() already decodes with
     * that charset, falling back to UTF-8 when none is given.
     */
    @POST("bsmcg/rest/getTokens.do")
    Observable<ResponseBody> getTokens(@Body RequestBody body);

//充值列表
    @POST("bsmcg/rest/getRechargeList.do")
    Observable<ResponseBody> getRechargeList(@Body RequestBody body);

    /**
     * Retrofit's adapter adds no retries, but a retry() operator placed on this Observable
     * resubscribes and therefore posts the same recharge body again on each attempt.
     */
    @POST("bsmcg/rest/recharge.do")
    Observable<ResponseBody> recharge(@Body RequestBody body);

    @POST("bsmcg/rest/getVirtualBalanceList.do")
    Observable<ResponseBody> getVirtualBalanceList(@Body RequestBody body);

//获取历史收益和今日收益
    @POST("bsmcg/rest/getCallInfoList.do")
    Observable<ResponseBody> getCallInfoList(@Body RequestBody body);

//抢单
    @POST("bsmcg/rest/callWork.do")
    Observable<ResponseBody> callWork(@Body RequestBody body);

    @POST("bsmcg/rest/getCallWorkList.do")
    Observable<ResponseBody> getCallWorkList(@Body RequestBody body);

    //企业广告
    @POST("bsmcg/rest/getCompanyCallWorkList.do")
    Observable<ResponseBody> getCompanyCallWorkList(@Body RequestBody body);

    @POST("bsmcg/rest/getCompanyCallWorkDetail.do")
    Observable<ResponseBody> getCompanyCallWorkDetail(@Body RequestBody body);

    //获取余额列表
    @POST("bsmcg/rest/getMayCash.do")
    Observable<ResponseBody> getMayCash(@Body RequestBody body);

//提现
    @POST("bsmcg/rest/takeCash.do")
    Observable<ResponseBody> takeCash(@Body RequestBody body);

//获取提现列表
    @POST("bsmcg/rest/getCashList.do")
    Observable<ResponseBody> getCashList(@Body RequestBody body);

//扫呼唤列表
    @POST("bsmcg/rest/getCallWorkDetail.do")
    Observable<ResponseBody> getCallWorkDetail(@Body RequestBody body);

    //投诉
    @POST("bsmcg/rest/complaint.do")
    Observable<ResponseBody> complaint(@Body RequestBody body);

    //投诉小黄 申诉
    @POST("bsmcg/rest/getBeComplaint.do")
    Observable<ResponseBody> getBeComplaint(@Body RequestBody body);

    //判断有无投诉
    @POST("bsmcg/rest/getComplaintNum.do")
    Observable<ResponseBody> getComplaintNum(@Body RequestBody body);

//根据帮助信息获取信息
    @POST("bsmcg/rest/getHelpInfoByID.do")
    Observable<ResponseBody> getHelpInfoByID(@Body RequestBody body);

    //邀请冠军
    @POST("bsmcg/rest/getStoreIncome.do")
    Observable<ResponseBody> getStoreIncome(@Body RequestBody body);

    //安卓搜索团队
    @POST("bsmcg/rest/searchMember.do")
    Observable<ResponseBody> searchMember(@Body RequestBody body);

    //邀请冠军
    @POST("bsmcg/rest/getTeamIncome.do")
    Observable<ResponseBody> getTeamIncome(@Body RequestBody body);

    //新加工资和通知
    @POST("bsmcg/rest/getEmployNews.do")
    Observable<ResponseBody> getEmployNews(@Body RequestBody body);

    //新加工资和通知
    @POST("bsmcg/rest/getNotice.do")
    Observable<ResponseBody> getNotice(@Body RequestBody body);

    //增加虚拟余额
    @POST("bsmcg/rest/addCrown.do")
    Observable<ResponseBody> addCrown(@Body RequestBody body);

    //扣除虚拟余额
    @POST("bsmcg/rest/cancelCrown.do")
    Observable<ResponseBody> cancelCrown(@Body RequestBody body);

    /**
     * Posts to its own path, separate from getVirtualBalanceList.do earlier, though both take and
     * return the same untyped values.
     */
    @POST("bsmcg/rest/getShopVirtualBalanceList.do")
    Observable<ResponseBody> getShopVirtualBalanceList(@Body RequestBody body);

    //查询未读点赞和评论
    @POST("bsmcg/rest/getIsNewMessage.do")
    Observable<ResponseBody> getIsNewMessage(@Body RequestBody body);

    @POST("bsmcg/rest/getRecruitInfo.do")
    Observable<ResponseBody> getRecruitInfo(@Body RequestBody body);

    @POST("bsmcg/rest/getVideoInfo.do")
    Observable<ResponseBody> getVideoInfo(@Body RequestBody body);

//获取对方信息
    @POST("bsmcg/rest/getChatPerson.do")
    Observable<ResponseBody> getChatPerson(@Body RequestBody body);

    //获取对方信息
    @POST("bsmcg/rest/getChatPersonInfo.do")
    Observable<ResponseBody> getChatPersonInfo(@Body RequestBody body);

//添加地址
    @POST("bsmcg/rest/addAddress.do")
    Observable<ResponseBody> addAddress(@Body RequestBody body);

//修改地址
    @POST("bsmcg/rest/updateAddress.do")
    Observable<ResponseBody> updateAddress(@Body RequestBody body);

//删除地址
    @POST("bsmcg/rest/deleteAddress.do")
    Observable<ResponseBody> deleteAddress(@Body RequestBody body);

//获取地址列表
    @POST("bsmcg/rest/getAddressList.do")
    Observable<ResponseBody> getAddressList(@Body RequestBody body);

    @POST("bsmcg/rest/contactWorkout.do")
    Observable<ResponseBody> contactWorkout(@Body RequestBody body);

    @POST("bsmcg/rest/contactEmployer.do")
    Observable<ResponseBody> contactEmployer(@Body RequestBody body);

    @POST("bsmcg/rest/readMessage.do")
    Observable<ResponseBody> readMessage(@Body RequestBody body);

    //判断是否招过工人
    @POST("bsmcg/rest/isJoin.do")
    Observable<ResponseBody> isJoin(@Body RequestBody body);

//完成工人招聘
    @POST("bsmcg/rest/completeRecruit.do")
    Observable<ResponseBody> completeRecruit(@Body RequestBody body);

//取消工人招聘
    @POST("bsmcg/rest/refreshRecruitOrder.do")
    Observable<ResponseBody> refreshRecruitOrder(@Body RequestBody body);

//获取未读消息数量
    @POST("bsmcg/rest/getUnreadMessageeNum.do")
    Observable<ResponseBody> getUnreadMessageeNum(@Body RequestBody body);

//获取秘书银行卡
    @POST("bsmcg/rest/getBankAccount.do")
    Observable<ResponseBody> getBankAccount();

//获取银行信息
    @POST("bsmcg/rest/getBankList.do")
    Observable<ResponseBody> getBankList();

//添加银行卡
    @POST("bsmcg/rest/addBankCard.do")
    Observable<ResponseBody> addBankCard(@Body RequestBody requestBody);

//获取银行卡信息
    @POST("bsmcg/rest/getMyBankCard.do")
    Observable<ResponseBody> getMyBankCard(@Body RequestBody requestBody);

//删除银行卡
    @POST("bsmcg/rest/delBankCard.do")
    Observable<ResponseBody> delBankCard(@Body RequestBody requestBody);

//获取提现老师列表
    @POST("bsmcg/rest/getBalanceList.do")
    Observable<ResponseBody> getBalanceList(@Body RequestBody requestBody);

//评论
    @POST("bsmcg/rest/comment.do")
    Observable<ResponseBody> comment(@Body RequestBody requestBody);

//点赞
    @POST("bsmcg/rest/praise.do")
    Observable<ResponseBody> praise(@Body RequestBody requestBody);

//删除评论
    @POST("bsmcg/rest/delComment.do")
    Observable<ResponseBody> delComment(@Body RequestBody requestBody);

//获取一首老师一首冠军收益
    @POST("bsmcg/rest/getTeamIncomeDetail.do")
    Observable<ResponseBody> getTeamIncomeDetail(@Body RequestBody requestBody);

    @POST("bsmcg/rest/getStoreIncomeDetail.do")
    Observable<ResponseBody> getStoreIncomeDetail(@Body RequestBody requestBody);

//获取团队招工信息
    @POST("bsmcg/rest/getTeamWorkOutList.do")
    Observable<ResponseBody> getTeamWorkOutList(@Body RequestBody requestBody);

//获取团队招聘信息
    @POST("bsmcg/rest/getTeamRecruitList.do")
    Observable<ResponseBody> getTeamRecruitList(@Body RequestBody requestBody);

//获取团队招工信息
    @POST("bsmcg/rest/getTeamCallWorkList.do")
    Observable<ResponseBody> getTeamCallWorkList(@Body RequestBody requestBody);

//获取团队企业木牌扫呼记录
    @POST("bsmcg/rest/getTeamCompanyCallWorkList.do")
    Observable<ResponseBody> getTeamCompanyCallWorkList(@Body RequestBody requestBody);

    /**
     * getWorkType.do is a different path from getIndustryAndWorkType.do; both methods are
     * parameterless, so calling the wrong one still compiles.
     */
    @POST("bsmcg/rest/getWorkType.do")
    Observable<ResponseBody> getWorkType();

//评价
    @POST("bsmcg/rest/evaluate.do")
    Observable<ResponseBody> evaluate(@Body RequestBody requestBody);

//企业评价
    @POST("bsmcg/rest/getCompanyStar.do")
    Observable<ResponseBody> getCompanyStar(@Body RequestBody requestBody);

//获取评价
    @POST("bsmcg/rest/getEvaluateInfo.do")
    Observable<ResponseBody> getEvaluateInfo(@Body RequestBody requestBody);

    @POST("bsmcg/rest/againPublish.do")
    Observable<ResponseBody> againPublish(@Body RequestBody body);

    @POST("bsmcg/rest/completeCallOrder.do")
    Observable<ResponseBody> completeCallOrder(@Body RequestBody body);

    @POST("bsmcg/rest/delInvoice.do")
    Observable<ResponseBody> delInvoice(@Body RequestBody body);

    @POST("bsmcg/rest/getLongCompanyList.do")
    Observable<ResponseBody> getLongCompanyList(@Body RequestBody body);

    @POST("bsmcg/rest/getMessageContentList.do")
    Observable<ResponseBody> getMessageContentList(@Body RequestBody body);

    @POST("bsmcg/rest/getMessageStatus.do")
    Observable<ResponseBody> getMessageStatus(@Body RequestBody body);

    @POST("bsmcg/rest/getMobileByToken.do")
    Observable<ResponseBody> getMobileByToken(@Body RequestBody body);

    @POST("bsmcg/rest/getMoreClass.do")
    Observable<ResponseBody> getMoreClass(@Body RequestBody body);

    @POST("bsmcg/rest/getOrderList.do")
    Observable<ResponseBody> getOrderList(@Body RequestBody body);

    @POST("bsmcg/rest/getPersonInvoiceList.do")
    Observable<ResponseBody> getPersonInvoiceList(@Body RequestBody body);

    /**
     * The path here is getRecruiDetail.do, which Retrofit treats as a different endpoint from the
     * getRecruitDetail.do used by getRecruitDetail earlier, since paths are sent exactly as
     * written.
     */
    @POST("bsmcg/rest/getRecruiDetail.do")
    Observable<ResponseBody> getRecruiDetail(@Body RequestBody body);

    /**
     * The method is named getRecruiList but posts to getRecruitList.do, so a search by path and a
     * search by method name use different spellings for the same call.
     */
    @POST("bsmcg/rest/getRecruitList.do")
    Observable<ResponseBody> getRecruiList(@Body RequestBody body);

    @POST("bsmcg/rest/getRecruitNews.do")
    Observable<ResponseBody> getRecruitNews(@Body RequestBody body);

    @POST("bsmcg/rest/getRecruitType.do")
    Observable<ResponseBody> getRecruitType();

    @POST("bsmcg/rest/getTaxRate.do")
    Observable<ResponseBody> getTaxRate();

    /**
     * string() loads the whole reply into memory; reading through byteStream() or source() avoids
     * that, and the body must be closed once reading ends.
     */
    @POST("bsmcg/rest/getVideoList.do")
    Observable<ResponseBody> getVideoList(@Body RequestBody body);

    @POST("bsmcg/rest/getWorkOutDetail.do")
    Observable<ResponseBody> getWorkOutDetail(@Body RequestBody body);

    @POST("bsmcg/rest/recruitWorker.do")
    Observable<ResponseBody> recruitWorker(@Body RequestBody body);

    @POST("bsmcg/rest/signin.do")
    Observable<ResponseBody> signin(@Body RequestBody body);

    @POST("bsmcg/rest/updateCard.do")
    Observable<ResponseBody> updateCard(@Body RequestBody body);

    @POST("bsmcg/rest/uploadPic.do")
    Observable<ResponseBody> uploadPic(@Body RequestBody body);
}
