/*
 * Opens SpecialActivity from the home fragment's floating image and MicroDetailActivity from the
 * hot-map image on the centre tab's act page, then checks what each lists. shelved flattens the
 * special page's ShelvesAdapter rows into product names, skipping rows with no Items, so the page
 * compares against STORE. The micro page starts from the product the hot map names, so its goods
 * come in a different order from STORE.
 */
package com.weltedex.shop.func.product.special;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.weltedex.shop.Host;
import com.weltedex.shop.bean.Item;
import com.weltedex.shop.bean.ShelvesBean;
import com.weltedex.shop.R;
import com.weltedex.shop.func.common.adapter.MicroDetailAdapter;
import com.weltedex.shop.func.common.view.MicroDetailActivity;
import com.weltedex.shop.func.order.Shopper;
import com.weltedex.shop.func.product.special.adapter.ShelvesAdapter;
import com.weltedex.shop.func.product.special.view.SpecialActivity;
import com.weltedex.shop.func.start.home.view.RecommendFragment;
import com.weltedex.shop.func.start.home.view.StoreFragment;
import com.weltedex.shop.func.start.main.view.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Activity pages: the special topic page (SpecialActivity) and the act's goods one by one (MicroDetailActivity), from their links. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPagesTest {

    @Before
    public void setUp() {
        Host.startServer();
    }

    @After
    public void tearDown() {
        Host.reset();
    }

    /**
     * assertEquals compares lists element by element, so this pins the shelf order as well as
     * which products appear.
     */
    static final List<String> STORE = List.of("草本洗发水", "花香沐浴露", "透明收纳盒", "不粘煎锅", "保湿身体乳", "硅胶锅铲", "氨基酸护发素", "抽屉分隔板");

    /**
     * The list is rebuilt on each call, so polling it inside idleUntil sees the adapter's latest
     * data; rows with null Items add nothing.
     */
    static List<String> shelved(SpecialActivity special) {
        List<String> names = new ArrayList<>();
        for (ShelvesBean row : ((ShelvesAdapter) special.rvSpecial.getAdapter()).getData()) {
            if (row.Items != null) {
                row.Items.forEach(p -> names.add(p.Name));
            }
        }
        return names;
    }

    @Test
    public void specialPageOpensFromTheHomeButtonAndMicroDetailFromTheActsHotMap() {
        MainActivity main = Host.main();
        RecommendFragment home = (RecommendFragment) main.tabBar.getCurrentFragment();
        // The floating image is visible only after the home data loads, so it is awaited before
        // the click.
        Host.idleUntil("float button", () -> home.ivFloatImage.getVisibility() == View.VISIBLE);
        home.ivFloatImage.performClick();
        SpecialActivity special = Host.next(SpecialActivity.class);
        // The adapter is checked first because && stops there. Calling shelved on a null adapter
        // would throw a NullPointerException inside the wait.
        Host.idleUntil("special page", () -> special.rvSpecial.getAdapter() != null && !shelved(special).isEmpty());
        assertEquals("品牌馆", special.getToolbarTitle());
        assertEquals(STORE, shelved(special));
        Host.idleUntil("share button", () -> special.toolbarShape.getVisibility() == View.VISIBLE);

        // The centre tab's act page: its hot-map image opens the act's goods one by one, from the item it names.
        Shopper.tap(((ViewGroup) main.tabBar.getChildAt(0)).getChildAt(2), "品牌馆");
        StoreFragment store = (StoreFragment) main.tabBar.getCurrentFragment();
        // Position 2 is the hot-map row after the banner and split line; its view holder exists
        // only once that row is laid out.
        Host.idleUntil("act page", () -> store.fragment.getView() != null
                && store.fragment.recyclerView.findViewHolderForAdapterPosition(2) != null);
        store.fragment.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image).performClick();
        MicroDetailActivity micro = Host.next(MicroDetailActivity.class);
        assertEquals("store", micro.actCode);
        Host.idleUntil("goods", () -> micro.recyclerView.getAdapter() != null && micro.recyclerView.getAdapter().getItemCount() == 8);
        List<Item> goods = ((MicroDetailAdapter) micro.recyclerView.getAdapter()).getData();
        // The hot map names 花香沐浴露, second in STORE, and it comes first. The products before and
        // after it in STORE, 草本洗发水 and then 透明收纳盒, follow it.
        assertEquals("花香沐浴露", goods.get(0).Name);
        assertEquals(List.of("草本洗发水", "透明收纳盒"), goods.subList(1, 3).stream().map(g -> g.Name).collect(Collectors.toList()));
        assertEquals("品牌馆", micro.getToolbarTitle());
        // The page ends in its success state, not its empty or error one.
        assertTrue(micro.statePageView.isShowSuccess());
    }
}
