/*
 * Wraps an ArrayList of PayType entries in a field named like the class.
 */
package com.weltedex.shop.bean.response.middle;

import com.weltedex.shop.bean.data.PayType;

import external.base.BaseObject;

import java.util.ArrayList;

public class OrderPayTypes extends BaseObject {

	public ArrayList<PayType> OrderPayTypes;

}
