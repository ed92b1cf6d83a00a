/*
 * Full-screen canvas that acts as the hub for the application's screens. game.currentScreen holds
 * an integer screen id, and key, pointer and soft-key input is sent, by a switch on that id, to
 * the panel that owns the screen. Panels are built when missing in showNotify or by the create
 * methods, resized together in sizeChanged, and switched by show and hide methods that set
 * currentScreen, clear the latched keyState and reset selection. A 50 ms render timer and a 25 ms
 * key-poll timer run tasks that, like the listener classes, reach back into the canvas through the
 * static accessors. navigateBack starts load steps through Main, while navigateForward mostly
 * moves to another panel or back to the main menu.
 */
package unnamed;

import com.ei.crazycricket.Main;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class CricketCanvas extends GameCanvas {
  public long lastUpdate;

  private Main game;

  private MainMenu menuPanel;
  private ScrollableTextScreen popupE = null;
  private ScrollableTextScreen popupF = null;
  private ScrollableTextScreen popupG = null;
  private ScoreTableView hintBox = null;
  private ScoreTableView summaryBox = null;
  private ScoreTableView resultBox = null;
  private LevelMenu playersPanel = null;
  private ModeMenu playerEntriesPanel = null;
  private TopicMenu entryTabsPanel = null;
  private ProfileMenu liveScoresPanel = null;
  private ProfilesScreen fieldingPanel = null;
  private AutoRefreshMenu autoRefreshPanel = null;
  private ProfileListMenu resultsPanel = null;
  private ResultsScreen teamPanel = null;
  private ProfileMenu2 tournamentsPanel = null;
  private ScrollableTextScreen2 tournamentMatchesPanel = null;
  private QuizScreen quizPanel = null;

  private DisclaimerView disclaimerPanel;
  private LoadingScreen loadingPanel;
  private SplashScreen splashScreen;
  private InfoScreen pauseMenu;
  private Sprite loadingSprite;
  /**
   * Latched key bits, written by key handlers, show methods and setKeyState, and read through
   * getKeyStates; volatile makes each write visible to other threads, such as the threads of the
   * timers started below.
   */
  private volatile int keyState = 0;
  private GameScreen gameScreen = null;
  private PointerGestureDetector touchOverlay;
  private Timer renderTimer;
  private Timer animTimer;
  /**
   * Set by sizeChanged when the new width differs from the main menu's splashWidth. While it is
   * true, keyPressed, the pointer methods and both navigate methods return at once, and only a
   * later sizeChanged with a matching width, or with no menu yet, clears it.
   */
  private boolean resizing = false;

  public CricketCanvas(Main game) {
    // false keeps keyPressed and the pointer callbacks delivered, which the screen dispatch below
    // relies on; getKeyStates still works alongside them.
    super(false);
    setFullScreenMode(true);
    this.game = game;
    Image imgLoadingSprite = Main.loadImage("loadinganim.png");
    // Frames are square, with the image height as their side, so a 240x40 strip gives six 40x40
    // frames for drawLoading to cycle through.
    loadingSprite = new Sprite(imgLoadingSprite, imgLoadingSprite.getHeight(),
                               imgLoadingSprite.getHeight());
  }

  /**
   * Runs each time the canvas becomes visible. Panels are built only when null, so their state
   * survives a hide and show. Screen 1 reapplies showControls, screen 16 restarts the key-poll
   * loop that hideNotify cancelled, and the render loop is restarted in every case.
   */
  protected final void showNotify() {
    if (menuPanel == null) {
      menuPanel = new MainMenu(getWidth(), getHeight(), new MainMenuListener(this));
    }
    if (tournamentMatchesPanel == null) {
      createTournamentMatchesPanel();
    }
    if (autoRefreshPanel == null) {
      autoRefreshPanel = new AutoRefreshMenu(game, getWidth(), getHeight(), new TimerListener(this));
    }
    if (loadingPanel == null) {
      loadingPanel = new LoadingScreen(getWidth(), getHeight(), hasPointerEvents(),
                                       new IdleKeyHandler(this));
    }
    if (splashScreen == null) {
      splashScreen = new DefaultSplashScreen(this, getWidth(), getHeight());
    }
    if (pauseMenu == null) {
      pauseMenu = new InfoScreen(getWidth(), getHeight(), new MenuListener(this));
    }
    if (touchOverlay == null) {
      touchOverlay = new PointerGestureDetector(getWidth(), getHeight(), new KeyActionHandler(this));
    }

    if (game.currentScreen == 1) {
      showControls();
    } else if (game.currentScreen == 16) {
      startAnimLoop();
    }
    startRenderLoop();
  }

  /**
   * A cancelled java.util.Timer cannot schedule again, which is why the start methods always
   * create a fresh Timer.
   */
  protected final void hideNotify() {
    stopRenderLoop();
    stopAnimLoop();
  }

  protected final void sizeChanged(int w, int h) {
    // Only the width is compared, so a change in height alone leaves input enabled.
    if (menuPanel != null && menuPanel.splashWidth != w) {
      resizing = true;
    } else {
      resizing = false;
    }
    if (menuPanel != null) {
      menuPanel.setSize(w, h);
    }
    if (resultsPanel != null) {
      resultsPanel.setSize(w, h);
    }
    if (tournamentsPanel != null) {
      tournamentsPanel.setSize(w, h);
    }
    if (quizPanel != null) {
      quizPanel.setSize(w, h);
    }
    if (playersPanel != null) {
      playersPanel.setSize(w, h);
    }
    if (playerEntriesPanel != null) {
      playerEntriesPanel.setSize(w, h);
    }
    if (hintBox != null) {
      hintBox.setSize(w, h);
    }
    if (popupE != null) {
      popupE.setSize(w, h);
    }
    if (popupF != null) {
      popupF.setSize(w, h);
    }
    if (popupG != null) {
      popupG.setSize(w, h);
    }
    if (summaryBox != null) {
      summaryBox.setSize(w, h);
    }
    if (resultBox != null) {
      resultBox.setSize(w, h);
    }
    if (teamPanel != null) {
      teamPanel.setSize(w, h);
    }
    if (tournamentMatchesPanel != null) {
      tournamentMatchesPanel.setSize(w, h);
    }
    if (disclaimerPanel != null) {
      disclaimerPanel.setSize(w, h);
    }
    if (splashScreen != null) {
      splashScreen.setSize(w, h);
    }
    if (autoRefreshPanel != null) {
      autoRefreshPanel.setSize(w, h);
    }
    if (fieldingPanel != null) {
      fieldingPanel.setSize(w, h);
    }
    if (loadingPanel != null) {
      loadingPanel.setSize(w, h);
    }
    if (pauseMenu != null) {
      pauseMenu.setSize(w, h);
    }
    if (entryTabsPanel != null) {
      entryTabsPanel.setSize(w, h);
    }
    if (autoRefreshPanel != null) {
      autoRefreshPanel.setSize(w, h);
    }
    if (teamPanel != null) {
      teamPanel.setSize(w, h);
    }
    if (liveScoresPanel != null) {
      liveScoresPanel.setSize(w, h);
    }
    // A game screen that is no longer ready, as after leaving screen 16, is not resized.
    if (gameScreen != null && gameScreen.ready) {
      gameScreen.setViewSize(w, h);
    }
    if (touchOverlay != null) {
      touchOverlay.setSize(w, h);
    }
  }

  /**
   * On a panel screen the key is mapped to a game action, and only UP, DOWN and FIRE drive that
   * panel's selection. Screens 4, 5, 8, 9, 13, 14 and 19 instead store the key states in keyState.
   * Soft keys are then checked on the raw key code, whatever the screen.
   */
  protected final void keyPressed(int keyCode) {
    if (resizing) {
      return;
    }
    switch (game.currentScreen) {
    default:
      break;
    case 1:
      switch (getGameAction(keyCode)) {

      case Canvas.UP: {

        menuPanel.selectPrevious();
      }

      break;
      case Canvas.DOWN: {

        menuPanel.selectNext();
      }

      break;
      case Canvas.FIRE: {

        menuPanel.fireSelected();
      }

      break;
      }

      break;

    case 7:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {

        teamPanel.selectPrevious();
      }

      break;
      case Canvas.DOWN: {
        teamPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        teamPanel.fireSelected();
      }

      break;
      }

      break;

    case 6:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {

        resultsPanel.selectPrevious();
      }

      break;
      case Canvas.DOWN: {
        resultsPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        resultsPanel.fireSelected();
      }

      break;
      }

      break;
    case 10:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {
        playersPanel.selectPrevious();
      }
      break;
      case Canvas.DOWN: {
        playersPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        playersPanel.fireSelected();
      }

      break;
      }

      break;

    case 21:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {

        loadingPanel.selectPrevious();
      }

      break;
      case Canvas.DOWN: {
        loadingPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        loadingPanel.fireSelected();
      }

      break;
      }

      break;

    case 17:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {
        tournamentsPanel.selectPrevious();
      }
      break;
      case Canvas.DOWN: {
        tournamentsPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        tournamentsPanel.fireSelected();
      }

      break;
      }

      break;

    case 23:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {

        autoRefreshPanel.selectPrevious();
      }

      break;
      case Canvas.DOWN: {
        autoRefreshPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        autoRefreshPanel.fireSelected();
      }

      break;
      }

      break;

    case 22:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {

        pauseMenu.selectPrevious();
      }

      break;
      case Canvas.DOWN: {
        pauseMenu.selectNext();
      }
      break;
      case Canvas.FIRE: {

        pauseMenu.fireSelected();
      }

      break;
      }

      break;

    case 2:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {

        liveScoresPanel.selectPrevious();
      }

      break;
      case Canvas.DOWN: {
        liveScoresPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        liveScoresPanel.fireSelected();
      }

      break;
      }

      break;

    case 15:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {
        // UP is ignored once the selection is 1 or less, so it never drops below the 1 that
        // showQuiz and navigateBack select.
        if (quizPanel.getSelected() > 1) {
          quizPanel.selectPrevious();
        }
      }
      break;
      case Canvas.DOWN: {
        quizPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        quizPanel.fireSelected();
      }

      break;
      }

      break;

    case 3:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {

        fieldingPanel.selectPrevious();
      }

      break;
      case Canvas.DOWN: {
        fieldingPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        fieldingPanel.fireSelected();
      }

      break;
      }

      break;

    case 11:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {

        playerEntriesPanel.selectPrevious();
      }

      break;
      case Canvas.DOWN: {
        playerEntriesPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        playerEntriesPanel.fireSelected();
      }

      break;
      }

      break;

    case 12:
      switch (getGameAction(keyCode)) {
      case Canvas.UP: {

        entryTabsPanel.selectPrevious();
      }

      break;
      case Canvas.DOWN: {
        entryTabsPanel.selectNext();
      }
      break;
      case Canvas.FIRE: {

        entryTabsPanel.fireSelected();
      }

      break;
      }

      break;

    case 4:
    case 5:

    case 8:

    case 9:

    case 13:

    case 14:

    case 19:
      // Goes through the override below, so the stored value comes from the held keys or, when
      // none are held, from the latch itself.
      keyState = getKeyStates();
      break;
    }

    // soft keys
    switch (keyCode) {
    // -7 goes forward and -6 back; resizing was already checked above, and both navigate methods
    // check it again.
    case -7:
      navigateForward();
      break;

    case -6:
      navigateBack();
      return;

    default:
      break;
    }
  }

  /**
   * handleEvent type 0 is press, 1 is drag and 2 is release. Screens without a panel record the
   * press point on the gesture detector instead.
   */
  protected final void pointerPressed(int x, int y) {
    if (resizing) {
      return;
    }
    switch (game.currentScreen) {
    case 6:
      resultsPanel.handleEvent(0, x, y);
      break;
    case 10:
      playersPanel.handleEvent(0, x, y);
      break;
    case 7:
      teamPanel.handleEvent(0, x, y);
      break;
    case 21:
      loadingPanel.handleEvent(0, x, y);
      break;
    case 17:
      tournamentsPanel.handleEvent(0, x, y);
      break;
    case 23:
      autoRefreshPanel.handleEvent(0, x, y);
      break;
    case 22:
      pauseMenu.handleEvent(0, x, y);
      break;
    case 2:
      liveScoresPanel.handleEvent(0, x, y);
      break;
    case 15:
      quizPanel.handleEvent(0, x, y);
      break;
    case 3:
      fieldingPanel.handleEvent(0, x, y);
      break;
    case 11:
      playerEntriesPanel.handleEvent(0, x, y);
      break;
    case 12:
      entryTabsPanel.handleEvent(0, x, y);
      break;
    case 1:
      menuPanel.handleEvent(0, x, y);
      break;
    default:
      touchOverlay.setAnchor(x, y);
      break;
    }
  }

  /**
   * Drags go to the same panels as presses. Screens without a panel ignore drags, so the gesture
   * detector only gets the press anchor and the release point.
   */
  protected final void pointerDragged(int x, int y) {
    if (resizing) {
      return;
    }
    switch (game.currentScreen) {
    case 6:
      resultsPanel.handleEvent(1, x, y);
      break;
    case 10:
      playersPanel.handleEvent(1, x, y);
      break;
    case 7:
      teamPanel.handleEvent(1, x, y);
      break;
    case 21:
      loadingPanel.handleEvent(1, x, y);
      break;
    case 17:
      tournamentsPanel.handleEvent(1, x, y);
      break;
    case 23:
      autoRefreshPanel.handleEvent(1, x, y);
      break;
    case 22:
      pauseMenu.handleEvent(1, x, y);
      break;
    case 2:
      liveScoresPanel.handleEvent(1, x, y);
      break;
    case 15:
      quizPanel.handleEvent(1, x, y);
      break;
    case 3:
      fieldingPanel.handleEvent(1, x, y);
      break;
    case 11:
      playerEntriesPanel.handleEvent(1, x, y);
      break;
    case 12:
      entryTabsPanel.handleEvent(1, x, y);
      break;
    case 1:
      menuPanel.handleEvent(1, x, y);
      break;
    }
  }

  /**
   * On most panel screens the release point also goes to handleEdgeTap once the panel has handled
   * it; screens 21, 22 and 1 skip that. Screens without a panel pass the release to onPointerMove,
   * which pairs with setAnchor in pointerPressed.
   */
  protected final void pointerReleased(int x, int y) {
    if (resizing) {
      return;
    }
    switch (game.currentScreen) {
    case 6:
      resultsPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 10:
      playersPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 7:
      teamPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 21:
      loadingPanel.handleEvent(2, x, y);
      break;
    case 17:
      tournamentsPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 23:
      autoRefreshPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 22:
      pauseMenu.handleEvent(2, x, y);
      break;
    case 2:
      liveScoresPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 15:
      quizPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 3:
      fieldingPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 11:
      playerEntriesPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 12:
      entryTabsPanel.handleEvent(2, x, y);
      touchOverlay.handleEdgeTap(x, y);
      break;
    case 1:
      menuPanel.handleEvent(2, x, y);
      break;
    default:
      touchOverlay.onPointerMove(x, y);
      break;
    }
  }

  /**
   * Screens 2 to 5 do nothing while Main.busy. Otherwise each sets a load step and switches to the
   * loading screen before starting work.
   */
  private void navigateBack() {
    if (resizing) {
      return;
    }
    switch (game.currentScreen) {
    case 2:
      if (Main.busy) {
        break;
      }
      // The stage is set before the load starts, so drawLoading, which draws for any stage except
      // -1 and 100, animates while the load runs.
      game.stage = 12;
      menuPanel.visible = false;
      hideControls();
      showLoading();
      game.loadScores();
      return;

    case 3:
      if (Main.busy) {
        break;
      }
      game.stage = 14;
      liveScoresPanel.visible = false;
      showLoading();
      // Drops the match views from the previous load; setSummaryBox, setPopupF and
      // createFieldingPanel are the shown ways to put new ones in place.
      summaryBox = null;
      popupF = null;
      fieldingPanel = null;
      game.loadMatch(game.liveMatchId);
      return;

    case 4:
      if (Main.busy) {
        break;
      }
      showLoading();
      // popupF is cleared, then refilled from game.matchText right after loadMatchBowling returns.
      // Unlike cases 2 and 3, the stage is set after the load call.
      popupF.clearLines();
      game.loadMatchBowling(game.liveMatchId);
      popupF.setText(game.matchText);
      game.stage = 25;
      keyState = 0;
      return;

    case 5:
      if (Main.busy) {
        break;
      }
      showLoading();
      game.loadMatchSummary(game.liveMatchId);
      // The summary table is filled from matchText using the Main.selected index.
      summaryBox.load(game.matchText, Main.selected);
      game.stage = 27;
      return;

    case 7:
      teamPanel.visible = false;
      showControls();
      break;

    case 8:
      popupG.clearLines();
      showControls();
      return;

    case 9:
      showControls();
      return;

    case 12:
      entryTabsPanel.visible = false;
      showControls();
      return;

    case 13:
      popupE.clearLines();
      showControls();
      return;

    case 14:
      showControls();
      return;

    case 15: {
      // Back acts only while a question is showing and the result is not; in any other quiz state
      // it does nothing.
      if (quizPanel.resultPanel.isVisible() || !quizPanel.questionPanel.isVisible()) {
        break;
      }
      // On the last question, shows the score instead of advancing, e.g. questionCount 10 and
      // position 9 shows answered out of 10.
      if (game.position + 1 == game.questionCount) {
        quizPanel.questionPanel.hide();
        quizPanel.resultPanel.score = game.answered;
        quizPanel.resultPanel.total = game.questionCount;
        quizPanel.resultPanel.show();
        return;
      }
      // Any other question moves on by one position, and the selection is reset to 1 just as
      // showQuiz does.
      quizPanel.questionPanel.hide();
      game.position++;
      quizPanel.scrollToSelected();
      quizPanel.setSelected(1);
    }
      return;

    case 16:
      gameScreen.startRound();
      return;

    case 18:
      showControls();
      return;

    default:
      break;
    }
  }

  /**
   * Handles the forward soft key. On most screens it hides the current panel and then shows the
   * next panel or the main menu. On screen 22 it only hides the pause menu and leaves
   * currentScreen unchanged.
   */
  private void navigateForward() {
    if (resizing) {
      return;
    }
    switch (game.currentScreen) {
    case 2:
      liveScoresPanel.visible = false;
      showAutoRefresh();
      return;

    case 20:
      showControls();
      return;

    case 9:
      showTeam();
      return;

    case 18:
      showTournaments();
      return;

    case 19:
      showControls();
      return;

    case 17:
      hideTournaments();
      showControls();
      return;

    case 7:
      teamPanel.visible = false;
      showResults();
      return;

    case 8:
      popupG.clearLines();
      showTeam();
      return;

    case 5:
      showFieldingPanel();
      return;

    case 4:
      popupF.clearLines();
      showFieldingPanel();
      return;

    case 3:
      fieldingPanel.visible = false;
      showLiveScores();
      return;

    case 12:
      hideEntryTabs();
      showPlayerEntries();
      break;

    case 13:
      popupE.clearLines();
      showEntryTabs();
      return;

    case 14:
      showEntryTabs();
      return;

    case 23:
      autoRefreshPanel.visible = false;
      showControls();
      return;

    case 22:
      hidePauseMenu();
      return;

    case 6:
      resultsPanel.visible = false;
      showControls();
      return;

    case 11:
      if (playerEntriesPanel.visible) {
        playerEntriesPanel.visible = false;
      }
      showPlayers();
      return;

    case 10:
      if (playersPanel.visible) {
        playersPanel.visible = false;
      }
      showControls();
      return;

    case 15:
      hideQuiz();
      showControls();
      return;

    case 16:
      // Both loops are cancelled before ready is cleared, so no tick runs against the game screen
      // while it is torn down. Only the render loop restarts, because the key-poll loop is used on
      // screen 16 alone.
      stopRenderLoop();
      stopAnimLoop();
      gameScreen.ready = false;
      showControls();
      startRenderLoop();
      return;

    default:
      break;
    }
  }

  /**
   * Any earlier render timer is cancelled first, so two calls never leave two loops drawing. The
   * off-screen Graphics is taken once and handed to the task. A 0 ms delay with a 50 ms period
   * runs it at once and then about 20 times a second.
   */
  private void startRenderLoop() {
    stopRenderLoop();
    Graphics g = getGraphics();
    renderTimer = new Timer();
    renderTimer.schedule(new GameLoopTask(this, g), 0, 50);
  }

  private void startAnimLoop() {
    stopAnimLoop();
    animTimer = new Timer();
    // A 25 ms period polls about 40 times a second, twice the render rate.
    animTimer.schedule(new KeyPollTask(this), 0, 25);
  }

  // Falls back to the latched key state when no key is held; a latched 256 is reported only once.
  public final int getKeyStates() {
    int states;
    if ((states = super.getKeyStates()) != 0) {
      // A held key wins and clears the latch, so a stale latched value is not reported after real
      // input.
      keyState = 0;
    } else {
      states = keyState;
      if (keyState == 256) {
        keyState = 0;
      }
    }
    return states;
  }

  /**
   * The field keeps the cancelled timer until the next start replaces it; calling cancel again has
   * no effect.
   */
  private void stopRenderLoop() {
    if (renderTimer != null) {
      renderTimer.cancel();
    }
  }

  private void stopAnimLoop() {
    if (animTimer != null) {
      animTimer.cancel();
    }
  }

  public final void idle() {
  }

  /**
   * The show methods follow one pattern. currentScreen is set even when the panel is already
   * visible, and the selection is reset to 0 only when a hidden panel is shown, so showing it
   * again keeps the current selection.
   */
  public final void showPlayers() {
    game.currentScreen = 10;
    keyState = 0;
    if (playersPanel.visible) {
      return;
    }
    playersPanel.setSelected(0);
    playersPanel.visible = true;
  }

  /**
   * Unlike most show methods this does not clear keyState, and it hides the main menu only when
   * the tournaments panel is newly shown.
   */
  public final void showTournaments() {
    game.currentScreen = 17;
    if (tournamentsPanel.visible) {
      return;
    }
    hideControls();
    tournamentsPanel.setSelected(0);
    tournamentsPanel.visible = true;
  }

  public final void showLiveScores() {
    game.currentScreen = 2;
    keyState = 0;
    if (liveScoresPanel.visible) {
      return;
    }
    liveScoresPanel.setSelected(0);
    liveScoresPanel.visible = true;
  }

  /**
   * Also leaves keyState as it is, unlike showTeam and showFieldingPanel.
   */
  public final void showResults() {
    game.currentScreen = 6;
    if (resultsPanel.visible) {
      return;
    }
    resultsPanel.setSelected(0);
    resultsPanel.visible = true;
  }

  public final void showPlayerEntries() {
    game.currentScreen = 11;
    keyState = 0;
    if (playerEntriesPanel.visible) {
      return;
    }
    playerEntriesPanel.setSelected(0);
    playerEntriesPanel.visible = true;
  }

  public final void hideTournaments() {
    if (!tournamentsPanel.visible) {
      return;
    }
    tournamentsPanel.visible = false;
  }

  public final void showControls() {
    game.currentScreen = 1;
    keyState = 0;
    if (menuPanel.visible) {
      return;
    }
    // Only a hidden menu is reset: to -1 when the device reports pointer events and to 0
    // otherwise.
    menuPanel.setSelected(hasPointerEvents() ? -1 : 0);
    menuPanel.visible = true;
  }

  public final void hideControls() {
    if (!menuPanel.visible) {
      return;
    }
    menuPanel.visible = false;
  }

  /**
   * Nothing is made visible here; the disclaimer view comes from createDisclaimerPanel, and
   * forward or back from screen 19 goes to the main menu.
   */
  public final void showDisclaimer() {
    game.currentScreen = 19;
    keyState = 0;
    hideControls();
  }

  /**
   * Each create method replaces the field with a new panel sized to the current canvas and wired
   * to a listener that holds this canvas. Any earlier panel is dropped, with its selection and
   * visibility.
   */
  public final void createEntryTabsPanel() {
    entryTabsPanel = new TopicMenu(game, getWidth(), getHeight(), new ResultSelectListener(this));
  }

  public final void createFieldingPanel() {
    fieldingPanel = new ProfilesScreen(game, getWidth(), getHeight(), new MenuSelectionHandler(this));
  }

  public final void createTeamPanel() {
    teamPanel = new ResultsScreen(game, getWidth(), getHeight(), new MenuButtonHandler(this));
  }

  public final void createPlayerEntriesPanel() {
    playerEntriesPanel = new ModeMenu(game, getWidth(), getHeight(), new NameSelectListener(this));
  }

  public final void createPlayersPanel() {
    playersPanel = new LevelMenu(game, getWidth(), getHeight(), new ProfileSelectHandler(this));
  }

  public final void createTournamentMatchesPanel() {
    tournamentMatchesPanel = new ScrollableTextScreen2(game, getWidth(), getHeight());
  }

  public final void createTournamentsPanel() {
    tournamentsPanel = new ProfileMenu2(game, getWidth(), getHeight(), new LevelSelectListener(this));
  }

  public final void createLiveScoresPanel() {
    liveScoresPanel = new ProfileMenu(game, getWidth(), getHeight(), new ProfileListener(this));
  }

  public final void createResultsPanel() {
    resultsPanel = new ProfileListMenu(game, getWidth(), getHeight(), new ProfileSelectListener(this));
  }

  public final void hideEntryTabs() {
    if (!entryTabsPanel.visible) {
      return;
    }
    entryTabsPanel.visible = false;
  }

  public final void hideFieldingPanel() {
    if (!fieldingPanel.visible) {
      return;
    }
    fieldingPanel.visible = false;
  }

  public final void hideTeamPanel() {
    if (!teamPanel.visible) {
      return;
    }
    teamPanel.visible = false;
  }

  public final void showEntryTabs() {
    game.currentScreen = 12;
    keyState = 0;
    if (entryTabsPanel.visible) {
      return;
    }
    entryTabsPanel.setSelected(0);
    entryTabsPanel.visible = true;
  }

  public final void showFieldingPanel() {
    game.currentScreen = 3;
    keyState = 0;
    if (fieldingPanel.visible) {
      return;
    }
    fieldingPanel.setSelected(0);
    fieldingPanel.visible = true;
  }

  public final void showAutoRefresh() {
    game.currentScreen = 23;
    keyState = 0;
    if (autoRefreshPanel.visible) {
      return;
    }
    autoRefreshPanel.setSelected(0);
    autoRefreshPanel.visible = true;
  }

  public final void showTeam() {
    game.currentScreen = 7;
    keyState = 0;
    if (teamPanel.visible) {
      return;
    }
    teamPanel.setSelected(0);
    teamPanel.visible = true;
  }

  /**
   * Unlike showMatchBrief and showResultBrief, this leaves keyState as it is.
   */
  public final void showEntryBrief() {
    game.currentScreen = 13;
  }

  public final void showMatchBrief() {
    keyState = 0;
    game.currentScreen = 4;
  }

  public final void showResultBrief() {
    game.currentScreen = 8;
    keyState = 0;
  }

  public final void createQuizPanel() {
    // The quiz is picked before the screen is built, so the new QuizScreen is constructed against
    // the quiz just chosen.
    game.pickQuiz();
    quizPanel = new QuizScreen(game, getWidth(), getHeight(), hasPointerEvents(),
                                    new AnswerListener(this));
  }

  public final void showQuiz() {
    game.currentScreen = 15;
    if (quizPanel.visible) {
      return;
    }
    quizPanel.setSelected(1);
    quizPanel.visible = true;
  }

  public final void hideQuiz() {
    // Both sub-panels are hidden even when the quiz panel is already hidden.
    quizPanel.questionPanel.hide();
    quizPanel.resultPanel.hide();
    if (!quizPanel.visible) {
      return;
    }
    quizPanel.visible = false;
  }

  /**
   * Marks the loading panel active without calling show.
   */
  public final void showLoading() {
    game.currentScreen = 21;
    loadingPanel.visible = true;
  }

  public final void showAbout() {
    // Only the screen id changes; screen 20 has no panel, and forward from it returns to the main
    // menu.
    game.currentScreen = 20;
  }

  public final void hidePauseMenu() {
    pauseMenu.visible = false;
  }

  /**
   * The static accessors let listener and task classes read and replace the canvas's private
   * panels and key latch; each setter returns the value it was given.
   */
  static Main getGame(CricketCanvas canvas) {
    return canvas.game;
  }

  static LoadingScreen getLoadingPanel(CricketCanvas canvas) {
    return canvas.loadingPanel;
  }

  static LevelMenu getPlayersPanel(CricketCanvas canvas) {
    return canvas.playersPanel;
  }

  static ProfileMenu2 getTournamentsPanel(CricketCanvas canvas) {
    return canvas.tournamentsPanel;
  }

  /**
   * Drops the canvas's reference and returns null; the panel argument plays no part.
   */
  static ProfileMenu clearLiveScoresPanel(CricketCanvas canvas, ProfileMenu panel) {
    canvas.liveScoresPanel = null;
    return null;
  }

  static ProfileListMenu getResultsPanel(CricketCanvas canvas) {
    return canvas.resultsPanel;
  }

  static ModeMenu getPlayerEntriesPanel(CricketCanvas canvas) {
    return canvas.playerEntriesPanel;
  }

  static ScoreTableView getHintBox(CricketCanvas canvas) {
    return canvas.hintBox;
  }

  static ScoreTableView setHintBox(CricketCanvas canvas, ScoreTableView box) {
    canvas.hintBox = box;
    return box;
  }

  static ScrollableTextScreen getPopupE(CricketCanvas canvas) {
    return canvas.popupE;
  }

  static ScrollableTextScreen setPopupE(CricketCanvas canvas, ScrollableTextScreen popup) {
    canvas.popupE = popup;
    return popup;
  }

  static TopicMenu getEntryTabsPanel(CricketCanvas canvas) {
    return canvas.entryTabsPanel;
  }

  static ScoreTableView getSummaryBox(CricketCanvas canvas) {
    return canvas.summaryBox;
  }

  static ScoreTableView setSummaryBox(CricketCanvas canvas, ScoreTableView box) {
    canvas.summaryBox = box;
    return box;
  }

  static ScrollableTextScreen getPopupF(CricketCanvas canvas) {
    return canvas.popupF;
  }

  static ScrollableTextScreen setPopupF(CricketCanvas canvas, ScrollableTextScreen popup) {
    canvas.popupF = popup;
    return popup;
  }

  static ProfilesScreen getFieldingPanel(CricketCanvas canvas) {
    return canvas.fieldingPanel;
  }

  static ScoreTableView getResultBox(CricketCanvas canvas) {
    return canvas.resultBox;
  }

  static ScoreTableView setResultBox(CricketCanvas canvas, ScoreTableView box) {
    canvas.resultBox = box;
    return box;
  }

  static ScrollableTextScreen getPopupG(CricketCanvas canvas) {
    return canvas.popupG;
  }

  static ScrollableTextScreen setPopupG(CricketCanvas canvas, ScrollableTextScreen popup) {
    canvas.popupG = popup;
    return popup;
  }

  static ResultsScreen getTeamPanel(CricketCanvas canvas) {
    return canvas.teamPanel;
  }

  static QuizScreen getQuizPanel(CricketCanvas canvas) {
    return canvas.quizPanel;
  }

  /**
   * Lets listeners clear or set the latch that getKeyStates reports when no key is held.
   */
  static int setKeyState(CricketCanvas canvas, int state) {
    canvas.keyState = state;
    return state;
  }

  // Draws the loading animation centred on screen while a load step is running.
  static void drawLoading(CricketCanvas canvas, Graphics g) {
    // Nothing is drawn when stage is -1 or 100. Each call draws the current frame and advances
    // one frame.
    if (canvas.game.stage != -1 && canvas.game.stage != 100) {
      // Frames are square, so the width serves for both offsets: a 240x320 canvas with 40 px
      // frames puts the sprite at (100, 140).
      canvas.loadingSprite.setPosition(canvas.getWidth() / 2 - canvas.loadingSprite.getWidth() / 2,
                                       canvas.getHeight() / 2 - canvas.loadingSprite.getWidth() / 2);
      canvas.loadingSprite.paint(g);
      canvas.loadingSprite.nextFrame();
    }
  }

  static DisclaimerView getDisclaimerPanel(CricketCanvas canvas) {
    return canvas.disclaimerPanel;
  }

  static ScrollableTextScreen2 getTournamentMatchesPanel(CricketCanvas canvas) {
    return canvas.tournamentMatchesPanel;
  }

  static AutoRefreshMenu getAutoRefreshPanel(CricketCanvas canvas) {
    return canvas.autoRefreshPanel;
  }

  static ProfileMenu getLiveScoresPanel(CricketCanvas canvas) {
    return canvas.liveScoresPanel;
  }

  static GameScreen getGameScreen(CricketCanvas canvas) {
    return canvas.gameScreen;
  }

  static SplashScreen getSplashScreen(CricketCanvas canvas) {
    return canvas.splashScreen;
  }

  static MainMenu getMenuPanel(CricketCanvas canvas) {
    return canvas.menuPanel;
  }

  /**
   * A new game screen is built on every call. Key polling runs only while screen 16 is current.
   */
  static void startGame(CricketCanvas canvas) {
    canvas.gameScreen = new GameScreen(canvas.getWidth(), canvas.getHeight());
    // The flags are set once the first round has started. sizeChanged resizes the game screen only
    // while ready is true, and navigateForward clears it on leaving.
    canvas.gameScreen.startRound();
    canvas.gameScreen.roundActive = true;
    canvas.gameScreen.ready = true;
    canvas.game.currentScreen = 16;
    canvas.keyState = 0;
    // Screen 16 is the one on which showNotify restarts this loop, so currentScreen is set before
    // the loop starts.
    canvas.startAnimLoop();
  }

  static void createDisclaimerPanel(CricketCanvas canvas) {
    canvas.disclaimerPanel = new DisclaimerView(canvas.getWidth(), canvas.getHeight());
  }

  static void showEntryTable(CricketCanvas canvas) {
    canvas.game.currentScreen = 14;
    canvas.keyState = 0;
  }

  static ModeMenu clearPlayerEntriesPanel(CricketCanvas canvas, ModeMenu panel) {
    canvas.playerEntriesPanel = null;
    return null;
  }

  static TopicMenu clearEntryTabsPanel(CricketCanvas canvas, TopicMenu panel) {
    canvas.entryTabsPanel = null;
    return null;
  }

  static ProfilesScreen clearFieldingPanel(CricketCanvas canvas, ProfilesScreen panel) {
    canvas.fieldingPanel = null;
    return null;
  }

  static ResultsScreen clearTeamPanel(CricketCanvas canvas, ResultsScreen panel) {
    canvas.teamPanel = null;
    return null;
  }

  /**
   * These let listeners drive the same navigation as the soft keys, with the resizing check
   * included.
   */
  static void triggerBack(CricketCanvas canvas) {
    canvas.navigateBack();
  }

  static void triggerForward(CricketCanvas canvas) {
    canvas.navigateForward();
  }
}
