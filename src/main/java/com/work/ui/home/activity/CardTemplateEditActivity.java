/*
 * Lets the user preview card templates filled with their own profile and switch their card to a
 * chosen template after confirming a paid change. onCreate wires the back, confirm and template
 * views to one click handler, seeds template_id from the cached user's current template and asks
 * the server for per-template use counts. When the counts arrive, initView draws the preview and
 * writes each count into the matching template label. Clicking a template only changes template_id
 * and redraws. The choice is sent with updateCard after the dialog is confirmed; on success the
 * cached user is updated and saved, an event is posted on EventBus and the screen closes.
 */
package com.work.ui.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.work.Constants;
import com.work.R;
import com.work.base.BaseActivity;
import com.work.common.SharedPreferencesUtils;
import com.work.common.ToastUtil;
import com.work.common.Tools;
import com.work.components.DeleDialog;
import com.work.components.template.CardTemplateView;
import com.work.event.CardTemplateEvent;
import com.work.model.BaseResp;
import com.work.model.bean.CardNumBean;
import com.work.network.IDataListener;
import com.work.panel.PanelManage;
import com.work.ui.home.adapter.CardTemplateListAdater;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.tools.DoubleUtils;

import org.greenrobot.eventbus.EventBus;

public class CardTemplateEditActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Template currently previewed; it starts as the user's saved template and becomes the tag of
     * the last clicked template view.
     */
    private String            template_id;
    private CardTemplateListAdater mAdapter;

    /**
     * Use counts per template, replaced by the getCardUseNum reply; empty until then, so initView
     * writes no counts before the reply arrives.
     */
    private List<CardNumBean> list = new ArrayList<>();
    RelativeLayout               layout_card;
    LinearLayout               llTemplate;

    /**
     * Rebuilds the preview from scratch each time, so it can run both when the counts arrive and
     * on every template click.
     */
    private void initView() {
        layout_card.removeAllViews();
        // With no template id the preview falls back to template "0" and shows no profile data.
        if(TextUtils.isEmpty(template_id)){


            CardTemplateView  templateView =     Tools.getCardTemplateView(this,"0");
            layout_card.addView(templateView);
        }else {
            CardTemplateView  templateView =Tools.getCardTemplateView(this,template_id);
            // The partner flag comes from the logged-in user, since the preview always shows the
            // user's own card.
            if("1".equals(Constants.userInfoBean.is_partner)){
                templateView.is_partner=true;
            }else {
                templateView.is_partner=false;
            }
            // For id_type "2" the two values after the name are company_position and company_name;
            // other users get work_type and industry in those slots.
            if("2".equals(Constants.getUserInfoBean().id_type)){
                // The user id argument is left empty here, and is_crown is passed as a twelfth
                // value.
                templateView.setData("",Constants.getUserInfoBean().avatar,Constants.getUserInfoBean().user_name,Constants.getUserInfoBean().company_position,Constants.getUserInfoBean().company_name,Constants.getUserInfoBean().member_score,Constants.getUserInfoBean().mobile,
                        Constants.getUserInfoBean().address+Constants.getUserInfoBean().detail_address,Constants.getUserInfoBean().partner_level,Constants.getUserInfoBean().diamond_number,Constants.getUserInfoBean().apple_level,Constants.getUserInfoBean().is_crown);
            }else {
                templateView.setData("",Constants.getUserInfoBean().avatar,Constants.getUserInfoBean().user_name,Constants.getUserInfoBean().work_type,Constants.getUserInfoBean().industry,Constants.getUserInfoBean().member_score,Constants.getUserInfoBean().mobile,
                        Constants.getUserInfoBean().address+Constants.getUserInfoBean().detail_address,Constants.getUserInfoBean().partner_level,Constants.getUserInfoBean().diamond_number,Constants.getUserInfoBean().apple_level,Constants.getUserInfoBean().is_crown);
            }

            layout_card.addView(templateView);
        }
        // Counts are written after the preview is drawn, and each entry is looked up by template
        // id across the whole template panel.
        for (int i = 0;i < list.size(); i++){
            setCardNum(llTemplate,list.get(i).card_template,list.get(i).num);
        }
    }
    /**
     * Walks the view tree under layout depth-first, descending into nested LinearLayouts, and sets
     * the text of the first TextView at each level whose tag equals card_template. Every TextView
     * reached must carry a tag, since tv.getTag() is dereferenced. For an entry with card_template
     * "3" and num "5", the TextView tagged "3" becomes "使用5次".
     */
    private void setCardNum(ViewGroup layout,String card_template,String num){
        for (int i = 0;i < layout.getChildCount(); i++){
            if (layout.getChildAt(i) instanceof TextView){
                TextView tv = (TextView) layout.getChildAt(i);
                if (card_template.equals(tv.getTag().toString())){
                    tv.setText("使用"+num+"次");
                    // break only ends the loop of the current level; a parent level keeps scanning
                    // its remaining children after the recursive call returns.
                    break;
                }
            }else if (layout.getChildAt(i) instanceof LinearLayout){
                setCardNum((LinearLayout)layout.getChildAt(i),card_template,num);
            }
        }
    }
    private void initRecyclerView() {
    }

    @Override
    public void onClick(View v) {
        // Taps in quick succession are dropped by DoubleUtils before any branch runs.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_back:                     // 返回
                    PanelManage.getInstance().PopView(null);
                break;
            case R.id.tv_go:                     // 更换模板
                // Confirming needs a template; template_id is empty if the cached user had none
                // and nothing was clicked.
                if(TextUtils.isEmpty(template_id)){
                    ToastUtil.toast("请选择模板");
                    return;
                }
                // The change carries a charge, so the request is sent only from the confirm
                // callback of this dialog; the close callback does nothing.
                Dialog dialog = new DeleDialog(context, "提示信息", "本次修改将花费1枚自在币,是否支付？",
                        new DeleDialog.IDeleDialogListener() {

                            @Override
                            public void onDeleClick() {

                                // Sends template_id as it is when confirm is pressed; the reply
                                // goes to updateCard below.
                                mApiService.updateCard(Constants.getUserInfoBean().user_id, template_id, apiListener);

                            }

                            @Override
                            public void onCloseClick() {

                            }
                        });
                // Back presses and outside touches do not dismiss the dialog, so the user must
                // answer it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            // Each template view holds its template id as its tag, so all 49 cases share one
            // branch.
            case R.id.cardTemplate1View:
            case R.id.cardTemplate2View:
            case R.id.cardTemplate3View:
            case R.id.cardTemplate4View:
            case R.id.cardTemplate5View:
            case R.id.cardTemplate6View:
            case R.id.cardTemplate7View:
            case R.id.cardTemplate8View:
            case R.id.cardTemplate9View:
            case R.id.cardTemplate10View:
            case R.id.cardTemplate11View:
            case R.id.cardTemplate12View:
            case R.id.cardTemplate13View:
            case R.id.cardTemplate14View:
            case R.id.cardTemplate15View:
            case R.id.cardTemplate16View:
            case R.id.cardTemplate17View:
            case R.id.cardTemplate18View:
            case R.id.cardTemplate19View:
            case R.id.cardTemplate20View:
            case R.id.cardTemplate21View:
            case R.id.cardTemplate22View:
            case R.id.cardTemplate23View:
            case R.id.cardTemplate24View:
            case R.id.cardTemplate25View:
            case R.id.cardTemplate26View:
            case R.id.cardTemplate27View:
            case R.id.cardTemplate28View:
            case R.id.cardTemplate29View:
            case R.id.cardTemplate30View:
            case R.id.cardTemplate31View:
            case R.id.cardTemplate32View:
            case R.id.cardTemplate33View:
            case R.id.cardTemplate34View:
            case R.id.cardTemplate35View:
            case R.id.cardTemplate36View:
            case R.id.cardTemplate37View:
            case R.id.cardTemplate38View:
            case R.id.cardTemplate39View:
            case R.id.cardTemplate40View:
            case R.id.cardTemplate41View:
            case R.id.cardTemplate42View:
            case R.id.cardTemplate43View:
            case R.id.cardTemplate44View:
            case R.id.cardTemplate45View:
            case R.id.cardTemplate46View:
            case R.id.cardTemplate47View:
            case R.id.cardTemplate48View:
            case R.id.cardTemplate49View:
                // Only the preview changes here; the template saved in the cached user stays as it
                // is until updateCard succeeds.
                template_id = v.getTag().toString();

                initView();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_template_edit);
        layout_card = (RelativeLayout)findViewById(R.id.layout_card);
        llTemplate = (LinearLayout)findViewById(R.id.llTemplate);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.tv_go).setOnClickListener(this);
        findViewById(R.id.cardTemplate1View).setOnClickListener(this);
        findViewById(R.id.cardTemplate2View).setOnClickListener(this);
        findViewById(R.id.cardTemplate3View).setOnClickListener(this);
        findViewById(R.id.cardTemplate4View).setOnClickListener(this);
        findViewById(R.id.cardTemplate5View).setOnClickListener(this);
        findViewById(R.id.cardTemplate6View).setOnClickListener(this);
        findViewById(R.id.cardTemplate7View).setOnClickListener(this);
        findViewById(R.id.cardTemplate8View).setOnClickListener(this);
        findViewById(R.id.cardTemplate9View).setOnClickListener(this);
        findViewById(R.id.cardTemplate10View).setOnClickListener(this);
        findViewById(R.id.cardTemplate11View).setOnClickListener(this);
        findViewById(R.id.cardTemplate12View).setOnClickListener(this);
        findViewById(R.id.cardTemplate13View).setOnClickListener(this);
        findViewById(R.id.cardTemplate14View).setOnClickListener(this);
        findViewById(R.id.cardTemplate15View).setOnClickListener(this);
        findViewById(R.id.cardTemplate16View).setOnClickListener(this);
        findViewById(R.id.cardTemplate17View).setOnClickListener(this);
        findViewById(R.id.cardTemplate18View).setOnClickListener(this);
        findViewById(R.id.cardTemplate19View).setOnClickListener(this);
        findViewById(R.id.cardTemplate20View).setOnClickListener(this);
        findViewById(R.id.cardTemplate21View).setOnClickListener(this);
        findViewById(R.id.cardTemplate22View).setOnClickListener(this);
        findViewById(R.id.cardTemplate23View).setOnClickListener(this);
        findViewById(R.id.cardTemplate24View).setOnClickListener(this);
        findViewById(R.id.cardTemplate25View).setOnClickListener(this);
        findViewById(R.id.cardTemplate26View).setOnClickListener(this);
        findViewById(R.id.cardTemplate27View).setOnClickListener(this);
        findViewById(R.id.cardTemplate28View).setOnClickListener(this);
        findViewById(R.id.cardTemplate29View).setOnClickListener(this);
        findViewById(R.id.cardTemplate30View).setOnClickListener(this);
        findViewById(R.id.cardTemplate31View).setOnClickListener(this);
        findViewById(R.id.cardTemplate32View).setOnClickListener(this);
        findViewById(R.id.cardTemplate33View).setOnClickListener(this);
        findViewById(R.id.cardTemplate34View).setOnClickListener(this);
        findViewById(R.id.cardTemplate35View).setOnClickListener(this);
        findViewById(R.id.cardTemplate36View).setOnClickListener(this);
        findViewById(R.id.cardTemplate37View).setOnClickListener(this);
        findViewById(R.id.cardTemplate38View).setOnClickListener(this);
        findViewById(R.id.cardTemplate39View).setOnClickListener(this);
        findViewById(R.id.cardTemplate40View).setOnClickListener(this);
        findViewById(R.id.cardTemplate41View).setOnClickListener(this);
        findViewById(R.id.cardTemplate42View).setOnClickListener(this);
        findViewById(R.id.cardTemplate43View).setOnClickListener(this);
        findViewById(R.id.cardTemplate44View).setOnClickListener(this);
        findViewById(R.id.cardTemplate45View).setOnClickListener(this);
        findViewById(R.id.cardTemplate46View).setOnClickListener(this);
        findViewById(R.id.cardTemplate47View).setOnClickListener(this);
        findViewById(R.id.cardTemplate48View).setOnClickListener(this);
        findViewById(R.id.cardTemplate49View).setOnClickListener(this);
        // Seeded before the counts request, so the first initView, run from the getCardUseNum
        // callback, previews the user's saved template.
        template_id =Constants.getUserInfoBean().card_template;
        // The preview is first drawn from this request's callback, not from onCreate.
        mApiService.getCardUseNum(apiListener);
        initRecyclerView();
    }

    @Override
    public int getPanelID() {
        return 42;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
    IDataListener apiListener = new IDataListener() {
        @Override
        public void getCardUseNum(List<CardNumBean> datas) {
            // A null reply leaves both the counts and the preview as they are.
            if (datas != null){
                list=datas;
                initView();
            }
        }
        @Override
        public void updateCard(BaseResp resp) {
            if(resp!=null){
                // Status "0" is success, "2" gets the insufficient-balance toast, and any other
                // status or a null reply gets the generic failure toast.
                if("0".equals(resp.getStatus())){
                    ToastUtil.toast("修改成功");
                    // The in-memory user is updated first, so the JSON saved next already carries
                    // the new template.
                    Constants.getUserInfoBean().card_template=template_id;
                    String beanJson = new Gson().toJson(Constants.userInfoBean);
                    // The whole user bean is stored as JSON under the key "UserInfo".
                    SharedPreferencesUtils.getInstance().put("UserInfo", beanJson);
                    // Screens listening for CardTemplateEvent can refresh their card; the panel is
                    // closed only after the update is saved and posted.
                    EventBus.getDefault().post(new CardTemplateEvent());
                    PanelManage.getInstance().PopView(null);
                }else if ("2".equals(resp.getStatus())){
                    ToastUtil.toast("您的自在币不足，无法编辑名片");
                }else {
                    ToastUtil.toast("修改失败");
                }
            }else {
                ToastUtil.toast("修改失败");
            }
        }
    };

}
