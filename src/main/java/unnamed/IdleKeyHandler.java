/*
 * A key handler whose constructor and selection callback do nothing.
 */
package unnamed;

// no-op key handler
final class IdleKeyHandler implements KeyHandler
{
    IdleKeyHandler(CricketCanvas canvas)
    {
    }

    public final void onSelect(int index)
    {
    }
}
