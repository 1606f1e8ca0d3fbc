/*
 * SAX handler that builds a list of IllegalProvinceBean objects, each holding the IllegalCityBean
 * objects nested in its province element. startDocument creates the province list. A province
 * start element opens a fresh city list and bean, and each city start element creates a bean
 * filled from its attributes. The matching end elements append the city to the current list and
 * add the finished province, with its cities, to the result. getProvinces returns null until
 * parsing starts.
 */
package com.pellelin.app.util;

import android.text.TextUtils;

import com.pellelin.app.bean.IllegalCityBean;
import com.pellelin.app.bean.IllegalProvinceBean;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public final class IllegalCityXmlHandler extends DefaultHandler {
	final IllegalCityConfig parent;
    private List<IllegalProvinceBean> provinces = null;    
    private String currentTag = null;                    // 当前解析的元素标签
    private IllegalProvinceBean currentProvince = null;
    /**
     * Replaced at every province start, so city elements that appear before the first province
     * never reach the result.
     */
    private List<IllegalCityBean> cities = new ArrayList<IllegalCityBean>();
    private IllegalCityBean currentCity = null;

    public IllegalCityXmlHandler(IllegalCityConfig parent) {
        super();
        this.parent = parent;
    }
    
    public final List<IllegalProvinceBean> getProvinces() {
        return provinces;
    }
    
    @Override
    public final void startDocument() {
    	provinces = new ArrayList<IllegalProvinceBean>();
    }

    @Override
    public final void startElement(String uri, String localName, String qName, Attributes attributes) {
        currentTag = localName;
        //Đọc province
        if("province".equals(currentTag)) {
        	cities = new ArrayList<IllegalCityBean>();
            currentProvince = new IllegalProvinceBean();
            // Province attributes are read by position: the first is taken as the name and the
            // second as the abbreviation, whatever their attribute names.
            currentProvince.setProvinceName(attributes.getValue(0));
            currentProvince.setProvinceAbbr(attributes.getValue(1));
        }
        //Đọc city
        else if ("city".equals(currentTag)) {
            currentCity = new IllegalCityBean();
        	// City attributes are matched by name from the first five positions. SAX returns null
        	// for a position past the end, and setCityAttribute skips that, so a city with fewer
        	// attributes still parses; attributes beyond the fifth are never read.
        	setCityAttribute(attributes.getLocalName(0), attributes.getValue(0));
        	setCityAttribute(attributes.getLocalName(1), attributes.getValue(1));
        	setCityAttribute(attributes.getLocalName(2), attributes.getValue(2));
        	setCityAttribute(attributes.getLocalName(3), attributes.getValue(3));
        	setCityAttribute(attributes.getLocalName(4), attributes.getValue(4));
        }
    }

    @Override
    public final void endElement(String uri, String localName, String qName) {
        if ("province".equals(localName)) {
            currentProvince.setListCity(cities);
            provinces.add(currentProvince);
            currentProvince = null;
        }
        //city
        else if ("city".equals(localName)) {
        	cities.add(currentCity);
            currentCity = null;
        }
        currentTag = null; // 结束当前标签的解析
    }

    /**
     * 设置city的属性
     * @param attributeLocalName
     * @param attributeValue
     */
    private void setCityAttribute(String attributeLocalName, String attributeValue) {
    	// Skips missing or empty names; unknown attribute names fall through without effect.
    	if (TextUtils.isEmpty(attributeLocalName)) {
			return;
		}
    	if (attributeLocalName.equals("name")) { //名称
        	currentCity.setCityName(attributeValue);
        } else if (attributeLocalName.equals("EIN")) { //发立码
        	currentCity.setEin(attributeValue);
        } else if (attributeLocalName.equals("VIN")) { //车架号
        	currentCity.setVin(attributeValue);
        } else if (attributeLocalName.equals("abbr")) { //缩写
        	currentCity.setAbbr(attributeValue);
        } else if (attributeLocalName.equals("enable")) { //是否支持
        	currentCity.setIsSupport(attributeValue);
        }
    }
}
