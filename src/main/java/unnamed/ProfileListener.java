/*
 * Starts loading the match picked from the live-scores list: the chosen Main.scoreDetails entry
 * becomes both the selected entry and the live match id, and the loading screen replaces the list.
 */
package unnamed;

import com.ei.crazycricket.Main;

final class ProfileListener implements KeyHandler {

	private final CricketCanvas owner;

	ProfileListener(CricketCanvas canvas) {
		owner = canvas;
	}

	public final void onSelect(int index) {
		// index must be within Main.scoreDetails.
		Main.selected = Main.scoreDetails[index];
		
		CricketCanvas.getGame(owner).liveMatchId = Main.scoreDetails[index];
		CricketCanvas.getGame(owner).stage = 14;
		CricketCanvas.getLiveScoresPanel(owner).visible = false;
		owner.showLoading();

		CricketCanvas.setSummaryBox(owner, null);
		CricketCanvas.setPopupF(owner, null);
		CricketCanvas.clearFieldingPanel(owner, null);
		CricketCanvas.getGame(owner).loadMatch(CricketCanvas.getGame(owner).liveMatchId);
		
	}
}
