/*
 * Splits text into lines that fit a pixel width in a given font, returning one line per
 * nextElement call. position marks where the next line starts and lastEnd where the previous one
 * ended, and each line is the text between them. A breaking space or newline stays at the end of
 * the line it closes.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.microedition.lcdui.Font;

public final class TextWrapEnumeration implements Enumeration {

    private Font font;
    private String text;
    private int maxWidth;
    private int position;
    private int length;
    private int lastEnd = 0;

    public TextWrapEnumeration(final Font font, final String text, final int maxWidth) {
        this.font     = font;
        this.text     = new String(text);
        this.maxWidth = maxWidth;
        this.length   = text.length();
    }

    public final boolean hasMoreElements() {
        if (position < length) {
            return true;
        } else {
            return false;
        }
    }

    public final Object nextElement() {
        try {
            TextWrapEnumeration self = this;
            int cur          = position;
            int last         = -1;

            // Grows the candidate line one character at a time while it still fits, remembering
            // the last space and stopping at a newline.
            while (cur < self.length
                    && self.font.stringWidth(self.text.substring(self.position, cur)) <= self.maxWidth) {
                if (self.text.charAt(cur) == ' ') {
                    last = cur;
                } else if (self.text.charAt(cur) == '\n') {
                    last = cur;

                    break;
                }

                cur++;
            }

            // The rest of the text fits, so it is returned whole.
            if (cur == self.length) {
                self.position = cur;
            } else if (last == self.position) {
                self.position = cur + 1;
            } else if (last < self.position) {
                // A word wider than the line is cut before the character that overflowed it.
                self.position = Math.max(cur - 1, self.position + 1);
            } else {
                // With 10-pixel characters, width 50 and text "ab cd efgh", the scan stops at cur
                // 6 with last 5, so the line is "ab cd " with its space.
                self.position = last + 1;
            }

            int end   = self.position;
            String temp = text.substring(lastEnd, end);
            lastEnd = end;
            return temp;
        } catch (final IndexOutOfBoundsException x) {
            throw new NoSuchElementException(x.getMessage());
        } catch (final Exception x) {
            throw new NoSuchElementException(x.getMessage());
        }
    }
}
