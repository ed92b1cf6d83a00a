/*
 * Loads the game's images from the resource root once, at construction, and exposes them as
 * fields; tileSize is fixed at 8 and screenWidth keeps the width passed in.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class GameResources {
  public final int tileSize;
  private String basePath;
  public final Image hudStrip;
  public final Image lifeIconImage;
  public Image cloudsImage;
  public Image tileMapImage;
  public Image backgroundImage;
  public Image helmetImage;
  public Image ballImage;
  public Image animalImage;
  public Image runFrame1;
  public Image runFrame2;
  public Image runFrame3;
  public Image runFrame4;
  public Image runFrame5;
  public Image runFrame6;
  public Image umpireImage;
  public Image batImage;
  public Image helmetImageAlt;
  public Image outImage;
  public Image noBallImage;
  public Image homeButtonImage;
  public Image continueButtonImage;
  public final int screenWidth;
  public Image splashImage;

  public GameResources(int w, int h) {
    int n = Math.max(w, h);
    basePath = "/";
    screenWidth = w;
    tileSize = 8;
    lifeIconImage = loadImage("life_icon.png");
    hudStrip = loadImage("hud_strip.png");
    backgroundImage = loadImage("bg.png");
    helmetImage = loadImage("helmet.png");
    ballImage = loadImage("ball.png");
    animalImage = loadImage("animal.png");
    runFrame1 = loadImage("run1.png");
    runFrame2 = loadImage("run2.png");
    runFrame3 = loadImage("run3.png");
    runFrame4 = loadImage("run4.png");
    runFrame5 = loadImage("run5.png");
    runFrame6 = loadImage("run6.png");
    umpireImage = loadImage("gameumpire.png");
    helmetImageAlt = loadImage("helmet.png");
    outImage = loadImage("out.png");
    noBallImage = loadImage("noball1.png");
    batImage = loadImage("bat.png");
    cloudsImage = loadImage("clouds.png");
    tileMapImage = loadImage("tile-map.png");
    homeButtonImage = loadImage("homeB.png");
    continueButtonImage = loadImage("continueB.png");
    splashImage = loadImage("splash.png");
  }

  /**
   * Names are resolved under basePath "/", the root of the application's resources. A missing or
   * unreadable image returns null instead of throwing, so any field here may be null and readers
   * must allow for that.
   */
  private Image loadImage(String name) {
    try {
      return Image.createImage(basePath + name);
    } catch (IOException e) {
      return null;
    }
  }
}
