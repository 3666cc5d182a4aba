/*
 * Checks that DatabaseManager's service keeps its cache and keyword lists across a simulated
 * process restart: it writes through one instance, calls Host.restart, and reads through a new
 * one.
 */
package com.weltedex.database.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.weltedex.shop.Host;
import com.weltedex.shop.manager.DatabaseManager;
import com.weltedex.shop.route.service.DatabaseService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DatabaseImplTest {

    @After
    public void tearDown() {
        // Clears static state so that the next test does not reuse this test's service instance.
        Host.reset();
    }

    /** Cache and keyword histories (newest first, each once, search and order apart) outlive a restart. */
    @Test
    public void cacheAndKeywordsSurviveRestart() {
        DatabaseService db = DatabaseManager.getInstance();
        db.saveCache("[1,2]", DatabaseManager.guess_like); // value first, as every caller passes it
        // A second save under the same key replaces the first.
        db.saveCache("[3]", DatabaseManager.guess_like);
        db.saveCache("{}", DatabaseManager.home_new);
        db.clearCache(DatabaseManager.home_new);
        db.saveKeyword("洗发水");
        db.saveKeyword("牙刷");
        // Saving an existing keyword moves it to the front instead of adding it again.
        db.saveKeyword("洗发水");
        db.saveOrderKeyword("护发素");

        Host.restart();
        DatabaseService again = DatabaseManager.getInstance();
        // A different instance shows that the values below come from storage, not memory.
        assertNotSame(db, again);
        assertEquals("[3]", again.getCache(DatabaseManager.guess_like));
        assertNull(again.getCache(DatabaseManager.home_new));
        assertEquals(Arrays.asList("洗发水", "牙刷"), again.getKeywords());
        assertEquals(Collections.singletonList("护发素"), again.getOrderKeywords());

        // Clearing search keywords must leave order keywords intact.
        again.clearKeywords();
        assertEquals(Collections.emptyList(), again.getKeywords());
        assertEquals(Collections.singletonList("护发素"), again.getOrderKeywords());
    }
}
