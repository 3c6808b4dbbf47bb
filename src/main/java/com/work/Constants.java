package com.work;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.work.common.ChineseUtils;
import com.work.common.ContextHolder;
import com.work.common.SharedPreferencesUtils;
import com.work.components.cityView.bean.City;
import com.work.model.bean.BankBean;
import com.work.model.bean.EmployTypeBean;
import com.work.model.bean.EvaluateBean;
import com.work.model.bean.IndustryAndWorkBean;
import com.work.model.bean.RecruitTypeBean;
import com.work.model.bean.SettlePeriodBean;
import com.work.model.bean.TaxRateBean;
import com.work.model.bean.UserInfoBean;
import com.work.model.bean.WagesUnitBean;
import com.work.model.bean.WorkOutTypeBean;
import com.work.model.bean.WorkTypeBean;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state: the signed-in user, the dictionaries MainActivity loads, the located and the
 * selected region, message counts, and the addresses of the app's servers.
 */
public class Constants {

    /** Java system property that names the app's server (scheme, host, port), e.g. http://127.0.0.1:8080/. */
    public static final String SERVER_PROPERTY = "work.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    /** The server base from the work.server property, always ending with '/'. */
    public static String getServer() {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        return server.endsWith("/") ? server : server + "/";
    }

    /**
     * The same address on this app's server: scheme, host and port are replaced by the work.server
     * setting, path and query are kept. For example https://api.weixin.qq.com/sns/userinfo?x=1
     * becomes http://127.0.0.1:8080/sns/userinfo?x=1.
     */
    public static String toServer(String url) {
        URI uri = URI.create(url);
        String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (rest.startsWith("/")) {
            rest = rest.substring(1);
        }
        if (uri.getRawQuery() != null) {
            rest += "?" + uri.getRawQuery();
        }
        return getServer() + rest;
    }

    /** Invitation page; callers append the invite code and "&userId=...". */
    public static final String SHARE_URL = getServer() + "bsmcg/share/register.html?invite_code=";
    /** Recruitment page; callers append "work_id=...&from_invite_code=...". */
    public static final String RECRUIT_SHARE_URL = getServer() + "bsmcg/share/recruit.html?";
    /** Certificate images; callers append user_id + "_10.jpg" (partner) or "_11.jpg" (shareholder). */
    public static final String ZS_URL = getServer() + "bsmcg/upload/zs/";
    /** Partner certificate page; callers append the user id. */
    public static final String ZS1_URL = getServer() + "bsmcg/share/zs1.html?user_id=";
    /** Shareholder certificate page; callers append the user id. */
    public static final String ZS2_URL = getServer() + "bsmcg/share/zs2.html?user_id=";
    /** Product page prefix up to "?", taken by HomeFragment from the first recommended product's url. */
    public static String PRODUCT_DETAIL = "";

    /** The signed-in user; null when nobody is signed in. */
    public static UserInfoBean userInfoBean;

    /**
     * The signed-in user, restored from the "UserInfo" preference when the field is empty. With no
     * stored user this is a blank bean (all ids null), so readers need no null check.
     */
    public static UserInfoBean getUserInfoBean() {
        if (userInfoBean == null && ContextHolder.getContext() != null) {
            String json = SharedPreferencesUtils.getInstance().get("UserInfo");
            if (!TextUtils.isEmpty(json)) {
                try {
                    userInfoBean = new Gson().fromJson(json, UserInfoBean.class);
                } catch (Exception e) {
                    userInfoBean = null;
                }
            }
        }
        return userInfoBean != null ? userInfoBean : new UserInfoBean();
    }

    public static String RegistrationId = "";
    public static String IP = "";
    public static String BaiduToken = "";
    public static boolean isAppOpening = true;
    public static String is_auto_play = "0";
    /** Class name of the screen that started the last WeChat payment; only it handles the result. */
    public static String payPage = "";

    // message counts from getIsNewMessage
    public static int NewCount = 0;
    public static int CardNewCount = 0;
    public static int OrderCount = 0;
    public static int ComplaintNum = 0;

    // the last location fix (AMapLocationUtils)
    public static double Latitude = 0;
    public static double Longitude = 0;
    public static String curProvince;
    public static String curCity;
    public static String curDistrict;
    public static String curLocationDetail = "";

    // the region chosen on the home page; null means all of the country
    public static ProvinceBean selecterPBean;
    public static CityBean selecterCBean;
    public static DistrictBean selecterDBean;

    // dictionaries MainActivity loads from the server
    public static List<WorkOutTypeBean> workOutTypeList = new ArrayList<>();
    public static List<WorkTypeBean> workTypeList = new ArrayList<>();
    public static List<IndustryAndWorkBean> industryAndWorkList = new ArrayList<>();
    public static List<WagesUnitBean> wagesUnitList = new ArrayList<>();
    public static List<SettlePeriodBean> wettlePeriodList = new ArrayList<>();
    public static List<RecruitTypeBean> recruitTypeList = new ArrayList<>();
    public static List<EmployTypeBean> employTypeBList = new ArrayList<>();
    public static List<BankBean> bankBList = new ArrayList<>();
    public static List<TaxRateBean> TaxRateList = new ArrayList<>();
    public static List<EvaluateBean> Evaluate1List = new ArrayList<>();
    public static List<EvaluateBean> Evaluate2List = new ArrayList<>();
    public static List<EvaluateBean> Evaluate3List = new ArrayList<>();

    /** Province / city / district tree from the asset china_city_data.json. */
    public static final String CITY_DATA_ASSET = "china_city_data.json";
    public static List<ProvinceBean> provinces = new ArrayList<>();
    /** Every city of provinces with the pinyin initials of its name, for the city index. */
    public static List<City> cityPinYin = new ArrayList<>();

    static {
        if (ContextHolder.getContext() != null) {
            loadProvinces(ContextHolder.getContext());
        }
    }

    private static void loadProvinces(Context context) {
        if (!provinces.isEmpty()) {
            return;
        }
        try (InputStream in = context.getAssets().open(CITY_DATA_ASSET)) {
            List<ProvinceBean> list = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                    new TypeToken<List<ProvinceBean>>() {}.getType());
            if (list != null) {
                provinces.addAll(list);
            }
        } catch (Exception e) {
            Log.w("Constants", "no region data in assets/" + CITY_DATA_ASSET, e);
        }
    }

    /** Loads the region tree if needed and lists its cities with their pinyin initials. */
    public static void setPinYInCity(Context context) {
        loadProvinces(context);
        List<City> cities = new ArrayList<>();
        for (ProvinceBean p : provinces) {
            if (p.getCityList() == null) {
                continue;
            }
            for (CityBean c : p.getCityList()) {
                cities.add(new City(c.getName(), ChineseUtils.getPinYinHeadChar(c.getName())));
            }
        }
        cityPinYin = cities;
    }

    public static ProvinceBean getProvinceFromName(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (ProvinceBean p : provinces) {
            if (name.equals(p.getName())) {
                return p;
            }
        }
        return null;
    }

    public static CityBean getCityFromName(ProvinceBean province, String name) {
        if (province == null || province.getCityList() == null || TextUtils.isEmpty(name)) {
            return null;
        }
        for (CityBean c : province.getCityList()) {
            if (name.equals(c.getName())) {
                return c;
            }
        }
        return null;
    }

    public static DistrictBean getDistrictFromName(CityBean city, String name) {
        if (city == null || city.getCityList() == null || TextUtils.isEmpty(name)) {
            return null;
        }
        for (DistrictBean d : city.getCityList()) {
            if (name.equals(d.getName())) {
                return d;
            }
        }
        return null;
    }

    /**
     * The region the home lists are filtered by ("area"): the names of the chosen province, city
     * and district joined, as far as chosen, e.g. "广东省深圳市南山区" or "广东省"; "" for the
     * whole country.
     */
    public static String getDistrict() {
        StringBuilder area = new StringBuilder();
        if (selecterPBean != null) {
            area.append(selecterPBean.getName());
            if (selecterCBean != null) {
                area.append(selecterCBean.getName());
                if (selecterDBean != null) {
                    area.append(selecterDBean.getName());
                }
            }
        }
        return area.toString();
    }

    // notification sounds: each kind plays the device's notification sound and is stopped on its own
    private static Ringtone cardSound, orderSound, sysSound;

    private static Ringtone ringtone(int type) {
        if (MyApplication.app == null) {
            return null;
        }
        return RingtoneManager.getRingtone(MyApplication.app, RingtoneManager.getDefaultUri(type));
    }

    private static void play(Ringtone r) {
        if (r != null && !r.isPlaying()) {
            r.play();
        }
    }

    private static void stop(Ringtone r) {
        if (r != null && r.isPlaying()) {
            r.stop();
        }
    }

    public static void playCardSound() {
        if (cardSound == null) {
            cardSound = ringtone(RingtoneManager.TYPE_NOTIFICATION);
        }
        play(cardSound);
    }

    public static void playOrderSound() {
        if (orderSound == null) {
            orderSound = ringtone(RingtoneManager.TYPE_NOTIFICATION);
        }
        play(orderSound);
    }

    public static void playSysSound() {
        if (sysSound == null) {
            sysSound = ringtone(RingtoneManager.TYPE_NOTIFICATION);
        }
        play(sysSound);
    }

    public static void stopCardSound() {
        stop(cardSound);
    }

    public static void stopOrderSound() {
        stop(orderSound);
    }

    public static void stopSysSound() {
        stop(sysSound);
    }
}
