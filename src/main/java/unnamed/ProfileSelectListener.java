package unnamed;

import com.ei.crazycricket.Main;

/**
 * Handles selection of a profile and routes to the correct view.
 */
final class ProfileSelectListener implements KeyHandler {
    private final CricketCanvas owner;

    ProfileSelectListener(CricketCanvas owner) {
        this.owner = owner;
    }

    public final void onSelect(int sel) {
        // Reselecting the current profile keeps the loaded caches and does not reload.
        if (Main.selected == Main.resultDetails[sel]) {
            // Same profile selected: only update the state
            Main.selected = Main.resultDetails[sel];
            CricketCanvas.getGame(owner).stage = 18;
            CricketCanvas.getResultsPanel(owner).visible = false;
            // Runs while state is 18; the state then moves on to 19 without a reload.
            owner.showLoading();
            CricketCanvas.getGame(owner).stage = 19;
            return;
        }

        // Different profile: reset views and load the new profile
        Main.selected = Main.resultDetails[sel];
        CricketCanvas.getGame(owner).stage = 18;
        CricketCanvas.getResultsPanel(owner).visible = false;

        // Called before the caches are cleared and the profile is loaded, so it still sees the old
        // views.
        owner.showLoading();

        // Reset caches
        CricketCanvas.setResultBox(owner, null);
        CricketCanvas.setPopupG(owner, null);
        CricketCanvas.clearTeamPanel(owner, null);
        // The three cached views are null from here until they are rebuilt.
        CricketCanvas.getGame(owner).loadResult(Main.selected);
    }
}
