// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served by any registry), written from this app's calls:
// the app uses it only as the type the refresh and load-more listeners receive.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
