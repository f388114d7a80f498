/*
 * A dialog that builds one check box for each display option of the canvas's EventHelper, keyed by
 * option name. On OK it writes each box's state back through setOptionEnabled and then asks the
 * canvas to refresh. The map is filled in createContent and read in onOk.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.strings.ResourceStrings;
import ui.utils.swing.checkbox.ResourceCheckBox;

/**
 * The display options of a canvas (its event helper's options), one check box each; OK applies
 * them and draws the canvas again.
 */
class DesignProperties extends BaseDialog {
    private static final long serialVersionUID = 1L;

    final SchematicView canvas;
    /**
     * LinkedHashMap keeps the options in the order the helper lists them, so the boxes and the
     * write-back follow the same order.
     */
    private final Map<String, ResourceCheckBox> boxes = new LinkedHashMap<>();

    DesignProperties(Component parent, SchematicView canvas) {
        super(parent, "Display Options");
        this.canvas = canvas;
        buildDialog();
    }

    @Override
    protected Component createContent() {
        JPanel host = new JPanel(new BorderLayout());
        FormBuilder b = new FormBuilder();
        int row = 0;
        EventHelper options = canvas.getEventHelper();
        for (String name : options.getOptionNames()) {
            // Each box starts from the option's current value.
            boxes.put(name, b.addCheckBox(0, row++, options.getOptionLabel(name), options.isOptionEnabled(name),
                    ResourceStrings.SystemBuilderMenu_FORMAT_COMMENT, true, true));
        }
        host.add(b, BorderLayout.CENTER);
        return host;
    }

    @Override
    protected void onOk() {
        EventHelper options = canvas.getEventHelper();
        for (Map.Entry<String, ResourceCheckBox> e : boxes.entrySet()) {
            options.setOptionEnabled(e.getKey(), e.getValue().isSelected());
        }
        super.onOk();
        // Runs after the options are written, so the canvas redraws with the values just set.
        canvas.refresh();
    }
}
