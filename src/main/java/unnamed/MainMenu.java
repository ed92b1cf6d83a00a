/*
 * Builds the nine-item main menu, each item a sprite, and places the items in a column centred on
 * the splash image. setSize computes that column and walks every item, so the constructor calls it
 * only after all items are set. paintItems shows an orientation message when the screen width no
 * longer matches the splash image. Otherwise it draws the splash and title, then the items through
 * MenuView.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu extends MenuView {

    private final Image splashImage;
    private final Image titleImage;
    private int width4;
    private int height4;
    /**
     * Width of the splash image, recorded once in the constructor.
     */
    public int splashWidth = 0;

    public MainMenu(int w, int h, KeyHandler km) {
        super(9, w, h, km);
        this.splashImage = loadImage("splash.png");
        this.titleImage = loadImage("appname.png");
        this.splashWidth = this.splashImage.getWidth();

        this.setItem(0, new MenuItem(createSprite("score.png", 2)));
        this.setItem(1, new MenuItem(createSprite("resume.png", 2)));
        this.setItem(2, new MenuItem(createSprite("profiles.png", 2)));
        this.setItem(3, new MenuItem(createSprite("quiz.png", 2)));
        this.setItem(4, new MenuItem(createSprite("game.png", 2)));
        this.setItem(5, new MenuItem(createSprite("upcoming.png", 2)));
        this.setItem(6, new MenuItem(createSprite("disclaimer.png", 2)));
        this.setItem(7, new MenuItem(createSprite("about.png", 2)));
        this.setItem(8, new MenuItem(createSprite("exit.png", 2)));

        // Items must already be set here, since setSize positions each of them.
        this.setSize(w, h);
    }

    @Override
    public final void setSize(int width2, int height2) {
        this.width4 = width2;
        this.height4 = height2;

        int splashWidth2 = this.splashImage.getWidth();
        // x is where the splash image's left edge lands when centred; it is 0 when the screen is
        // no wider than the splash.
        int x = width2 - splashWidth2 <= 0 ? 0 : (width2 - splashWidth2) / 2;
        int y = 0;
        int availWidth = Math.min(width2, splashWidth2);
        int availHeight = Math.min(height2, height2);

        // Moves x to the centre of the splash area: with w = 240 and a 200 px splash, x = 20 + 100
        // = 120.
        x += availWidth / 2;
        // The first item starts one ninth down the screen, e.g. y = 35 for h = 320. Each later
        // item goes directly below the previous one, moved down by that item's height, with no
        // gap.
        y += availHeight / 9;

        for (int i = 0; i < this.getItemCount(); i++) {
            MenuItem item = this.getItem(i);

            item.setPosition(x, y);

            y += item.getItemHeight();
        }
    }

    @Override
    protected final void paintItems(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, this.width4, this.height4);

        // Same 25 px tolerance between the splash width and the screen width; the splash image's
        // shape picks which orientation the message asks for.
        if (Math.abs(this.splashImage.getWidth() - this.width4) > 25) {
            // Screen orientation changed: show error message to enforce portrait or landscape
            // mode.

            final int x = this.width4 / 2;
            int y = this.height4 / 2;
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
            // Overlay the splash screen & application name onto the core menu.

            g.drawImage(this.splashImage, this.width4 / 2, this.height4 / 2, Graphics.VCENTER | Graphics.HCENTER);
            // With a VCENTER anchor at height minus the title height, the title's centre sits one
            // title height above the bottom edge.
            g.drawImage(this.titleImage, this.width4 / 2, this.height4 - this.titleImage.getHeight(), Graphics.VCENTER | Graphics.HCENTER);

            // Called last so the items are drawn over the splash and title.
            super.paintItems(g);
        }
    }
}
