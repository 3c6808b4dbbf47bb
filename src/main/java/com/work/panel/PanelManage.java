/*
 * Tracks the app's open screens in a list and starts, closes and clears them by integer screen ID.
 * Screens join through bindPanel, which appends them, so the last entry counts as the current
 * screen. PushView looks up the Activity class for an ID in a fixed table and launches it from
 * that current screen. PopView, RemovePanel, staryLogin and staryMain finish Activities and drop
 * them from the list. One shared instance holds this state, and a two-press timer in RequestExit
 * decides when backing out of the main screen closes the app.
 */
package com.work.panel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.work.Constants;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 页面管理类
 **/
public class PanelManage {
	public  static  final  String Bundle_Key="finishdata";
	
	/**
	 * The single shared instance, created lazily by getInstance.
	 */
	private static PanelManage panelmgr;
	/**
	 * Set on the first exit request and cleared by a timer task after 2000 ms. A second request
	 * while it is true exits.
	 */
	private boolean isExiting = false;// 是否退出应用
	/**
	 * Created on the first RequestExit and reused for every later 2000 ms reset.
	 */
	private Timer exitTimer = null;
	private TimerTask task = null;
	
	/**
	 * Registered screens in bindPanel order. The last element is the screen PushView launches from
	 * and PopView closes.
	 */
	private ArrayList<Panel> panelcontext;// 面板上下文 用于退栈
	/**
	 * ID-to-class-name table read by GetClassName. An ID missing here makes PushView do nothing,
	 * and a class name that does not resolve makes Class.forName throw inside PushView.
	 */
	private PanelInfo[] panelInfolist = {
			new PanelInfo(PanelInfo.ID_Login, "com.work.ui.login.LoginActivity"),
			new PanelInfo(PanelInfo.ID_LoginPhoto, "com.work.ui.login.LoginPhotoActivity"),
			new PanelInfo(PanelInfo.ID_Main, "com.work.ui.MainActivity"),
			new PanelInfo(PanelInfo.ID_Search, "com.work.ui.home.activity.SearchProActivity"),
			new PanelInfo(PanelInfo.ID_Register, "com.work.ui.register.RegisterActivity"),
			new PanelInfo(PanelInfo.ID_IndustryWorkTypeH, "com.work.ui.register.IndustryWorkTypeHActivity"),
			new PanelInfo(PanelInfo.ID_IndustryWorkTypeV, "com.work.ui.register.IndustryWorkTypeVActivity"),
			new PanelInfo(PanelInfo.ID_Company, "com.work.ui.home.activity.CompanyActivity"),
			new PanelInfo(PanelInfo.ID_CompanyVideo, "com.work.ui.home.activity.CompanyVideo"),
			new PanelInfo(PanelInfo.ID_Industry, "com.work.ui.register.IndustryActivity"),
			new PanelInfo(PanelInfo.ID_WagesUnit, "com.work.ui.register.WagesUnitActivity"),
			new PanelInfo(PanelInfo.ID_CertificationEnter, "com.work.ui.home.activity.CertificationEnterActivity"),
			new PanelInfo(PanelInfo.ID_CertificationPerson, "com.work.ui.home.activity.CertificationPersonActivity"),
			new PanelInfo(PanelInfo.ID_Certification, "com.work.ui.home.activity.CertificationActivity"),
			new PanelInfo(PanelInfo.ID_CertificationTreaty, "com.work.ui.home.activity.CertificationTreatyActivity"),
			new PanelInfo(PanelInfo.ID_RecruitDetail, "com.work.ui.home.activity.RecruitDetailActivity"),
			new PanelInfo(PanelInfo.ID_OrderWorkDetail, "com.work.ui.order.activity.OrderWorkDetailActivity"),
			new PanelInfo(PanelInfo.ID_Set, "com.work.ui.mine.activity.SetActivity"),
			new PanelInfo(PanelInfo.ID_ConfigInfo, "com.work.ui.mine.activity.ConfigInfoActivity"),
			new PanelInfo(PanelInfo.ID_MessageList, "com.work.ui.home.activity.MessageListActivity"),
			new PanelInfo(PanelInfo.ID_CardMessageDetail, "com.work.ui.home.activity.CardMessageDetailActivity"),
            new PanelInfo(PanelInfo.ID_leaveMessage, "com.work.ui.home.activity.leaveMessageActivity"),
            new PanelInfo(PanelInfo.ID_Help, "com.work.ui.home.activity.HelpActivity"),
            new PanelInfo(PanelInfo.ID_Complaint, "com.work.ui.home.activity.ComplaintActivity"),
			new PanelInfo(PanelInfo.ID_WorkOut, "com.work.ui.home.activity.WorkOutActivity"),
			new PanelInfo(PanelInfo.ID_OrderCallWorkDetail, "com.work.ui.order.activity.OrderCallWorkDetailActivity"),
            new PanelInfo(PanelInfo.ID_OrderCompanyCallWorkDetail, "com.work.ui.order.activity.OrderCompanyCallWorkActivity"),
            new PanelInfo(PanelInfo.ID_OrderHireDetail, "com.work.ui.order.activity.OrderHireDetailActivity"),
            new PanelInfo(PanelInfo.ID_InvoiceAdd, "com.work.ui.invoice.activity.InvoiceAddActivity"),
            new PanelInfo(PanelInfo.ID_InvoiceTip, "com.work.ui.invoice.activity.InvoiceTipActivity"),
            new PanelInfo(PanelInfo.ID_PublishRecruitWorker, "com.work.ui.home.activity.PublishRecruitWorkerActivity"),
            new PanelInfo(PanelInfo.ID_UploadImage, "com.work.ui.mine.activity.UploadImageActivity"),
			new PanelInfo(PanelInfo.ID_MyCollect, "com.work.ui.home.activity.MyCollectActivity"),
			new PanelInfo(PanelInfo.ID_UpdataInfo, "com.work.ui.mine.activity.UpdataInfoActivity"),
			new PanelInfo(PanelInfo.ID_MyWallet, "com.work.ui.mine.activity.MyWalletActivity"),
			new PanelInfo(PanelInfo.ID_Balance, "com.work.ui.mine.activity.BalanceActivity"),
			new PanelInfo(PanelInfo.ID_MyTeamInfo, "com.work.ui.mine.activity.MyTeamInfoProActivity"),
			new PanelInfo(PanelInfo.ID_MyAddress, "com.work.ui.mine.activity.AddressActivity"),
			new PanelInfo(PanelInfo.ID_MyAddressAdd, "com.work.ui.mine.activity.AddressAddActivity"),
			new PanelInfo(PanelInfo.ID_CardTemplateEdit, "com.work.ui.home.activity.CardTemplateEditActivity"),
			new PanelInfo(PanelInfo.ID_Bank, "com.work.ui.mine.activity.BankActivity"),
			new PanelInfo(PanelInfo.ID_BankAdd, "com.work.ui.mine.activity.BankAddActivity"),
			new PanelInfo(PanelInfo.ID_TakeCash, "com.work.ui.mine.activity.TakeCashActivity"),
			new PanelInfo(PanelInfo.ID_Contacts, "com.work.ui.mine.activity.ContactsActivity"),
			new PanelInfo(PanelInfo.ID_BankType, "com.work.ui.mine.activity.BankListActivity"),
			new PanelInfo(PanelInfo.ID_TeamInfoDetail, "com.work.ui.mine.activity.TeamInfoDetailActivity"),
			new PanelInfo(PanelInfo.ID_VirtualBalanceList, "com.work.ui.mine.activity.VirtualBalanceListActivity"),
			new PanelInfo(PanelInfo.ID_CreditRule, "com.work.ui.mine.activity.CreditRuleActivity"),
			new PanelInfo(PanelInfo.ID_Pay, "com.work.ui.mine.activity.PayActivity"),
			new PanelInfo(PanelInfo.ID_OrderComplete, "com.work.ui.order.activity.OrderCompleteActivity"),
			new PanelInfo(PanelInfo.ID_OrderCompleteSuccess, "com.work.ui.order.activity.OrderCompleteSuccessActivity"),
			new PanelInfo(PanelInfo.ID_Share, "com.work.ui.home.activity.ShareActivity"),
			new PanelInfo(PanelInfo.ID_Company_List, "com.work.ui.home.activity.CompanyListActivity"),
			new PanelInfo(PanelInfo.ID_ZS, "com.work.ui.mine.activity.ZSActivity"),
			new PanelInfo(PanelInfo.ID_HelpDetil, "com.work.ui.home.activity.HelpDetilActivity"),
			new PanelInfo(PanelInfo.ID_City, "com.work.ui.look.activity.CityActivity"),
			new PanelInfo(PanelInfo.ID_RecruitList, "com.work.ui.home.activity.RecruitListActivity"),
			new PanelInfo(PanelInfo.ID_Resultupload, "com.work.ui.order.activity.ResultuploadActivity"),
			new PanelInfo(PanelInfo.ID_CardManage, "com.work.ui.mine.activity.CardManageActivity"),
			new PanelInfo(PanelInfo.ID_InvoiceType, "com.work.ui.invoice.activity.InvoiceTypeActivity"),
			new PanelInfo(PanelInfo.ID_InvoiceMy, "com.work.ui.invoice.activity.MyInvoiceActivity"),
			new PanelInfo(PanelInfo.ID_InvoiceMag, "com.work.ui.invoice.activity.InvoiceMagActivity"),
			new PanelInfo(PanelInfo.ID_Invoice, "com.work.ui.invoice.activity.InvoiceActivity"),
			new PanelInfo(PanelInfo.ID_InvoiceDelivery, "com.work.ui.invoice.activity.InvoiceDeliveryActivity"),
			new PanelInfo(PanelInfo.ID_InvoiceHeadSelect, "com.work.ui.invoice.activity.InvoiceHeadSelectActivity"),
			new PanelInfo(PanelInfo.ID_InvoiceHeadList, "com.work.ui.invoice.activity.InvoiceHeadListActivvity"),
			new PanelInfo(PanelInfo.ID_InvoiceGood, "com.work.ui.invoice.activity.InvoiceGoodActivity"),
			new PanelInfo(PanelInfo.ID_PayPublic, "com.work.ui.mine.activity.PayPublicActivity"),
			new PanelInfo(PanelInfo.ID_MovieRecorder, "com.work.ui.mine.activity.MovieRecorderActivity"),
			new PanelInfo(PanelInfo.ID_Recommend_List, "com.work.ui.home.activity.RecommendListActivity"),
			new PanelInfo(PanelInfo.ID_PayRecord, "com.work.ui.mine.activity.PayRecordActivity"),
			new PanelInfo(PanelInfo.ID_SystemMessageDetail, "com.work.ui.home.activity.SystemMessageDetailActivity"),
			new PanelInfo(PanelInfo.ID_WEB, "com.work.ui.home.activity.WebActivity"),
			new PanelInfo(PanelInfo.ID_PdfView, "com.work.ui.order.activity.PdfViewActivity"),
			new PanelInfo(PanelInfo.ID_RegisterUserType, "com.work.ui.register.RegisterUserTypeActivity"),
			new PanelInfo(PanelInfo.ID_AddressPro, "com.work.ui.register.AddressProActivity"),
			new PanelInfo(PanelInfo.ID_CitySelect, "com.work.ui.register.CitySelectActivity"),
			new PanelInfo(PanelInfo.ID_VideoFull, "com.work.ui.register.VideoFullActivity"),
			new PanelInfo(PanelInfo.ID_AddTeamInfo, "com.work.ui.mine.activity.AddTeamActivity"),
			new PanelInfo(PanelInfo.ID_RecruitWorkerAddress, "com.work.ui.home.activity.RecruitWorkerAddressActivity"),
			new PanelInfo(PanelInfo.ID_Rank, "com.work.ui.home.activity.RankActivity"),
			new PanelInfo(PanelInfo.ID_WorkOutMapDetail, "com.work.ui.home.activity.WorkOutMapActivity"),
			new PanelInfo(PanelInfo.ID_Shop, "com.work.ui.mine.activity.ShopActivity"),
			new PanelInfo(PanelInfo.ID_Chat, "com.work.ui.mine.activity.ChatActivity"),

			new PanelInfo(PanelInfo.ID_TeamManger, "com.work.ui.mine.activity.TeamMangerActivity"),
			new PanelInfo(PanelInfo.ID_TeamOrder, "com.work.ui.order.activity.TeamOrderActivity"),
			new PanelInfo(PanelInfo.ID_Message_Order, "com.work.ui.mine.activity.MessageOrderActivity"),
			new PanelInfo(PanelInfo.ID_Scalpel, "com.work.ui.mine.activity.ScalpelActivity"),
			new PanelInfo(PanelInfo.ID_InvoiceProject, "com.work.ui.invoice.activity.InvoiceProjectActivity"),
			new PanelInfo(PanelInfo.ID_Look, "com.work.ui.look.activity.LookActivity"),
			new PanelInfo(PanelInfo.ID_CateDetail, "com.work.ui.cate.activity.CateDetailActivity"),
			new PanelInfo(PanelInfo.ID_CateList, "com.work.ui.cate.activity.CateListActivity"),
			new PanelInfo(PanelInfo.ID_Invoice_Person, "com.work.ui.invoice.activity.InvoicePersonActivity"),
			new PanelInfo(PanelInfo.ID_MyTeamDynamic, "com.work.ui.mine.activity.TeamDynamicActivity"),
			new PanelInfo(PanelInfo.ID_TeamIncomeDetail, "com.work.ui.mine.activity.TeamIncomeDetailActivity"),
			new PanelInfo(PanelInfo.ID_WEB_SHOP, "com.work.ui.home.activity.WebShopActivity"),
			new PanelInfo(PanelInfo.ID_ProductManage, "com.work.ui.mine.activity.ProductManageActivity"),
			new PanelInfo(PanelInfo.ID_PHOTO, "com.work.ui.register.PhotoActivity"),
			new PanelInfo(PanelInfo.ID_One_Login, "com.work.ui.login.LoginOneActivity"),
			new PanelInfo(PanelInfo.ID_VideoList, "com.work.ui.home.activity.VideoListActivity"),
			new PanelInfo(PanelInfo.ID_ShortVideoList, "com.work.ui.home.activity.ShortVideoListActivity"),
			new PanelInfo(PanelInfo.ID_ShortVideoDetail, "com.work.ui.home.activity.ShortVideoDetailActivity"),
			new PanelInfo(PanelInfo.ID_MyCertificate, "com.work.ui.mine.activity.MyCertificateActivity"),
			new PanelInfo(PanelInfo.ID_SignList, "com.work.ui.mine.activity.SignListActivity"),
			new PanelInfo(PanelInfo.ID_Chat_Trend, "com.work.ui.mine.activity.ChatTrendActivity"),
			new PanelInfo(PanelInfo.ID_Signature, "com.work.ui.mine.activity.SignatureActivity"),
			new PanelInfo(PanelInfo.ID_TakeRecord, "com.work.ui.mine.activity.TakeRecordActivity"),
			new PanelInfo(PanelInfo.ID_Invoice_Difference, "com.work.ui.invoice.activity.InvoiceDifferenceActivity"),
			new PanelInfo(PanelInfo.InvoiceGoodFromId, "com.work.ui.invoice.activity.InvoiceGoodFromIdActivity"),
			new PanelInfo(PanelInfo.ID_Retail, "com.work.ui.mine.activity.RetailActivity"),
			new PanelInfo(PanelInfo.ID_RetailDetail, "com.work.ui.mine.activity.RetaiDetaillActivity")
	};

	/**
	 * Starts with an empty screen list. Code that wants the shared list must go through
	 * getInstance.
	 */
	protected PanelManage() {
		panelcontext = new ArrayList<Panel>();
	}

	/**
	 * Synchronized so that two threads calling at once cannot create two instances, each with its
	 * own screen list.
	 */
	public static synchronized PanelManage getInstance() {
		if (panelmgr == null) {
			panelmgr = new PanelManage();
		}
		return panelmgr;
	}

	/**
	 * Acts only when some view has focus, because the input method manager needs that view's
	 * window token. HIDE_NOT_ALWAYS leaves a keyboard the user opened explicitly on screen. Any
	 * exception is swallowed.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			View curFocus = activity.getCurrentFocus();
			if (curFocus != null) {
				InputMethodManager inputMethodManager = (InputMethodManager) activity
						.getSystemService(Activity.INPUT_METHOD_SERVICE);
				inputMethodManager.hideSoftInputFromWindow(curFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (Exception e) {
		}
		
	}

	/**
	 * Calls the activity's public overridePendingTransition(int, int) through reflection on its
	 * runtime class, passing the enter and exit animation resource IDs. Lookup or invocation
	 * failures are printed and otherwise ignored.
	 */
	private void overridePendingTransition(Activity actionInstance, int enter, int exit) {
		try {
			@SuppressWarnings("rawtypes")
			Class activityClass = actionInstance.getClass();
			@SuppressWarnings("unchecked")
			Method overrideMethod = activityClass.getMethod("overridePendingTransition", new Class[] { int.class, int.class });
			overrideMethod.invoke(actionInstance, enter, exit);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 退栈
	public void PopView(Bundle data) {
        //退栈大于两层的，就出栈
        if (panelcontext.size() >= 2) {
            // Only the top screen closes. The screen below it is already running, so nothing new
            // is started.
            Activity activity = panelcontext.get(panelcontext.size() - 1)
                    .getActivity();

            // Hides the keyboard before finish, while the focused view's window token is still
            // valid.
            hideSoftKeyboard(activity);
            if (null != data) {
                Intent intent = new Intent();
                intent.putExtras(data);
                // -1 is Activity.RESULT_OK, so the screen that started this one receives the
                // bundle as a successful result. With null data no result is set.
                activity.setResult(-1, intent);
            }
            activity.finish();
            panelcontext.remove(activity);
            //退栈只有一层，并且当前是首页的，就退出应用
        } else if (panelcontext.size() == 1) {
            // The lone screen's own ID decides between exiting and falling back to the main
            // screen.
            int id = panelcontext.get(0).getPanelID();
            if (id == PanelInfo.ID_Main) {
                RequestExit();
                //退栈只有一层，并且当前不是首页的，就先退到首页
            } else {
                // PushView must run before this screen is removed, because it launches from the
                // last registered screen. With the list already empty it would start nothing.
                PushView(PanelInfo.ID_Main, data);
                Activity activity = panelcontext.get(0).getActivity();
                activity.finish();
                panelcontext.remove(activity);
            }
            //没有页面了，就退到首页
        } else {
            PushView(PanelInfo.ID_Main, data);
        }
    }

	public void PopView(Bundle data, int backToThispanel) {}

	// Push 压栈面板序号

	public void PushView(int panelID, Bundle data) {
		// An ID missing from panelInfolist yields an empty name, and nothing is started.
		if (GetClassName(panelID).length() > 0) {
			// index ends as size - 1, clamped to 0. With size 3 it is 2. With size 0 it is 0, but
			// the size check below skips the launch.
			int index = panelcontext.size() - 1;
			if (index <= 0) {
				index = 0;
			}
			if (panelcontext.size() > 0) {
				// Launches from the current top screen. The new Activity is not added to
				// panelcontext here and joins only when bindPanel is called with it.
				Activity activity = panelcontext.get(index).getActivity();
				Intent intent = new Intent();
				try {
					intent.setClass(activity, Class.forName(GetClassName(panelID)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Extras are copied only for a non-null bundle.
				if (data!= null) {
                    intent.putExtras(data);
                }
				activity.startActivity(intent);
			}
		}
	}

	// 删除面板
	public void RemovePanel(Panel pn) {
		// The contains check keeps an unregistered panel from being finished, so a second call
		// with the same panel does nothing.
		if (pn != null && panelcontext.contains(pn)) {
			panelcontext.remove(pn);
			pn.getActivity().finish();
		}
	}

	// 请求退出
	public void RequestExit() {
		// The same Timer is kept for later exit requests instead of being created each time.
		if (exitTimer == null) {
			exitTimer = new Timer();
		}
		// The first press shows the hint and opens a 2000 ms window. Example: a second press after
		// 1500 ms exits, while one after 2500 ms just opens a new window.
		if (!isExiting) {
			isExiting = true;
			ToastUtil.toast("再按一次退出");
			task = new TimerTask() {
				@Override
				public void run() {
					// Runs on the Timer's background thread once the window closes, so the next
					// press counts as a first press again.
					isExiting = false;
				}
			};
			try {
				exitTimer.schedule(task, 2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Before exiting, LastTipTime is set to now when it is missing, not above 0, or more
			// than 24 hours (86,400,000 ms) old. A value from 3 hours ago is kept.
			String tipTime = SharedPreferencesUtils.getInstance()
					.get("LastTipTime");
			if (!TextUtils.isEmpty(tipTime)) {
				long time = System.currentTimeMillis();
				try {
					// If the stored text is not a number, time stays at the current clock. That
					// value is above 0 and less than a day old, so nothing is written.
					time = Long.parseLong(tipTime);
				} catch (NumberFormatException e) {
				}
				if (time > 0) {
					// Example: a stored 1,000,000 with now at 90,000,000 gives 87,400,000, which
					// is less than 90,000,000, so the value is overwritten.
					if ((time + 24 * 60 * 60 * 1000) < System
							.currentTimeMillis()) {
						SharedPreferencesUtils
								.getInstance()
								.put("LastTipTime",
										System.currentTimeMillis() + "");
					}
				} else {
					SharedPreferencesUtils.getInstance().put("LastTipTime",
							System.currentTimeMillis() + "");
				}
			} else {
				SharedPreferencesUtils.getInstance().put("LastTipTime",
						System.currentTimeMillis() + "");
			}
			// Runs only on the second press inside the window, after the timestamp bookkeeping.
			exitApp();

		}
	}

	/**
	 * Marks the app as closed and finishes only the top screen. Other registered screens are not
	 * finished here.
	 */
	private void exitApp() {
		Constants.isAppOpening = false;
		// saveUserInfo defaults to 1. Any other stored value means the login is not kept, so the
		// in-memory user and the stored UserInfo string are cleared.
		if ((int) SharedPreferencesUtils.getInstance().get("saveUserInfo",1) != 1) {
			Constants.userInfoBean = null;
			SharedPreferencesUtils.getInstance().put("UserInfo", "");
		}
		getLastWyActivity().finish();
	}

	/**
	 * 数据统计
	 */
	public void staryStatistics() {
	}

	/**
	 * 进行注册的操作
	 */
	public void bindPanel(Panel panel) {
		// A panel that is already present is skipped, so each screen keeps one position and
		// binding it again does not move it to the top.
		if (!panelcontext.contains(panel)) {
			panelcontext.add(panel);
		}
	}

	/**
	 * 获取面板个数
	 */
	public int getActivityNum() {
		if (panelcontext == null) {
			return 0;
		}
		return panelcontext.size();
	}

	/**
	 * 获取当前面板
	 */
	public Activity getLastWyActivity() {
		// Returns null when no screen is registered.
		Activity activity = null;
		if (panelcontext.size() >= 1) {
			activity = panelcontext.get(panelcontext.size() - 1).getActivity();
		}
		return activity;

	}

	/**
	 * 获取面板
	 */
	public Panel getPanel(int panelID) {
		// Scans from the oldest registered panel and returns the first one with that ID, or null
		// when none matches.
		for (Panel panel : panelcontext) {
			if (panel.getPanelID() == panelID) {
				return panel;
			}
		}
		return null;
	}

	/**
	 * Linear scan of panelInfolist in which the first matching ID wins. An unknown ID yields the
	 * empty string that PushView tests for.
	 */
	private String GetClassName(int panelid) {
		for (PanelInfo info : panelInfolist) {
			if (info.panelid == panelid) {
				return info.panelname;
			}
		}
		return "";
	}
	

	public void staryLogin(Bundle data) {
		// Login is started from the current top screen first. PushView needs a registered screen
		// to launch from, so this call must come before the clearing loop.
		PushView(PanelInfo.ID_One_Login, data);
		Constants.userInfoBean = null;
		SharedPreferencesUtils.getInstance().put("UserInfo", "");
		// Each pass finishes and removes the entry at index 0, oldest first, and the loop stops
		// when the list is empty.
		while (panelcontext.size() > 0) {
			Activity activity = panelcontext.get(0).getActivity();
			activity.finish();
			panelcontext.remove(activity);
		}
	}

    public void staryMain() {
        // Same launch-then-clear order as staryLogin, but the stored user data is kept.
        PushView(PanelInfo.ID_Main, null);
        while (panelcontext.size() > 0) {
            Activity activity = panelcontext.get(0).getActivity();
            activity.finish();
            panelcontext.remove(activity);
        }
    }

    /**
     * Overload that starts the login screen with no extras.
     */
    public void staryLogin() {
		staryLogin(null);
	}
}
