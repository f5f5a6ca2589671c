/*
 * Checks how TextRenderer.wrapText breaks lines and that drawFadingLines draws only within a
 * vertical band, after Phone.start has built the device. The wrap tests compare whole arrays of
 * lines. The drawing test paints onto a black image and treats every non-black pixel as drawn.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class TextRendererTest {

    @Test
    public void wrapTextBreaksAtTheWidthAndAtItsMarkers() throws Exception {
        Phone.start();
        // Seven CJK glyphs at a limit of three glyph widths split into lines of 3, 3 and 1.
        assertArrayEquals(new String[] { "我我我", "我我我", "我" },
                TextRenderer.wrapText("我我我我我我我", null, 3 * TextRenderer.cjkWidth));
        // '@' and a newline each end a line, so a newline followed at once by '@' leaves an empty
        // line between cd and ef.
        assertArrayEquals(new String[] { "ab", "cd", "", "ef" }, TextRenderer.wrapText("ab@cd\n@ef", null, 200));
    }

    /**
     * The timeout turns a wrap that never gets past a too-wide glyph into a failure instead of a
     * hang.
     */
    @Test(timeout = 5000)
    public void wrapTextGivesAGlyphWiderThanTheLimitALineOfItsOwn() throws Exception {
        Phone.start();
        Font small = TextRenderer.font;
        // font is static and shared, so the large font is swapped out again in finally for the
        // tests that follow.
        TextRenderer.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        try {
            // This guard confirms the large font really is wider than cjkWidth; otherwise the case
            // under test would not arise.
            assertTrue(TextRenderer.font.charWidth('我') > TextRenderer.cjkWidth);
            assertArrayEquals(new String[] { "我", "我" }, TextRenderer.wrapText("我我", null, 1));
        } finally {
            TextRenderer.font = small;
        }
    }

    @Test
    public void wrapTextWidensTabsDropsDollarsAndKeepsNullAndEmpty() throws Exception {
        Phone.start();
        // The tab becomes a run of spaces and both dollar signs vanish.
        assertArrayEquals(new String[] { "a       b" }, TextRenderer.wrapText("a\tb$$", null, 200));
        assertNull(TextRenderer.wrapText(null, null, 200));
        // null gives null, while an empty string gives one empty line.
        assertArrayEquals(new String[] { "" }, TextRenderer.wrapText("", null, 200));
    }

    @Test
    public void drawFadingLinesDrawsOnlyInsideItsBand() throws Exception {
        Phone.start();
        Image image = Image.createImage(176, 260);
        Graphics g = image.getGraphics();
        g.setColor(0);
        // The black fill makes any non-zero pixel a mark left by drawFadingLines.
        g.fillRect(0, 0, 176, 260);
        String[] lines = new String[8];
        for (int i = 0; i < lines.length; i++) {
            lines[i] = "WWWWWW";
        }
        // Offset 60 puts the lines at 90, 110, ... 230; those at 110 to 170 fit in the band.
        TextRenderer.drawFadingLines(g, lines, 0, 0, 0, 60);
        boolean inside = false;
        for (int y = 0; y < 260; y++) {
            for (int x = 0; x < 176; x++) {
                if (Phone.rgb(image, x, y) != 0) {
                    assertTrue("drawn at y " + y, y >= 110 && y < 190);
                    inside = true;
                }
            }
        }
        // Without this check, the band test would also pass if nothing were drawn.
        assertTrue(inside);
    }
}
