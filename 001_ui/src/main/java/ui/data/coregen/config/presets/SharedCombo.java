package ui.data.coregen.config.presets;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ParamEntry;
import ui.utils.StringUtils2;

/**
 * The widgets of a customizer that act on the parameters that a board sets (the board interface
 * that a core is connected to and the values it implies).
 */
public final class SharedCombo {

    /**
     * The private constructor keeps this holder of widget classes from being created.
     */
    private SharedCombo() {
    }

    /**
     * The board clear widget ("BoardClearParamWidget"): a button that lets go of the board, setting
     * the parameters that the widget's setting "params" names back to their defaults (with the
     * setting "boardParam" set to "Custom" first, when it names one).
     */
    public static class BoardClearParamWidget extends ModelPanel {

        private final JButton button;

        public BoardClearParamWidget(HACGCJModel model, HACGCGuiCustomWidget item) {
            super(model, item);
            String label = item.getSettings().getValue("label"); //$NON-NLS-1$
            // Without a valid "label" setting the button reads "Clear Board Parameters".
            button = new JButton(StringUtils2.isValid(label) ? label : "Clear Board Parameters"); //$NON-NLS-1$
            button.addActionListener(e -> clearBoardParams());
            JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
            panel.setOpaque(false);
            panel.add(button);
            add(panel, BorderLayout.CENTER);
            // Registered and refreshed at once, so the button starts enabled only when some board
            // parameter differs from its default.
            model.addModelListener(this);
            refresh(model);
        }

        /** The parameters that the board sets. */
        public List<String> getBoardParams() {
            return getSettings().getListValue("params", false); //$NON-NLS-1$
        }

        /** Sets the board's parameters back to their defaults. */
        public void clearBoardParams() {
            String boardParam = getSettings().getValue("boardParam"); //$NON-NLS-1$
            if (StringUtils2.isValid(boardParam)) {
                // The board parameter is set to "Custom" before the listed parameters are reset.
                customizerModel.setParamValue(boardParam, "Custom"); //$NON-NLS-1$
            }
            for (String name : getBoardParams()) {
                ParamEntry param = customizerModel.getParams().lookup(name);
                // Names in "params" that the model lacks are skipped.
                if (param != null) {
                    customizerModel.setParamValue(name, param.getDefaultValue());
                }
            }
            // Everything is refreshed once, after all values are set.
            customizerModel.refreshAll();
        }

        @Override
        public void refreshState(HACGCJModel model) {
            super.refreshState(model);
            boolean anySet = false;
            for (String name : getBoardParams()) {
                ParamEntry param = model.getParams().lookup(name);
                // Enabled when any listed parameter differs from its default; with none listed, or
                // all at their defaults, the button is disabled.
                if (param != null && !param.getValue().equals(param.getDefaultValue())) {
                    anySet = true;
                }
            }
            button.setEnabled(anySet);
        }
    }
}
