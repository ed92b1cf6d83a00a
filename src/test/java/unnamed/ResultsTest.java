/*
 * Walks the results screens: menu item 1 opens the results list (screen 6), a match opens its tabs
 * (7), FIRE on the first tab shows the brief (8) and tab 2 shows a bowling table (9). The test
 * then goes back to the list and reopens a match to check that the result text already loaded is
 * reused rather than fetched again. Finally the left soft key goes to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ei.crazycricket.Main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class ResultsTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void showsTheResultsAResultsBriefAndATableAndKeepsTheLoadedResult() throws Exception {
        Phone.home();
        Phone.pick(1);
        Phone.waitForScreen(6);
        assertArrayEquals(new String[] {"India v Sri Lanka", "Australia v England", "Pakistan v Bangladesh"}, Main.resultMatches);

        Phone.pick(0);
        Phone.waitForScreen(7);
        assertArrayEquals(new String[] {"Brief", "India Batting", "Sri Lanka Bowling"}, Main.resultTabs);
        Phone.press(Canvas.FIRE);
        Phone.waitForScreen(8);
        Vector brief = (Vector) Phone.field(CricketCanvas.getPopupG(Phone.canvas), "lines");
        assertTrue(((String) brief.elementAt(0)).startsWith("India won by 7 wickets"));

        Phone.press(-7);
        Phone.waitForScreen(7);
        Phone.pick(2);
        Phone.waitForScreen(9);
        ScoreTableView table = CricketCanvas.getResultBox(Phone.canvas);
        assertEquals("Sri Lanka Bowling", Phone.field(table, "title"));
        // The bowling table's rowLabels, one per row, must number three.
        assertEquals(3, ((Vector) Phone.field(table, "rowLabels")).size());

        Phone.press(-7);
        Phone.waitForScreen(7);
        Phone.press(-7);
        Phone.waitForScreen(6);
        String loaded = Phone.main.resultText;
        // FIRE opens the list's selected entry again. assertSame compares identity, so a reload
        // would fail the check even with equal text.
        Phone.press(Canvas.FIRE);
        Phone.waitForScreen(7);
        assertSame("the result already loaded is not loaded again", loaded, Phone.main.resultText);

        // On the tabs screen, the left soft key goes straight to the main menu.
        Phone.press(-6);
        Phone.waitForScreen(1);
    }
}
