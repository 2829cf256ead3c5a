/*
 * Drives the plug-in end to end through the stub server: typed lines go in on standard input, the
 * player's permissions go in as the server's arguments, and the test checks what gets printed or
 * logged.
 */
package com.welriro.minecraft.rainbowtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Test;

public class RainbowTextTest
{
    /**
     * Replaces System.in and System.out for the whole JVM and never restores them, so each call
     * reads only its own lines and returns only its own output.
     */
    String run(String lines, String... permissions) throws Exception
    {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(printed));
        stubs.Server.main(permissions);
        return printed.toString();
    }

    @Test
    public void logsGreetingAndFarewell() throws Exception
    {
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(logged, new SimpleFormatter());
        // Attached to the root logger so that records from the plug-in's logger reach it through
        // parent handlers; StreamHandler buffers, hence the flush before reading.
        Logger.getLogger("").addHandler(handler);
        run("");
        handler.flush();
        assertTrue(logged.toString().contains("[RainbowText] hello my name is rainbowtext."));
        assertTrue(logged.toString().contains("[RainbowText] rainbow hater! ):"));
    }

    @Test
    public void chatsRainbow() throws Exception
    {
        // Colour codes run 1 to 9 and then a to f, and wrap back to 1: a=1, b=2, c=3, then d=4
        // through o=f, p=1, q=2. The space takes no code and does not advance the cycle.
        assertEquals("<player> &1a&2b&3c &4d&5e&6f&7g&8h&9i&aj&bk&cl&dm&en&fo&1p&2q \n".replace('&', '\u00a7'),
                run("/rainbow abc defghijklmnopq\n", "rainbowtext.run"));
    }

    @Test
    public void refusesWithTheReason() throws Exception
    {
        // The line without a slash comes from the console, so the second error is the one for
        // non-players.
        assertEquals("\u00a7cWay to give an empty message, smarty. It's /rainbow [message].\n"
                + "\u00a7cYou must be a player to rainbow the world, mannnn.\n",
                run("/rainbow\nrainbow hi\n", "rainbowtext.run"));
        assertEquals("\u00a7cYou do not have permission to use RainbowText, mannnn!\n", run("/rainbow hi\n"));
    }
}
