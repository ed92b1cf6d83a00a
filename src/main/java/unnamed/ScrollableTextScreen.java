/*
 * Full-screen text view: setText wraps the paragraph part of a marked-up string into lines. paint
 * draws them over a background, clipped to the band between a top strip and a bottom strip, each
 * an eighth of the screen high. scroll moves the text 6 pixels per call while the up or down key
 * alone is held, and paint picks enabled or disabled arrow images from the same limits. headerType
 * chooses the header image. setText adds to the lines already held, so clearLines must run first
 * to replace the text.
 */
package unnamed;

import com.ei.crazycricket.Main;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// a screen that renders wrapped text lines and up/down arrows for scrolling
public final class ScrollableTextScreen
{
    private String basePath = "/";
    private TextWrapEnumeration textWrapper;
    // vertical offset used for scrolling content
    private int scrollY = 0;
    private Image backgroundImage;
    private Image splashImage;
    private final Image backButtonImage = loadImage("backB.png");
    private Image headerImage;
    private Image arrowUpEnabled;
    private Image arrowUpDisabled;
    private Image arrowDownEnabled;
    private Image arrowDownDisabled;
    private Image homeButtonImage = loadImage("homeB.png");
    private Image umpireImage;
    private Font font;
    private int width;
    private int height;
    private Vector lines;
    public boolean showUmpire;
    /**
     * Set by paint once the umpire image is drawn; until then lines start at scrollY, and the
     * value stays even if showUmpire is turned off later.
     */
    private int umpireHeight;

    /**
     * Any headerType other than 0, 1 or 2 leaves headerImage null.
     */
    public ScrollableTextScreen(int width, int height, Font font, String label, boolean flag, int headerType)
    {
        this.arrowUpEnabled = loadImage("arrowUp_en.png");
        this.arrowUpDisabled = loadImage("arrowUp_dis.png");
        this.arrowDownEnabled = loadImage("arrowD_en.png");
        this.arrowDownDisabled = loadImage("arrowD_dis.png");
        this.backgroundImage = loadImage("bg.png");
        this.splashImage = loadImage("splash.png");
        this.width = width;
        this.height = height;
        this.lines = new Vector();
        this.font = font;
        this.basePath = "/";
        this.umpireImage = loadImage("umpire.png");
        loadImage("hud_strip.png");
        this.showUmpire = false;

        if (headerType == 0)
        {
            this.headerImage = loadImage("prof_header.png");
        }
        else if (headerType == 1)
        {
            this.headerImage = loadImage("res_header.png");
        }
        else if (headerType == 2)
        {
            this.headerImage = loadImage("scor_header.png");
            this.homeButtonImage = loadImage("refresh_button.png");
        }
    }

    // wraps the text between the leading <para> tag and <table> into lines
    public final void setText(String text)
    {
        // Each new text starts at the top of the visible band: scrollY = height / 8, which is 40
        // for a height of 320.
        this.scrollY = this.height / 8;

        String copy = new String(text);
        // The text must begin with the six-character <para> tag and contain <table>; without
        // <table>, indexOf gives -1 and substring throws. For "<para>Hi<table>..." the wrapped
        // text is "Hi".
        String body = copy.substring("<para>".length(), copy.length());
        int tableIndex = body.indexOf("<table>");
        String paragraph = body.substring(0, tableIndex);
        // Wrapping uses the current width, so a later setSize changes the wrapping only for text
        // set afterward.
        this.textWrapper = new TextWrapEnumeration(this.font, paragraph, this.width);

        while (this.textWrapper.hasMoreElements())
        {
            this.lines.addElement(this.textWrapper.nextElement());
        }
    }

    public final void setSize(int width, int height)
    {
        this.width = width;
        this.height = height;
    }

    public final void clearLines()
    {
        this.lines.removeAllElements();
    }

    public final void paint(Graphics graphics)
    {
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.width, this.height);

        if (Math.abs(this.splashImage.getWidth() - this.width) > 25)
        {
            int centerX = this.width / 2;
            graphics.setColor(16777215);
            Font messageFont = Font.getFont(0, 0, 8);
            int y = this.height / 2 - 4 * messageFont.getHeight();
            graphics.setFont(messageFont);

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
            graphics.drawImage(this.backgroundImage, this.width / 2, this.height / 2, 3);
            // The clip keeps the text out of the top and bottom eighths, where the header, buttons
            // and arrows go.
            graphics.setClip(0, this.height / 8, this.width, this.height - 2 * (this.height / 8));
            graphics.setFont(Font.getDefaultFont());

            // The umpire image scrolls with the text because it is drawn at scrollY.
            if (this.showUmpire)
            {
                graphics.drawImage(this.umpireImage, 0, this.scrollY, 20);
                this.umpireHeight = this.umpireImage.getHeight();
            }

            graphics.setColor(255);

            for (int index = 0; index < this.lines.size(); ++index)
            {
                // The first line is drawn in blue (0x0000FF) as a heading, and every later line in
                // white.
                if (index == 0)
                {
                    graphics.setColor(255);
                    // y = umpireHeight + index * fontHeight + scrollY; with a 16-pixel font, an
                    // umpire 50 high and scrollY at 40, the line at index 2 lands at 122.
                    graphics.drawString((String) this.lines.elementAt(index), 0, this.umpireHeight + index * graphics.getFont().getHeight() + this.scrollY, 20);
                }
                else
                {
                    graphics.setColor(16777215);
                    graphics.drawString((String) this.lines.elementAt(index), 0, this.umpireHeight + index * graphics.getFont().getHeight() + this.scrollY, 20);
                }
            }

            // The clip is reset before the buttons so they can draw in the top and bottom bands.
            graphics.setClip(0, 0, this.width, this.height);
            graphics.drawImage(this.backButtonImage, this.width, this.height, 40);

            if (!Main.autoRefresh)
            {
                graphics.drawImage(this.homeButtonImage, 0, this.height, 36);
            }

            // Up is enabled only after the text has moved above its start, since scrollY falls
            // below height / 8 only by scrolling down.
            if (this.scrollY < this.height / 8)
            {
                graphics.drawImage(this.arrowUpEnabled, this.width / 2, this.height - this.arrowDownDisabled.getHeight(), 33);
            }
            else
            {
                graphics.drawImage(this.arrowUpDisabled, this.width / 2, this.height - this.arrowDownDisabled.getHeight(), 33);
            }

            // Down stays enabled while |scrollY| is at most the content height (umpire, lines and
            // two spare font lines) minus the lower seven-eighths of the screen. For a height of
            // 320, 20 lines of 16 pixels and no umpire, the limit is 0 + 320 + 32 - 280 = 72.
            if (Math.abs(this.scrollY) <= this.umpireHeight + this.lines.size() * this.font.getHeight() + 2 * this.font.getHeight() - (this.height - this.height / 8))
            {
                graphics.drawImage(this.arrowDownEnabled, this.width / 2, this.height, 33);
            }
            else
            {
                graphics.drawImage(this.arrowDownDisabled, this.width / 2, this.height, 33);
            }

            graphics.drawImage(this.headerImage, this.width, 0, 24);
        }
    }

    // handle scrolling with key codes
    public final void scroll(int keyStates)
    {
        // 64 and 2 are the GameCanvas DOWN_PRESSED and UP_PRESSED bits. The test uses equality, so
        // a combined key state moves nothing.
        if (keyStates == 64)
        {
            if (Math.abs(this.scrollY) <= this.umpireHeight + this.lines.size() * this.font.getHeight() + 2 * this.font.getHeight() - (this.height - this.height / 8))
            {
                // With the limit of 72, scrollY steps 40, 34, ... down to -68, then once more to
                // -74, where |scrollY| exceeds 72 and scrolling stops.
                this.scrollY -= 6;
            }
        }
        else if (keyStates == 2 && this.scrollY < this.height / 8)
        {
            // Moving back up from -74 reaches exactly 40 after 19 steps; in general it stops once
            // scrollY is at least height / 8.
            this.scrollY += 6;
        }
    }

    // loads an image resource relative to basePath; null if it cannot be read
    private Image loadImage(String name)
    {
        try
        {
            // With basePath "/" the name resolves from the root of the application's resources, so
            // "bg.png" reads "/bg.png".
            return Image.createImage((new StringBuffer()).append(this.basePath).append(name).toString());
        }
        catch (IOException e)
        {
            // An unreadable resource gives null rather than an IOException, so construction still
            // finishes.
            return null;
        }
    }
}
