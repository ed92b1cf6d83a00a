/*
 * Runs one round of a side-scrolling game on a MIDP canvas. startRound builds the tiled
 * background, the bouncing paddle sprite and the item list. update advances one tick of scrolling,
 * spawning, paddle movement, collisions and player movement, and render paints the current state.
 * startRound must run before update or render, because it creates the random source, item vector,
 * layers and paddle that both of them read. Items drift left one pixel per update, and a paddle
 * hit on one adds score, adds a life or costs a life. When lives reach zero the result panel is
 * shown and the best score is kept.
 */
package unnamed;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public final class GameScreen {

    public boolean ready = false;
    private int lives               = 0;
    private int score               = 0;
    private int bestRun            = 0;
    /**
     * Negative index returned by createAnimatedTile; render switches it between static tiles 4 and
     * 5.
     */
    private int animatedTileIndex;
    /**
     * Left edge of the main layers' view window; update moves it one pixel left per call and wraps
     * it.
     */
    private int scrollX;
    private Sprite boosterSprite;
    private ResultOverlay statusPanel;
    private WinScreen effects;
    private ScoreBoard scroller;
    private BottomImageOverlay hudPainter;

    private int bonusCount;
    private GameResources resources;
    private boolean boosterActive    = false;
    /**
     * Time of the last spawnItem call; update spawns again once 3000 ms have passed since then.
     */
    private long lastSpawnTime;
    private SpriteHolder spawnedItem;
    /**
     * SpriteHolder entries on screen, moved, painted and collision-tested every tick.
     */
    private Vector items;
    private int tileOffset;
    public boolean roundActive;
    private int levelMap[][];
    private int bonusMap[][];
    private Image enemyImageA;
    private Image enemyImageB;
    private Image enemyImageC;
    private Image enemyImageD;
    private Image enemyImageE;
    private Image enemyImageF;
    private Image enemyImageG;
    private Image bonusItemImage;
    private Image currentImage;
    private Image playerImage;
    /**
     * Last direction key code, reapplied by movePlayer on every update; it starts at 32
     * (RIGHT_PRESSED), and 0 matches no direction, which stops the player.
     */
    private int moveMode            = 32;
    private long lastBumpTime;          // for collision cooldown
    private TiledLayer baseLayer;
    /**
     * Holds the same cells as baseLayer and sits one layer width to its left, so the view can
     * scroll past the left edge without a gap.
     */
    private TiledLayer mirrorLayer;
    private TiledLayer bonusLayer;
    private int playerX;
    private int playerY;
    private Random random;
    private boolean scrolling;
    private Image tileset;
    private Image bonusTileset;
    private AnimatedSprite paddle;
    private int horizontalSpeed     = 6;
    private int verticalSpeed       = 3;
    private Image paddleImage;
    private Sprite playerSprite;
    private LayerManager mainLayers;
    private LayerManager bonusLayers;
    private int viewWidth;
    private int viewHeight;

    private Sprite pickupSprite = null;
    private boolean pickupActive;
    /**
     * Counts items actually added, starting at 1; its multiples of 10, 20 and 50 trigger a pickup,
     * an extra-life item and a speed-up.
     */
    private int spawnCounter        = 1;

    /**
     * Together with frameCounter, drives render's tile swap every fourth frame; frameCounter also
     * paces the pickup's animation.
     */
    private boolean tileFlip;
    private int frameCounter;
    private SpriteHolder currentItem;



    /**
     * Loads every image through GameResources and builds the overlays, but creates no layers,
     * paddle or item list; those come from startRound.
     */
    public GameScreen(final int screenW, final int screenH) {
        this.viewWidth  = screenW;
        this.viewHeight = screenH;

        playerX            = screenW / 2;
        playerY            = screenH / 2;
        resources         = new GameResources(screenW, screenH);

        scroller     = new ScoreBoard(resources, screenW, screenH);
        statusPanel  = new ResultOverlay(resources);
        hudPainter      = new BottomImageOverlay(resources);
        effects = new WinScreen(resources);
        paddleImage     = resources.ballImage;

        enemyImageA     = resources.runFrame1;
        enemyImageB     = resources.runFrame2;
        enemyImageC     = resources.runFrame3;
        enemyImageD     = resources.runFrame4;
        enemyImageE     = resources.runFrame5;
        enemyImageF     = resources.runFrame6;
        enemyImageG     = resources.animalImage;
        bonusItemImage  = resources.noBallImage;
        tileset         = resources.tileMapImage;
        bonusTileset    = resources.cloudsImage;
        playerImage     = resources.batImage;

        playerSprite = new Sprite(playerImage);
    }

    public final void setViewSize(final int screenWidth, final int screenHeight) {
        this.viewWidth  = screenWidth;
        this.viewHeight = screenHeight;
    }

    /**
     * Adds at most one pickup and one item per call. Needs random, items and paddle from
     * startRound.
     */
    private void spawnItem() {
        // Spawn a pickup on every 10th spawn while none is active
        if (spawnCounter % 10 == 0 && !pickupActive && !boosterActive) {
            // x stays in 0..viewWidth-33, so the 32-pixel sprite fits on screen; y falls in the
            // upper half, shifted down by 10.
            int x = random.nextInt(viewWidth - 32);
            int y = random.nextInt(viewHeight / 2);
            pickupSprite = new Sprite(resources.helmetImage, 32, 32);
            pickupSprite.setPosition(x, y + 10);
            pickupActive = true;
        }

        // Pick a random item image
        int randomType = random.nextInt(7); // 6: item that costs a life
        int yPos;
        if (randomType == 0) {
            currentImage = enemyImageA;
        } else if (randomType == 1) {
            currentImage = enemyImageB;
        } else if (randomType == 2) {
            currentImage = enemyImageC;
        } else if (randomType == 3) {
            currentImage = enemyImageD;
        } else if (randomType == 4) {
            currentImage = enemyImageE;
        } else if (randomType == 5) {
            currentImage = enemyImageF;
        } else {
            currentImage = enemyImageG;
            // bonusCount counts only draws of type 6; the life-costing branch below lets one in
            // three of them through.
            bonusCount++;
        }

        // Frames are 32x40; this sprite is discarded when no branch below adds an item.
        final Sprite sprite = new Sprite(currentImage, 32, 40);
        yPos = random.nextInt(viewHeight / 2);

        // Extra-life item on every 20th spawn
        if (spawnCounter % 20 == 0) {
            final Sprite bonusSprite = new Sprite(bonusItemImage, 32, 40);
            spawnedItem = new SpriteHolder(bonusSprite,playerX,playerY,false,0,true);
            spawnedItem.moveTo(viewWidth, yPos);
            items.addElement(spawnedItem);
            // spawnCounter advances only when an item is added. A draw of type 4, or of type 6 off
            // its turn, leaves it unchanged, so the next spawn retests the same count.
            spawnCounter++;
        } else if (randomType != 6 && randomType != 4) {
            // Scoring item
            spawnedItem = new SpriteHolder(sprite,playerX,playerY,false,randomType+1,false);
            spawnedItem.moveTo(viewWidth, yPos);
            items.addElement(spawnedItem);
            spawnCounter++;

            // Increase difficulty over time
            if (spawnCounter % 50 == 0) {
                paddle.stepX++;
                paddle.stepY++;
                horizontalSpeed++;
                verticalSpeed++;
            }
        } else {
            // Life-costing item on every third draw of its type
            if (randomType == 6 && bonusCount % 3 == 0) {
                spawnedItem = new SpriteHolder(sprite,playerX,playerY,true,0,false);
                spawnedItem.moveTo(viewWidth, yPos);
                items.addElement(spawnedItem);
                spawnCounter++;
            }
        }
        // Reset even when nothing was added, so the next attempt waits another 3000 ms.
        lastSpawnTime = System.currentTimeMillis();
    }

    /**
     * Resets score and lives to 3, rebuilds layers, paddle and item list from the shared maps, and
     * spawns the first item.
     */
    public final void startRound() {
        score            = 0;
        statusPanel.hide();
        effects.hide();
        lives           = 3;

        // Division happens first: a 240-pixel view gives 240/100*3 = 6, a 360-pixel view gives 9,
        // and anything under 100 gives 0.
        horizontalSpeed = viewWidth / 100 * 3;
        verticalSpeed   = 3;
        // Both maps are written to SharedGrids.grid in turn, which leaves it holding the bonus map.
        levelMap        = SharedGrids.grid = SharedGrids.levelMap;
        bonusMap        = SharedGrids.grid = SharedGrids.bonusMap;

        // Rows and columns are both sized from levelMap.length, so a row longer than the number of
        // rows makes setCell throw.
        baseLayer  = new TiledLayer(levelMap.length, levelMap.length, tileset, 32, 32);
        mirrorLayer = new TiledLayer(levelMap.length, levelMap.length, tileset, 32, 32);
        bonusLayer  = new TiledLayer(bonusMap.length, bonusMap.length, bonusTileset, 32, 32);
        bonusLayer.setPosition(0, viewHeight - 224);

        // Layer width is columns times 32 (the shift by 5); for example, 20 columns on a 240-wide
        // view give 640/2 - 240 = 80.
        tileOffset  = (baseLayer.getColumns() << 5) / 2 - viewWidth;
        // baseLayer stays at 0, so the two identical layers sit side by side, with the mirror on
        // the left.
        mirrorLayer.setPosition((-mirrorLayer.getWidth()), 0);

        for (int row = 0; row < levelMap.length; row++) {
            for (int col = 0; col < levelMap[row].length; col++) {
                baseLayer.setCell(col, row, levelMap[row][col]);
                mirrorLayer.setCell(col, row, levelMap[row][col]);
            }
        }

        // If loading fails, the error is printed and the round still starts.
        try {
            boosterSprite = new Sprite(Image.createImage("/booster1.png"));
            boosterSprite.setPosition(0, viewHeight - boosterSprite.getHeight() - resources.hudStrip.getHeight());
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int row = 0; row < bonusMap.length; row++) {
            for (int col = 0; col < bonusMap[row].length; col++) {
                bonusLayer.setCell(col, row, bonusMap[row][col]);
            }
        }

        // Starts on static tile 4. fillCells then uses it in columns 0-24 of rows 3 and 4, so
        // bonusMap.length must be at least 25.
        animatedTileIndex = bonusLayer.createAnimatedTile(4);
        bonusLayer.fillCells(0, 3, 25, 2, animatedTileIndex);

        mainLayers = new LayerManager();
        bonusLayers = new LayerManager();
        bonusLayers.append(bonusLayer);
        mainLayers.append(baseLayer);
        mainLayers.append(mirrorLayer);

        paddle = new AnimatedSprite(29, 29, 4, 4, paddleImage, true);
        // The player's vertical step is tied to the paddle's stepY, one pixel slower.
        verticalSpeed = paddle.stepY - 1;

        playerX = viewWidth / 2 - playerSprite.getWidth() / 2;
        playerY = viewHeight - 60;
        paddle.xLimit = viewWidth / 2;
        // The paddle starts just above the player; xLimit and yLimit are the coordinates update
        // passes to setPosition.
        paddle.yLimit = playerY - paddle.getHeight();

        roundActive = true;
        scrolling = true;
        random = new Random();

        roundActive = true;
        scroller.state = 0;
        items = new Vector();
        // Spawns the first item at once, which also starts update's 3000 ms spawn timer.
        spawnItem();
        // Set last, once every piece of round state exists.
        ready = true;
    }

    /**
     * Paints either an orientation message or the full scene. Advances animation counters as a
     * side effect, so paint rate sets animation speed.
     */
    public final void render(final Graphics g) {
        // A splash width more than 25 pixels from the view width counts as the wrong orientation;
        // for example, splash 240 on a 320 view differs by 80.
        if (Math.abs(resources.splashImage.getWidth() - viewWidth) > 25) {
            g.setColor(0x000000);
            g.fillRect(0, 0, viewWidth, viewHeight);
            final int x = viewWidth / 2;
            g.setColor(0xFFFFFF);

            final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            int y           = viewHeight / 2 - 4 * font.getHeight();

            g.setFont(font);
            if (resources.splashImage.getWidth() < resources.splashImage.getHeight())
                g.drawString("Landscape view is not", x, y,             Graphics.BASELINE | Graphics.HCENTER);
            else
                g.drawString("Portrait view is not", x, y,             Graphics.BASELINE | Graphics.HCENTER);

            y += font.getHeight() + 1;
            g.drawString("supported. Please switch", x, y,             Graphics.BASELINE | Graphics.HCENTER);

            y += font.getHeight() + 1;
            if (resources.splashImage.getWidth() < resources.splashImage.getHeight())
                g.drawString("back to Portrait view", x, y,            Graphics.BASELINE | Graphics.HCENTER);
            else
                g.drawString("back to Landscape view", x, y,           Graphics.BASELINE | Graphics.HCENTER);
        }else{

            g.setColor(125,190,255);    //sky
            g.fillRect(0, 0, viewWidth, viewHeight);
            // scrollX goes negative, which brings mirrorLayer at -width into view.
            mainLayers.setViewWindow(scrollX, 0, viewWidth, viewHeight);

            // Runs every fourth frame, so tiles 4 and 5 each show for four frames.
            if(frameCounter%4==0){
                if (tileFlip) {
                    bonusLayer.setAnimatedTile(animatedTileIndex, 4);
                } else {
                    bonusLayer.setAnimatedTile(animatedTileIndex, 5);
                }
                tileFlip=!tileFlip;
            }
            frameCounter++;

            // Paint order sets stacking: layers, items, pickup, booster, player, the three panels,
            // then the paddle on top.
            mainLayers.paint(g, 0, 0);
            bonusLayers.paint(g, 0, 0);

            int i = 0;
            while(i < items.size()){
                currentItem = ((SpriteHolder) items.elementAt(i));
                currentItem.sprite.paint(g);
                // Each item advances its animation once every three of its own paints.
                if (currentItem.frameTick % 3 == 0) {
                    currentItem.sprite.nextFrame();
                }
                currentItem.frameTick++;
                i++;
            }

            if (pickupActive) {
                pickupSprite.paint(g);
                if (frameCounter % 3 == 0)
                    pickupSprite.nextFrame();
            }

            if (boosterActive)
                boosterSprite.paint(g);

            playerSprite.setPosition(playerX, playerY);
            playerSprite.paint(g);

            // Copied every frame so the scoreboard shows the current score, best run and lives.
            scroller.runs  = score;
            scroller.overs = bestRun;
            scroller.lives   = lives;

            scroller.paint(g, viewWidth, viewHeight);
            statusPanel.paint(g, viewWidth, viewHeight);
            hudPainter.paint(g, viewWidth, viewHeight);
            paddle.paintAnimated(g);

        }
    }

    /**
     * One game tick, driven by the current key-state bits. Runs all steps even after the round
     * ends.
     */
    public final void update(final int keyMode) {
        // Game over. The scoreboard is switched to state 2 and roundActive is cleared.
        if (lives == 0) {

            effects.hide();
            scroller.state  = 2;

            // The isVisible check makes the result panel start and bestRun update once, not on
            // every tick while lives stay at zero.
            if (!statusPanel.isVisible()) {
                statusPanel.start(score, 1);
                paddle.animating = false;
                hudPainter.hide();

                bestRun = Math.max(score,bestRun);
                statusPanel.bestRun = bestRun;
            }

            roundActive      = false;
        }



        // Both branches move the view one pixel left; they differ only in which layer's x the view
        // jumps to.
        if((scrollX+viewWidth)<=-baseLayer.getHeight()){
            scrollX--;
            if (scrollX == -baseLayer.getWidth()) {
                scrollX = mirrorLayer.getX();
            }
        }else{
            scrollX--;
            // For a 640-pixel mirror, scrollX runs 0, -1 ... -640, then jumps back to baseLayer's
            // 0; the layers match, so the view looks continuous. The == test relies on the
            // one-pixel step.
            if (scrollX == -mirrorLayer.getWidth()) {
                scrollX = baseLayer.getX();
            }
        }

        // Time-based, so spawn rate does not depend on frame rate.
        if((System.currentTimeMillis() - lastSpawnTime) >= 3000){
            spawnItem();
        }

        int f=0;
        while(f < items.size()){
            currentItem = ((SpriteHolder) items.elementAt(f));
            // Every item moves one pixel left per update, whatever the difficulty.
            currentItem.posX--;
            currentItem.sprite.setPosition(currentItem.posX, currentItem.posY);
            f++;
        }

        // dx and dy are the paddle's velocity per update; its position is kept in xLimit and
        // yLimit.
        paddle.xLimit += paddle.dx;
        paddle.yLimit += paddle.dy;
        paddle.setPosition(paddle.xLimit, paddle.yLimit);
        // Pickup collision
        if (pickupSprite != null && playerSprite.collidesWith(pickupSprite, true)) {
            // Nulling pickupSprite makes the hit count once; spawnItem creates no new pickup until
            // the booster is used up.
            pickupSprite.setVisible(false);
            pickupSprite = null;
            pickupActive = false;
            boosterActive = true;
        }

        //Character Colliding with Booster
        if(paddle.collidesWith(boosterSprite, true) && boosterActive){
            // A paddle hit on the booster sends the paddle back and uses up the booster.
            paddle.reverseDirection();
            boosterActive = false;
        }

        // Paddle bounce
        if (paddle.collidesWith(playerSprite, true)) {
            long current = System.currentTimeMillis();
            if (current - lastBumpTime > 100) { // 100ms cooldown
                // Zones compare paddle.xLimit with the player's centre. With stepX 4, centre 120
                // and xLimit 145, the offset is 25, giving dx 2 and dy -stepY. Beyond 100 pixels
                // the direction is unchanged but the cooldown still restarts.
                int paddleX = paddle.xLimit;
                int playerCenter = playerSprite.getX() + playerSprite.getWidth() / 2;

                if (Math.abs(paddleX - playerCenter) <= 10) {
                    // Center hit
                    paddle.dx = 0;
                    paddle.dy = -paddle.stepY;
                } else if (paddleX - playerCenter > 10 && paddleX - playerCenter <= 30) {
                    // Right edge
                    paddle.dx = paddle.stepX - 2;
                    paddle.dy = -paddle.stepY;

                } else if (paddleX - playerCenter > 30 && paddleX - playerCenter <= 100) {
                    // Far right
                    paddle.dx = paddle.stepX;
                    paddle.dy = -paddle.stepY;
                } else if (paddleX - playerCenter < -10 && paddleX - playerCenter >= -30) {
                    // Left edge
                    paddle.dx = -(paddle.stepX - 2);
                    paddle.dy = -paddle.stepY;
                } else if (paddleX - playerCenter < -30 && paddleX - playerCenter >= -100) {
                    // Far left
                    paddle.dx = -paddle.stepX;
                    paddle.dy = -paddle.stepY;
                    paddle.setPosition(paddle.xLimit, paddle.yLimit);
                }
                lastBumpTime = System.currentTimeMillis();
            }
        }

        // Collide with items
        int i = 0;
        // Each item may be hit by the paddle and is dropped once it has scrolled off the left
        // edge.
        while(i < items.size()){
            currentItem = ((SpriteHolder) items.elementAt(i));

            if (paddle.collidesWith(currentItem.sprite, true) ){
                if (currentItem.looping) {
                    lives++;
                    items.removeElementAt(i);
                    paddle.reverseDirection();
                } else if (!currentItem.reversed) {
                    score += currentItem.frame;
                    items.removeElementAt(i);
                    paddle.reverseDirection();
                } else if (currentItem.reversed) {
                    paddle.reverseDirection();
                    items.removeElementAt(i);
                    lives--;
                    // Code 0 matches no direction, so the player stands still until a direction
                    // key is pressed.
                    moveMode=0;
                    hudPainter.loadImage("");
                    sleepMillis(1000);
                    hudPainter.hide();
                }
            }
            // A 32-wide item is fully off the left edge once x reaches -32.
            if (currentItem.sprite.getX() <= -32) {
                items.removeElement(currentItem);
            }
            i++;
        }

        // Wall bounce
        if (paddle.xLimit <= 1 && paddle.yLimit <= 4) {
            // The top-left corner sends the paddle down-right and the top-right corner down-left.
            // The right test sits 23 pixels in from the edge, for example 217 on a 240 view.
            paddle.dx = paddle.stepX;
            paddle.dy = paddle.stepY;
        } else if (paddle.yLimit <= 4 && paddle.xLimit >= viewWidth - 22 - 1) {
            paddle.dx = -paddle.stepX;
            paddle.dy = paddle.stepY;
        } else if (paddle.xLimit > 1 && paddle.xLimit < viewWidth - 22 - 1) {
            // In the middle band, the top edge reverses the paddle and passing the bottom edge
            // costs a life.
            if (paddle.yLimit <= 1) {
                paddle.reverseDirection();
            } else if (paddle.yLimit >= viewHeight) {
                hudPainter.loadImage("");
                lives--;
                moveMode=0;
                // Player and paddle go back to their start, with the player 70 above the bottom
                // and the paddle just above it.
                playerX = viewWidth / 2 - playerSprite.getWidth() / 2;
                playerY = viewHeight - 70;
                paddle.xLimit = viewWidth / 2;
                paddle.yLimit = playerY - paddle.getHeight();
                sleepMillis(1000);
                hudPainter.hide();
            }
        } else {
            // Outside the middle band the ball hits a side wall, so only its horizontal speed
            // flips; a ball going straight up or down there is sent away from the wall.
            paddle.dx = paddle.dx != 0 ? -paddle.dx : (paddle.xLimit <= 1 ? paddle.stepX : -paddle.stepX);
        }

        // Values are GameCanvas key-state bits. Any other value, such as 0 with no key held,
        // leaves moveMode unchanged, so the player keeps moving the same way.
        if(keyMode==32)
            moveMode=keyMode;//to Right
        else if(keyMode==4)
            moveMode=keyMode;//to Left
        else if(keyMode==64)
            moveMode=keyMode;//to Down
        else if(keyMode==2)
            moveMode=keyMode;//to UP
        else if(keyMode==256) {
            moveMode = keyMode; //On Hold
        }

        movePlayer(moveMode);
    }

    /**
     * Moves the player one step in keyCode's direction; FIRE and unknown codes do nothing. Each
     * bound is tested before the step, so the player can pass a limit by up to one step.
     */
    private void movePlayer(final int keyCode) {
        if (scrolling) {
            if (keyCode == GameCanvas.UP_PRESSED) {
                if (playerY >= resources.hudStrip.getHeight()) {
                    playerY -= verticalSpeed;
                }
            }
            else if (keyCode == GameCanvas.RIGHT_PRESSED) {
                if (playerX <= viewWidth - playerSprite.getWidth()) {
                    playerX += horizontalSpeed;
                    tileOffset++;
                }
            }  else if (keyCode == GameCanvas.DOWN_PRESSED) {
                if (playerY <= viewHeight - playerImage.getHeight() - resources.hudStrip.getHeight()) {
                    playerY += verticalSpeed;
                }
            }  else if (keyCode == GameCanvas.FIRE_PRESSED) {

            } else if (keyCode == GameCanvas.LEFT_PRESSED && playerX >= 0) {
                playerX -= horizontalSpeed;
                tileOffset--;
            }
        }
    }
    /**
     * Blocks the calling thread for one second, whatever millis is; an interruption is printed and
     * the call returns early.
     */
    private static void sleepMillis(long millis) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
