package unnamed;

import javax.microedition.lcdui.game.GameCanvas;

/**
 * Forwards directional and soft-key events to the canvas as key-state bits
 * (2 = UP, 4 = LEFT, 32 = RIGHT, 64 = DOWN, 256 = FIRE).
 */
final class KeyActionHandler implements ControlListener {

    private final CricketCanvas game;

    KeyActionHandler(final CricketCanvas game) {
        super();
        this.game = game;
    }

    @Override
    public final void onUp() {
        // Each direction sets one bit. When the game is ready, a second call passes the opposite
        // bit; whether it replaces the first depends on setKeyState.
        CricketCanvas.setKeyState(this.game, GameCanvas.RIGHT_PRESSED);

        // getGameScreen may return null, so it is checked before reading ready.
        if (CricketCanvas.getGameScreen(this.game) != null && CricketCanvas.getGameScreen(this.game).ready) {
            CricketCanvas.setKeyState(this.game, GameCanvas.LEFT_PRESSED);
        }
    }

    @Override
    public final void onDown() {
        CricketCanvas.setKeyState(this.game, GameCanvas.LEFT_PRESSED);

        if (CricketCanvas.getGameScreen(this.game) != null && CricketCanvas.getGameScreen(this.game).ready) {
            CricketCanvas.setKeyState(this.game, GameCanvas.RIGHT_PRESSED);
        }
    }

    @Override
    public final void onLeft() {
        CricketCanvas.setKeyState(this.game, GameCanvas.DOWN_PRESSED);
        if (CricketCanvas.getGameScreen(this.game) != null && CricketCanvas.getGameScreen(this.game).ready) {
            CricketCanvas.setKeyState(this.game, GameCanvas.UP_PRESSED);
        }
    }

    @Override
    public final void onRight() {
        CricketCanvas.setKeyState(this.game, GameCanvas.UP_PRESSED);
        if (CricketCanvas.getGameScreen(this.game) != null && CricketCanvas.getGameScreen(this.game).ready) {
            CricketCanvas.setKeyState(this.game, GameCanvas.DOWN_PRESSED);
        }
    }

    @Override
    public final void onFire() {
        // Fire always sets 256, whatever state the game is in.
        CricketCanvas.setKeyState(this.game, GameCanvas.FIRE_PRESSED);
    }

    @Override
    public final void onLeftSoftKey() {
        CricketCanvas.triggerBack(this.game);
    }

    @Override
    public final void onRightSoftKey() {
        CricketCanvas.triggerForward(this.game);
    }
}
