package ui.data.coregen.protection;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.customizerjni.HACGCJModel;

/**
 * Tab of the reference clocks of the processing system: the parameters of the GUI group "Input
 * Clocks", else the frequencies of the five reference clocks.
 */
class InputClocksPanel extends JPanel {

    private final ParamGroup configPanel;
    final ClockConfigTabsPanel outer;

    InputClocksPanel(ClockConfigTabsPanel clockConfigTabsPanel, HACGCJModel model) {
        super(new BorderLayout());
        outer = clockConfigTabsPanel;
        // Built once in the constructor and added to the panel here, so getConfigPanel always
        // returns this same group.
        configPanel = ParamGroupFactory.of(model).create("Input Clocks", //$NON-NLS-1$
                ParamKeys.pssRefClk, ParamKeys.pssAltRefClk, ParamKeys.videoRefClk,
                ParamKeys.auxRefClk, ParamKeys.gtRefClk);
        add(configPanel, BorderLayout.CENTER);
    }

    public ParamGroup getConfigPanel() {
        return configPanel;
    }
}
