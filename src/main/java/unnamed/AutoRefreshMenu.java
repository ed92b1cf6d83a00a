/*
 * Builds a five-entry auto refresh menu on top of MenuView and paints it over a background, a
 * header and a back-button image. The constructor gives MenuView a reduced height and lays the
 * items out in a band between a header strip and a 50 px footer. It then stores the full screen
 * size for painting. paintItems checks whether the screen width still matches the splash image. If
 * it does not, it shows an orientation message instead of the menu; otherwise it draws the images
 * and lets MenuView draw the items over them.
 */
package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AutoRefreshMenu extends MenuView {

    private final Image background7;
    private final Image splashImage;
    private final Image backButton;
    private final Image scoreHeader;

    /**
     * Creates the auto refresh menu with back button navigation.
     *
     * @param mainApp Application instance.
     * @param w       Screen width.
     * @param h       Screen height.
     * @param km      Key handler.
     */
    public AutoRefreshMenu(final Main mainApp, final int w, final int h, final KeyHandler km) {
        // The item area leaves out the top eighth and 50 px at the bottom; for h = 320 that is 320
        // - 40 - 50 = 230 px.
        super(5, w, (h - h / 8 - 50), km); // height

        this.background7 = this.loadImage("bg.png");

        this.splashImage = this.loadImage("splash.png");

        this.backButton = this.loadImage("backB.png");

        this.scoreHeader = this.loadImage("scor_header.png");

        // These replace the reduced size given to the superclass with the full screen, so the
        // black fill and the message cover the whole display.
        this.width = w;
        this.height = h;
        // Add auto refresh menu items
        this.setItem(0, new MenuItem("Auto Refresh in 10 Sec"));
        this.setItem(1, new MenuItem("Auto Refresh in 20 Sec"));
        this.setItem(2, new MenuItem("Auto Refresh in 30 Sec"));
        this.setItem(3, new MenuItem("Auto Refresh in 1 Minute"));
        this.setItem(4, new MenuItem("Auto Refresh OFF"));

        // Layout items vertically
        this.layoutItems(0, h / 8, w, (h - h / 8 - 50), 8);

        // Set items as enabled and disable cycling
        this.setCyclic(false);
        this.setItemsMode(4);
        this.setItemsEnabled(true);

    }

    /**
     * Only stores the new size; the items keep the layout made in the constructor.
     */
    @Override
    public final void setSize(final int w, final int h) {
        this.width = w;
        this.height = h;
    }

    @Override
    public final void paintItems(final Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, this.width, this.height);

        g.setColor(this.bgColor);

        // A gap of more than 25 px between the splash width and the screen width counts as the
        // wrong orientation. The splash image's own shape picks the wording.
        if (Math.abs(this.splashImage.getWidth() - this.width) > 25) {
            // Screen orientation changed: show error message to enforce portrait or landscape
            // mode.

            final int x = this.width / 2;
            int y = this.height / 2;
            final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

            g.setColor(0xFFFFFF);

            // The message starts four font heights above the centre, and each later line drops by
            // one font height plus 1 px.
            y -= 4 * font.getHeight();

            g.setFont(font);

            if (this.splashImage.getWidth() < this.splashImage.getHeight()) {
                g.drawString("Landscape view is not", x, y, Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g.drawString("Portrait view is not", x, y, Graphics.BASELINE | Graphics.HCENTER);
            }

            y += font.getHeight() + 1;
            g.drawString("supported. Please switch", x, y, Graphics.BASELINE | Graphics.HCENTER);

            y += font.getHeight() + 1;
            if (this.splashImage.getWidth() < this.splashImage.getHeight()) {
                g.drawString("back to Portrait view", x, y, Graphics.BASELINE | Graphics.HCENTER);
            } else {
                g.drawString("back to Landscape view", x, y, Graphics.BASELINE | Graphics.HCENTER);
            }
        } else {

            g.drawImage(this.background7, 0, 0, Graphics.TOP | Graphics.LEFT);

            // Anchored right-bottom at the background's height, so the back button sits in the
            // lower right corner of the background image.
            g.drawImage(this.backButton, this.width, this.background7.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);
            g.drawImage(this.scoreHeader, this.width, 0, Graphics.RIGHT | Graphics.TOP);

            // Call parent class method to draw menu items
            super.paintItems(g);
        }

    }
}
