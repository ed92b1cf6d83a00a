package unnamed;

import com.ei.crazycricket.Main;

/**
 * Starts the game from the level menu; actions 0 to 3 turn on timed mode with a fixed paddleImage
 * value, any other action starts untimed.
 */
final class TimerListener implements KeyHandler {
	private final CricketCanvas vs;
	
	TimerListener(CricketCanvas vs) {
		this.vs = vs;
	}

	public final void onSelect(int action) {
		switch (action) {
		case 0:
			// startTime is set before startTimer so the timer measures from this selection.
			vs.startTime = System.currentTimeMillis();
			Main.timedMode=true;
			CricketCanvas.gameScreen(vs).verticalSpeed = true;
			CricketCanvas.gameScreen(vs).paddleImage=10000;
			CricketCanvas.gameScreen(vs).mainLayers = 0xC;
			CricketCanvas.levelMenu(vs).visible = false;
			vs.refreshView();
			CricketCanvas.gameScreen(vs).startTimer();
			break;
		case 1:
			vs.startTime = System.currentTimeMillis();
			Main.timedMode=true;
			CricketCanvas.gameScreen(vs).verticalSpeed = true;
			CricketCanvas.gameScreen(vs).paddleImage=20000;
			CricketCanvas.gameScreen(vs).mainLayers = 0xC;
			CricketCanvas.levelMenu(vs).visible = false;
			vs.refreshView();
			CricketCanvas.gameScreen(vs).startTimer();
			break;
		case 2:
			vs.startTime = System.currentTimeMillis();
			Main.timedMode=true;
			CricketCanvas.gameScreen(vs).verticalSpeed = true;
			CricketCanvas.gameScreen(vs).paddleImage=30000;
			CricketCanvas.gameScreen(vs).mainLayers = 0xC;
			CricketCanvas.levelMenu(vs).visible = false;
			vs.refreshView();
			CricketCanvas.gameScreen(vs).startTimer();
			break;
		case 3:
			vs.startTime = System.currentTimeMillis();
			Main.timedMode=true;
			CricketCanvas.gameScreen(vs).verticalSpeed = true;
			CricketCanvas.gameScreen(vs).paddleImage=600000;
			CricketCanvas.gameScreen(vs).mainLayers = 0xC;
			CricketCanvas.levelMenu(vs).visible = false;
			vs.refreshView();
			CricketCanvas.gameScreen(vs).startTimer();
			break;
		default:
			Main.timedMode=false;
			CricketCanvas.gameScreen(vs).mainLayers = 0xC;
			CricketCanvas.levelMenu(vs).visible = false;
			vs.refreshView();
			CricketCanvas.gameScreen(vs).startTimer();
			// In the untimed path verticalSpeed is cleared only after startTimer has run.
			CricketCanvas.gameScreen(vs).verticalSpeed = false;
		}
	}
}
