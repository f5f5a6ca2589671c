import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public final class GameMIDlet extends MIDlet {

    private boolean started;

    protected final void startApp() {
        // startApp runs again after a pause; the splash shows only the first time.
        if (!started) {
            started = true;
            Display.getDisplay(this).setCurrent(new SplashCanvas(this, false));
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    /** Called once the splash has ended; the menu follows. */
    public final void onSplashFinished() {
        Display.getDisplay(this).setCurrent(new MainCanvas(this));
    }

    /** Leaves the game. */
    public final void exit() {
        // destroyApp runs first because the platform does not call it after notifyDestroyed, so
        // anything it does has to happen here.
        destroyApp(true);
        notifyDestroyed();
    }
}
