/*
 * Shows the fixed fragment_product_service layout and adds no fields, views or behaviour.
 */
package com.weltedex.shop.ui.fragment;

import com.weltedex.shop.R;

import external.base.BaseFragment;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_product_service)
public class ProductServiceFragment extends BaseFragment {
}
