/*
 * A sprite cut from a strip of square frames whose side is the image height. It carries a movement
 * step, limits and a velocity that callers read and change. Each paintAnimated call draws the
 * current frame. While animating is true it also advances to the next frame on every second call,
 * so the animation runs at half the paint rate.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// Animated sprite class with simple frame map and reverse-direction helper.
public final class AnimatedSprite extends Sprite
{
    int xLimit;
    int stepX;
    int stepY;
    int yLimit;
    int dx;
    int dy;
    // animation frame lists (indices into sprite frames)
    private int[] idleFrames;
    private int[] runFrames;
    private int[] bowlFrames;
    private int[] hitFrames;
    private int[] deadFrames;
    private int[] fieldFrames;
    private int[] catchFrames;
    private int[] throwFrames;
    // animation on/off flag
    boolean animating;
    // internal frame counter used to divide animation update rate
    private int frameCounter;

    public AnimatedSprite(int x, int y, int width, int height, Image image, boolean mirrored)
    {
        // Frame width and height both equal the image height, so a strip 160 wide and 16 high
        // gives ten 16x16 frames.
        super(image, image.getHeight(), image.getHeight());
        this.idleFrames = new int[] { 0, 1 };
        this.runFrames = new int[] { 2, 3 };
        this.bowlFrames = new int[] { 4, 5 };
        this.hitFrames = new int[] { 6, 7 };
        this.deadFrames = new int[] { 8, 9 };
        this.fieldFrames = new int[] { 10, 11 };
        this.catchFrames = new int[] { 12, 13 };
        this.throwFrames = new int[] { 14, 15 };
        int[] frameSequence = new int[] { 0, 1, 2 };
        int[][] animations = new int[][] { this.idleFrames, this.runFrames, this.bowlFrames, this.hitFrames, this.deadFrames, this.fieldFrames, this.catchFrames, this.throwFrames };
        this.animating = true;
        this.xLimit = 29;
        this.yLimit = 29;
        this.dx = 4;
        this.dy = 4;
        this.stepX = 4;
        this.stepY = 4;
        this.getWidth();
        this.getHeight();
        new Random();
    }

    /**
     * Flips only the vertical velocity and leaves dx with its sign, so 4 becomes -4 and turns back
     * to 4 on the next call.
     */
    public final void reverseDirection()
    {
        this.dy = -this.dy;
    }

    final void paintAnimated(Graphics graphics)
    {
        super.paint(graphics);

        // frameCounter is even on calls 0, 2, 4 and so on, so nextFrame runs on every other paint.
        // Sprite.nextFrame wraps to the first frame after the last.
        if (this.frameCounter % 2 == 0 && this.animating)
        {
            this.nextFrame();
        }

        ++this.frameCounter;
    }
}
