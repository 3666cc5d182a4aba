/*
 * Shows a read-only list of daily posts fetched by one request made in onCreate.
 * MyVolley.dailyPost receives the success listener from getListener and the inherited error
 * listener. On a non-null reply the listener hides the progress and builds a new DailyPostAdapter
 * from InnerData. onClick finishes the activity on the back button, and onResume and onPause
 * report the page to MobclickAgent under TAG.
 */
package com.weltedex.shop.ui.single;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.weltedex.shop.R;
import com.weltedex.shop.bean.response.DailyPostResp;
import com.weltedex.shop.business.MyVolley;
import com.weltedex.shop.ui.adapter.DailyPostAdapter;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

public class DailyPostAct extends BaseActivity implements View.OnClickListener {
    public static final String TAG = DailyPostAct.class.getSimpleName();
    private ListView listview;
    private DailyPostAdapter adapter;
    ImageView id_left_btn;
    TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailypost);
        listview = (ListView) findViewById(R.id.mListview);
        title = (TextView)findViewById(R.id.title);
        id_left_btn = (ImageView)findViewById(R.id.id_left_btn);
        title.setText("每日一帖");
        id_left_btn.setImageResource(R.drawable.back_selector);
        id_left_btn.setOnClickListener(this);
        // Runs after the views are looked up, so the listener can use listview when the reply
        // arrives.
        loadData();
    }

    /**
     * Each reply replaces the adapter outright, so calling this again refreshes the whole list.
     */
    public void loadData(){
        showProgress();
        MyVolley.dailyPost(this, getListener(), getErrorListener(), this);
    }

    private Response.Listener<DailyPostResp> getListener() {
        return new Response.Listener<DailyPostResp>() {
            @Override
            public void onResponse(DailyPostResp response) {
                if(response != null) {
                    dismissProgress();
                    adapter = new DailyPostAdapter(response.InnerData,DailyPostAct.this);
                    listview.setAdapter(adapter);
                }
            }
        };
    }
    @Override
    public void onClick(View v) {
        // Only the back button is given this listener, so that is the one case handled.
        switch (v.getId()){
            case R.id.id_left_btn:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
