/*
 * Shows the user's points balance, its cash value and a paged list of point logs, plus a sign-in
 * button that is disabled once HasSignIn is true. Three IntegralBiz beans report back through
 * objectCallBack by type: type 1 carries a ValidIntegralBean, type 2 a SiginBean that fills the
 * header and the list, and type 4 marks a successful sign-in. Pull-down and pull-up on
 * PullToRefreshView call getItInfoList, which fires two requests and counts them in requestCount,
 * so the refresh indicators stop only after both have answered. A resume while logged in opens the
 * refresh view, and a successful sign-in shows a brief overlay and opens it again.
 */
package com.weltedex.shop.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.SiginBean;
import com.weltedex.shop.bean.data.SiginLogsBean;
import com.weltedex.shop.bean.data.ValidIntegralBean;
import com.weltedex.shop.business.IntegralBiz;
import com.weltedex.shop.ui.adapter.SiginListAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;
import external.base.BaseBusiness;
import external.base.BaseObject;
import external.utils.TimeUtil;
import external.views.PullToRefreshView;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 签到/积分页
 */
@EActivity(R.layout.activity_sigin)
public class SiginActivity extends BaseActivity implements BaseBusiness.ObjectCallbackInterface ,PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    public static final String TAG = SiginActivity.class.getSimpleName();
    
    @ViewById ImageView id_left_btn;
    @ViewById TextView id_right_btn,title;
    @ViewById TextView leftBtn;
    @ViewById TextView rightBtn;
    @ViewById ListView mListView;
    @ViewById PullToRefreshView mPullToRefresh;
    @ViewById View mFooter;
    @ViewById View addSuccessLayout;
    
    @Bean SiginListAdapter adapter;
    
    @Bean IntegralBiz signBiz;    //签到相关业务
    @Bean IntegralBiz doSiginBiz;    //签到相关业务
    @Bean IntegralBiz itInfoBiz;    //签到相关业务
    
    /**
     * When 1, handleSiginInfo signs in automatically if the data shows no sign-in yet.
     */
    @Extra int signStatus;
    
    private boolean hasMore = false;
    /**
     * Last page requested. getItInfoList pre-increments it, so a header refresh (reset to 0) asks
     * for page 1 and each footer refresh asks for the next page.
     */
    private int pageNum = 0;
    /**
     * Number of list answers still outstanding: getItInfoList sets it to 2 and objectCallBack
     * counts it down.
     */
    private AtomicInteger requestCount;
    
    private SiginBean siginData;
    
    private View headerView;
    private TextView integralCountTv,siginBtn,integralCashTv;
    private ValidIntegralBean validData;
    private View sign_modify_password;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	checkLogin();
    }
    
    @AfterViews void afterViews(){
        // Created here, before any request can call back and decrement it.
        requestCount = new AtomicInteger();
        
        title.setText(R.string.cash_intergal);
        id_left_btn.setImageResource(R.drawable.back_selector);
        
        // All three beans report to objectCallBack, which tells their answers apart only by type.
        signBiz.setObjectCallbackInterface(this);
        itInfoBiz.setObjectCallbackInterface(this);
        doSiginBiz.setObjectCallbackInterface(this);
        
        initHeaderViews();
        
        mPullToRefresh.setOnHeaderRefreshListener(this);
        mPullToRefresh.setOnFooterRefreshListener(this);
        mPullToRefresh.isAllowDisplayHeader(true);
        mPullToRefresh.isAllowDisplayFooter(true);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        finisIfNotLogin();
        isFirstCome = false;
        if(hasLogin()){
            // Opening the refresh view is how loading starts here, since getItInfoList is called
            // only from the refresh listeners.
            mPullToRefresh.openRefreshView();
        }
        
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }
    
    private void initHeaderViews() {
        // Inflated without a parent and added as the list header before setAdapter, so it scrolls
        // with the logs.
        headerView = LayoutInflater.from(this).inflate(R.layout.include_sigin_header, null);
        integralCountTv = (TextView) headerView.findViewById(R.id.integralCountTv);
        sign_modify_password = headerView.findViewById(R.id.sign_modify_password);
        integralCashTv = (TextView) headerView.findViewById(R.id.integralCashTv);
        siginBtn = (TextView) headerView.findViewById(R.id.siginBtn);
        siginBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // The sign-in answer comes back to objectCallBack as type 4.
                doSiginBiz.doSiginAction();
            }
        });
        mListView.addHeaderView(headerView);
        mListView.setAdapter(adapter);
        
        sign_modify_password.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSEventTrace.onClickEvent(v);
				SetIntegralPwdActivity_.intent(SiginActivity.this).start();
			}
		});
    }
    
    private void handleSiginInfo(){
        // With no data, the header and footer are hidden.
        if(null!=siginData){
            headerView.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.VISIBLE);
            integralCountTv.setText(""+siginData.Integral);
            // The cash value is truncated to an int, so 12.9 displays as 12.
            integralCashTv.setText(""+(int)siginData.IntegralDiscountPrice);
            
            siginBtn.setSelected(siginData.HasSignIn);
            // Selected and disabled once the user has signed in, so the button can only be pressed
            // while HasSignIn is false.
            siginBtn.setEnabled(!siginData.HasSignIn);
            
            if(!siginData.HasSignIn){
                // performClick runs the listener set in initHeaderViews and starts the sign-in
                // without a tap; the button was just enabled because HasSignIn is false.
                if(signStatus==1){
                    siginBtn.performClick();
                }
                
            }else{
                siginBtn.setText("今天20分已领\n明天继续哦~");
            }
            
            List<SiginLogsBean> siginList = siginData.IntegralLogs;
            // An empty first page leaves the list as it is; an empty later page shows the
            // no-more-data toast.
            if(null==siginList || siginList.size()==0){
                if(pageNum==1){
                    
                }else{
                    showToastLong(R.string.no_more_data);
                }
            }else{
                // Page 1 replaces the adapter's data, and later pages append to it.
                if(pageNum==1){
                	log.d("=======SetData========");
                	
                    adapter.setData(siginList);
                }else{
                	log.d("======addData======== ");
                    adapter.addData(siginList);
                }
            }
        }else{
            headerView.setVisibility(View.GONE);
            mFooter.setVisibility(View.GONE);
        }
    }
    
    private void getItInfoList(){
        // Two answers are expected, one for each request below; objectCallBack stops both refresh
        // indicators when the count reaches zero.
        requestCount.set(2);
        signBiz.getValidIntegralInfo();
        itInfoBiz.getMyIntegralsInfo(++pageNum, 20);
    }
    
    @Click void id_left_btn(){ finish(); }
    @Click void id_right_btn(){ }
    @Click void leftBtn(){ 
        String url = "http://m.shop.example/home/help?c=points&n=note";
        RichTextActivity_.intent(this).urlStr(url).titleId(R.string.title_specical_intro).start();
    }
    @Click void rightBtn(){
        String url = "http://m.shop.example/home/policy?n=pointssystem";
        RichTextActivity_.intent(this).urlStr(url).titleId(R.string.title_integral_name).start();
    }
    
    @UiThread
    @Override
    public void objectCallBack(int type, BaseObject t) {
        // The sign-in answer (type 4) is not part of the counted pair, so it does not decrement.
        // After getItInfoList, the count goes 2 to 1 to 0, and the indicators stop on the second
        // answer.
        if(type != 4){
            requestCount.getAndDecrement();
        }
        log.d("请求次数:"+requestCount.get());
        if(requestCount.get() == 0){
            mPullToRefresh.onHeaderRefreshComplete();
            mPullToRefresh.onFooterRefreshComplete();
        }
        
        switch (type) {
        case 1:
            validData = (ValidIntegralBean) t;
            break;
        case 2:
            mPullToRefresh.setLastUpdated("上次更新时间 "+TimeUtil.getCurrentTime("HH:mm:ss"));
            siginData = (SiginBean) t;
            handleSiginInfo();
            break;
        case 4:
        	showSiginedSuccess();
        	siginBtn.setText("今天20分已领\n明天继续哦~");
        	siginBtn.setSelected(true);
        	siginBtn.setEnabled(false);
        	// Opens the refresh view again, as onResume does, to reload after the sign-in.
        	mPullToRefresh.openRefreshView();
            break;
            
        default:
            break;
        }
    }
    
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        getItInfoList();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting the page makes getItInfoList request page 1, so handleSiginInfo replaces the
        // list instead of appending.
        pageNum = 0;
        getItInfoList();
    }
    
    private void showSiginedSuccess() {
    	addSuccessLayout.setVisibility(View.VISIBLE);
    	// The overlay is hidden one second later by runnable.
    	handlerViewShow.postDelayed(runnable, 1000);
    }
    
    Handler handlerViewShow = new Handler();
	Runnable runnable = new Runnable() {  
        @Override  
        public void run() {
            // The runnable reposts itself every second while the activity lives; onDestroy removes
            // it.
            handlerViewShow.postDelayed(this, 1000);
            addSuccessLayout.setVisibility(View.GONE);
        }  
    };

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the pending runnable so that it stops touching addSuccessLayout after
		// destruction.
		handlerViewShow.removeCallbacks(runnable);
	}

    @Override
    public void onPause() {

        super.onPause();

        // Closes the page tracking opened in onResume.
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
