package ui.data.coregen.config;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import ui.customizerjni.HACGCGuiImage;
import ui.customizerjni.HACGCJModel;

/**
 * Draws an image of the customizer in a cell of a parameter table, at the offset that centres it in
 * its cell or span (ParamTable sets the offset before each paint).
 */
public class ImageRenderer extends JComponent implements TableCellRenderer {

    private final HACGCGuiImage guiImage;
    private final BufferedImage image;
    /**
     * The table writes into this Point before each paint, so it is shared and changed in place,
     * never replaced.
     */
    private final Point offset = new Point();

    public ImageRenderer(HACGCJModel model, HACGCGuiImage guiImage) {
        this.guiImage = guiImage;
        // The image is loaded once, here; later changes to the item's file are not read again.
        this.image = ImageWidget.loadImage(guiImage);
        setOpaque(false);
    }

    /** The offset of the image in its cell; the table changes it in place. */
    public Point getOffset() {
        return offset;
    }

    public int getMinWidth() {
        return image.getWidth();
    }

    public int getPreferredHeight() {
        return image.getHeight();
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // A hidden image paints nothing, but its cell keeps the size of the image.
        if (guiImage.isShown()) {
            g.drawImage(image, offset.x, offset.y, null);
        }
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        return this;
    }
}
