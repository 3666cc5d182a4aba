/*
 * Holds a special page: a title, an error, and a page model whose DataList entries each carry a
 * type code, floor, floor id and untyped Data. Both nested classes are non-static inner classes.
 */
package com.weltedex.shop.component;

import java.util.List;

public class W2Special {
    public String Title;
    public PageJsonModel PageJsonModel;
    public W2Error Error;

    public class PageJsonModel {
        public List<DataItem> DataList;

        public class DataItem {
            public String TypeCode;
            public String Floor;
            public Object Data;
            public String FloorId;
        }
    }
}
