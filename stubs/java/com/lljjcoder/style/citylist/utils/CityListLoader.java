// Stand-in for citypickerview's city list (not served here): loads China's provinces and their cities from cities.json beside this class (province ids are the official codes, city ids number the cities in list order).
package com.lljjcoder.style.citylist.utils;

import android.content.Context;

import com.lljjcoder.style.citylist.bean.CityInfoBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Each load call reads cities.json from beside this class and parses it with org.json; loadProData
 * keeps the provinces and loadCityData flattens their cities into one list.
 */
public class CityListLoader {
    private static final CityListLoader INSTANCE = new CityListLoader();
    private volatile List<CityInfoBean> proListData = new ArrayList<>();
    private volatile List<CityInfoBean> cityListData = new ArrayList<>();

    private CityListLoader() {
    }

    public static CityListLoader getInstance() {
        return INSTANCE;
    }

    /** Every city of every province, in one list. */
    public void loadCityData(Context context) {
        // The context is ignored here, whereas the library reads its data from the app's assets.
        List<CityInfoBean> cities = new ArrayList<>();
        for (CityInfoBean province : read()) {
            cities.addAll(province.getCityList());
        }
        cityListData = cities;
    }

    /** The provinces, each with its cities. */
    public void loadProData(Context context) {
        proListData = read();
    }

    private static List<CityInfoBean> read() {
        try (InputStream in = CityListLoader.class.getResourceAsStream("cities.json")) {
            if (in == null) {
                throw new IllegalStateException("cities.json is missing beside CityListLoader");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            JSONArray provinces = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            List<CityInfoBean> result = new ArrayList<>();
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject object = provinces.getJSONObject(i);
                CityInfoBean province = bean(object);
                JSONArray cities = object.getJSONArray("cityList");
                for (int j = 0; j < cities.length(); j++) {
                    province.getCityList().add(bean(cities.getJSONObject(j)));
                }
                result.add(province);
            }
            return result;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot read cities.json", e);
        }
    }

    private static CityInfoBean bean(JSONObject object) throws JSONException {
        CityInfoBean bean = new CityInfoBean();
        bean.setId(object.getString("id"));
        bean.setName(object.getString("name"));
        return bean;
    }
}
