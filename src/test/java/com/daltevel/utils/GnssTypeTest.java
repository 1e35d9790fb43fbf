/*
 * Checks GnssType's lookups: fromString matches exact constant names and gives null for any other
 * name. getSbasType maps SBAS satellite ids to the name of their augmentation system and gives
 * "UNKNOWN" for ids it does not map, such as 121 and 0.
 */
package com.daltevel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The satellite-system naming rules the radar screens use. */
public class GnssTypeTest {

    @Test
    public void namesMapToTheirSystemAndOthersToNull() {
        assertEquals(GnssType.BEIDOU, GnssType.fromString("BEIDOU"));
        assertEquals(GnssType.UNKNOWN, GnssType.fromString("UNKNOWN"));
        assertNull(GnssType.fromString("COMPASS"));
    }

    @Test
    public void sbasIdsMapToTheirAugmentationSystem() {
        assertEquals("EGNOS", GnssType.getSbasType(120));
        assertEquals("BDSBAS", GnssType.getSbasType(144));
        assertEquals("WAAS", GnssType.getSbasType(138));
        assertEquals("UNKNOWN", GnssType.getSbasType(121));
        assertEquals("UNKNOWN", GnssType.getSbasType(0));
    }
}
