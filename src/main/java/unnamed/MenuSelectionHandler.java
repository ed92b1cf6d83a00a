package unnamed;

import com.ei.crazycricket.Main;

final class MenuSelectionHandler implements KeyHandler {

    private final CricketCanvas game;

    MenuSelectionHandler(final CricketCanvas game) {
        super();
        this.game = game;
    }

    @Override
    public final void onSelect(final int index) {
        // index must be within Main.matchTabs, or this throws before the switch runs.
        Main.selected = Main.matchTabs[index];

        switch (index) {
            case 0: {
                // Both branches stamp the selection time and clear key states before returning.
                this.game.lastUpdate = System.currentTimeMillis();
                CricketCanvas.getGame(this.game).enabled = true;
                CricketCanvas.getPopupF(this.game).setText(CricketCanvas.getGame(this.game).matchText);
                this.game.hideFieldingPanel();
                this.game.showMatchBrief();
                CricketCanvas.setKeyState(this.game, 0);
                break;
            }

            // Every other item loads the entry for its code.
            default: {

                CricketCanvas.getGame(this.game).enabled = true;

                this.game.lastUpdate = System.currentTimeMillis();
                // The tab's title picks its table from the same match text as item 0.
                CricketCanvas.getSummaryBox(this.game).load(CricketCanvas.getGame(this.game).matchText, Main.matchTabs[index]);
                CricketCanvas.getFieldingPanel(this.game).visible = false;
                CricketCanvas.setKeyState(this.game, 0);
                CricketCanvas.getGame(this.game).currentScreen = 5;
                // Key states are cleared a second time after currentScreen is set.
                CricketCanvas.setKeyState(this.game, 0);
            }
        } // switch
    } // onSelect()
}
