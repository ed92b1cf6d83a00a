/*
 * Menu screen with one item per Main.resultTabs entry, drawn over a background with a header, a
 * back button and a home button. setSize re-stacks the items centred on the background, and
 * paintItems draws the background and buttons before the inherited items, or only an orientation
 * message when the splash width differs from the view width by more than 25 pixels.
 */
package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Results menu screen with back and home buttons.
 */
public final class ResultsScreen extends MenuView {
    private final Image bgImage;
    private final Image splashImage;
    private final Image backImage;
    private final Image homeImage;
    private final Image headerImage;

    public ResultsScreen(Main midlet, int width, int height, KeyHandler listener) {
        // Use proportional height: fixed bottom offset
        super(Main.resultTabs.length, width, height - height / 8 - 50, listener);

        // The superclass height and the band later given to layoutItems both drop height / 8 at
        // the top and 50 pixels at the bottom; height 320 leaves 230 pixels starting at y 40.
        loadImage("profiles.png");

        this.headerImage = loadImage("res_header.png");
        this.homeImage = loadImage("homeB.png");
        this.backImage = loadImage("backB.png");
        this.bgImage = loadImage("bg.png");
        this.splashImage = loadImage("splash.png");

        // Create the menu items
        int i = 0;
        while (i < Main.resultTabs.length) {
            MenuItem item = new MenuItem(Main.resultTabs[i]);
            setItem(i, item);
            i++;
        }

        // Use proportional height: 8 spacing + fixed bottom offset
        layoutItems(0, height / 8, width, height - height / 8 - 50, 8);
    }

    /**
     * Adjust layout and spacing when the view size changes.
     */
    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;

        // Background position
        final int bgW = bgImage.getWidth();
        final int bgH = bgImage.getHeight();
        // x0 and y0 centre the background in larger views and clamp to 0 in smaller ones; cw and
        // ch clamp the layout box to the view.
        final int x0 = width - bgW <= 0 ? 0 : (width - bgW) / 2;
        int raw = (height - bgH) / 2;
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
        // Example: a 240x320 view and background give centre x 120 and the first item at y 35;
        // each next item goes its own height plus 8 lower.
        int yStart = y0 + ch / 9;

        int curY = yStart;
        int i = 0;
        while (i < getItemCount()) {
            MenuItem item = getItem(i);
            item.setPosition(centerX, curY);
            curY += item.getItemHeight();
            curY += 8;
            i++;
        }
    }

    public final void paintItems(Graphics g) {
        // Unsupported orientation message
        if (Math.abs(splashImage.getWidth() - width) > 25) {
            // Black background
            g.setColor(0);
            // Only this branch clears to black; the normal path draws the background image
            // straight away.
            g.fillRect(0, 0, width, height);

            // Font for messages
            final int splashCenterX = width / 2;
            Font font = Font.getFont(0, 0, 8);
            int y = height / 2 - font.getHeight() * 4;

            // White text
            g.setColor(0x00FFFFFF);
            g.setFont(font);

            // Center message (first line)
            if (splashImage.getWidth() < splashImage.getHeight()) {
                g.drawString("Landscape view is not", splashCenterX, y, 65);
            } else {
                g.drawString("Portrait view is not", splashCenterX, y, 65);
            }
            // Each message line moves down one font height plus one pixel; anchor 65 centres on
            // the baseline.
            int y2 = y + (font.getHeight() + 1);

            // Center message (second line)
            g.drawString("supported. Please switch", splashCenterX, y2, 65);
            y2 = y2 + (font.getHeight() + 1);

            // Center message (third line)
            if (splashImage.getWidth() < splashImage.getHeight()) {
                g.drawString("back to Portrait view", splashCenterX, y2, 65);
            } else {
                g.drawString("back to Landscape view", splashCenterX, y2, 65);
            }
            return;
        }

        // Draw background image
        g.drawImage(bgImage, 0, 0, 20);

        // Draw back button
        final int btnBackX = width;
        final int btnBackY = bgImage.getHeight();
        // Anchor 40 is bottom-right, placed at the background's bottom edge rather than the
        // view's.
        g.drawImage(backImage, btnBackX, btnBackY, 40);

        // Draw home button
        final int btnHomeX = 0;
        final int btnHomeY = bgImage.getHeight();
        // Anchor 36 is bottom-left; this screen draws its home button whatever Main.autoRefresh
        // holds.
        g.drawImage(homeImage, btnHomeX, btnHomeY, 36);

        // Draw header image
        final int headerX = width;
        final int headerY = 0;
        g.drawImage(headerImage, headerX, headerY, 24);

        super.paintItems(g);
    }

}
