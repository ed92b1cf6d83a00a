/*
 * Shows one quiz question with four answers as a five-item menu. It paints either the feedback
 * panel or the result panel instead when one of them is visible. Item 0 holds the question and
 * items 1-4 its options, prefixed (A) to (D), all taken from game.selectedItems[game.position].
 * When the splash image's width is more than 25 pixels off the screen width, a switch-orientation
 * message replaces everything.
 */
package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class QuizScreen extends MenuView {

    private Main            game;

    private int                      screenWidth;
    private int                      screenHeight;
    private final Image              backgroundImage;
    private final Image              splashImage;
    public AnswerFeedbackView        questionPanel;
    public ResultScreen              resultPanel;

    private final Image              homeImage;
    private final Image              continueImage;
    private final Image              headerImage;
    private int                      scrollOffset = 0;

    public QuizScreen(final Main game,
                             final int screenWidth, final int screenHeight,
                             final boolean warning, final KeyHandler listener) {
        // Menu height leaves an eighth of the screen at the top and 50 pixels at the bottom; a
        // screen 320 high gives 320 - 40 - 50 = 230.
        super(5, screenWidth, screenHeight - screenHeight / 8 - 50, listener);

        questionPanel = new AnswerFeedbackView(warning);
        resultPanel   = new ResultScreen();

        this.game            = game;
        backgroundImage  = loadImage("bg.png");
        splashImage      = loadImage("splash.png");
        homeImage        = loadImage("homeB.png");
        continueImage    = loadImage("continueB.png");
        headerImage      = loadImage("quiz_header.png");
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        QuizScreen self = this;
        // Needs the question at game.position to have at least four options.
        self.setItem(0, new MenuItem(self.game.selectedItems[self.game.position].text));

        self.setItem(1, new MenuItem(new StringBuffer().append("(A) ").append(self.game.selectedItems[self.game.position].options[0]).toString()));
        self.setItem(2, new MenuItem(new StringBuffer().append("(B) ").append(self.game.selectedItems[self.game.position].options[1]).toString()));
        self.setItem(3, new MenuItem(new StringBuffer().append("(C) ").append(self.game.selectedItems[self.game.position].options[2]).toString()));
        self.setItem(4, new MenuItem(new StringBuffer().append("(D) ").append(self.game.selectedItems[self.game.position].options[3]).toString()));
        self.layoutItems(0, screenHeight / 8, screenWidth, screenHeight - screenHeight / 8 - 50, 8);

        // Selection starts on option (A), item 1, not on the question text.
        setSelected(1);
        setCyclic(false);
        setItemsMode(4);
        setItemsEnabled(true);

    }

    /**
     * Reloads all five texts from game.position and lays them out again; call it after the
     * index changes, because item text is not refreshed on its own.
     */
    public final void scrollToSelected() {
        setItemText(0, game.selectedItems[game.position].text);

        setItemText(1, (new StringBuffer()).append("(A) ").append(game.selectedItems[game.position].options[0]).toString());
        setItemText(2, (new StringBuffer()).append("(B) ").append(game.selectedItems[game.position].options[1]).toString());
        setItemText(3, (new StringBuffer()).append("(C) ").append(game.selectedItems[game.position].options[2]).toString());
        setItemText(4, (new StringBuffer()).append("(D) ").append(game.selectedItems[game.position].options[3]).toString());
        layoutItems(0, screenHeight / 8, screenWidth, screenHeight - screenHeight / 8 - 50, 8);

    }

    /**
     * Only the base width and height change. screenWidth and screenHeight, used for layout and the
     * bottom buttons, keep their constructor values.
     */
    public final void setSize(final int width, final int height) {
        this.width  = width;
        this.height = height;
    }

    protected final void paintItems(final Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, width, height);

        // Orientation is judged against the menu's width, which setSize can change.
        if (Math.abs(splashImage.getWidth() - width) > 25) {
            final int x = width / 2;
            g.setColor(0xFFFFFF);
            final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            int y            = height / 2 - 4 * font.getHeight();
            g.setFont(font);

            if (splashImage.getWidth() < splashImage.getHeight())
                g.drawString("Landscape view is not", x, y,             Graphics.BASELINE | Graphics.HCENTER);
            else
                g.drawString("Portrait view is not", x, y,             Graphics.BASELINE | Graphics.HCENTER);

            y += font.getHeight() + 1;
            g.drawString("supported. Please switch", x, y,             Graphics.BASELINE | Graphics.HCENTER);

            y += font.getHeight() + 1;
            if (splashImage.getWidth() < splashImage.getHeight())
                g.drawString("back to Portrait view", x, y,            Graphics.BASELINE | Graphics.HCENTER);
            else
                g.drawString("back to Landscape view", x, y,           Graphics.BASELINE | Graphics.HCENTER);
        }else {
            scrollOffset -= 2;
            // The feedback panel takes priority over the result panel, which takes priority over
            // the answer items; each draws over the same background.
            if (questionPanel.isVisible()) {
                //show question screen
                g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                questionPanel.paint(g, width, height);

            } else if (resultPanel.isVisible()) {
                //show result screen
                g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                resultPanel.paint(g, width, height);

            } else {
                //show answer selection screen - base class paints the items
                g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                super.paintItems(g);
            }

            g.setColor(0xFFFFFF);

            // The continue button shows only with the feedback panel. The home button always sits
            // bottom-right and the header top-right.
            if (questionPanel.isVisible())
                g.drawImage(continueImage, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);

            g.drawImage(homeImage, screenWidth, screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
            g.drawImage(headerImage, width, 0, Graphics.TOP | Graphics.RIGHT);
        }
    }
}
