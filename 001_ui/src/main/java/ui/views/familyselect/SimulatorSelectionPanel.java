/*
 * Dialog that lists simulators by display name in a checkbox list. On apply, it adds each checked
 * simulator to the simulator table. The internal name list passed in is shared with the caller:
 * checked simulators are removed from it, and what remains is encoded and saved to the parent's
 * file.
 */
package ui.views.familyselect;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.DefaultListModel;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.FormBuilder;
import ui.boards.packager.storage.SettingsStore;
import ui.boards.packager.model.codec.ConfigCodec;
import ui.frmwork.resources.Resource;
import ui.strings.ResourceStrings;
import ui.utils.setup.checkbox.CheckBoxList;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panels.LayoutPanel;
import ui.views.settings.HeaderRendererImpl;
import ui.views.settings.tables.SimulatorTableModel;
import ui.views.simulation.run.SimulatorNames;

public class SimulatorSelectionPanel
extends BaseDialog
{
	/**
	 * The caller's list itself is stored, not a new one, so the removals in onApply are visible to
	 * the caller.
	 */
	private final ArrayList<String> simulatorNames;
	private CheckBoxList simulatorList;
    private HeaderRendererImpl parent;
    private SimulatorTableModel tableModel;

    public SimulatorSelectionPanel
    (
       HeaderRendererImpl parent,
       SimulatorTableModel tableModel,
       ArrayList<String> simulatorNames
    )
    {
        super(parent, "Add Simulator");
        this.parent = parent;
        this.tableModel = tableModel;
        this.simulatorNames = simulatorNames;

        init();
    }

    @Override
    protected String getDescription() {
        return "Choose a set of simulators.";
    }

    @Override
    protected Resource getTitleResource() {
        final String m = "Choose a set of simulators";
        return ResourceStrings.SimulatorSelectionPanel_CHOOSE_SET_OF_SIMULATORS;
    }

    @Override
    protected Component createContentPanel() {
        FormBuilder formBuilder = new FormBuilder(false);
        String label;
        Resource tooltip;

        DefaultListModel model = new DefaultListModel();
        // The list shows display names, so each selection has to be mapped back with
        // fromDisplayName before it can be found in simulatorNames.
        for(String simulatorName: simulatorNames)
        {
        	String displayName = SimulatorNames.toDisplayName(simulatorName);
        	model.addElement(displayName);
        }
        label = "Simulators";
        tooltip = ResourceStrings.SimulatorSelectionPanel_SIMULATORS;
        simulatorList = new CheckBoxList(model, tooltip);
        simulatorList.setClickInCheckBoxOnly(false);

        JideScrollPane scrollPane = new JideScrollPane();
        scrollPane.setViewportView(simulatorList);
        scrollPane.setBorder(SwingUtils.defaultBorder());

        LayoutPanel mainPanel = new LayoutPanel();
        mainPanel.setBorder(SwingUtils.titledBorder("Simulators", false));
        mainPanel.setLayout(new java.awt.BorderLayout());
        mainPanel.add(scrollPane, java.awt.BorderLayout.CENTER);
        formBuilder.add(0, 0, mainPanel, true);

        return formBuilder;
    }

    /**
     * Collects the string form of each checked row, which is a display name. The result is empty
     * when nothing is checked.
     */
    ArrayList<String> getSelectedSimulators()
    {
        ArrayList<String> result = new ArrayList<String>();
        for (int i=0; i<simulatorList.getCheckBoxListSelectedValues().length;i++)
        {
 		  result.add(simulatorList.getCheckBoxListSelectedValues()[i].toString());
        }

        return result;
    }

    @Override
    public void onApply() {

        // The table receives display names, while the stored list holds internal names, so each
        // selection is converted back before it is removed.
        ArrayList<String> simulatorNames = getSelectedSimulators();
        for (String simulatorName : simulatorNames)
        {
        	tableModel.add(simulatorName);
        	this.simulatorNames.remove(SimulatorNames.fromDisplayName(simulatorName));
        }

        // The list is encoded and written only after all removals, so the saved content is what
        // remains unselected.
        SettingsStore.saveSimulators(
        	parent.getFilePath(),
        	ConfigCodec.encodeSimulators(this.simulatorNames));
        tableModel.fireTableDataChanged();
        super.onApply();
    }

}
