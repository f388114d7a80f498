/*
 * Builds the left side of FilterPanel: a "Tool Settings" heading above OptionsDialog's shared
 * options tree, placed inside a scroll pane. The base list panel filters through OptionsDialog's
 * shared search list. State passes through OptionsDialog static fields. buildSettingsUi writes
 * emptyPanel and reads optionsTree, so optionsTree must already be set when it is called.
 */
package ui.nav.section;

import com.jidesoft.swing.PartialEtchedBorder;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;

import ui.utils.swing.filterlist.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;

class ToolSettingsPanel extends ListPanelBase {
  
	final FilterPanel parentPanel;

	ToolSettingsPanel(FilterPanel panel, Resource resource) {
		super(resource);
		this.parentPanel = panel;
	}
	
	public void buildSettingsUi() {
	    final LayoutPanel buttonsPanel = new LayoutPanel();
	    buttonsPanel.setLayout(new BorderLayout());

	    final LayoutPanel subPanel = new LayoutPanel();

		// Each call replaces the shared OptionsDialog.emptyPanel with a new heading label.
		OptionsDialog.emptyPanel = new ResourceLabel("<html><b>Tool Settings</b></html>", 10, (Resource) null);
		OptionsDialog.emptyPanel.setOpaque(true);
		OptionsDialog.emptyPanel.setBackground(Preferences.getInstance().getColor(ColorKey.WINDOW_BACKGROUND));
		OptionsDialog.emptyPanel.setBorder(BorderFactory.createCompoundBorder(
				new PartialEtchedBorder(0, 1), SwingUtils.createEmptyBorder(5, 5, 3, 0)));
		
	    subPanel.setLayout(new BorderLayout());
	    subPanel.add(OptionsDialog.emptyPanel, BorderLayout.NORTH);
	    // Swing gives a component only one parent, so adding the shared tree here moves it into
	    // this panel.
	    subPanel.add(OptionsDialog.optionsTree, BorderLayout.CENTER);
	    
	    buttonsPanel.add(subPanel, BorderLayout.CENTER);  
	    final ScrollPaneFactory sp = new ScrollPaneFactory(buttonsPanel, false);
	    // One scroll unit equals one line height of the panel's font.
	    sp.getVerticalScrollBar()
	        .setUnitIncrement(buttonsPanel.getFontMetrics(buttonsPanel.getFont()).
	                              getHeight());
	    add(sp);

	    setReady(true);
	}

	/**
	 * The filter field narrows OptionsDialog.searchList, the same list FilterPanel's predicate is
	 * built from.
	 */
	@Override
	public FilterableList getFilterableList() {
		return OptionsDialog.searchList;
	}
	
	@Override
	protected JComponent getFilterComponent() {
		return getFilterField();
	}
}
