package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Overlay that shows correct/wrong answer feedback.
 */
public final class AnswerFeedbackView extends Overlay {
    // User's answer
    public volatile String answer;
    // The correct answer
    public volatile String correctAnswer;

    /**
     * The flag has no effect.
     */
    public AnswerFeedbackView(boolean b) {
        // Flag passed in is ignored
    }

    public final void paint(Graphics g, int pageWidth, int pageHeight) {
        // Do nothing if not visible
        if (!visible) {
            return;
        }

        // Use large proportional font
        g.setFont(Font.getFont(32, 0, 16));
        // The returned height is unused.
        g.getFont().getHeight();

        // Set color to black
        g.setColor(0);

        // Choose color
        g.setColor(0xFFFFFF);

        // Row position
        int y = pageHeight / 6;

        // Title and names with truncation if needed
        Font f1 = Font.getFont(32, 0, 16);

        // Throws if either answer is null, so both must be set before the overlay becomes visible.
        if (0 == this.answer.compareTo(this.correctAnswer)) {
            // Correct answer screen
            g.drawString("Correct Answer!!", pageWidth / 2, y, 17);

            // Move down
            y = y + f1.getHeight();

            // Green for answer
            g.setColor(0x00FF00);

            // Check width for answer
            if (f1.stringWidth(this.answer) > pageWidth) {
                g.drawString(truncate(f1, pageWidth, this.answer), pageWidth / 2, y, 17);
            } else {
                g.drawString(this.answer, pageWidth / 2, y, 17);
            }

        } else {
            // Wrong answer screen
            g.drawString("Wrong Answer!", pageWidth / 2, y, 17);

            // Move down
            y = y + f1.getHeight();

            // Medium font and white label
            g.setFont(Font.getFont(32, 0, 0));
            g.setColor(0xFFFFFF);
            g.drawString("Your Ans:", pageWidth / 2, y, 17);

            // Move down and red answer
            y = y + f1.getHeight();
            g.setColor(0xFF0000);

            if (g.getFont().stringWidth(this.answer) > pageWidth) {
                g.drawString(truncate(g.getFont(), pageWidth, this.answer), pageWidth / 2, y, 17);
            } else {
                g.drawString(this.answer, pageWidth / 2, y, 17);
            }

            // Move down and white label
            y = y + f1.getHeight();
            g.setColor(0xFFFFFF);
            g.drawString("Correct Ans:", pageWidth / 2, y, 17);

            // Move down and green answer
            y = y + f1.getHeight();
            g.setColor(0x00FF00);

            if (g.getFont().stringWidth(this.correctAnswer) > pageWidth) {
                g.drawString(truncate(g.getFont(), pageWidth, this.correctAnswer), pageWidth / 2, y, 17);
            } else {
                g.drawString(this.correctAnswer, pageWidth / 2, y, 17);
            }

            f1.getHeight();
        }
    }

    // Grows a prefix plus "..." while the next one still fits the given width
    private static String truncate(Font f, int width, String txt) {
        // Assumes txt is at least one character long; an empty string makes substring(0, 1) throw.
        String ret = new String("...");
        int i = 1;

        // Adds one character per pass while the longer prefix plus "..." still fits width.
        do {
            ret = txt.substring(0, i).concat("...");

            ++i;
        } while (f.stringWidth(txt.substring(0, i).concat("...")) <= width);

        return ret;
    }
}
