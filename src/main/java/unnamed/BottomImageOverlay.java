package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Small overlay that draws the shared footer image centred at the bottom of
 * the screen.
 */
public final class BottomImageOverlay extends Overlay {

    /**
     * This counter is never read or changed.
     */
    private volatile int frameCount = 0;

    public BottomImageOverlay(GameResources sr) {
        super(sr);
    }

    public BottomImageOverlay() {
        super(null);
    }

    /**
     * Makes the overlay visible. The file name is not used.
     *
     * @param filename Ignored.
     */
    public final void loadImage(final String filename) {
        // Only visibility changes; the image drawn is always the shared footer image.
        this.visible = true;
    }

    /**
     * Hides the overlay.
     */
    @Override
    public final void hide() {
        super.hide();
    }

    /**
     * Renders the footer image at the bottom of the screen.
     *
     * @param g   Graphics context.
     * @param w   Screen width.
     * @param adj Screen height.
     */
    @Override
    public final void paint(final Graphics g, final int w, final int adj) {
        if (!this.visible) {
            return;
        }

        g.setFont(Font.getFont(
                Font.FACE_MONOSPACE,
                Font.STYLE_PLAIN,
                Font.SIZE_LARGE));
        // The height is read and then discarded.
        g.getFont().getHeight();
        // Because the anchor is BOTTOM at y = adj minus the image height, the image sits one full
        // image height above the bottom edge. resources must not be null, or this throws.
        g.drawImage(this.resources.outImage, w / 2, adj - this.resources.outImage.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
    }
}
