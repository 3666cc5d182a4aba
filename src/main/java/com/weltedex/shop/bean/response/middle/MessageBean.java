/*
 * Holds a message string and a NeedValid flag that, being a Boolean object, can be null.
 */
package com.weltedex.shop.bean.response.middle;

import external.base.BaseObject;

/*
	Message: "请及时完成支付",
    NeedValid: true
*/

public class MessageBean extends BaseObject {

	public Boolean NeedValid;
	public String Message;

}
