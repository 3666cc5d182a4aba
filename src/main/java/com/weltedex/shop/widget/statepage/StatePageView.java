/*
 * Frame that switches between a loading, empty, error and content page by toggling visibility.
 * init creates the three state views and inserts them at child indexes 0 to 2, so a content child
 * declared in XML ends up at index 3. The show methods then make exactly one page visible and set
 * the flags read by the isShow queries. init must run before any show call, or the state views are
 * still null.
 */
package com.weltedex.shop.widget.statepage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class StatePageView extends FrameLayout {

    public LoadingView loadingView;
    public EmptyView emptyView;
    public ErrorView errorView;

    boolean autoInit;
    boolean isLoading;
    boolean isSuccess;

    View contentView;

    boolean isWebView;

    /**
     * This constructor is used from code, and autoInit stays false, so the caller must call init.
     */
    public StatePageView(Context context, boolean isWebView) {
        super(context);
        this.isWebView = isWebView;
    }

    public StatePageView(Context context) {
        super(context, null);
    }

    public StatePageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor, which XML inflation uses, makes onFinishInflate call init.
        autoInit = true;
    }

    public void init() {
        loadingView = new LoadingView(getContext());
        emptyView = new EmptyView(getContext());
        errorView = new ErrorView(getContext());

        //添加 loading view
        loadingView.setType(isWebView);

        addView(loadingView, 0);
        //添加 空布局
        addView(emptyView, 1);
        //添加 错误布局
        addView(errorView, 2);
        //默认显示loading
        showLoadingPage();
    }

    /**
     * The result is cached after the first non-null lookup. For example, an XML child at index 0
     * when onFinishInflate runs moves to index 3 once the three state views are inserted at 0, 1
     * and 2.
     */
    private View getContentView() {
        if (contentView == null) {
            contentView = getChildAt(3);
        }
        return contentView;
    }

    public void showLoadingPage() {
        isLoading = true;
        isSuccess = false;
        if (getContentView() != null) getContentView().setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    public void showEmptyPage() {
        isLoading = false;
        isSuccess = false;
        if (getContentView() != null) getContentView().setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void showErrorPage() {
        isLoading = false;
        isSuccess = false;
        if (getContentView() != null) getContentView().setVisibility(GONE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void showSucceePage() {
        isLoading = false;
        isSuccess = true;
        if (getContentView() != null) getContentView().setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (autoInit) {
            init();
        }
    }

    public boolean isShowSuccess() {
        return isSuccess;
    }

    public boolean isShowLoading() {
        return isLoading;
    }

    /**
     * This is also true while the empty page shows, because showEmptyPage clears both flags just
     * as showErrorPage does.
     */
    public boolean isShowError() {
        return !isSuccess && !isLoading;
    }
}
