/*
 * Hosts a single CartFragment in the lay_content container and asks that fragment's presenter to
 * reload the cart each time the activity resumes.
 */
package com.weltedex.shop.func.product.cart.view;

import com.weltedex.shop.R;
import com.weltedex.shop.library.AppActivity;

public class CartActivity extends AppActivity {

    CartFragment cartFragment;

    @Override
    public Object layout() {
        return R.layout.cart_activity_cart;
    }

    @Override
    public void initUI() {
        // Reuses the fragment in the field and creates one only when none exists;
        // commitAllowingStateLoss lets the replace go through even after state has been saved.
        if(cartFragment == null){
            cartFragment = new CartFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.lay_content, cartFragment).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(cartFragment!=null){
            cartFragment.getPresenter().getCart();
        }
    }
}
