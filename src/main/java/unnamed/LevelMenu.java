/*
 * A text menu of Main.labels, each paired with its Main.keys entry, drawn over a background image
 * with a header at the top right and a back button at the bottom right of the background. When the
 * screen width is more than 25 pixels off the splash image width, the menu is replaced by a
 * message asking to return to the orientation the splash image matches.
 */
package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelMenu extends MenuView {

	private final Image background4;
	private final Image backButton;
	private final Image splash;
	private final Image header;
	
	public LevelMenu(Main main, int width, int height, KeyHandler listener) {
		super(Main.labels.length, width, (height / 8) - 50, listener);

		loadImage("profiles.png");
		background4 = loadImage("bg.png");
		splash = loadImage("splash.png");
		backButton = loadImage("backB.png");
		header = loadImage("prof_header.png");
		
		// Every slot is filled before setItemsMode and layoutItems, since both walk the whole item
		// array.
		for (int i = 0; i < Main.labels.length; i++) {
			setItem(i, new MenuItem(Main.labels[i], Main.keys[i]));
		}

		setItemsMode(1);
		// layoutItems replaces the view rectangle given to the super call: it starts one eighth
		// down and ends 50 pixels above the bottom.
		layoutItems(0, height / 8, width, height - (height / 8) - 50, 8);
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public final void paintItems(Graphics g){
		// For a 240-pixel splash, width 320 differs by 80 and shows the message; width 250 differs
		// by 10 and draws the menu.
		if(Math.abs(splash.getWidth() - width) > 25){
			g.setColor(0);
			g.fillRect(0, 0, width, height);
			
			int cx = width / 2;
			int cy = height / 2;
			g.setColor(0xFFFFFF);
			Font fontA = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_SMALL);
			cy -= fontA.getHeight() * 4;
			
			g.setFont(fontA);
			
			if(splash.getWidth() < splash.getHeight()){
				g.drawString("Landscape view is not", cx, cy, Graphics.BASELINE | Graphics.HCENTER);
			} else {
				g.drawString("Portrait view is not", cx, cy, Graphics.BASELINE | Graphics.HCENTER);
			}
			
			cy += 1;
			cy += fontA.getHeight();
			
			g.drawString("supported. Please switch", cx, cy, Graphics.BASELINE | Graphics.HCENTER);
			
			cy += 1;
			cy += fontA.getHeight();
			
			if(splash.getWidth() < splash.getHeight()){
				g.drawString("back to Portrait view", cx, cy, Graphics.BASELINE | Graphics.HCENTER);
			} else {
				g.drawString("back to Landscape view", cx, cy, Graphics.BASELINE | Graphics.HCENTER);
			}
							
			return;
		}		
		g.drawImage(background4, 0, 0, Graphics.TOP | Graphics.LEFT);	
		g.drawImage(backButton, width, background4.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);	
		g.drawImage(header, width, 0, Graphics.TOP | Graphics.RIGHT);	
		super.paintItems(g);
	}

}
