/*
 * Paging counters that come with list data; the page size is fixed at 20.
 */
package com.weltedex.shop.bean;

/**
 * 分页参数
 */
public class PageInfo {

    public static final int PER_PAGE_COUNT = 20;
    /***
     * 页码
     */
    public int PageNumber;
    /***
     * 当前页数量
     */
    public int PageSize;
    /***
     * 总数量
     */
    public int TotalCount;

    /***
     *是否有下一页
     */
    public boolean hasNextPage() {
        // Needs a full page and items beyond it. For example, page 2 with size 20 and a total of
        // 50 gives 40 < 50, so the result is true.
        return TotalCount != 0 && PageSize >= PER_PAGE_COUNT && (TotalCount > (PageNumber - 1) * PER_PAGE_COUNT + PageSize);
    }

    /***
     *取出下一页页码
     */
    public int getNextPageNum() {
        if (hasNextPage())
            return PageNumber + 1;
        else
            return PageNumber;
    }

}
