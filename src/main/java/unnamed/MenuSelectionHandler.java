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
        // index must be within Main.itemCodes, or this throws before the switch runs.
        Main.selectedCode = Main.itemCodes[index];

        switch (index) {
            case 0: {
                // Both branches stamp the selection time and clear key states before returning.
                this.game.menuSelectTime = System.currentTimeMillis();
                CricketCanvas.getPlayState(this.game).verticalSpeed = true;
                CricketCanvas.getMainLoader(this.game).load(CricketCanvas.getPlayState(this.game).enemyImageA);
                this.game.resetView();
                this.game.refresh();
                CricketCanvas.setKeyStates(this.game, 0);
                break;
            }

            // Every other item loads the entry for its code.
            default: {

                CricketCanvas.getPlayState(this.game).verticalSpeed = true;

                this.game.menuSelectTime = System.currentTimeMillis();
                // The item's code is passed together with the same image as item 0.
                CricketCanvas.getItemLoader(this.game).load(CricketCanvas.getPlayState(this.game).enemyImageA, Main.itemCodes[index]);
                CricketCanvas.getStatusPanel(this.game).shown = false;
                CricketCanvas.setKeyStates(this.game, 0);
                CricketCanvas.getPlayState(this.game).bonusLayers = 5;
                // Key states are cleared a second time after bonusLayers is set.
                CricketCanvas.setKeyStates(this.game, 0);
            }
        } // switch
    } // onSelect()
}
