/*
 * Shell activity for shop web pages. It reads a title and a url from the intent, then uses flags
 * inside the url to hide the toolbar and to enable pull-to-refresh. It embeds a WebFragment that
 * loads the url and asks the server for share data on that url, showing the share icon only when
 * at least one share type comes back. Album picker results go back to the page as an AlbumEvent,
 * and every activity result is also passed to the share service.
 */
package com.weltedex.shop.func.common.web.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.weltedex.shop.R;
import com.weltedex.shop.event.EventManager;
import com.weltedex.shop.event.bean.AlbumEvent;
import com.weltedex.shop.func.common.web.tools.JSInteration;
import com.weltedex.shop.library.AppActivity;
import com.weltedex.shop.network.HttpResult;
import com.weltedex.shop.network.ProgressSubscriber;
import com.weltedex.shop.network.api.ApiFacory;
import com.weltedex.shop.route.service.UmengManagerService;
import com.weltedex.shop.share.ShareInfo;
import com.weltedex.shop.utils.GsonUtils;
import com.weltedex.shop.widget.TIEToolbar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 商城WebView
 */
public class WebActivity extends AppActivity {

    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.toolbar)
    public TIEToolbar toolbar;
    @BindView(R.id.toolbar_shape)
    public ImageView toolbarShape;

    /**
     * Set from the intent in initUI; getUrl, getValueByName and the share request all read it.
     */
    String url;
    /**
     * Stays null until the share request returns usable data.
     */
    ShareInfo shareBean;

    @Override
    public Object layout() {
        return R.layout.com_activity_lifevcweb;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Takes the text after the first "?" and returns the value of the first "&"-separated pair
     * whose key matches exactly. With no "?", indexOf gives -1 and the whole url is searched.
     * Example: url "p?x=1&y=2" with name "y" gives "2". A key "xy=3" does not match "y". No match,
     * or any exception such as a null url, gives "".
     */
    public String getValueByName(String name) {
        try {
            String t1 = url.substring(url.indexOf("?") + 1);
            String[] t2 = t1.split("&");
            for (String values : t2) {
                if (values.startsWith(name + "=")) {
                    return values.substring(name.length() + 1);
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public void initUI() {
        setToolbarTitle(getIntent().getStringExtra("extra_title"));
        url = getIntent().getStringExtra("extra_url");
        //设置标题沉浸
        if (url.replaceAll(" ", "").contains("hiddenNavBar=true")) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            toolbar.setVisibility(View.GONE);
        }

        //判断是否需要开启下拉刷新
        if (url.replaceAll(" ", "").contains("refreshEnable=true")) {
            smartRefreshLayout.setEnableRefresh(true);
        } else {
            smartRefreshLayout.setEnableRefresh(false);
        }

        // Final so the refresh listener can reach the fragment's webView.
        final WebFragment fragment = new WebFragment();

        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                try {
                    // Any exception here, such as the fragment's webView not existing yet, is
                    // printed and swallowed.
                    fragment.webView.reload();
                    smartRefreshLayout.finishRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        Bundle bundle = new Bundle();
        bundle.putString("extra_url", url);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, fragment).commitAllowingStateLoss();

        // The icon stays hidden until getShareInfo finds share data.
        toolbarShape.setVisibility(View.GONE);
        toolbarShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getUmengManagerService().showShare(WebActivity.this, shareBean);
            }
        });
        getShareInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the picture the page asked for (JSInteration.callAlbum) goes back to the page
        if (requestCode == JSInteration.H5_OPEN_ALBUM && resultCode == RESULT_OK) {
            // Only the first selected path is used; BaseWebFragment turns the resulting AlbumEvent
            // into Base64 for the page.
            EventManager.post(new AlbumEvent(data.getStringArrayListExtra("select_result").get(0)));
        }
        // Runs for every result, whatever its request code.
        getUmengManagerService().qqShareCallBack(this, requestCode, resultCode, data);
    }

    private void getShareInfo() {
        // The current url is sent with the request, so the share data belongs to the page being
        // shown.
        addSubscription(ApiFacory.getApi().getShareInfo(new ProgressSubscriber() {
            @Override
            public void next(HttpResult result) {
                if (result.getData() != null) {
                    shareBean = GsonUtils.jsonToObject(result.getData().toString(), ShareInfo.class);
                    // Leaves the icon hidden when parsing gives null or when the H5, mini-program
                    // and image share info are all absent.
                    if (shareBean == null || ((shareBean.H5ShareInfo == null) && (shareBean.MiniProShareInfo == null) && (shareBean.ImageShareInfo == null))) {
                        return;
                    } else {
                        toolbarShape.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, url));
    }
}
