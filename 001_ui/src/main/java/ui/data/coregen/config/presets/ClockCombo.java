package ui.data.coregen.config.presets;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.customizer.widgets.ParamValueTable;

/**
 * The widgets of a transceiver customizer that show its channels with their clocks.
 */
public final class ClockCombo {

    /**
     * Only holds widget classes, so it is never instantiated.
     */
    private ClockCombo() {
    }

    /**
     * The channel table of a transceiver core ("GTChannelTableWidget"): the parameters of the
     * widget's items (the channels' settings) in a table of names and values.
     */
    public static class GtChannelTableWidget extends ModelPanel {

        private final ParamValueTable table;

        public GtChannelTableWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
            super(model, item);
            table = new ParamValueTable(model, item);
            JScrollPane scrollPane = new JScrollPane(table);
            // The height is 24 pixels per parameter, plus one header row and 8, capped at 320. For
            // example, 5 parameters give 24 * 6 + 8 = 152, and 20 give 512, so 320.
            scrollPane.setPreferredSize(new Dimension(500, Math.min(320, 24 * (table.getParams().size() + 1) + 8)));
            add(scrollPane, BorderLayout.CENTER);
        }

        public ParamValueTable getTable() {
            return table;
        }
    }
}
