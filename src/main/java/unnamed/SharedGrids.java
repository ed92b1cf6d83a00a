package unnamed;

/**
 * Holds a shared integer grid.
 */
public final class SharedGrids {

    /**
     * Static and shared by every user of this class; it stays null until some caller assigns a
     * grid.
     */
    public static int[][] grid;

    /**
     * The game's background tiles (tile-map.png), square: empty sky with a row of tile 1 at the
     * bottom.
     */
    public static int[][] levelMap = new int[10][10];

    /**
     * The game's cloud strip (clouds.png), square and 25 wide; GameScreen fills its rows 3 and 4
     * with an animated tile.
     */
    public static int[][] bonusMap = new int[25][25];

    static {
        for (int col = 0; col < levelMap.length; col++) {
            levelMap[levelMap.length - 1][col] = 1;
        }
    }
}
