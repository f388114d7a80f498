/*
 * Builds one form per port returned by the owner's getOtherPorts. Each form has read and write
 * traffic-class combo boxes and a collapsible RoutedToPanel. Combo selections go through
 * ReadClassListener and WriteClassListener to setTrafficClass, which forwards them to the owner's
 * setBusifParam. rebuild discards all forms and recreates them, while expandedSections, kept
 * current by CollapsedStateListener, carries each pane's collapsed state across rebuilds.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.pane.CollapsiblePane;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import ui.boards.widgets.FormBuilder;
import ui.customizerjni.ParamDef;
import ui.data.coregen.config.ParamTreeNode;
import ui.strings.ResourceStrings;
import ui.utils.StringUtils2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.panels.LayoutPanel;

public class QosPanelList extends LayoutPanel {
	/**
	 * Names of the sections whose pane is collapsed; createPane collapses any pane whose name is
	 * listed here.
	 */
	ArrayList<String> expandedSections = new ArrayList<String>();
	/**
	 * Filled by createPane and cleared by rebuild, so refreshSection reaches only panes of the
	 * current build.
	 */
	private HashMap<String, RoutedToPanel> panesByName = new HashMap<String, RoutedToPanel>();
	private ParamEditor owner;
	private final String READ_CLASS_KEY = "R_TRAFFIC_CLASS";
	private final String WRITE_CLASS_KEY = "W_TRAFFIC_CLASS";

	public QosPanelList(ParamEditor owner) {
		this.owner = owner;
		setLayout(new MigLayout("hidemode 3,fillx,insets 0"));
		rebuild();
	}

	public void rebuild() {
		removeAll();
		panesByName.clear();
		addAllSections();
	}

	public void setTrafficClass(String interfacePortName, String param, String value)
	{
		owner.setBusifParam(interfacePortName, param, value);
	}
	private void addAllSections() {
		for (NocParamSet bifData : owner.getOtherPorts())
			addSection(bifData);
	}

	public void refreshSection(
			String sectionTitle) {
		RoutedToPanel panel = panesByName.get(sectionTitle);
		// Unknown titles are ignored.
		if (panel != null)
			panel.refreshRoutedNames();
	}

	private void addSection(NocParamSet bifData)
	{
		// Create Page Panel
		FormBuilder frm = new FormBuilder(false);
		int r = 0;
		int c = 0;
		frm.addTextInput(r++, c, "Inputs :", bifData.getName(),
				ResourceStrings.QOSParamPanel_INPUTS, false, false);

		r++;
		frm.addLabel(r++, c, "Read Class:", null);
		BlockDesignComboBoxBase readClass = new BlockDesignComboBoxBase(ResourceStrings.QOSParamPanel_READ_CLASS);
		frm.addComponentRow(r++, c, readClass, false);

		frm.addLabel(r++, c, "Write Class:", null);
		BlockDesignComboBoxBase writeClass = new BlockDesignComboBoxBase(ResourceStrings.QOSParamPanel_WRITE_CLASS);
		frm.addComponentRow(r++, c, writeClass, false);

		// Each item shows a lower-cased label with underscores turned to spaces, while its name
		// keeps the raw option that the listeners write back.
		for (String readCheckValue : bifData.getOptions(READ_CLASS_KEY))
		{
			ParamDef d = new ParamDef();
			d.setValue(StringUtils2.formatLabel(readCheckValue.toLowerCase().replaceAll("_", " ")));
			d.setName(readCheckValue);

			ParamTreeNode node = new ParamTreeNode( d );
			readClass.addItem(node);

			// Case is ignored, so a stored value that differs only in case still selects its item.
			if (readCheckValue.equalsIgnoreCase(bifData.getFirstValue(READ_CLASS_KEY)))
				readClass.setSelectedItem(node);
		}

		for (String writeCheckValue : bifData.getOptions(WRITE_CLASS_KEY)) {
			ParamDef d = new ParamDef();
			d.setValue(StringUtils2.formatLabel(writeCheckValue.toLowerCase().replaceAll("_", " ")));
			d.setName(writeCheckValue);

			ParamTreeNode node = new ParamTreeNode( d );
			writeClass.addItem(node);

			if (writeCheckValue.equalsIgnoreCase(bifData.getFirstValue(WRITE_CLASS_KEY)))
				writeClass.setSelectedItem(node);
		}

		// The listeners are attached after the items are filled and selected, so setting the
		// stored values above sends nothing back to the owner.
		readClass.addItemListener(new ReadClassListener(this, readClass, bifData));
		writeClass.addItemListener(new WriteClassListener(this, writeClass, bifData));

		// Add Routed To Panel
		frm.addComponentRow(0, r, createPane(bifData), true);
		add(frm, "span,growx,wrap");
	}

	private JPanel createPane(NocParamSet bifData) {
		CollapsiblePane it = new CollapsiblePane();
		RoutedToPanel routedPanel = new RoutedToPanel(bifData, owner);
		panesByName.put(bifData.getName(), routedPanel);
		it.setContentPane(routedPanel);
		it.setStyle(0);
		it.setFocusable(true);
		it.setRequestFocusEnabled(true);
		it.setFocusPainted(false);
		it.setShowExpandButton(true);
		it.setCollapsible(true);
		// Restores the state recorded in expandedSections, so a rebuild keeps collapsed panes
		// collapsed.
		it.collapse(expandedSections.contains(bifData.getName()));
		it.addCollapsiblePaneListener(new CollapsedStateListener(this, bifData));

		return it;
	}
}
