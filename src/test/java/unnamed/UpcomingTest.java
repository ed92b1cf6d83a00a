/*
 * Opens the upcoming schedule (menu item 5): screen 17 lists the tournaments, and picking one
 * shows its matches as wrapped lines on screen 18. It checks that the tournament array is reused
 * when the item is opened again. It also checks that the match screen draws its up and down arrows
 * to match how far it has scrolled, by comparing painted pixels with the screen's own arrow
 * images.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ei.crazycricket.Main;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class UpcomingTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void showsTheTournamentsAndTheMatchesOfTheOnePicked() throws Exception {
        Phone.home();
        Phone.pick(5);
        Phone.waitForScreen(17);
        String[] tournaments = Main.tournaments;
        assertArrayEquals(new String[] {"Asia Cup", "Tri Series", "World Cup"}, tournaments);

        Phone.pick(1);
        Phone.waitForScreen(18);
        assertArrayEquals(new Object[] {"02 Feb: Australia v England", "05 Feb: England v New Zealand",
                "08 Feb: New Zealand v Australia"}, ((Vector) Phone.field(CricketCanvas.getTournamentMatchesPanel(Phone.canvas), "wrappedLines")).toArray());

        Phone.press(-7);
        Phone.waitForScreen(17);
        Phone.home();
        Phone.pick(5);
        Phone.waitForScreen(17);
        // The same array object means the schedule was not loaded again.
        assertSame("the schedule is loaded once", tournaments, Main.tournaments);
        Phone.pick(2);
        Phone.waitForScreen(18);
        ScrollableTextScreen2 matches = CricketCanvas.getTournamentMatchesPanel(Phone.canvas);
        assertEquals("06 Mar: Pakistan v New Zealand", ((Vector) Phone.field(matches, "wrappedLines")).lastElement());
        // The list is longer than the screen: at its top it can scroll down, not up.
        assertArrows(matches, "arrowUpDisabled", "arrowDownEnabled");
        // DOWN is pressed again on every poll, so the number of presses is not fixed; the wait
        // ends once scrollY falls below 40.
        Phone.waitFor("the list to scroll", () -> {
            Phone.press(Canvas.DOWN);
            return (Integer) Phone.field(matches, "scrollY") < 40;
        });
        assertArrows(matches, "arrowUpEnabled", "arrowDownEnabled");
        Phone.press(-6);
        Phone.waitForScreen(1);
    }

    /** Paints the screen and compares its up and down arrows with the screen's own arrow images. */
    private static void assertArrows(ScrollableTextScreen2 screen, String up, String down) throws Exception {
        // The screen is painted onto a 240x320 image and one pixel is compared per arrow: (8, 8)
        // of the arrow image against (120, 296) for up and (120, 312) for down. The check passes
        // only if the arrows are drawn so that those pixels line up.
        Image shot = Image.createImage(240, 320);
        screen.paint(shot.getGraphics());
        assertEquals(up, pixel((Image) Phone.field(screen, up), 8, 8), pixel(shot, 120, 296));
        assertEquals(down, pixel((Image) Phone.field(screen, down), 8, 8), pixel(shot, 120, 312));
    }

    /**
     * getRGB copies the single pixel at (x, y) into the one-element array as an ARGB int.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0];
    }
}
