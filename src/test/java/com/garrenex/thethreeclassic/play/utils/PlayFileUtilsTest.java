/*
 * Runs PlayFileUtils.writeStreamToFile on a stream over a newly created empty file in the
 * Robolectric app's files directory, and requires that it return within five seconds and leave a
 * zero-length file at the destination.
 */
package com.garrenex.thethreeclassic.play.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class PlayFileUtilsTest {

    @Test
    public void copiesAnEmptySourceAndReturns() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File empty = new File(dir, "empty.lrc");
        assertTrue(empty.createNewFile());
        File copy = new File(dir, "copy.lrc");
        FileInputStream in = new FileInputStream(empty);
        // On a thread of its own, so a copy that never ends fails the test instead of hanging it.
        Thread copying = new Thread(() -> PlayFileUtils.writeStreamToFile(copy.getPath(), in));
        // A daemon thread, so a copy that is still stuck after the assertion fails does not keep
        // the test JVM from exiting.
        copying.setDaemon(true);
        copying.start();
        copying.join(5000);
        assertFalse(copying.isAlive());
        assertEquals(0, copy.length());
    }
}
