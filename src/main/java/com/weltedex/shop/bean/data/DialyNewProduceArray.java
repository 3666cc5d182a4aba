/*
 * Extends HomeDataArray with one DialyNewProduce value.
 */
package com.weltedex.shop.bean.data;

public class DialyNewProduceArray extends HomeDataArray {

    public DialyNewProduce mDialyNewProduce;
}
