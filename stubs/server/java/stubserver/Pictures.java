// Stand-in for the app's backend: draws the pictures it serves, the picture code (digits drawn
// as seven-segment strokes, so no fonts are needed) and plain coloured placeholders for the
// made-up pictures the seed names.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;
import javax.imageio.ImageIO;

final class Pictures {

    // Segments a, b, c, d, e, f, g of each digit, as bits 0..6.
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    private Pictures() {
    }

    static byte[] codePng(String code) throws IOException {
        int cell = 24;
        BufferedImage img = new BufferedImage(cell * code.length() + 16, 44, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Random random = new Random(code.hashCode());
        g.setColor(new Color(0xF2F4F7));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(new Color(0xC8CDD6));
        for (int i = 0; i < 6; i++) {
            g.drawLine(random.nextInt(img.getWidth()), random.nextInt(44), random.nextInt(img.getWidth()), random.nextInt(44));
        }
        g.setColor(new Color(0x2B4A8B));
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            int x = 8 + i * cell + 3;
            int y = 6 + random.nextInt(4);
            int w = 14;
            int h = 14;
            int t = 3;
            if ((bits & 0x01) != 0) g.fillRect(x, y, w, t);
            if ((bits & 0x02) != 0) g.fillRect(x + w - t, y, t, h);
            if ((bits & 0x04) != 0) g.fillRect(x + w - t, y + h, t, h);
            if ((bits & 0x08) != 0) g.fillRect(x, y + 2 * h - t, w, t);
            if ((bits & 0x10) != 0) g.fillRect(x, y + h, t, h);
            if ((bits & 0x20) != 0) g.fillRect(x, y, t, h);
            if ((bits & 0x40) != 0) g.fillRect(x, y + h - 1, w, t);
        }
        g.dispose();
        return png(img);
    }

    /** A placeholder picture whose colour follows its name. */
    static byte[] placeholderPng(String name) throws IOException {
        BufferedImage img = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xFFFF) / 65535f;
        g.setColor(Color.getHSBColor(hue, 0.35f, 0.9f));
        g.fillRect(0, 0, 240, 160);
        g.setColor(Color.getHSBColor(hue, 0.5f, 0.7f));
        g.fillRect(0, 110, 240, 50);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
