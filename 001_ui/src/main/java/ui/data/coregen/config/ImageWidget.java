/*
 * Shows an image of the customizer at the width and height that its HACGCGuiImage item gives. The
 * static loadImage draws the file into a transparent ARGB canvas of that size; ImageRenderer uses
 * the same method for table cells. The constructor loads the image once, sizes the label to it and
 * registers with the model. Refreshes then follow only the item's shown flag and its tooltip.
 */
package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;

import ui.customizerjni.HACGCGuiImage;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.frmwork.resources.Resource;
import ui.splash.SvgImageLoader;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * Shows an image of the customizer at the width and height that its item gives: an SVG file is
 * drawn at that size, any other file scaled to it. A file that cannot be read leaves the widget
 * empty at that size.
 */
public class ImageWidget extends LayoutPanel implements ModelListener {

    private final HACGCGuiImage guiImage;
    private final ResourceLabel imageLabel = new ResourceLabel((Resource) null);
    private BufferedImage image;

    public ImageWidget(HACGCJModel model, HACGCGuiImage guiImage) {
        super(new BorderLayout());
        this.guiImage = guiImage;
        setOpaque(false);
        add(imageLabel, BorderLayout.CENTER);
        image = loadImage(guiImage);
        imageLabel.setIcon(new ImageIcon(image));
        imageLabel.setPreferredSize(new Dimension(image.getWidth(), image.getHeight()));
        model.addModelListener(this);
        refresh(model);
    }

    /** The image of the item at its size. */
    static BufferedImage loadImage(HACGCGuiImage guiImage) {
        // BufferedImage rejects zero or negative sizes, so each dimension is at least 1; the
        // canvas is allocated before any loading, so a failure still returns an image of this
        // size.
        int width = Math.max(1, guiImage.getWidth());
        int height = Math.max(1, guiImage.getHeight());
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        String path = guiImage.getImagePath();
        // An empty path, a missing file or a directory returns the blank canvas.
        if (StringUtils2.isValid(path) && new File(path).isFile()) {
            Image source;
            try {
                // SVG, matched without regard to case, is rendered at the target size. Any other
                // file is loaded by ImageIcon and scaled when drawn.
                source = path.toLowerCase().endsWith(".svg")
                        ? SvgImageLoader.loadSvgImage(new File(path).toURI().toURL(), width, height)
                        : new ImageIcon(path).getImage();
            } catch (Exception e) {
                // Any exception during loading leaves the canvas blank rather than failing the
                // constructor.
                source = null;
            }
            if (source != null) {
                Graphics2D g = image.createGraphics();
                // The source is stretched to fill the canvas, so its aspect ratio is not kept.
                g.drawImage(source, 0, 0, width, height, null);
                g.dispose();
            }
        }
        return image;
    }

    public BufferedImage getImage() {
        return image;
    }

    @Override
    public void refreshState(HACGCJModel model) {
        setVisible(guiImage.isShown());
    }

    @Override
    public void updateFromModel(HACGCJModel model) {
        String tooltip = guiImage.getTooltip();
        // Unlike HtmlTextWidget, this sets the tooltip on every update without checking a changed
        // flag; empty text removes it.
        setToolTipText(StringUtils2.isValid(tooltip) ? "<html> " + TooltipFormatter.format(this, tooltip) + " </html>" : null);
    }
}
