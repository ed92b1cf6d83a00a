package unnamed;

import com.ei.crazycricket.Main;

/**
 * Loads the live scores from the auto-refresh menu; actions 0 to 3 turn on auto refresh with a fixed
 * timeoutMs value, any other action turns it off.
 */
final class TimerListener implements KeyHandler {
	private final CricketCanvas vs;
	
	TimerListener(CricketCanvas vs) {
		this.vs = vs;
	}

	public final void onSelect(int action) {
		switch (action) {
		case 0:
			// lastUpdate is set before loadScores so the timer measures from this selection.
			vs.lastUpdate = System.currentTimeMillis();
			Main.autoRefresh=true;
			CricketCanvas.getGame(vs).enabled = true;
			CricketCanvas.getGame(vs).timeoutMs=10000;
			CricketCanvas.getGame(vs).stage = 12;
			CricketCanvas.getAutoRefreshPanel(vs).visible = false;
			vs.showLoading();
			CricketCanvas.getGame(vs).loadScores();
			break;
		case 1:
			vs.lastUpdate = System.currentTimeMillis();
			Main.autoRefresh=true;
			CricketCanvas.getGame(vs).enabled = true;
			CricketCanvas.getGame(vs).timeoutMs=20000;
			CricketCanvas.getGame(vs).stage = 12;
			CricketCanvas.getAutoRefreshPanel(vs).visible = false;
			vs.showLoading();
			CricketCanvas.getGame(vs).loadScores();
			break;
		case 2:
			vs.lastUpdate = System.currentTimeMillis();
			Main.autoRefresh=true;
			CricketCanvas.getGame(vs).enabled = true;
			CricketCanvas.getGame(vs).timeoutMs=30000;
			CricketCanvas.getGame(vs).stage = 12;
			CricketCanvas.getAutoRefreshPanel(vs).visible = false;
			vs.showLoading();
			CricketCanvas.getGame(vs).loadScores();
			break;
		case 3:
			vs.lastUpdate = System.currentTimeMillis();
			Main.autoRefresh=true;
			CricketCanvas.getGame(vs).enabled = true;
			CricketCanvas.getGame(vs).timeoutMs=60000;
			CricketCanvas.getGame(vs).stage = 12;
			CricketCanvas.getAutoRefreshPanel(vs).visible = false;
			vs.showLoading();
			CricketCanvas.getGame(vs).loadScores();
			break;
		default:
			Main.autoRefresh=false;
			CricketCanvas.getGame(vs).stage = 12;
			CricketCanvas.getAutoRefreshPanel(vs).visible = false;
			vs.showLoading();
			CricketCanvas.getGame(vs).loadScores();
			// With auto refresh off, enabled is cleared only after loadScores has run.
			CricketCanvas.getGame(vs).enabled = false;
		}
	}
}
