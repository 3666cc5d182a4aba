/*
 * Drives the home tab's RecommendFragment and the centre tab's StoreFragment against the started
 * server. ShopServer.down makes requests fail, which lets the tests cover retry and cache reads.
 * shown finds the visible child fragment of a type, names reads product names from an
 * IndexFragment's IndexAdapter, and scrollToEnd scrolls past the end so the feed asks for its next
 * page. Cache tests either fill the cache with a first visit before taking the server down, or
 * write it through DatabaseManager before the screen is built.
 */
package com.weltedex.shop.func.start.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.weltedex.shop.Host;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.start.home.adapter.IndexAdapter;
import com.weltedex.shop.func.start.home.view.ChannerFragment;
import com.weltedex.shop.func.start.home.view.IndexFragment;
import com.weltedex.shop.func.start.home.view.NewFragment;
import com.weltedex.shop.func.start.home.view.RecommendFragment;
import com.weltedex.shop.func.start.home.view.StoreFragment;
import com.weltedex.shop.func.start.main.view.MainActivity;
import com.weltedex.shop.manager.DatabaseManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.shop.ShopServer;

/** The home tab's feed (sub-tabs, components, waterfall, new arrivals, channels) and the centre tab's act page. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        // The server is brought back before reset, so the next test starts with it up even if this
        // one failed while it was down.
        ShopServer.down(false);
        Host.reset();
    }

    static List<String> names(IndexFragment index) {
        return ((IndexAdapter) index.recyclerView.getAdapter()).getProducts().stream().map(p -> p.Name).collect(Collectors.toList());
    }

    /** Scrolls the feed to its end, as a user does to see more. */
    static void scrollToEnd(IndexFragment index) {
        // 100000 pixels is far more than the list's height, so one call reaches the bottom
        // whatever the item heights.
        index.recyclerView.scrollBy(0, 100000);
    }

    /** The tab bar's row of tabs (below the pages, which show texts of their own). */
    static View tabRow(MainActivity main) {
        // The same path as in CategoriesTest: the third child of the tab bar's first child holds
        // the tab texts.
        return ((ViewGroup) main.tabBar.getChildAt(0)).getChildAt(2);
    }

    /**
     * Returns the first child fragment of the type that is not hidden and has a view. It returns
     * null while none is shown, which is why callers poll it in idleUntil first. Hidden sub-tab
     * fragments stay in the manager, hence the isHidden check.
     */
    static <T extends Fragment> T shown(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden() && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void homeFeedShowsTabsComponentsWaterfallNewArrivalsAndChannels() {
        MainActivity main = Host.main();
        RecommendFragment home = (RecommendFragment) main.tabBar.getCurrentFragment();
        Host.idleUntil("home", () -> shown(home, IndexFragment.class) != null);
        assertEquals(List.of("推荐", "新品", "个护清洁", "居家日用"), Host.texts(home.tabRecyclerView).subList(0, 4));
        IndexFragment index = shown(home, IndexFragment.class);
        // banner, category banner and chart; below them the waterfall's pages of 10, best sellers first
        Host.idleUntil("components", () -> ((IndexAdapter) index.recyclerView.getAdapter()).getData().size() == 3);
        scrollToEnd(index);
        // 10 is the first page; the total of 12 leaves 2 for page 2.
        Host.idleUntil("waterfall", () -> names(index).size() == 10);
        assertEquals(List.of("洗发水旅行装", "沐浴露旅行装", "透明收纳盒", "草本洗发水"), names(index).subList(0, 4));
        // scrolled to its end, the waterfall loads page 2: the last 2 of the 12 products; a failed load is asked again
        ShopServer.down(true);
        scrollToEnd(index);
        // The page-2 request fails while the server is down; the 500 ms idle lets it fail before
        // the server comes back.
        Host.idleFor(500);
        ShopServer.down(false);
        // The feed is already at its end, so a second scrollToEnd alone would not move it.
        // Scrolling up 10 pixels first makes the next scroll reach the end again and ask for the
        // page.
        index.recyclerView.scrollBy(0, -10);
        scrollToEnd(index);
        Host.idleUntil("page 2", () -> names(index).size() == 12);
        assertEquals(List.of("防脱洗发露", "玻璃保鲜盒"), names(index).subList(10, 12));

        Shopper.tap(home.tabRecyclerView, "新品");
        NewFragment arrivals = shown(home, NewFragment.class);
        // this week's 2 (the newest is 2024-06-12), then the month's 5, each list under its title
        Host.idleUntil("new arrivals", () -> Host.texts(arrivals.getView()).contains("最新上架"));
        List<String> texts = Host.texts(arrivals.getView());
        assertEquals(texts.toString(), List.of("最新上架", "透明收纳盒"), texts.subList(0, 2));
        // 2 products this week plus 1 title, then 5 for the month plus 1 title, gives 9 adapter
        // items.
        assertEquals(2 + 1 + 5 + 1, arrivals.recyclerView.getAdapter().getItemCount());

        Shopper.tap(home.tabRecyclerView, "居家日用");
        ChannerFragment channel = shown(home, ChannerFragment.class);
        Host.idleUntil("channel", () -> Host.texts(channel.getView()).contains("收纳整理"));
        texts = Host.texts(channel.getView());
        // The channel lists 居家日用's products and children and nothing from 个护清洁.
        assertTrue(texts.toString(), texts.contains("透明收纳盒") && texts.contains("厨房用品") && !texts.contains("草本洗发水"));
    }

    @Test
    public void feedIsReadBackFromItsCacheWhenTheServerFails() {
        MainActivity first = Host.main();
        RecommendFragment home = (RecommendFragment) first.tabBar.getCurrentFragment();
        Host.idleUntil("home", () -> shown(home, IndexFragment.class) != null);
        IndexFragment index = shown(home, IndexFragment.class);
        Host.idleUntil("components", () -> ((IndexAdapter) index.recyclerView.getAdapter()).getData().size() == 3);
        scrollToEnd(index);
        Host.idleUntil("waterfall", () -> names(index).size() == 10);
        Shopper.tap(home.tabRecyclerView, "新品");
        Host.idleUntil("new arrivals", () -> Host.texts(shown(home, NewFragment.class).getView()).contains("最新上架"));

        // With the server down, a new main screen can only build its tabs, components, waterfall
        // and new arrivals from what the first visit cached.
        ShopServer.down(true);
        MainActivity again = Host.main();
        RecommendFragment home2 = (RecommendFragment) again.tabBar.getCurrentFragment();
        Host.idleUntil("cached tabs", () -> shown(home2, IndexFragment.class) != null);
        assertEquals(List.of("推荐", "新品", "个护清洁", "居家日用"), Host.texts(home2.tabRecyclerView).subList(0, 4));
        IndexFragment index2 = shown(home2, IndexFragment.class);
        // Asserted without waiting, because the cached components are already there once the
        // IndexFragment shows.
        assertEquals(3, ((IndexAdapter) index2.recyclerView.getAdapter()).getData().size());
        scrollToEnd(index2);
        Host.idleUntil("cached waterfall", () -> names(index2).size() == 10);
        assertTrue(index2.statePageView.isShowSuccess());
        Shopper.tap(home2.tabRecyclerView, "新品");
        NewFragment arrivals = shown(home2, NewFragment.class);
        Host.idleUntil("cached new arrivals", () -> Host.texts(arrivals.getView()).contains("最新上架"));
        assertTrue(Host.texts(arrivals.getView()).contains("透明收纳盒"));
    }

    /** A channel whose reply has recommendations but no sub-categories (read from its cache while the server is down) shows them. */
    @Test
    public void channelWithoutSubCategoriesShowsItsRecommendations() {
        MainActivity main = Host.main();
        RecommendFragment home = (RecommendFragment) main.tabBar.getCurrentFragment();
        Host.idleUntil("home", () -> shown(home, IndexFragment.class) != null);
        // The server goes down before the cache is written, so the channel can only be filled from
        // this entry. The test then taps 居家日用, so this key is the one that channel reads.
        ShopServer.down(true);
        DatabaseManager.getInstance().saveCache("{\"ItemIndexId\":\"2\",\"CEORecommendTitle\":{\"Text\":\"店长推荐\"},"
                + "\"CEORecommends\":[{\"Name\":\"透明收纳盒\",\"SalePrice\":19}]}", "home_category_2");
        Shopper.tap(home.tabRecyclerView, "居家日用");
        ChannerFragment channel = shown(home, ChannerFragment.class);
        Host.idleUntil("the recommendations", () -> Host.texts(channel.getView()).containsAll(List.of("店长推荐", "透明收纳盒")));
    }

    @Test
    public void centreTabShowsTheActThatMenuTabNames() {
        MainActivity main = Host.main();
        Shopper.tap(tabRow(main), "品牌馆");
        StoreFragment store = (StoreFragment) main.tabBar.getCurrentFragment();
        // Waits for the act's 8 products, the same set as ActivityPagesTest's STORE.
        Host.idleUntil("act page", () -> store.fragment.getView() != null && names(store.fragment).size() == 8);
        assertTrue(Host.texts(store.getView()).contains("品牌馆"));
        // banner, split line and hot-map image, then the act's waterfall
        assertEquals(3, ((IndexAdapter) store.fragment.recyclerView.getAdapter()).getData().size());
        assertEquals(List.of("草本洗发水", "花香沐浴露", "透明收纳盒", "不粘煎锅"), names(store.fragment).subList(0, 4));
    }

    @Test
    public void centreTabIsBuiltFromTheCachedMenuAndAChangeTakesEffectOnTheNextStart() {
        // The menu is cached before the main screen is built, and that first screen gets only four
        // tabs.
        DatabaseManager.getInstance().saveCache("{\"InnerData\":[{\"Text\":\"活动\",\"Url\":\"https://m.weltedex.com/x\"}]}", "center_tab");
        MainActivity main = Host.main();
        assertEquals(List.of("首页", "全部产品", "购物车", "会员中心"), Host.texts(tabRow(main)));
        // The fetched menu overwrites the cache; only a screen built after it holds W2Page:store
        // shows 品牌馆 as the middle of five tabs.
        Host.idleUntil("menu saved", () -> DatabaseManager.getInstance().getCache("center_tab").contains("W2Page:store"));

        MainActivity again = Host.main();
        assertEquals(List.of("首页", "全部产品", "品牌馆", "购物车", "会员中心"), Host.texts(tabRow(again)));
    }
}
