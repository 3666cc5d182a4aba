package com.weltedex.shop.ui;

import com.weltedex.shop.R;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EActivity;

/**
 * 会员差价返还说明：the rich-text page opened by inner:///...instruction/pricereturn links, on the
 * help pages' address.
 */
@EActivity(R.layout.activity_rich_text)
public class MemberDiscountActivity extends RichTextActivity {

	@AfterInject
	void memberDiscountPage() {
		urlStr = "http://m.shop.example/home/help?c=member&n=pricereturn";
	}
}
