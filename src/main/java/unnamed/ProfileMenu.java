/*
 * A menu screen listing Main.scoreMatches, one item per entry. It draws a background, a back
 * button, an optional refresh button and a header, then the list. The list band starts an eighth
 * of the screen down and stops 50 pixels above the bottom. When the splash image's width differs
 * from the stored screen width by more than 25 pixels, it draws an orientation message instead.
 */
package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// profile selection / menu screen
public final class ProfileMenu extends MenuView
{
    private final Image backgroundImage;
    private final Image splashImage;
    private final Image headerImage;
    private final Image backButtonImage = loadImage("backB.png");
    private final Image refreshImage = loadImage("refresh_button.png");
    private int screenWidth;
    private int screenHeight;

    public ProfileMenu(Main main, int width, int height, KeyHandler handler)
    {
        // The list height is the screen height minus its top eighth and 50 pixels: for a height of
        // 320 that is 320 - 40 - 50 = 230.
        super(Main.scoreMatches.length, width, height - height / 8 - 50, handler);
        this.headerImage = loadImage("scor_header.png");
        loadImage("profiles.png");
        this.backgroundImage = loadImage("bg.png");
        this.splashImage = loadImage("splash.png");

        for (int index = 0; index < Main.scoreMatches.length; ++index)
        {
            this.setItem(index, new MenuItem(Main.scoreMatches[index]));
        }

        this.setCyclic(true);
        this.setItemsMode(4);
        this.setItemsEnabled(true);
        this.screenWidth = width;
        this.screenHeight = height;
        // Lays the items out over the same band passed to the super call, so both expressions must
        // change together.
        this.layoutItems(0, height / 8, width, height - height / 8 - 50, 8);
    }

    /**
     * Only stores the new size for paintItems; the item layout made in the constructor is not
     * redone.
     */
    public final void setSize(int width, int height)
    {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    // custom render: draw background + profile list, or an orientation warning
    public final void paintItems(Graphics graphics)
    {
        // For a 240-pixel splash image, a 320-wide screen gives |240 - 320| = 80 > 25 and shows
        // the message; widths from 215 to 265 show the menu.
        if (Math.abs(this.splashImage.getWidth() - this.screenWidth) > 25)
        {
            graphics.setColor(0);
            graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
            int centerX = this.screenWidth / 2;
            graphics.setColor(16777215);
            Font messageFont = Font.getFont(0, 0, 8);
            int y = this.screenHeight / 2 - 4 * messageFont.getHeight();
            graphics.setFont(messageFont);

            // A splash image taller than it is wide leads to the message naming landscape as
            // unsupported, and the reverse names portrait.
            if (this.splashImage.getWidth() < this.splashImage.getHeight())
            {
                graphics.drawString("Landscape view is not", centerX, y, 65);
            }
            else
            {
                graphics.drawString("Portrait view is not", centerX, y, 65);
            }

            graphics.drawString("supported. Please switch", centerX, y = y + (messageFont.getHeight() + 1), 65);
            y += messageFont.getHeight() + 1;

            if (this.splashImage.getWidth() < this.splashImage.getHeight())
            {
                graphics.drawString("back to Portrait view", centerX, y, 65);
            }
            else
            {
                graphics.drawString("back to Landscape view", centerX, y, 65);
            }
        }
        else
        {
            graphics.drawImage(this.backgroundImage, 0, 0, 20);
            // Anchor 40 is BOTTOM|RIGHT, so the back button's lower-right corner sits at the right
            // edge, level with the bottom of the background image.
            graphics.drawImage(this.backButtonImage, this.screenWidth, this.backgroundImage.getHeight(), 40);

            if (!Main.autoRefresh)
            {
                // Anchor 36 is BOTTOM|LEFT, putting the refresh image at the left edge at the same
                // height, and only while auto refresh is off.
                graphics.drawImage(this.refreshImage, 0, this.backgroundImage.getHeight(), 36);
            }

            graphics.drawImage(this.headerImage, this.screenWidth, 0, 24);
            // The items are drawn last, over the background and the buttons.
            super.paintItems(graphics);
        }
    }
}
