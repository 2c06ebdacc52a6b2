package cn.talmevo.third.xlog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.storage.MmkvHelper;

@RunWith(RobolectricTestRunner.class)
public class xLogTest {

    @Test
    public void linesStandInTheLogFolderUntilClosed() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MmkvHelper.init(context, false);
        xLog.initXlog(context, false);
        xLog.i("Test", "first line");
        xLog.e("Test", "second line");

        File dir = new File(LogPathUtils.getLogDir(context) + "xlog");
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("[Test] first line"));
        assertTrue(text.contains("[Test] second line"));

        xLog.appencClose();
        xLog.i("Test", "after close");
        text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        assertFalse(text.contains("after close"));
    }

    @Test
    public void logDirIsEmptyWithoutContext() {
        assertEquals("", LogPathUtils.getLogDir(null));
    }
}
