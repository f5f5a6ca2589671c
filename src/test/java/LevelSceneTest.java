/*
 * Checks LevelScene on a fresh game made by Phone.newGame before each test. It covers movement
 * against solids and map edges, the sorted draw order and rendering, and the camera's follow,
 * clamp, centring and shake, as well as the view-overlap test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class LevelSceneTest {

    private LevelScene s;

    @Before
    public void newLevel() throws Exception {
        s = Phone.newGame().level;
    }

    @Test
    public void entitiesCollideWithSolidsAndStayInsideTheMap() {
        int[] solid = s.map.solids[0];
        Walker w = s.walkers[0];
        assertTrue(w.checkCollision(solid[0] - 5, solid[1] + 10, solid[0], solid[1], solid[2], solid[3], 0, 1));

        // A step into the solid is undone and the walker comes to rest.
        w.x = solid[0] - 12;
        w.y = solid[1] + 10;
        w.vx = 4;
        // At x 188, box 0 spans 178 to 198 against a solid whose left edge is 200; the step to 192
        // would reach 202, so it is undone.
        s.moveEntity(0, 0);
        assertEquals(solid[0] - 12, w.x);
        assertEquals(0, w.vx);

        w.x = 5;
        w.y = s.map.height + 30;
        w.vx = -20;
        w.vy = 0;
        s.moveEntity(0, 0);
        // x is clamped to half the footprint width, so the left edge rests at 0, and y is clamped
        // to the map's bottom, which counts as ground.
        assertEquals(w.width >> 1, w.x);
        assertEquals(s.map.height, w.y);
        assertTrue(w.grounded);

        Player p = s.player;
        p.setVx(s.map.width);
        p.setVy(-s.map.height);
        s.movePlayer(0);
        // Pushed a full map right and up, the player stops with its right edge at the map width
        // and its top at 0.
        assertEquals(s.map.width - (p.getWidth() >> 1), p.getX());
        assertEquals(p.getHeight(), p.getY());
    }

    @Test
    public void drawablesAreDrawnByTheirBottomWithAShadowUnderThePlayer() {
        s.buildDrawOrder(0);
        assertEquals(s.map.frontTiles.length + 1 + s.walkers.length + s.items.length + s.projectiles.length
                + s.doors.length + s.platforms.length + s.hazards.length + s.pickups.length, s.drawOrder.length);
        for (int i = 1; i < s.drawOrder.length; i++) {
            assertTrue(s.drawOrder[i - 1][2] <= s.drawOrder[i][2]);
        }
        Image image = Image.createImage(s.viewport.width, s.viewport.height);
        s.renderAll(image.getGraphics());
        // The pixel 3 below the player's feet, in view coordinates, should carry the shadow
        // colour.
        assertEquals(2238242, Phone.rgb(image, s.player.x - s.viewport.x, s.player.y - s.viewport.y + 3));
    }

    @Test
    public void theCameraFollowsThePlayerAndStopsAtTheFarEdges() {
        int startX = s.viewport.x;
        s.player.x += 40;
        s.updateCamera((byte) 0, (byte) 0);
        // A 40-pixel move shifts the view by 10, a quarter of the step.
        assertEquals(startX + 10, s.viewport.x);

        s.player.x = s.map.width;
        s.player.y = s.map.height;
        for (int i = 0; i < 60; i++) {
            s.updateCamera((byte) 0, (byte) 0);
        }
        // Sixty updates let the view settle where its far edges meet the map's.
        assertEquals(s.map.width - s.viewport.width, s.viewport.x);
        assertEquals(s.map.height - s.viewport.height, s.viewport.y);

        // From there, centring puts the player in the middle of the view.
        s.player.x = s.map.width >> 1;
        s.player.y = s.map.height >> 1;
        s.centerView((byte) 0);
        // The expected values come from box 0's edges rather than from x and y: the view's corner
        // sits half a view up and left of them.
        assertEquals(s.player.getLeft((byte) 0) - (s.viewport.width >> 1), s.viewport.x);
        assertEquals(s.player.getTop((byte) 0) - (s.viewport.height >> 1), s.viewport.y);
    }

    @Test
    public void theViewStopsAtTheNearEdgesAndAShakeAlternatesThenCountsOut() {
        s.player.x = 10;
        s.player.y = 12;
        for (int i = 0; i < 60; i++) {
            s.updateCamera((byte) 0, (byte) 0);
        }
        assertEquals(0, s.viewport.x);
        assertEquals(0, s.viewport.y);

        s.viewport.shaking = true;
        s.viewport.shakeTimer = 4;
        // With the view at 0, 0, a timer of 4 gives four alternating 2-pixel offsets and then
        // none, while shaking itself stays true.
        int[] shakes = { 2, -2, 2, -2, 0 };
        for (int i = 0; i < shakes.length; i++) {
            s.updateCamera((byte) 0, (byte) 0);
            assertEquals(shakes[i], s.viewport.x);
            assertEquals(shakes[i], s.viewport.y);
        }
        assertTrue(s.viewport.shaking);
    }

    @Test
    public void overlapsViewTreatsTouchingEdgesAsOutside() {
        s.viewport.x = 100;
        s.viewport.y = 100;
        // The view starts at 100: a box over 90 to 100 only touches its left edge, and one
        // starting at 91 overlaps it.
        assertFalse(s.overlapsView(90, 120, 10, 10, 0));
        assertTrue(s.overlapsView(91, 120, 10, 10, 0));
        // Even with a pad of 10, a box ending at 90 counts as outside.
        assertFalse(s.overlapsView(80, 120, 10, 10, 10));
        // A box whose top lies on the view's bottom edge is outside.
        assertFalse(s.overlapsView(120, 100 + s.viewport.height, 10, 10, 0));
    }

    @Test
    public void sortingTheDrawOrderKeepsKindAndIndexPaired() {
        s.walkers[0].y = s.map.height;
        s.items[0].y = 0;
        // Walker 0 at the map bottom and item 0 at the top make the sort put an item first and a
        // walker last.
        s.buildDrawOrder(0);
        // Indexed by the kind in each row; kind 0, the front tiles, is read from the map instead.
        Sprite[][] kinds = { null, { s.player }, s.walkers, s.items, s.projectiles, s.doors, s.platforms, s.hazards,
                s.pickups };
        for (int i = 0; i < s.drawOrder.length; i++) {
            int[] row = s.drawOrder[i];
            // A front tile's bottom is its y plus its image height; any other drawable's bottom is
            // its y.
            int bottom = row[0] == 0 ? s.map.frontTiles[row[1]][2] + s.map.tileImages[s.map.frontTiles[row[1]][0]].getHeight()
                    : kinds[row[0]][row[1]].y;
            assertEquals(bottom, row[2]);
        }
        assertEquals(2, s.drawOrder[s.drawOrder.length - 1][0]);
        assertEquals(3, s.drawOrder[0][0]);
    }
}
