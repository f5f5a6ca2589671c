/*
 * Runs one level's camera, movement clamping, wall collision and drawing on a MIDP Graphics. The
 * movement methods apply velocities, keep the player and walkers inside map.width by map.height,
 * and push the player out of the first solid it overlaps. The resolve methods may instead take an
 * overlapping item spawn into heldItemId and heldItemType. Drawing has two steps: buildDrawOrder
 * fills drawOrder with one row per front tile and entity and sorts the rows by bottom y, then
 * renderAll walks those rows so that lower objects overlap higher ones. Every draw subtracts
 * viewport.x and viewport.y, so each frame is drawn from the viewport position the camera methods
 * last set.
 */
import javax.microedition.lcdui.Graphics;

public final class LevelScene {
    /**
     * Supplies the map bounds (width, height) and solid rectangles as [x, y, w, h]. It also holds
     * item spawn rows [id, type, x, y, w, h], tile rows [image index, x, y, draw mode], the tile
     * images, and the cull margins marginX and marginY.
     */
    TileMap map;
    Player player;
    /**
     * Entities moved by moveEntity; their draw rows use kind 2, and each can carry a floating
     * label.
     */
    Walker[] walkers;
    Sprite[] items;
    Sprite[] projectiles;
    /**
     * Doors and platforms share the Door type and are both drawn at ground y minus their raised
     * height; no code here moves them.
     */
    Door[] doors;
    Door[] platforms;
    Sprite[] hazards;
    /**
     * Only entry 8 is used here, as the animated cursor under the selected projectile, so the
     * array needs at least nine entries.
     */
    Sprite[] hudSprites;
    /**
     * Drawn by drawSprites in array order, with no culling and no sorting, unlike the entities
     * listed in drawOrder.
     */
    Sprite[] effects;
    Sprite[] pickups;
    /**
     * Indexed by each sprite's sheetIndex, so every sprite drawn here needs a sheet index inside
     * this array.
     */
    SpriteSheet[] spriteSheets;
    /**
     * Camera rectangle in map pixels; x and y are its top-left corner, and every draw subtracts
     * them to get screen coordinates.
     */
    Viewport viewport;

    /**
     * The three held-item fields are assigned only when a resolve method takes an overlapping item
     * spawn; no code here clears them, so the last item taken stays recorded.
     */
    public byte heldItemId = -1;
    public byte heldItemType = -1;
    public boolean hasHeldItem = false;

    // each row: kind, index within its array, sort y
    int[][] drawOrder;

    /** Centres the view on the player from any viewport position. */
    public final void centerView(byte pass) {
        // Puts the player's left reference half a view in from the edge: with width 176 and a left
        // of 300, x becomes 300 - 88 = 212 before clamping.
        viewport.x = player.getLeft((byte) 0) - (viewport.width >> 1);
        viewport.y = player.getTop((byte) 0) - (viewport.height >> 1);
        // A zero delta makes clampViewport only pull the view back inside the map, so near a map
        // edge the player ends up off centre.
        clampViewport(0, 0);
    }

    /**
     * Eases the camera toward the centred position by a quarter of the remaining gap per call,
     * then applies the shake offset.
     */
    public final void updateCamera(byte dryRun, byte altPass) {
        // dx is how far the view must move to centre the player: a left of 200, viewport.x 0 and
        // width 176 give 200 - 0 - 88 = 112.
        int dx = (player.getLeft((byte) 0) - viewport.x) - (viewport.width >> 1);
        int dy = (player.getTop((byte) 0) - viewport.y) - (viewport.height >> 1);
        // Shifting right by two moves a quarter of the gap, 112 >> 2 = 28 here, so the view closes
        // in over several frames. The shift floors, so a gap of 1 to 3 never moves the view right
        // or down, but a gap of -1 to -3 still moves it by -1.
        clampViewport(dx >> 2, dy >> 2);
        // Shake runs after the clamp, so it can carry the view up to 2 pixels past a map edge.
        // Even timer values move both axes by -2 and odd ones by +2, so the offset flips each
        // call. The shaking flag stays set when the timer reaches 0.
        if (viewport.shaking && viewport.shakeTimer > 0) {
            viewport.shakeTimer--;
            if (viewport.shakeTimer % 2 == 0) {
                viewport.x -= 2;
                viewport.y -= 2;
            } else {
                viewport.x += 2;
                viewport.y += 2;
            }
        }
    }

    /**
     * Adds the delta, then steps the view back one pixel at a time until it lies inside the map,
     * so the loop count equals the overshoot.
     */
    private void clampViewport(int dx, int dy) {
        viewport.x += dx;
        viewport.y += dy;
        // The left and top loops run first. So a map narrower or shorter than the view ends with
        // the right or bottom edges aligned and x or y negative: a view 200 wide on a 150-wide map
        // ends at x = -50.
        if (viewport.x < 0 || viewport.y < 0 || viewport.x + viewport.width > map.width
                || viewport.y + viewport.height > map.height) {
            while (viewport.x < 0) viewport.x += 1;
            while (viewport.y < 0) viewport.y += 1;
            while (viewport.x + viewport.width > map.width) viewport.x -= 1;
            while (viewport.y + viewport.height > map.height) viewport.y -= 1;
        }
    }

    /**
     * Moves walkers[index] by its velocity, keeps it on the map, and cancels the whole step on the
     * first solid it overlaps. The nudge loops end only once nudge has moved x and y back past the
     * limits they test.
     */
    public final void moveEntity(int index, int pass) {
        // Both axes move at once, so hitting a solid undoes horizontal and vertical motion
        // together.
        walkers[index].x += walkers[index].vx;
        walkers[index].y += walkers[index].vy;
        // The test uses the boxX/boxY/boxWidth/boxHeight box at level 0, but the nudge loops use x
        // centred on width and y as the bottom. The loops therefore stop on that footprint, which
        // may differ from the test box.
        if (walkers[index].boxX(walkers[index].x, 0) < 0 || walkers[index].boxY(walkers[index].y, 0) < 0
                || walkers[index].boxX(walkers[index].x, 0) + walkers[index].boxWidth(0) > map.width
                || walkers[index].boxY(walkers[index].y, 0) + walkers[index].boxHeight(0) > map.height) {
            while (walkers[index].x - (walkers[index].width >> 1) < 0) walkers[index].nudge(1, 0);
            while (walkers[index].y - walkers[index].height < 0) walkers[index].nudge(0, 1);
            while (walkers[index].x + (walkers[index].width >> 1) > map.width) walkers[index].nudge(-1, 0);
            while (walkers[index].y > map.height) walkers[index].nudge(0, -1);
            // Any out-of-bounds correction counts as standing on ground, including one at the
            // left, right or top edge.
            walkers[index].grounded = true;
        }
        // Only the first overlapping solid in map.solids is handled; the early return skips the
        // rest.
        for (int si = 0; si < map.solids.length; si++) {
            if (walkers[index].checkCollision(walkers[index].x, walkers[index].y, map.solids[si][0], map.solids[si][1],
                    map.solids[si][2], map.solids[si][3], 0, 1)) {
                // Subtracting vx and vy returns the walker to where this call began. If the bounds
                // loops already nudged it, the nudge offset is kept.
                walkers[index].x -= walkers[index].vx;
                walkers[index].y -= walkers[index].vy;
                // snapToGround runs after the undo, so it starts from the position before the
                // move.
                walkers[index].snapToGround();
                walkers[index].grounded = true;
                return;
            }
        }
    }

    /**
     * Uses the same bounds clamp as moveEntity, but player.update() supplies the movement, no
     * solids are tested and no grounded flag is set.
     */
    public final void movePlayer(int pass) {
        player.update();
        if (player.boxX(player.getX(), 0) < 0 || player.boxY(player.getY(), 0) < 0
                || player.boxX(player.getX(), 0) + player.boxWidth(0) > map.width
                || player.boxY(player.getY(), 0) + player.boxHeight(0) > map.height) {
            while (player.getX() - (player.getWidth() >> 1) < 0) player.nudge(1, 0);
            while (player.getY() - player.getHeight() < 0) player.nudge(0, 1);
            while (player.getX() + (player.getWidth() >> 1) > map.width) player.nudge(-1, 0);
            while (player.getY() > map.height) player.nudge(0, -1);
        }
    }

    /**
     * Runs when moving right, and pushes the player out to the solid's left side. A spawn whose
     * type is 12 to 15 and overlaps the player is taken as the held item and ends the call before
     * any wall is resolved, so the player may stay inside a solid this frame.
     */
    public final void resolveLeftCollision(byte altPass, byte dryRun) {
        // The first spawn in array order that has a matching type and overlaps the player is the
        // one recorded.
        for (int si = 0; si < map.itemSpawns.length; si++) {
            if (map.itemSpawns[si][1] >= 12
                    && map.itemSpawns[si][1] <= 15
                    && player.checkCollision(player.getX(), player.getY(), map.itemSpawns[si][2], map.itemSpawns[si][3],
                    map.itemSpawns[si][4], map.itemSpawns[si][5], 0, 1)) {
                hasHeldItem = true;
                // Id and type are cast to byte, so values above 127 wrap to negative numbers.
                heldItemId = (byte) map.itemSpawns[si][0];
                heldItemType = (byte) map.itemSpawns[si][1];
                return;
            }
        }
        // bounceVy stays 0 only when the branch that sets vy to 0 is taken; every other branch
        // reads player.bounceVy() after setting the new vy.
        int bounceVy = 0;
        boolean blocked = false;
        // Solids are tested with the 1, 1 arguments to checkCollision. The break below stops at
        // the first overlap, so each call resolves only one solid.
        for (int si = 0; si < map.solids.length; si++) {
            if (player.checkCollision(player.getX(), player.getY(), map.solids[si][0], map.solids[si][1], map.solids[si][2],
                    map.solids[si][3], 1, 1)) {
                blocked = true;
                // There are two layouts. When the player's level-0 box is no taller than the
                // solid, the box's top and bottom are compared with the solid's edges; otherwise
                // the centre of box 1 is compared with the solid's centre.
                if (player.boxHeight(0) <= map.solids[si][3]) {
                    if (player.boxY(player.getY(), 0) <= map.solids[si][1]) {
                        // The push-out velocity puts the right edge of box 1 one pixel left of the
                        // solid. Box x 100, width 20 and solid x 110 give vx = -(120 - 110 + 1) =
                        // -11, leaving the edge at 109.
                        player.setVx(-(player.boxX(player.getX(), 1) + player.boxWidth(1)
                                - map.solids[si][0] + 1));
                        // Unary minus binds before the shift, so this is (-vy) >> 1, a reversed
                        // half that floors: vy 6 gives -3, and vy 5 also gives -3.
                        player.setVy(-player.getVy() >> 1);
                        bounceVy = player.bounceVy();
                    } else if (player.boxY(player.getY(), 0) + player.boxHeight(0)
                            < map.solids[si][1] + map.solids[si][3]) {
                        player.setVx(-(player.boxX(player.getX(), 1) + player.boxWidth(1)
                                - map.solids[si][0] + 1));
                        // With the level-0 box inside the solid's vertical span, the vertical
                        // speed is dropped.
                        player.setVy(0);
                    } else {
                        player.setVx(-(player.boxX(player.getX(), 1) + player.boxWidth(1)
                                - map.solids[si][0] + 1));
                        // When the level-0 box reaches the solid's bottom or lower, vy keeps its
                        // direction and is halved, so vy 7 gives 3.
                        player.setVy(player.getVy() >> 1);
                        bounceVy = player.bounceVy();
                    }
                } else if (player.boxY(player.getY(), 1)
                        + (player.boxHeight(1) >> 1)
                        <= map.solids[si][1] + (map.solids[si][3] >> 1)) {
                    // For a player taller than the solid, box 1 centred at or above the solid's
                    // centre gets the reversed half; a centre below it gets the same-direction
                    // half in the else branch.
                    player.setVx(-(player.boxX(player.getX(), 1) + player.boxWidth(1)
                            - map.solids[si][0] + 1));
                    player.setVy(-player.getVy() >> 1);
                    bounceVy = player.bounceVy();
                } else {
                    player.setVx(-(player.boxX(player.getX(), 1) + player.boxWidth(1)
                            - map.solids[si][0] + 1));
                    player.setVy(player.getVy() >> 1);
                    bounceVy = player.bounceVy();
                }
            }
            if (blocked) break;
        }
        // player.update() runs with the push-out velocity set above. Then vx is zeroed and vy is
        // replaced by bounceVy, so no sideways speed carries into the next frame. Finally
        // landOnPlatform(1) grounds the player if box 1 still overlaps a solid.
        if (blocked) {
            player.update();
            player.setVx(0);
            player.setVy(bounceVy);
            landOnPlatform(1);
        }
    }

    /**
     * Mirror of resolveLeftCollision for leftward movement. Item types 4 to 7 are taken here, and
     * the push-out is to the solid's right edge plus one pixel.
     */
    public final void resolveRightCollision(byte dryRun, byte altPass) {
        for (int si = 0; si < map.itemSpawns.length; si++) {
            if (map.itemSpawns[si][1] >= 4
                    && map.itemSpawns[si][1] <= 7
                    && player.checkCollision(player.getX(), player.getY(), map.itemSpawns[si][2], map.itemSpawns[si][3],
                    map.itemSpawns[si][4], map.itemSpawns[si][5], 0, 1)) {
                hasHeldItem = true;
                heldItemId = (byte) map.itemSpawns[si][0];
                heldItemType = (byte) map.itemSpawns[si][1];
                return;
            }
        }
        int bounceVy = 0;
        boolean blocked = false;
        // Uses the same first-hit scan and vertical branches as resolveLeftCollision; only the
        // horizontal push differs.
        for (int si = 0; si < map.solids.length; si++) {
            if (player.checkCollision(player.getX(), player.getY(), map.solids[si][0], map.solids[si][1], map.solids[si][2],
                    map.solids[si][3], 1, 1)) {
                blocked = true;
                if (player.boxHeight(0) <= map.solids[si][3]) {
                    if (player.boxY(player.getY(), 0) <= map.solids[si][1]) {
                        // A solid at x 50 with width 30 ends at 80. With box 1 at x 75 this gives
                        // vx = 80 - 75 + 1 = 6, which moves the box's left edge to 81.
                        player.setVx(map.solids[si][0] + map.solids[si][2]
                                - player.boxX(player.getX(), 1) + 1);
                        player.setVy(-player.getVy() >> 1);
                        bounceVy = player.bounceVy();
                    } else if (player.boxY(player.getY(), 0) + player.boxHeight(0)
                            < map.solids[si][1] + map.solids[si][3]) {
                        player.setVx(map.solids[si][0] + map.solids[si][2]
                                - player.boxX(player.getX(), 1) + 1);
                        player.setVy(0);
                    } else {
                        player.setVx(map.solids[si][0] + map.solids[si][2]
                                - player.boxX(player.getX(), 1) + 1);
                        player.setVy(player.getVy() >> 1);
                        bounceVy = player.bounceVy();
                    }
                } else if (player.boxY(player.getY(), 1)
                        + (player.boxHeight(1) >> 1)
                        <= map.solids[si][1] + (map.solids[si][3] >> 1)) {
                    player.setVx(map.solids[si][0] + map.solids[si][2]
                            - player.boxX(player.getX(), 1) + 1);
                    player.setVy(-player.getVy() >> 1);
                    bounceVy = player.bounceVy();
                } else {
                    player.setVx(map.solids[si][0] + map.solids[si][2]
                            - player.boxX(player.getX(), 1) + 1);
                    player.setVy(player.getVy() >> 1);
                    bounceVy = player.bounceVy();
                }
            }
            if (blocked) break;
        }
        // As on the left side, only the bounce speed survives, and landing is tested again with
        // box 1.
        if (blocked) {
            player.update();
            player.setVx(0);
            player.setVy(bounceVy);
            landOnPlatform(1);
        }
    }

    /**
     * Grounds the player on the first solid that overlaps the given box and clears fall and jump
     * state. With no overlap nothing changes, so this method never makes the player airborne.
     */
    public final void landOnPlatform(int box) {
        for (int si = 0; si < map.solids.length; si++) {
            if (player.checkCollision(player.getX(), player.getY(), map.solids[si][0], map.solids[si][1], map.solids[si][2],
                    map.solids[si][3], box, 1)) {
                player.clearFall();
                player.resetJump();
                player.setOnGround(true);
                return;
            }
        }
    }

    /**
     * Fills drawOrder in a fixed layout, then sorts it by the third column. drawOrder must have
     * exactly frontTiles + 1 + walkers + items + projectiles + doors + platforms + hazards +
     * pickups rows, because each group starts where the previous one ended.
     */
    void buildDrawOrder(int dryRun) {
        for (int i = 0; i < map.frontTiles.length; i++) {
            drawOrder[i][0] = 0;
            drawOrder[i][1] = i;
            // The sort key for a tile is its bottom: top y plus image height. For entities it is
            // boxY plus boxHeight at level 0, so lower objects draw later and appear in front.
            drawOrder[i][2] = map.frontTiles[i][2]
                    + map.tileImages[map.frontTiles[i][0]].getHeight();
        }
        // Exactly one kind 1 row holds the player, with index 0, placed right after the tiles.
        drawOrder[map.frontTiles.length][0] = 1;
        drawOrder[map.frontTiles.length][1] = 0;
        drawOrder[map.frontTiles.length][2] = player.boxY(player.getY(), 0)
                + player.boxHeight(0);
        int p = 0;
        // Each later group keeps its own running index (p, item, proj, obj, plat, haz, pick), so
        // column 1 points into that group's array. Kinds 2 to 8 are walkers, items, projectiles,
        // doors, platforms, hazards and pickups, in that order.
        for (int i = map.frontTiles.length + 1; i < map.frontTiles.length + walkers.length + 1; i++) {
            drawOrder[i][0] = 2;
            drawOrder[i][1] = p;
            drawOrder[i][2] = walkers[p].boxY(walkers[p].y, 0)
                    + walkers[p].boxHeight(0);
            p++;
        }
        int item = 0;
        for (int i = map.frontTiles.length + walkers.length + 1; i < map.frontTiles.length + walkers.length + items.length
                + 1; i++) {
            drawOrder[i][0] = 3;
            drawOrder[i][1] = item;
            drawOrder[i][2] = items[item].boxY(items[item].y, 0)
                    + items[item].boxHeight(0);
            item++;
        }
        int proj = 0;
        for (int i = map.frontTiles.length + walkers.length + items.length + 1; i < map.frontTiles.length + walkers.length
                + items.length + projectiles.length + 1; i++) {
            drawOrder[i][0] = 4;
            drawOrder[i][1] = proj;
            drawOrder[i][2] = projectiles[proj].boxY(projectiles[proj].y, 0)
                    + projectiles[proj].boxHeight(0);
            proj++;
        }
        int obj = 0;
        for (int i = map.frontTiles.length + walkers.length + items.length + projectiles.length + 1; i < map.frontTiles.length
                + walkers.length + items.length + projectiles.length + doors.length + 1; i++) {
            drawOrder[i][0] = 5;
            drawOrder[i][1] = obj;
            drawOrder[i][2] = doors[obj].boxY(doors[obj].y, 0)
                    + doors[obj].boxHeight(0);
            obj++;
        }
        int plat = 0;
        for (int i = map.frontTiles.length + walkers.length + items.length + projectiles.length + doors.length + 1; i < map.frontTiles.length
                + walkers.length + items.length + projectiles.length + doors.length + platforms.length + 1; i++) {
            drawOrder[i][0] = 6;
            drawOrder[i][1] = plat;
            drawOrder[i][2] = platforms[plat].boxY(platforms[plat].y, 0)
                    + platforms[plat].boxHeight(0);
            plat++;
        }
        int haz = 0;
        for (int i = map.frontTiles.length + walkers.length + items.length + projectiles.length + doors.length
                + platforms.length + 1; i < map.frontTiles.length + walkers.length + items.length + projectiles.length
                + doors.length + platforms.length + hazards.length + 1; i++) {
            drawOrder[i][0] = 7;
            drawOrder[i][1] = haz;
            drawOrder[i][2] = hazards[haz].boxY(hazards[haz].y, 0)
                    + hazards[haz].boxHeight(0);
            haz++;
        }
        // This loop runs to drawOrder.length rather than a computed end, which is why the row
        // count must match: any row after the hazards is read as a pickup.
        int pick = 0;
        for (int i = map.frontTiles.length + walkers.length + items.length + projectiles.length + doors.length
                + platforms.length + hazards.length + 1; i < drawOrder.length; i++) {
            drawOrder[i][0] = 8;
            drawOrder[i][1] = pick;
            drawOrder[i][2] = pickups[pick].boxY(pickups[pick].y, 0)
                    + pickups[pick].boxHeight(0);
            pick++;
        }
        // An exchange sort: any later row with a smaller key swaps into slot i, so slot i ends
        // with the minimum of the rest. Equal keys can change order: keys 5a, 5b, 3 become 3, 5b,
        // 5a, so two sprites with the same bottom may draw in either order. Whole row arrays are
        // swapped, keeping kind and index together.
        for (int i = 0; i < drawOrder.length; i++) {
            for (int j = i + 1; j < drawOrder.length; j++) {
                if (drawOrder[j][2] < drawOrder[i][2]) {
                    int[] swap = drawOrder[j];
                    drawOrder[j] = drawOrder[i];
                    drawOrder[i] = swap;
                }
            }
        }
    }

    /**
     * Reports whether a rectangle overlaps the viewport grown by pad on every side, with touching
     * edges counted as outside. With viewport x 0, width 176 and pad 8, a rectangle at x 184 is
     * outside and one at x 183 is inside.
     */
    public final boolean overlapsView(int x, int y, int w, int h, int pad) {
        if (x + w <= viewport.x - pad || x >= viewport.x + viewport.width + pad || y + h <= viewport.y - pad
                || y >= viewport.y + viewport.height + pad) {
            return false;
        }
        return true;
    }

    /**
     * Draws every effect sprite at screen coordinates and advances its animation after each draw,
     * so the animation rate follows how often this method runs.
     */
    void drawSprites(Graphics g) {
        for (int i = 0; i < effects.length; i++) {
            spriteSheets[effects[i].sheetIndex].drawFrame(g, effects[i].x - viewport.x, effects[i].y - viewport.y,
                    effects[i].getFrame(), effects[i].getMode());
            effects[i].nextFrame();
        }
    }

    /**
     * Culling tests only the tile's top-left corner. A tile is kept if its corner lies from
     * marginX or marginY before the view's left or top edge up to the view's right or bottom edge,
     * so the margins let tiles that start above or left of the view still show their visible part.
     */
    void drawDecor(Graphics g) {
        for (int i = 0; i < map.decorTiles.length; i++) {
            if (map.decorTiles[i][2] < viewport.y - map.marginY || map.decorTiles[i][2] > viewport.y + viewport.height
                    || map.decorTiles[i][1] < viewport.x - map.marginX
                    || map.decorTiles[i][1] > viewport.x + viewport.width) {
                continue;
            }
            // Column 3 selects how to draw. 0 draws the image as-is with anchor 0, which MIDP
            // treats as top-left; 1, 2 and 3 pass transform codes 2, 1 and 3 to
            // GfxUtil.drawTransformed; any other value draws nothing.
            switch (map.decorTiles[i][3]) {
                case 0:
                    g.drawImage(map.tileImages[map.decorTiles[i][0]], map.decorTiles[i][1] - viewport.x,
                            map.decorTiles[i][2] - viewport.y, 0);
                    break;
                case 1:
                    GfxUtil.drawTransformed(g, map.tileImages[map.decorTiles[i][0]], 2,
                            map.decorTiles[i][1] - viewport.x, map.decorTiles[i][2] - viewport.y, 0);
                    break;
                case 2:
                    GfxUtil.drawTransformed(g, map.tileImages[map.decorTiles[i][0]], 1,
                            map.decorTiles[i][1] - viewport.x, map.decorTiles[i][2] - viewport.y, 0);
                    break;
                case 3:
                    GfxUtil.drawTransformed(g, map.tileImages[map.decorTiles[i][0]], 3,
                            map.decorTiles[i][1] - viewport.x, map.decorTiles[i][2] - viewport.y, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Applies the same cull and draw-mode rules as drawDecor to map.effectTiles.
     */
    void drawEffects(Graphics g) {
        for (int i = 0; i < map.effectTiles.length; i++) {
            if (map.effectTiles[i][2] < viewport.y - map.marginY || map.effectTiles[i][2] > viewport.y + viewport.height
                    || map.effectTiles[i][1] < viewport.x - map.marginX
                    || map.effectTiles[i][1] > viewport.x + viewport.width) {
                continue;
            }
            switch (map.effectTiles[i][3]) {
                case 0:
                    g.drawImage(map.tileImages[map.effectTiles[i][0]], map.effectTiles[i][1] - viewport.x,
                            map.effectTiles[i][2] - viewport.y, 0);
                    break;
                case 1:
                    GfxUtil.drawTransformed(g, map.tileImages[map.effectTiles[i][0]], 2,
                            map.effectTiles[i][1] - viewport.x, map.effectTiles[i][2] - viewport.y, 0);
                    break;
                case 2:
                    GfxUtil.drawTransformed(g, map.tileImages[map.effectTiles[i][0]], 1,
                            map.effectTiles[i][1] - viewport.x, map.effectTiles[i][2] - viewport.y, 0);
                    break;
                case 3:
                    GfxUtil.drawTransformed(g, map.tileImages[map.effectTiles[i][0]], 3,
                            map.effectTiles[i][1] - viewport.x, map.effectTiles[i][2] - viewport.y, 0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * i is a drawOrder row, not a walker index; column 1 of that row gives the walker.
     */
    private void drawEntityLabel(Graphics g, int i) {
        // A negative timer ends the label and clears markerLabel, so the next label uses the icon
        // form unless markerLabel is set again.
        if (walkers[drawOrder[i][1]].effectTimer < 0) {
            walkers[drawOrder[i][1]].markerLabel = false;
            return;
        }
        // The timer counts down by one per call before drawing, and the label rises 2 pixels per
        // step: 6 draws 20 above the walker's top, 1 draws 30 above. Starting from 7, six calls
        // draw, the next two (reaching 0 and -1) draw nothing, and the call after that clears the
        // flag. A timer above 7 first counts down without drawing.
        walkers[drawOrder[i][1]].effectTimer--;
        // The markerLabel flag picks drawMarker over drawIcon. For icons, category 1 marks a walker;
        // drawPlayerLabel passes 0.
        if (walkers[drawOrder[i][1]].markerLabel) {
            if (walkers[drawOrder[i][1]].effectTimer == 6) {
                GfxUtil.drawMarker(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 20 - viewport.y);
            } else if (walkers[drawOrder[i][1]].effectTimer == 5) {
                GfxUtil.drawMarker(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 22 - viewport.y);
            } else if (walkers[drawOrder[i][1]].effectTimer == 4) {
                GfxUtil.drawMarker(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 24 - viewport.y);
            } else if (walkers[drawOrder[i][1]].effectTimer == 3) {
                GfxUtil.drawMarker(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 26 - viewport.y);
            } else if (walkers[drawOrder[i][1]].effectTimer == 2) {
                GfxUtil.drawMarker(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 28 - viewport.y);
            } else if (walkers[drawOrder[i][1]].effectTimer == 1) {
                GfxUtil.drawMarker(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 30 - viewport.y);
            }
        } else {
            if (walkers[drawOrder[i][1]].effectTimer == 6) {
                GfxUtil.drawIcon(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 20 - viewport.y,
                        1,
                        walkers[drawOrder[i][1]].effectFrame);
            } else if (walkers[drawOrder[i][1]].effectTimer == 5) {
                GfxUtil.drawIcon(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 22 - viewport.y,
                        1,
                        walkers[drawOrder[i][1]].effectFrame);
            } else if (walkers[drawOrder[i][1]].effectTimer == 4) {
                GfxUtil.drawIcon(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 24 - viewport.y,
                        1,
                        walkers[drawOrder[i][1]].effectFrame);
            } else if (walkers[drawOrder[i][1]].effectTimer == 3) {
                GfxUtil.drawIcon(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 26 - viewport.y,
                        1,
                        walkers[drawOrder[i][1]].effectFrame);
            } else if (walkers[drawOrder[i][1]].effectTimer == 2) {
                GfxUtil.drawIcon(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 28 - viewport.y,
                        1,
                        walkers[drawOrder[i][1]].effectFrame);
            } else if (walkers[drawOrder[i][1]].effectTimer == 1) {
                GfxUtil.drawIcon(g,
                        walkers[drawOrder[i][1]].x - viewport.x,
                        walkers[drawOrder[i][1]].y
                                - walkers[drawOrder[i][1]].height - 30 - viewport.y,
                        1,
                        walkers[drawOrder[i][1]].effectFrame);
            }
        }
    }

    /**
     * This matches drawEntityLabel for the player. It uses drawPointer instead of drawMarker and
     * icon category 0, and it clears the effect-shown flag rather than the markerLabel flag.
     */
    private void drawPlayerLabel(Graphics g) {
        // Counts down and positions the label the same way drawEntityLabel does, so timer 3 draws
        // 26 pixels above the player's top; only values 6 to 1 after the decrement produce a
        // drawing.
        if (player.getEffectTimer() < 0) {
            player.setEffectShown(false);
            return;
        }
        player.setEffectTimer(player.getEffectTimer() - 1);
        if (player.isMarkerLabel()) {
            if (player.getEffectTimer() == 6) {
                GfxUtil.drawPointer(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 20 - viewport.y);
            } else if (player.getEffectTimer() == 5) {
                GfxUtil.drawPointer(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 22 - viewport.y);
            } else if (player.getEffectTimer() == 4) {
                GfxUtil.drawPointer(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 24 - viewport.y);
            } else if (player.getEffectTimer() == 3) {
                GfxUtil.drawPointer(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 26 - viewport.y);
            } else if (player.getEffectTimer() == 2) {
                GfxUtil.drawPointer(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 28 - viewport.y);
            } else if (player.getEffectTimer() == 1) {
                GfxUtil.drawPointer(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 30 - viewport.y);
            }
        } else {
            if (player.getEffectTimer() == 6) {
                GfxUtil.drawIcon(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 20 - viewport.y,
                        0, player.getEffectFrame());
            } else if (player.getEffectTimer() == 5) {
                GfxUtil.drawIcon(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 22 - viewport.y,
                        0, player.getEffectFrame());
            } else if (player.getEffectTimer() == 4) {
                GfxUtil.drawIcon(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 24 - viewport.y,
                        0, player.getEffectFrame());
            } else if (player.getEffectTimer() == 3) {
                GfxUtil.drawIcon(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 26 - viewport.y,
                        0, player.getEffectFrame());
            } else if (player.getEffectTimer() == 2) {
                GfxUtil.drawIcon(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 28 - viewport.y,
                        0, player.getEffectFrame());
            } else if (player.getEffectTimer() == 1) {
                GfxUtil.drawIcon(g, player.getX() - viewport.x, player.getY() - player.getHeight() - 30 - viewport.y,
                        0, player.getEffectFrame());
            }
        }
    }

    /**
     * Draws a vertical column that rises one full viewport height from the player's y while
     * getState() is 5; its width grows and shrinks with getJumpPhase().
     */
    private void drawJumpTrail(Graphics g) {
        if (player.getState() != 5) return;
        // Outer widths by phase: 19 or 0 gives 12, 18 or 1 gives 16, 17 or 2 gives 22, 16 or 3
        // gives 30, 15 or 4 gives 40, and 5 to 14 gives 50. Phases below 0 or above 19 draw
        // nothing. Each matching band returns, so the tests act as one chain.
        if (player.getJumpPhase() < 20 && player.getJumpPhase() >= 19
                || player.getJumpPhase() <= 0 && player.getJumpPhase() >= 0) {
            // Six fills go from widest to narrowest, each centred on player x, so every colour
            // shows only as a band around the narrower fills drawn over it.
            fillColorRect(g, 546122, player.getX() - 6 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 12, viewport.height);
            fillColorRect(g, 3771994, player.getX() - 5 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 10, viewport.height);
            fillColorRect(g, 4894298, player.getX() - 4 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 8, viewport.height);
            fillColorRect(g, 7067466, player.getX() - 3 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 6, viewport.height);
            fillColorRect(g, 12445497, player.getX() - 2 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 4, viewport.height);
            fillColorRect(g, 15728540, player.getX() - 1 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 2, viewport.height);
            return;
        }
        if (player.getJumpPhase() < 19 && player.getJumpPhase() >= 18
                || player.getJumpPhase() < 2 && player.getJumpPhase() > 0) {
            fillColorRect(g, 546122, player.getX() - 8 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 16, viewport.height);
            fillColorRect(g, 3771994, player.getX() - 7 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 14, viewport.height);
            fillColorRect(g, 4894298, player.getX() - 6 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 12, viewport.height);
            fillColorRect(g, 7067466, player.getX() - 5 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 10, viewport.height);
            fillColorRect(g, 12445497, player.getX() - 4 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 8, viewport.height);
            fillColorRect(g, 15728540, player.getX() - 2 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 4, viewport.height);
            return;
        }
        if (player.getJumpPhase() < 18 && player.getJumpPhase() >= 17
                || player.getJumpPhase() < 3 && player.getJumpPhase() >= 2) {
            fillColorRect(g, 546122, player.getX() - 11 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 22, viewport.height);
            fillColorRect(g, 3771994, player.getX() - 10 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 20, viewport.height);
            fillColorRect(g, 4894298, player.getX() - 8 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 16, viewport.height);
            fillColorRect(g, 7067466, player.getX() - 6 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 12, viewport.height);
            fillColorRect(g, 12445497, player.getX() - 4 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 8, viewport.height);
            fillColorRect(g, 15728540, player.getX() - 2 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 4, viewport.height);
            return;
        }
        if (player.getJumpPhase() < 17 && player.getJumpPhase() >= 16
                || player.getJumpPhase() < 4 && player.getJumpPhase() >= 3) {
            fillColorRect(g, 546122, player.getX() - 15 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 30, viewport.height);
            fillColorRect(g, 3771994, player.getX() - 14 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 28, viewport.height);
            fillColorRect(g, 4894298, player.getX() - 12 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 24, viewport.height);
            fillColorRect(g, 7067466, player.getX() - 10 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 20, viewport.height);
            fillColorRect(g, 12445497, player.getX() - 7 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 14, viewport.height);
            fillColorRect(g, 15728540, player.getX() - 3 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 6, viewport.height);
            return;
        }
        if (player.getJumpPhase() < 16 && player.getJumpPhase() >= 15
                || player.getJumpPhase() < 5 && player.getJumpPhase() >= 4) {
            fillColorRect(g, 546122, player.getX() - 20 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 40, viewport.height);
            fillColorRect(g, 3771994, player.getX() - 19 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 38, viewport.height);
            fillColorRect(g, 4894298, player.getX() - 17 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 34, viewport.height);
            fillColorRect(g, 7067466, player.getX() - 15 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 30, viewport.height);
            fillColorRect(g, 12445497, player.getX() - 12 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 24, viewport.height);
            fillColorRect(g, 15728540, player.getX() - 8 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 16, viewport.height);
            return;
        }
        // The widest band covers phases 5 to 14; it is the last test, so it needs no return.
        if (player.getJumpPhase() < 15 && player.getJumpPhase() >= 5) {
            fillColorRect(g, 546122, player.getX() - 25 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 50, viewport.height);
            fillColorRect(g, 3771994, player.getX() - 24 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 48, viewport.height);
            fillColorRect(g, 4894298, player.getX() - 22 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 44, viewport.height);
            fillColorRect(g, 7067466, player.getX() - 20 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 40, viewport.height);
            fillColorRect(g, 12445497, player.getX() - 17 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 34, viewport.height);
            fillColorRect(g, 15728540, player.getX() - 13 - viewport.x,
                    player.getY() - viewport.height - viewport.y, 26, viewport.height);
        }
    }

    /**
     * Leaves g's colour set to color, so any later draw that does not set its own colour uses it.
     */
    private static void fillColorRect(Graphics g, int color, int x, int y, int w, int h) {
        g.setColor(color);
        g.fillRect(x, y, w, h);
    }

    /**
     * Draws the rows in the order buildDrawOrder last produced. Positions are read at draw time,
     * so only the layering can be out of date.
     */
    void renderAll(Graphics g) {
        for (int i = 0; i < drawOrder.length; i++) {
            switch (drawOrder[i][0]) {
                case 0:
                    // Only tile rows are culled, by the same corner test as drawDecor. Entity rows
                    // are drawn whenever they are visible, and off-screen pixels are left to the
                    // Graphics clip.
                    if (map.frontTiles[drawOrder[i][1]][2] < viewport.y - map.marginY
                            || map.frontTiles[drawOrder[i][1]][2] > viewport.y + viewport.height
                            || map.frontTiles[drawOrder[i][1]][1] < viewport.x - map.marginX
                            || map.frontTiles[drawOrder[i][1]][1] > viewport.x + viewport.width) {
                        continue;
                    }
                    switch (map.frontTiles[drawOrder[i][1]][3]) {
                        case 0:
                            g.drawImage(map.tileImages[map.frontTiles[drawOrder[i][1]][0]],
                                    map.frontTiles[drawOrder[i][1]][1] - viewport.x,
                                    map.frontTiles[drawOrder[i][1]][2] - viewport.y, 0);
                            break;
                        case 1:
                            GfxUtil.drawTransformed(g,
                                    map.tileImages[map.frontTiles[drawOrder[i][1]][0]], 2,
                                    map.frontTiles[drawOrder[i][1]][1] - viewport.x,
                                    map.frontTiles[drawOrder[i][1]][2] - viewport.y, 0);
                            break;
                        case 2:
                            GfxUtil.drawTransformed(g,
                                    map.tileImages[map.frontTiles[drawOrder[i][1]][0]], 1,
                                    map.frontTiles[drawOrder[i][1]][1] - viewport.x,
                                    map.frontTiles[drawOrder[i][1]][2] - viewport.y, 0);
                            break;
                        case 3:
                            GfxUtil.drawTransformed(g,
                                    map.tileImages[map.frontTiles[drawOrder[i][1]][0]], 3,
                                    map.frontTiles[drawOrder[i][1]][1] - viewport.x,
                                    map.frontTiles[drawOrder[i][1]][2] - viewport.y, 0);
                            break;
                        default:
                            break;
                    }
                    break;
                case 1:
                    if (!player.isVisible()) break;
                    // The player's layers go from bottom to top: jump column, shadow, sprite, then
                    // the label.
                    drawJumpTrail(g);
                    // Half the frame width is passed as the full width of the shadow ellipse. A
                    // 50-pixel frame casts a 25-pixel shadow, and any frame up to 41 pixels wide
                    // gets the minimum of 20.
                    drawShadow(g, player.getX() - viewport.x, player.getY() - viewport.y,
                            spriteSheets[player.getSheetIndex()].frameWidth(player.getFrame(), player.getX()) >> 1,
                            10, 2238242);
                    spriteSheets[player.getSheetIndex()].drawFrame(g, player.getX() - viewport.x,
                            player.getY() - viewport.y, player.getFrame(), player.getMode());
                    drawPlayerLabel(g);
                    break;
                case 2:
                    if (walkers[drawOrder[i][1]].isVisible()) {
                        drawShadow(g, walkers[drawOrder[i][1]].getX() - viewport.x,
                                walkers[drawOrder[i][1]].getY() - viewport.y,
                                spriteSheets[walkers[drawOrder[i][1]].getSheetIndex()].frameWidth(
                                        walkers[drawOrder[i][1]].getFrame(), walkers[drawOrder[i][1]].getX()) >> 1,
                                10, 2238242);
                        spriteSheets[walkers[drawOrder[i][1]].getSheetIndex()].drawFrame(g,
                                walkers[drawOrder[i][1]].getX() - viewport.x,
                                walkers[drawOrder[i][1]].getY() - viewport.y,
                                walkers[drawOrder[i][1]].getFrame(),
                                walkers[drawOrder[i][1]].getMode());
                    }
                    // The label call sits outside the visibility test, so a hidden walker still
                    // counts its label down and may draw it.
                    drawEntityLabel(g, i);
                    break;
                case 3:
                    if (items[drawOrder[i][1]].isVisible()) {
                        drawShadow(g, items[drawOrder[i][1]].getX() - viewport.x,
                                items[drawOrder[i][1]].getY() - viewport.y,
                                spriteSheets[items[drawOrder[i][1]].getSheetIndex()].frameWidth(
                                        items[drawOrder[i][1]].getFrame(), items[drawOrder[i][1]].getX()) >> 1,
                                10, 2238242);
                        spriteSheets[items[drawOrder[i][1]].getSheetIndex()].drawFrame(g,
                                items[drawOrder[i][1]].getX() - viewport.x,
                                items[drawOrder[i][1]].getY() - viewport.y,
                                items[drawOrder[i][1]].getFrame(),
                                items[drawOrder[i][1]].getMode());
                    }
                    break;
                case 4:
                    if (!projectiles[drawOrder[i][1]].isVisible()) break;
                    drawShadow(g, projectiles[drawOrder[i][1]].getX() - viewport.x,
                            projectiles[drawOrder[i][1]].getY() - viewport.y,
                            spriteSheets[projectiles[drawOrder[i][1]].getSheetIndex()].frameWidth(
                                    projectiles[drawOrder[i][1]].getFrame(),
                                    projectiles[drawOrder[i][1]].getX()) >> 1,
                            10, 2238242);
                    spriteSheets[projectiles[drawOrder[i][1]].getSheetIndex()].drawFrame(g,
                            projectiles[drawOrder[i][1]].getX() - viewport.x,
                            projectiles[drawOrder[i][1]].getY() - viewport.y,
                            projectiles[drawOrder[i][1]].getFrame(),
                            projectiles[drawOrder[i][1]].getMode());
                    // Drawn after the projectile so the selection cursor overlaps it.
                    drawSelection(g, drawOrder[i][1]);
                    break;
                case 5:
                    if (!doors[drawOrder[i][1]].isVisible()) break;
                    // Doors and platforms are placed by their ground y less their raised height, and
                    // get no shadow.
                    spriteSheets[doors[drawOrder[i][1]].getSheetIndex()].drawFrame(g,
                            doors[drawOrder[i][1]].getX() - viewport.x,
                            doors[drawOrder[i][1]].getPosY()
                                    - doors[drawOrder[i][1]].getPosZ() - viewport.y,
                            doors[drawOrder[i][1]].getFrame(),
                            doors[drawOrder[i][1]].getMode());
                    break;
                case 6:
                    if (!platforms[drawOrder[i][1]].isVisible()) break;
                    spriteSheets[platforms[drawOrder[i][1]].getSheetIndex()].drawFrame(g,
                            platforms[drawOrder[i][1]].getX() - viewport.x,
                            platforms[drawOrder[i][1]].getPosY()
                                    - platforms[drawOrder[i][1]].getPosZ() - viewport.y,
                            platforms[drawOrder[i][1]].getFrame(),
                            platforms[drawOrder[i][1]].getMode());
                    break;
                case 7:
                    if (!hazards[drawOrder[i][1]].isVisible()) break;
                    // Hazards are drawn raised by getOffset and get no shadow.
                    spriteSheets[hazards[drawOrder[i][1]].getSheetIndex()].drawFrame(g,
                            hazards[drawOrder[i][1]].getX() - viewport.x,
                            hazards[drawOrder[i][1]].getY()
                                    - hazards[drawOrder[i][1]].getOffset() - viewport.y,
                            hazards[drawOrder[i][1]].getFrame(),
                            hazards[drawOrder[i][1]].getMode());
                    break;
                case 8:
                    if (!pickups[drawOrder[i][1]].isVisible()) break;
                    // The pickup's shadow stays at ground y while the sprite is lifted by
                    // getOffset, so the gap between them shows its height.
                    drawShadow(g, pickups[drawOrder[i][1]].getX() - viewport.x,
                            pickups[drawOrder[i][1]].getY() - viewport.y,
                            spriteSheets[pickups[drawOrder[i][1]].getSheetIndex()].frameWidth(
                                    pickups[drawOrder[i][1]].getFrame(), pickups[drawOrder[i][1]].getX()) >> 1,
                            10, 2238242);
                    spriteSheets[pickups[drawOrder[i][1]].getSheetIndex()].drawFrame(g,
                            pickups[drawOrder[i][1]].getX() - viewport.x,
                            pickups[drawOrder[i][1]].getY()
                                    - pickups[drawOrder[i][1]].getOffset() - viewport.y,
                            pickups[drawOrder[i][1]].getFrame(),
                            pickups[drawOrder[i][1]].getMode());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Draws hudSprites[8] as a cursor under the projectile whose index matches
     * GfxUtil.selectedIndex; -1 means no projectile is selected.
     */
    private void drawSelection(Graphics g, int i) {
        if (GfxUtil.selectedIndex == -1 || GfxUtil.selectedIndex != i) {
            return;
        }
        // Placed 5 pixels left of and 8 pixels below the projectile's x and y, read from the
        // fields directly rather than through getX and getY.
        spriteSheets[hudSprites[8].sheetIndex].drawFrame(g,
                projectiles[GfxUtil.selectedIndex].x - 5 - viewport.x,
                projectiles[GfxUtil.selectedIndex].y + 8 - viewport.y,
                hudSprites[8].getFrame(),
                hudSprites[8].getMode());
        // The cursor animates only on frames where it is drawn.
        hudSprites[8].nextFrame();
    }

    /**
     * Fills an ellipse 10 pixels tall centred on cx and cy, from 5 above cy to 5 below, so the
     * shadow straddles the sprite's y.
     */
    private static void drawShadow(Graphics g, int cx, int cy, int halfWidth, int unusedParam, int color) {
        // The floor of 20 keeps narrow sprites from casting a thin sliver of shadow.
        if (halfWidth <= 20) halfWidth = 20;
        g.setColor(2238242);
        g.fillArc(cx - (halfWidth >> 1), cy - 5, halfWidth, 10, 0, 360);
    }
}
