/*
 * Drives the game screen through the shared Phone helper: each test goes back to the main menu,
 * opens the game, then steers sprites by writing their fields directly and waits for the render
 * loop to react. One test uses up all three lives and checks the result overlay and both soft
 * keys. The other moves a run item into the ball's next position and checks that the score rises
 * by the item's frame. Both tests end with the right soft key, which returns to screen 1.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    /**
     * Picks the fifth menu item (four DOWN presses, then FIRE) and asserts straight away, with no
     * waitForScreen, that screen 16 is current, the game is ready and a round is under way.
     */
    private static GameScreen startGame() throws Exception {
        Phone.home();
        Phone.pick(4);
        assertEquals(16, Phone.main.currentScreen);
        GameScreen game = CricketCanvas.getGameScreen(Phone.canvas);
        assertTrue(game.ready && game.roundActive);
        return game;
    }

    @Test
    public void aRoundEndsWhenTheLivesAreGoneAndTheLeftSoftKeyStartsAnother() throws Exception {
        GameScreen game = startGame();
        assertEquals(3, Phone.field(game, "lives"));
        AnimatedSprite ball = (AnimatedSprite) Phone.field(game, "paddle");
        // The ball is sent past the bat once for each life: first straight down along the left
        // wall (a ball that the bat hits straight up there turns down when it hits an item), then
        // down the middle.
        for (int lives = 3; lives > 0; lives--) {
            // The ball moves straight down four pixels per step. It starts at x 0 for the first
            // life and at x 120 for the next two, at y 316, near the bottom of the 320-high
            // screen.
            ball.dx = 0;
            ball.dy = 4;
            ball.xLimit = lives == 3 ? 0 : 120;
            ball.yLimit = 316;
            // The count is copied into an effectively final local so the lambda can read it; on
            // the first pass, with 3 lives, the wait is for 2.
            int left = lives - 1;
            Phone.waitFor("a life to be lost", () -> (Integer) Phone.field(game, "lives") == left);
        }
        Phone.waitFor("the round to end", () -> !game.roundActive);
        ResultOverlay result = (ResultOverlay) Phone.field(game, "statusPanel");
        assertTrue(result.isVisible());
        assertEquals(0, Phone.field(game, "lives"));
        // The overlay's best run must equal the score of the round that just ended.
        assertEquals(Phone.field(game, "score"), result.bestRun);
        // The wait is for frameCounter to pass its value at the end of the round, so at least one
        // frame with the overlay runs before any key is pressed.
        int frames = (Integer) Phone.field(game, "frameCounter");
        Phone.waitFor("the result to be painted", () -> (Integer) Phone.field(game, "frameCounter") > frames);

        // The left soft key, -6, restarts at once: the round is active, lives are back to 3 and
        // the overlay is hidden. The right soft key, -7, then goes home.
        Phone.press(-6);
        assertTrue(game.roundActive);
        assertEquals(3, Phone.field(game, "lives"));
        assertFalse(result.isVisible());
        Phone.press(-7);
        Phone.waitForScreen(1);
    }

    @Test
    public void theBallHittingARunItemScoresItsRuns() throws Exception {
        GameScreen game = startGame();
        Vector items = (Vector) Phone.field(game, "items");
        AnimatedSprite ball = (AnimatedSprite) Phone.field(game, "paddle");
        // Items come and go, so this waits up to 20 seconds for one that is neither reversed nor
        // looping and whose sprite lies to the right of x 100.
        Phone.waitFor("a run item", () -> runItem(items) != null, 20000);
        SpriteHolder item = runItem(items);
        int before = (Integer) Phone.field(game, "score");
        // Put the item where the ball moves next.
        Phone.waitFor("the hit", () -> {
            // The item is moved again on every 20 ms poll, for up to 5 seconds, so it stays at the
            // ball's next step: one pixel past its next x and at its next y. The hit removes the
            // item from items, which ends the wait.
            item.posX = ball.xLimit + ball.dx + 1;
            item.posY = ball.yLimit + ball.dy;
            return !items.contains(item);
        }, 5000);
        // The score goes up by the item's frame: for example, a score of 10 and a frame of 4 give
        // 14.
        assertEquals(before + item.frame, Phone.field(game, "score"));
        Phone.press(-7);
        Phone.waitForScreen(1);
    }

    /**
     * Returns the first match in Vector order, or null if there is none. The x > 100 test reads
     * the sprite's position, not posX.
     */
    private static SpriteHolder runItem(Vector items) {
        for (int i = 0; i < items.size(); i++) {
            SpriteHolder item = (SpriteHolder) items.elementAt(i);
            if (!item.reversed && !item.looping && item.sprite.getX() > 100) {
                return item;
            }
        }
        return null;
    }
}
