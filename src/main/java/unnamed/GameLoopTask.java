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
        this.canvas = canvas;
        this.graphics = graphics;
    }

    /**
     * Runs once per timer tick on the timer thread; every branch re-reads the shared state, so
     * screenId and pendingAction may change between checks.
     */
    public final void run()
    {
        // timed auto-refresh while no action is pending; otherwise handle the pending action
        if (CricketCanvas.state(this.canvas).screenId != 21 && (CricketCanvas.state(this.canvas).screenId != 4 || CricketCanvas.state(this.canvas).pendingAction != 23) && (CricketCanvas.state(this.canvas).screenId != 4 || CricketCanvas.state(this.canvas).pendingAction != 25) && (CricketCanvas.state(this.canvas).screenId != 5 || CricketCanvas.state(this.canvas).pendingAction != 27) && (CricketCanvas.state(this.canvas).screenId != 2 || CricketCanvas.state(this.canvas).pendingAction != 29) && (CricketCanvas.state(this.canvas).screenId != 5 || CricketCanvas.state(this.canvas).pendingAction != 21))
        {
            // Auto-advance fires only when the screen is idle (pendingAction -1), auto-refresh is
            // on, the timer is armed and at least delayMillis has passed since lastTime.
            if (CricketCanvas.state(this.canvas).screenId == 4 && CricketCanvas.state(this.canvas).pendingAction == -1 && Main.autoRefresh && CricketCanvas.state(this.canvas).timerArmed && System.currentTimeMillis() - this.canvas.lastTime >= CricketCanvas.state(this.canvas).delayMillis)
            {
                // Set the action before drawFrame so the frame drawn reflects the transition in
                // progress.
                CricketCanvas.state(this.canvas).pendingAction = 22;
                CricketCanvas.drawFrame(this.canvas, this.graphics);
                // Disarm so the same timeout cannot fire again on the next tick; the 21 and 23
                // handlers rearm it.
                CricketCanvas.state(this.canvas).timerArmed = false;
                CricketCanvas.state(this.canvas).beginTransitionA(CricketCanvas.state(this.canvas).pendingScreen);
            }
            else if (CricketCanvas.state(this.canvas).screenId == 5 && CricketCanvas.state(this.canvas).pendingAction == -1 && Main.autoRefresh && CricketCanvas.state(this.canvas).timerArmed && System.currentTimeMillis() - this.canvas.lastTime >= CricketCanvas.state(this.canvas).delayMillis)
            {
                // Same timed auto-advance as screen 4, but from screen 5 with action 20 and
                // transition B.
                CricketCanvas.state(this.canvas).pendingAction = 20;
                CricketCanvas.drawFrame(this.canvas, this.graphics);
                CricketCanvas.state(this.canvas).timerArmed = false;
                CricketCanvas.state(this.canvas).beginTransitionB(CricketCanvas.state(this.canvas).pendingScreen);
            }
            else if (CricketCanvas.state(this.canvas).screenId == 2 && CricketCanvas.state(this.canvas).pendingAction == -1 && Main.autoRefresh && CricketCanvas.state(this.canvas).timerArmed && System.currentTimeMillis() - this.canvas.lastTime >= CricketCanvas.state(this.canvas).delayMillis)
            {
                // Screen 2 uses action 28 and transition C, which takes no target screen.
                CricketCanvas.state(this.canvas).pendingAction = 28;
                CricketCanvas.drawFrame(this.canvas, this.graphics);
                CricketCanvas.state(this.canvas).timerArmed = false;
                CricketCanvas.state(this.canvas).beginTransitionC();
            }
        }
        else
        {
            // Each menu case clears pendingAction first and hides the overlay, then lazily builds
            // its view only when absent, so views survive across visits.
            switch (CricketCanvas.state(this.canvas).pendingAction)
            {
                case 3:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;

                    // The null check looks at the score board, but the menu is what gets created;
                    // main-menu creation is assumed to build both.
                    if (CricketCanvas.scoreBoard(canvas) == null)
                    {
                        canvas.createMainMenu();
                    }

                    CricketCanvas.state(this.canvas).reset();
                    CricketCanvas.state(this.canvas).offsetX = 0;
                    CricketCanvas.state(this.canvas).offsetY = 0;
                    // The score board is reset after the state reset so a new game starts from
                    // cleared counters and zero offsets.
                    CricketCanvas.scoreBoard(this.canvas).reset();
                    this.canvas.showMainMenu();
                    break;

                case 5:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;

                    if (CricketCanvas.profileMenu(canvas) == null)
                    {
                        this.canvas.createProfileMenu();
                    }

                    this.canvas.showProfileMenu();
                    break;

                case 7:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;

                    if (CricketCanvas.modeMenu(canvas) == null)
                    {
                        canvas.createModeMenu();
                    }

                    this.canvas.showModeMenu();
                    break;

                case 9:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;

                    if (CricketCanvas.tableView(canvas) == null)
                    {
                        // Views 9, 15 and 19 differ only in the headerType passed (0, 2, 1), which
                        // picks the header image in ScrollableTextScreen.
                        CricketCanvas.setTableView(canvas, new ScoreTableView(canvas.getWidth(), canvas.getHeight(), 0));
                    }

                    if (CricketCanvas.textScreen(canvas) == null)
                    {
                        CricketCanvas.setTextScreen(canvas, new ScrollableTextScreen(canvas.getWidth(), canvas.getHeight(), Font.getDefaultFont(), "sam", false, 0));
                        CricketCanvas.textScreen(canvas).showUmpire = true;
                    }

                    if (CricketCanvas.topicMenu(canvas) == null)
                    {
                        canvas.createTopicMenu();
                    }

                    this.canvas.showTopicMenu();
                    break;

                case 11:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;

                    if (CricketCanvas.winScreen(canvas) == null)
                    {
                        this.canvas.createWinScreen();
                    }

                    this.canvas.showWinScreen();
                    break;

                case 13:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;
                    // Dropping the profile menu forces it to be rebuilt on the next visit.
                    CricketCanvas.setProfileMenu(this.canvas, (ProfileMenu)null);
                    this.canvas.resetBoard();
                    this.canvas.showBoard();
                    break;

                case 15:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;

                    if (CricketCanvas.levelMenu(canvas) == null)
                    {
                        CricketCanvas.setTableViewB(canvas, new ScoreTableView(canvas.getWidth(), canvas.getHeight(), 2));
                    }

                    if (CricketCanvas.scrollScreen(canvas) == null)
                    {
                        CricketCanvas.setTextScreenB(canvas, new ScrollableTextScreen(canvas.getWidth(), canvas.getHeight(), Font.getDefaultFont(), "sam", false, 2));
                    }

                    if (CricketCanvas.menuScreen(canvas) == null)
                    {
                        canvas.createMenuScreen();
                    }

                    canvas.showMenuScreen();
                    break;

                case 17:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;

                    if (CricketCanvas.gameOverScreen(canvas) == null)
                    {
                        canvas.createGameOver();
                    }

                    canvas.showGameOver();
                    break;

                case 19:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;

                    if (CricketCanvas.profileListMenu(canvas) == null)
                    {
                        CricketCanvas.setTableViewC(canvas, new ScoreTableView(canvas.getWidth(), canvas.getHeight(), 1));
                    }

                    if (CricketCanvas.scoreScreen(canvas) == null)
                    {
                        CricketCanvas.setTextScreenC(canvas, new ScrollableTextScreen(canvas.getWidth(), canvas.getHeight(), Font.getDefaultFont(), "sam", false, 1));
                    }

                    if (CricketCanvas.scoreScreenB(canvas) == null)
                    {
                        canvas.createScoreScreen();
                    }

                    canvas.showScoreScreen();
                    break;

                case 21:
                    // Reloads the level for the current selection, then rearms the timer so
                    // auto-refresh counts from now.
                    CricketCanvas.levelMenu(canvas).selectLevel(CricketCanvas.state(this.canvas).selectedIndex, Main.tableMode);
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.resetScroll(this.canvas, 0);
                    canvas.lastTime = System.currentTimeMillis();
                    CricketCanvas.state(this.canvas).timerArmed = true;
                    break;

                case 23:
                    CricketCanvas.scrollScreen(canvas).clearLines();
                    // clearLines must run before setText, because setText appends to the existing
                    // lines.
                    CricketCanvas.scrollScreen(canvas).setText(CricketCanvas.state(this.canvas).selectedIndex);
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.resetScroll(this.canvas, 0);
                    canvas.lastTime = System.currentTimeMillis();
                    CricketCanvas.state(this.canvas).timerArmed = true;
                    break;

                case 25:
                    CricketCanvas.scrollScreen(canvas).clearLines();
                    CricketCanvas.scrollScreen(canvas).setText(CricketCanvas.state(this.canvas).selectedIndex);
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.resetScroll(this.canvas, 0);
                    // Unlike 23, this case leaves the timer alone and switches to screen 4
                    // directly.
                    CricketCanvas.state(this.canvas).screenId = 4;
                    break;

                case 27:
                    CricketCanvas.levelMenu(canvas).selectLevel(CricketCanvas.state(this.canvas).selectedIndex, Main.tableMode);
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.resetScroll(this.canvas, 0);
                    CricketCanvas.state(this.canvas).screenId = 5;
                    break;

                case 29:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.resetScroll(this.canvas, 0);
                    this.canvas.lastTime = System.currentTimeMillis();
                    CricketCanvas.state(this.canvas).timerArmed = true;
                    // Like 13, but also rearms the auto-refresh timer before rebuilding the board.
                    CricketCanvas.setProfileMenu(this.canvas, (ProfileMenu)null);
                    this.canvas.resetBoard();
                    this.canvas.showBoard();
                    break;

                case 100:
                    CricketCanvas.state(this.canvas).pendingAction = -1;
                    CricketCanvas.overlay(this.canvas).visible = false;
                    this.canvas.returnHome();
                    break;

                default:
                    break;
            }
        }

        // Input is handled before painting, so scrolling changes show in the same frame.
        switch (CricketCanvas.state(this.canvas).screenId)
        {
            case 4:
                CricketCanvas.scrollScreen(canvas).scroll(this.canvas.getKeyStates());
                break;

            case 5:
                CricketCanvas.levelMenu(canvas).handleKeys(this.canvas.getKeyStates());
                break;

            case 8:
                CricketCanvas.scoreScreen(canvas).scroll(this.canvas.getKeyStates());
                break;

            case 9:
                CricketCanvas.profileListMenu(canvas).handleKeys(this.canvas.getKeyStates());
                break;

            case 13:
                CricketCanvas.textScreen(canvas).scroll(this.canvas.getKeyStates());
                break;

            case 14:
                CricketCanvas.tableView(canvas).handleKeys(this.canvas.getKeyStates());
                break;

            case 18:
                CricketCanvas.resultScreen(canvas).handleKeys(this.canvas.getKeyStates());
                break;

            case 19:
                CricketCanvas.selectionScreen(canvas).handleKeys(this.canvas.getKeyStates());
                break;

            default:
                break;
        }

        // Screen ids with no case paint nothing this tick, but the buffer is still flushed.
        switch (CricketCanvas.state(this.canvas).screenId)
        {
            case 1:
                CricketCanvas.titleScreen(canvas).paint(this.graphics);
                break;

            case 2:
                CricketCanvas.bonusPanel(canvas).paint(this.graphics);
                break;

            case 3:
                CricketCanvas.menuScreen(canvas).paint(this.graphics);
                break;

            case 4:
                CricketCanvas.scrollScreen(canvas).paint(this.graphics);
                break;

            case 5:
                CricketCanvas.levelMenu(canvas).paint(this.graphics);
                break;

            case 6:
                CricketCanvas.gameOverScreen(canvas).paint(this.graphics);
                break;

            case 7:
                CricketCanvas.scoreScreenB(canvas).paint(this.graphics);
                break;

            case 8:
                CricketCanvas.scoreScreen(canvas).paint(this.graphics);
                break;

            case 9:
                CricketCanvas.profileListMenu(canvas).paint(this.graphics);
                break;

            case 10:
                CricketCanvas.profileMenu(canvas).paint(this.graphics);
                break;

            case 11:
                CricketCanvas.modeMenu(canvas).paint(this.graphics);
                break;

            case 12:
                CricketCanvas.topicMenu(canvas).paint(this.graphics);
                break;

            case 13:
                CricketCanvas.textScreen(canvas).paint(this.graphics);
                break;

            case 14:
                CricketCanvas.tableView(canvas).paint(this.graphics);
                break;

            case 15:
                CricketCanvas.scoreBoard(canvas).paint(this.graphics);
                break;

            case 16:
                CricketCanvas.hudScreen(canvas).paint(this.graphics);
                break;

            case 17:
                CricketCanvas.winScreen(canvas).paint(this.graphics);
                break;

            case 18:
                CricketCanvas.resultScreen(canvas).paint(this.graphics);
                break;

            case 19:
                CricketCanvas.selectionScreen(canvas).paint(this.graphics);
                break;

            case 20:
                CricketCanvas.ballScreen(canvas).paint(this.graphics);
                break;

            case 21:
                CricketCanvas.overlay(canvas).paint(this.graphics);
                break;

            case 23:
                CricketCanvas.bottomOverlay(canvas).paint(this.graphics);
                break;

            default:
                break;
        }

        // if a pending action exists and it's not "none" or home-specific, draw action frame; then flush to screen
        if (CricketCanvas.state(this.canvas).pendingAction != -1 && CricketCanvas.state(this.canvas).pendingAction != 100)
        {
            CricketCanvas.drawFrame(this.canvas, this.graphics);
        }

        // Flush once at the end so the frame appears as a whole.
        this.canvas.flushGraphics();
    }
}
