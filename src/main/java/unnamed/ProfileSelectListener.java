package unnamed;

import com.ei.crazycricket.Main;

/**
 * Handles selection of a profile and routes to the correct view.
 */
final class ProfileSelectListener implements ItemSelectListener {
    private final CricketCanvas owner;

    ProfileSelectListener(CricketCanvas owner) {
        this.owner = owner;
    }

    public final void onSelect(int sel) {
        // Reselecting the current profile keeps the loaded caches and does not reload.
        if (owner.game.selectedProfile == Main.profileIds[sel]) {
            // Same profile selected: only update the state
            owner.game.selectedProfile = Main.profileIds[sel];
            owner.game.state = 18;
            owner.overlay.visible = false;
            // Runs while state is 18; the state then moves on to 19 without a reload.
            owner.updateState();
            owner.game.state = 19;
            return;
        }

        // Different profile: reset views and load the new profile
        owner.game.selectedProfile = Main.profileIds[sel];
        owner.game.state = 18;
        owner.overlay.visible = false;

        // Called before the caches are cleared and the profile is loaded, so it still sees the old
        // views.
        owner.updateState();

        // Reset caches
        owner.scoreTable = null;
        owner.textScreen = null;
        owner.resultsScreen = null;
        // The three cached views are null from here until they are rebuilt.
        owner.game.loadProfile(owner.game.selectedProfile);
    }
}
