package unnamed;

import com.ei.crazycricket.Main;

final class MenuButtonHandler implements KeyHandler {
  private final CricketCanvas owner;

  MenuButtonHandler(CricketCanvas canvas) {
    owner = canvas;
  }

  /**
   * Button 0 returns to screen 8. Any other i must index Main.choiceValues.
   */
  public final void onButton(int i) {
    if (i == 0) {
      CricketCanvas.getPopupG(owner).scroll(CricketCanvas.getGame(owner).resultItem);
      owner.hideTeamPanel();
      owner.setPhaseMenu();
      CricketCanvas.setKeyState(owner, 0);
    } else {
      CricketCanvas.getResultBox(owner).setSize(CricketCanvas.getGame(owner).resultItem, Main.choiceValues[i]);
      CricketCanvas.getTeamPanel(owner).active = false;
      CricketCanvas.getGame(owner).currentScreen = 9;
      CricketCanvas.setKeyState(owner, 0);
    }
  }
}
