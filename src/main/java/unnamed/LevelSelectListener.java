/*
 * Handles a tournament choice. It loads that tournament's matches into the game, creates the
 * matches panel on first use, hides the tournament list, fills the panel with the matches and
 * switches the game's screen.
 */
package unnamed;

import com.ei.crazycricket.Main;

final class LevelSelectListener implements KeyHandler {

    private final CricketCanvas owner;

    LevelSelectListener(final CricketCanvas owner) {
        this.owner = owner;
    }

    public final void onSelect(final int level) {
        // The tournament's matches have to be cut out before setLines reads tournamentMatches.
        CricketCanvas.getGame(owner).loadTournamentMatches(Main.tournaments[level]);

        // The panel is created only once and reused on later choices.
        if (CricketCanvas.getTournamentMatchesPanel(owner) == null) {
            owner.createTournamentMatchesPanel();
        }

        owner.hideTournaments();
        CricketCanvas.getTournamentMatchesPanel(owner).setLines(CricketCanvas.getGame(owner).tournamentMatches);
        CricketCanvas.getGame(owner).currentScreen = 18;
        CricketCanvas.setKeyState(owner, 0);
    }
}
