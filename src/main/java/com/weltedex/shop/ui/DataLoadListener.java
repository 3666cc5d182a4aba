/*
 * Single-method callback that receives a success flag and an int size after a load.
 */
package com.weltedex.shop.ui;

public interface DataLoadListener {

	public void loaded(boolean succ, int size);
}
