package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ei.crazycricket.Main;

import java.util.Vector;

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
                "08 Feb: New Zealand v Australia"}, ((Vector) Phone.field(CricketCanvas.getGameOverPanel(Phone.canvas), "wrappedLines")).toArray());

        Phone.press(-7);
        Phone.waitForScreen(17);
        Phone.home();
        Phone.pick(5);
        Phone.waitForScreen(17);
        assertSame("the schedule is loaded once", tournaments, Main.tournaments);
        Phone.pick(2);
        Phone.waitForScreen(18);
        assertEquals("06 Mar: Pakistan v New Zealand", ((Vector) Phone.field(CricketCanvas.getGameOverPanel(Phone.canvas), "wrappedLines")).lastElement());
        Phone.press(-6);
        Phone.waitForScreen(1);
    }
}
