/*
 * Tip screen whose ok button hands control back to whoever registered an InterestTipCallback
 * through setCallback. If no callback is set, a click does nothing. Analytics page timing starts
 * in onResume and ends in onPause.
 */
package com.weltedex.shop.ui.fragment;

import android.util.Log;
import android.widget.Button;

import com.weltedex.shop.R;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_favorite_tip)
public class InterestTipFrag extends BaseFragment {

    public static final String TAG = InterestTipFrag.class.getSimpleName();

    @ViewById
    Button ok_btn;

    @Click
    void ok_btn() {
        if (mCallback != null) {
            Log.d("Callback", "Callback");
            mCallback.callback();
        }
    }

    /**
     * Null until the host calls setCallback.
     */
    InterestTipCallback mCallback;

    public void setCallback(InterestTipCallback callback) {
        mCallback = callback;
    }

    public interface InterestTipCallback {
        public void callback();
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
