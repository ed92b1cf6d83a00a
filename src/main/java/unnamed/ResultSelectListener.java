package unnamed;

import com.ei.crazycricket.Main;

/**
 * Handles selection in the results menu.
 */
final class ResultSelectListener implements ItemSelectListener {
    private final CricketCanvas owner;

    ResultSelectListener(CricketCanvas owner) {
        this.owner = owner;
    }

    public final void onSelect(int sel) {
        switch (sel) {
        case 0:
            // First entry: text view
            owner.textScreen.setText(owner.game.resultsData);
            owner.prepareView();
            owner.showTextScreen();
            break;

        default:
            // Other entries: table view
            owner.scoreTable.load(owner.game.resultsData, Main.resultTables[sel]);
            owner.prepareView();
            owner.showScoreTable();
            break;
        }
    }
}
