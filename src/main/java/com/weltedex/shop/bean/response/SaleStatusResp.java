/*
 * After-sale status data: a ShowServicesLink flag, phone numbers and icons, on BaseObject without
 * the MyResponse status fields.
 */
package com.weltedex.shop.bean.response;

import com.weltedex.shop.bean.response.middle.PhomeNumber;
import com.weltedex.shop.bean.response.middle.SaleStatusIcon;

import external.base.BaseObject;

public class SaleStatusResp extends BaseObject {

    /**
     * ShowServicesLink : true
     */

    public boolean ShowServicesLink;
    public PhomeNumber PhoneNumbers;
    public SaleStatusIcon Icons;


}
