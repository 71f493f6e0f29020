/*
 * Writes a small lyric file and checks which lines parseLrc keeps, how it rounds their times, and
 * the start and stop times parseLrcGetStopTime pairs up.
 */
package com.garrenex.thethreeclassic.play.bean;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LrcEntryTest {

    @Test
    public void parsesTextLinesOnATenMsGridAndPairsStartsWithStops() throws Exception {
        File f = File.createTempFile("lyric", ".lrc");
        Files.write(f.toPath(), "[ti:人之初]\n[00:01.004]人之初 性本善\n[00:03.50]性相近 习相远\n[00:06.25]\n".getBytes(StandardCharsets.UTF_8));

        List<LrcEntry> lines = LrcEntry.parseLrc(f);
        // The [ti:] tag line and the final line with no text give no entries.
        assertEquals(2, lines.size());
        // 00:01.004 comes out as 1000 ms, not 1004.
        assertEquals(1000, lines.get(0).getTime());
        assertEquals("性相近 习相远", lines.get(1).getText());

        List<Long> stamps = new ArrayList<>();
        for (LrcEntry e : LrcEntry.parseLrcGetStopTime(f)) stamps.add(e.getTime());
        // Each text line yields its start and then the next time stamp as its stop: 1000 and 3500,
        // then 3500 and 6250.
        assertEquals(List.of(1000L, 3500L, 3500L, 6250L), stamps);
    }
}
