/*
 * Wraps a single Id string with no logic.
 */
package com.weltedex.shop.bean;

import external.base.BaseObject;

public class ShowppingCartKey extends BaseObject {

	public String Id;
}
