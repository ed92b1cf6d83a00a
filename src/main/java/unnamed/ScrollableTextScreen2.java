package unnamed;

import com.ei.crazycricket.Main;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollableTextScreen2 {

    private String resourcePath = "/";

    /**
     * Every image is loaded from the resource root, and a missing file gives null.
     */
    private Image header = this.loadImage("up_header.png");

    /** Arrow button images for the scroll up control. */
    private Image arrowUpEnabled = this.loadImage("arrowUp_en.png");
    private Image arrowUpDisabled = this.loadImage("arrowUp_dis.png");

    {
        // The right and left arrow images are loaded but not kept.
        this.loadImage("arrowR_en.png");
        // These results are thrown away, so the images are loaded and then dropped.
        this.loadImage("arrowR_dis.png");
        this.loadImage("arrowL_en.png");
        this.loadImage("arrowL_dis.png");
    }

    /** Arrow button images for the scroll down control. */
    private Image arrowDownEnabled = this.loadImage("arrowD_en.png");
    private Image arrowDownDisabled = this.loadImage("arrowD_dis.png");
    private final Image background;
    private final Image splashImage;

    /** Back navigation button image. */
    private final Image backButton;

    /** Home navigation button image. */
    private final Image homeButton;
    /** Display width in pixels. */
    private int screenWidth;

    /** Display height in pixels. */
    private int screenHeight;

    /** The source text lines, before word-wrapping. */
    private static String[] lines = new String[5];

    /** Current vertical scroll offset in pixels. */
    private int scrollY;

    private TextWrapEnumeration wrapper;


    /**
     * Word-wrapped lines for display. Built from {@link #lines} by breaking
     * at word boundaries to fit within {@link #screenWidth}.
     */
    private Vector wrappedLines = null;

    private Font boldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    /**
     * Creates a new scrollable text screen.
     *
     * @param mainApp Application instance.
     * @param w       Screen width in pixels.
     * @param h       Screen height in pixels.
     */
    public ScrollableTextScreen2(final Main mainApp, final int w, final int h) {

        this.background = this.loadImage("bg.png");
        this.splashImage = this.loadImage("splash.png");

        // Load navigation button images.

        this.backButton = this.loadImage("backB.png");
        this.homeButton = this.loadImage("homeB.png");

        this.screenWidth = w;
        this.screenHeight = h;
        this.scrollY = 0;
    }

    /**
     * Sets the text content to display, word-wrapping it to the current
     * screen width and resetting the scroll offset. Must be called before
     * {@link #paint}.
     *
     * @param text Array of text lines.
     */
    public final void setLines(final String[] text) {
        this.wrappedLines = null;
        // Scrolling starts at the top of the text area, which is one eighth of the screen height.
        this.scrollY = this.screenHeight / 8;
        lines = text;
        this.wrappedLines = new Vector();
        for (int i = 0; i < lines.length; i++) {
            final String str = lines[i];
            // Wrapping uses the screen width current at this call; a later setSize does not rewrap
            // the text.
            this.wrapper = new TextWrapEnumeration(Font.getDefaultFont(), str, this.screenWidth);
            while (this.wrapper.hasMoreElements()) {
                final String s = (String) this.wrapper.nextElement();
                // Each wrapped piece is trimmed, so leading and trailing spaces at the break
                // points are removed.
                this.wrappedLines.addElement(s.trim());
            }
        }
    }

    /**
     * Updates the screen dimensions.
     *
     * @param w New width in pixels.
     * @param h New height in pixels.
     */
    public final void setSize(final int w, final int h) {
        // Only the dimensions change; the wrapped lines and scroll offset stay as they were.
        this.screenWidth = w;
        this.screenHeight = h;
    }

    /**
     * Renders the scrollable text content including navigation controls.
     *
     * @param g Graphics context.
     */
    public final void paint(final Graphics g) {
        // The screen is cleared to black on every paint before either branch draws.
        g.setColor(0x000000);
        g.fillRect(0, 0, this.screenWidth, this.screenHeight);
        g.setFont(Font.getDefaultFont());

        int x;
        int y;

        // Check for portrait/landscape orientation switch using:
        // 1. the splash screen image width
        // 2. the current display width.
        // Present an error message if the current orientation is not supported.

        if (Math.abs(this.splashImage.getWidth() - this.screenWidth) > 25)

        { // switched orientation!
            x = this.screenWidth / 2;
            y = this.screenHeight / 2 - 4 * Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL).getHeight();

            g.setColor(0xFFFFFF);

            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

            if (this.splashImage.getWidth() < this.splashImage.getHeight()) {
                g.drawString("Landscape view is not", x, y, Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g.drawString("Portrait view is not", x, y, Graphics.BASELINE | Graphics.HCENTER);
            }

            y += g.getFont().getHeight() + 1;
            g.drawString("supported. Please switch", x, y, Graphics.BASELINE | Graphics.HCENTER);

            y += g.getFont().getHeight() + 1;
            if (this.splashImage.getWidth() < this.splashImage.getHeight()) {
                g.drawString("back to Portrait view", x, y, Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g.drawString("back to Landscape view", x, y, Graphics.BASELINE | Graphics.HCENTER);
            }
        } else {
            // Draw background

            g.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);

            // Set clipping rectangle for the text area

            final int clipX = g.getClipX();
            final int clipY = g.getClipY();
            final int clipWidth = g.getClipWidth();
            final int clipHeight = g.getClipHeight();

            // The text is clipped to the band between the top and bottom eighths; for example,
            // height 320 gives y 40, height 240.
            g.setClip(0, this.screenHeight / 8, this.screenWidth, this.screenHeight - 2 * (this.screenHeight / 8));

            g.setColor(255, 255, 255);

            // Draw wrapped lines

            final int lineHeight = g.getFont().getHeight();
            // wrappedLines must be set by setLines first; while it is null this loop throws.
            for (int i = 0; i < this.wrappedLines.size(); i++) {
                g.drawString(((String) this.wrappedLines.elementAt(i)).trim(), 0, this.scrollY + i * lineHeight, Graphics.TOP | Graphics.LEFT);
            }

            // Restore clipping rectangle

            g.setClip(clipX, clipY, clipWidth, clipHeight);

            // Draw scroll controls

            // Scroll up arrow
            if (this.scrollY < this.screenHeight / 8) {
                // Show enabled scroll up arrow
                g.drawImage(this.arrowUpEnabled, this.screenWidth / 2, this.screenHeight - this.arrowDownDisabled.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
            } else {
                // Show disabled scroll up arrow
                g.drawImage(this.arrowUpDisabled, this.screenWidth / 2, this.screenHeight - this.arrowDownDisabled.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
            }

            // Scroll down arrow
            if (Math.abs(this.scrollY) < this.wrappedLines.size() * Font.getDefaultFont().getHeight() - this.screenHeight + 50) {
                // Show enabled scroll down arrow
                g.drawImage(this.arrowDownEnabled, this.screenWidth / 2, this.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
            } else {
                // Show disabled scroll down arrow
                g.drawImage(this.arrowDownDisabled, this.screenWidth / 2, this.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
            }

            // Draw navigation buttons

            // Back button
            g.drawImage(this.backButton, this.screenWidth, this.background.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);

            // Home button
            g.drawImage(this.homeButton, 0, this.background.getHeight(), Graphics.LEFT | Graphics.BOTTOM);

            // Draw header image

            g.drawImage(this.header, this.screenWidth, 0, Graphics.RIGHT | Graphics.TOP);
        }
    }

    /**
     * Handles key states for scrolling through the text content.
     * The down and up keys move the text up and down.
     *
     * @param keyCode The key state of the pressed key.
     */
    public final void handleKey(final int keyCode) {
        // Key-state bits are used: 64 is down and 2 is up. Each press moves the text 5 px and is
        // blocked at the same limits the arrows show.
        if (keyCode == 64) {
            // Down key: move the text up
            if (Math.abs(this.scrollY) < this.wrappedLines.size() * Font.getDefaultFont().getHeight() - this.screenHeight + 50) {
                // The limit compares an absolute value, so the offset can go negative until its
                // size reaches the limit.
                this.scrollY -= 5;
            }
        } else if (keyCode == 2) {
            // Up key: move the text down

            if (this.scrollY < this.screenHeight / 8) {
                // Stepping by 5 can pass the limit by up to 4 px when the start offset is not a
                // multiple of 5.
                this.scrollY += 5;
            }
        }
    }

    /**
     * This returns null when the image cannot be read, and callers do not check for it.
     */
    private Image loadImage(final String imageName) {
        Image image = null;

        try {
            image = Image.createImage(this.resourcePath + imageName);
        } catch (final IOException ioe) {
            // Missing images are returned as null.
        }

        return image;
    }
}
