package unnamed;

import com.ei.crazycricket.Main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.microemu.GameCanvasKeyAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet as its users do: the feed stand-in of stubs/ in its own process, and
 * MicroEmulator's headless host in this JVM, with the JVM's HTTP proxy pointed at the stand-in.
 * Each test class gets a JVM of its own (see the pom), so one MIDlet serves a class.
 */
final class Phone {
    static final String SAMPLE_FEED = "stubs/feed";

    static Main main;
    static CricketCanvas canvas;
    private static Process feed;

    /** Starts the stand-in on a free port over the folder, and points the HTTP proxy at it. */
    static void serveFeed(String folder) throws Exception {
        if (feed != null) {
            feed.destroy();
        } else {
            Runtime.getRuntime().addShutdownHook(new Thread(() -> feed.destroy()));
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        feed = new ProcessBuilder(java, "stubs/FeedServer.java", folder, "0").redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(feed.getInputStream())).readLine();
        String port = line.replaceAll("^Feed stand-in on port (\\d+),.*$", "$1");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    /** Starts the stand-in over a new feed folder of the given paths (under crazycrick/) and replies. */
    static void serveReplies(String... pathsAndReplies) throws Exception {
        Path folder = Files.createTempDirectory("feed");
        for (int i = 0; i < pathsAndReplies.length; i += 2) {
            Path file = folder.resolve("crazycrick/" + pathsAndReplies[i]);
            Files.createDirectories(file.getParent());
            Files.write(file, pathsAndReplies[i + 1].getBytes("US-ASCII"));
        }
        serveFeed(folder.toString());
    }

    /** Stops the stand-in: the feed is down. */
    static void stopFeed() throws Exception {
        feed.destroy();
        feed.waitFor();
    }

    /** Starts the stand-in over the sample feed, then the MIDlet, and waits for the main menu. */
    static void start() throws Exception {
        serveFeed(SAMPLE_FEED);
        new Thread(() -> Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320",
                "com.ei.crazycricket.Main"})).start();
        // The display is asked for only once startApp has made it: an earlier ask makes another one.
        waitFor("the MIDlet", () -> MIDletBridge.getCurrentMIDlet() instanceof Main
                && field(MIDletBridge.getCurrentMIDlet(), "display") != null, 30000);
        main = (Main) MIDletBridge.getCurrentMIDlet();
        waitFor("the canvas", () -> Display.getDisplay(main).getCurrent() instanceof CricketCanvas);
        canvas = (CricketCanvas) Display.getDisplay(main).getCurrent();
        waitFor("the main menu", () -> CricketCanvas.getMenuPanel(canvas) != null && CricketCanvas.getMenuPanel(canvas).visible);
    }

    /**
     * Presses and releases a key, as the host does but on this thread: a game action such as
     * Canvas.DOWN, or a soft key (-6 left, -7 right).
     */
    static void press(int key) {
        int code = key < 0 ? key : canvas.getKeyCode(key);
        int action = canvas.getGameAction(code);
        GameCanvasKeyAccess keys = MIDletBridge.getGameCanvasKeyAccess(canvas);
        if (action != 0) {
            keys.recordKeyPressed(canvas, action);
        }
        canvas.keyPressed(code);
        if (action != 0) {
            keys.recordKeyReleased(canvas, action);
        }
    }

    /** Moves a menu's selection down to the item and picks it. */
    static void pick(int index) {
        for (int i = 0; i < index; i++) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }

    /** Waits for the render loop to show the screen. */
    static void waitForScreen(int screen) throws Exception {
        waitFor("screen " + screen + " (now " + main.currentScreen + ")", () -> main.currentScreen == screen && main.stage == -1);
    }

    /** Right soft key until the main menu shows. */
    static void home() throws Exception {
        for (int i = 0; i < 6 && main.currentScreen != 1; i++) {
            press(-7);
        }
        waitForScreen(1);
        CricketCanvas.getMenuPanel(canvas).setSelected(0);
    }

    /** Reads a field that the screen keeps to itself. */
    static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        waitFor(what, condition, 15000);
    }

    static void waitFor(String what, Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }
}
