package unnamed;

import com.ei.crazycricket.Main;

/**
 * Applies a chosen profile, drops the cached score, text and profile screens, and loads the level
 * for that profile.
 */
final class ProfileListener implements KeyHandler {

	private final CricketCanvas owner;

	ProfileListener(CricketCanvas canvas) {
		owner = canvas;
	}

	public final void onSelect(int index) {
		// index must be within Main.profileValues.
		Main.selectedProfile = Main.profileValues[index];
		
		CricketCanvas.gameScreen(owner).bonusMap = Main.profileValues[index];
		CricketCanvas.gameScreen(owner).mainLayers = 14;
		CricketCanvas.profileMenu(owner).visible = false;
		owner.refreshView();

		CricketCanvas.setScoreTable(owner, (ScoreTableView) null);
		CricketCanvas.setTextScreen(owner, (ScrollableTextScreen) null);
		CricketCanvas.setProfilesScreen(owner, (ProfilesScreen) null);
		CricketCanvas.gameScreen(owner).loadLevel(CricketCanvas.gameScreen(owner).bonusMap);
		
	}
}
