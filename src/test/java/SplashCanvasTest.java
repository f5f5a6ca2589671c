/*
 * Checks SplashCanvas key handling through two private static flags, read and written by
 * reflection. After two ordinary key presses the menu must still show. Then each code in left must
 * hide it with answerYes set, and each code in right must hide it with answerYes cleared.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class SplashCanvasTest {

    /**
     * getBoolean(null) and setBoolean(null, ...) work only because the fields are static;
     * setAccessible opens them although they are private.
     */
    private static Field flag(String name) throws Exception {
        Field field = SplashCanvas.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @Test
    public void softKeyCodesAnswerLeftOrRightAndOtherKeysAreIgnored() throws Exception {
        Phone.start();
        SplashCanvas splash = new SplashCanvas(Phone.midlet, false);
        Field menuVisible = flag("menuVisible");
        Field answerYes = flag("answerYes");
        splash.keyPressed(Canvas.KEY_NUM5);
        splash.keyPressed(1);
        assertTrue(menuVisible.getBoolean(null));
        int[] left = { -6, 21, -21 };
        for (int i = 0; i < left.length; i++) {
            // Both flags are reset to the opposite of the expected result before each code, so
            // each press must set them itself.
            menuVisible.setBoolean(null, true);
            answerYes.setBoolean(null, false);
            splash.keyPressed(left[i]);
            assertFalse(menuVisible.getBoolean(null));
            assertTrue(answerYes.getBoolean(null));
        }
        int[] right = { -7, 22, -22 };
        for (int i = 0; i < right.length; i++) {
            menuVisible.setBoolean(null, true);
            answerYes.setBoolean(null, true);
            splash.keyPressed(right[i]);
            assertFalse(menuVisible.getBoolean(null));
            assertFalse(answerYes.getBoolean(null));
        }
    }
}
