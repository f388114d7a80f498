/*
 * Shows a configured image as a param widget. update builds a path from the page directory and the
 * image's relative path, renders SVG files through SvgImageLoader and other files through
 * ImageIcon scaled by IconSet, and sizes the label to the configured width and height. The
 * constructor registers the widget with ConfigRegistry and Preferences and renders once, so
 * guiImage and pageContext must be non-null at construction. Update events re-render the image and
 * refresh the tooltip, while a reset event or framework event type 297 removes both registrations.
 */
package ui.param.editor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;

import javax.swing.ImageIcon;

import ui.data.coregen.config.TooltipFormatter;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.HCEDGuiImage;
import ui.frmwork.Preferences;
import ui.frmwork.ProjectTemplate;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.splash.SvgImageLoader;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

public class ImageElement extends LayoutPanel implements ActionListener, ParamWidget, ClusterEventListener, FrameworkListener {

    HCEDGuiImage guiImage;
    private ResourceLabel imageLabel = new ResourceLabel((Resource) null);
    private ProjectTemplate pageContext;

    public ImageElement(ProjectTemplate pageContext, HCEDGuiImage guiImage) {
        this.guiImage = guiImage;
        this.pageContext = pageContext;

        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_UPDATE_GUI_ELEMENT, null, this);
        ConfigRegistry.getInstance().addListener(ConfigEventType.CED_RESET_GUI_ELEMENT, null, this);        
        Preferences.getInstance().addListener(this);

        update();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void layoutInto(LayoutRow row, boolean separator, boolean expandElements, boolean oneRow, String topLabelText, String fullComponentText, String resourcePath) {
        // Only imageLabel goes into the row, as one cell whose second flag is set when either
        // expandElements or separator is true.
        row.addCell(new LayoutCell(imageLabel, expandElements || separator, false, 0, 1, true));
    }

    @Override
    public String getParamName() {
        return guiImage != null ? guiImage.getName() : null;
    }

    @Override
    public void update() {
        // The image path is relative to the page directory, and FileUtils2.withTrailingSeparator
        // is applied to the directory before the two are joined.
        String imagePath = guiImage.getImagePath();
        imagePath = FileUtils2.withTrailingSeparator(pageContext.getDirectory()) + imagePath;
        // The suffix test is case-sensitive and checks only the last three characters, so
        // "logo.SVG" takes the ImageIcon branch.
        if (imagePath.endsWith("svg")) {
            try {
                URL url = new File(imagePath).toURI().toURL();
                if (url != null) {
                    BufferedImage svgFinal = SvgImageLoader.loadSvgImage(url, guiImage.getWidth(), guiImage.getHeight());
                    // When the loader returns null, or an exception is caught below, the label
                    // keeps whatever icon and size it had before.
                    if (svgFinal != null) {
                        imageLabel.setIcon(new ImageIcon(svgFinal));
                        imageLabel.setPreferredSize(new Dimension(guiImage.getWidth(), guiImage.getHeight()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ImageIcon icon = new ImageIcon(imagePath);
            
            icon = IconSet.scaleIcon(icon, guiImage.getWidth(), guiImage.getHeight());
            imageLabel.setIcon(icon);
            imageLabel.setPreferredSize(new Dimension(guiImage.getWidth(), guiImage.getHeight()));           
        }
    }

    @Override
    public void updateTooltip() {
        // Tooltip text is wrapped as HTML by TooltipFormatter, and text that StringUtils2.isValid
        // rejects clears any earlier tooltip.
        if (StringUtils2.isValid(guiImage.getTooltip())) {
            setToolTipText("<html> " + TooltipFormatter.wrapText(this, guiImage.getTooltip()) + " </html>");
        } else {
            setToolTipText(null);
        }
    }

    @Override
    public void onEvent(ConfigNotification event) {
        ConfigEventType type = (ConfigEventType) event.getEventType();
        switch (type) {
            case CED_UPDATE_GUI_ELEMENT:
                update();
                updateTooltip();
                break;
            case CED_RESET_GUI_ELEMENT:
                // Removing the widget from both registries stops further update events from
                // reaching a widget whose element was reset.
                ConfigRegistry.getInstance().removeListener(this);
                Preferences.getInstance().removeListener(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void accepts(FrameworkEvent event) {
        if (event.getType() == 297) {
            ConfigRegistry.getInstance().removeListener(this);
            Preferences.getInstance().removeListener(this);
        }
    }
    
}
