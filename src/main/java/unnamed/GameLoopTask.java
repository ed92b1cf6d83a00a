/*
 * Timer task that, on every tick, moves the app's screen and stage state forward and then draws
 * one frame. The canvas holds the shared state: the game object with currentScreen, stage, enabled
 * and timeoutMs, the canvas's lastUpdate time, and every view. The first step either starts a
 * timed auto-refresh on screen 4, 5 or 2, or handles a waiting stage by building or reloading the
 * needed view and switching to it; every handled stage is set back to -1. Then it passes the key
 * states to the scrolling view of the current screen and paints that screen's view. While a stage
 * other than -1 or 100 is pending it draws the loading frame on top, and finally it flushes the
 * buffer to the display.
 */
package unnamed;

import com.ei.crazycricket.Main;

import java.util.TimerTask;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// TimerTask that drives the main game/UI update loop each frame.
// This is the main rendering loop coupling state transitions with current screen paint.
final class GameLoopTask extends TimerTask
{
    // parent canvas (external reference)
    private final CricketCanvas canvas;
    // graphics each frame is drawn into
    private final Graphics graphics;

    // constructor: store canvas reference and graphics
    GameLoopTask(CricketCanvas canvas, Graphics graphics)
    {
        // The canvas owns the game object, the views and lastUpdate; every step of run reaches
        // them through the canvas's static getters and setters.
        this.canvas = canvas;
        // Held for the task's life, so each frame is drawn into this same Graphics before the
        // flushGraphics call that ends run.
        this.graphics = graphics;
    }

    /**
     * Runs once per timer tick on the timer thread; every branch re-reads the shared state, so
     * currentScreen and stage may change between checks.
     */
    public final void run()
    {
        // timed auto-refresh while no action is pending; otherwise handle the pending action
        if (CricketCanvas.getGame(this.canvas).currentScreen != 21 && (CricketCanvas.getGame(this.canvas).currentScreen != 4 || CricketCanvas.getGame(this.canvas).stage != 23) && (CricketCanvas.getGame(this.canvas).currentScreen != 4 || CricketCanvas.getGame(this.canvas).stage != 25) && (CricketCanvas.getGame(this.canvas).currentScreen != 5 || CricketCanvas.getGame(this.canvas).stage != 27) && (CricketCanvas.getGame(this.canvas).currentScreen != 2 || CricketCanvas.getGame(this.canvas).stage != 29) && (CricketCanvas.getGame(this.canvas).currentScreen != 5 || CricketCanvas.getGame(this.canvas).stage != 21))
        {
            // Auto-advance fires only when the screen is idle (stage -1), auto-refresh is
            // on, the timer is armed and at least timeoutMs has passed since lastUpdate.
            if (CricketCanvas.getGame(this.canvas).currentScreen == 4 && CricketCanvas.getGame(this.canvas).stage == -1 && Main.autoRefresh && CricketCanvas.getGame(this.canvas).enabled && System.currentTimeMillis() - this.canvas.lastUpdate >= CricketCanvas.getGame(this.canvas).timeoutMs)
            {
                // Set the action before drawLoading so the frame drawn reflects the transition in
                // progress.
                CricketCanvas.getGame(this.canvas).stage = 22;
                // Worked case: with lastUpdate at 10 000 ms, timeoutMs at 30 000 and the clock at
                // 40 000, the difference of 30 000 meets the limit and this branch runs; at 39 999
                // it waits a tick. Stage 22 matches no case in the switch, so it only keeps the
                // loading frame drawn at the end of run until another stage replaces it.
                CricketCanvas.drawLoading(this.canvas, this.graphics);
                // Clearing enabled before the load starts keeps later ticks from starting a second
                // refresh while this one is pending; stages 21, 23 and 29 set it true again.
                CricketCanvas.getGame(this.canvas).enabled = false;
                // When stage later reads 23 while currentScreen is still 4, the switch below
                // copies the new matchText into the screen 4 text view.
                CricketCanvas.getGame(this.canvas).loadMatchAlt(CricketCanvas.getGame(this.canvas).liveMatchId);
            }
            else if (CricketCanvas.getGame(this.canvas).currentScreen == 5 && CricketCanvas.getGame(this.canvas).stage == -1 && Main.autoRefresh && CricketCanvas.getGame(this.canvas).enabled && System.currentTimeMillis() - this.canvas.lastUpdate >= CricketCanvas.getGame(this.canvas).timeoutMs)
            {
                // Same timed auto-advance as screen 4, but from screen 5 with action 20 and
                // loadMatchBatting.
                CricketCanvas.getGame(this.canvas).stage = 20;
                // Stage 20 has no case either, so the loading frame stays up; a later stage 21 on
                // screen 5 reloads that screen's table.
                CricketCanvas.drawLoading(this.canvas, this.graphics);
                CricketCanvas.getGame(this.canvas).enabled = false;
                CricketCanvas.getGame(this.canvas).loadMatchBatting(CricketCanvas.getGame(this.canvas).liveMatchId);
            }
            else if (CricketCanvas.getGame(this.canvas).currentScreen == 2 && CricketCanvas.getGame(this.canvas).stage == -1 && Main.autoRefresh && CricketCanvas.getGame(this.canvas).enabled && System.currentTimeMillis() - this.canvas.lastUpdate >= CricketCanvas.getGame(this.canvas).timeoutMs)
            {
                // Screen 2 uses action 28 and reloadScores, which takes no match id.
                CricketCanvas.getGame(this.canvas).stage = 28;
                // Stage 28 likewise only holds the loading frame; a later stage 29 on screen 2
                // re-arms the timer and rebuilds the live-score list.
                CricketCanvas.drawLoading(this.canvas, this.graphics);
                CricketCanvas.getGame(this.canvas).enabled = false;
                CricketCanvas.getGame(this.canvas).reloadScores();
            }
        }
        else
        {
            // Each menu case clears stage first and hides the overlay, then lazily builds
            // its view only when absent, so views survive across visits.
            switch (CricketCanvas.getGame(this.canvas).stage)
            {
                case 3:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;

                    // The panel is read again after createQuizPanel, so that method must store it
                    // in the canvas, or the scrollToSelected call below fails.
                    if (CricketCanvas.getQuizPanel(canvas) == null)
                    {
                        canvas.createQuizPanel();
                    }

                    CricketCanvas.getGame(this.canvas).pickQuiz();
                    CricketCanvas.getGame(this.canvas).position = 0;
                    CricketCanvas.getGame(this.canvas).answered = 0;
                    // The quiz panel reloads its texts after pickQuiz so a new quiz starts from its
                    // first question with the count at 0.
                    CricketCanvas.getQuizPanel(this.canvas).scrollToSelected();
                    this.canvas.showQuiz();
                    break;

                case 5:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;

                    if (CricketCanvas.getPlayersPanel(canvas) == null)
                    {
                        this.canvas.createPlayersPanel();
                    }

                    this.canvas.showPlayers();
                    break;

                case 7:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;

                    // ProfileSelectHandler sets this panel to null when a different profile is
                    // chosen, so this check builds a fresh panel for it; choosing the same profile
                    // again reuses the old one.
                    if (CricketCanvas.getPlayerEntriesPanel(canvas) == null)
                    {
                        canvas.createPlayerEntriesPanel();
                    }

                    this.canvas.showPlayerEntries();
                    break;

                // Stage 9 needs three views: a mode 0 score table and a mode 0 text screen, both
                // made here rather than by a canvas method, plus the tab panel. The table and text
                // screen are the ones that screens 14 and 13 scroll and paint.
                case 9:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;

                    if (CricketCanvas.getHintBox(canvas) == null)
                    {
                        CricketCanvas.setHintBox(canvas, new ScoreTableView(canvas.getWidth(), canvas.getHeight(), 0));
                    }

                    if (CricketCanvas.getPopupE(canvas) == null)
                    {
                        CricketCanvas.setPopupE(canvas, new ScrollableTextScreen(canvas.getWidth(), canvas.getHeight(), Font.getDefaultFont(), "sam", false, 0));
                        // With showUmpire on, this text screen draws the umpire image at its
                        // scroll offset and starts its text lines below it; a reused screen keeps
                        // whatever value it already has.
                        CricketCanvas.getPopupE(canvas).showUmpire = true;
                    }

                    if (CricketCanvas.getEntryTabsPanel(canvas) == null)
                    {
                        canvas.createEntryTabsPanel();
                    }

                    this.canvas.showEntryTabs();
                    break;

                case 11:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;

                    if (CricketCanvas.getTournamentsPanel(canvas) == null)
                    {
                        this.canvas.createTournamentsPanel();
                    }

                    this.canvas.showTournaments();
                    break;

                case 13:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;
                    // Dropping the match list forces it to be rebuilt from the scores just loaded.
                    CricketCanvas.clearLiveScoresPanel(this.canvas, null);
                    this.canvas.createLiveScoresPanel();
                    this.canvas.showLiveScores();
                    break;

                // The mode 2 table and text screen made here back screens 5 and 4. Stages 21 to 27
                // reload them through the getters without null checks, so those stages rely on
                // this case having run first.
                case 15:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;

                    if (CricketCanvas.getSummaryBox(canvas) == null)
                    {
                        CricketCanvas.setSummaryBox(canvas, new ScoreTableView(canvas.getWidth(), canvas.getHeight(), 2));
                    }

                    if (CricketCanvas.getPopupF(canvas) == null)
                    {
                        // Header type 2 gives this text screen the score header and puts the
                        // refresh image where the home button would be.
                        CricketCanvas.setPopupF(canvas, new ScrollableTextScreen(canvas.getWidth(), canvas.getHeight(), Font.getDefaultFont(), "sam", false, 2));
                    }

                    if (CricketCanvas.getFieldingPanel(canvas) == null)
                    {
                        canvas.createFieldingPanel();
                    }

                    canvas.showFieldingPanel();
                    break;

                case 17:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;

                    if (CricketCanvas.getResultsPanel(canvas) == null)
                    {
                        canvas.createResultsPanel();
                    }

                    canvas.showResults();
                    break;

                // The mode 1 views made here back screen 9 (the table) and screen 8 (the text
                // screen).
                case 19:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;

                    if (CricketCanvas.getResultBox(canvas) == null)
                    {
                        CricketCanvas.setResultBox(canvas, new ScoreTableView(canvas.getWidth(), canvas.getHeight(), 1));
                    }

                    if (CricketCanvas.getPopupG(canvas) == null)
                    {
                        CricketCanvas.setPopupG(canvas, new ScrollableTextScreen(canvas.getWidth(), canvas.getHeight(), Font.getDefaultFont(), "sam", false, 1));
                    }

                    if (CricketCanvas.getTeamPanel(canvas) == null)
                    {
                        canvas.createTeamPanel();
                    }

                    canvas.showTeam();
                    break;

                case 21:
                    // Reloads the table of the shown tab, then rearms the timer so
                    // auto-refresh counts from now.
                    CricketCanvas.getSummaryBox(canvas).load(CricketCanvas.getGame(this.canvas).matchText, Main.selected);
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.setKeyState(this.canvas, 0);
                    // Worked case: after a reload at 50 000 ms with timeoutMs at 30 000, the next
                    // screen 5 auto-refresh can start at 80 000 ms or later.
                    canvas.lastUpdate = System.currentTimeMillis();
                    CricketCanvas.getGame(this.canvas).enabled = true;
                    break;

                // Reached only when currentScreen is 4 or 21, since the guard above sends only
                // those screens to the switch for this stage. clearLines must come first because
                // setText appends to the lines already held.
                case 23:
                    CricketCanvas.getPopupF(canvas).clearLines();
                    CricketCanvas.getPopupF(canvas).setText(CricketCanvas.getGame(this.canvas).matchText);
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.setKeyState(this.canvas, 0);
                    canvas.lastUpdate = System.currentTimeMillis();
                    CricketCanvas.getGame(this.canvas).enabled = true;
                    break;

                // Unlike stage 23, this leaves lastUpdate and enabled as they are and moves to
                // screen 4 itself, so auto-refresh there starts only if enabled is already true.
                case 25:
                    CricketCanvas.getPopupF(canvas).clearLines();
                    CricketCanvas.getPopupF(canvas).setText(CricketCanvas.getGame(this.canvas).matchText);
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.setKeyState(this.canvas, 0);
                    CricketCanvas.getGame(this.canvas).currentScreen = 4;
                    break;

                // The screen 5 counterpart of stage 25: it reloads the mode 2 table and moves to
                // screen 5 without touching lastUpdate or enabled.
                case 27:
                    CricketCanvas.getSummaryBox(canvas).load(CricketCanvas.getGame(this.canvas).matchText, Main.selected);
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.setKeyState(this.canvas, 0);
                    CricketCanvas.getGame(this.canvas).currentScreen = 5;
                    break;

                // Combines the timer re-arm of stage 21 with the list rebuild of stage 13.
                case 29:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.setKeyState(this.canvas, 0);
                    this.canvas.lastUpdate = System.currentTimeMillis();
                    CricketCanvas.getGame(this.canvas).enabled = true;
                    CricketCanvas.clearLiveScoresPanel(this.canvas, null);
                    this.canvas.createLiveScoresPanel();
                    this.canvas.showLiveScores();
                    break;

                // Stage 100 is also left out of the loading overlay at the end of run, so no
                // loading frame is drawn while it is pending.
                case 100:
                    CricketCanvas.getGame(this.canvas).stage = -1;
                    CricketCanvas.getLoadingPanel(this.canvas).visible = false;
                    this.canvas.showControls();
                    break;

                // Any other stage, such as 20, 22 or 28 from the refresh branch, is left as it is
                // and so stays pending.
                default:
                    break;
            }
        }

        // Scrolling runs before painting so this frame shows the offset moved on this tick. The
        // raw key state is passed on; ScrollableTextScreen, for one, scrolls only when that state
        // equals a single key bit, so two keys held together do nothing there.
        switch (CricketCanvas.getGame(this.canvas).currentScreen)
        {
            case 4:
                CricketCanvas.getPopupF(canvas).scroll(this.canvas.getKeyStates());
                break;

            case 5:
                CricketCanvas.getSummaryBox(canvas).scroll(this.canvas.getKeyStates());
                break;

            case 8:
                CricketCanvas.getPopupG(canvas).scroll(this.canvas.getKeyStates());
                break;

            case 9:
                CricketCanvas.getResultBox(canvas).scroll(this.canvas.getKeyStates());
                break;

            case 13:
                CricketCanvas.getPopupE(canvas).scroll(this.canvas.getKeyStates());
                break;

            case 14:
                CricketCanvas.getHintBox(canvas).scroll(this.canvas.getKeyStates());
                break;

            case 18:
                CricketCanvas.getTournamentMatchesPanel(canvas).handleKey(this.canvas.getKeyStates());
                break;

            case 19:
                CricketCanvas.getDisclaimerPanel(canvas).scroll(this.canvas.getKeyStates());
                break;

            default:
                break;
        }

        // Exactly one view paints per tick, chosen by currentScreen; numbers not listed, such as
        // 22, paint nothing here.
        switch (CricketCanvas.getGame(this.canvas).currentScreen)
        {
            case 1:
                CricketCanvas.getMenuPanel(canvas).paint(this.graphics);
                break;

            case 2:
                CricketCanvas.getLiveScoresPanel(canvas).paint(this.graphics);
                break;

            case 3:
                CricketCanvas.getFieldingPanel(canvas).paint(this.graphics);
                break;

            case 4:
                CricketCanvas.getPopupF(canvas).paint(this.graphics);
                break;

            case 5:
                CricketCanvas.getSummaryBox(canvas).paint(this.graphics);
                break;

            case 6:
                CricketCanvas.getResultsPanel(canvas).paint(this.graphics);
                break;

            case 7:
                CricketCanvas.getTeamPanel(canvas).paint(this.graphics);
                break;

            case 8:
                CricketCanvas.getPopupG(canvas).paint(this.graphics);
                break;

            case 9:
                CricketCanvas.getResultBox(canvas).paint(this.graphics);
                break;

            case 10:
                CricketCanvas.getPlayersPanel(canvas).paint(this.graphics);
                break;

            case 11:
                CricketCanvas.getPlayerEntriesPanel(canvas).paint(this.graphics);
                break;

            case 12:
                CricketCanvas.getEntryTabsPanel(canvas).paint(this.graphics);
                break;

            case 13:
                CricketCanvas.getPopupE(canvas).paint(this.graphics);
                break;

            case 14:
                CricketCanvas.getHintBox(canvas).paint(this.graphics);
                break;

            case 15:
                CricketCanvas.getQuizPanel(canvas).paint(this.graphics);
                break;

            case 16:
                CricketCanvas.getGameScreen(canvas).render(this.graphics);
                break;

            case 17:
                CricketCanvas.getTournamentsPanel(canvas).paint(this.graphics);
                break;

            case 18:
                CricketCanvas.getTournamentMatchesPanel(canvas).paint(this.graphics);
                break;

            case 19:
                CricketCanvas.getDisclaimerPanel(canvas).paint(this.graphics);
                break;

            case 20:
                CricketCanvas.getSplashScreen(canvas).paint(this.graphics);
                break;

            case 21:
                CricketCanvas.getLoadingPanel(canvas).paint(this.graphics);
                break;

            case 23:
                CricketCanvas.getAutoRefreshPanel(canvas).paint(this.graphics);
                break;

            default:
                break;
        }

        // if a pending action exists and it's not "none" or home-specific, draw action frame; then flush to screen
        if (CricketCanvas.getGame(this.canvas).stage != -1 && CricketCanvas.getGame(this.canvas).stage != 100)
        {
            // The loading frame is drawn after the screen's view, so it lies on top of that view.
            CricketCanvas.drawLoading(this.canvas, this.graphics);
        }

        // flushGraphics copies the off-screen buffer to the display, so nothing drawn during this
        // tick shows before this call.
        this.canvas.flushGraphics();
    }
}
