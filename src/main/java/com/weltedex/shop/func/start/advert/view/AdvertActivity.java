/*
 * Start-screen advert page. It reads ImgUrl, AppLink and TimeTracks from the intent into public
 * fields, which AdvertPresenter reads and, for TimeTracks, counts down. Tapping the image opens
 * the advert, while skip and back both leave through toMain. The CancelAdapt marker excludes this
 * screen from AndroidAutoSize scaling.
 */
package com.weltedex.shop.func.start.advert.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltedex.shop.R;
import com.weltedex.shop.func.start.advert.presenter.AdvertPresenter;
import com.weltedex.shop.library.AppMvpActivity;

import me.jessyan.autosize.internal.CancelAdapt;

public class AdvertActivity extends AppMvpActivity<AdvertPresenter> implements CancelAdapt {
    @BindView(R.id.advert)
    public SimpleDraweeView advert;
    @BindView(R.id.skip)
    public TextView skip;
    public String ImgUrl;//广告图片
    public String AppLink;//广告连接
    public int TimeTracks;//跟踪时间



    @Override
    public Object layout() {
        return R.layout.main_advert_activity;
    }

    @Override
    public void initUI() {
        //广告图片
        ImgUrl = getIntent().getStringExtra("ImgUrl");
        // A null or empty image URL finishes at once, and loadAdvert is never called.
        if (TextUtils.isEmpty(ImgUrl)) {
            finish();
            return;
        }
        //广告连接
        AppLink = getIntent().getStringExtra("AppLink");
        //跟踪时间
        TimeTracks = getIntent().getIntExtra("TimeTracks", 3);
        // The default is 3 when the extra is absent, and lower values are raised to 3: an extra of
        // 1 becomes 3, while 5 stays 5.
        if (TimeTracks < 3)
            TimeTracks = 3;
        //加载广告
        getPresenter().loadAdvert();
    }


    @OnClick({R.id.advert, R.id.skip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.advert:
                getPresenter().openAdvert();
                break;
            case R.id.skip:
                getPresenter().toMain();
                break;
        }

    }


    @Override
    public AdvertPresenter createPresenter() {
        return new AdvertPresenter(this);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the same way as skip, with RESULT_OK, instead of the default back handling.
        getPresenter().toMain();
    }
}
