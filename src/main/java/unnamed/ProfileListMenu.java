package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProfileListMenu extends MenuView {

    private final Image background6;
    private final Image splashImage;
    private final Image header;
    private final Image backButton;

    /**
     * Creates the profile list menu with back button navigation.
     *
     * @param mainApp Application instance.
     * @param w       Screen width.
     * @param h       Screen height.
     * @param km      Key handler.
     */
    public ProfileListMenu(final Main mainApp, final int w, final int h, final KeyHandler km) {
        // Menu height leaves room for a top eighth and a 50 px bottom strip; for example, h 320
        // gives 320 - 40 - 50 = 230.
        super(Main.resultMatches.length, w, (h - h / 8 - 50), km); // height

        this.loadImage("profiles.png");
        this.background6 = this.loadImage("bg.png");
        this.splashImage = this.loadImage("splash.png");
        this.backButton = this.loadImage("backB.png");

        // The profiles image is loaded without being kept.
        this.header = this.loadImage("res_header.png");

        for (int i = 0; i < Main.resultMatches.length; i++) {
            this.setItem(i, new MenuItem(Main.resultMatches[i]));
        }

        // Cycling wraps the selection from the last profile back to the first, unlike the auto
        // refresh menu.
        this.setCyclic(true);
        this.setItemsMode(4);
        this.setItemsEnabled(true);

        // Layout items vertically
        this.layoutItems(0, h / 8, w, (h - h / 8 - 50), 8);
    }

    @Override
    public final void setSize(final int w, final int h) {
        // Only the stored size changes; the items keep the layout made in the constructor.
        this.width = w;
        this.height = h;
    }

    @Override
    public final void paintItems(final Graphics g) {

        // A width difference of more than 25 px from the splash is treated as an orientation
        // switch, and the menu is not painted in that case.
        if (Math.abs(this.splashImage.getWidth() - this.width) > 25) {
            // Screen orientation changed: show error message to enforce portrait or landscape
            // mode.

            g.setColor(0x000000);
            g.fillRect(0, 0, this.width, this.height);

            final int x = this.width / 2;
            int y = this.height / 2;
            final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

            g.setColor(0xFFFFFF);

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

            // Draw background without scaling
            g.drawImage(this.background6, 0, 0, Graphics.TOP | Graphics.LEFT);

            // Draw back button image in right corner without scaling
            g.drawImage(this.backButton, this.width, this.background6.getHeight(), Graphics.RIGHT | Graphics.BOTTOM);

            // Draw header image without scaling
            g.drawImage(this.header, this.width, 0, Graphics.RIGHT | Graphics.TOP);

            // Call parent class method to draw menu items
            super.paintItems(g);
        }
    }
}
