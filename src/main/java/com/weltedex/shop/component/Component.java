/*
 * Groups component kinds in separate fields; gallery and transverseBanner share the
 * TransverseBanner type.
 */
package com.weltedex.shop.component;

public class Component {
    public StorePosition storePosition;
    public SplitLine splitLine;
    public CombinationChart combinationChart;
    public TransverseBanner gallery;
    public GoMP goMP;
    public TransverseBanner transverseBanner;
}
