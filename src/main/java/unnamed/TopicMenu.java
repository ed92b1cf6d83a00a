/*
 * A text menu of Main.profileTabs drawn over a background image with a header, home and back
 * buttons. setSize stacks the items in a column centred on the part of the background that fits
 * the screen. Unlike the sibling menus, painting always starts by clearing to black, and when the
 * screen width is more than 25 pixels off the splash image width, it shows only an orientation
 * message.
 */
package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TopicMenu extends MenuView {
	
	private final Image backButton;
	private final Image background5;
	private final Image splash;
	private final Image homeButton;
	private final Image header;


	public
	TopicMenu(Main midlet, int width, int height, KeyHandler listener) {
		
		super(Main.profileTabs.length, width, height / 8-50 , listener);
			
		loadImage("profiles.png");
		homeButton = loadImage("homeB.png");
		backButton = loadImage("backB.png");
		background5 = loadImage("bg.png");
		splash = loadImage("splash.png");
		header = loadImage("prof_header.png");
		
		for (int i = 0; i < Main.profileTabs.length; i++) {
			setItem(
					i,
					new MenuItem(Main.profileTabs[i]));
		}
	
		// layoutItems runs before setItemsEnabled resets each item's layout, and both walk every
		// slot filled just above.
		layoutItems(0, height / 8, width, height - height/8-50 , 8);
		setItemsEnabled(true);
	}

	public final void setSize(int width, int height) {
		
		this. width = width; 
		this.height = height;
		
		int bgroundWidth = background5.getWidth();
		int bgroundHeight = background5.getHeight();
		
		// Negative when the screen is narrower than the background; both are clamped to zero, so
		// the column stays at the screen middle.
		int startX = (width - bgroundWidth) / 2;
		if (startX <= 0)
			startX = 0;
		int startY = height / 8;
		if (startY <= 0)
			startY = 0;
		
		int w = Math.min(width, bgroundWidth);
		int h = Math.min(height, bgroundHeight);
		
		// Example: width 320 and a 240-wide background give startX 40 and cx 160; height 320 and a
		// 400-high background give startY 40, h 320 and a first item at cy 75.
		int cx = startX + (w / 2);
		int cy = startY + (h / 9);

		for (int i = 0; i < getItemCount(); i++) {
			
			MenuItem item;
			(item = getItem(i)).setPosition(cx, cy);

			// Each later item goes its own height plus 8 pixels lower.
			cy += item.getItemHeight();
			cy += 8;

		}
	
	}
	
	public final void paintItems(Graphics g){
		g.setColor(0);
		g.fillRect(0, 0,width, height);
		g.setColor(bgColor);
		// A splash taller than wide means the message asks for portrait view; otherwise it asks
		// for landscape.
		if(Math.abs(splash.getWidth() - width) > 25){
			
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
		g.drawImage(background5, 0, 0, Graphics.TOP | Graphics.LEFT);	
		g.drawImage(backButton, width, background5.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);	
		g.drawImage(homeButton, 0, background5.getHeight(), Graphics.BOTTOM | Graphics.LEFT);	
		g.drawImage(header, width, 0, Graphics.TOP | Graphics.RIGHT);	
		super.paintItems(g);
	}

}
