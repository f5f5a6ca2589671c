/*
 * Drives MainCanvas through key presses and ticks on the emulated device and checks what it shows.
 * menuAt and Phone.newGame reach a screen the way a player would, and ticks advances the game a
 * set number of frames. The checks read either public fields of the canvas and its LevelScene, or
 * single pixels from a frame that Phone.paint renders. Pixel checks subtract the viewport from
 * world coordinates, since the level is drawn shifted by the view.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MainCanvasTest {

    /**
     * Presses KEY_NUM8 entry times and then key code -6; the tests below find that entry 0 leads
     * to LEVEL, 2 to HELP and 3 to ABOUT.
     */
    private static MainCanvas menuAt(int entry) throws Exception {
        Phone.start();
        MainCanvas game = new MainCanvas(Phone.midlet);
        for (int i = 0; i < entry; i++) {
            game.keyPressed(Canvas.KEY_NUM8);
        }
        game.keyPressed(-6);
        return game;
    }

    private static void ticks(MainCanvas game, int count) {
        for (int i = 0; i < count; i++) {
            game.tick();
        }
    }

    /** The greys that the about screen draws, counted by colour. */
    private static Set<Integer> greys(MainCanvas game) {
        Image image = Phone.paint(game);
        Set<Integer> found = new HashSet<Integer>();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = Phone.rgb(image, x, y);
                // Black (0) is skipped as background, so a frame with nothing drawn gives an empty
                // set, which aboutScrollsFadingLines rejects.
                if (rgb != 0) {
                    found.add(rgb);
                }
            }
        }
        return found;
    }

    @Test
    public void helpShowsTheTutorialWrappedToTheScreen() throws Exception {
        MainCanvas game = menuAt(2);
        assertEquals(MainCanvas.HELP, game.screen);
        // More wrapped lines than hints means at least one hint was split across lines.
        assertTrue(game.helpLines.length > GameStrings.tutorialHints.length);
        // Measured in the font that paint draws them in.
        Graphics g = Image.createImage(game.getWidth(), game.getHeight()).getGraphics();
        game.paint(g);
        for (int i = 0; i < game.helpLines.length; i++) {
            assertTrue(g.getFont().stringWidth(game.helpLines[i]) <= game.getWidth());
        }
        // Key code -7 leaves help and returns to the menu.
        game.keyPressed(-7);
        assertEquals(MainCanvas.MENU, game.screen);
    }

    @Test
    public void aboutScrollsFadingLines() throws Exception {
        MainCanvas game = menuAt(3);
        assertEquals(MainCanvas.ABOUT, game.screen);
        // After twenty ticks some lines must already be drawn; three ticks later the set of greys
        // must differ, so the shades change over time.
        ticks(game, 20);
        Set<Integer> before = greys(game);
        ticks(game, 3);
        Set<Integer> after = greys(game);
        assertFalse(before.isEmpty());
        assertFalse(before.equals(after));
    }

    @Test
    public void theFirstEntryStartsTheLevel() throws Exception {
        MainCanvas game = menuAt(0);
        assertEquals(MainCanvas.LEVEL, game.screen);
        assertNotNull(game.level);
        // Ten pixels above the player's position, turned into screen coordinates by subtracting
        // the viewport, must carry the asserted colour.
        assertEquals(0x3050C0, Phone.rgb(Phone.paint(game), game.level.player.x - game.level.viewport.x,
                game.level.player.y - game.level.viewport.y - 10));
    }

    @Test
    public void walkingRightIntoASolidStopsAtItsLeftEdgeAndMovesTheView() throws Exception {
        MainCanvas game = Phone.newGame();
        LevelScene s = game.level;
        int viewX = s.viewport.x;
        // Holding KEY_NUM6 for 40 ticks walks right until something blocks the player.
        game.keyPressed(Canvas.KEY_NUM6);
        ticks(game, 40);
        // The right edge of the player's collision box (boxX plus boxWidth, for direction 1) must
        // sit one pixel left of solids[0][0], so the player touches the solid without entering it.
        assertEquals(s.map.solids[0][0] - 1, s.player.boxX(s.player.x, 1) + s.player.boxWidth(1));
        assertTrue(s.viewport.x > viewX);
        game.keyReleased(Canvas.KEY_NUM6);
        int x = s.player.x;
        // Two ticks after release x is unchanged, so movement stops with the key and does not
        // carry on.
        ticks(game, 2);
        assertEquals(x, s.player.x);
    }

    @Test
    public void walkingOverAnItemSpawnHoldsTheItem() throws Exception {
        MainCanvas game = Phone.newGame();
        LevelScene s = game.level;
        // 34 ticks on KEY_NUM8, then 18 on KEY_NUM4, bring the player over the spawn of items[1].
        game.keyPressed(Canvas.KEY_NUM8);
        ticks(game, 34);
        game.keyReleased(Canvas.KEY_NUM8);
        game.keyPressed(Canvas.KEY_NUM4);
        ticks(game, 18);
        assertTrue(s.hasHeldItem);
        assertEquals(1, s.heldItemId);
        // Picking up records the item's index 1 in heldItemId and its type 5 in heldItemType,
        // hides the map item and sets the player's effect frame to 5.
        assertEquals(5, s.heldItemType);
        assertFalse(s.items[1].isVisible());
        assertEquals(5, s.player.getEffectFrame());
        assertFalse(s.player.isMarkerLabel());
        // The item's icon pops over the player's head.
        assertEquals(0xFFFFFF, Phone.rgb(Phone.paint(game), s.player.x - s.viewport.x,
                s.player.y - s.player.getHeight() - 26 - s.viewport.y));
    }

    @Test
    public void theSkillRunsItsPhasesAndEnds() throws Exception {
        MainCanvas game = Phone.newGame();
        LevelScene s = game.level;
        // KEY_NUM3 starts the skill before any tick: state 5, the marker label on and the view
        // shaking.
        game.keyPressed(Canvas.KEY_NUM3);
        assertEquals(5, s.player.getState());
        assertTrue(s.player.isMarkerLabel());
        assertTrue(s.viewport.shaking);
        ticks(game, 10);
        // After ten ticks the jump phase reads 10, and pixel row 2 above the player must then have
        // the asserted colour.
        assertEquals(10, s.player.getJumpPhase());
        // The widest beam's brightest core runs up from the player.
        assertEquals(15728540, Phone.rgb(Phone.paint(game), s.player.x - s.viewport.x, 2));
        ticks(game, 10);
        // Ten more ticks end the skill: state back to 0 and the shake timer run down to 0.
        assertEquals(0, s.player.getState());
        assertEquals(0, s.viewport.shakeTimer);
    }

    @Test
    public void theAttackGivesAReachedWalkerItsIcon() throws Exception {
        MainCanvas game = Phone.newGame();
        Walker near = game.level.walkers[0];
        Walker far = game.level.walkers[1];
        // Only near is moved, 20 pixels right of the player at the same height; far keeps its
        // spawn position.
        near.x = game.level.player.x + 20;
        near.y = game.level.player.y;
        game.keyPressed(Canvas.KEY_NUM5);
        // The attack acts on the key press itself, with no tick: the reached walker's effectTimer
        // becomes 7 while the other's stays -1.
        assertEquals(7, near.effectTimer);
        assertFalse(near.markerLabel);
        assertEquals(-1, far.effectTimer);
    }

    @Test
    public void theMinimapCentresThePlayersRoom() throws Exception {
        MainCanvas game = Phone.newGame();
        game.keyPressed(Canvas.KEY_NUM0);
        assertEquals(MainCanvas.MAP, game.screen);
        // Half the width and half the height, each a one-bit shift, give the screen centre, where
        // the player's room must be drawn.
        assertEquals(0xF0D040, Phone.rgb(Phone.paint(game), game.getWidth() >> 1, game.getHeight() >> 1));
        // KEY_NUM1 closes the map and returns to the level.
        game.keyPressed(Canvas.KEY_NUM1);
        assertEquals(MainCanvas.LEVEL, game.screen);
    }
}
