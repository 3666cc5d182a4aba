/*
 * Reads the saved CUSTOMERSERVICE value on a background thread into the global ShowCustomerService
 * flag.
 */
package com.weltedex.shop.business;

import com.weltedex.shop.Constants;

import external.base.BaseBusiness;
import external.utils.MyUtils;

import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.EBean;

@EBean
public class RuntimeBiz extends BaseBusiness {
	@Background
	public void initRuntimePara() {
		// Reset first; Boolean.parseBoolean is true only for "true" ignoring case, so a missing or
		// other value leaves false.
		Constants.RuntimeParameter.ShowCustomerService = false;
		try {
			String customerService = MyUtils.getPara(
					"CUSTOMERSERVICE", rootContext);
			Constants.RuntimeParameter.ShowCustomerService = Boolean
					.parseBoolean(customerService);
		} catch (Exception ex) {
			Constants.RuntimeParameter.ShowCustomerService = false;
		}
	}

}
