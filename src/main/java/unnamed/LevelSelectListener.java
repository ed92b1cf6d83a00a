package unnamed;

import com.ei.crazycricket.Main;

final class LevelSelectListener implements SelectListener {

    private final CricketCanvas owner;

    LevelSelectListener(final CricketCanvas owner) {
        this.owner = owner;
    }

    public final void onSelect(final int level) {
        // The level data has to be selected before load reads levelData.
        CricketCanvas.getApp(owner).selectLevel(Main.levels[level]);

        // The level screen is created on first use and reused after that.
        if (CricketCanvas.getLevelScreen(owner) == null) {
            owner.createLevelScreen();
        }

        owner.resetLevel();
        CricketCanvas.getLevelScreen(owner).load(CricketCanvas.getApp(owner).levelData);
        CricketCanvas.getApp(owner).screen = 18;
        CricketCanvas.setSelectedIndex(owner, 0);
    }
}
