package unnamed;

/**
 * Dispatches main-menu picks by index; each case sets the game screen's layer mode before starting
 * the matching flow.
 */
final class MainMenuListener implements KeyHandler {

	private final CricketCanvas canvas;

	MainMenuListener(CricketCanvas cricketCanvas) {
		canvas = cricketCanvas;
	}

	public final void onSelect(int index) {

		switch (index) {
		case 0:
			CricketCanvas.modeMenu(canvas).visible = false;
			canvas.reset();
			canvas.clearBoard();
			break;

		case 1:
			CricketCanvas.gameScreen(canvas).mainLayers = 0x10;
			CricketCanvas.modeMenu(canvas).visible = false;
			canvas.hideAll();
			canvas.reset();
			canvas.refreshView();
			CricketCanvas.gameScreen(canvas).startLevel();
			break;

		case 4:
			canvas.reset();
			CricketCanvas.showMainMenu(canvas);
			break;

		case 3:
			CricketCanvas.gameScreen(canvas).mainLayers = 0x2;
			canvas.hideAll();
			canvas.reset();
			canvas.refreshView();
			CricketCanvas.gameScreen(canvas).spawnItem();
			break;
			
		case 2:
			CricketCanvas.gameScreen(canvas).mainLayers = 0x4;
			canvas.hideAll();
			canvas.reset();
			canvas.refreshView();
			CricketCanvas.gameScreen(canvas).startChallenge();
			break;
			
		case 8:
			CricketCanvas.gameScreen(canvas).startRound();
			break;
			
		case 5:
			canvas.reset();
			CricketCanvas.gameScreen(canvas).mainLayers = 0xA;
			CricketCanvas.modeMenu(canvas).visible = false;
			canvas.hideAll();
			canvas.refreshView();

			// Without a chosen topic the level restarts; with one, only the layer mode changes to
			// 0xB.
			if (CricketCanvas.selectedTopic(canvas) == null) {
				CricketCanvas.gameScreen(canvas).restartLevel();
			} else {
				CricketCanvas.gameScreen(canvas).mainLayers = 0xB;
			}

			break;

		case 6:
			// Info is shown first, then other screens are hidden and the game resumes.
			CricketCanvas.showInfo(canvas);
			canvas.hideAll();
			canvas.resumeGame();
			break;

		case 7:
			canvas.hideAll();
			canvas.pauseGame();
			break;
		}

	}

}
