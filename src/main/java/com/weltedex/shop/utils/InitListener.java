/*
 * Callbacks through which a screen supplies its layout and sets up its views and events.
 */
package com.weltedex.shop.utils;

import android.os.Bundle;

public  interface InitListener {
	public int getContentView();
	
	public  void initView(Bundle savedInstanceState);
	
	public  void initEvents(Bundle savedInstanceState);
    
}
