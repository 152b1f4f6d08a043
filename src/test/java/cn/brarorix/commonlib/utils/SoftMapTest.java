/*
 * Checks that removing one of two keys from a SoftMap returns its value and leaves the other entry
 * as the only one counted and listed.
 */
package cn.brarorix.commonlib.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The map whose values are held softly. */
@RunWith(RobolectricTestRunner.class)
public class SoftMapTest {

    @Test
    public void aRemovedEntryIsGoneAndTheRestAreCountedAndListed() {
        SoftMap<String, String> map = new SoftMap<>();
        map.put("a", "1");
        map.put("b", "2");
        // Removing "a" gives back its value "1", so the size drops from 2 to 1.
        assertEquals("1", map.remove("a"));
        assertNull(map.get("a"));
        assertEquals(1, map.size());
        assertFalse(map.isEmpty());
        // values() is copied into a list so it can equal a one-item list holding "2".
        assertEquals(Collections.singletonList("2"), new ArrayList<>(map.values()));
    }
}
