/*
 * Routes a menu choice to the canvas: choice 0 closes the pause menu, and any other value is
 * ignored.
 */
package unnamed;

final class MenuListener implements KeyHandler {

    private final CricketCanvas owner;

    MenuListener(final CricketCanvas owner) {
        this.owner = owner;
    }

    public final void onSelect(final int mode) {
        switch (mode) {
            case 0:
                owner.hidePauseMenu();
                break;
        }
    }
}
