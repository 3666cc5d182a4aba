/*
 * Shows a grid of recommended products whose source depends on login. Logged-in users get member
 * recommendations under a title built from their stored level; others get general recommendations.
 * Requests go through the injected HomeBiz, which returns the list through arrayCallBack once
 * afterViews has registered this fragment as its callback. arrayCallBack hands the list to the
 * adapter bound to the grid, and tapping a cell opens that product's page. AndroidAnnotations
 * generates the subclass that injects the beans and views.
 */
package com.weltedex.shop.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.ItemInfoBean;
import com.weltedex.shop.business.HomeBiz;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.ProductInfoActivity_;
import com.weltedex.shop.ui.adapter.VipLikeAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseBusiness;
import external.base.BaseFragment;
import external.base.BaseObject;
import external.utils.MyUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 会员们最喜欢
 */
@EFragment(R.layout.fragment_vip_maylike)
public class VipMayLikeFragment extends BaseFragment implements BaseBusiness.ArrayListCallbackInterface {

    public static final String TAG = VipMayLikeFragment.class.getSimpleName();

    /**
     * Injected by AndroidAnnotations; HomeBiz sends results back to arrayCallBack.
     */
    @Bean
    HomeBiz homeBiz;
    @Bean
    VipLikeAdapter adapter;

    @Bean
    UserUtils userUtils;

    /**
     * Bound by field name to the view ids in the fragment's layout.
     */
    @ViewById
    GridView mGridView;
    @ViewById
    TextView vipLikeTitle;

    @AfterViews
    void afterViews(){
        log.d("=========VipMayLikeFragment AfterViews");
        homeBiz.setArrayListCallbackInterface(this);
        mGridView.setAdapter(adapter);
    }

    @ItemClick
    void mGridView(int position){
        ItemInfoBean data = (ItemInfoBean) adapter.getItem(position);
        ProductInfoActivity_.intent(baseActivity).productID(data.ItemInfoId).start();
    }

    /**
     * Same branching as onActivityCreated, for refreshing later, e.g. after login changes; does
     * nothing when the fragment has no activity.
     */
    public void reloadData(){
        if (baseActivity != null) {
            if(userUtils.isUserLogin()){//如果用户登录了，获取会员的推荐商品，否则获取一般会员的推荐商品
                String level = MyUtils.getPara("USER_LEVEL", baseActivity);
                if(!TextUtils.isEmpty(level)) {
                    // A stored level value X gives the title "X最喜欢"; an empty value falls back to
                    // the generic title.
                    vipLikeTitle.setText(level + "最喜欢");
                }else{
                    vipLikeTitle.setText("会员们最喜欢");
                }
                log.d("用户已经登录，获取会员推荐商品");
                homeBiz.getLoginedUserRmdGrid();
            }else{
                vipLikeTitle.setText("会员们最喜欢");
                log.d("用户未登录，获取一般会员推荐商品");
                homeBiz.getUserCenterRmGrid();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        log.d("=========VipMayLikeFragment onActivityCreated");
        if(userUtils.isUserLogin()){//如果用户登录了，获取会员的推荐商品，否则获取一般会员的推荐商品
            String level = MyUtils.getPara("USER_LEVEL", baseActivity);
            if(!TextUtils.isEmpty(level)) {
                vipLikeTitle.setText(level + "最喜欢");
            }else{
                vipLikeTitle.setText("会员们最喜欢");
            }
            log.d("用户已经登录，获取会员推荐商品");
            homeBiz.getLoginedUserRmdGrid();
        }else{
            vipLikeTitle.setText("会员们最喜欢");
            log.d("用户未登录，获取一般会员推荐商品");
            homeBiz.getUserCenterRmGrid();
        }
    }

    @UiThread
    @Override
    public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
        if (arrayList != null) {
            List<ItemInfoBean> data = (List<ItemInfoBean>) arrayList;
            adapter.setData(data, mGridView);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }
}
