/*
 * Drives menus and the game with pointer events instead of keys. A tap is a press and a release at
 * one point; the MenuItem form of tap aims at the centre of the item's sprite. The first test
 * serves fifteen results to check tapping, drag scrolling and the bottom right corner acting as
 * the right soft key. The second checks that a swipe moves the bat and that both bottom corners
 * act as soft keys in the game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class TouchTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    private static void tap(int x, int y) {
        Phone.canvas.pointerPressed(x, y);
        Phone.canvas.pointerReleased(x, y);
    }

    private static void tap(MenuItem item) {
        Sprite sprite = item.sprite;
        tap(sprite.getX() + sprite.getWidth() / 2, sprite.getY() + sprite.getHeight() / 2);
    }

    @Test
    public void menusTakeTapsLongListsScrollByDraggingAndTheCornersAreSoftKeys() throws Exception {
        StringBuilder results = new StringBuilder();
        // Builds fifteen <match>name<md>id entries with ids 1 to 15, so the list is longer than
        // the screen; only match 4 is given a reply.
        for (int i = 1; i <= 15; i++) {
            results.append("<match>Team ").append(i).append(" v Team ").append(i + 1).append("<md>").append(i);
        }
        Phone.serveReplies("result/ini", results.toString(), "result/match/4", "<para>Won.<table>Summary\nResult\nStatus\tWon\n");

        Phone.home();
        tap(CricketCanvas.getMenuPanel(Phone.canvas).getItem(1));
        Phone.waitForScreen(6);
        ProfileListMenu list = CricketCanvas.getResultsPanel(Phone.canvas);
        int top = list.getItem(0).getY();
        // A drag from y 200 to y 170 must move the items up by exactly the 30 pixels dragged.
        Phone.canvas.pointerPressed(120, 200);
        Phone.canvas.pointerDragged(120, 170);
        Phone.canvas.pointerReleased(120, 170);
        assertEquals("dragging up scrolls the list", top - 30, list.getItem(0).getY());

        // After the scroll, the tap lands 5 pixels below the top of item 3, and that item's id "4"
        // becomes Main.selected.
        tap(120, list.getItem(3).getY() + 5);
        Phone.waitForScreen(7);
        assertEquals("4", Main.selected);

        // The bottom right corner of the 240x320 screen acts as the right soft key, first from the
        // tabs back to the list, then to the menu.
        tap(235, 315);
        Phone.waitForScreen(6);
        tap(235, 315);
        Phone.waitForScreen(1);
        Phone.serveFeed(Phone.SAMPLE_FEED);
    }

    @Test
    public void swipesSteerTheBatAndTheCornersAreSoftKeysInTheGame() throws Exception {
        Phone.home();
        tap(CricketCanvas.getMenuPanel(Phone.canvas).getItem(4));
        assertEquals(16, Phone.main.currentScreen);
        GameScreen game = CricketCanvas.getGameScreen(Phone.canvas);
        int x = (Integer) Phone.field(game, "playerX");
        // A press at x 60 and a release at x 160 on the same row make a rightward swipe. playerX
        // must then grow by more than 20.
        Phone.canvas.pointerPressed(60, 150);
        Phone.canvas.pointerReleased(160, 150);
        Phone.waitFor("the bat to move right", () -> (Integer) Phone.field(game, "playerX") > x + 20);

        // The bottom left corner acts as the left soft key, which starts a new round with three
        // lives.
        tap(5, 315);
        assertTrue("the left corner starts a new round", game.roundActive);
        assertEquals(3, Phone.field(game, "lives"));
        tap(235, 315);
        Phone.waitForScreen(1);
    }
}
