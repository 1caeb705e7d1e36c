/*
 * Checks the round trip of a favourite. A mod built from JSON is absent at first, then appears at
 * the end of the list after add with its replace file name intact. After remove it is gone again
 * and the list is back to its starting size.
 */
package com.quaradex.cleomodmaster.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quaradex.cleomodmaster.data.ContentData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FavoriteManagerTest {

    @Test
    public void addCheckRemove() throws Exception {
        ContentData mod = new ContentData(new JSONObject("{\"name\":\"Favourite Test Mod\",\"tag\":\"CLEO\",\"dff\":true,\"rplce\":\"taxi.dff\"}"));
        // The starting size is read rather than assumed to be zero, so the test holds whatever the
        // list already contains.
        int before = FavoriteManager.getList().size();
        assertFalse(FavoriteManager.check(mod));

        FavoriteManager.add(mod);
        assertTrue(FavoriteManager.check(mod));
        // Index before is the old size, so add must append the new entry at the end.
        assertEquals("taxi.dff", FavoriteManager.getList().get(before).getReplacebleDff());

        FavoriteManager.remove(mod);
        assertFalse(FavoriteManager.check(mod));
        assertEquals(before, FavoriteManager.getList().size());
    }
}
