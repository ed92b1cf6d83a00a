/*
 * Handles the choice of item index. If Main.keys[index] is already Main.selected, it hides the
 * players panel, shows loading and sets stage 7, so the game loop shows the existing entries
 * panel. Otherwise it stores the new key, drops the cached entries panel and starts loadProfile.
 */
package unnamed;

import com.ei.crazycricket.Main;

final class ProfileSelectHandler implements KeyHandler
{
    private final CricketCanvas canvas;

    ProfileSelectHandler(CricketCanvas canvas)
    {
        this.canvas = canvas;
    }

    public final void onSelect(int index)
    {
        if (Main.selected == Main.keys[index])
        {
            CricketCanvas.getGame(this.canvas).stage = 6;
            CricketCanvas.getPlayersPanel(this.canvas).visible = false;
            this.canvas.showLoading();
            CricketCanvas.getGame(this.canvas).stage = 7;
        }
        else
        {
            Main.selected = Main.keys[index];
            CricketCanvas.getGame(this.canvas).stage = 6;
            CricketCanvas.getPlayersPanel(this.canvas).visible = false;
            CricketCanvas.clearPlayerEntriesPanel(this.canvas, null);
            this.canvas.showLoading();
            CricketCanvas.getGame(this.canvas).loadProfile(Main.selected);
        }
    }
}
