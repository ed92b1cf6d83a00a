/*
 * A cyclic text menu of Main.tournaments drawn over a background image, with its own header at the
 * top right and a back button at the bottom right. If the screen width differs from the splash
 * image width by more than 25 pixels, it draws a three-line orientation message on black instead.
 */
package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProfileMenu2 extends MenuView {

	private final Image background2;
	private final Image backButton;
	private final Image splash;
	private final Image header;

	public
	ProfileMenu2(Main midlet, int width, int height, KeyHandler listener) {
		super(Main.tournaments.length, width, height - height / 8-50, listener);
		splash = loadImage("splash.png");
		loadImage("profiles.png");
		background2 = loadImage("bg.png");
		header = loadImage("up_header.png");
		backButton = loadImage("backB.png");

		// Every slot is filled before the setters below, which walk the whole item array.
		for (int i = 0; i < Main.tournaments.length; i++) {
			setItem(
					i,
					new MenuItem(Main.tournaments[i]));
		}

		this.width = width;
		this.height = height;

		setCyclic(true);
		setItemsMode(4);
		setItemsEnabled(true);
		// layoutItems overrides the width and height just assigned, leaving a view from one eighth
		// down to 50 pixels above the bottom.
		layoutItems(0, height / 8, width, height - height/8-50 , 8);
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public final void paintItems(Graphics g){
		// Example: a 240-pixel splash on a 272-pixel-wide screen differs by 32, so only the
		// message is drawn.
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
		g.drawImage(background2, 0, 0, Graphics.TOP | Graphics.LEFT);	
		g.drawImage(backButton, width, background2.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		g.drawImage(header, width, 0, Graphics.TOP | Graphics.RIGHT);	
		super.paintItems(g);
	}
	

}
