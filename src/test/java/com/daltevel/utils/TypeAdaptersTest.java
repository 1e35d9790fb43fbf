/*
 * Checks the boolean, double and long adapters on single JSON values through Gson's TypeAdapter
 * string methods. JSON null gives a null object, and quoted numbers and booleans are parsed from
 * their text. Unparseable text gives false or zero instead of an error.
 */
package com.daltevel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.daltevel.utils.adapters.BooleanTypeAdapter;
import com.daltevel.utils.adapters.DoubleTypeAdapter;
import com.daltevel.utils.adapters.LongTypeAdapter;
import com.google.gson.JsonSyntaxException;

import org.junit.Test;

/** The tolerant JSON rules of the number and boolean adapters that the server's data goes through. */
public class TypeAdaptersTest {

    @Test
    public void nullStaysNull() throws Exception {
        assertNull(new BooleanTypeAdapter().fromJson("null"));
        assertNull(new DoubleTypeAdapter().fromJson("null"));
        assertNull(new LongTypeAdapter().fromJson("null"));
    }

    @Test
    public void booleanReadsStringsAndLiterals() throws Exception {
        BooleanTypeAdapter adapter = new BooleanTypeAdapter();
        assertTrue(adapter.fromJson("\"TRUE\""));
        assertTrue(adapter.fromJson("\"1\""));
        // Text the adapter does not accept as true is read as false, not rejected.
        assertFalse(adapter.fromJson("\"yes\""));
        assertTrue(adapter.fromJson("true"));
        assertEquals("false", adapter.toJson(false));
    }

    @Test
    public void numericStringsAreParsedAndBadOnesBecomeZero() throws Exception {
        assertEquals(12.5, new DoubleTypeAdapter().fromJson("\"12.5\""), 0);
        assertEquals(0.0, new DoubleTypeAdapter().fromJson("\"abc\""), 0);
        assertEquals(42L, (long) new LongTypeAdapter().fromJson("\"42\""));
        // A quoted fraction gives 0 from the long adapter rather than a truncated 12.
        assertEquals(0L, (long) new LongTypeAdapter().fromJson("\"12.5\""));
        assertEquals(7L, (long) new LongTypeAdapter().fromJson("7"));
    }

    @Test
    public void longRejectsAFractionalNumber() {
        // An unquoted 12.5 is read as a JSON number and throws, unlike the quoted form, which
        // gives 0.
        assertThrows(JsonSyntaxException.class, () -> new LongTypeAdapter().fromJson("12.5"));
    }
}
