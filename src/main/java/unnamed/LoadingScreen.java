/*
 * Covers the screen with copies of the splash image and shows one loading sprite item near the
 * bottom; the tile layer is rebuilt from the current size on every paint.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

public final class LoadingScreen extends MenuView {

	private final Image tileImage;
	private int width2;
	private int height2;
	private TiledLayer tiles;

	public LoadingScreen(int width, int height, boolean large,
			KeyHandler listener) {
		super(1, width, height, listener);

		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
				Font.SIZE_SMALL);
		Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

		tileImage = loadImage("splash.png");

		setItem(0, new MenuItem(createSprite("loading.png", 2)));
		setSize(width, height);
	}

	public final void setSize(int sizeW, int sizeH) {

		width2 = sizeW;
		height2 = sizeH;

		buildTiles(sizeW, sizeH);

		int x, y;
		x = width2 / 2;
		// The item is placed at 11/12 of the height, e.g. y 293 for height 320.
		y = 11 * height2 / 12;

		for (int i = 0; i < getItemCount(); i++) {

			MenuItem item;
			(item = getItem(i)).setPosition(x, y);

			y += item.getItemHeight();
		}
	}

	private void buildTiles(int width, int height) {
		// One extra column and row make the grid cover any leftover strip: width 240 with a
		// 100-pixel tile gives 3 columns, 300 pixels.
		tiles = new TiledLayer(width / tileImage.getWidth() + 1, height
				/ tileImage.getHeight() + 1, tileImage, tileImage.getWidth(),
				tileImage.getHeight());
		// Tile index 1 is the whole image, as TiledLayer counts tiles from 1 and 0 leaves a cell
		// empty.
		tiles.fillCells(0, 0, tiles.getColumns(), tiles.getRows(), 1);
	}

	protected final void paintItems(Graphics g) {

		int width = this.width2;
		int height = this.height2;

		g.setColor(0);
		g.fillRect(0, 0, width, height);
		g.setColor(0xFFFFFF);

        buildTiles(width, height);

		tiles.setPosition(0, 0);
		tiles.paint(g);

		super.paintItems(g);
	}

}
