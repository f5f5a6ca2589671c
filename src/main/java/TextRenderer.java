import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * TextRenderer — font metrics, line-wrapping, and outlined text rendering.
 *
 */
public final class TextRenderer {

    private static final Font defaultFont =
            Font.getFont(Font.FACE_PROPORTIONAL,
                         Font.STYLE_PLAIN,
                         Font.SIZE_SMALL);

    public static Font font   = defaultFont;        // small proportional font

    public static byte cjkWidth;                     // width of a CJK char ("我") in pixels
    public static byte fontHeight;                   // single-line height in pixels
    public static byte lineSpacing = 20;             // line step in pixels

    private static int lineCount;                   // number of lines after last wrapText() call

    static {
        // Measured once when the class loads; assigning another font later does not update these.
        // The byte cast limits them to 127.
        cjkWidth   = (byte)font.stringWidth("我");
        fontHeight = (byte)font.getHeight();
    }

    /**
     * Draws a string with a 1 px outline drawn at the eight surrounding offsets.
     *
     * @param g       graphics context
     * @param border  color for the outline pixels
     * @param inner   color for the inner (primary) text
     * @param lines    text to draw
     * @param x       X position
     * @param disY    Y position
     * @param anchor  text anchor (e.g., Graphics.RIGHT | Graphics.TOP); other anchors draw nothing
     */
    public static void drawOutlined(Graphics g, int border, int inner, String lines, int x, int disY, int anchor) {

        // Each case draws eight border copies, then the inner copy last so it sits on top. The
        // inner text is shifted one pixel inward, so the outline never reaches past x or disY on
        // the anchored side.
        switch(anchor) {

            case Graphics.TOP | Graphics.HCENTER:
                 g.setColor(border);
                 g.drawString(lines, x - 1, disY    , Graphics.TOP | Graphics.HCENTER);
                 g.drawString(lines, x    , disY    , Graphics.TOP | Graphics.HCENTER);
                 g.drawString(lines, x + 1, disY    , Graphics.TOP | Graphics.HCENTER);
                 g.drawString(lines, x - 1, disY + 1, Graphics.TOP | Graphics.HCENTER);
                 g.drawString(lines, x + 1, disY + 1, Graphics.TOP | Graphics.HCENTER);
                 g.drawString(lines, x - 1, disY + 2, Graphics.TOP | Graphics.HCENTER);
                 g.drawString(lines, x    , disY + 2, Graphics.TOP | Graphics.HCENTER);
                 g.drawString(lines, x + 1, disY + 2, Graphics.TOP | Graphics.HCENTER);
                 g.setColor(inner);
                 g.drawString(lines, x    , disY + 1, Graphics.TOP | Graphics.HCENTER);
                 break;

            case Graphics.TOP | Graphics.LEFT:
                 g.setColor(border);
                 g.drawString(lines, x    , disY    , Graphics.TOP | Graphics.LEFT);
                 g.drawString(lines, x + 1, disY    , Graphics.TOP | Graphics.LEFT);
                 g.drawString(lines, x + 2, disY    , Graphics.TOP | Graphics.LEFT);
                 g.drawString(lines, x    , disY + 1, Graphics.TOP | Graphics.LEFT);
                 g.drawString(lines, x + 2, disY + 1, Graphics.TOP | Graphics.LEFT);
                 g.drawString(lines, x    , disY + 2, Graphics.TOP | Graphics.LEFT);
                 g.drawString(lines, x + 1, disY + 2, Graphics.TOP | Graphics.LEFT);
                 g.drawString(lines, x + 2, disY + 2, Graphics.TOP | Graphics.LEFT);
                 g.setColor(inner);
                 g.drawString(lines, x + 1, disY + 1, Graphics.TOP | Graphics.LEFT);
                 break;

            case Graphics.TOP | Graphics.RIGHT:
                 g.setColor(border);
                 g.drawString(lines, x - 2, disY    , Graphics.TOP | Graphics.RIGHT);
                 g.drawString(lines, x - 1, disY    , Graphics.TOP | Graphics.RIGHT);
                 g.drawString(lines, x    , disY    , Graphics.TOP | Graphics.RIGHT);
                 g.drawString(lines, x - 2, disY + 1, Graphics.TOP | Graphics.RIGHT);
                 g.drawString(lines, x    , disY + 1, Graphics.TOP | Graphics.RIGHT);
                 g.drawString(lines, x - 2, disY + 2, Graphics.TOP | Graphics.RIGHT);
                 g.drawString(lines, x - 1, disY + 2, Graphics.TOP | Graphics.RIGHT);
                 g.drawString(lines, x    , disY + 2, Graphics.TOP | Graphics.RIGHT);
                 g.setColor(inner);
                 g.drawString(lines, x - 1, disY + 1, Graphics.TOP | Graphics.RIGHT);
                 break;

            case Graphics.BOTTOM | Graphics.LEFT:
                 g.setColor(border);
                 g.drawString(lines, x    , disY - 2, Graphics.BOTTOM | Graphics.LEFT);
                 g.drawString(lines, x + 1, disY - 2, Graphics.BOTTOM | Graphics.LEFT);
                 g.drawString(lines, x + 2, disY - 2, Graphics.BOTTOM | Graphics.LEFT);
                 g.drawString(lines, x    , disY - 1, Graphics.BOTTOM | Graphics.LEFT);
                 g.drawString(lines, x + 2, disY - 1, Graphics.BOTTOM | Graphics.LEFT);
                 g.drawString(lines, x    , disY    , Graphics.BOTTOM | Graphics.LEFT);
                 g.drawString(lines, x + 1, disY    , Graphics.BOTTOM | Graphics.LEFT);
                 g.drawString(lines, x + 2, disY    , Graphics.BOTTOM | Graphics.LEFT);
                 g.setColor(inner);
                 g.drawString(lines, x + 1, disY - 1, Graphics.BOTTOM | Graphics.LEFT);
                 break;

            case Graphics.BOTTOM | Graphics.RIGHT:
                 g.setColor(border);
                 g.drawString(lines, x - 2, disY - 2, Graphics.BOTTOM | Graphics.RIGHT);
                 g.drawString(lines, x - 1, disY - 2, Graphics.BOTTOM | Graphics.RIGHT);
                 g.drawString(lines, x    , disY - 2, Graphics.BOTTOM | Graphics.RIGHT);
                 g.drawString(lines, x - 2, disY - 1, Graphics.BOTTOM | Graphics.RIGHT);
                 g.drawString(lines, x    , disY - 1, Graphics.BOTTOM | Graphics.RIGHT);
                 g.drawString(lines, x - 2, disY    , Graphics.BOTTOM | Graphics.RIGHT);
                 g.drawString(lines, x - 1, disY    , Graphics.BOTTOM | Graphics.RIGHT);
                 g.drawString(lines, x    , disY    , Graphics.BOTTOM | Graphics.RIGHT);
                 g.setColor(inner);
                 g.drawString(lines, x - 1, disY - 1, Graphics.BOTTOM | Graphics.RIGHT);
                 break;

        }
    }

    /**
     * Wraps text into lines that fit within {@code maxAreaW} pixels.
     * Handles {@code \n} and {@code @} (line breaks), {@code \t} (→ 7 spaces),
     * and removes {@code $}.
     *
     * @param text    the string to wrap
     * @param splitter unused
     * @param maxAreaW maximum line width in pixels
     * @return array of wrapped lines, or {@code null} if text is null
     */
    public static String[] wrapText(String text, String splitter, int maxAreaW) {
        if (text == null) {
            return null;
        }
        // Raising the limit to one CJK glyph width lets such a glyph fit on an empty line; a wider
        // character stands alone on its line.
        if (maxAreaW < cjkWidth) {
            maxAreaW = cjkWidth;
        }

        int pos     = 0;
        int lineW    = 0;
        Vector lines = new Vector();

        StringBuffer buf = new StringBuffer(text);

        while (text.length() > pos) {
            char ch = text.charAt(pos);

            switch (ch) {
                // '@' cannot be shown as text. The break character is dropped, and consecutive
                // breaks give empty lines.
                case '\n':                              // newline
                case '@':                               // line break marker
                    lines.addElement(text.substring(0, pos));
                    text = text.substring(pos + 1);     // skip the newline char
                    pos  = 0;
                    lineW = 0;
                    break;

                // pos stays put, so the seven spaces are measured on the next passes.
                case '\t':                              // tab → 7 spaces
                    buf.delete(0, buf.length());
                    buf.append(text);
                    buf.deleteCharAt(pos);
                    buf.insert(pos, "       ");
                    text = buf.toString();
                    break;

                // The character is deleted and pos stays, so the next character is examined at the
                // same index.
                case '$':                               // $ — removed from the text
                    System.out.println("OK");
                    buf.delete(0, buf.length());
                    buf.append(text);
                    buf.deleteCharAt(pos);
                    text = buf.toString();
                    break;

                default: {
                    int charW = font.charWidth(ch);
                    // Example: limit 100, lineW 95, charW 8 gives 103, so the line ends before
                    // this character.
                    if (lineW + charW > maxAreaW && pos > 0) {
                        // Line break — exclude current char
                        lines.addElement(text.substring(0, pos));
                        // The character is not consumed; it is measured again on the new line.
                        text = text.substring(pos);     // current char goes to next line
                        lineW = 0;
                        pos   = 0;
                    } else {
                        lineW += charW;
                        pos++;
                    }
                    break;
                }
            }
        }

        // The remainder is always added, so the result has at least one element; empty input gives
        // one empty string.
        lines.addElement(text);

        String[] result = new String[lines.size()];
        // Set only for non-null text; a null call leaves the previous count.
        lineCount = lines.size();
        lines.copyInto(result);
        return result;
    }

    /** Returns the line count from the last {@link #wrapText(String, String, int)} call. */
    public static int getLineCount() {
        return lineCount;
    }

    /**
     * Draws scrolled text lines at x = 20, brightest near y = 155 and darker
     * further away; only lines inside the band between y = 100 and y = 210 are drawn.
     *
     * @param g      graphics context
     * @param lines   wrapped text lines
     * @param x      unused
     * @param y      unused
     * @param anchor  unused
     * @param yOffset vertical scroll offset
     */
    public static void drawFadingLines(Graphics g, String[] lines, int x, int y, int anchor, int yOffset) {
        for (int i = 0; i < lines.length; i++) {
            // Each unit of yOffset lifts the lines 2 pixels; with yOffset 0 the first line sits at
            // 210 and each next one 20 lower.
            int lineY = 210 - (yOffset << 1) + i * lineSpacing;

            // Brightness falls with distance from y = 155: gray 255 at 155, 225 at 140, and 0 from
            // 128 pixels away on.
            int alpha = Math.abs(155 - lineY) << 1;
            alpha = (alpha < 255) ? alpha : 255;
            if (alpha <= 0) {
                alpha = 0x00;
            }

            int offset = 255 - alpha;
            // Equal gray in each channel, e.g. 0xE1E1E1 for 225; setColor uses only the low 24
            // bits.
            int color  = 0x7F000000 + (offset << 16) + (offset << 8) + offset;

            // Drawn only when the whole 20-pixel step fits strictly between 100 and 210, so lineY
            // runs from 101 to 189.
            if (lineY > 100 && (lineY + lineSpacing) < 210) {
                g.setColor(color);
                g.drawString(lines[i], 20, lineY, Graphics.TOP | Graphics.LEFT);
            }
        }
    }
}
