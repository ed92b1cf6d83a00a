package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ei.crazycricket.Main;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** In name order, so that the test that ends the MIDlet comes last. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ProfilesTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    /** Menu item 2, the player, the entry, then its tab. */
    private static void openEntry(int player, int entry, int tab) throws Exception {
        Phone.home();
        Phone.pick(2);
        Phone.waitForScreen(10);
        Phone.pick(player);
        Phone.waitForScreen(11);
        Phone.pick(entry);
        Phone.waitForScreen(12);
        Phone.pick(tab);
    }

    @Test
    public void showsThePlayersAnEntrysTabsItsBriefAndATable() throws Exception {
        openEntry(2, 1, 0);
        Phone.waitForScreen(13);
        assertArrayEquals(new String[] {"Sachin Tendulkar", "Shane Warne", "Jacques Kallis"}, Main.labels);
        assertArrayEquals(new String[] {"Batting Career", "Bowling Career"}, Main.profileNames);
        assertArrayEquals(new String[] {"Brief", "Bowling"}, Main.profileTabs);
        ScrollableTextScreen brief = CricketCanvas.getPopupE(Phone.canvas);
        assertTrue(brief.showUmpire);
        assertTrue(((String) ((Vector) Phone.field(brief, "lines")).elementAt(0)).startsWith("A right-arm"));

        Phone.press(-7);
        Phone.waitForScreen(12);
        Phone.pick(1);
        Phone.waitForScreen(14);
        ScoreTableView table = CricketCanvas.getHintBox(Phone.canvas);
        assertEquals("Bowling", Phone.field(table, "title"));
        assertEquals(2, ((Vector) Phone.field(table, "rowLabels")).size());
        Phone.press(-7);
        Phone.waitForScreen(12);
        Phone.press(-7);
        Phone.waitForScreen(11);
        Phone.press(-7);
        Phone.waitForScreen(10);
        Phone.press(-7);
        Phone.waitForScreen(1);
    }

    @Test
    public void thePlayerAndEntryAlreadyLoadedAreNotLoadedAgain() throws Exception {
        openEntry(0, 0, 1);
        Phone.waitForScreen(14);
        String[] entries = Main.profileNames;
        String detail = Phone.main.profileText;
        assertEquals("Batting", Phone.field(CricketCanvas.getEntryTabsPanel(Phone.canvas).getItem(1), "text"));

        openEntry(0, 0, 1);
        Phone.waitForScreen(14);
        assertSame(entries, Main.profileNames);
        assertSame(detail, Phone.main.profileText);

        openEntry(0, 1, 1);
        Phone.waitForScreen(14);
        assertNotSame(detail, Phone.main.profileText);
        assertEquals("Bowling", Phone.field(CricketCanvas.getHintBox(Phone.canvas), "title"));
        assertEquals("a new entry shows its own tabs", "Bowling", Phone.field(CricketCanvas.getEntryTabsPanel(Phone.canvas).getItem(1), "text"));
        Phone.press(-6);
        Phone.waitForScreen(1);
    }

    @Test
    public void unreadablePlayerListEndsTheMidlet() throws Exception {
        Phone.home();
        Phone.stopFeed();
        Phone.pick(2);
        Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Phone.main);
    }
}
