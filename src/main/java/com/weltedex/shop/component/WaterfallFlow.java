/*
 * Holds a waterfall list whose only content is its GoodsTempStyle.
 */
package com.weltedex.shop.component;

public class WaterfallFlow {
    public GoodsTempStyle GoodsTempStyle;

}
