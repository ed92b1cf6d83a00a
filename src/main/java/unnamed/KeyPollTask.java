package unnamed;

import java.util.TimerTask;

/**
 * TimerTask that forwards the canvas key states to the game screen while it is
 * ready and its round is active.
 */

final class KeyPollTask extends TimerTask {

    private final CricketCanvas game;

    KeyPollTask(final CricketCanvas game) {
        super();
        this.game = game;
    }

    @Override
    public final void run() {
        // The game screen must be non-null, ready and in an active round, or the key states are not
        // passed on.
        if (CricketCanvas.getGameScreen(this.game) != null && CricketCanvas.getGameScreen(this.game).ready && CricketCanvas.getGameScreen(this.game).roundActive) {
            CricketCanvas.getGameScreen(this.game).update(this.game.getKeyStates());
        }
    }
}
