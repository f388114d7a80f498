package ui.data.coregen.config;

import java.awt.Color;

import javax.swing.Icon;

import ui.customizerjni.HACGCGuiText;
import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;

/**
 * Shows an error text of the customizer: the error icon before the text, in red.
 */
public class ErrorTextWidget extends PlainTextWidget {

    public ErrorTextWidget(HACGCJModel model, HACGCGuiText text, Resource resource) {
        super(model, text, resource);
    }

    @Override
    protected Icon getTextIcon() {
        // Only the icon and the colour differ from PlainTextWidget; the text and its refresh come
        // from there.
        return IconSet.ERROR.getIcon();
    }

    @Override
    protected Color getTextColor() {
        return Color.red;
    }
}
