package ui.utils.swing.panels;

import java.awt.Dimension;

import javax.swing.Action;

import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.button.CompactButton;
import ui.utils.swing.button.HorizontalCompactButton;

/**
 * Panel with a wide horizontal button.
 *
 */
public class WideButtonPanel extends ButtonPanel2 {
    /**
     * Create a new the wide button panel.
     *
     * @param text Button text
     * @param action Button action
     * @param resource Text resource
     */
    public WideButtonPanel(String text, Action action, Resource resource) {
        super(text, action, resource);
    }

    /**
     * Called from the ButtonPanel2 constructor, before any field of this class is set.
     */
    @Override
    protected CompactButton createButton(String text, Action action, Resource resource) {
        CompactButton result = new HorizontalCompactButton(action, resource);
        // When the text is rejected, the button keeps the action's own text.
        if (StringUtils2.isValid(text)) {
            result.setText(text);
        }
        // Adds 10 pixels to the natural width and keeps the height; a 60 x 24 button becomes 70 x
        // 24.
        result.setPreferredSize(new Dimension(result.getPreferredSize().width + 10, result.getPreferredSize().height));

        return result;
    }
}
