/*
 * Product detail screen with three swipeable tabs for product, details and comments, each a
 * fragment given the same item id and video arguments. On start it records the entry source in
 * App.from, fills the cart and chat badges from stored counts, and asks ItemPresenter to load
 * store data for the item. Toolbar and bottom-bar clicks go to the DetailsPresenter reached
 * through itemFragment. EventBus events keep the two badges up to date.
 */
package com.weltedex.shop.func.product.details.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.weltedex.shop.App;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.ProductImageBean;
import com.weltedex.shop.bean.Specification;
import com.weltedex.shop.config.ConfigManager;
import com.weltedex.shop.config.SharedPreUtils;
import com.weltedex.shop.event.bean.CartNumEvent;
import com.weltedex.shop.event.bean.ChatEvent;
import com.weltedex.shop.func.common.web.view.WebActivity;
import com.weltedex.shop.func.product.cart.view.CartActivity;
import com.weltedex.shop.func.product.details.presenter.DetailsPresenter;
import com.weltedex.shop.func.product.details.presenter.ItemPresenter;
import com.weltedex.shop.library.AppMvpActivity;
import com.weltedex.shop.library.adapter.pager.BaseFragmentAdapter;
import com.weltedex.shop.library.view.BaseActivity;
import com.weltedex.shop.manager.ActManager;
import com.weltedex.shop.utils.TabUtils;
import com.weltedex.shop.widget.androidui.BadgeView;
import com.weltedex.shop.widget.androidui.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemActivity extends AppMvpActivity<ItemPresenter> {

    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public NoScrollViewPager viewPager;
    @BindView(R.id.ivChat)
    public ImageView ivChat;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.bv_msg_count)
    public BadgeView bvMsgCount;
    @BindView(R.id.bv_cart_count)
    public BadgeView bvCartCount;

    @BindView(R.id.tv_add_cart)
    public TextView tvAddCart;
    @BindView(R.id.tv_store_experience)
    public TextView tvStoreExperience;

    /**
     * onClick reaches DetailsPresenter through itemFragment.detailsFragment, so the chat, add-cart
     * and share buttons work only once that fragment exists.
     */
    public ItemFragment itemFragment;
    public SpecFragment specFragment;
    CommentFragment commentFragment;

    public Specification specificationBean;
    public List<ProductImageBean> imgList;

    @Override
    public Object layout() {
        return R.layout.product_activity_item_detail;
    }

    @Override
    public void initUI() {
        App.from = getIntent().getStringExtra("extra_item_from");
        // When the intent gives no source, App.from is taken from the activity just below this
        // one. If that activity is a WebActivity whose URL contains both specialv2 and actcode,
        // App.from becomes H5_ plus the actcode parameter, such as H5_abc for actcode abc.
        if(TextUtils.isEmpty(App.from)){
            if(ActManager.getCount()>=2){
                // Any exception while inspecting the previous activity is swallowed, leaving
                // App.from as the intent gave it.
                try {
                    BaseActivity act = ActManager.activityList.get(ActManager.getCount()-2);
                    if(act instanceof WebActivity){
                        WebActivity web = (WebActivity) act;
                        String url = web.getUrl();
                        if(url.indexOf("specialv2") != -1){
                            if(url.indexOf("actcode") != -1){
                                String actCode = web.getValueByName("actcode");
                                App.from = "H5"+"_"+actCode;
                            }
                        }
                    }
                } catch (Exception e) {}
            }
        }
        // A missing item id becomes 0 and is passed to all three fragments and to initStore.
        int itemID=getIntent().getIntExtra("extra_item_id", 0);
        Bundle bundle = new Bundle();
        bundle.putInt("extra_item_id", itemID);
        bundle.putBoolean("extra_item_video_open", getIntent().getBooleanExtra("extra_item_video_open",false));
        bundle.putString("extra_item_video_webid", getIntent().getStringExtra("extra_item_video_webid"));

        // All three fragments share one Bundle, so each reads the same item id and video extras.
        itemFragment = new ItemFragment();
        itemFragment.setArguments(bundle);
        specFragment = new SpecFragment();
        specFragment.setArguments(bundle);
        commentFragment = new CommentFragment();
        commentFragment.setArguments(bundle);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(itemFragment);
        fragments.add(specFragment);
        fragments.add(commentFragment);
        String[] titles = {"商品", "详情", "评论"};
        viewPager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, titles));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 2 keeps all three tab fragments alive whichever tab is showing, so their
        // loaded content survives tab switches.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setNoScroll(false);

        // The badges start from stored counts, and the two event handlers below refresh them.
        bvCartCount.setText(ConfigManager.getCartNum());

        TabUtils.initLayout(tabLayout, 30);
        bvMsgCount.setText(SharedPreUtils.getInt("sp_chat_msg_num", 0));

        getPresenter().initStore(itemID);
    }


    /**
     * Selects tab i in the order product, details, comments.
     */
    public void tab(int i) {
        tabLayout.getTabAt(i).select();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.toolbar_home, R.id.ll_custom_service, R.id.ll_go_cart, R.id.tv_add_cart,R.id.toolbar_shape})
    public void onClick(View v) {
        // The presenter lookup can fail before the fragment chain is built. The exception is
        // ignored, and the chat, add-cart and share buttons then do nothing.
        DetailsPresenter detailsPresenter = null;
        try {
            detailsPresenter = itemFragment.detailsFragment.getPresenter();
        } catch (Exception e) {
        }
        switch (v.getId()) {
            case R.id.toolbar_home:
                ActManager.showMain(0);
                break;
            case R.id.ll_custom_service:
                if (detailsPresenter != null) {
                    detailsPresenter.toChat();
                }
                break;
            case R.id.ll_go_cart:
                ActManager.startActivity(CartActivity.class);
                break;
            case R.id.tv_add_cart:
                if (detailsPresenter != null) {
                    detailsPresenter.addCart(true);
                }
                break;
            case R.id.toolbar_shape:
                if (detailsPresenter != null) {
                    detailsPresenter.shape();
                }
                break;
            default:
                break;
        }
    }

    /**
     * With the default EventBus mode this handler runs on the posting thread, unlike the chat
     * handler below, which is delivered on the main thread.
     */
    @Subscribe
    public void onEvent(CartNumEvent event) {
        bvCartCount.setText(ConfigManager.getCartNum());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChatEvent event) {
        bvMsgCount.setText(SharedPreUtils.getInt("sp_chat_msg_num", 0));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each activity result is passed to the share service's callback so that a share started
        // from this screen can complete.
        getUmengManagerService().qqShareCallBack(this, requestCode, resultCode, data);
    }

    @Override
    public ItemPresenter createPresenter() {
        return new ItemPresenter(this);
    }
}
