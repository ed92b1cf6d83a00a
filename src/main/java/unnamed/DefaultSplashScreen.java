package unnamed;

// default splash screen implementation (extends generic splash)
final class DefaultSplashScreen extends SplashScreen
{
    DefaultSplashScreen(CricketCanvas canvas, int width, int height)
    {
        // The canvas argument is not used.
        super(width, height);
    }
}
