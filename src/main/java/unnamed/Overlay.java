package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Base class for all HUD (heads-up display) overlays drawn during gameplay.
 *
 * <p>Overlays are activated and deactivated via their {@link #start},
 * {@link #show} and {@link #hide} methods. They share the {@link #paint} entry
 * point so the scene renderer can call them uniformly.</p>
 *
 * <p>Sub class hierarchy:
 * <ul>
 *   <li>{@link BottomImageOverlay} — draws the footer image at the bottom.</li>
 *   <li>{@link ResultOverlay}       — shows the run total and the highest run.</li>
 * </ul></p>
 */
public class Overlay {

    /** Run total to display. */
    protected volatile int run = 0;

    /** True when this overlay should be rendered on the next frame. */
    protected volatile boolean visible = false;

    /**
     * Reference to the shared {@link GameResources} instance. May be
     * {@code null}.
     */
    GameResources resources;

    /**
     * Default constructor without a reference to {@link GameResources}.
     * Loads the HUD strip image without keeping it.
     */
    protected Overlay() {
        // The strip image is loaded and dropped, and resources stays null with this constructor.
        loadImage("hud_strip.png");
    }

    /**
     * Constructor with a direct reference to the shared {@link GameResources} instance.
     *
     * @param sr The resources provided by the scene.
     */
    protected Overlay(GameResources sr) {
        // sr may be null. The no-argument subclass constructors pass null, and
        // BottomImageOverlay.paint then fails on resources.
        this.resources = sr;
    }

    /**
     * Loads an image from the resource root.
     *
     * @return the image, or {@code null} if it cannot be loaded.
     */
    private static Image loadImage(String filename) {
        try {
            // Images are read from the resource root, and a missing file gives null rather than an
            // error.
            return Image.createImage("/" + filename);
        } catch (IOException e) {
            return null;
        }
    }

    /** The best run achieved so far. */
    public volatile int bestRun = 0;

    /** Set to 1 once {@link #start} has been called. */
    private volatile int started = 0;

    /**
     * Activates the overlay with the given run total and makes it visible.
     * It stays on screen until explicitly hidden.
     *
     * @param run    The run total to display.
     * @param result Not used.
     */
    public final void start(int run, int result) {
        // started is written here and nowhere else in this class.
        started = 1;
        this.run = run;
        visible = true;
    }

    /**
     * Renders the overlay until {@link #hide()} is called.
     */
    public final void show() {
        visible = true;
    }

    /**
     * Hides the overlay.
     */
    public void hide() {
        // This is not final; BottomImageOverlay overrides it and only calls this version.
        visible = false;
    }

    /**
     * The base overlay draws nothing; subclasses draw their content over it.
     */
    public void paint(Graphics g, int width, int height) {
    }

    /**
     * @return true if the overlay is currently shown.
     */
    public boolean isVisible() {
        return visible;
    }
}
