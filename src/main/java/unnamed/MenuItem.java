/*
 * Holds one menu entry drawn either as a sprite or as text. A sprite item uses frame 1 when
 * selected and frame 0 otherwise, and is centred on its position. A text item is wrapped by
 * layoutText and painted at its stored y, bold yellow when selected and plain white otherwise.
 * layoutText must run after the text is set and before contains or a wrapped paint, since it fills
 * lines, wrapped and textHeight.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class MenuItem {

    protected Sprite sprite  = null;
    private volatile boolean selected    = false;
    private String text                  = null;
    private Vector lines                 = null;
    private final Font boldFont             = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    private final Font normalFont           = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private int x                = 0;
    private int y                = 0;
    /**
     * Height of the laid-out text, 0 until layoutText runs; contains uses it as the hit-box
     * height.
     */
    private int textHeight               = 0;
    private boolean wrapped              = false;
    private int alignment                = Graphics.HCENTER;

    public MenuItem(final String text) {
        this.text = new String(text);
    }

    public MenuItem(final Sprite sprite) {
        this.sprite = sprite;
    }

    public MenuItem(final String text, final String second) {
        textHeight    = 0;

        this.text     = text;
    }

    public final boolean hasSprite() {
        if (sprite != null) {
            return true;
        }

        return false;
    }

    public final void setAlignment(final int alignment) {
        this.alignment = alignment;
    }

    public final void resetLayout(final boolean resetWidth) {
        // With textHeight 0 the text hit box is empty, so contains misses until layoutText runs
        // again.
        textHeight = 0;
    }

    public final void setText(final String text) {
        this.text = null;
        this.text = new String(text);
        // Cleared so the new text gets no hits until layoutText measures it.
        textHeight = 0;
    }

    public final void setSelected(final boolean selected) {
        this.selected = selected;

        if (sprite != null) {
            // The sprite's frame mirrors the flag: 1 when selected, 0 when not.
            sprite.setFrame(this.selected ? 1 : 0);
        }
    }

    public final boolean isSelected() {
        return selected;
    }

    /**
     * Returns the sprite height when visible and 0 when hidden; otherwise one bold line plus 2,
     * even when the text wraps.
     */
    public final int getItemHeight() {
        if (sprite != null) {
            if (sprite.isVisible()) {
                return sprite.getHeight();
            } else {
                return 0;
            }
        }

        return boldFont.getHeight() + 2;
    }

    public final int layoutText(final int width) {
        MenuItem self = this;
        if (sprite != null) {
            if (sprite.isVisible()) {
                return sprite.getHeight();
            } else {
                return 0;
            }
        }

        final int toWidth = width;

        // Wraps once the bold width reaches width-10; at width 240, text 230 pixels or wider
        // wraps. Bold is measured even though unselected text paints in the plain font.
        if (boldFont.stringWidth(self.text) >= toWidth - 10) {
            self.wrapped  = true;

            final TextWrapEnumeration tw = new TextWrapEnumeration(self.boldFont, self.text, toWidth - 10);

            self.lines = new Vector();
            while (tw.hasMoreElements()) {
                final String tmp = new String((String) tw.nextElement());
                self.lines.addElement(tmp);
            }

            // For example, 3 lines in a 14-pixel font give (14+2)*3 = 48.
            self.textHeight = (self.boldFont.getHeight() + 2) * self.lines.size();
        } else {
            self.wrapped = false;
            self.textHeight = self.boldFont.getHeight() + 2;
        }

        return textHeight;
    }

    public final void setPosition(final int x, final int y) {
        if (sprite != null) {
            // Sprite items are centred on (x, y); text items store the point as given.
            final int xTemp = x - sprite.getWidth() / 2;
            final int yTemp = y - sprite.getHeight() / 2;

            sprite.setPosition(xTemp, yTemp);
        } else {
            this.x = x;
            this.y = y;
        }
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final boolean contains(final int x, final int y, final int width) {
        if (sprite != null && !sprite.isVisible()) {
            return false;
        }

        if (sprite != null) {
            final int left  = sprite.getX();
            final int right = left + sprite.getWidth();
            final int top   = sprite.getY();
            final int bmp   = top + sprite.getHeight();

            if (x > left && x < right && y > top && y < bmp) {
                return true;
            } else {
                return false;
            }
        }

        final int top    = this.y;
        final int bottom = top + this.textHeight;
        // The text hit box runs from x 5 to width and from y to y+textHeight, with all bounds
        // exclusive.
        if (x > 5 && x < width && y > top && y < bottom) {
            return true;
        } else {
            return false;
        }
    }

    public final void paint(final Graphics g, final int screenWidth) {
        if (sprite != null) {
            sprite.paint(g);
        } else {
            if (alignment == Graphics.LEFT) {
                if (selected) {
                    g.setFont(boldFont);
                    g.setColor(0xFFFF00);
                } else {
                    g.setColor(0xFFFFFF);
                    g.setFont(normalFont);
                }

                int y = this.y;

                if (!wrapped) {
                    g.drawString(text, 5, y, Graphics.LEFT | Graphics.TOP);
                } else {
                    for (int i = 0; i < lines.size(); i++) {
                        g.drawString((String) lines.elementAt(i), 5, y, Graphics.LEFT | Graphics.TOP);
                        // Left-aligned lines step by the current font's height plus 1, so the bold
                        // font spaces them wider when selected.
                        y += g.getFont().getHeight() + 1;
                    }
                }
            } else {
                if (selected) {
                    g.setFont(boldFont);
                    g.setColor(0xFFFF00);
                } else {
                    g.setColor(0xFFFFFF);
                    g.setFont(normalFont);
                }
                int y = this.y;

                if (!wrapped) {

                    // Centred text is placed 5 pixels right of the screen middle; wrapped lines
                    // step by the plain font's height plus 1.
                    g.drawString(text, 5 + screenWidth / 2, y, Graphics.HCENTER | Graphics.TOP);
                } else {
                    for (int i = 0; i < lines.size(); i++) {
                        g.drawString((String) lines.elementAt(i), 5 + screenWidth / 2, y, Graphics.HCENTER | Graphics.TOP);
                        y += normalFont.getHeight() + 1;
                    }
                }
            }
        }
    }
}
