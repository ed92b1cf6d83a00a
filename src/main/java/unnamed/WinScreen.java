/*
 * An overlay that, when visible, paints the base overlay and then two centred white lines of
 * congratulation in a large monospace font, one just above the screen's vertical centre and one on
 * it.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// overlay shown when the match is won
public final class WinScreen extends Overlay
{

    /**
     * Runs Overlay's no-argument constructor instead of the one taking resources.
     */
    public WinScreen()
    {
    }

    public WinScreen(GameResources resources)
    {
        super(resources);
    }

    public final void paint(Graphics graphics, int width, int height)
    {
        if (!this.visible)
        {
            return;
        }
        else
        {
            super.paint(graphics, width, height);
            graphics.setFont(Font.getFont(32, 0, 16));
            int lineHeight = graphics.getFont().getHeight();
            graphics.setColor(16777215);
            graphics.drawString("You've WON!!", width / 2, height / 2 - lineHeight, 65);
            graphics.drawString("Congratulations", width / 2, height / 2, 65);
        }
    }
}
