/*
 * Base view for the menus: a fixed item array, a listener told the index of a picked item, and a
 * rectangle that clips painting and bounds touches. selectNext and selectPrevious move a single
 * selected flag between items; touch input either hits sprite items directly or drags a list of
 * text items. Subclasses fill every slot with setItem and override paintItems to draw their
 * backdrop before calling it here; nothing is painted while visible is false.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class MenuView {

	/**
	 * Every slot must hold an item before layout, painting or selection, since those loops
	 * dereference each entry.
	 */
	private MenuItem items[];

	private KeyHandler listener;

	public volatile boolean visible;

	private boolean cyclic;


	private int x;

	private int y;

	protected int width;

	protected int height;

	private int dragX;

	private int dragY;

	private int dragDelta;

	private int downX;

	private int downY;

	public int bgColor = 0x0FF00000;

	/**
	 * Shared strip loaded by the first text item; backHeight / 3 is the height of each of its
	 * three bands.
	 */
	private Image background = null;

	private int backHeight = 0;

	private String basePath;

	
	protected MenuView(int maxItems, int width, int height, KeyHandler listener) {

		visible = false;

		bgColor = 0x0FF00000;

		Font.getFont(0, Font.STYLE_BOLD, Font.SIZE_SMALL);

		Font.getFont(0, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		this.cyclic = true;

		this.x = 0;

		this.y = 0;

		this.width = 0;

		this.height = 0;

		this.dragX = 0;

		this.dragY = 0;

		this.dragDelta = 0;

		this.downX = 0;

		this.downY = 0;

		items = new MenuItem[maxItems];

		this.width = width;

		this.height = height;

		this.basePath = "/";

		this.listener = listener;
	}

	protected final void layoutItems(int rightMargin, int topMargin,
			int width, int height, int vSpacing) {

		x = 0;

		y = topMargin;

		this.width = width;

		this.height = height;

		for (int i = 0; i < items.length; i++) {

			MenuItem item;
			(item = items[i]).setPosition(0, topMargin);

			// Items stack with 8 pixels after each one's wrapped text height: topMargin 40 and
			// heights 30 and 50 put them at 40, 78 and 136.
			topMargin += item.layoutText(width) + 8;
		}
	}

	protected void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	protected final void setCyclic(boolean c) {
		cyclic = c;
	}

	protected final void setItemsMode(int mode) {
		for (int i = 0; i < items.length; i++) {
			items[i].setAlignment(mode);
		}
	}

	protected final void setItemsEnabled(boolean enable) {
		for (int i = 0; i < items.length; i++) {
			items[i].resetLayout(true);
		}
	}

	protected final int getItemCount() {
		return items.length;
	}

	protected final void setItem(int index, MenuItem item) {

		items[index] = item;

		if (!item.hasSprite() && background == null) {
			background = loadImage("menuitembg.png");
			backHeight = background.getHeight();
		}
	}

	protected final void setItemText(int index, String text) {
		items[index].setText(text);
	}

	protected final MenuItem getItem(int index) {
		return items[index];
	}

	public final void paint(Graphics g) {

		if (visible) {
			paintItems(g);
		}
	}

	protected void paintItems(Graphics g) {

		int clipX = g.getClipX();

		int clipY = g.getClipY();

		int clipWidth = g.getClipWidth();

		int clipHeight = g.getClipHeight();

		g.clipRect(x, y, width, height);

		for (int i = 0; i < items.length; i++) {

			g.setColor((i % 2 == 0) ? 0xFFFFFF : 0xCAD9E7);

			if (background != null) {
				// background image is split in three: top cap, repeated middle, bottom cap
				int itemHeight = items[i].layoutText(width);
				int elementH;
				int fillH = elementH = backHeight / 3;

				int middleH = itemHeight - (elementH + elementH);
				int currY = items[i].getY();

				// Source regions are width pixels wide, so the strip image must be at least as
				// wide as the view or drawRegion throws.
				g.drawRegion(background, 0, 0, width, elementH, 0, x, currY,
						Graphics.LEFT | Graphics.TOP);

				currY += elementH;

				// A 30-pixel strip gives 10-pixel bands; an item 45 high needs 25 more, drawn as
				// three middle bands, so the backdrop ends 50 pixels below the item's top.
				for (int n = 0; n < middleH; n += fillH) {

					g.drawRegion(background, 0, elementH, width, fillH, 0, x,
							currY, Graphics.LEFT | Graphics.TOP);

					currY += fillH;
				}

				g.drawRegion(background, 0, elementH + fillH, width, elementH, 0, x, currY,
						Graphics.LEFT | Graphics.TOP);
			}

			items[i].paint(g, width);
		}

		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}


	public final void setSelected(int index) {

		for (int i = 0; i < items.length; i++) {
			items[i].setSelected(i == index);
		}

	}


	public final int getSelected() {

		for (int i = 0; i < items.length; i++) {
			if (items[i].isSelected()) {
				return i;
			}
		}

		return -1;
	}


	public final void selectNext() {

		if (cyclic) {
			setSelected((getSelected() + 1) % items.length);
		} else {
			if (getSelected() + 1 < items.length) {
				setSelected(getSelected() + 1);
			}
		}

		scrollToSelected();
	}

	private void scrollToSelected() {
		// Only menus whose first item has a sprite scroll here, and an item must be selected,
		// since the selection indexes the array.
		if (items[0].sprite == null) {
			return;
		} else {

			int space = 15;
			int itemYPos = items[getSelected()].getY();
			int itemHeight = items[getSelected()].layoutText(width);

			if (itemYPos < y || (itemYPos + itemHeight) > (y + height)) {

				// Shifts every item up so the selected one ends flush with the bottom: view y 40,
				// height 200, an item at 220 and 40 high moves everything by 20.
				if ((itemYPos + itemHeight) > (y + height)) {
					itemYPos = (y + height) - itemHeight;
					itemYPos = items[getSelected()].getY() - itemYPos;
					for (int i = 0; i < items.length; i++) {
						items[i].setPosition(items[i].getX(), items[i].getY()
								- itemYPos);
					}
				} else {
					// Shifts every item down so the selected one sits 15 pixels below the top: an
					// item at 30 in a view starting at 40 moves everything by 25.
					itemYPos = y - itemYPos;
					itemYPos = itemYPos + space;
					for (int i = 0; i < items.length; i++) {
						items[i].setPosition(items[i].getX(), items[i].getY()
								+ itemYPos);
					}
				}
			}

		}
	}


	public final void selectPrevious() {

		if (cyclic) {
			// Wraps from 0 to the last item, and treats no selection as 0, so it also lands on the
			// last item.
			setSelected((Math.max(getSelected(), 0) - 1 + items.length)
					% items.length);
		} else {
			if (getSelected() > 0) {
				setSelected(getSelected() - 1);
			}
		}

		scrollToSelected();
	}


	public final void fireSelected() {
		notifyListener(getSelected());
	}


	private void notifyListener(int index) {
		if (index >= 0 && index < items.length) {
			listener.onSelect(index);
		}
	}


	// type 0 starts a touch, 1 drags the list, 2 ends the touch
	public final void handleEvent(int type, int eventX, int eventY) {
		// Sprite items are hit-tested directly: a release on an item fires it, a press or drag on
		// it selects it, and any event off every item clears the selection.
		if (items[0].sprite != null) {

			for (int i = 0; i < items.length; i++) {
				if (items[i].contains(eventX, eventY, width)) {
					if (type == 2) {
						notifyListener(i);
						return;
					}
					setSelected(i);
					return;
				}
			}

			setSelected(-1);

		} else {
			// A text item fires on release only inside the view's vertical band and if the pointer
			// moved at most 10 pixels from the press on both axes, so drags never fire.
			if (type == 2) {
				for (int i = 0; i < items.length; i++) {
					if (eventY >= y
							&& eventY <= (y + height)
							&& items[i].contains(eventX, eventY, width)) {
						if (Math.abs(downX - eventX) <= 10
								&& Math.abs(downY - eventY) <= 10) {
							if (type == 2) {
								notifyListener(i);
								return;
							}
						}
					}
				}
			} else if (eventY >= y && eventY <= (y + height)) {
				if (type == 0) {
					dragX = eventX;
					dragY = eventY;

					downX = eventX;
					downY = eventY;

				} else if (type == 1) {
					int space = 15;
					dragDelta = eventY - dragY;
					dragX = eventX;
					dragY = eventY;

					// stop scrolling once the list end has been reached
					if (!((y == items[0].getY() && dragDelta > 0)
							|| ((items[0].getY() - space) >= y
									&& (items[0].getY() - space) <= (y + height) && dragDelta > 0)
							|| ((items[items.length - 1].getY() + space) >= y
									&& (items[items.length - 1].getY() + space) <= (y + height) && dragDelta < 0))) {

						// The guard blocks downward drags once the first item less 15 is inside
						// the view, and upward drags once the last item plus 15 is; with view 40
						// to 240, a first item at 60 gives 45 and stops a downward drag.
						for (int i = 0; i < items.length; i++) {
							items[i].setPosition(items[i].getX(),
									items[i].getY() + dragDelta);
						}
					}
				}
			}
		}
	}


	protected final Sprite createSprite(String fileName, int refPixelPosition) {
		Image image = loadImage(fileName);
		// Frames take the image's full width and half its height, so the file holds two frames
		// stacked vertically.
		return new Sprite(image, image.getWidth(), image.getHeight() / 2);
	}

	protected final Image loadImage(String fileName) {
		try {
			return Image.createImage(basePath + fileName);
		} catch (IOException exc) {
			return null;
		}
	}


}
