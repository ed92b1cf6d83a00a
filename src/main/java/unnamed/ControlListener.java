package unnamed;

/**
 * Receives the directions, fire and soft keys that a touch gesture stands for.
 */
public interface ControlListener {
    void onUp();

    void onDown();

    void onLeft();

    void onRight();

    void onFire();

    void onLeftSoftKey();

    void onRightSoftKey();
}
