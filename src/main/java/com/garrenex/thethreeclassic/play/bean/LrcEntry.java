package com.garrenex.thethreeclassic.play.bean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One timed lyric line of an .lrc file ("[mm:ss.xx]text"; a line may carry several stamps). Times are
 * milliseconds rounded to a 10 ms grid, since the screens compare their 10 ms clocks with ==.
 */
public class LrcEntry {
    private static final Pattern STAMP = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)]");
    private long time;
    private final String text;

    public LrcEntry(long time, String text) {
        this.time = time;
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getText() {
        return text;
    }

    /**
     * The lines with text, by time.
     */
    public static List<LrcEntry> parseLrc(File file) {
        List<LrcEntry> list = new ArrayList<>();
        for (LrcEntry e : parseAll(file)) {
            if (!e.text.isEmpty()) list.add(e);
        }
        return list;
    }

    /**
     * Alternating start and stop stamps: each line with text starts at its stamp and stops at the next
     * stamp of the file (a line with text or an empty one); a last line with no later stamp stops at its start.
     */
    public static List<LrcEntry> parseLrcGetStopTime(File file) {
        List<LrcEntry> all = parseAll(file);
        List<LrcEntry> list = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            LrcEntry e = all.get(i);
            if (e.text.isEmpty()) continue;
            list.add(e);
            list.add(new LrcEntry(i + 1 < all.size() ? all.get(i + 1).time : e.time, ""));
        }
        return list;
    }

    private static List<LrcEntry> parseAll(File file) {
        List<LrcEntry> list = new ArrayList<>();
        if (file == null || !file.isFile()) return list;
        try {
            for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                Matcher m = STAMP.matcher(line);
                List<Long> times = new ArrayList<>();
                int end = 0;
                while (m.find() && m.start() == end) {
                    double ms = Long.parseLong(m.group(1)) * 60000 + Double.parseDouble(m.group(2)) * 1000;
                    times.add(Math.round(ms / 10) * 10);
                    end = m.end();
                }
                String text = line.substring(end).trim();
                for (Long t : times) list.add(new LrcEntry(t, text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Collections.sort(list, (a, b) -> Long.compare(a.time, b.time));
        return list;
    }
}
