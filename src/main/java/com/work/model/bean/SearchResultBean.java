/*
 * Turns one JSON search result group into typed lists. The constructor reads name and type first,
 * then decodes each element of the list array with Gson into the bean class that type selects.
 * Only the matching list field is filled; the other two stay null. A null object leaves every
 * field null.
 */
package com.work.model.bean;

import com.google.gson.Gson;
import com.work.model.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultBean extends BaseBean {
	public String name;
	public String type;//1招聘2品牌5作品集
	public List<RecruitBean> recruitList;
	public List<CompanyBrandBeean> companyBrandList;
	public List<SearchWorkBeean> workList;

	public SearchResultBean(JSONObject obj) throws JSONException {
		if (obj != null) {
			if (obj.has("name") && !obj.isNull("name")) {
				this.name = obj.getString("name");
			}
			if (obj.has("type") && !obj.isNull("type")) {
				this.type = obj.getString("type");
			}
			// type must already be read here, because the branches below compare it. A type other
			// than 1, 2 or 5 leaves all three lists null even when list has entries; for example,
			// type "3" yields only name and type.
			if (obj.has("list") && !obj.isNull("list")) {
				JSONArray array = obj.getJSONArray("list");
				if (array != null) {
					if ("1".equals(type)) {
						recruitList = new ArrayList<RecruitBean>();
						for (int i = 0; i < array.length(); i++) {
							// Each element is turned back into a JSON string so Gson can map it
							// field by field onto RecruitBean. An element that is not an object
							// makes getJSONObject throw a JSONException out of the constructor.
							recruitList.add(new Gson().fromJson(array.getJSONObject(i).toString(), RecruitBean.class));
						}
					} else if ("2".equals(type)) {
						companyBrandList = new ArrayList<CompanyBrandBeean>();
						for (int i = 0; i < array.length(); i++) {
							companyBrandList.add(new Gson().fromJson(array.getJSONObject(i).toString(), CompanyBrandBeean.class));
						}
					} else if ("5".equals(type)) {
						workList = new ArrayList<SearchWorkBeean>();
						for (int i = 0; i < array.length(); i++) {
							workList.add(new Gson().fromJson(array.getJSONObject(i).toString(), SearchWorkBeean.class));
						}
					}
				}
			}
		}
	}
}
