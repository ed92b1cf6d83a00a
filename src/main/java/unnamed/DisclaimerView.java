/*
 * Renders a fixed disclaimer text as a vertically scrolling list of wrapped lines over a
 * background, with a back button and up/down arrows. setSize wraps the text and resets the offset,
 * paint draws the lines shifted by scrollY inside a clipped band, and scroll changes scrollY
 * within the same limits paint uses to pick each arrow's enabled or disabled image. When the
 * splash width differs from the view width by more than 25 pixels, paint draws only an orientation
 * message.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shows the disclaimer text with scrolling and navigation buttons.
 */
public final class DisclaimerView {
    private Image bgImage;
    private Image splashImage;
    private Image backImage;
    private int width;
    private int height;
    private String text;
    /**
     * Added to every line's y; starts at height / 8 and drops below it as the text is scrolled
     * down.
     */
    private int scrollY;
    private int scrollStep;
    private Vector lines;
    private TextWrapEnumeration wrapper;
    private String basePath;

    // scroll arrow images
    private Image arrowUpEnabledImage;
    private Image arrowUpDisabledImage;
    private Image arrowDownEnabledImage;
    private Image arrowDownDisabledImage;

    public DisclaimerView(int width, int height) {
        this.scrollStep = 5;
        this.scrollY = 0;

        // resource base path
        this.basePath = "/";

        // preload fonts
        Font smallBold = Font.getFont(0, 1, 8);
        Font smallNormal = Font.getFont(0, 0, 8);

        // load UI images
        this.bgImage = loadImage("bg.png");
        this.splashImage = loadImage("splash.png");
        this.backImage = loadImage("backB.png");
        loadImage("menuitembg.png");

        this.arrowUpEnabledImage = loadImage("arrowUp_en.png");
        this.arrowUpDisabledImage = loadImage("arrowUp_dis.png");
        this.arrowDownEnabledImage = loadImage("arrowD_en.png");
        this.arrowDownDisabledImage = loadImage("arrowD_dis.png");

        this.text = "Disclaimer: The information contained in this mobile application is for entertainment " +
                "and general information purposes only. The information is provided by [Acme Apps Co. " +
                "(AAC)] and while we endeavor to keep the information up to " +
                "date and correct, we make no representations or warranties of any kind, express or implied, " +
                "about the completeness, accuracy, reliability, suitability or availability with respect to the " +
                "mobile application";

        this.setSize(width, height);
    }

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Any resize returns the text to its top position, because scroll's upward limit is this
        // same height / 8.
        this.scrollY = this.height / 8;

        // Wraps against the default font at the full view width into a new Vector, so lines from
        // an earlier size are dropped.
        this.wrapper = new TextWrapEnumeration(Font.getDefaultFont(), this.text, this.width);
        this.lines = new Vector();
        while (this.wrapper.hasMoreElements()) {
            this.lines.addElement(this.wrapper.nextElement());
        }
    }

    public final void paint(Graphics g) {
        // background
        g.setColor(0);
        g.fillRect(0, 0, this.width, this.height);

        // unsupported orientation message
        if (Math.abs(this.splashImage.getWidth() - this.width) > 25) {
            // Example: a 240-wide splash on a 320-wide view differs by 80, over 25, so only the
            // message appears; a splash narrower than tall gives the "Landscape view is not ...
            // back to Portrait view" wording.
            int centerX = this.width / 2;
            int y = this.height / 2;

            Font f = Font.getFont(0, 0, 8);
            // Starts four line heights above centre; each later line moves down one height plus
            // one pixel, anchored at horizontal centre on the baseline (1 | 64).
            y -= f.getHeight() * 4;

            g.setColor(0xFFFFFF);
            g.setFont(f);

            if (this.splashImage.getWidth() < this.splashImage.getHeight()) {
                g.drawString("Landscape view is not", centerX, y, 1 | 64);
            } else {
                g.drawString("Portrait view is not", centerX, y, 1 | 64);
            }
            y += f.getHeight() + 1;
            g.drawString("supported. Please switch", centerX, y, 1 | 64);
            y += f.getHeight() + 1;

            if (this.splashImage.getWidth() < this.splashImage.getHeight()) {
                g.drawString("back to Portrait view", centerX, y, 1 | 64);
            } else {
                g.drawString("back to Landscape view", centerX, y, 1 | 64);
            }

        } else {
            g.setFont(Font.getFont(0, 0, 8));
            g.drawImage(this.bgImage, this.width / 2, this.height / 2, 3);

            // save clip
            int origClipX = g.getClipX();
            int origClipY = g.getClipY();
            int origClipW = g.getClipWidth();
            int origClipH = g.getClipHeight();

            // Leaves height / 8 unclipped at top and bottom, so lines scrolled past either edge
            // are cut; height 320 gives a band from y 40 to 280. The clip is restored before the
            // back button and arrows are drawn.
            g.setClip(0, this.height / 8, this.width, this.height - 2 * (this.height / 8));

            for (int i = 0; i < this.lines.size(); ++i) {
                g.setColor(0xFFFFFF);
                g.drawString((String) this.lines.elementAt(i), 0, (i + 1) * g.getFont().getHeight() + this.scrollY, 4 | 16);
            }

            // restore clip
            g.setClip(origClipX, origClipY, origClipW, origClipH);

            // back button
            g.drawImage(this.backImage, this.width, this.height, 8 | 32);

            // up/down arrows
            if (this.scrollY < this.height / 8) {
                // Up is enabled only after scrollY has fallen below its starting value.
                g.drawImage(this.arrowUpEnabledImage, this.width / 2, this.height - this.arrowDownDisabledImage.getHeight(), 1 | 32);
            } else {
                g.drawImage(this.arrowUpDisabledImage, this.width / 2, this.height - this.arrowDownDisabledImage.getHeight(), 1 | 32);
            }

            // Same limit as scroll's down test. Example: 30 lines, 14-pixel font, height 320: 32 *
            // 14 - 320 + 40 + 50 = 218, so down stays enabled while the absolute offset is under
            // 218.
            if (Math.abs(this.scrollY) < (this.lines.size() + 2) * g.getFont().getHeight() - this.height + this.height / 8 + 50) {
                g.drawImage(this.arrowDownEnabledImage, this.width / 2, this.height, 1 | 32);
            } else {
                g.drawImage(this.arrowDownDisabledImage, this.width / 2, this.height, 1 | 32);
            }
        }
    }

    /**
     * An unreadable resource leaves the returned image null instead of failing construction.
     */
    private Image loadImage(String filename) {
        Image img = null;
        try {
            img = Image.createImage(this.basePath + filename);
        } catch (IOException e) {
            // missing image stays null
        }
        return img;
    }

    public final void scroll(int direction) {
        // Each call moves by scrollStep (5) only while the limit holds, so the offset can pass the
        // limit by at most one step.
        if (direction == 64) { // DOWN
            if (Math.abs(this.scrollY) < (this.lines.size() + 2) * Font.getFont(0, 0, 8).getHeight() - this.height + this.height / 8 + 50) {
                this.scrollY -= this.scrollStep;
            }
        } else if (direction == 2) { // UP
            if (this.scrollY < this.height / 8) {
                this.scrollY += this.scrollStep;
            }
        }
    }
}
