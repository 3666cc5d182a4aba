/*
 * Keeps one customer profile row in the local database, built from a CustomerInfoBean. afterInject
 * must run before the other methods, because it fetches the DAO from the application's DaoSession.
 * setCustomerInfo clears the table before inserting, and getCustomerInfo returns the first row or
 * null.
 */
package com.weltedex.shop.manager;

import android.content.Context;

import com.weltedex.shop.CustomerInfo;
import com.weltedex.shop.CustomerInfoDao;
import com.weltedex.shop.DaoSession;
import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.bean.data.CustomerInfoBean;

import external.base.BaseObject;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class CustomerUtils extends BaseObject {

	@RootContext
	Context context;
	private CustomerInfo customerInfo;
	private CustomerInfoDao customerInfoDao;
	private DaoSession daoSession;

	@AfterInject
	void afterInject() {
		daoSession = LVCApplication.getInstance().getDaoSession();
		customerInfoDao = daoSession.getCustomerInfoDao();
	}

	/**
	 * 用详细信息替换表中的用户信息
	 */
	public void setCustomerInfo(CustomerInfoBean data) {
		customerInfo = new CustomerInfo();
		customerInfo.setRealName(data.RealName);
		customerInfo.setBirthday(data.Birthday);
		customerInfo.setGender(data.Gender);
		customerInfo.setEmail(data.Email);
		customerInfo.setMobile(data.Mobile);
		customerInfo.setRegionId(data.RegionId);
		// The address is set only when province, city and county are all present, and the three
		// names are joined with no separator.
		if (data.County != null && data.Province != null && data.City != null)
			customerInfo.setAddress(data.Province.Name + data.City.Name
					+ data.County.Name);
		// Clearing the table before inserting leaves at most one row, which getCustomerInfo reads
		// as element 0.
		customerInfoDao.deleteAll();
		customerInfoDao.insertInTx(customerInfo);
		log.d("用户详细信息已插入用户表：" + customerInfo.getRealName());
	}

	/**
	 * 更新信息
	 */
	public void updateCutomerInfo(CustomerInfo info) {
		customerInfoDao.updateInTx(info);
	}

	/**
	 * 兼容没有信息的情况
	 */
	public CustomerInfo getCustomerInfo() {
		List<CustomerInfo> list = customerInfoDao.loadAll();
		if (list != null && list.size() != 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 清除信息
	 */
	public void clearCutomerInfo() {
		customerInfoDao.deleteAll();
	}
	
	/**
	 * 
	 * @return 得到个人信息的性别， 默认为男性
	 */
	public String getSex(){
		 CustomerInfo cmInfo = getCustomerInfo();
		 // Gender code 1 gives "Male" and 2 gives "Female". Any other code, or no stored profile,
		 // also gives "Male".
		 return cmInfo == null ? "Male" : 
		     (cmInfo.getGender().intValue() == 1 ? "Male" : (cmInfo.getGender().intValue()==2 ? "Female" : "Male"));
		
	}
}
