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
}
