/*
 * Runs the game's menu, level, map, help and about screens on one full-screen canvas. A thread
 * started in showNotify calls tick, repaint and serviceRepaints about every 50 ms until hideNotify
 * clears the thread field. Key events either switch screen or set the held-direction bits that
 * tickLevel turns into player speed. startLevel builds a LevelScene from one loaded set of
 * animation data that every actor copies. tickLevel then moves the player, walkers and platform,
 * picks the lock-on target in GfxUtil.selectedIndex and moves the camera, while paint draws
 * whichever screen is current.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends FullCanvas
  implements Runnable
{
    /**
     * Values of screen; tick, keyPressed and paint each switch on it.
     */
    static final int MENU = 0;
    static final int LEVEL = 1;
    static final int MAP = 2;
    static final int HELP = 3;
    static final int ABOUT = 4;

    // 1024 = left soft key, 1025 = right soft key, as SplashCanvas maps them
    private static final int SOFT_LEFT = 1024;
    private static final int SOFT_RIGHT = 1025;
    // Held directions
    private static final int LEFT_HELD = 1;
    private static final int RIGHT_HELD = 2;
    private static final int UP_HELD = 4;
    private static final int DOWN_HELD = 8;

    private static final String ANIMATION_DATA = "/sprites.anim";
    /**
     * Pixels the player moves per tick on each held axis, so a diagonal move applies it on both
     * axes.
     */
    private static final int SPEED = 3;

    private GameMIDlet midlet;
    /**
     * The thread whose run loop is live; volatile so that run sees the null written by hideNotify
     * and stops.
     */
    private volatile Thread thread;
    private Random random = new Random();

    int screen = MENU;
    int menuIndex;
    LevelScene level;
    MiniMap miniMap;
    String[] helpLines;
    /**
     * Scroll step of the about text; each tick adds one, and the test in tick moves the text two
     * pixels per step.
     */
    int aboutOffset;
    /**
     * Bit set of the *_HELD flags, set on press only in the level and cleared on release on any
     * screen.
     */
    private int held;
    /**
     * The held item already announced, so the pop in tickLevel happens once per newly held item.
     */
    private byte lastHeldItemId = -1;

    public MainCanvas(GameMIDlet midlet)
    {
        this.midlet = midlet;
        GfxUtil.screenWidth = getWidth();
        GfxUtil.screenHeight = getHeight();
        // Centres the 176x208 layout: a 240x320 screen gives an origin of 32, 56, and a smaller
        // screen gives a negative origin.
        GfxUtil.originX = (GfxUtil.screenWidth - 176) / 2;
        GfxUtil.originY = (GfxUtil.screenHeight - 208) / 2;
    }

    // The repaint loop runs while the canvas is shown.
    protected final void showNotify()
    {
        // A thread starts only when none is live, so two loops never tick at once.
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    protected final void hideNotify()
    {
        thread = null;
    }

    public final void run()
    {
        Thread me = Thread.currentThread();
        // The loop ends once thread no longer refers to this thread, whether it is null from
        // hideNotify or a newer thread from a later showNotify.
        while (thread == me) {
            tick();
            repaint();
            // serviceRepaints waits for the pending paint, so the next tick does not start while
            // this frame is still being drawn.
            serviceRepaints();
            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
            }
        }
    }

    final void tick()
    {
        if (screen == LEVEL) {
            tickLevel();
        } else if (screen == ABOUT) {
            aboutOffset++;
            // Starts again once the last line has left the top of the band.
            if (210 - (aboutOffset << 1) + GameStrings.aboutInfoLines.length * TextRenderer.lineSpacing < 100) {
                aboutOffset = 0;
            }
        }
    }

    protected final void keyPressed(int keyCode)
    {
        // Raw soft key codes fold into SOFT_LEFT and SOFT_RIGHT first, so each screen below tests
        // one value per soft key.
        switch (keyCode) {
        case -6:
        case 21:
        case -21:
            keyCode = SOFT_LEFT;
            break;
        case -22:
        case -7:
        case 22:
            keyCode = SOFT_RIGHT;
            break;
        }
        int action = getGameAction(keyCode);
        switch (screen) {
        case MENU:
            if (keyCode == KEY_NUM2 || action == UP) {
                // Adding length - 1 steps back without a negative remainder; with 6 labels, index
                // 0 goes to 5.
                menuIndex = (menuIndex + GameStrings.mainMenuLabels.length - 1) % GameStrings.mainMenuLabels.length;
            } else if (keyCode == KEY_NUM8 || action == DOWN) {
                menuIndex = (menuIndex + 1) % GameStrings.mainMenuLabels.length;
            } else if (keyCode == KEY_NUM5 || action == FIRE || keyCode == SOFT_LEFT) {
                choose();
            }
            break;
        case LEVEL:
            // level is kept, so the menu's second entry resumes it.
            if (keyCode == SOFT_RIGHT) {
                screen = MENU;
            } else if (keyCode == KEY_NUM0) {
                openMap();
            } else if (keyCode == KEY_NUM5 || action == FIRE) {
                attack();
            } else if (keyCode == KEY_NUM1 || keyCode == KEY_NUM3 || keyCode == KEY_NUM7) {
                castSkill();
            } else {
                // direction returns 0 for keys that are not directions, which leaves held
                // unchanged.
                held |= direction(keyCode, action);
            }
            break;
        case MAP:
            screen = LEVEL;
            break;
        default:
            // Help and about: any key goes back.
            screen = MENU;
            break;
        }
    }

    protected final void keyReleased(int keyCode)
    {
        // Release clears the bit on every screen, so a direction let go outside the level does not
        // stay set.
        held &= ~direction(keyCode, getGameAction(keyCode));
    }

    private static int direction(int keyCode, int action)
    {
        if (keyCode == KEY_NUM4 || action == LEFT) return LEFT_HELD;
        if (keyCode == KEY_NUM6 || action == RIGHT) return RIGHT_HELD;
        if (keyCode == KEY_NUM2 || action == UP) return UP_HELD;
        if (keyCode == KEY_NUM8 || action == DOWN) return DOWN_HELD;
        return 0;
    }

    private void choose()
    {
        switch (menuIndex) {
        // Entry 0 always builds a new level and drops the old one.
        case 0:
            startLevel();
            break;
        case 1:
            if (level == null) {
                startLevel();
            }
            // Resuming starts with no direction held, so the player stays put until a direction is
            // pressed again.
            held = 0;
            screen = LEVEL;
            break;
        case 2:
            // Help text is wrapped once and cached, with 4 pixels kept free on each side to match
            // the x of 4 used in paint.
            if (helpLines == null) {
                Vector lines = new Vector();
                for (int i = 0; i < GameStrings.tutorialHints.length; i++) {
                    for (int j = 0; j < GameStrings.tutorialHints[i].length; j++) {
                        String[] wrapped = TextRenderer.wrapText(GameStrings.tutorialHints[i][j], null, getWidth() - 8);
                        for (int k = 0; k < wrapped.length; k++) {
                            lines.addElement(wrapped[k]);
                        }
                    }
                }
                helpLines = new String[lines.size()];
                lines.copyInto(helpLines);
            }
            screen = HELP;
            break;
        case 3:
            // The about scroll restarts from the top each time the screen opens.
            aboutOffset = 0;
            screen = ABOUT;
            break;
        case 5:
            midlet.exit();
            break;
        }
    }

    /** Builds a new level from the room, the shipped animation data and the sheets. */
    private void startLevel()
    {
        LevelScene s = new LevelScene();
        s.map = new TileMap();
        s.viewport = new Viewport();
        s.viewport.width = getWidth();
        s.viewport.height = getHeight();
        s.spriteSheets = new SpriteSheet[] {
            new SpriteSheet("/sheet0.png", 4),
            new SpriteSheet("/sheet1.png", 4),
            new SpriteSheet("/sheet2.png", 4)
        };

        // The data is loaded once, by the door; every other actor copies it.
        Door door = new Door();
        door.loadAndInit(ANIMATION_DATA);
        door.setPosition(320, 360, 0);
        door.sheetIndex = 1;
        Door platform = new Door();
        platform.copyState(door);
        // The position is set after copyState, which keeps the copy's own position.
        platform.setPosition(160, 560, 0);
        platform.sheetIndex = 2;
        // move subtracts velZ from z, so -1 lifts the platform one pixel per tick.
        platform.velZ = -1;
        s.doors = new Door[] { door };
        s.platforms = new Door[] { platform };

        // walker returns the object it was given, so the cast back to Player holds.
        s.player = (Player) walker(new Player(), door, 120, 200, 0);
        s.walkers = new Walker[] {
            walker(new Walker(), door, 300, 260, 1),
            walker(new Walker(), door, 250, 450, 1),
            walker(new Walker(), door, 400, 600, 1)
        };
        s.items = new Sprite[s.map.itemSpawns.length];
        for (int i = 0; i < s.items.length; i++) {
            int[] spawn = s.map.itemSpawns[i];
            // Items stand at the bottom centre of their spawn box: spawn 0 at 150, 188 with size
            // 16x16 gives 158, 204. Index i matches the spawn id.
            s.items[i] = place(new Sprite(), door, spawn[2] + (spawn[4] >> 1), spawn[3] + spawn[5], 2);
        }
        s.projectiles = new Sprite[] {
            place(new Sprite(), door, 180, 300, 2),
            place(new Sprite(), door, 350, 150, 2)
        };
        s.hazards = new Sprite[] { place(new Sprite(), door, 100, 330, 2) };
        // Drawn 4 pixels above its y.
        s.hazards[0].offset = 4;
        s.pickups = new Sprite[] { place(new Sprite(), door, 420, 250, 2) };
        s.pickups[0].offset = 6;
        s.effects = new Sprite[] { place(new Sprite(), door, 60, 130, 2) };
        s.hudSprites = new Sprite[9];
        for (int i = 0; i < s.hudSprites.length; i++) {
            s.hudSprites[i] = place(new Sprite(), door, 0, 0, 2);
        }
        // One row per drawable: each front tile, the player, and every walker, item, projectile,
        // door, platform, hazard and pickup. Effects and HUD sprites get no row. buildDrawOrder
        // fills the three ints of each row.
        s.drawOrder = new int[s.map.frontTiles.length + 1 + s.walkers.length + s.items.length + s.projectiles.length
                + s.doors.length + s.platforms.length + s.hazards.length + s.pickups.length][3];
        // Places the view on the player before the first tick.
        s.centerView((byte) 0);

        level = s;
        // -1 matches no item id, so the first item held in the new level is announced.
        lastHeldItemId = -1;
        held = 0;
        screen = LEVEL;
    }

    private static Sprite place(Sprite sprite, Animation data, int x, int y, int sheetIndex)
    {
        // copyFrom leaves active alone, and an inactive sprite never collides.
        sprite.copyFrom(data);
        sprite.setActive(true);
        sprite.x = x;
        sprite.y = y;
        sprite.sheetIndex = sheetIndex;
        return sprite;
    }

    private static Walker walker(Walker walker, Animation data, int x, int y, int sheetIndex)
    {
        place(walker, data, x, y, sheetIndex);
        // The footprint is box 0.
        walker.width = walker.boxWidth(0);
        walker.height = walker.boxHeight(0);
        return walker;
    }

    private boolean inView(Sprite sprite, int pad)
    {
        // Uses box 0 at the sprite's own position; pad is passed on to overlapsView.
        return level.overlapsView(sprite.boxX(sprite.x, 0), sprite.boxY(sprite.y, 0), sprite.boxWidth(0),
                sprite.boxHeight(0), pad);
    }

    private void tickLevel()
    {
        LevelScene s = level;
        Player p = s.player;
        // Opposite keys cancel: right and left held together give 3 - 3 = 0.
        int vx = ((held & RIGHT_HELD) != 0 ? SPEED : 0) - ((held & LEFT_HELD) != 0 ? SPEED : 0);
        int vy = ((held & DOWN_HELD) != 0 ? SPEED : 0) - ((held & UP_HELD) != 0 ? SPEED : 0);
        p.setVx(vx);
        p.setVy(vy);
        if (vx != 0) {
            // Facing left is mode 2, right mode 0.
            p.setMode(vx < 0 ? 2 : 0);
        }
        // Animates only while moving, so a standing player keeps its frame.
        if (vx != 0 || vy != 0) {
            p.nextFrame();
        }
        s.movePlayer(0);
        // The side resolved follows the sign of vx; with vx 0 neither runs.
        if (vx > 0) {
            s.resolveLeftCollision((byte) 0, (byte) 0);
        } else if (vx < 0) {
            s.resolveRightCollision((byte) 0, (byte) 0);
        }
        if (s.hasHeldItem && s.heldItemId != lastHeldItemId) {
            // A newly held item leaves the floor and pops its icon over the player.
            lastHeldItemId = s.heldItemId;
            // heldItemId indexes items, which are built in spawn order.
            s.items[s.heldItemId].visible = false;
            p.effectFrame = s.heldItemType;
            p.markerLabel = false;
            p.effectTimer = 7;
            p.setEffectShown(true);
        }

        for (int i = 0; i < s.walkers.length; i++) {
            Walker w = s.walkers[i];
            // Walkers outside the view padded by 32 are skipped entirely: they do not turn, move
            // or animate.
            if (!inView(w, 32)) {
                continue;
            }
            // Turns now and then, and when a solid has stopped it.
            if ((w.vx == 0 && w.vy == 0) || random.nextInt(40) == 0) {
                // Directions 0 to 3 are left, right, up and down, so walkers never move
                // diagonally. The 1-in-40 draw turns one about once every 40 ticks.
                int dir = random.nextInt(4);
                w.vx = dir == 0 ? -1 : (dir == 1 ? 1 : 0);
                w.vy = dir == 2 ? -1 : (dir == 3 ? 1 : 0);
                // Mode changes only on a horizontal direction, so a walker going up or down keeps
                // its facing.
                if (w.vx != 0) {
                    w.setMode(w.vx < 0 ? 2 : 0);
                }
            }
            s.moveEntity(i, 0);
            w.nextFrame();
            // Only a walker with no label showing (timer below 0) is tested, so staying in contact
            // does not restart a running countdown.
            if (w.effectTimer < 0 && w.collidesWith(p, p.x, p.y, 0, w.x, w.y, 0, 0)) {
                // Walked into the player: its marker shows.
                w.markerLabel = true;
                w.effectTimer = 7;
            }
        }

        // The platform rises 16 pixels and sinks back.
        Door platform = s.platforms[0];
        platform.move();
        // This is checked after the move: from 0 with velZ -1, z climbs to 16, flips, sinks to 0
        // and flips again.
        if (platform.getPosZ() >= 16 || platform.getPosZ() <= 0) {
            platform.velZ = -platform.velZ;
        }

        GfxUtil.selectedIndex = -1;
        int nearest = Integer.MAX_VALUE;
        for (int i = 0; i < s.projectiles.length; i++) {
            // Manhattan distance: with the player at 120, 200, projectiles at 180, 300 and 350,
            // 150 score 160 and 280, so index 0 wins if it is in view.
            int distance = Math.abs(s.projectiles[i].x - p.x) + Math.abs(s.projectiles[i].y - p.y);
            // Strict less-than keeps the lower index on ties, and out-of-view projectiles are
            // never chosen, which leaves -1 when none is in view.
            if (distance < nearest && inView(s.projectiles[i], 0)) {
                nearest = distance;
                GfxUtil.selectedIndex = i;
            }
        }
        // The camera moves after every position has changed, so the frame draws around the
        // player's new spot.
        s.updateCamera((byte) 0, (byte) 0);
    }

    /** Each walker that the player's box 1 reaches shows its icon. */
    private void attack()
    {
        Player p = level.player;
        for (int i = 0; i < level.walkers.length; i++) {
            Walker w = level.walkers[i];
            // A hit restarts the label even in the middle of a countdown, and clearing markerLabel
            // shows icon frame 0 instead of the marker.
            if (w.collidesWith(p, p.x, p.y, 1, w.x, w.y, 0, 0)) {
                w.markerLabel = false;
                w.effectFrame = 0;
                w.effectTimer = 7;
            }
        }
    }

    /** State 5: the beam runs its 20 phases, the pointer shows and the view shakes. */
    private void castSkill()
    {
        Player p = level.player;
        // Ignored while the beam runs, so a second press cannot restart its 20 phases;
        // Player.update ends the beam after phase 19.
        if (p.getState() == 5) {
            return;
        }
        p.state = 5;
        p.jumpPhase = 0;
        p.markerLabel = true;
        p.effectTimer = 7;
        p.setEffectShown(true);
        level.viewport.shaking = true;
        // shakeTimer counts camera updates, as the shake test in LevelSceneTest shows with a value
        // of 4.
        level.viewport.shakeTimer = 10;
    }

    private void openMap()
    {
        // Built only once; the arrays are sized by countTiles(1) and reused at each later opening.
        if (miniMap == null) {
            miniMap = new MiniMap();
            miniMap.loadImages();
            int count = miniMap.countTiles(1);
            miniMap.screenX = new int[count];
            miniMap.screenY = new int[count];
            miniMap.prevX = new int[count];
            miniMap.prevY = new int[count];
        }
        miniMap.copyPositions();
        miniMap.positionTiles(0, level.map.room);
        screen = MAP;
    }

    public final void paint(Graphics g)
    {
        int w = getWidth();
        int h = getHeight();
        g.setClip(0, 0, w, h);
        g.setFont(TextRenderer.font);
        // Every frame is cleared first; the level and about screens then paint their own
        // background over it.
        g.setColor(0x101830);
        g.fillRect(0, 0, w, h);
        switch (screen) {
        case MENU:
            // Centres the block of labels: 6 labels 16 pixels apart on a 208-pixel screen start at
            // 56.
            int top = (h - GameStrings.mainMenuLabels.length * TextRenderer.lineSpacing) >> 1;
            for (int i = 0; i < GameStrings.mainMenuLabels.length; i++) {
                TextRenderer.drawOutlined(g, 0x603000, i == menuIndex ? 0xFFD040 : 0xFFFFFF,
                        GameStrings.mainMenuLabels[i], w >> 1, top + i * TextRenderer.lineSpacing,
                        Graphics.TOP | Graphics.HCENTER);
            }
            TextRenderer.drawOutlined(g, 0x603000, 0xFFFFFF, GameStrings.confirmButtonLabels[0], 2, h - 2,
                    Graphics.BOTTOM | Graphics.LEFT);
            TextRenderer.drawOutlined(g, 0x603000, 0xFFFFFF, GameStrings.confirmButtonLabels[1], w - 2, h - 2,
                    Graphics.BOTTOM | Graphics.RIGHT);
            break;
        case LEVEL:
            g.setColor(0x3A5F3A);
            g.fillRect(0, 0, w, h);
            level.drawDecor(g);
            // Later calls draw over earlier ones. buildDrawOrder runs before renderAll on every
            // frame because positions change each tick.
            level.buildDrawOrder(0);
            level.renderAll(g);
            level.drawEffects(g);
            level.drawSprites(g);
            break;
        case MAP:
            // MAP is only entered through openMap, which builds miniMap first.
            miniMap.draw(g, level.map.room);
            break;
        case HELP:
            for (int i = 0; i < helpLines.length; i++) {
                TextRenderer.drawOutlined(g, 0x603000, 0xFFFFFF, helpLines[i], 4, 4 + i * TextRenderer.lineSpacing,
                        Graphics.TOP | Graphics.LEFT);
            }
            break;
        case ABOUT:
            g.setColor(0);
            g.fillRect(0, 0, w, h);
            // The fading band is laid out for 176x208.
            g.translate(GfxUtil.originX, GfxUtil.originY);
            TextRenderer.drawFadingLines(g, GameStrings.aboutInfoLines, 0, 0, 0, aboutOffset);
            // Undoing the translate leaves later drawing on this Graphics unshifted.
            g.translate(-GfxUtil.originX, -GfxUtil.originY);
            break;
        }
    }
}
