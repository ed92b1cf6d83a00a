package unnamed;

/**
 * Dispatches main-menu picks by index; each case that loads sets the game's load step before starting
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
			CricketCanvas.getMenuPanel(canvas).visible = false;
			canvas.idle();
			canvas.showAutoRefresh();
			break;

		case 1:
			CricketCanvas.getGame(canvas).stage = 16;
			CricketCanvas.getMenuPanel(canvas).visible = false;
			canvas.hideControls();
			canvas.idle();
			canvas.showLoading();
			CricketCanvas.getGame(canvas).loadResults();
			break;

		case 4:
			canvas.idle();
			CricketCanvas.startGame(canvas);
			break;

		case 3:
			CricketCanvas.getGame(canvas).stage = 2;
			canvas.hideControls();
			canvas.idle();
			canvas.showLoading();
			CricketCanvas.getGame(canvas).loadQuiz();
			break;
			
		case 2:
			CricketCanvas.getGame(canvas).stage = 4;
			canvas.hideControls();
			canvas.idle();
			canvas.showLoading();
			CricketCanvas.getGame(canvas).loadProfiles();
			break;
			
		case 8:
			CricketCanvas.getGame(canvas).exit();
			break;
			
		case 5:
			canvas.idle();
			CricketCanvas.getGame(canvas).stage = 10;
			CricketCanvas.getMenuPanel(canvas).visible = false;
			canvas.hideControls();
			canvas.showLoading();

			// Without the tournament screen the schedule loads; with it, only the load step changes to
			// 11.
			if (CricketCanvas.getTournamentsPanel(canvas) == null) {
				CricketCanvas.getGame(canvas).loadSchedule();
			} else {
				CricketCanvas.getGame(canvas).stage = 11;
			}

			break;

		case 6:
			// The disclaimer is built first, then the menu is hidden and its screen shows.
			CricketCanvas.createDisclaimerPanel(canvas);
			canvas.hideControls();
			canvas.showDisclaimer();
			break;

		case 7:
			canvas.hideControls();
			canvas.showAbout();
			break;
		}

	}

}
