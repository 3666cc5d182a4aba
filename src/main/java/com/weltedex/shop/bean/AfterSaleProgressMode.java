/*
 * Pairs an image address with an ordered list of ExchangeProgressBean entries.
 */
package com.weltedex.shop.bean;

import java.util.List;

public class AfterSaleProgressMode {

    public String ImageUrl;
    public List<ExchangeProgressBean> ExchangeProgress;

    public AfterSaleProgressMode() {
    }

}
