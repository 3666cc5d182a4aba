/*
 * Shows the find-details layout to logged-in users and adds no behaviour beyond these two
 * overrides.
 */
package com.weltedex.shop.func.order.details.view;

import com.weltedex.shop.R;
import com.weltedex.shop.library.AppActivity;

public class FindDetailsActivity extends AppActivity {
    @Override
    public Object layout() {
        return R.layout.order_activity_finddetails;
    }

    @Override
    public boolean needLogin() {
        return true;
    }
}
