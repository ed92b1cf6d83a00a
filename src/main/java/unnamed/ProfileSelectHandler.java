package unnamed;

import com.ei.crazycricket.Main;

final class ProfileSelectHandler implements KeyHandler
{
    private final CricketCanvas canvas;

    ProfileSelectHandler(CricketCanvas canvas)
    {
        this.canvas = canvas;
    }

    public final void onKey(int index)
    {
        // Selecting the current profile skips reloading it; the mode menu is kept and the action
        // becomes 7.
        if (CricketCanvas.state(this.canvas).selectedProfile == Main.profileIds[index])
        {
            CricketCanvas.state(this.canvas).pendingAction = 6;
            CricketCanvas.profileMenu(this.canvas).visible = false;
            this.canvas.showMenu();
            CricketCanvas.state(this.canvas).pendingAction = 7;
        }
        else
        {
            CricketCanvas.state(this.canvas).selectedProfile = Main.profileIds[index];
            CricketCanvas.state(this.canvas).pendingAction = 6;
            CricketCanvas.profileMenu(this.canvas).visible = false;
            // A different profile drops the cached mode menu so it is rebuilt for that profile.
            CricketCanvas.setModeMenu(this.canvas, (ModeMenu) null);
            this.canvas.showMenu();
            CricketCanvas.state(this.canvas).loadProfile(CricketCanvas.state(this.canvas).selectedProfile);
        }
    }
}
