package ui.data.coregen.config;

import java.awt.Color;

import javax.swing.Icon;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;

/**
 * Shows a warning text of the customizer: the warning icon before the text, in dark orange.
 */
public class WarningTextWidget extends PlainTextWidget {

    public WarningTextWidget(HACGCJModel model, HACGCGuiText text, Resource resource) {
        super(model, text, resource);
    }

    @Override
    protected Icon getTextIcon() {
        // This is called from the PlainTextWidget constructor, so it uses only IconSet and no
        // field of this class.
        return IconSet.WARNING.getIcon();
    }

    @Override
    protected Color getTextColor() {
        // RGB 192, 96, 0. It is used only while the item is enabled; otherwise the text is light
        // gray.
        return new Color(0xC0, 0x60, 0x00);
    }
}
