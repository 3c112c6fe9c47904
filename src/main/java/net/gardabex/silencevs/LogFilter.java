/*
 * Drops log events whose formatted message contains a match for any regular expression listed in a
 * text file under config, creating that file with default patterns when it is absent. reload
 * builds a fresh list and then swaps it into the volatile field in one assignment, so a concurrent
 * filter call scans either the old list or the new one, not a half-built one. installOrGet
 * attaches one shared instance to the root logger.
 */
package net.gardabex.silencevs;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.filter.AbstractFilter;

public class LogFilter extends AbstractFilter {
    private static final String FILTER_PATH = "config/silencevs/logs-filter.txt";
    private static final List<String> DEFAULT_PATTERNS = List.of(
        "Collision box is too big!"
    );

    /**
     * Volatile so that a list set by reload on one thread is seen by logging threads; while it is
     * empty, every event passes as NEUTRAL.
     */
    private volatile List<Pattern> patterns = new ArrayList<>();

    public LogFilter() {
        try {
            reload();
        } catch (PatternSyntaxException e) {
            // Keeps the empty list until a reload.
        }
    }

    public void reload() {
        List<Pattern> loaded = new ArrayList<>();
        try {
            Path path = Paths.get(FILTER_PATH);
            // On first run the defaults are written; CREATE_NEW throws IOException if the file
            // appears meanwhile, which leads to the defaults below.
            if (!Files.exists(path)) {
                Files.createDirectories(path.getParent());
                Files.write(path, DEFAULT_PATTERNS, StandardCharsets.UTF_8, StandardOpenOption.CREATE_NEW);
            }
            List<String> lines = Files.readAllLines(path, StandardCharsets.UTF_8);
            for (String line : lines) {
                String trimmed = line.trim();
                // After trimming, blank lines and lines beginning with # are skipped, so "  #
                // note" is ignored.
                if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                    continue;
                }
                // An invalid expression throws PatternSyntaxException out of reload, so patterns
                // keeps its previous list.
                loaded.add(Pattern.compile(trimmed));
            }
        } catch (IOException e) {
            // Any read or write failure drops patterns loaded so far and uses the defaults alone.
            loaded = new ArrayList<>();
            for (String def : DEFAULT_PATTERNS) {
                loaded.add(Pattern.compile(def));
            }
        }
        this.patterns = loaded;
    }

    @Override
    public Filter.Result filter(LogEvent event) {
        String msg = event.getMessage().getFormattedMessage();
        for (Pattern p : patterns) {
            // find searches anywhere in the message, so the default hides any line containing that
            // text; DENY drops the event, while NEUTRAL leaves the decision to other filters.
            if (p.matcher(msg).find()) {
                return Filter.Result.DENY;
            }
        }
        return Filter.Result.NEUTRAL;
    }

    private static LogFilter installed;

    public static LogFilter installOrGet() {
        // Created once; later calls return the same instance without adding a second filter to the
        // root logger.
        if (installed == null) {
            Logger root = (Logger) LogManager.getRootLogger();
            installed = new LogFilter();
            root.addFilter(installed);
        }
        return installed;
    }
}
