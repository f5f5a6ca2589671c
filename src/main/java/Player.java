/**
 * A Walker driven by keys. state and jumpPhase belong to the skill.
 */
public final class Player extends Walker {

    // 5 is the skill, whose beam LevelScene.drawJumpTrail draws while jumpPhase runs 0 to 19
    int state;
    int jumpPhase;
    boolean effectShown;
    boolean falling;

    /**
     * This is the footprint width, not the width of box 0.
     */
    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getVy() {
        return this.vy;
    }

    public final void setVx(int vx) {
        this.vx = vx;
    }

    public final void setVy(int vy) {
        this.vy = vy;
    }

    public final int getEffectTimer() {
        return this.effectTimer;
    }

    public final void setEffectTimer(int effectTimer) {
        this.effectTimer = effectTimer;
    }

    public final int getEffectFrame() {
        return this.effectFrame;
    }

    public final boolean isMarkerLabel() {
        return this.markerLabel;
    }

    public final void setEffectShown(boolean effectShown) {
        this.effectShown = effectShown;
    }

    public final void setOnGround(boolean onGround) {
        // grounded is the field the shown tests read after a move.
        this.grounded = onGround;
    }

    /** Gets the left edge of a box at the player's position. */
    public final int getLeft(byte box) {
        return boxX(this.x, box);
    }

    /** Gets the top edge of a box at the player's position. */
    public final int getTop(byte box) {
        return boxY(this.y, box);
    }

    /** Applies the speed; the skill steps one phase a call and ends after phase 19. */
    public final void update() {
        // castSkill sets phase 0. The twentieth call lifts the phase to 20 and ends the skill, so
        // phases 0 to 19 each last one call.
        this.x += this.vx;
        this.y += this.vy;
        if (this.state == 5 && ++this.jumpPhase > 19) {
            resetJump();
        }
    }

    public final int getState() {
        return this.state;
    }

    public final int getJumpPhase() {
        return this.jumpPhase;
    }

    /** Ends the skill. */
    public final void resetJump() {
        this.state = 0;
        this.jumpPhase = 0;
    }

    /** Ends a fall. */
    public final void clearFall() {
        this.falling = false;
    }

    /** The vertical speed that a bounce keeps. */
    public final int bounceVy() {
        return this.vy;
    }
}
