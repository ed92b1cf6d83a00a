package unnamed;

import com.ei.crazycricket.Main;

final class NameSelectListener implements SelectListener {

    private final CricketCanvas owner;

    NameSelectListener(final CricketCanvas owner) {
        this.owner = owner;
    }

    /**
     * Choosing the value already selected only closes the popup; a new value is stored and
     * submitted with the name in upper case.
     */
    public final void onSelect(final int selectedIndex) {
        if (CricketCanvas.getApp(owner).selectedValue == Main.selectionValues[selectedIndex]) {
            // State 8 is set before refresh so the redraw happens without the popup.
            CricketCanvas.getApp(owner).state   = 8;
            CricketCanvas.getPopup(owner).visible    = false;
            owner.refresh();
            CricketCanvas.getApp(owner).state   = 9;
        } else {
            CricketCanvas.getApp(owner).selectedValue  = Main.selectionValues[selectedIndex];

            CricketCanvas.getApp(owner).state     = 8;
            CricketCanvas.getPopup(owner).visible      = false;
            owner.refresh();
            CricketCanvas.getApp(owner).submit(CricketCanvas.getApp(owner).playerName.toUpperCase(), CricketCanvas.getApp(owner).selectedValue);
        }
    }
}
