/*
 * Draws a round's result over the game screen as two passes of the same three centred lines, a
 * black pass and then a yellow pass. Which lines appear depends on whether run has reached
 * bestRun, both fields inherited from Overlay. Nothing is drawn while the overlay is hidden. The
 * drawing never reads resources, so the null passed by the no-argument constructor does not affect
 * painting.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Overlay that displays the result of a completed round: the player's run
 * total and the highest run so far.
 */
public final class ResultOverlay extends Overlay {

    public ResultOverlay(GameResources sr) {
        super(sr);
    }

    public ResultOverlay() {
        // Passes null resources; paint here does not read them.
        super(null);
    }

    /**
     * Renders the result overlay as a black shadow pass followed by yellow text.
     *
     * @param g    Graphics context.
     * @param w    Screen width.
     * @param adj  Screen height.
     */
    @Override
    public final void paint(final Graphics g, final int w, final int adj) {
        if (!this.visible) {
            return;
        }

        super.paint(g, w, adj);

        g.setFont(Font.getFont(
                Font.FACE_MONOSPACE,
                Font.STYLE_PLAIN,
                Font.SIZE_LARGE));
        // Line spacing uses the large font's height, but the text is drawn in the medium font, so
        // the lines sit further apart than the text needs.
        final int lh = g.getFont().getHeight();

        g.setFont(Font.getFont(
                Font.FACE_MONOSPACE,
                Font.STYLE_PLAIN,
                Font.SIZE_MEDIUM));

        // Drop shadow (black)
        g.setColor(0x000000);
        // A run equal to the best counts as success, e.g. run 0 with bestRun 0 shows "Well Done!".
        // The shadow is offset 2 px right and 1 px down: with w = 240, adj = 320 and lh = 20 it
        // lands at x = 122 on baselines 141, 161 and 181.
        if (this.run >= this.bestRun) {
            g.drawString("Well Done!",         w / 2 + 2, adj / 2 - lh + 1, Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("You Have Made",      w / 2 + 2, adj / 2 + 1,      Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Highest Run: "
                    + this.bestRun,            w / 2 + 2, adj / 2 + lh + 1, Graphics.BASELINE | Graphics.HCENTER);
        } else {
            // This shadow uses the same coordinates as the yellow pass, so the yellow text covers
            // it.
            g.drawString("All Out!!",          w / 2, adj / 2 - lh,         Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Run: " + this.run,   w / 2, adj / 2,              Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Highest Run: "
                    + this.bestRun,            w / 2, adj / 2 + lh,         Graphics.BASELINE | Graphics.HCENTER);
        }

        // Foreground text (yellow)
        g.setColor(0xFFFF00);
        // Yellow lines go on baselines adj/2 - lh, adj/2 and adj/2 + lh, centred on w/2.
        if (this.run >= this.bestRun) {
            g.drawString("Well Done!",         w / 2, adj / 2 - lh,         Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("You Have Made",      w / 2, adj / 2,              Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Highest Run: "
                    + this.bestRun,            w / 2, adj / 2 + lh,         Graphics.BASELINE | Graphics.HCENTER);
        } else {
            g.drawString("All Out!!",          w / 2, adj / 2 - lh,         Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Run: " + this.run,   w / 2, adj / 2,              Graphics.BASELINE | Graphics.HCENTER);
            g.drawString("Highest Run: "
                    + this.bestRun,            w / 2, adj / 2 + lh,         Graphics.BASELINE | Graphics.HCENTER);
        }
    }
}
