/*
 * Draws credit lines centred over a background with a back button in the bottom-right corner. When
 * the screen width differs from the splash image width by more than 25 pixels, it draws an
 * orientation message instead. Images load once in the constructor from the resource root, and
 * setSize only changes the dimensions paint uses. DefaultSplashScreen extends this view.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// splash / about screen view
public class SplashScreen
{
    private Image backgroundImage;
    private Image splashImage;
    private final Image backButtonImage;
    private int width;
    private int height;
    private final Font font;
    private String basePath;

    public SplashScreen(int width, int height)
    {
        Font.getFont(0, 1, 8);
        // Small plain system font, used for every credit line.
        this.font = Font.getFont(0, 0, 8);
        this.width = width;
        this.height = height;
        this.basePath = "/";
        this.backButtonImage = loadImage("backB.png");
        loadImage("homeB.png");
        this.backgroundImage = loadImage("bg.png");
        this.splashImage = loadImage("splash.png");
    }

    public final void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public final void paint(Graphics graphics)
    {
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.width, this.height);

        // Worked case: a splash image 240 wide on a 176-wide screen gives 64 > 25, so the message
        // path runs.
        if (Math.abs(this.splashImage.getWidth() - this.width) > 25)
        {
            int centerX = this.width / 2;
            graphics.setColor(16777215);
            Font messageFont = Font.getFont(0, 0, 8);
            // The message block starts four font lines above the centre, and its three lines are
            // each one font height plus 1 apart.
            int y = this.height / 2 - 4 * messageFont.getHeight();
            graphics.setFont(messageFont);

            if (this.splashImage.getWidth() < this.splashImage.getHeight())
            {
                // Anchor 65 is BASELINE|HCENTER, so each line is centred on centerX with y as its
                // baseline.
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
            // Anchor 3 is HCENTER|VCENTER, which centres the background on the screen.
            graphics.drawImage(this.backgroundImage, this.width / 2, this.height / 2, 3);
            graphics.setColor(16777215);
            int centerX = this.width / 2;
            // The credits start a sixth of the way down; the first three lines are one font height
            // apart, and each later line is 2 pixels further.
            int y = this.height / 6;
            graphics.setFont(this.font);
            graphics.drawString("Crazy Cricket", centerX, y, 65);
            graphics.drawString("Version: 1.0", centerX, y += this.font.getHeight(), 65);
            graphics.drawString("By: Example Games", centerX, y += this.font.getHeight(), 65);
            graphics.drawString("mailto: info@examplegames.example", centerX, y += this.font.getHeight() + 2, 65);
            graphics.drawString("Website: examplegames.example", centerX, y += this.font.getHeight() + 2, 65);
            graphics.drawString("(c)Copyright:", centerX, y += this.font.getHeight() + 2, 65);
            graphics.drawString("Example Games", centerX, y + (this.font.getHeight() + 2), 65);
            // Anchor 40 is BOTTOM|RIGHT, putting the back button in the screen's bottom-right
            // corner.
            graphics.drawImage(this.backButtonImage, this.width, this.height, 40);
        }
    }

    // loads an image resource relative to basePath; null if it cannot be read
    private Image loadImage(String name)
    {
        try
        {
            return Image.createImage((new StringBuffer()).append(this.basePath).append(name).toString());
        }
        catch (IOException e)
        {
            // A missing or unreadable resource gives null here, so the problem shows up later as a
            // null image field rather than during construction.
            return null;
        }
    }
}
