/*
 * Menu screen with one item per Main.matchTabs entry, drawn over a background with a header, a
 * back button and, unless Main.autoRefresh is set, a refresh button. The constructor creates the
 * items and hands them to the inherited layout; setSize re-stacks them centred on the background;
 * paintItems draws the background and buttons first and then the inherited items on top, or only
 * an orientation message when the splash width differs from the view width by more than 25 pixels.
 */
package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Score menu screen with back and refresh buttons.
 */
public final class ProfilesScreen extends MenuView {
    private final Image bgImage;
    private final Image splashImage;
    private final Image refreshImage;
    private final Image backImage;
    private final Image headerImage;

    public ProfilesScreen(Main midlet, int width, int height, KeyHandler listener) {
        // The menu height given to the superclass drops height / 8 at the top and 50 pixels at the
        // bottom; the same band goes to layoutItems below.
        super(Main.matchTabs.length, width, height - height / 8 - 50, listener);
        loadImage("profiles.png");
        this.bgImage = loadImage("bg.png");
        this.splashImage = loadImage("splash.png");
        this.refreshImage = loadImage("refresh_button.png");
        this.backImage = loadImage("backB.png");
        this.headerImage = loadImage("scor_header.png");

        // Build list
        int i = 0;
        while (i < Main.matchTabs.length) {
            MenuItem item = new MenuItem(Main.matchTabs[i]);
            setItem(i, item);
            i++;
        }

        layoutItems(0, height / 8, width, height - height / 8 - 50, 8);
    }

    /**
     * Adjust layout and spacing when the view size changes.
     */
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;

        // Center layout on the background
        final int bgW = bgImage.getWidth();
        final int bgH = bgImage.getHeight();
        // Centres the background in wider or taller views and pins it to 0 otherwise; width 320
        // with a 240-wide background gives x0 40, while cw and ch clamp the box to the view.
        final int x0 = width - bgW <= 0 ? 0 : (width - bgW) / 2;
        final int raw = (height - bgH) / 2;
        final int y0 = raw <= 0 ? 0 : raw;

        // Clamp size
        int cw = bgW;
        int ch = bgH;
        if (width < cw) {
            cw = width;
        }
        if (height < ch) {
            ch = height;
        }

        int centerX = x0 + cw / 2;
        // Items start a ninth of the background height below its top: a 320-high background gives
        // y0 + 35, and each next item sits its own height plus 8 lower.
        int y = y0 + ch / 9;

        // Stack items vertically
        int i = 0;
        while (i < getItemCount()) {
            MenuItem item = getItem(i);
            item.setPosition(centerX, y);
            y += item.getItemHeight() + 8;
            i++;
        }
    }

    public final void paintItems(Graphics g) {
        // Clear
        g.setColor(0);
        g.fillRect(0, 0, width, height);
        g.setColor(bgColor);

        // Unsupported orientation message
        if (Math.abs(splashImage.getWidth() - width) > 25) {
            // Message starts four line heights above centre; anchor 65 centres each line
            // horizontally on its baseline.
            Font font = Font.getFont(0, 0, 8);
            final int splashCenterX = width / 2;
            int y = height / 2 - font.getHeight() * 4;

            // Font for messages
            g.setColor(0x00FFFFFF);
            g.setFont(font);

            // Center message (first line)
            if (splashImage.getWidth() < splashImage.getHeight()) {
                g.drawString("Landscape view is not", splashCenterX, y, 65);
            } else {
                g.drawString("Portrait view is not", splashCenterX, y, 65);
            }
            int h = font.getHeight() + 1;
            y = y + h;

            // Center message (second line)
            g.drawString("supported. Please switch", splashCenterX, y, 65);
            y = y + (font.getHeight() + 1);

            // Center message (last line)
            if (splashImage.getWidth() < splashImage.getHeight()) {
                g.drawString("back to Portrait view", splashCenterX, y, 65);
            } else {
                g.drawString("back to Landscape view", splashCenterX, y, 65);
            }
            return;
        }

        // Draw background
        g.drawImage(bgImage, 0, 0, 20);

        // Draw back button
        final int btnRightX = width;
        final int btnBotY = bgImage.getHeight();
        // Anchor 40 puts the back button's bottom-right corner at the view's right edge and at the
        // background's bottom edge, not the view's.
        g.drawImage(backImage, btnRightX, btnBotY, 40);

    	// Draw refresh button unless hidden
    	if (!Main.autoRefresh) {
    		g.drawImage(refreshImage, 0, bgImage.getHeight(), 36);
    	}

    	// Draw header
        final int headerRightX = width;
        final int headerTopY = 0;
        // Header is anchored top-right (24); the inherited items are painted last so they lie
        // above all of this.
        g.drawImage(headerImage, headerRightX, headerTopY, 24);

        super.paintItems(g);

    }
}
