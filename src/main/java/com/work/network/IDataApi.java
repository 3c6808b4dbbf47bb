package com.work.network;

import f7.Call;

import oa.Body;
import oa.POST;

import okhttp3.ResponseBody;
import okhttp3.RequestBody;

/**
 * Each method here posts to one fixed path under bsmcg/rest/, and the path string is the only
 * thing that picks the endpoint. Every method returns Call<ResponseBody>, so the caller reads and
 * parses the response. Request bodies arrive as ready-made RequestBody objects, so whoever builds
 * them sets the content type and encoding.
 */
public interface IDataApi {
    //获取版本信息
    @POST("bsmcg/rest/getAPPVersion.do")
    Call<ResponseBody> getAPPVersion();

    //发送短信
    @POST("bsmcg/rest/sendSMS.do")
    Call<ResponseBody> sendSMS(@Body RequestBody body);

    //登录
    @POST("bsmcg/rest/login.do")
    Call<ResponseBody> login(@Body RequestBody body);

    //获取百度语音TOKEN
    @POST("bsmcg/rest/getBaiduToken.do")
    Call<ResponseBody> getBaiduToken();

    //个人认证
    @POST("bsmcg/rest/personalAuth.do")
    Call<ResponseBody> personalAuth(@Body RequestBody body);

    //获取展示页信息
    @POST("bsmcg/rest/getClassHomePage.do")
    Call<ResponseBody> getClassHomePage(@Body RequestBody body);

    //获取经纪人详情
    @POST("bsmcg/rest/getClassPerson.do")
    Call<ResponseBody> getClassPerson(@Body RequestBody body);

    /**
     * Like every method with a RequestBody parameter, this one sends whatever payload the caller
     * built. No field names or required keys are checked at this layer.
     */
    @POST("bsmcg/rest/getPicList.do")
    Call<ResponseBody> getPicList(@Body RequestBody body);

    /**
     * The method name getCompanyList differs from its path, getCompanyBrandList.do. The server
     * only ever sees the path. getCompanyBrand just below is a different endpoint,
     * getCompanyBrand.do, though the names are close.
     */
    @POST("bsmcg/rest/getCompanyBrandList.do")
    Call<ResponseBody> getCompanyList(@Body RequestBody body);

//获取企业品牌列表
    @POST("bsmcg/rest/getCompanyBrand.do")
    Call<ResponseBody> getCompanyBrand(@Body RequestBody body);

    //获取企业品牌详情
    @POST("bsmcg/rest/getCompanyBrandDetail.do")
    Call<ResponseBody> getCompanyBrandDetail(@Body RequestBody body);

    /**
     * This takes a caller-built body. Which person the stars belong to has to be carried inside
     * that body, since the method has no other parameter.
     */
    @POST("bsmcg/rest/getPersonStar.do")
    Call<ResponseBody> getPersonStar(@Body RequestBody body);

//获取团队互动信息
    @POST("bsmcg/rest/getTeamDynamic.do")
    Call<ResponseBody> getTeamDynamic(@Body RequestBody body);

    //邀请企业更多劳动力
    @POST("bsmcg/rest/invite.do")
    Call<ResponseBody> invite(@Body RequestBody body);

    //推荐轮播
    @POST("bsmcg/rest/getSlideList.do")
    Call<ResponseBody> getSlideList(@Body RequestBody body);

    /**
     * This has no parameters, so every call sends the same request. The answer depends only on the
     * server side.
     */
    @POST("bsmcg/rest/getIP.do")
    Call<ResponseBody> getIP();

//首页获取相关广告列表
    @POST("bsmcg/rest/getAdverList.do")
    Call<ResponseBody> getAdverList();

//首页去招公司的简历信息
    @POST("bsmcg/rest/getCertificate.do")
    Call<ResponseBody> getCertificate(@Body RequestBody body);

//获取协议
    @POST("bsmcg/rest/getContract.do")
    Call<ResponseBody> getContract(@Body RequestBody body);
//获取最近信息
    @POST("bsmcg/rest/getNewestInfoList.do")
    Call<ResponseBody> getNewestInfoList(@Body RequestBody body);
//获取最近推荐信息
    @POST("bsmcg/rest/getNewestRecommend.do")
    Call<ResponseBody> getNewestRecommend(@Body RequestBody body);

//点击相关广告
    @POST("bsmcg/rest/clickAdver.do")
    Call<ResponseBody> clickAdver(@Body RequestBody body);

    @POST("bsmcg/rest/getUserInfo.do")
    Call<ResponseBody> getUserInfo(@Body RequestBody body);

//获取搜索推荐
    @POST("bsmcg/rest/getSearchHotWord.do")
    Call<ResponseBody> getSearchHotWord(@Body RequestBody body);

//获取搜索结果
    @POST("bsmcg/rest/getSearchResult.do")
    Call<ResponseBody> getSearchResult(@Body RequestBody body);

//保存身份证
    @POST("bsmcg/rest/updatePartner.do")
    Call<ResponseBody> updatePartner(@Body RequestBody body);

//验证验证码
    @POST("bsmcg/rest/smsVerify.do")
    Call<ResponseBody> smsVerify(@Body RequestBody body);

//判断是否收藏
    @POST("bsmcg/rest/getIsCollect.do")
    Call<ResponseBody> getIsCollect(@Body RequestBody body);

//获取融云信息
    @POST("bsmcg/rest/getRongUserInfo.do")
    Call<ResponseBody> getRongUserInfo(@Body RequestBody body);

//获取问答列表
    @POST("bsmcg/rest/getHelpInfoList.do")
    Call<ResponseBody> getHelpInfoList();

//获取项目列表
    @POST("bsmcg/rest/getIndustryAndWorkType.do")
    Call<ResponseBody> getIndustryAndWorkType();

//绑定邀请码
    @POST("bsmcg/rest/bindInvitation.do")
    Call<ResponseBody> bindInvitation(@Body RequestBody body);

//收藏
    @POST("bsmcg/rest/collectCard.do")
    Call<ResponseBody> collectCard(@Body RequestBody body);

//取消收藏
    @POST("bsmcg/rest/cancelCollectCard.do")
    Call<ResponseBody> cancelCollectCard(@Body RequestBody body);

//获取我的卡片
    @POST("bsmcg/rest/getAcceptCard.do")
    Call<ResponseBody> getAcceptCard(@Body RequestBody body);

    //获取公司招工卡片详情
    @POST("bsmcg/rest/getCardMessageDetail.do")
    Call<ResponseBody> getCardMessageDetail(@Body RequestBody body);

    //删除报名卡片
    @POST("bsmcg/rest/delCard.do")
    Call<ResponseBody> delCard(@Body RequestBody body);

//发送报名到卡片
    @POST("bsmcg/rest/sendCard.do")
    Call<ResponseBody> sendCard(@Body RequestBody body);

//获取我的收藏
    @POST("bsmcg/rest/getMyCollectList.do")
    Call<ResponseBody> getMyCollectList(@Body RequestBody body);

//获取我的招工信息
    @POST("bsmcg/rest/getWorkOut.do")
    Call<ResponseBody> getWorkOut(@Body RequestBody body);

    /**
     * The payment amount and order travel only inside the caller's RequestBody. This method adds
     * nothing to the payload.
     */
    @POST("bsmcg/rest/payFee.do")
    Call<ResponseBody> payFee(@Body RequestBody body);

    @POST("bsmcg/rest/companyAuth.do")
    Call<ResponseBody> companyAuth(@Body RequestBody body);

    @POST("bsmcg/rest/publishRecruitWorker.do")
    Call<ResponseBody> publishRecruitWorker(@Body RequestBody body);

//最近招工信息
    @POST("bsmcg/rest/getRecommendProduct.do")
    Call<ResponseBody> getRecommendProduct(@Body RequestBody body);

    /**
     * This is one of several lookups that take no arguments, together with getEmployType and
     * getWagesUnit below. Each call is identical, so callers may request it once and reuse the
     * result only if they accept that server changes will not show up.
     */
    @POST("bsmcg/rest/getWorkOutType.do")
    Call<ResponseBody> getWorkOutType();

    /**
     * This takes no arguments, like getWorkOutType. It hits a separate path, so the two lookups
     * are not interchangeable.
     */
    @POST("bsmcg/rest/getEmployType.do")
    Call<ResponseBody> getEmployType();

    /**
     * This takes no arguments. Wage units come back raw in the ResponseBody, and their format is
     * set by the server.
     */
    @POST("bsmcg/rest/getWagesUnit.do")
    Call<ResponseBody> getWagesUnit();

    @POST("bsmcg/rest/updateWorkOut.do")
    Call<ResponseBody> updateWorkOut(@Body RequestBody body);

    /**
     * This is distinct from publishRecruitWorker above and recruitWorker further down. The three
     * post to three different paths.
     */
    @POST("bsmcg/rest/updateRecruitWorker.do")
    Call<ResponseBody> updateRecruitWorker(@Body RequestBody body);

    //附近招工人信息
    @POST("bsmcg/rest/getNearbyWorkman.do")
    Call<ResponseBody> getNearbyWorkman(@Body RequestBody body);

    //开公司
    @POST("bsmcg/rest/companyRegister.do")
    Call<ResponseBody> companyRegister(@Body RequestBody body);

    /**
     * This is a separate path from companyRegister above, so a create and an update are two
     * different requests.
     */
    @POST("bsmcg/rest/updateCompanyRegister.do")
    Call<ResponseBody> updateCompanyRegister(@Body RequestBody body);
    //信用分规则
    @POST("bsmcg/rest/getCreditRule.do")
    Call<ResponseBody> getCreditRule(@Body RequestBody body);

    /**
     * This takes no body. Any user context for the count has to reach the server by some means
     * other than this call's arguments.
     */
    @POST("bsmcg/rest/getCardUseNum.do")
    Call<ResponseBody> getCardUseNum();

    //企业招工信息
    @POST("bsmcg/rest/getCompanyRecruitList.do")
    Call<ResponseBody> getCompanyRecruitList(@Body RequestBody body);
//招工详情
    @POST("bsmcg/rest/getRecruitDetail.do")
    Call<ResponseBody> getRecruitDetail(@Body RequestBody body);

    @POST("bsmcg/rest/getMyTeamList.do")
    Call<ResponseBody> getMyTeamList(@Body RequestBody body);

    @POST("bsmcg/rest/getMyTeamInfo.do")
    Call<ResponseBody> getMyTeamInfo(@Body RequestBody body);

//信用日志
    @POST("bsmcg/rest/getSignList.do")
    Call<ResponseBody> getSignList(@Body RequestBody body);

//修改招工信息
    @POST("bsmcg/rest/updateWorkoutStatus.do")
    Call<ResponseBody> updateWorkoutStatus(@Body RequestBody body);

//删除阅后即焚记录
    @POST("bsmcg/rest/delOrder.do")
    Call<ResponseBody> delOrder(@Body RequestBody body);


//我的钱包信息
    @POST("bsmcg/rest/getMyWallet.do")
    Call<ResponseBody> getMyWallet(@Body RequestBody body);

//轮播招工信息
    @POST("bsmcg/rest/getWorkOutList.do")
    Call<ResponseBody> getWorkOutList(@Body RequestBody body);

    /**
     * This is a no-argument lookup. Every call sends the same empty request.
     */
    @POST("bsmcg/rest/getSettlePeriod.do")
    Call<ResponseBody> getSettlePeriod();

//先行赔付方式
    @POST("bsmcg/rest/getFwxy.do")
    Call<ResponseBody> getFwxy(@Body RequestBody body);

//查看是否足额
    @POST("bsmcg/rest/judgeIsExcess.do")
    Call<ResponseBody> judgeIsExcess(@Body RequestBody body);

    //判断是否开企业
    @POST("bsmcg/rest/judgeIsRecruit.do")
    Call<ResponseBody> judgeIsRecruit(@Body RequestBody body);

//不要足额了
    @POST("bsmcg/rest/differenceApplyInvoice.do")
    Call<ResponseBody> differenceApplyInvoice(@Body RequestBody body);

//个人全开
    @POST("bsmcg/rest/personApplyInvoice.do")
    Call<ResponseBody> personApplyInvoice(@Body RequestBody body);

//直接扣款
    @POST("bsmcg/rest/payCorporate.do")
    Call<ResponseBody> payCorporate(@Body RequestBody body);

    /**
     * applyInvoice and applyProInvoice below post to the same path, applyInvoice.do. The server
     * can only tell the two apart by what the body holds. Editing this path string does not move
     * applyProInvoice with it.
     */
    @POST("bsmcg/rest/applyInvoice.do")
    Call<ResponseBody> applyInvoice(@Body RequestBody body);

    /**
     * This posts to applyInvoice.do, the same path as applyInvoice above. Only the body built by
     * the caller makes a professional invoice request differ from a plain one.
     */
    @POST("bsmcg/rest/applyInvoice.do")
    Call<ResponseBody> applyProInvoice(@Body RequestBody body);


//根据工种id查询发票类型
    @POST("bsmcg/rest/getInvoiceProjectByWorkType.do")
    Call<ResponseBody> getInvoiceProjectByWorkType(@Body RequestBody body);

//根据订单id获取发票申请信息
    @POST("bsmcg/rest/getDifferenceInvoiceList.do")
    Call<ResponseBody> getDifferenceInvoiceList(@Body RequestBody body);

//根据id获取申请开票信息
    @POST("bsmcg/rest/getInvoiceProject.do")
    Call<ResponseBody> getInvoiceProject(@Body RequestBody body);

//企业需求方投诉
    @POST("bsmcg/rest/getComplaint.do")
    Call<ResponseBody> getComplaint(@Body RequestBody body);

//更新 invo的userid
    @POST("bsmcg/rest/updateInvoiceUserID.do")
    Call<ResponseBody> updateInvoiceUserID(@Body RequestBody body);

//更新 发票回执单上传结果
    @POST("bsmcg/rest/uploadResult.do")
    Call<ResponseBody> uploadResult(@Body RequestBody body);

//恢复并行金额
    @POST("bsmcg/rest/shareOrder.do")
    Call<ResponseBody> shareOrder(@Body RequestBody body);

//获取消息列表
    @POST("bsmcg/rest/getMessageList.do")
    Call<ResponseBody> getMessageList(@Body RequestBody body);

//删除消息
    @POST("bsmcg/rest/delMessage.do")
    Call<ResponseBody> delMessage(@Body RequestBody body);

//发送消息
    @POST("bsmcg/rest/sendMessage.do")
    Call<ResponseBody> sendMessage(@Body RequestBody body);

    @POST("bsmcg/rest/getConfigInfo.do")
    Call<ResponseBody> getConfigInfo(@Body RequestBody body);

//首页下面的短视频列表
    @POST("bsmcg/rest/getShortVideoList.do")
    Call<ResponseBody> getShortVideoList(@Body RequestBody body);

    //工种下的最近招聘
    @POST("bsmcg/rest/getNewCompany.do")
    Call<ResponseBody> getNewCompany(@Body RequestBody body);

    //工种下的最近求聘
    @POST("bsmcg/rest/getNewPerson.do")
    Call<ResponseBody> getNewPerson(@Body RequestBody body);

    @POST("bsmcg/rest/getOrderDetail.do")
    Call<ResponseBody> getOrderDetail(@Body RequestBody body);

//判断数量是否满
    @POST("bsmcg/rest/isFull.do")
    Call<ResponseBody> isFull(@Body RequestBody body);

//获取微信支付消息
    @POST("bsmcg/rest/getwxpaymsg.do")
    Call<ResponseBody> getwxpaymsg(@Body RequestBody body);
//获取微信支付结果
    @POST("bsmcg/rest/getwxpayResult.do")
    Call<ResponseBody> getwxpayResult(@Body RequestBody body);

//更新人员id
    @POST("bsmcg/rest/updateRegistrationID.do")
    Call<ResponseBody> updateRegistrationID(@Body RequestBody body);

//接订单
    @POST("bsmcg/rest/workOut.do")
    Call<ResponseBody> workOut(@Body RequestBody body);

    @POST("bsmcg/rest/getAuthInfo.do")
    Call<ResponseBody> getAuthInfo(@Body RequestBody body);

//获取点赞列表
    @POST("bsmcg/rest/getPraiseList.do")
    Call<ResponseBody> getPraiseList(@Body RequestBody body);

//删除点赞
    @POST("bsmcg/rest/delPraise.do")
    Call<ResponseBody> delPraise(@Body RequestBody body);

//获取评论信息列表
    @POST("bsmcg/rest/getCommentList.do")
    Call<ResponseBody> getCommentList(@Body RequestBody body);

//删除信息
    @POST("bsmcg/rest/delTrends.do")
    Call<ResponseBody> delTrends(@Body RequestBody body);

//微信登陆
    @POST("bsmcg/rest/wechatLogin.do")
    Call<ResponseBody> wechatLogin(@Body RequestBody body);

//绑定微信
    @POST("bsmcg/rest/bindWechat.do")
    Call<ResponseBody> bindWechat(@Body RequestBody body);

    //解绑微信
    @POST("bsmcg/rest/unbindWechat.do")
    Call<ResponseBody> unbindWechat(@Body RequestBody body);



//活动留言
    @POST("bsmcg/rest/leaveMessage.do")
    Call<ResponseBody> leaveMessage(@Body RequestBody body);

    @POST("bsmcg/rest/getTokens.do")
    Call<ResponseBody> getTokens(@Body RequestBody body);

//充值列表
    @POST("bsmcg/rest/getRechargeList.do")
    Call<ResponseBody> getRechargeList(@Body RequestBody body);

    @POST("bsmcg/rest/recharge.do")
    Call<ResponseBody> recharge(@Body RequestBody body);

    @POST("bsmcg/rest/getVirtualBalanceList.do")
    Call<ResponseBody> getVirtualBalanceList(@Body RequestBody body);

//获取历史收益和今日收益
    @POST("bsmcg/rest/getCallInfoList.do")
    Call<ResponseBody> getCallInfoList(@Body RequestBody body);

//抢单
    @POST("bsmcg/rest/callWork.do")
    Call<ResponseBody> callWork(@Body RequestBody body);

    @POST("bsmcg/rest/getCallWorkList.do")
    Call<ResponseBody> getCallWorkList(@Body RequestBody body);

    //企业广告
    @POST("bsmcg/rest/getCompanyCallWorkList.do")
    Call<ResponseBody> getCompanyCallWorkList(@Body RequestBody body);

    @POST("bsmcg/rest/getCompanyCallWorkDetail.do")
    Call<ResponseBody> getCompanyCallWorkDetail(@Body RequestBody body);

    //获取余额列表
    @POST("bsmcg/rest/getMayCash.do")
    Call<ResponseBody> getMayCash(@Body RequestBody body);

//提现
    @POST("bsmcg/rest/takeCash.do")
    Call<ResponseBody> takeCash(@Body RequestBody body);

//获取提现列表
    @POST("bsmcg/rest/getCashList.do")
    Call<ResponseBody> getCashList(@Body RequestBody body);

//扫呼唤列表
    @POST("bsmcg/rest/getCallWorkDetail.do")
    Call<ResponseBody> getCallWorkDetail(@Body RequestBody body);

    //投诉
    @POST("bsmcg/rest/complaint.do")
    Call<ResponseBody> complaint(@Body RequestBody body);

    //投诉小黄 申诉
    @POST("bsmcg/rest/getBeComplaint.do")
    Call<ResponseBody> getBeComplaint(@Body RequestBody body);

    //判断有无投诉
    @POST("bsmcg/rest/getComplaintNum.do")
    Call<ResponseBody> getComplaintNum(@Body RequestBody body);

//根据帮助信息获取信息
    @POST("bsmcg/rest/getHelpInfoByID.do")
    Call<ResponseBody> getHelpInfoByID(@Body RequestBody body);

    //邀请冠军
    @POST("bsmcg/rest/getStoreIncome.do")
    Call<ResponseBody> getStoreIncome(@Body RequestBody body);

    //安卓搜索团队
    @POST("bsmcg/rest/searchMember.do")
    Call<ResponseBody> searchMember(@Body RequestBody body);

    //邀请冠军
    @POST("bsmcg/rest/getTeamIncome.do")
    Call<ResponseBody> getTeamIncome(@Body RequestBody body);

    //新加工资和通知
    @POST("bsmcg/rest/getEmployNews.do")
    Call<ResponseBody> getEmployNews(@Body RequestBody body);

    //新加工资和通知
    @POST("bsmcg/rest/getNotice.do")
    Call<ResponseBody> getNotice(@Body RequestBody body);

    //增加虚拟余额
    @POST("bsmcg/rest/addCrown.do")
    Call<ResponseBody> addCrown(@Body RequestBody body);

    //扣除虚拟余额
    @POST("bsmcg/rest/cancelCrown.do")
    Call<ResponseBody> cancelCrown(@Body RequestBody body);

    @POST("bsmcg/rest/getShopVirtualBalanceList.do")
    Call<ResponseBody> getShopVirtualBalanceList(@Body RequestBody body);

    //查询未读点赞和评论
    @POST("bsmcg/rest/getIsNewMessage.do")
    Call<ResponseBody> getIsNewMessage(@Body RequestBody body);

    @POST("bsmcg/rest/getRecruitInfo.do")
    Call<ResponseBody> getRecruitInfo(@Body RequestBody body);

    @POST("bsmcg/rest/getVideoInfo.do")
    Call<ResponseBody> getVideoInfo(@Body RequestBody body);

//获取对方信息
    @POST("bsmcg/rest/getChatPerson.do")
    Call<ResponseBody> getChatPerson(@Body RequestBody body);

    //获取对方信息
    @POST("bsmcg/rest/getChatPersonInfo.do")
    Call<ResponseBody> getChatPersonInfo(@Body RequestBody body);

//添加地址
    @POST("bsmcg/rest/addAddress.do")
    Call<ResponseBody> addAddress(@Body RequestBody body);

//修改地址
    @POST("bsmcg/rest/updateAddress.do")
    Call<ResponseBody> updateAddress(@Body RequestBody body);

//删除地址
    @POST("bsmcg/rest/deleteAddress.do")
    Call<ResponseBody> deleteAddress(@Body RequestBody body);

//获取地址列表
    @POST("bsmcg/rest/getAddressList.do")
    Call<ResponseBody> getAddressList(@Body RequestBody body);

    @POST("bsmcg/rest/contactWorkout.do")
    Call<ResponseBody> contactWorkout(@Body RequestBody body);

    @POST("bsmcg/rest/contactEmployer.do")
    Call<ResponseBody> contactEmployer(@Body RequestBody body);

    @POST("bsmcg/rest/readMessage.do")
    Call<ResponseBody> readMessage(@Body RequestBody body);

    //判断是否招过工人
    @POST("bsmcg/rest/isJoin.do")
    Call<ResponseBody> isJoin(@Body RequestBody body);

//完成工人招聘
    @POST("bsmcg/rest/completeRecruit.do")
    Call<ResponseBody> completeRecruit(@Body RequestBody body);

//取消工人招聘
    @POST("bsmcg/rest/refreshRecruitOrder.do")
    Call<ResponseBody> refreshRecruitOrder(@Body RequestBody body);

//获取未读消息数量
    @POST("bsmcg/rest/getUnreadMessageeNum.do")
    Call<ResponseBody> getUnreadMessageeNum(@Body RequestBody body);

//获取秘书银行卡
    @POST("bsmcg/rest/getBankAccount.do")
    Call<ResponseBody> getBankAccount();

//获取银行信息
    @POST("bsmcg/rest/getBankList.do")
    Call<ResponseBody> getBankList();

//添加银行卡
    @POST("bsmcg/rest/addBankCard.do")
    Call<ResponseBody> addBankCard(@Body RequestBody requestBody);

//获取银行卡信息
    @POST("bsmcg/rest/getMyBankCard.do")
    Call<ResponseBody> getMyBankCard(@Body RequestBody requestBody);

//删除银行卡
    @POST("bsmcg/rest/delBankCard.do")
    Call<ResponseBody> delBankCard(@Body RequestBody requestBody);

//获取提现老师列表
    @POST("bsmcg/rest/getBalanceList.do")
    Call<ResponseBody> getBalanceList(@Body RequestBody requestBody);

//评论
    @POST("bsmcg/rest/comment.do")
    Call<ResponseBody> comment(@Body RequestBody requestBody);

//点赞
    @POST("bsmcg/rest/praise.do")
    Call<ResponseBody> praise(@Body RequestBody requestBody);

//删除评论
    @POST("bsmcg/rest/delComment.do")
    Call<ResponseBody> delComment(@Body RequestBody requestBody);

//获取一首老师一首冠军收益
    @POST("bsmcg/rest/getTeamIncomeDetail.do")
    Call<ResponseBody> getTeamIncomeDetail(@Body RequestBody requestBody);

    @POST("bsmcg/rest/getStoreIncomeDetail.do")
    Call<ResponseBody> getStoreIncomeDetail(@Body RequestBody requestBody);

//获取团队招工信息
    @POST("bsmcg/rest/getTeamWorkOutList.do")
    Call<ResponseBody> getTeamWorkOutList(@Body RequestBody requestBody);

//获取团队招聘信息
    @POST("bsmcg/rest/getTeamRecruitList.do")
    Call<ResponseBody> getTeamRecruitList(@Body RequestBody requestBody);

//获取团队招工信息
    @POST("bsmcg/rest/getTeamCallWorkList.do")
    Call<ResponseBody> getTeamCallWorkList(@Body RequestBody requestBody);

//获取团队企业木牌扫呼记录
    @POST("bsmcg/rest/getTeamCompanyCallWorkList.do")
    Call<ResponseBody> getTeamCompanyCallWorkList(@Body RequestBody requestBody);

    /**
     * This takes no arguments. It is a different path from getIndustryAndWorkType and
     * getInvoiceProjectByWorkType, which return related but separate data.
     */
    @POST("bsmcg/rest/getWorkType.do")
    Call<ResponseBody> getWorkType();

//评价
    @POST("bsmcg/rest/evaluate.do")
    Call<ResponseBody> evaluate(@Body RequestBody requestBody);

//企业评价
    @POST("bsmcg/rest/getCompanyStar.do")
    Call<ResponseBody> getCompanyStar(@Body RequestBody requestBody);

//获取评价
    @POST("bsmcg/rest/getEvaluateInfo.do")
    Call<ResponseBody> getEvaluateInfo(@Body RequestBody requestBody);

    @POST("bsmcg/rest/againPublish.do")
    Call<ResponseBody> againPublish(@Body RequestBody body);

    @POST("bsmcg/rest/completeCallOrder.do")
    Call<ResponseBody> completeCallOrder(@Body RequestBody body);

    @POST("bsmcg/rest/delInvoice.do")
    Call<ResponseBody> delInvoice(@Body RequestBody body);

    @POST("bsmcg/rest/getLongCompanyList.do")
    Call<ResponseBody> getLongCompanyList(@Body RequestBody body);

    @POST("bsmcg/rest/getMessageContentList.do")
    Call<ResponseBody> getMessageContentList(@Body RequestBody body);

    @POST("bsmcg/rest/getMessageStatus.do")
    Call<ResponseBody> getMessageStatus(@Body RequestBody body);

    @POST("bsmcg/rest/getMobileByToken.do")
    Call<ResponseBody> getMobileByToken(@Body RequestBody body);

    @POST("bsmcg/rest/getMoreClass.do")
    Call<ResponseBody> getMoreClass(@Body RequestBody body);

    @POST("bsmcg/rest/getOrderList.do")
    Call<ResponseBody> getOrderList(@Body RequestBody body);

    @POST("bsmcg/rest/getPersonInvoiceList.do")
    Call<ResponseBody> getPersonInvoiceList(@Body RequestBody body);

    /**
     * This path is getRecruiDetail.do. It is a separate string from getRecruitDetail.do, which
     * getRecruitDetail uses. Paths are matched exactly as spelled, so making the two spellings
     * agree would send one of these methods to the other's endpoint.
     */
    @POST("bsmcg/rest/getRecruiDetail.do")
    Call<ResponseBody> getRecruiDetail(@Body RequestBody body);

    /**
     * The method is named getRecruiList but posts to getRecruitList.do. Renaming the method leaves
     * the request unchanged. Changing the path string changes which endpoint is hit.
     */
    @POST("bsmcg/rest/getRecruitList.do")
    Call<ResponseBody> getRecruiList(@Body RequestBody body);

    @POST("bsmcg/rest/getRecruitNews.do")
    Call<ResponseBody> getRecruitNews(@Body RequestBody body);

    /**
     * This is a no-argument lookup, so each call sends the same request.
     */
    @POST("bsmcg/rest/getRecruitType.do")
    Call<ResponseBody> getRecruitType();

    /**
     * This is a no-argument lookup. The rate comes back unparsed, and callers must read it from
     * the ResponseBody themselves.
     */
    @POST("bsmcg/rest/getTaxRate.do")
    Call<ResponseBody> getTaxRate();

    @POST("bsmcg/rest/getVideoList.do")
    Call<ResponseBody> getVideoList(@Body RequestBody body);

    @POST("bsmcg/rest/getWorkOutDetail.do")
    Call<ResponseBody> getWorkOutDetail(@Body RequestBody body);

    /**
     * This is a separate path from publishRecruitWorker and updateRecruitWorker. Swapping between
     * them changes which server action runs.
     */
    @POST("bsmcg/rest/recruitWorker.do")
    Call<ResponseBody> recruitWorker(@Body RequestBody body);

    @POST("bsmcg/rest/signin.do")
    Call<ResponseBody> signin(@Body RequestBody body);

    @POST("bsmcg/rest/updateCard.do")
    Call<ResponseBody> updateCard(@Body RequestBody body);

    /**
     * The picture travels as one RequestBody. This method declares no separate parts, so the
     * caller builds the whole payload, including any multipart framing.
     */
    @POST("bsmcg/rest/uploadPic.do")
    Call<ResponseBody> uploadPic(@Body RequestBody body);
}
