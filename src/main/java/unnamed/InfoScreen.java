/*
 * A full-screen notice with one back sprite item: the text is drawn in white on black and centred,
 * and the item is painted last so it sits over the bottom of the screen.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class InfoScreen extends MenuView {

	private final Font body;
	private int width2;
	private int height2;

	public
	InfoScreen(int width, int height, KeyHandler listener) {
		super(1, width, height, listener);
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		body = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		setItem(0, new MenuItem(createSprite("back.png", 2)));
		setSize(width, height);
	}

	public final void setSize(int width, int height) {

		width2 = width;
		height2 = height;

		int x, y;
		x = width2 / 2;

		y = height2;

		// Centres the back item horizontally with its bottom edge one pixel above the screen
		// bottom; for height 320 and item height 40 its y is 320 - 20 - 1 = 299.
		MenuItem item;

		(item = getItem(0)).setPosition(x, y - item.getItemHeight() / 2 - 1);
	}

	protected final void paintItems(Graphics g) {

		int width = this.width2;

		int height = this.height2;

		g.setColor(0);

		g.fillRect(0, 0, width, height);

		g.setColor(0xFFFFFF);


		int cx = width / 2;

		// Text starts one ninth down the screen, and each line goes one font height lower.
		int cy = height / 9;

		g.setFont(body);

		g.drawString("Information:", cx, cy, Graphics.BASELINE | Graphics.HCENTER);

		cy += body.getHeight();

		g.drawString("Its FREE Trial version.", cx, cy, Graphics.BASELINE | Graphics.HCENTER);

		cy += body.getHeight();

		g.drawString("To enjoy more- Exit &", cx, cy, Graphics.BASELINE | Graphics.HCENTER);

		cy += body.getHeight();

		g.drawString("Start application again.", cx, cy, Graphics.BASELINE | Graphics.HCENTER);


		super.paintItems(g);
	}

}
