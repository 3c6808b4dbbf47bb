package com.work.networkshop;

import com.work.model.shopBean.MerchantBean;
import com.work.model.shopBean.StoreBean;

import java.util.List;

/**
 * Answers of the shop IDataApiService, on the main thread; override only what is needed. A failed
 * request gives a null list (and zeros and empty strings), or false for merchantSave.
 */
public abstract class IDataListener {
    public void merchant(String total, List<StoreBean> list) {

    }

    public void merchantlist(int service_state, String service_name, String more, int total, List<MerchantBean> list) {

    }

    public void merchantKeywordlist(int service_state, String mer_id, int total, List<MerchantBean> list) {

    }

    public void allgoods(int total, List<MerchantBean> list) {

    }

    public void merchantSave(boolean result) {

    }
}
