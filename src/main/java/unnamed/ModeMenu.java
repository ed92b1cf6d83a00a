/*
 * A text menu of Main.profileNames painted over a background image, with the header at the top
 * right, a back button at the bottom right and a home button at the bottom left of the background.
 * If the screen width strays more than 25 pixels from the splash image width, only a three-line
 * orientation message is drawn.
 */
package unnamed;

import com.ei.crazycricket.Main;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ModeMenu extends MenuView {

	private final Image background3;
	private final Image homeButton;
	private final Image backButton;
	private final Image splash;
	private final Image header;


	public
	ModeMenu(Main midlet, int width, int height, KeyHandler listener) {
		// The height given here is replaced by layoutItems at the end of the constructor.
		super(Main.profileNames.length, width, height / 8 -50 , listener);
	
		loadImage("profiles.png");
		homeButton = loadImage("homeB.png");
		backButton = loadImage("backB.png");
		header = loadImage("prof_header.png");
		background3 = loadImage("bg.png");
		splash = loadImage("splash.png");
		
		for (int i = 0; i < Main.profileNames.length; i++) {
			setItem(
					i,
					new MenuItem(Main.profileNames[i]));
		}
		
		// The view starts one eighth down and stops 50 pixels short of the bottom: height 320
		// gives y 40 and a view height of 230.
		layoutItems(0, height / 8, width, height - height/8-50 , 8);
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
	
	public final void paintItems(Graphics g){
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
			
			// A splash taller than wide asks for portrait, otherwise for landscape; each line goes
			// one font height plus one pixel lower, starting four lines above the middle.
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
		g.drawImage(background3, 0, 0, Graphics.TOP | Graphics.LEFT);	
		g.drawImage(backButton, width, background3.getHeight(), Graphics.BOTTOM | Graphics.RIGHT);
		g.drawImage(homeButton, 0, background3.getHeight(), Graphics.BOTTOM | Graphics.LEFT);	
		g.drawImage(header, width, 0, Graphics.TOP | Graphics.RIGHT);	
		super.paintItems(g);
	}

}
