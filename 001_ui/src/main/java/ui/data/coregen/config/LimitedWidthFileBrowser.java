package ui.data.coregen.config;

import java.awt.Dimension;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;

/**
 * A file browser of the customizer that keeps the width it is given: a long path scrolls in the
 * field instead of widening the editor.
 */
public class LimitedWidthFileBrowser extends FileBrowserEditor {

    public LimitedWidthFileBrowser(HACGCJModel model, HACGCGuiParam param) {
        super(model, param);
    }

    @Override
    public Dimension getMaximumSize() {
        Dimension preferred = getPreferredSize();
        // The maximum width is pinned to the preferred width, so layouts that stretch to the
        // maximum do not widen the browser. The height stays free.
        return new Dimension(preferred.width, super.getMaximumSize().height);
    }

    @Override
    public void setPreferredSize(Dimension size) {
        super.setPreferredSize(size);
        // Column count 0 stops the field from taking a column-based width; the size set above is
        // what layouts use.
        getTextField().setColumns(0);
    }
}
