/*
 * Offers an init method taking a Context; its body is empty, so calling it has no effect.
 */
package com.weltedex.shop.net;

import android.content.Context;

public class MyVolleySDK {
	public void init(Context context) {
		
	}
    
}
