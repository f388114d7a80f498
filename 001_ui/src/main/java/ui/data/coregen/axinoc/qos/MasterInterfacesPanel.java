/*
 * Stacks two interface tables in one column that fills and grows: one for the model's AXI outputs
 * and one for its inter-NoC outputs, each told whether the model has paths.
 */
package ui.data.coregen.axinoc.qos;

import net.miginfocom.swing.MigLayout;

import ui.strings.Strings2;
import ui.utils.swing.panels.LayoutPanel;

public class MasterInterfacesPanel extends LayoutPanel {

    public MasterInterfacesPanel(AxiNocModel model) {
        setLayout(new MigLayout("wrap 1", "[fill, grow]"));
        String regexAxi = "M%02d_AXI";
        // Streaming models append S to the name pattern, so M%02d_AXI becomes M%02d_AXIS; the INI
        // pattern below follows the same rule.
        if (model.isStreaming()) {
            regexAxi += "S";
        }
        String interfaceTypeAxi = "Ouputs Master Interfaces Table";
        axiOutputsTable = new InterfaceTablePanel(model, "AXI Outputs", model.container, "MI", regexAxi, TableKind.AXI_MI_TABLE, Strings2.AxiNocMIPanel_AXI_OUTPUTS, model.hasPaths());
        add(axiOutputsTable);

        String regexIni = "M%02d_INI";
        if (model.isStreaming()) {
            regexIni += "S";
        } 

        String interfaceTypeIni = "Outputs to other NOCs Table";
        interNocOutputsTable = new InterfaceTablePanel(model, "Inter-NoC Outputs", model.container, "NMI", regexIni, TableKind.INI_TABLE, Strings2.AxiNocMIPanel_INTER_NOC_OUTPUTS, model.hasPaths());

        add(interNocOutputsTable);
    }

    InterfaceTablePanel axiOutputsTable;
    InterfaceTablePanel interNocOutputsTable;
}
