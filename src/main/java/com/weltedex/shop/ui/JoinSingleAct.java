/*
 * Shows products the user can add to reach free shipping, with the free-shipping notice and
 * difference text, a delivery region selector and three sort buttons. onCreate registers this
 * activity as the callback for the business beans, requests the product list, and fills the notice
 * texts from the "data" bundle extra. When objectCallBack type 1 delivers products, addAll maps
 * them onto one cached bean per item id; they are then shown and the third sort button is clicked.
 * Picking a region saves it, reloads the cart and flags a cart reload, which onBackPressed posts
 * on the event bus.
 */
package com.weltedex.shop.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.AddProductResult;
import com.weltedex.shop.bean.data.CategoryItemBean;
import com.weltedex.shop.bean.data.CustomerDeliveryBean;
import com.weltedex.shop.bean.response.FreeShippingDiffInfo;
import com.weltedex.shop.bean.response.JoinSingleResp;
import com.weltedex.shop.business.CartBis;
import com.weltedex.shop.business.InterestBis;
import com.weltedex.shop.business.JoinSingleBis;
import com.weltedex.shop.business.RegionBis;
import com.weltedex.shop.cache.CategoryItemCache;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.adapter.CategoryItemListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent;
import external.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 凑单免运费页
 */
@EActivity
public class JoinSingleAct extends BaseActivity implements BaseBusiness.ArrayListCallbackInterface, RegionBis.onSelectAddress, BaseBusiness.ObjectCallbackInterface, CategoryItemListAdapter.CallBackOnCateGoryItemList {
    public static final String TAG = JoinSingleAct.class.getSimpleName();
    @Bean
    InterestBis mInterestBis;
    @Bean
    UserUtils mUserUtils;
    @ViewById
    TextView areaShowTv, FreeLimit, LeftFreeLimit;
    TextView title;
    ImageView id_left_btn;

    @Bean
    JoinSingleBis joinSingleBis;

    @Bean
    RegionBis regionBis;
    public CustomerDeliveryBean mAddress;
    @Bean
    CartBis cart;
    private int selectRegion;
    @ViewById
    ListView mListView;

    @Bean
    CategoryItemListAdapter adapter;
    private ArrayList<CategoryItemBean> categoryItemList;

    @ViewById
    TextView tvOne, tvTwo, tvThree;
    @Extra
    String proCityDis;
    /**
     * Index of the highlighted sort button in typeBtns: 0 sales, 1 price, 2 on-shelf.
     */
    private int sortId = 0;
    /**
     * Per-button toggle flags: false means the next click applies the Reverse sort with an up
     * arrow, and true means the plain sort with a down arrow.
     */
    boolean tvOneB = false;
    boolean tvTwoB = false;
    boolean tvThreeB = false;
    String mShoppingNotice;  //用户凑单说明
    FreeShippingDiffInfo mFreeShippingDiffInfo;  //免运费差额说明
    private TextView[] typeBtns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_joinsingle);
        // These two views have no ViewById, so they are looked up here after setContentView.
        id_left_btn = (ImageView) findViewById(R.id.id_left_btn);
        id_left_btn.setImageResource(R.drawable.back_selector);
        id_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                onBackPressed();
            }
        });
        title = (TextView) findViewById(R.id.title);
        title.setText("凑单免运费");
        // Listeners are set before getJoinSingle starts the request, so its results have a
        // receiver.
        regionBis.setArrayListCallbackInterface(this);
        regionBis.initDefaultAddress(this);
        cart.setObjectCallbackInterface(this);
        joinSingleBis.setArrayListCallbackInterface(this);
        joinSingleBis.setObjectCallbackInterface(this);
        joinSingleBis.getJoinSingle();
        // The bundle may be absent; then all three fields stay null, and initFSI and initFSDI
        // clear their texts and hide the difference line.
        Bundle data = getIntent().getBundleExtra("data");
        if (data != null) {
            mShoppingNotice = (String) data.getSerializable("mShoppingNotice");
            mFreeShippingDiffInfo = (FreeShippingDiffInfo) data.getSerializable("mFreeShippingDiffInfo");
            mAddress = (CustomerDeliveryBean) data.getSerializable("mAddress");
        }
        initFSI(mShoppingNotice);
        initFSDI(mFreeShippingDiffInfo);

        typeBtns = new TextView[]{tvOne, tvTwo, tvThree};
        // Region label priority: the proCityDis extra, then the last saved region name, then the
        // bundle's address, then the fixed default city in initAddress.
        areaStr = MyUtils.getPara("LAST_REGION_NAME", this);
        if (!TextUtils.isEmpty(proCityDis)) {
            areaShowTv.setText(proCityDis);
        } else if (!TextUtils.isEmpty(areaStr)) {
            areaShowTv.setText(areaStr);
        } else {
            initAddress(mAddress);
        }
        mListView.setAdapter(adapter);
        adapter.setCallBack(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Takes the adapter's current data so the tapped position indexes the list the
                // adapter holds, then opens the product page for that item's ItemInfoId.
                categoryItemList = adapter.getData();
                boolean b = categoryItemList != null;
                boolean b1 = categoryItemList.size() > 0;
                if (b & b1) {
                    CategoryItemBean COItemBean = categoryItemList.get(position);
                    ProductInfoActivity_.intent(baseActivity).productID(COItemBean.ItemInfoId).start();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    /**
     * Joins province, city and county with no separator; a null address falls back to the fixed
     * default city.
     */
    private void initAddress(CustomerDeliveryBean mAddress) {
        if (mAddress != null) {
            areaShowTv.setText(mAddress.Province + mAddress.City + mAddress.County);
        } else {
            areaShowTv.setText("上海");
        }
    }

    private void initFSI(String mShoppingNotice) {
        if (!TextUtils.isEmpty(mShoppingNotice)) {
            FreeLimit.setText(mShoppingNotice);
        } else {
            FreeLimit.setText("");
        }
    }

    /**
     * Colors only the first selection, and only when a color is given and the range fits the text.
     * Example: Text of length 10 with Loc 3 and Len 4 colors characters 3 to 6 (end 7, exclusive);
     * Loc 8 and Len 4 gives end 12 > 10 and leaves the text plain. Color gets a "#" prefix for
     * Color.parseColor, which throws IllegalArgumentException on a string it cannot parse. With no
     * text the view is hidden.
     */
    private void initFSDI(FreeShippingDiffInfo mfFreeShippingDiffInfo) {
        if (mfFreeShippingDiffInfo != null && !TextUtils.isEmpty(mfFreeShippingDiffInfo.Text)) {
            int tlen = mfFreeShippingDiffInfo.Text.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(mfFreeShippingDiffInfo.Text);
            List<FreeShippingDiffInfo.FreeShippingDiffInfoEntity> Selections = mfFreeShippingDiffInfo.Selections;
            if (Selections != null && Selections.size() > 0) {
                if (!TextUtils.isEmpty(mfFreeShippingDiffInfo.Color)) {
                    FreeShippingDiffInfo.FreeShippingDiffInfoEntity mFreeShippingDiffInfoEntity = Selections.get(0);
                    int tend = mFreeShippingDiffInfoEntity.Loc + mFreeShippingDiffInfoEntity.Len;
                    int tstart = mFreeShippingDiffInfoEntity.Loc;
                    if (tstart >= 0 && mFreeShippingDiffInfoEntity.Loc < tlen && tend <= tlen) {
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#" + mfFreeShippingDiffInfo.Color)),
                                tstart, tend, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                }
            }
            LeftFreeLimit.setText(builder);
            LeftFreeLimit.setVisibility(View.VISIBLE);
        } else {
            LeftFreeLimit.setText("");
            LeftFreeLimit.setVisibility(View.GONE);
        }

    }


    /**
     * 销量
     */
    @Click
    void tvOne() {
        // Sorting only runs when products are loaded; without them only the highlight changes and
        // the toggle flag keeps its value.
        sortId = 0;
        initTypeViews();
        if (categoryItemList != null && categoryItemList.size() > 0) {
            if (!tvOneB) {
                adapter.showBySaleDataReverse(categoryItemList, mListView);
                tvOneB = true;
                changeDrawableState(tvOne, R.drawable.icon_up_arr);
            } else {
                adapter.showBySaleData(categoryItemList, mListView);
                tvOneB = false;
                changeDrawableState(tvOne, R.drawable.ico_down_arr);
            }
        }
        adapter.getData();
    }

    /**
     * 价格
     */
    @Click
    void tvTwo() {
        sortId = 1;
        initTypeViews();
        if (categoryItemList != null && categoryItemList.size() > 0) {
            if (!tvTwoB) {
                adapter.showByPriceDataReverse(categoryItemList, mListView);
                tvTwoB = true;
                changeDrawableState(tvTwo, R.drawable.icon_up_arr);
            } else {
                adapter.showByPriceData(categoryItemList, mListView);
                tvTwoB = false;
                changeDrawableState(tvTwo, R.drawable.ico_down_arr);
            }
        }
        adapter.getData();
    }

    /**
     * 上架
     */
    @Click
    void tvThree() {
        sortId = 2;
        initTypeViews();
        if (categoryItemList != null && categoryItemList.size() > 0) {
            if (!tvThreeB) {
                adapter.showByOnlineDataReverse(categoryItemList, mListView);
                tvThreeB = true;
                changeDrawableState(tvThree, R.drawable.icon_up_arr);
            } else {
                adapter.showByOnlineData(categoryItemList, mListView);
                tvThreeB = false;
                changeDrawableState(tvThree, R.drawable.ico_down_arr);
            }
        }
        adapter.getData();
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are first set to its intrinsic
     * size; without that the arrow would draw with empty bounds.
     */
    private void changeDrawableState(TextView tv, int drawableResId) {
        Drawable nav_up = getResources().getDrawable(drawableResId);
        nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
        tv.setCompoundDrawables(null, null, nav_up, null);
    }

    /**
     * The button at sortId gets the green background with white text, and the other two get
     * transparent with black.
     */
    private void initTypeViews() {
        for (int i = 0; i < 3; i++) {
            if (sortId == i) {
                typeBtns[i].setBackgroundResource(R.drawable.bg_text_rect_green);
                typeBtns[i].setTextColor(getResources().getColor(R.color.white));
            } else {
                typeBtns[i].setBackgroundResource(R.color.transparent);
                typeBtns[i].setTextColor(getResources().getColor(R.color.black));
            }
        }
    }

    @UiThread
    @Override
    public void arrayCallBack(int type, List<? extends BaseObject> arrayList) {
        // The progress shown by areaShowTv is cancelled for every type; only type 0 opens the city
        // dialog with the returned list.
        progressBar.cancel();
        switch (type) {
            case 0:
                if (arrayList != null) {
                    regionBis.showCityDialog((ArrayList) arrayList);
                }
                break;
        }
    }

    @Click
    void areaShowTv() {
        progressBar.show();
        regionBis.getRegions();
    }

    public String areaStr;

    @Override
    public void onSelectedAddress(String text, int regionId) {
        // Any region pick flags a cart reload on back, even when the same region is picked again.
        needReLoadShoppingCart = true;
        // 去掉重复的地区名前缀
        if (!TextUtils.isEmpty(text)) {
            int textlength = text.length();
            // Drops a doubled leading name: if characters 0-1 equal 2-3, the first two are cut
            // (length 8 becomes 6); otherwise, if 0-2 equal 3-5, the first three are cut.
            if (textlength >= 4 && text.substring(0, 2).equals(text.substring(2, 4))) {
                text = text.substring(2);
            } else if (textlength >= 6 && text.substring(0, 3).equals(text.substring(3, 6))) {
                text = text.substring(3);
            }
        }
        areaShowTv.setText(text);
        selectRegion = regionId;
        showProgress();
        // The id and name are saved so onCreate can show this name next time when no proCityDis is
        // passed; cart.load then requests data for the region.
        MyUtils.savePara(this, "LAST_REGION_ID", selectRegion + "");
        MyUtils.savePara(this, "LAST_REGION_NAME", text);
        cart.load(selectRegion);
    }

    /**
     * 滚动选择地区
     *
     * @param proviceText
     * @param cityText
     * @param countryText
     */
    @Override
    public void onSelectedAddress(String proviceText, String cityText, String countryText, int regionId) {

    }

    private AddProductResult result;

    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject t) {
        dismissProgress();
        switch (type) {
            case 0:
                if (t != null) {
                    // Type 0 is read as AddProductResult: the notice, difference info and address
                    // are replaced, and the notice is shown only when difference info is present,
                    // otherwise cleared.
                    result = (AddProductResult) t;
                    mShoppingNotice = result.ShoppingNotice;
                    mFreeShippingDiffInfo = result.FreeShippingDiffInfo;
                    mAddress = result.Address;
                    initFSDI(mFreeShippingDiffInfo);
                    initFSI(mFreeShippingDiffInfo == null ? null : mShoppingNotice);
                }
                break;
            case 1:
                if (t != null) {
                    // Type 1 is read as JoinSingleResp; products go through addAll to reuse cached
                    // beans. On first load tvThreeB is false, so the click on the third button
                    // shows the on-shelf Reverse sort with an up arrow.
                    JoinSingleResp mJoinSingleResp = (JoinSingleResp) t;
                    categoryItemList = mJoinSingleResp.Products;
                    categoryItemList = addAll(categoryItemList);
                    if (categoryItemList != null && categoryItemList.size() > 0) {
                        adapter.showByDefaultData(categoryItemList, mListView);
                        tvThree.performClick();
                    }
                }
                break;
        }
    }

    @Override
    protected void registerEvent() {
        super.registerEvent();
        // Registers for bus events so onEvent can receive LoadEvent; unRegisterEvent undoes it.
        eventBus.register(this);
    }

    @Override
    protected void unRegisterEvent() {
        super.unRegisterEvent();
        eventBus.unregister(this);
    }

    private boolean needReLoadShoppingCart = false;

    @Override
    public void onBackPressed() {
        // The reload event is posted before super.onBackPressed finishes the screen.
        if (needReLoadShoppingCart) {
            eventBus.post(MyEvent.LoadEvent.EVENT_RELOAD_SHOPINGCART);
        }
        super.onBackPressed();
    }


    public void onEvent(MyEvent.LoadEvent e) {
        // Only the need-reload event sets the flag; other LoadEvent values are ignored.
        if (e == MyEvent.LoadEvent.EVENT_NEED_RELOAD_SHOPINGCART) {
            needReLoadShoppingCart = true;
        }
    }

    @Override
    public void choseCategory(int itemId, boolean staus) {
        // When logged in, this flips the item's chosen state in the shared CategoryItemCache and
        // in this screen's cache, sends the change with staus and redraws the list. Otherwise it
        // opens the login screen on tab 1 and changes nothing.
        if (mUserUtils.isUserLogin()) {
            showProgress();
            CategoryItemCache.getSingleton().changeChoseState(itemId);
            changeChoseState(itemId);
            mInterestBis.changeInterestIndeed(itemId, staus);
            adapter.notifyDataSetChanged();
        } else {
            LoginRegistActivity_.intent(baseActivity)
                    .selectTab(1)
                    .start();
        }


    }

    /**
     * 存放搜索的数据
     */
    public SparseArray<CategoryItemBean> cache = new SparseArray<>();

    /**
     * 将查询到的列表数据转化为新的数据加到缓存中
     *
     * @param itemBeens
     * @return
     */
    public ArrayList<CategoryItemBean> addAll(ArrayList<CategoryItemBean> itemBeens) {
        // Null in gives null out. Each item is looked up by ItemInfoId: a new id stores this bean
        // in cache, while a known id uses the stored bean, so the returned list holds cached
        // instances and earlier chosen-state flips carry over to later loads. Example: ids [5, 7,
        // 5] give three entries whose first and third are the same cached bean.
        if (itemBeens == null) {
            return null;
        } else {
            ArrayList<CategoryItemBean> list = new ArrayList<>();
            for (CategoryItemBean itemBean : itemBeens) {

                if (!contain(itemBean)) {
                    add(itemBean);
                    list.add(get(itemBean));
                } else {
                    itemBean = get(itemBean);
                    list.add(get(itemBean));
                }
            }
            return list;

        }

    }

    /**
     * 改变缓存中的商品选中状态
     *
     * @param itemId
     */
    public void changeChoseState(int itemId) {

        // An id missing from cache is ignored; a present one has isChose negated.
        if (get(itemId) != null) {
            get(itemId).isChose = !get(itemId).isChose;
        }
    }

    public CategoryItemBean get(int itemId) {
        return cache.get(itemId);
    }

    /**
     * 判断商品集合是否包含CategoryItemBean
     *
     * @param itemBean
     * @return
     */
    public boolean contain(CategoryItemBean itemBean) {
        return contain(itemBean.ItemInfoId);
    }

    /**
     * 判断商品集合是否包含ItemId
     *
     * @param itemId
     * @return
     */
    public boolean contain(int itemId) {
        CategoryItemBean bean = cache.get(itemId);
        return bean != null;
    }

    /**
     * 得到缓存中的商品
     *
     * @param itemBean
     * @return
     */
    public CategoryItemBean get(CategoryItemBean itemBean) {
        return cache.get(itemBean.ItemInfoId);
    }

    /**
     * 添加商品到缓存中
     *
     * @param itemBean
     */
    public void add(CategoryItemBean itemBean) {
        // SparseArray.append is tuned for keys larger than all present ones but still places
        // smaller keys in order; addAll calls this only for ids not yet cached.
        cache.append(itemBean.ItemInfoId, itemBean);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
