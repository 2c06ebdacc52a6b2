package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.TestState;

@RunWith(RobolectricTestRunner.class)
public class MmkvHelperTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestState.forgetOpenStores();
        MmkvHelper.init(context, false);
    }

    @Test
    public void eachValueTypeReadsBackFromDefaultAndNamedStores() {
        assertTrue(MmkvHelper.encodeValue("s", "text"));
        assertTrue(MmkvHelper.encodeValue("i", 7));
        assertTrue(MmkvHelper.encodeValue("l", 1L << 40));
        assertTrue(MmkvHelper.encodeValue("b", true));
        assertTrue(MmkvHelper.encodeValue("f", 1.5f));
        assertTrue(MmkvHelper.encodeValue("d", 2.5d));
        assertTrue(MmkvHelper.encodeValue("bytes", new byte[]{1, 2}));
        assertEquals("text", MmkvHelper.getString("s"));
        assertEquals(7, MmkvHelper.getInt("i"));
        assertEquals(1L << 40, MmkvHelper.getLong("l"));
        assertTrue(MmkvHelper.getBool("b"));

        assertTrue(MmkvHelper.encodeValue("named", "i", 3));
        assertEquals(3, MmkvHelper.getInt("named", "i"));
        assertEquals(7, MmkvHelper.getInt("i"));
        assertEquals(0, MmkvHelper.getInt("named", "missing"));
        assertEquals("", MmkvHelper.getString("named", "missing"));

        Bundle bundle = new Bundle();
        bundle.putString("k", "v");
        assertTrue(MmkvHelper.encodeParcelable("named", "p", bundle));
        assertEquals("v", MmkvHelper.getParcelable("named", "p", Bundle.class).getString("k"));
    }

    @Test
    public void rejectsEmptyKeyNullValueAndUnsupportedType() {
        assertFalse(MmkvHelper.encodeValue("", "x"));
        assertFalse(MmkvHelper.encodeValue("k", null));
        assertFalse(MmkvHelper.encodeValue("k", (short) 1));
        assertFalse(MmkvHelper.encodeParcelable("named", "", new Bundle()));
    }

    @Test
    public void valueSurvivesAFreshInit() throws Exception {
        MmkvHelper.encodeValue("kept", "yes");
        MmkvHelper.encodeValue("store2", "n", 42L);
        TestState.forgetOpenStores();
        MmkvHelper.init(context, true);
        assertEquals("yes", MmkvHelper.getString("kept"));
        assertEquals(42L, MmkvHelper.getLong("store2", "n"));
    }
}
