/*
 * Integer identifiers for the app's screens, plus a small pair type that links one identifier to
 * the fully qualified name of the Activity class that shows it. PanelManage builds its lookup
 * table from these pairs and resolves an ID by taking the first pair whose panelid matches, so
 * each ID value must stay distinct. Activities report their own ID through Panel.getPanelID, and
 * PopView compares that value with ID_Main.
 */
package com.work.panel;

public class PanelInfo 
{
	/**
	 * Sits apart from the 1 to 120 run. PanelManage's table has no entry for it, so PushView with
	 * this ID gets an empty class name and starts nothing.
	 */
	public static final	int ID_Splash = 1000;
	/**
	 * When this is the only registered screen, PopView asks to exit. Any other lone screen is
	 * replaced by the screen with this ID.
	 */
	public static final	int ID_Main = 1;
	public static final	int ID_Login = 2;

	public static final int ID_LoginPhoto = 3;

	/**
	 * Values skip some integers, for example 6 and 9. The lookup only compares for equality, so
	 * the gaps carry no meaning.
	 */
	public static final int ID_Search = 4;
	public static final int ID_Register = 5;
	public static final int ID_Company = 7;
	public static final int ID_CompanyVideo = 8;


	public static final int ID_Industry = 10;
	public static final int ID_WagesUnit = 11;
	public static final int ID_CertificationEnter = 12;
	public static final int ID_CertificationPerson = 13;
	public static final int ID_RecruitDetail = 14;
	public static final int ID_OrderWorkDetail = 15;

	/**
	 * Only the numeric value matters to PanelManage. A constant becomes usable with PushView only
	 * after a matching PanelInfo pair is added to PanelManage's table.
	 */
	public static final int ID_Set = 16;
	public static final int ID_ConfigInfo = 17;

	public static final int ID_MessageList = 19;
	public static final int ID_CardMessageDetail = 20;
	public static final int ID_leaveMessage = 21;
	public static final int ID_Help = 22;
	public static final int ID_Complaint = 23;
	public static final int ID_WorkOut = 25;
	public static final int ID_OrderCallWorkDetail = 26;

	public static final int ID_OrderCompanyCallWorkDetail = 27;
	public static final int ID_OrderHireDetail = 28;
	public static final int ID_InvoiceAdd = 29;
	public static final int ID_InvoiceTip = 30;
	public static final int ID_PublishRecruitWorker = 33;
	public static final int ID_UploadImage = 34;

	public static final int ID_MyCollect = 35;
	public static final int ID_UpdataInfo = 36;
	/**我的钱包*/
	public static final int ID_MyWallet = 37;
	public static final int ID_Balance = 38;
	public static final int ID_MyTeamInfo = 39;
	public static final int ID_MyAddress = 40;
	public static final int ID_MyAddressAdd = 41;
	public static final int ID_CardTemplateEdit = 42;
	public static final int ID_Bank = 43;

	/**银行卡详情*/
	public static final int ID_BankAdd = 44;


	public static final int ID_TakeCash = 45;
	public static final int ID_Contacts = 46;
	public static final int ID_BankType = 47;
	public static final int ID_TeamInfoDetail = 48;

	/**
	 * Maps to VirtualBalanceListActivity in PanelManage's table.
	 */
	public static final int ID_VirtualBalanceList =49;
	/**信用规则*/
	public static final int ID_CreditRule = 50;
	public static final int ID_Pay = 51;
	public static final int ID_OrderComplete = 52;
	public static final int ID_OrderCompleteSuccess = 53;
	public static final int ID_Share = 54;
	public static final int ID_Company_List = 55;
	/**物料*/
	public static final int ID_ZS = 56;
	/**帮助详情*/
	public static final int ID_HelpDetil = 58;
	/**城市列表*/
	public static final int ID_City = 59;
	/**实名认证*/
	public static final int ID_Certification = 114;
	/**实名认证*/
	public static final int ID_CertificationTreaty = 115;
	/**企业工种*/
	public static final int ID_IndustryWorkTypeH = 60;
	/**个人 工种*/
	public static final int ID_IndustryWorkTypeV = 61;
	/**
	 * 62 follows ID_IndustryWorkTypeV at 61, which is declared just above together with 60.
	 */
	public static final int ID_RecruitList = 62;
	public static final int ID_Resultupload = 63;
	public static final int ID_CardManage = 64;
	public static final int ID_InvoiceType = 65;
	public static final int ID_InvoiceMy = 66;
	public static final int ID_Invoice = 67;
	public static final int ID_InvoiceHeadSelect =68;
	public static final int ID_InvoiceHeadList =69;
	public static final int ID_InvoiceGood =70;
	public static final int ID_PayPublic =71;

	public static final int ID_MovieRecorder =72;

	public static final int ID_Recommend_List = 73;

	public static final int ID_PayRecord=74;
	public static final int ID_SystemMessageDetail=75;

	/**
	 * ID_WEB (76) and ID_WEB_SHOP (103) are separate screens with separate table entries.
	 */
	public static final int ID_WEB=76;
	public static final int ID_InvoiceDelivery=77;
	public static final int ID_PdfView=78;
	public static final int ID_RegisterUserType=81;
	public static final int ID_AddressPro=82;
	public static final int ID_CitySelect=83;
	public static final int ID_VideoFull=84;
	public static final int ID_AddTeamInfo=85;
	public static final int ID_RecruitWorkerAddress=86;
	public static final int ID_Rank=87;
	public static final int ID_WorkOutMapDetail=88;
	public static final int ID_Shop=89;
	public static final int ID_Chat=90;

	public static final int ID_TeamManger=91;
	public static final int ID_TeamOrder=92;
	public static final int ID_Message_Order=93;
	public static final int ID_Scalpel=94;
	public static final int ID_InvoiceProject=95;
	public static final int ID_InvoiceMag=96;
	public static final int ID_Look=97;

	public static final int ID_CateDetail=98;
	public static final int ID_CateList=99;
	public static final int ID_Invoice_Person=100;
	public static final int ID_MyTeamDynamic=101;
	public static final int ID_TeamIncomeDetail=102;
	public static final int ID_WEB_SHOP=103;
	public static final int ID_ProductManage=104;
	public static final int ID_PHOTO=105;
	/**新的登录*/
	public static final int ID_One_Login=106;
	public static final int ID_VideoList=107;
	public static final int ID_ShortVideoList=108;

	public static final int ID_ShortVideoDetail=109;
	public static final int ID_MyCertificate=110;
	public static final int ID_SignList=111;
	public static final int ID_Chat_Trend=112;
	public static final int ID_Signature=113;

	/**
	 * 116 follows 113 because 114 and 115 are taken by ID_Certification and
	 * ID_CertificationTreaty, which are declared next to ID_City. Check a new ID against the whole
	 * list, not only its neighbours.
	 */
	public static final int ID_TakeRecord=116;
	public static final int ID_Invoice_Difference=117;
	/**
	 * Referenced by this exact name in PanelManage's table, where 118 maps to an invoice screen.
	 */
	public static final int InvoiceGoodFromId=118;
	public static final int ID_Retail=119;
	/**
	 * Currently the highest value in the 1 to 120 run, so 121 is free unless a value elsewhere in
	 * the list already uses it.
	 */
	public static final int ID_RetailDetail=120;



	/**
	 * Compared with == in PanelManage.GetClassName, and the first pair found wins. Two pairs with
	 * the same ID would hide the later one.
	 */
	public int panelid;
	/**
	 * Fully qualified class name passed to Class.forName when the screen is launched. It must
	 * match the Activity's package and spelling exactly.
	 */
	public String panelname;
	
	/**
	 * Stores both values without checks. A null name would make PushView's length test throw once
	 * GetClassName returns it.
	 */
	public PanelInfo(int id,String name)
	{
		panelid = id;
		panelname = name;
	}
}
