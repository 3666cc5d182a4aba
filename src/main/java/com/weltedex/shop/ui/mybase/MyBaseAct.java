/*
 * Empty subclass of BaseActivity that adds no behavior of its own.
 */
package com.weltedex.shop.ui.mybase;

import external.base.BaseActivity;


public class MyBaseAct extends BaseActivity {





}
