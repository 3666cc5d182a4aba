package com.weltedex.shop.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.HomeFloat;
import com.weltedex.shop.utils.Utils;

import external.base.BaseActivity;
import external.utils.MyUtils;
import external.views.NetworkImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The home page's floating picture over the main screen, four fifths of the screen wide in the
 * picture's own proportions. Its TouchElem areas open their links; any tap on it, or the close
 * button, closes it.
 */
@EActivity(R.layout.activity_home_float)
public class HomeFloatActivity extends BaseActivity {

	@Extra
	HomeFloat homeFloat;
	@ViewById
	NetworkImageView floatImage;
	@ViewById
	ImageView closeBtn;

	@AfterViews
	void afterViews() {
		if (homeFloat.ImageWidth > 0 && homeFloat.ImageHeight > 0) {
			ViewGroup.LayoutParams params = floatImage.getLayoutParams();
			params.width = (int) (MyUtils.getWidth(this) * 4 / 5);
			params.height = params.width * homeFloat.ImageHeight / homeFloat.ImageWidth;
			floatImage.setLayoutParams(params);
		}
		floatImage.setTouchItems(homeFloat.TouchElem);
		Utils.initImageViewFromMemoryByImageUrl(floatImage, homeFloat.ImageUrl, -1, true);
		floatImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Click
	void closeBtn() {
		finish();
	}
}
