/*
 * Hosts one category fragment for a category passed in by another screen through the CATEGORY
 * intent extra. onCreate reads the extra, afterViews adds the fragment with that category as its
 * argument, and the fragment sends its title back through onReceiveTitles. With no usable extra
 * the container stays empty.
 */
package com.weltedex.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltedex.shop.R;
import com.weltedex.shop.bean.data.CategoryTwo;
import com.weltedex.shop.ui.fragment.CategoryFragment;
import com.weltedex.shop.ui.fragment.CategorySingleFragment_;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 分类单独界面（展示从其他界面跳转过来的分类界面）
 */
@EActivity(R.layout.activity_category)
public class CategoryActivity extends BaseActivity implements CategoryFragment.Callback {

    public static final String TAG = CategoryActivity.class.getSimpleName();

    @ViewById
    FrameLayout container;
    @ViewById
    ImageView id_left_btn;

    public static final String CATEGORY = "CATEGORY";

    /**
     * Set in onCreate from the intent; null when the extra is missing or is not a CategoryTwo.
     */
    private CategoryTwo mCategory = null;

    @ViewById
    TextView title;

    @AfterViews
    void afterViews() {
        id_left_btn.setImageResource(R.drawable.back_selector);
        id_left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                finish();
            }
        });
        // A fragment already in the container, as after the activity is recreated, only gets this
        // activity as its callback again, so no second fragment is added.
        if (mCategory != null) {
            Fragment existing = getSupportFragmentManager().findFragmentById(R.id.container);
            if (existing instanceof CategoryFragment) {
                ((CategoryFragment) existing).setCallback(this);
                return;
            }
            CategoryFragment fragment = new CategorySingleFragment_();
            fragment.setCallback(this);
            // The category reaches the fragment as a serializable argument under the same CATEGORY
            // key.
            Bundle args = new Bundle();
            args.putSerializable(CATEGORY, mCategory);
            fragment.setArguments(args);
            // A failed commit is only printed; the screen then shows nothing but the title bar.
            try {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.container, fragment);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs before afterViews, so mCategory is ready when the fragment is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        try {
            mCategory = (CategoryTwo) intent.getSerializableExtra(CATEGORY);
        } catch (Exception e) {
            mCategory = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveTitles(String text) {
        title.setText(text);
    }

    /**
     * Reports page start and end to the analytics SDK under TAG, paired with onPause.
     */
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
