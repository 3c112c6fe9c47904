/*
 * Runs the mod inside StandInServer and checks what the root logger prints. Each run writes the
 * pattern file, feeds a reload command and console lines through standard input, and returns the
 * captured text, so a line the filter drops is simply missing. The pattern file persists between
 * tests, and a run given null patterns keeps whatever file is already there.
 */
package net.gardabex.silencevs;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.server.StandInServer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.junit.Test;

public class SilencevsTest {
    private static final Path FILE = Path.of("config/silencevs/logs-filter.txt");
    /**
     * Every dedicated server run starts with the starting greeting and then the reload
     * confirmation, because the reload command is always the first input line.
     */
    private static final String RELOADED = "HELLO from server starting\nSilencevs log filter reloaded.\n";
    private static final StringWriter OUT = new StringWriter();

    static {
        // With no layout given, Log4j writes each event as its message followed by a newline,
        // which is the form the expected strings use.
        var appender = WriterAppender.createAppender(null, null, OUT, "test", false, true);
        appender.start();
        ((Logger) LogManager.getRootLogger()).addAppender(appender);
    }

    private static String run(String patternsOrNull, String lines, String... args) throws Exception {
        Files.createDirectories(FILE.getParent());
        if (patternsOrNull != null) {
            Files.writeString(FILE, patternsOrNull);
        }
        // The reload goes first so that the patterns just written take effect before any other
        // line is logged.
        System.setIn(new ByteArrayInputStream(("/silencevs reload\n" + lines).getBytes()));
        // The static writer keeps output from earlier runs, so it is cleared here.
        OUT.getBuffer().setLength(0);
        StandInServer.main(args);
        return OUT.toString();
    }

    @Test
    public void startInstallsOneFilterForMatches() throws Exception {
        run("qux", "");
        assertTrue(ModLoadingContext.CONFIGS.containsValue(Config.SPEC));
        assertSame(LogFilter.installOrGet(), LogFilter.installOrGet());
        // The comment line and the blank line add no pattern, so "# c" is still printed, while "a
        // foo1" is dropped because foo\d matches inside it. "qux" survives, so a reload replaces
        // the earlier patterns.
        assertEquals(RELOADED + "qux\na foo\n# c\n", run("# c\n\nfoo\\d", "qux\na foo1\na foo\n# c"));
    }

    @Test
    public void badPatternFileGivesTheDefault() throws Exception {
        run("bar", "");
        Files.delete(FILE);
        // A directory at the file's path makes reading fail, and the default pattern then drops
        // the collision line but keeps "bar".
        Files.createDirectory(FILE);
        String out = run(null, "Collision box is too big!\nbar");
        Files.delete(FILE);
        assertEquals(RELOADED + "bar\n", out);
        // Once the path is gone, the run recreates the file holding that default pattern.
        run(null, "");
        assertEquals("Collision box is too big!\n", Files.readString(FILE));
    }

    @Test
    public void reloadNeedsLevelThreeAndValidRegex() throws Exception {
        run("baz", "");
        assertThrows(IllegalArgumentException.class, () -> StandInServer.dispatcher.execute("silencevs reload", new CommandSourceStack(2, null)));
        // After a failed reload on the unparsable pattern "(", the line "baz" must still be
        // filtered out.
        assertFalse(run("(", "baz").contains("baz"));
        new LogFilter();
    }

    @Test
    public void clientSetsUpWithoutAFilter() throws Exception {
        // Any argument makes this a client run, which logs the client setup greeting and reports
        // that no filter exists.
        assertEquals("HELLO FROM CLIENT SETUP\nHELLO from server starting\nLog filter not initialized (server only).\n", run(null, "", "client"));
    }
}
