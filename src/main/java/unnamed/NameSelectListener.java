/*
 * Handles a choice from the player entries list. It hides the list, shows the loading screen, and
 * then either keeps the current profile or loads the chosen one.
 */
package unnamed;

import com.ei.crazycricket.Main;

final class NameSelectListener implements KeyHandler {

    private final CricketCanvas owner;

    NameSelectListener(final CricketCanvas owner) {
        this.owner = owner;
    }

    public final void onSelect(final int selectedIndex) {
        // Choosing the profile already loaded skips the reload and moves stage from 8 straight to
        // 9; a different one stores its id and requests its details.
        if (CricketCanvas.getGame(owner).profileId == Main.profileValues[selectedIndex]) {
            CricketCanvas.getGame(owner).stage   = 8;
            CricketCanvas.getPlayerEntriesPanel(owner).visible    = false;
            owner.showLoading();
            CricketCanvas.getGame(owner).stage   = 9;
        } else {
            CricketCanvas.getGame(owner).profileId  = Main.profileValues[selectedIndex];

            CricketCanvas.getGame(owner).stage     = 8;
            CricketCanvas.getPlayerEntriesPanel(owner).visible      = false;
            // A new entry has tabs of its own, so its tab menu is built again.
            CricketCanvas.clearEntryTabsPanel(owner, null);
            owner.showLoading();
            // The selection text is uppercased before being passed along with the profile id.
            CricketCanvas.getGame(owner).loadProfileDetail(Main.selected.toUpperCase(), CricketCanvas.getGame(owner).profileId);
        }
    }
}
