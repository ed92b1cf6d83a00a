/*
 * A heads-up display drawn over the game: a strip of repeated tiles across the top holding one
 * life icon per life and the run count, and the same strip across the bottom. It also draws a home
 * button and, when state is 2, a continue image. The tiled strip is rebuilt only when the paint
 * width changes. The counters are volatile, so writes from any thread are visible at the next
 * paint.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

// score board HUD for game screen
public final class ScoreBoard
{
    private GameResources owner;
    private int originX;
    private int originY;
    public volatile int lives;
    public volatile int runs;
    public volatile int overs;
    // 2 shows the back button at the bottom left
    public volatile int state = 0;
    private TiledLayer tileLayer;
    private int cachedWidth = 0;
    private int halfWidth;

    public ScoreBoard(GameResources owner, int originX, int originY)
    {
        this.originX = originX;
        this.originY = originY;
        this.owner = owner;
        // halfWidth is taken once from the owner's screen width, so the run text position does not
        // follow later width changes.
        this.halfWidth = owner.screenWidth / 2;
    }

    public final void paint(Graphics graphics, int width, int height)
    {
        ScoreBoard board = this;
        int stripWidth = width;

        if (this.tileLayer == null || stripWidth != this.cachedWidth)
        {
            this.cachedWidth = stripWidth;
            Image tile = board.owner.hudStrip;
            // Enough columns to cover the width: for a width of 240 and 16-pixel tiles, (240 - 1)
            // / 16 + 1 = 15 columns, and a width of 241 gives 16.
            board.tileLayer = new TiledLayer(1, (stripWidth - 1) / tile.getWidth() + 1, tile, tile.getWidth(), tile.getHeight());
            // Every cell uses tile index 1, the image's first tile; index 0 would leave a cell
            // empty.
            board.tileLayer.fillCells(0, 0, board.tileLayer.getColumns(), 1, 1);
        }

        board.tileLayer.setPosition(0, 0);
        board.tileLayer.paint(graphics);
        Font hudFont = Font.getFont(0, 0, 8);
        graphics.setFont(hudFont);
        board.tileLayer.getHeight();
        graphics.getFont().getHeight();
        graphics.setColor(16776960);
        board.owner.lifeIconImage.getWidth();
        int i;
        for (i = 0; i < board.lives; ++i)
        {
            graphics.drawImage(board.owner.lifeIconImage, i * board.owner.lifeIconImage.getWidth(), 0, 20);
        }

        // draw run count
        graphics.drawString(new StringBuffer().append("Run: ").append(board.runs).toString(), width - board.halfWidth, 0, 24);
        // The one layer is moved to the bottom and painted again, so a single object draws both
        // strips.
        board.tileLayer.setPosition(0, height - board.tileLayer.getHeight());
        board.tileLayer.paint(graphics);
        graphics.drawImage(board.owner.homeButtonImage, board.originX, board.originY, 40);

        // Only state 2 passes this test; anchor 36 is BOTTOM|LEFT, placing the image at the left
        // edge at the home button's height.
        if (board.state != 1 && board.state == 2)
        {
            graphics.drawImage(board.owner.continueButtonImage, 0, board.originY, 36);
        }
    }
}
