/*
 * Shows an image of a generated IP view at the width and height that its XPG_GuiImage gives. The
 * image is loaded once in the constructor into a transparent ARGB canvas of that size, and a label
 * shows it at exactly that preferred size. Each refresh only follows the item's visibility, and
 * each tooltip update sets or clears an HTML tooltip. contribute adds the panel as one cell of a
 * row that the enclosing group lays out.
 */
package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;

import ui.frmwork.resources.Resource;
import ui.splash.SvgImageLoader;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.xpeguajni.XPG_GuiImage;
import ui.xpeguajni.XPG_JModel;

/**
 * Shows an image of a generated IP view, scaled to the width and height that the view gives it. An
 * SVG file is drawn at that size; any other file is scaled. A file that cannot be read leaves the
 * panel empty at that size.
 */
public class ImagePanel extends LayoutPanel implements ParamEditor2 {

    private final XPG_GuiImage guiImage;
    private final ResourceLabel imageLabel = new ResourceLabel((Resource) null);
    /**
     * Assigned only by loadImage, so later size or path changes of the item are not reloaded.
     */
    private BufferedImage image;

    public ImagePanel(XPG_JModel model, XPG_GuiImage guiImage) {
        super(new BorderLayout());
        this.guiImage = guiImage;
        setOpaque(false);
        add(imageLabel, BorderLayout.CENTER);
        loadImage();
        model.addListener(this);
        refresh(model);
    }

    private void loadImage() {
        // BufferedImage rejects zero or negative sizes, so each dimension is at least 1.
        int width = Math.max(1, guiImage.getWidth());
        int height = Math.max(1, guiImage.getHeight());
        String path = guiImage.getImagePath();
        // The blank canvas is made first, so a missing or unreadable file still yields a
        // transparent image of the requested size.
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // An empty path, a missing file or a directory skips loading.
        if (StringUtils2.isValid(path) && new File(path).isFile()) {
            Image source = null;
            try {
                // The extension test ignores case, so ".SVG" counts as SVG.
                if (path.toLowerCase().endsWith(".svg")) {
                    // SVG is rendered by the loader directly at the target size.
                    source = SvgImageLoader.loadSvgImage(new File(path).toURI().toURL(), width, height);
                } else {
                    source = new ImageIcon(path).getImage();
                }
            } catch (Exception e) {
                source = null;
            }
            if (source != null) {
                Graphics2D g = image.createGraphics();
                // Drawn into the full canvas, so the source is stretched to the item's size
                // without keeping its aspect ratio.
                g.drawImage(source, 0, 0, width, height, null);
                g.dispose();
            }
        }
        imageLabel.setIcon(new ImageIcon(image));
        imageLabel.setPreferredSize(new Dimension(width, height));
    }

    /** The image at the size that the view gives it. */
    public BufferedImage getImage() {
        return image;
    }

    @Override
    public String getSourceName() {
        return guiImage.getName();
    }

    @Override
    public void refreshState(XPG_JModel model) {
        setVisible(guiImage.getVisible());
    }

    @Override
    public void updateTooltip(XPG_JModel model) {
        // Rebuilt on every update: wrapped HTML when the tooltip has text, none otherwise.
        if (StringUtils2.isValid(guiImage.getTooltip())) {
            setToolTipText("<html> " + TooltipFormatter.wrapText(this, guiImage.getTooltip()) + " </html>");
        } else {
            setToolTipText(null);
        }
    }

    @Override
    public void contribute(LayoutBuilder builder, boolean hideable, boolean containSingle, boolean isLast,
            String colSpec, String rightColSpec, String optionSpec) {
        // The cell is growable when the row is hideable or holds a single item; isLast chooses 1
        // or 0 for the fourth argument.
        builder.addCell(new CellConstraint(this, hideable || containSingle, false, isLast ? 1 : 0, 0));
    }
}
