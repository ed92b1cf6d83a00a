/*
 * Checks that the app opens on the main menu (screen 1) with nine items, and that DOWN and UP move
 * the selection, wrapping from the first item to the last.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void startsOnTheMenuAndTheKeysMoveItsSelection() throws Exception {
        MainMenu menu = CricketCanvas.getMenuPanel(Phone.canvas);
        assertEquals(1, Phone.main.currentScreen);
        assertEquals(9, menu.getItemCount());
        // Starts from a known selection so the counts hold: 0, then 2, then 1, then 0, then 8
        // after the wrap.
        menu.setSelected(0);
        Phone.press(Canvas.DOWN);
        Phone.press(Canvas.DOWN);
        assertEquals(2, menu.getSelected());
        Phone.press(Canvas.UP);
        assertEquals(1, menu.getSelected());
        Phone.press(Canvas.UP);
        Phone.press(Canvas.UP);
        assertEquals("the menu wraps", 8, menu.getSelected());
    }
}
