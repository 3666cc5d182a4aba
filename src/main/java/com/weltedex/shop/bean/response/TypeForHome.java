/*
 * Holds a type string together with a countdown time stored as a long.
 */
package com.weltedex.shop.bean.response;

public class TypeForHome {
	
	public String Type;
	
	/**还有多久结束*/
	public long CountdownTime;
	
}
