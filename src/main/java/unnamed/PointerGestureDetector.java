package unnamed;

/**
 * Translates pointer/touch coordinates into directional {@link ControlListener}
 * events, ignoring moves shorter than a minimum distance.
 */
public final class PointerGestureDetector {

    private final ControlListener listener;

    private final int threshold;

    private int anchorX = 0;

    private int anchorY = 0;

    private int rightKeyStart;

    private int softKeyTop;

    private int leftKeyEnd;

    public PointerGestureDetector(final int aw, final int ah, ControlListener listener) {
        this.listener = listener;
        // The swipe threshold is 10% of the shorter side; for example, 240x320 gives 24 px.
        this.threshold = Math.min(aw, ah) * 10 / 100;
        this.setSize(aw, ah);
    }

    /** Sets the screen dimensions for edge detection. */
    public final void setSize(int aw, int ah) {
        // Soft-key zones are the bottom 50 px and the 50 px at each side.
        this.softKeyTop = ah - 50;
        this.leftKeyEnd = 50;
        this.rightKeyStart = aw - 50;
    }

    /** Sets the anchor point for the next gesture computation. */
    public final void setAnchor(int bx, int by) {
        this.anchorX = bx;
        this.anchorY = by;
    }

    /**
     * Called on pointer events. Checks for edge soft-key taps first,
     * then reports a swipe direction, or fire if the move was too short.
     */
    public final void onPointerMove(final int ax, final int ay) {

        // A tap in a soft-key corner is checked first and stops all other handling.
        if (this.handleEdgeTap(ax, ay)) {
            return;
        }

        boolean swiped = false;
        int dx;
        int dy;

        // If the larger axis moves less than the threshold, the event counts as a tap and fires.
        if (Math.max(Math.abs(ax - this.anchorX), Math.abs(ay - this.anchorY)) < this.threshold) {
            swiped = false;
        } else {
            // A larger x move maps to down/up feedback and
            // a larger y move to right/left feedback.
            if (Math.abs(ax - this.anchorX) > Math.abs(ay - this.anchorY)) {
                dx = ax - this.anchorX;

                if (dx > 0) {
                    this.listener.onDown();
                } else {
                    this.listener.onUp();
                }
            } else {
                dy = ay - this.anchorY;

                if (dy > 0) {
                    this.listener.onRight();
                } else {
                    this.listener.onLeft();
                }
            }

            swiped = true;
        }

        if (swiped) {
            return;
        }

        this.listener.onFire();
    }

    public final boolean handleEdgeTap(final int ax, final int ay) {
        // The bottom-left corner is the left soft key; for example, on 240x320 that is x < 50 and
        // y > 270.
        if (ax < this.leftKeyEnd && ay > this.softKeyTop) {
            this.listener.onLeftSoftKey();
            return true;
        }
        // The bottom-right corner is the right soft key; for example, on 240x320 that is x > 190
        // and y > 270.
        if (ax > this.rightKeyStart && ay > this.softKeyTop) {
            this.listener.onRightSoftKey();
            return true;
        }
        return false;
    }
}
