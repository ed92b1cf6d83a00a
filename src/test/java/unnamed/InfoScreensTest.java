/*
 * Each test starts from the main menu and checks where one item leads: About (index 7) to screen
 * 20, Disclaimer (index 6) to screen 19 with its text, and Exit (index 8) to the end of the
 * MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** In name order, so that exit comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class InfoScreensTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void aboutShowsAndTheRightSoftKeyGoesHome() throws Exception {
        Phone.home();
        Phone.pick(7);
        assertEquals(20, Phone.main.currentScreen);
        Phone.press(-7);
        Phone.waitForScreen(1);
    }

    @Test
    public void disclaimerShowsItsTextAndGoesHome() throws Exception {
        Phone.home();
        Phone.pick(6);
        assertEquals(19, Phone.main.currentScreen);
        DisclaimerView disclaimer = CricketCanvas.getDisclaimerPanel(Phone.canvas);
        assertTrue(((String) Phone.field(disclaimer, "text")).contains("for entertainment and general information"));
        // The starting scrollY is kept so the check after the two DOWN presses compares against
        // this value, not a fixed number.
        int top = (Integer) Phone.field(disclaimer, "scrollY");
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        // The 200 ms sleep gives the render loop time to act on both presses before scrollY is
        // read again.
        Thread.sleep(200);
        assertEquals("the text fits the screen, so it stays at the top", top, Phone.field(disclaimer, "scrollY"));
        Phone.press(-7);
        Phone.waitForScreen(1);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        Phone.home();
        Phone.pick(8);
        // This waits up to the default 15 seconds for MIDletBridge to report a current MIDlet
        // other than Phone.main.
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Phone.main);
        assertNotSame(Phone.main, MIDletBridge.getCurrentMIDlet());
    }
}
