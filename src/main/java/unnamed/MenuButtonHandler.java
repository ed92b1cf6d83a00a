/*
 * Handles button choices on the team panel built by createTeamPanel: button 0 goes back to the
 * result brief, and any other button loads that result tab onto screen 9.
 */
package unnamed;

import com.ei.crazycricket.Main;

final class MenuButtonHandler implements KeyHandler {
  private final CricketCanvas owner;

  MenuButtonHandler(CricketCanvas canvas) {
    owner = canvas;
  }

  /**
   * Button 0 returns to screen 8. Any other i must index Main.resultTabs.
   */
  public final void onSelect(int i) {
    if (i == 0) {
      CricketCanvas.getPopupG(owner).setText(CricketCanvas.getGame(owner).resultText);
      owner.hideTeamPanel();
      owner.showResultBrief();
      CricketCanvas.setKeyState(owner, 0);
    } else {
      CricketCanvas.getResultBox(owner).load(CricketCanvas.getGame(owner).resultText, Main.resultTabs[i]);
      CricketCanvas.getTeamPanel(owner).visible = false;
      CricketCanvas.getGame(owner).currentScreen = 9;
      CricketCanvas.setKeyState(owner, 0);
    }
  }
}
