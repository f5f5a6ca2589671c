/*
 * Loads the shipped animation file and checks box geometry, frame and mode rules, the two
 * collision modes, and copying. A reflection helper reaches the private offsets rows so that tests
 * can plant raw box values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.junit.Test;

public class AnimationTest {

    private static Animation loaded() {
        Animation a = new Animation();
        a.load("/sprites.anim");
        return a;
    }

    /**
     * Reflection exposes the private rows, so a test can change raw box data directly.
     */
    private static short[][] offsets(Animation a) throws Exception {
        Field field = Animation.class.getDeclaredField("offsets");
        field.setAccessible(true);
        return (short[][]) field.get(a);
    }

    @Test
    public void loadReadsTheShippedBoxesAndAnimations() {
        Animation a = loaded();
        assertTrue(a.isActive());
        assertEquals(90, a.boxX(100, 0));
        assertEquals(88, a.boxY(100, 0));
        assertEquals(20, a.boxWidth(0));
        assertEquals(12, a.boxHeight(0));
        assertEquals(86, a.boxX(100, 1));
        assertEquals(28, a.boxWidth(1));
        assertEquals(4, a.getFrameCount());
        a.setAnimation(1);
        assertEquals(2, a.getFrameCount());
        a.setFrame(1);
        assertEquals(1, a.getFrameData());
    }

    @Test
    public void setAnimationKeepsTheFrameForTheSameIndexAndThrowsOutOfRange() {
        Animation a = loaded();
        a.setFrame(2);
        a.setAnimation(0);
        // Selecting the animation already in use keeps frame 2, while switching to animation 1
        // resets it to 0.
        assertEquals(2, a.getFrame());
        try {
            a.setAnimation(2);
            fail();
        } catch (IndexOutOfBoundsException expected) {
        }
        a.setAnimation(1);
        assertEquals(0, a.getFrame());
    }

    @Test
    public void setFrameFallsBackToZeroAndNextFrameWraps() {
        Animation a = loaded();
        // Frame 4 is out of range for 4 frames (0 to 3) and falls back to 0.
        a.setFrame(4);
        assertEquals(0, a.getFrame());
        a.setFrame(3);
        a.nextFrame();
        assertEquals(0, a.getFrame());
    }

    @Test
    public void setModeThrowsOutside0To7AndSetsEveryAnimation() {
        Animation a = loaded();
        try {
            a.setMode(8);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        a.setMode(2);
        a.setAnimation(1);
        assertEquals(2, a.getMode());
    }

    @Test
    public void boxesMirrorInMode2ReadWidthsUnsignedAndAreFarAwayWhenMissing() throws Exception {
        Animation a = loaded();
        offsets(a)[0][0] = 5;
        // With offset 5 and width 20, box 0 starts at 105; mirrored in mode 2 it starts at 100 - 5
        // - 20 = 75.
        assertEquals(105, a.boxX(100, 0));
        a.setMode(2);
        assertEquals(75, a.boxX(100, 0));
        // Boxes 2 and -1 do not exist and give -1000.
        assertEquals(-1000, a.boxX(100, 2));
        assertEquals(-1000, a.boxY(100, -1));
        offsets(a)[0][2] = -56;
        // -56 is read as an unsigned byte: 256 - 56 = 200.
        assertEquals(200, a.boxWidth(0));
    }

    @Test
    public void checkCollisionCountsTouchingEdgesInMode1AndContainmentInMode2() {
        Animation a = loaded();
        // Box 0 at 100, 100 spans x 90 to 110 and y 88 to 100.
        assertTrue(a.checkCollision(100, 100, 110, 100, 10, 10, 0, 1));
        // One pixel past the right edge at 110, the boxes no longer touch.
        assertFalse(a.checkCollision(100, 100, 111, 100, 10, 10, 0, 1));
        assertTrue(a.checkCollision(100, 100, 90, 88, 20, 12, 0, 2));
        // This box starts one pixel left of box 0, so mode 2 fails.
        assertFalse(a.checkCollision(100, 100, 89, 90, 10, 5, 0, 2));
        a.setActive(false);
        assertFalse(a.checkCollision(100, 100, 95, 90, 10, 5, 0, 1));
    }

    @Test
    public void copyFromCopiesRowsBoxesAndTheCurrentFrame() throws Exception {
        Animation a = loaded();
        a.setAnimation(1);
        a.setFrame(1);
        Animation b = new Animation();
        b.copyFrom(a);
        offsets(a)[1][2] = 50;
        // A later change to a's rows does not reach b, so the rows were copied. b stays inactive
        // because copyFrom leaves active alone.
        assertEquals(28, b.boxWidth(1));
        assertEquals(2, b.getFrameCount());
        assertEquals(1, b.getFrameData());
        assertFalse(b.isActive());
    }
}
