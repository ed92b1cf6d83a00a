/*
 * Runs the quiz (menu item 3, screen 15) against the sample feed and against quiz replies written
 * for single tests. Each question is answered by picking an option in the quiz panel and checked
 * in the question panel; the left soft key then moves on. After the last question the result panel
 * shows the score and the total. The sample quiz runs twice to check that a new quiz starts again
 * from its first question; the other tests cover a short or cut reply and a reply without 200.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * In name order: a short quiz lowers questionCount for good, and the reply without "200" leaves the
 * quiz's load step as it is, so they come after the quiz of ten.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class QuizTest {

    @BeforeClass
    public static void startPhone() throws Exception {
        Phone.start();
    }

    @Test
    public void quizAsksTenDistinctQuestionsAndCountsTheRightAnswers() throws Exception {
        // The second round shows that position and answered are reset for a new quiz.
        for (int round = 0; round < 2; round++) {
            Phone.home();
            Phone.pick(3);
            Phone.waitForScreen(15);
            QuizScreen quiz = CricketCanvas.getQuizPanel(Phone.canvas);
            assertEquals("a new quiz starts from its first question", 0, Phone.main.position);
            assertEquals(0, Phone.main.answered);
            Set<String> asked = new HashSet<String>();
            for (int q = 0; q < 10; q++) {
                // selectedItems holds this quiz's questions, indexed by position, and panel item 0
                // shows the current question's text.
                QuizItem item = Phone.main.selectedItems[Phone.main.position];
                assertEquals(item.text, Phone.field(quiz.getItem(0), "text"));
                asked.add(item.text);
                int right = Arrays.asList(item.options).indexOf(item.answer);
                // Questions 0, 3, 6 and 9 get a wrong answer, the option after the right one
                // modulo 4 (a right index of 3 gives 0). That leaves six right answers out of ten.
                int chosen = q % 3 == 0 ? (right + 1) % 4 : right;
                // Item 0 is the question, so the options start at item 1. From there, pick's DOWN
                // presses land on the chosen option: for example, chosen 2 lands on item 3.
                quiz.setSelected(1);
                Phone.pick(chosen);
                assertTrue(quiz.questionPanel.isVisible());
                assertEquals(item.options[chosen], quiz.questionPanel.answer);
                assertEquals(item.answer, quiz.questionPanel.correctAnswer);
                // The left soft key moves to the next question, or to the result after the tenth.
                Phone.press(-6);
            }
            // Ten different texts means no question was asked twice.
            assertEquals(10, asked.size());
            assertFalse(quiz.questionPanel.isVisible());
            assertTrue(quiz.resultPanel.isVisible());
            assertEquals(6, quiz.resultPanel.score);
            assertEquals(10, quiz.resultPanel.total);
            // FIRE on the result panel goes back to the main menu.
            Phone.press(Canvas.FIRE);
            Phone.waitForScreen(1);
        }
    }

    @Test
    public void quizOfFewerThanTenQuestionsAsksThemAll() throws Exception {
        Phone.home();
        // The reply is a "200 OK" line followed by six lines per question: the text, four options
        // and the answer. Three whole blocks give questionCount 3.
        Phone.serveReplies("crcqz/ini", "200 OK\nQ1\nA\nB\nC\nD\nA\nQ2\nA\nB\nC\nD\nB\nQ3\nA\nB\nC\nD\nC");
        Phone.pick(3);
        Phone.waitForScreen(15);
        assertEquals(3, Phone.main.questionCount);
        QuizScreen quiz = CricketCanvas.getQuizPanel(Phone.canvas);
        for (int q = 0; q < 3; q++) {
            QuizItem item = Phone.main.selectedItems[Phone.main.position];
            quiz.setSelected(1);
            Phone.pick(Arrays.asList(item.options).indexOf(item.answer));
            Phone.press(-6);
        }
        assertTrue(quiz.resultPanel.isVisible());
        assertEquals(3, quiz.resultPanel.total);
        assertEquals(3, quiz.resultPanel.score);
        Phone.home();

        // Twelve lines: the second question has lost its answer line, so only the first is asked.
        Phone.serveReplies("crcqz/ini", "200 OK\nQ1\nA\nB\nC\nD\nA\nQ2\nA\nB\nC\nD");
        Phone.pick(3);
        Phone.waitForScreen(15);
        assertEquals(1, Phone.main.questionCount);
        assertEquals("Q1", Phone.main.selectedItems[0].text);
        Phone.press(-7);
        Phone.waitForScreen(1);
        // Serves the sample feed again for the test that follows.
        Phone.serveFeed(Phone.SAMPLE_FEED);
    }

    @Test
    public void replyWithout200ShowsTheNetworkErrorAlert() throws Exception {
        Phone.home();
        // With a first line other than 200, the Network Error alert shows at once and stage is
        // left at 2. The alert is never dismissed, so it is still current when the test ends.
        Phone.serveReplies("crcqz/ini", "503 Busy\nQ\nA\nB\nC\nD\nA");
        Phone.pick(3);
        assertEquals("Network Error", ((Alert) Display.getDisplay(Phone.main).getCurrent()).getTitle());
        assertEquals(2, Phone.main.stage);
    }
}
