/*
 * Hosts a single CommentFragment in the frame layout and passes it the launching intent's item id,
 * which is 0 when that extra is absent.
 */
package com.weltedex.shop.func.product.details.view;

import android.os.Bundle;

import com.weltedex.shop.R;
import com.weltedex.shop.library.view.BaseActivity;

public class CommentActivity extends BaseActivity {


    @Override
    public Object layout() {
        return R.layout.product_activity_comment;
    }

    @Override
    public void initUI() {
        CommentFragment fragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("extra_item_id",getIntent().getIntExtra("extra_item_id",0));
        fragment.setArguments(bundle);
        // commitAllowingStateLoss lets the replace go ahead even after the activity state has been
        // saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout,fragment).commitAllowingStateLoss();
    }

}
