/*
 * Routes a selection in the results menu: index 0 shows the game's profileText as plain text, any
 * other index shows it as a table.
 */
package unnamed;

import com.ei.crazycricket.Main;

/**
 * Handles selection in the results menu.
 */
final class ResultSelectListener implements KeyHandler {
    private final CricketCanvas owner;

    ResultSelectListener(CricketCanvas owner) {
        this.owner = owner;
    }

    public final void onSelect(int sel) {
        switch (sel) {
        case 0:
            // First entry: text view
            CricketCanvas.getPopupE(owner).setText(CricketCanvas.getGame(owner).profileText);
            owner.hideEntryTabs();
            owner.showEntryBrief();
            break;

        // Passes Main.profileTabs[sel] as the section name, so sel must be within that array.
        default:
            // Other entries: table view
            CricketCanvas.getHintBox(owner).load(CricketCanvas.getGame(owner).profileText, Main.profileTabs[sel]);
            owner.hideEntryTabs();
            CricketCanvas.showEntryTable(owner);
            break;
        }
    }
}
