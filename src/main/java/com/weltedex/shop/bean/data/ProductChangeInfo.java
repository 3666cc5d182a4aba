/*
 * Mutable change notice: refreshAll starts false and attach starts null, and both are set and read
 * through plain getters and setters.
 */
package com.weltedex.shop.bean.data;

public class ProductChangeInfo {

    private boolean refreshAll;
    private Object attach;

    public boolean isRefreshAll() {
        return refreshAll;
    }

    public void setRefreshAll(boolean refreshAll) {
        this.refreshAll = refreshAll;
    }

    public Object getAttach() {
        return attach;
    }

    public void setAttach(Object attach) {
        this.attach = attach;
    }
}
