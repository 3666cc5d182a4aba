package com.weltedex.shop.ui;

import android.os.Bundle;

import com.weltedex.shop.ui.fragment.CartFragment_;

import external.base.BaseActivity;

import org.androidannotations.annotations.EActivity;

/**
 * 购物车 on its own screen, opened from the product page: it holds the cart fragment of the main
 * screen, which checks for this host to hide the keyboard and to leave for the home page.
 */
@EActivity
public class CartActivity2 extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(android.R.id.content, new CartFragment_()).commit();
		}
	}
}
