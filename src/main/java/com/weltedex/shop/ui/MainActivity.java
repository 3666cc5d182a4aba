/*
 * Hosts the shop's five bottom tabs (home, all categories, categories, cart, account center) and
 * switches their fragments in one container, keeping tab views and fragments in index-aligned
 * arrays. After the views are bound it starts the user, version, home-float and interest requests;
 * their results come back through objectCallBack on the UI thread. Event-bus events from other
 * screens also switch tabs, refresh the cart badge or update the account badge. On resume it opens
 * the page named in a JPush notification payload carried by the launching intent.
 */
package com.weltedex.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.weltedex.shop.DashBoard;
import com.weltedex.shop.LVCApplication;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.HomeFloat;
import com.weltedex.shop.bean.Version;
import com.weltedex.shop.bean.data.NotificationData;
import com.weltedex.shop.bean.response.QueryInterestResp;
import com.weltedex.shop.business.CartBis;
import com.weltedex.shop.business.HomeBiz;
import com.weltedex.shop.business.InterestBis;
import com.weltedex.shop.business.InterestBiz;
import com.weltedex.shop.business.RuntimeBiz;
import com.weltedex.shop.business.UserBiz;
import com.weltedex.shop.cache.CategoryItemCache;
import com.weltedex.shop.manager.UserUtils;
import com.weltedex.shop.ui.fragment.AccountCenterWithLoginFragment_;
import com.weltedex.shop.ui.fragment.AllCategoryAdsFragment;
import com.weltedex.shop.ui.fragment.AllCategoryAdsFragment_;
import com.weltedex.shop.ui.fragment.CartFragment_;
import com.weltedex.shop.ui.fragment.FeelInterestContainerFrag_;
import com.weltedex.shop.ui.fragment.HomeContainer_;
import com.weltedex.shop.ui.fragment.StrollFragment_;
import com.weltedex.shop.ui.single.PhotoPickerPopupWindow;
import com.weltedex.shop.utils.LifeUtils;
import com.networkbench.agent.impl.NBSAppAgent;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.event.MyEvent.CommonEvent;
import external.event.MyEvent.GeneralEvent;
import external.json.JsonHelper;
import external.utils.MyLogger;
import external.utils.MyUtils;
import external.utils.StringUtils;
import external.utils.UpdateManager;
import external.views.ToastMaster;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface {

    public static final String TAG = MainActivity.class.getSimpleName();
    private HomeContainer_ homeFg;

    @ViewById
    ImageView ivCloseStrollGuide;
    @ViewById
    View bg_transparent;
    @ViewById
    View bottom_home;
    @ViewById
    View bottom_all_categories;

    @ViewById
    View bottom_categories;
    @ViewById
    View bottom_cart;
    @ViewById
    View bottom_account_center;
    @ViewById
    TextView text_home;
    @ViewById
    TextView text_all_categories;
    @ViewById
    TextView text_categories;
    @ViewById
    TextView text_cart;
    @ViewById
    TextView text_account_center;
    @ViewById
    ImageView img_home;
    @ViewById
    ImageView img_all_categories;
    @ViewById
    ImageView img_categories;
    @ViewById
    ImageView img_cart;
    @ViewById
    ImageView img_account_center;
    @ViewById
    TextView tvCountCart;

    @ViewById
    TextView tv_account_center_notify;

    /**
     * Index-aligned with bottomTexts, bottomTabs and fragments: 0 home, 1 all categories, 2
     * categories, 3 cart, 4 account center.
     */
    private ImageView[] bottomImgs;
    private TextView[] bottomTexts;
    private View[] bottomTabs;
    /**
     * Only the home fragment is added in initTab; the others are added the first time showFragment
     * selects them.
     */
    private Fragment[] fragments;

    private AllCategoryAdsFragment mAllCategoryAdsFrag;
    private StrollFragment_ strollFragment;
    private CartFragment_ cartFg;
    private AccountCenterWithLoginFragment_ accountWithLogin;
    /**
     * Index of the fragment currently shown; showFragment hides fragments[currentTab] before
     * showing the new one, so it must always match what is visible.
     */
    private int currentTab;
    /**
     * When true, onResume clicks the home tab once and clears the flag.
     */
    private boolean isNeedShowHome = false;
    private FeelInterestContainerFrag_ mFeelInterestContainerFrag;

    private UpdateManager updateManager;


    /**
     * Time in milliseconds of the last back press that showed the exit toast; 0 until the first
     * press, so the first press always shows the toast.
     */
    private long mExitTime;
    @Bean
    RuntimeBiz mRuntimeBiz;

    @Bean
    HomeBiz homeBiz;
    @Bean
    InterestBis mInterestBis;
    @Bean
    InterestBiz mInterestBiz;
    @Bean
    UserBiz userBiz;
    @Bean
    UserUtils userUtils;
    @Bean
    CartBis cartBis;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NBSAppAgent.setLicenseKey("YOUR_NBS_LICENSE_KEY")
                .withLocationServiceEnabled(true).start(this);
    }
    @AfterViews
    void afterViews() {
        // Runtime parameters are initialised before anything else in this method reads settings or
        // starts requests.
        mRuntimeBiz.initRuntimePara();

        String isFirstStart = MyUtils.getPara("isFirstStart", baseActivity);

        // The guide image is shown only when no "isFirstStart" value is stored yet; the value is
        // saved right away, so later launches hide the guide even if the user never closes it.
        if (TextUtils.isEmpty(isFirstStart)) {
            ivCloseStrollGuide.setVisibility(View.VISIBLE);
            ivCloseStrollGuide.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ivCloseStrollGuide.setVisibility(View.GONE);
                }
            });
            MyUtils.savePara(baseActivity, "isFirstStart", "notIsFirstStart");
        } else {
            ivCloseStrollGuide.setVisibility(View.GONE);
        }

        // initTab builds the fragments array before initTabViews highlights tab 0, so any later
        // showFragment call finds both arrays filled.
        initTab();
        initTabViews();

        // This activity is set as the callback receiver before the requests start, so their
        // results reach objectCallBack.
        userBiz.setObjectCallbackInterface(this);
        userBiz.visitHome();
        userBiz.getVersion();

        homeBiz.setObjectCallbackInterface(this);
        homeBiz.getHomeFloat();

        initShoppingCartKey();
        MyLogger.getLogger("JPush").i("afterViews");

        LVCApplication app = LVCApplication.getInstance();
        app.refreshNetworkType();

        // Interests are loaded here only for a user who is already logged in; a later login loads
        // them through EVENT_LOGIN_SUCCESS.
        if (userUtils.isUserLogin()) {
            mInterestBiz.getAllInterestItem();
        }

    }

    private void initTab() {
        // default tab
        homeFg = new HomeContainer_();
        mAllCategoryAdsFrag = new AllCategoryAdsFragment_();
        strollFragment = new StrollFragment_();
        cartFg = new CartFragment_();
        cartBis.load();
        accountWithLogin = new AccountCenterWithLoginFragment_();

        // Array order must match the tab indexes used by the click handlers and by initTabViews.
        fragments = new Fragment[] {homeFg, mAllCategoryAdsFrag, strollFragment, cartFg, accountWithLogin, };
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, homeFg)
                .show(homeFg)
                .commitAllowingStateLoss();

    }

    private void initShoppingCartKey() {
        // Sends a broadcast with the init action each time the views are set up.
        Intent intent = new Intent("com.weltedex.action.init");
        sendBroadcast(intent);
    }

    private void initTabViews() {
        bottomTabs = new View[5];
        bottomTabs[0] = bottom_home;
        bottomTabs[1] = bottom_all_categories;
        bottomTabs[2] = bottom_categories;
        bottomTabs[3] = bottom_cart;
        bottomTabs[4] = bottom_account_center;

        bottomTexts = new TextView[5];
        bottomTexts[0] = text_home;
        bottomTexts[1] = text_all_categories;
        bottomTexts[2] = text_categories;
        bottomTexts[3] = text_cart;
        bottomTexts[4] = text_account_center;

        bottomImgs = new ImageView[5];
        bottomImgs[0] = img_home;
        bottomImgs[1] = img_all_categories;
        bottomImgs[2] = img_categories;
        bottomImgs[3] = img_cart;
        bottomImgs[4] = img_account_center;
        showSelectedTab(0);

    }

    /**
     * Shows the home float at most ShowTimes times per float code, counting in saved parameters
     * under the hash of Code + "FloatCode". Example: ShowTimes 3 and stored "2" gives 2 < 3, so
     * "3" is saved and the float opens; next time 3 < 3 fails. A missing or unparsable count is
     * treated as 0.
     */
    private void initFloat(HomeFloat float1) {
        if (float1 != null && !StringUtils.isEmpty(float1.Code)
                && !StringUtils.isEmpty(float1.ImageUrl)) {
            String codeStr = float1.Code + "FloatCode";
            String key = "" + codeStr.hashCode();
            String localCount = MyUtils.getPara(key, baseActivity);
            int localCountInt = 0;
            try {
                localCountInt = Integer.parseInt(localCount);
            } catch (Exception e) {

            }
            if (localCountInt < float1.ShowTimes) {
                localCountInt++;
                MyUtils.savePara(baseActivity, key, localCountInt + "");
                startHomeFloat(float1);
            }

        }
    }

    /**
     * Opens the float screen with a fade-in animation.
     */
    private void startHomeFloat(HomeFloat float1) {
        HomeFloatActivity_.intent(baseActivity).homeFloat(float1).start();
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_in);
    }

    /**
     * Only recolours the five tab labels and toggles the icons' selected state; fragments are
     * switched by showFragment.
     */
    private void showSelectedTab(int currentTabIndex) {
        currentTab = currentTabIndex;

        // bottom button
        for (int i = 0; i < 5; i++) {
            if (i == currentTabIndex) {
                bottomTexts[i].setTextColor(getResources().getColor(R.color.bottom_txt_selected_color));
                bottomImgs[i].setSelected(true);
            } else {
                bottomTexts[i].setTextColor(getResources().getColor(R.color.bottom_txt_unselected_color));
                bottomImgs[i].setSelected(false);
            }
        }

    }

    /**
     * When index differs from currentTab, one transaction hides the current fragment, adds the
     * target if needed and shows it. Example: from home (0) to cart (3) hides home, adds the cart
     * fragment on first use, then shows it. The highlight and the bottom-menu event (carrying the
     * index) happen even when the tab is already selected.
     */
    private void showFragment(int index) {
        if (currentTab != index) {
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(fragments[currentTab]);
            if (!fragments[index].isAdded()) {
                fragmentTransaction.add(R.id.fragment_container, fragments[index]);
            }

            fragmentTransaction.show(fragments[index])
                    .commitAllowingStateLoss();

        }
        showSelectedTab(index);

        GeneralEvent event = GeneralEvent.EVENT_CLICK_BOTTON_MENU;
        event.setObject(index);
        eventBus.post(event);

    }

    /**
     * Tapping home reloads its channel data every time, including when home is already shown.
     */
    @Click
    void bottom_home() {
        showFragment(0);
        MobclickAgent.onEvent(baseActivity,"home");
        eventBus.post(CommonEvent.EVENT_BUTTOM_HOME_NEW);
        if (homeFg != null) {
            homeFg.loadChannelData();
        }

    }

    @Click
    void bottom_all_categories() {
        MobclickAgent.onEvent(baseActivity,"all_product");
        showFragment(1);
    }

    @Click
    void bottom_categories() {
        MobclickAgent.onEvent(baseActivity,"stroll");
        showFragment(2);
    }

    /**
     * Cart data is reloaded after the tab is shown on every tap.
     */
    @Click
    void bottom_cart() {
        MobclickAgent.onEvent(baseActivity,"shopping_cart");
        showFragment(3);
        cartFg.loadData();

    }

    @Click
    void bottom_account_center() {
        MobclickAgent.onEvent(baseActivity,"account_center");
        showFragment(4);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Back uses a two-press exit: a press more than 2000 ms after the last toast shows the toast
     * again; a press within 2000 ms finishes the activity. Example: press at 10000 with mExitTime
     * 0 shows the toast; a press at 11500 (1500 ms later) finishes. Back ACTION_DOWN is always
     * consumed; every other key event goes to the superclass.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        boolean isConsume = false;

        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (action == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastMaster.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT);
                mExitTime = System.currentTimeMillis();

            } else {
                finish();

            }
            isConsume = true;
        } else {
            isConsume = super.dispatchKeyEvent(event);
        }
        return isConsume;
    }

    /**
     * Registering with the event bus lets both onEvent overloads below receive posted events.
     */
    @Override
    protected void registerEvent() {
        eventBus.register(this);
        super.registerEvent();
    }

    /**
     * Events are matched by identity against the GeneralEvent constants; unmatched events are
     * ignored.
     */
    public void onEvent(GeneralEvent event) {
        if (event == GeneralEvent.EVENT_CLOSE_ALL_ACTIVITY) {
            LVCApplication.getInstance().exit();
            finish();
        } else if (event == GeneralEvent.EVENT_HAS_NEW_VERSION) {
            Version version = (Version) event.getObject();
            handleResult(version);
        } else if (event == GeneralEvent.EVENT_PERFORM_CLICK_CATEGORY) {
            performCategoryClicked();
        } else if (event == GeneralEvent.EVENT_PERFORM_CLICK_SHOPPING_CART) {
            // performClick runs the bottom_cart click handler, so the tab switch and analytics
            // happen as for a real tap.
            bottom_cart.performClick();
            cartFg.loadData();
        } else if (event == GeneralEvent.EVENT_PERFORM_CLICK_HOME) {
            bottom_home.performClick();

        }

    }

    @Override
    protected void unRegisterEvent() {
        eventBus.unregister(this);
        super.unRegisterEvent();
    }

    /**
     * Each time the activity comes back from being stopped, the account fragment refreshes for a
     * logged-in user.
     */
    @Override
    protected void onRestart() {
        if (userUtils.isUserLogin()) {
            accountWithLogin.refreshUI();
        }
        super.onRestart();
    }
    /**
     * Runs on the UI thread because it shows a dialog. The UpdateManager is created again only
     * when none exists yet or UpdateManager.isInit is false; otherwise the existing one is reused,
     * and its note text is replaced before each dialog.
     */
    @UiThread
    void handleResult(Version version){
        if (version != null) {
            if (version.update) {
                if (updateManager == null || !UpdateManager.isInit) {

                    updateManager = new UpdateManager(this, version.downloadUrl,
                            version.force, version.version);

                }
                updateManager.Note = version.getContent();
                updateManager.showNoticeDialog();
            }
        }
    }


    public void onEvent(CommonEvent event) {

        switch (event) {
            case EVENT_LOGIN_SUCCESS:
                if (userUtils.isUserLogin()) {
                    userBiz.saveDashboadrInfo();
                    userBiz.saveCustomerInfo();

                    mInterestBiz.getAllInterestItem();// 获取用户兴趣
                }
                break;
            // Passing null hides the account badge; interests are cleared and the cart reloaded
            // after logout.
            case EVENT_LOGOUT:
                isNeedShowHome = false;
                showAccountCenterMsg(null);
                mInterestBiz.clearAllInterestItem();// 清空用户兴趣
                cartBis.load();
                break;
            case EVENT_CATEGORY_TWO_LEVEL:
            case EVENT_HOME:
                showFragment(0);
                break;
            case EVENT_GOTO_ALLCATEGORY:
                bottom_all_categories.performClick();
                break;
            case EVENT_CATEGORY_NEW_PRODUCT_CLICK:
                showFragment(0);
                break;
            // The event object is the total cart quantity: 0 hides the badge, any other value is
            // shown as its number.
            case EVENT_CART_COUNT_REFLASH:
                Integer totalQuantity = (Integer) event.getObject();
                if(totalQuantity==0){
                    tvCountCart.setVisibility(View.GONE);
                }
                else {
                    tvCountCart.setText("" + totalQuantity);
                    tvCountCart.setVisibility(View.VISIBLE);
                }
                break;
            case EVENT_GO_TO_HOME_SHOPPING_CART:
                showFragment(3);
                cartFg.loadData();
                break;
            case EVENT_HOME_ACCOUNT:
                bottom_account_center.performClick();
                break;
            // With no dashboard attached, a logged-in user's dashboard is requested; it comes back
            // through objectCallBack, which shows the badge for callback type 5.
            case EVENT_UPDATE_BOTTOM_USERACCOUNT:
                final DashBoard dashBoard = (DashBoard) event.getObject();
                if (dashBoard != null) {
                    showAccountCenterMsg(dashBoard);
                } else {
                    if (userUtils.isUserLogin()) {
                        getAccountDashboard();
                    }
                }
                break;
            case EVENT_GOTO_INTERESTED:
                showFragment(2);
                break;
            case EVENT_SHOWUSERFACE:
                showPhotoPicker();
            default:
                break;
        }

    }

    /**
     * A picked photo channel is posted as EVENT_PHOTOCHANNELPICKED for other listeners. The popup
     * is anchored at the bottom centre of main_bottom, and bg_transparent is hidden again when the
     * popup is dismissed.
     */
    private void showPhotoPicker() {
        PhotoPickerPopupWindow pickerPopupWindow = new PhotoPickerPopupWindow(this,
                new PhotoPickerPopupWindow.OnItemClickLisnter() {
                    @Override
                    public void onItemClick(PhotoPickerPopupWindow. PhotoChannel photoChannel) {

                        CommonEvent event=CommonEvent.EVENT_PHOTOCHANNELPICKED;
                        event.setObject(photoChannel);
                        eventBus.post(event);
                    }
                },
                getText(R.string.pickuserface).toString(), bg_transparent);
        pickerPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bg_transparent.setVisibility(View.GONE);
            }
        });
        pickerPopupWindow.showAtLocation((View) findViewById(R.id.main_bottom),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public void getAccountDashboard() {
        userBiz.getAccountDashboard();
    }

    /**
     * Dispatches on the result's class. A QueryInterestResp fills the category cache only with
     * callback type 0; a DashBoard is always stored in userUtils but updates the badge only with
     * type 5; a HomeFloat goes through initFloat. A null result is ignored.
     */
    @UiThread
    @Override
    public void objectCallBack(int CallBackType, BaseObject t) {
        if (t != null) {
            if (CallBackType == 0
                    && t != null && t instanceof QueryInterestResp) {
                QueryInterestResp resp = (QueryInterestResp) t;
                if (resp != null) {
                    CategoryItemCache.getSingleton().addAllAndReflash(resp.item);
                }
            } else if (t instanceof DashBoard) {
                DashBoard dashBoard1 = (DashBoard) t;
                userUtils.updateDashBoard(dashBoard1);
                if (CallBackType == 5) {
                    showAccountCenterMsg(dashBoard1);
                }
            } else if (t instanceof HomeFloat) {
                HomeFloat float1 = (HomeFloat) t;
                initFloat(float1);
            }

        }
    }

    /**
     * The badge is hidden first and shown only when the user is logged in and the dashboard
     * reports at least one order waiting for payment.
     */
    @UiThread
    void showAccountCenterMsg(DashBoard dashBoard) {
        tv_account_center_notify.setVisibility(View.GONE);
        if (dashBoard != null) {
            int orderToPay = dashBoard.getOrderWaitToPay();
            if (userUtils.isUserLogin() && orderToPay > 0) {
                tv_account_center_notify.setVisibility(View.VISIBLE);
            }
        }
    }

    private void performCategoryClicked() {
        bottom_categories.performClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clicking rather than calling showFragment also runs the home tab's analytics and data
        // reload.
        if (isNeedShowHome) {
            bottom_home.performClick();
            isNeedShowHome = false;
        }

        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // The payload is JSON under the JPush extra key; only a parsed object with a non-empty
            // uri causes a jump.
            String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!StringUtils.isEmpty(json)) {
                try {
                    NotificationData notificationData = JsonHelper.fromJson(json, NotificationData.class);
                    if (notificationData != null && !StringUtils.isEmpty(notificationData.uri)) {
                        LifeUtils.jumpwhere(this, notificationData.uri, true);
                        // The extra is overwritten after jumping so that a later resume with the
                        // same intent does not open the page again.
                        intent.putExtra(JPushInterface.EXTRA_EXTRA, "");
                    }
                } catch (Exception e) {
                    // A payload that fails to parse is only logged, and the rest of onResume has
                    // already run.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // instance state is intentionally not saved
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }

}
