package unnamed;

import javax.microedition.lcdui.game.Sprite;

public final class SpriteHolder {

    /** Sprite currently held inside this slot. */
    Sprite sprite;

    /** X position of the item's reference point (typically anchor). */
    int posX;

    int posY;

    /**
     * This field holds the starting frame index passed to the constructor.
     */
    int frame;

    int speed = 0;

    boolean reversed;

    boolean looping;

    /** Paints of this item so far; its animation steps every third one. */
    int frameTick;

    /**
     * Creates a new sprite entry.
     *
     * @param sprite The sprite to attach.
     * @param x      The initial X position of the reference point.
     * @param y      The initial Y position of the reference point.
     */
    public SpriteHolder(final Sprite sprite, final int x, final int y, boolean reversed, int frame, boolean loop) {
        // This array is built but not used.
        final int[] sequence = {0, 1, 2};
        this.sprite = sprite;
        this.posX = x;
        this.posY = y;
        this.reversed = reversed;
        this.frame = frame;
        this.looping = loop;
    }

    /**
     * Moves the sprite to the specified position. Uses the sprite Java ME
     * {@code setPosition} method and stores the coordinates locally.
     *
     * @param x The X position of the reference point (anchor).
     * @param y The Y position of the reference point.
     */
    final void moveTo(final int x, final int y) {
        this.posX = x;
        this.posY = y;
        // The stored fields and the sprite are updated together, so they agree after every move.
        this.sprite.setPosition(this.posX, this.posY);
    }
}
