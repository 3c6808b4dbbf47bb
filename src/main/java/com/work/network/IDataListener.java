/*
 * Callback base for network results. Each public method takes one kind of result: a bean list, a
 * single bean, a BaseResp, or plain values. Every method has an empty body, so a subclass
 * overrides only the results it needs, and any callback it leaves alone is a silent no-op. The
 * class is abstract but declares no abstract method, so new IDataListener() alone does not
 * compile, while an anonymous subclass with an empty body does. It has no fields and keeps no
 * state between callbacks; any state must live in the subclass.
 */
package com.work.network;

import com.work.model.BaseResp;
import com.work.model.bean.AddressBean;
import com.work.model.bean.AdverBean;
import com.work.model.bean.AuthInfoBean;
import com.work.model.bean.BalanceBean;
import com.work.model.bean.BankBean;
import com.work.model.bean.CallInfoBean;
import com.work.model.bean.CallWorkBean;
import com.work.model.bean.CallWorkDetailBean;
import com.work.model.bean.CardMessageDetailBean;
import com.work.model.bean.CardNumBean;
import com.work.model.bean.CashBean;
import com.work.model.bean.CateBean;
import com.work.model.bean.CateHomeBean;
import com.work.model.bean.ChatBean;
import com.work.model.bean.CollectBean;
import com.work.model.bean.CommentBean;
import com.work.model.bean.CompanyBrandBeean;
import com.work.model.bean.CompanyBrandDetailBean;
import com.work.model.bean.CompanyCallWorkDetailBean;
import com.work.model.bean.ComplaintBean;
import com.work.model.bean.CreditRuleBean;
import com.work.model.bean.EmployNew;
import com.work.model.bean.EmployTypeBean;
import com.work.model.bean.EvaluateBean;
import com.work.model.bean.HelpInfoBean;
import com.work.model.bean.HireDetailBean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.LongCompanyBean;
import com.work.model.bean.MessageBean;
import com.work.model.bean.MyBankBean;
import com.work.model.bean.MyTeamBean;
import com.work.model.bean.NearbyWorkBean;
import com.work.model.bean.PersonInvoiceBean;
import com.work.model.bean.PraiseBean;
import com.work.model.bean.RankBean;
import com.work.model.bean.RechargeBean;
import com.work.model.bean.RecruiBean;
import com.work.model.bean.RecruitBean;
import com.work.model.bean.RecruitDetailBean;
import com.work.model.bean.RecruitNew;
import com.work.model.bean.RecruitTypeBean;
import com.work.model.bean.RongUserInfoBean;
import com.work.model.bean.SearchResultBean;
import com.work.model.bean.SearchWorkBeean;
import com.work.model.bean.SettlePeriodBean;
import com.work.model.bean.ShortVideoBean;
import com.work.model.bean.SignBean;
import com.work.model.bean.SlideBean;
import com.work.model.bean.StoreIncomeBean;
import com.work.model.bean.StoreIncomeDetailBean;
import com.work.model.bean.TaxRateBean;
import com.work.model.bean.TeamDynamicBean;
import com.work.model.bean.TeamIncomeDetailBean;
import com.work.model.bean.TeamInfoBean;
import com.work.model.bean.UploadImageBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.VersionBean;
import com.work.model.bean.VideoBean;
import com.work.model.bean.VirtualBalanceBean;
import com.work.model.bean.WagesUnitBean;
import com.work.model.bean.WorkOutBean;
import com.work.model.bean.WorkOutDetailBean;
import com.work.model.bean.WorkOutInfoBean;
import com.work.model.bean.WorkOutTypeBean;
import com.work.model.bean.WorkTypeBean;
import com.work.model.bean.WxPayResult;
import com.work.model.invoiceBean.InvoiceGoodBean;
import com.work.model.shopBean.SpuBean;

import java.util.List;

public abstract class IDataListener {
    /**
     * Receives the tax rate list. The default ignores it, so a screen that needs rates must
     * override this.
     */
    public void getTaxRate(List<TaxRateBean> taxRateBeanList) {

    }

    public void getMyBankCard(List<MyBankBean> myBankBeanList) {
    }

    /**
     * Binding and unbinding report through separate hooks, each with the raw BaseResp, so an
     * override checks the outcome itself.
     */
    public void bindWechat(BaseResp baseResp) {

    }

    public void unbindWechat(BaseResp baseResp) {

    }

    public void getIndustryAndWorkType(List<IndustryAndWorkBean> bean) {

    }

    public void getUserInfo(UserInfoBean userInfo) {

    }

    /**
     * The result is already reduced to a boolean, not a BaseResp, so no status or message is
     * available here.
     */
    public void isJoin(boolean join) {

    }

    public void wechatLogin(UserInfoBean msg) {

    }

    /**
     * Of the two payment hooks, this one gets only a success flag; getwxpaymsg below gets the full
     * WxPayResult.
     */
    public void getwxpayResult(boolean result) {

    }

    public void getwxpaymsg(WxPayResult result) {

    }

    public void getTeamDynamic(List<TeamDynamicBean> teamDynamicBeanList) {

    }

    public void getWagesUnit(List<WagesUnitBean> wagesUnitBeanList) {

    }

    public void getCallWorkList(List<CallWorkBean> workBeanList) {

    }

    public void getCallWorkDetail(CallWorkDetailBean callWorkDetailBean) {
    }

    public void callWork(BaseResp baseResp) {

    }

    public void login(UserInfoBean userInfoBean) {

    }

    public void getAPPVersion(VersionBean versionBean) {

    }

    public void getWorkOut(WorkOutInfoBean userInfo) {

    }

    public void getRongUserInfo(RongUserInfoBean userInfo) {

    }

    public void completeCallOrder(BaseResp sms) {

    }

    public void getNearbyWorkman(List<NearbyWorkBean> list) {

    }

    /**
     * Receives a plain String rather than a BaseResp; smsVerify reports the verification step
     * through its own hook.
     */
    public void sendSMS(String sms) {

    }

    public void smsVerify(BaseResp baseResp) {

    }

    public void isFull(BaseResp baseResp) {

    }

    public void judgeIsExcess(BaseResp baseResp) {

    }

    /**
     * Status and id arrive as two separate Strings, so an override has to compare status as text.
     */
    public void judgeIsRecruit(String status, String id) {

    }


    /**
     * Title and id arrive together, so an override can pair them without another lookup.
     */
    public void getNotice(String title, String id) {

    }

    /**
     * isInit is an int, not a boolean, so an override compares it numerically against the values
     * the caller passes.
     */
    public void getIP(int isInit, String sms) {

    }

    public void invite(BaseResp baseResp) {

    }

    public void recruitWorker(BaseResp recruitWorker) {

    }

    public void againPublish(BaseResp baseResp) {

    }

    public void sendMessage(BaseResp baseResp) {

    }

    public void getSlideList(List<SlideBean> slideList) {

    }

    public void getVideoList(List<VideoBean> videoBeanList) {
    }

    /**
     * Short videos use ShortVideoBean, a separate type from the VideoBean used by getVideoList and
     * getVideoInfo.
     */
    public void getShortVideoList(List<ShortVideoBean> shortVideoBeanList) {

    }

    public void getVideoInfo(VideoBean videoBean) {
    }

    /**
     * CompanyBrandBeean lists arrive through several hooks: this one, getNewestRecommend,
     * getSearchCompanyBrandResult and getCompanyList. Overriding one of them does not receive the
     * others.
     */
    public void getCompanyBrand(List<CompanyBrandBeean> companyBrandList) {

    }

    public void getNewestRecommend(List<CompanyBrandBeean> companyBrandList) {

    }

    public void getConfigInfo(String content) {

    }

    public void getRecruiList(List<RecruiBean> getRecruiList) {

    }

    /**
     * The four ranking hooks share RankBean lists, but each is its own method, so a screen
     * overrides only the rankings it shows.
     */
    public void getNewPerson(List<RankBean> rankBeanList) {

    }

    public void getNewCompany(List<RankBean> companyBrandList) {

    }

    public void getPersonStar(List<RankBean> rankBeanList) {

    }

    public void getCompanyStar(List<RankBean> rankBeanList) {

    }

    public void publishRecruitWorker(BaseResp reGetCodeType) {

    }


    public void getCallInfoList(List<CallInfoBean> data) {

    }


    public void getMyTeamInfo(TeamInfoBean data) {

    }

    /**
     * uploadPic and uploadResult are separate hooks that both take a BaseResp, while getPicList
     * delivers UploadImageBean items.
     */
    public void uploadPic(BaseResp s) {

    }

    public void getCompanyBrandDetail(CompanyBrandDetailBean companyBrandDetailBean) {

    }

    /**
     * Search results arrive through one hook per category, each with its own bean list type.
     */
    public void getSearchAllResult(List<SearchResultBean> searchBeanList) {

    }

    public void getSearchWorkResult(List<SearchWorkBeean> searchBeanList) {

    }

    public void getSearchCompanyBrandResult(List<CompanyBrandBeean> searchBeanList) {

    }

    public void getSearchRecruitResult(List<RecruitBean> searchBeanList) {

    }

    public void getSearchVideoResult(List<VideoBean> searchBeanList) {

    }

    public void getCompanyRecruitList(List<RecruitBean> recruitList) {
    }

    public void getLookOrderList(List<CallWorkBean> list) {


    }

    public void getMessageList(List<MessageBean> messageBeanList) {

    }

    public void getMessageContentList(List<ChatBean> messageBeanList) {

    }

    /**
     * Reports only through BaseResp, with no count, unlike getUnreadMessageeNum.
     */
    public void getIsNewMessage(BaseResp baseResp) {

    }


    /**
     * Shop balances use the same VirtualBalanceBean type through getShopVirtualBalanceList, so
     * both overrides receive items of the same shape.
     */
    public void getVirtualBalanceList(List<VirtualBalanceBean> data) {

    }

    public void getShopVirtualBalanceList(List<VirtualBalanceBean> data) {

    }

    /**
     * Takes the same CallWorkDetailBean type as getCallWorkDetail, so both overrides receive the
     * same fields.
     */
    public void getLookOrderDetail(CallWorkDetailBean callWorkDetailBean) {

    }

    public void shareOrder(BaseResp sms) {
    }

    public void getPraiseList(List<PraiseBean> bean) {

    }

    /**
     * The collect state comes as a String, as in getIsCollect, not as a boolean.
     */
    public void collectCard(String isCollect) {

    }

    public void getCertificate(BaseResp sms) {

    }

    /**
     * 签到
     */
    public void signin(BaseResp sms) {

    }

    /**
     * 获取钱包信息
     */
    public void getMyWallet(double virtual_currency, double rate, int is_signin, double integral) {

    }

    /**
     * Collected cards and accepted cards both arrive as CollectBean lists, through this hook and
     * getAcceptCard.
     */
    public void getMyCollectList(List<CollectBean> list) {

    }

    public void getAcceptCard(List<CollectBean> list) {

    }

    public void getCardMessageDetail(CardMessageDetailBean cardMessageDetailBean) {

    }

    public void getSearchHotWord(List<String> data) {

    }

    public void addCrown(BaseResp sms) {

    }

    public void updatePartner(BaseResp sms) {

    }

    /**
     * 获取是否收藏
     */
    public void getIsCollect(String isCollect) {

    }

    public void cancelCrown(BaseResp sms) {

    }

    public void getFwxy(String s) {

    }

    public void cancelCollectCard(BaseResp baseResp) {

    }

    public void updateCard(BaseResp sms) {


    }

    public void getCashList(List<CashBean> data) {

    }


    /**
     * Four unread counts arrive as separate ints in a fixed order: system, order, cart, call. An
     * override summing them for one badge would get, for example, 2+0+1+3 = 6.
     */
    public void getUnreadMessageeNum(int systemNum, int orderNum, int cartNum, int callNum) {

    }

    public void payFee(BaseResp result) {

    }

    public void recharge(BaseResp result) {

    }

    public void getSignList(List<SignBean> data) {

    }


    /**
     * Each invoice action has its own hook: difference apply, update user id, person apply, apply
     * and delete. All of them report a BaseResp.
     */
    public void differenceApplyInvoice(BaseResp result) {

    }

    public void updateInvoiceUserID(BaseResp result) {

    }

    public void personApplyInvoice(BaseResp result) {
    }

    public void updateWorkoutStatus(BaseResp result) {

    }

    public void bindInvitation(BaseResp result) {
    }

    /**
     * Receives a boolean rather than a BaseResp, so no server message reaches the override.
     */
    public void getMessageStatus(boolean result) {

    }

    public void getWorkType(List<WorkTypeBean> list) {
    }

    public void getWorkOutType(List<WorkOutTypeBean> list) {

    }

    /**
     * Takes a HireDetailBean. The similarly named getRecruitDetail below takes a
     * RecruitDetailBean, so overriding the wrong one compiles but never receives the intended
     * data.
     */
    public void getRecruiDetail(HireDetailBean bean) {

    }

    public void delMessage(BaseResp baseResp) {

    }

    public void leaveMessage(BaseResp result) {

    }

    public void getWorkOutList(List<WorkOutBean> list) {

    }

    public void getWorkOutDetail(WorkOutDetailBean bean) {

    }

    public void delOrder(BaseResp baseResp) {

    }

    /**
     * Receives two strings, path and success_view, instead of a BaseResp, so no status code is
     * passed here.
     */
    public void praise(String path, String success_view) {

    }

    /**
     * The id and type come back with the response, so an override can update the matching item
     * without keeping its own record of the request.
     */
    public void delPraise(BaseResp result, String id, String type) {

    }

    /**
     * The count comes as a plain int with no BaseResp, so no server message reaches the override.
     */
    public void getComplaintNum(int num) {

    }

    public void contactWorkout(BaseResp gainLog) {

    }

    public void contactEmployer(BaseResp gainLog) {

    }

    /**
     * Receives a single String named success rather than a status object.
     */
    public void getTokens(String success) {

    }

    public void updateWorkOut(BaseResp sms) {
    }

    public void delCard(BaseResp baseResp) {

    }

    public void workOut(BaseResp sms) {

    }

    public void getLongCompanyList(List<LongCompanyBean> list) {
    }

    public void getNewestInfoList(List<RecruitBean> list) {
    }

    public void getEmployNews(List<EmployNew> list) {

    }

    public void getRecruitNews(List<RecruitNew> list) {

    }

    public void deleteAddress(BaseResp baseResp) {

    }

    public void updateAddress(BaseResp baseResp) {
    }

    public void updateRegistrationID(BaseResp baseResp) {

    }

    public void updateRecruitWorker(BaseResp baseResp) {
    }

    /**
     * The element type is the nested CompanyBrandDetailBean.CompanyBrandDetail, not the outer bean
     * taken by getCompanyBrandDetail.
     */
    public void getRecruitInfo(List<CompanyBrandDetailBean.CompanyBrandDetail> infoBeanList) {

    }

    public void getBeComplaint(List<ComplaintBean> list) {

    }

    public void addBankCard(BaseResp baseResp) {
    }

    public void delBankCard(BaseResp baseResp) {

    }

    public void getBalanceList(List<BalanceBean> list) {

    }

    public void getEmployType(List<EmployTypeBean> list) {

    }

    public void getRechargeList(List<RechargeBean> list) {

    }

    public void companyRegister(BaseResp baseResp) {

    }

    public void getRecruitDetail(RecruitDetailBean list) {

    }

    public void completeRecruit(BaseResp baseResp) {

    }

    public void getCompanyCallWorkList(List<CallWorkBean> list) {

    }

    public void getCompanyCallWorkDetail(CompanyCallWorkDetailBean companyCallWorkDetailBean) {

    }

    /**
     * The three doubles are positional and unnamed, so an override must read them in the caller's
     * argument order.
     */
    public void getTeamIncome(double result, double result1, double result2) {

    }

    public void getTeamIncomeDetail(List<TeamIncomeDetailBean> addBankCard) {

    }

    /**
     * A single double. Like the other money values here, it is binary floating point, so summing
     * 0.1 and 0.2 gives 0.30000000000000004 unless rounded.
     */
    public void getMayCash(double result) {

    }

    public void takeCash(BaseResp result) {

    }

    public void companyAuth(BaseResp result) {

    }

    public void getTeamWorkOutList(List<WorkOutBean> list) {

    }

    /**
     * MyTeamBean lists also arrive through searchMember, so team search results carry the same
     * fields.
     */
    public void getMyTeamList(List<MyTeamBean> list) {

    }

    public void getTeamRecruitList(List<RecruiBean> list) {

    }

    public void getHelpInfoList(List<HelpInfoBean> list) {

    }

    public void getClassPerson(List<UserInfoBean> infoBeanList) {

    }

    public void getHelpInfoByID(String result) {

    }

    public void getClassHomePage(List<CateHomeBean> list) {
    }

    public void getMoreClass(List<CateBean> list) {

    }

    /**
     * An int flag comes with the list, as in getPersonInvoiceList, so an override can branch on it
     * for the same PersonInvoiceBean data.
     */
    public void getDifferenceInvoiceList(List<PersonInvoiceBean> list, int flag) {

    }

    /**
     * Shares the InvoiceGoodBean element type with getInvoiceProject, so items from either hook
     * have the same fields.
     */
    public void getInvoiceProjectByWorkType(List<InvoiceGoodBean> list) {

    }

    public void getInvoiceProject(List<InvoiceGoodBean> list) {

    }

    public void sendCard(BaseResp baseResp) {
    }

    public void getCompanyList(List<CompanyBrandBeean> list) {

    }

    public void personalAuth(BaseResp info) {

    }

    public void getSettlePeriod(List<SettlePeriodBean> result) {

    }

    public void getCardUseNum(List<CardNumBean> cardNumBeanList) {
    }


    /**
     * Team call work lists, personal and company, reuse CallWorkBean, as do getCallWorkList,
     * getLookOrderList and getCompanyCallWorkList.
     */
    public void getTeamCallWorkList(List<CallWorkBean> list) {

    }

    public void getTeamCompanyCallWorkList(List<CallWorkBean> list) {

    }

    public void payCorporate(BaseResp result) {
    }

    public void getPersonInvoiceList(List<PersonInvoiceBean> list, int flag) {


    }

    public void refreshRecruitOrder(BaseResp result) {
    }

    public void getChatPerson(List<UserInfoBean> data) {

    }

    /**
     * Unlike getChatPerson, this passes a startPage int with the list, which tells the override
     * which page the data belongs to.
     */
    public void getChatPersonInfo(List<UserInfoBean> data, int startPage) {

    }

    /**
     * Contract content and id arrive as two separate strings.
     */
    public void getContract(String result, String id) {

    }

    public void searchMember(List<MyTeamBean> result) {

    }

    public void getAuthInfo(AuthInfoBean result) {
    }

    public void applyInvoice(BaseResp baseResp) {

    }

    public void delInvoice(BaseResp baseResp) {
    }

    /**
     * Takes four strings and no BaseResp, so no status or message reaches this override.
     */
    public void comment(String id, String content, String getMarket, String targetId) {
    }

    /**
     * Same shape as delPraise: the response plus the id and type passed with it.
     */
    public void delComment(BaseResp result, String id, String type) {

    }

    public void getCommentList(List<CommentBean> commentBeanList) {


    }

    public void evaluate(BaseResp baseResp) {

    }

    public void getPicList(List<UploadImageBean> sms) {

    }

    /**
     * The id comes with the SpuBean list, so an override showing several recommendation lists can
     * match each list to its request.
     */
    public void getRecommendProduct(String id, List<SpuBean> data) {

    }

    public void getComplaint(List<ComplaintBean> list) {
    }

    public void complaint(BaseResp baseResp) {
    }

    public void updateCompanyRegister(BaseResp baseResp) {
    }

    public void readMessage(BaseResp baseResp) {

    }

    public void addAddress(BaseResp baseResp) {
    }

    public void getStoreIncome(StoreIncomeBean data) {
    }

    public void getStoreIncomeDetail(List<StoreIncomeDetailBean> data) {

    }

    public void getAdverList(List<AdverBean> adverList) {
    }

    /**
     * This hook and getBaiduToken each pass one String named status, not a BaseResp.
     */
    public void getMobileByToken(String status) {

    }

    public void getBaiduToken(String status) {

    }

    public void clickAdver(BaseResp baseResp) {
    }

    public void getRecruitType(List<RecruitTypeBean> list) {
    }

    public void getAddressList(List<AddressBean> addressBeans) {

    }

    /**
     * Real name, account number and bank type come as three separate strings, not as a bean.
     */
    public void getBankAccount(String realName, String bankAccount, String bankType) {
    }

    /**
     * The orderId arrives beside the EvaluateBean list, so an override need not keep it between
     * request and reply.
     */
    public void getEvaluateInfo(List<EvaluateBean> bean, String orderId) {
    }

    public void uploadResult(BaseResp baseResp) {
    }

    /**
     * The id is passed back with the response, as in delPraise.
     */
    public void delTrends(BaseResp baseResp, String id) {
    }

    public void getBankList(List<BankBean> result) {

    }

    /**
     * As with every hook here, overriding is optional; without an override the rule list is
     * discarded.
     */
    public void getCreditRule(List<CreditRuleBean> list) {

    }

}
