/**
 * Camera rectangle in map pixels, plus a shake flag and countdown.
 */
public final class Viewport {

    int x;
    int y;
    int width;
    int height;
    boolean shaking;
    int shakeTimer;
}
