/*
 * Tests search from the home toolbar. openSearch clicks the shown fragment's search view and
 * returns the started SearchActivity. type sets a keyword and fires the IME search action, and
 * results reads the first names from the result page's SearchAdapter. The main test opens one
 * SearchActivity after another over a single ResultActivity, checking that each search from the
 * box reloads that same result page and that the history keeps each word once. The second test
 * covers a blank keyword and a keyword with no match.
 */
package com.weltedex.shop.func.product.search;

import static com.weltedex.shop.func.order.Shopper.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.weltedex.shop.Host;
import com.weltedex.shop.R;
import com.weltedex.shop.db.ProductBean;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.search.adapter.SearchAdapter;
import com.weltedex.shop.func.product.search.view.ResultActivity;
import com.weltedex.shop.func.product.search.view.SearchActivity;
import com.weltedex.shop.func.start.main.view.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Searching from the home toolbar: hot words, suggestions while typing, results with their sorts, the keyword history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    static SearchActivity openSearch() {
        MainActivity main = Host.main();
        // The search view is looked up in the fragment the tab bar currently shows, so this relies
        // on the home tab being current.
        main.tabBar.getCurrentFragment().getView().findViewById(R.id.toolbar_search).performClick();
        return Host.next(SearchActivity.class);
    }

    /**
     * Setting the text alone only brings up suggestions, as the main test shows; the editor action
     * is what submits the search.
     */
    static void type(SearchActivity search, String keyword) {
        search.toolbarEdit.setText(keyword);
        search.toolbarEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    static List<String> results(ResultActivity result, int count) {
        List<ProductBean> list = ((SearchAdapter) result.rvSearch.getAdapter()).getData();
        // count is capped by the list size, so a shorter list yields fewer names instead of an
        // IndexOutOfBoundsException from subList.
        return list.subList(0, Math.min(count, list.size())).stream().map(p -> p.Name).collect(Collectors.toList());
    }

    @Test
    public void searchShowsHotWordsSuggestionsResultsSortsAndHistory() {
        SearchActivity search = openSearch();
        Host.idleUntil("hot words", () -> Host.texts(search.flHot).containsAll(List.of("洗发水", "收纳盒", "煎锅", "沐浴露")));
        // No keyword has been searched yet, so the history block is hidden.
        assertEquals(View.GONE, search.llHistory.getVisibility());
        search.toolbarEdit.setText("洗发");
        Host.idleUntil("suggestions", () -> search.rvKeyword.getVisibility() == View.VISIBLE);
        assertEquals(List.of("洗发护发", "草本洗发水", "防脱洗发露", "洗发水旅行装"), Host.texts(search.rvKeyword));
        assertEquals(View.GONE, search.svHistory.getVisibility());

        // The search is submitted with the text 洗发 typed above, which is the keyword the history
        // later shows.
        search.toolbarEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ResultActivity result = Host.next(ResultActivity.class);
        List<String> found = List.of("草本洗发水", "氨基酸护发素", "防脱洗发露", "洗发水旅行装");
        Host.idleUntil("results", () -> results(result, 4).equals(found));
        result.findViewById(R.id.ll_price).performClick();
        // A click on the price header reorders the same four products, cheapest first.
        Host.idleUntil("cheapest first", () -> results(result, 4).equals(List.of("洗发水旅行装", "草本洗发水", "氨基酸护发素", "防脱洗发露")));
        result.tvRefined.performClick();
        Host.idleUntil("newest first", () -> results(result, 4).equals(List.of("草本洗发水", "氨基酸护发素", "防脱洗发露", "洗发水旅行装")));

        // Back in the search box (from the result's toolbar) the keyword is in the history; a new search reruns this result page.
        result.toolbarSearch.performClick();
        SearchActivity again = Host.next(SearchActivity.class);
        assertEquals(List.of("洗发"), Host.texts(again.flHistory));
        type(again, "收纳");
        // Submitting from the box closes the box, and result is reused because the existing
        // ResultActivity shows the new results.
        assertTrue(again.isFinishing());
        Host.idleUntil("new results", () -> results(result, 2).equals(List.of("透明收纳盒", "抽屉分隔板")));
        assertEquals("收纳", result.toolbarSearch.getText().toString());

        // The history holds each keyword once, the last searched first; clearing it asks first.
        result.toolbarSearch.performClick();
        SearchActivity third = Host.next(SearchActivity.class);
        assertEquals(List.of("收纳", "洗发"), Host.texts(third.flHistory));
        Shopper.tap(third.flHistory, "洗发");
        Host.idleUntil("history search", () -> results(result, 4).equals(found));
        result.toolbarSearch.performClick();
        SearchActivity fourth = Host.next(SearchActivity.class);
        // Searching 洗发 again from the history moved it ahead of 收纳 and did not add a second entry,
        // so the list stays at two words.
        assertEquals(List.of("洗发", "收纳"), Host.texts(fourth.flHistory));
        fourth.findViewById(R.id.ivDelete).performClick();
        // Idles briefly so the dialog raised by the delete click exists before the latest dialog
        // is looked up.
        Host.idleFor(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(View.GONE, fourth.llHistory.getVisibility());
    }

    @Test
    public void emptyKeywordIsRefusedAndNoMatchShowsTheEmptyState() {
        SearchActivity search = openSearch();
        // Spaces alone count as empty: a toast is shown and nothing is started, which the null
        // next started activity confirms.
        type(search, "  ");
        assertEquals("请输入搜索内容", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        type(search, "榴莲");
        ResultActivity result = Host.next(ResultActivity.class);
        // A keyword with no match still opens the result page; the page shows its empty-state text
        // and the toast quotes the keyword.
        Host.idleUntil("empty state", () -> Host.texts(result.rvSearch).contains("抱歉，没有找到相关结果"));
        assertEquals("没有找到与“榴莲”相关的商品", toast());
    }
}
