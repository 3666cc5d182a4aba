/*
 * Hosts the registration fragment declared in its layout and forwards the
 * "afterLoginOrRegistWhattoDo" intent extra to it, while reporting page start and end to analytics
 * on resume and pause.
 */
package com.weltedex.shop.ui.single;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltedex.shop.R;
import com.weltedex.shop.ui.fragment.RegistFragment;
import com.umeng.analytics.MobclickAgent;

import external.base.BaseActivity;

/**
 * 描述:注册
 */
public class RegisterAct extends BaseActivity {
    public RegistFragment mRegistFragment;
    public String afterLoginOrRegistWhattoDo;
    public static final String TAG = RegisterAct.class.getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set; it is null when the launching intent has no such extra.
        afterLoginOrRegistWhattoDo = getIntent().getStringExtra("afterLoginOrRegistWhattoDo");
        setContentView(R.layout.activity_register);
        mRegistFragment = (RegistFragment) getSupportFragmentManager().findFragmentById(R.id.registerFragment);
        // The value is forwarded only when the fragment was found and the extra is non-empty;
        // otherwise the fragment's setter is never called.
        if(mRegistFragment!=null && !TextUtils.isEmpty(afterLoginOrRegistWhattoDo)){
            mRegistFragment.setAfterLoginOrRegistWhattoDo(afterLoginOrRegistWhattoDo);
        }
    }

    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(TAG);
    }

    //统计时长
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(TAG);
    }
}
