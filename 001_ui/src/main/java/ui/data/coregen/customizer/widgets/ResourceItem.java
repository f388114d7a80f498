package ui.data.coregen.customizer.widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.config.presets.ModelPanel;

/**
 * The chart table widget of a customizer ("ChartTableCustomWidget"): the parameters of its items
 * in a table of names and values (see ParamValueTable).
 */
public class ResourceItem extends ModelPanel {

    private final ParamValueTable table;

    public ResourceItem(HACGCJModel model, HACGCGuiCustomWidget item) {
        super(model, item);
        table = new ParamValueTable(model, item);
        JScrollPane scrollPane = new JScrollPane(table);
        // The width is 400. The height is 24 per row, plus one row for the header and 8, capped at
        // 300. For example, 5 parameters give 24*6+8=152, and 12 give 320, which is capped to 300.
        scrollPane.setPreferredSize(new Dimension(400, Math.min(300, 24 * (table.getParams().size() + 1) + 8)));
        add(scrollPane, BorderLayout.CENTER);
    }

    public ParamValueTable getTable() {
        return table;
    }
}
