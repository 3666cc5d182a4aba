/*
 * Holds a single int retCode field on top of BaseObject.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

public class VerifyBean extends BaseObject {
	public int retCode ; 

}
