/*
 * Page position; getNextPageNum adds one to PageIndex, so 3 gives 4, without checking PageCount.
 */
package com.weltedex.shop.bean.data;

import external.base.BaseObject;

public class PaginationBean extends BaseObject {
    public static final int PER_PAGE_SIZE = 20;

    public int PageIndex;
    public int PageCount;

    public int getNextPageNum() {
        return PageIndex + 1;
    }
}
