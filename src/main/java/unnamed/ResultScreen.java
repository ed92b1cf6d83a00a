/*
 * Overlay that, while visible, prints the quiz score as four centred lines starting one sixth down
 * the screen.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ResultScreen extends Overlay {

	public int score = 0;
	
	public int total = 0;
	

	
	public final void paint(Graphics g, int width, int height) {
		
		if (!visible) {
			return;
		}

		g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE));
		g.getFont().getHeight();
		g.setColor(0);
		g.setColor(0xFFFFFF);
				
		height = height / 6;
		
		Font fontF = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_LARGE);
		g.drawString("Quiz Complete!!", width / 2, height, Graphics.TOP|Graphics.HCENTER);
		height += fontF.getHeight();
		g.drawString("Your Score: " + score + "/" + total, width / 2, height, Graphics.TOP|Graphics.HCENTER);
		height += fontF.getHeight();
		// The percentage uses integer division, and total must be non-zero: 2 of 3 gives 66%.
		g.drawString(
				"Result: " + 
				((score * 100) / total) +
				"%", width / 2, height, Graphics.TOP|Graphics.HCENTER);
		height += fontF.getHeight();
		// Above 60% is Brilliant, above 40% Awesome, anything else Good Attempt; 7/10 gives 70%
		// and Brilliant, while exactly 40% gives Good Attempt.
		if(((score * 100) / total) > 60){
			g.drawString("Brilliant!!", width / 2, height, Graphics.TOP|Graphics.HCENTER);
		} else if(((score * 100) / total) > 40){
			g.drawString("Awesome!", width / 2, height, Graphics.TOP|Graphics.HCENTER);
		} else {
			g.drawString("Good Attempt", width / 2, height, Graphics.TOP|Graphics.HCENTER);
		}
		
	}

}
