/* Stand-in for the host's ImageBackground class (the report platform cannot be had here). */
package com.fr.base.background;

import com.fr.general.Background;

import javax.imageio.ImageIO;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Fills with a picture, given as PNG data, stretched over the bounds of the area.
 */
public class ImageBackground extends Background {
    private final byte[] png;
    private transient Image image;

    public ImageBackground(byte[] png) {
        this.png = png;
    }

    public byte[] getPNG() {
        return png;
    }

    @Override
    public void paint(Graphics g, Shape shape) {
        if (image == null) {
            try {
                image = ImageIO.read(new ByteArrayInputStream(png));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        Rectangle2D box = shape.getBounds2D();
        g.drawImage(image, (int) Math.round(box.getX()), (int) Math.round(box.getY()),
                (int) Math.round(box.getWidth()), (int) Math.round(box.getHeight()), null);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageBackground && Arrays.equals(((ImageBackground) o).png, png);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(png);
    }
}
