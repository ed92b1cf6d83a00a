/*
 * Walks the live scores screens against the sample feed and against replies written for one test.
 * From the menu, item 0 and then item 4 lead to the match list (screen 2); from there come a
 * match's tabs (3), the brief (4) and a score table (5), each checked against the parsed feed.
 * Other tests cover the left soft key refresh and its busy guard, the auto-refresh timer, tables
 * with empty cells or no rows, and the Network Error alert when the feed process is stopped. Tests
 * that change the feed serve the sample feed again before they end.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ei.crazycricket.Main;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class LiveScoresTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void showsTheMatchListAMatchsTabsItsBriefAndATable() throws Exception {
        Phone.home();
        Phone.pick(0);
        Phone.waitForScreen(23);
        Phone.pick(4);
        Phone.waitForScreen(2);
        // scoreMatches and matchTabs are static on Main. liveMatchId "1001" comes from picking the
        // first match.
        assertArrayEquals(new String[] {"India v Australia", "England v Pakistan", "South Africa v New Zealand"}, Main.scoreMatches);

        Phone.pick(0);
        Phone.waitForScreen(3);
        assertEquals("1001", Phone.main.liveMatchId);
        assertArrayEquals(new String[] {"Brief", "India Batting", "Australia Bowling"}, Main.matchTabs);

        Phone.press(Canvas.FIRE);
        Phone.waitForScreen(4);
        // The brief panel keeps its text as a Vector of lines; only the first line is checked.
        Vector brief = (Vector) Phone.field(CricketCanvas.getPopupF(Phone.canvas), "lines");
        assertTrue(((String) brief.elementAt(0)).startsWith("India 212/4"));

        Phone.press(-7);
        Phone.waitForScreen(3);
        Phone.pick(1);
        Phone.waitForScreen(5);
        ScoreTableView table = CricketCanvas.getSummaryBox(Phone.canvas);
        assertEquals("India Batting", Phone.field(table, "title"));
        assertEquals(5, ((Vector) Phone.field(table, "rowLabels")).size());
        // RIGHT scrolls the table sideways, which shows as scrollX going below zero.
        Phone.press(Canvas.RIGHT);
        Phone.waitFor("the table to scroll", () -> ((Integer) Phone.field(table, "scrollX")) < 0);

        String before = Phone.main.matchText;
        // While Main.busy is set, the left soft key must not start a load. assertSame checks
        // identity, so any reload would fail it, even one with equal text.
        Main.busy = true;
        Phone.press(-6);
        assertSame("no refresh while a load reads", before, Phone.main.matchText);
        assertEquals(5, Phone.main.currentScreen);
        Main.busy = false;
        // Once busy is cleared, the same key loads again. A new String is read, so assertNotSame
        // holds even when the text is the same, and the table still has five rows.
        Phone.press(-6);
        Phone.waitForScreen(5);
        assertNotSame("the left soft key loads the match again", before, Phone.main.matchText);
        assertEquals(5, ((Vector) Phone.field(table, "rowLabels")).size());

        // Three right soft keys step back from the table to the tabs, to the match list, and then
        // to the scores menu (screen 23).
        Phone.press(-7);
        Phone.waitForScreen(3);
        Phone.press(-7);
        Phone.waitForScreen(2);
        Phone.press(-7);
        Phone.waitForScreen(23);
    }

    @Test
    public void autoRefreshReloadsTheListTheBriefAndTheTable() throws Exception {
        Phone.home();
        Phone.pick(0);
        // Item 3 of screen 23 is picked without waiting for that screen first. It leads to the
        // match list with timeoutMs set to 60000, while item 0 later leads there with 10000 and
        // autoRefresh on.
        Phone.pick(3);
        Phone.waitForScreen(2);
        assertEquals("one minute", 60000, Phone.main.timeoutMs);
        Phone.press(-7);
        Phone.waitForScreen(23);
        Phone.pick(0);
        Phone.waitForScreen(2);
        assertEquals(10000, Phone.main.timeoutMs);
        assertTrue(Main.autoRefresh);

        // Cutting the interval to 300 ms brings the reload inside the 15-second wait. The list
        // counts as reloaded when the array is a new object, the app is enabled again and the list
        // panel is visible.
        Phone.main.timeoutMs = 300;
        String[] list = Main.scoreMatches;
        Phone.waitFor("the list to reload", () -> Main.scoreMatches != list && Phone.main.enabled
                && CricketCanvas.getLiveScoresPanel(Phone.canvas) != null && CricketCanvas.getLiveScoresPanel(Phone.canvas).visible);

        // Item 1 is the second match, whose brief and first table in the sample feed begin with
        // Pakistan.
        Phone.pick(1);
        Phone.waitForScreen(3);
        Phone.press(Canvas.FIRE);
        Phone.waitForScreen(4);
        String brief = Phone.main.matchText;
        Phone.waitFor("the brief to reload", () -> Phone.main.matchText != brief && Phone.main.enabled);
        Phone.waitForScreen(4);
        assertTrue(((String) ((Vector) Phone.field(CricketCanvas.getPopupF(Phone.canvas), "lines")).elementAt(0)).startsWith("Pakistan"));

        Phone.press(-7);
        Phone.waitForScreen(3);
        // On the tabs screen, tab 0 is the brief and is opened with FIRE; picking tab 1 opens the
        // first table on screen 5.
        Phone.pick(1);
        Phone.waitForScreen(5);
        String table = Phone.main.matchText;
        Phone.waitFor("the table to reload", () -> Phone.main.matchText != table && Phone.main.enabled);
        Phone.waitForScreen(5);
        assertEquals("Pakistan Batting", Phone.field(CricketCanvas.getSummaryBox(Phone.canvas), "title"));
    }

    @Test
    public void tablesWithEmptyLastCellsOrNoRowsShow() throws Exception {
        Phone.home();
        // One match with id 1009. Its reply has a paragraph and then two tables split by <table>.
        // Each table is a title line, a tab-separated header line, then rows that begin with a
        // label followed by their cells.
        Phone.serveReplies("scores/ini", "<match>India v Australia<md>1009",
                "scores/match/1009", "<para>Rain.<table>Extras\nByes\tWides<table>India Batting\n"
                        + "Runs\tBalls\tNote\nR Sharma\t64\t71\tretired\nS Gill\t33\t40\t\nV Kohli\t0\t1\t");
        Phone.pick(0);
        Phone.pick(4);
        Phone.waitForScreen(2);
        Phone.pick(0);
        Phone.waitForScreen(3);
        Phone.pick(1);
        Phone.waitForScreen(5);
        ScoreTableView table = CricketCanvas.getSummaryBox(Phone.canvas);
        assertEquals(Arrays.asList("Byes", "Wides"), Phone.field(table, "headers"));
        // A table with headers but no rows still gets one row of empty cells, one per header, and
        // painting it at 240x320 must not throw.
        assertArrayEquals(new String[][] {{"", ""}}, (String[][]) Phone.field(table, "cells"));
        table.paint(Image.createImage(240, 320).getGraphics());

        Phone.press(-7);
        Phone.waitForScreen(3);
        // Tab 2 is the second table, because tab 0 holds the paragraph.
        Phone.pick(2);
        Phone.waitForScreen(5);
        // Row labels are not part of cells, and a trailing tab still yields an empty last cell, so
        // every row has as many cells as there are headers.
        assertArrayEquals(new String[][] {{"64", "71", "retired"}, {"33", "40", ""}, {"0", "1", ""}},
                (String[][]) Phone.field(table, "cells"));
        Phone.serveFeed(Phone.SAMPLE_FEED);
    }

    @Test
    public void aFeedThatIsDownShowsTheAlertAndReturnsToTheMenu() throws Exception {
        Phone.home();
        // Killing the feed process makes the next load fail.
        Phone.stopFeed();
        Phone.pick(0);
        // The alert hides the canvas, which stops its render loop; stopping it first keeps a tick
        // from handling the failed load before its stage is read.
        Phone.canvas.hideNotify();
        Phone.pick(4);
        assertEquals(100, Phone.main.stage);
        Alert alert = (Alert) Display.getDisplay(Phone.main).getCurrent();
        assertEquals("Network Error", alert.getTitle());
        // Dismisses the alert through the emulator's display access, as a key on the alert would,
        // after which the app returns to the main menu.
        MIDletBridge.getMIDletAccess(Phone.main).getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, alert);
        Phone.waitForScreen(1);
        Phone.serveFeed(Phone.SAMPLE_FEED);
    }
}
