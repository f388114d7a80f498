/*
 * Section that shows one section's suggestions as a tree table panel. When the data has no entries
 * under the section name, it shows an overlay label saying no suggestions are available. The
 * toolbar comes from the tree panel, so it exists only when the tree was built. Action events do
 * nothing here.
 */
package ui.views.suggestions;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;

import ui.strings.ResourceStrings;
import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.FloorplanView;

/**
 * Report section showing the QorSuggestions of one section as a tree table.
 */

public class SuggestionsSection extends BaseSuggestionsSection {
	private boolean showTree;
	private SuggestionTreeTablePanel treePanel;

	public SuggestionsSection(FloorplanView context, SuggestionsReportView resultsView, String sectionKey, String sectionName, SuggestionData suggestions, boolean showTree) {
		super(context, resultsView, sectionKey, sectionName, suggestions);
		// Replaces the section name, which the base set to the section key, with the given name;
		// reportKey keeps the key for the tree panel.
		this.sectionName = sectionName;
		this.showTree = showTree;
	}

	@Override
	protected Component createBody() {
		// Requires both an entry and a non-empty entry list for the name; either missing leads to
		// the placeholder.
		if (suggestions.findEntry(sectionName) != null && suggestions.getEntries(sectionName).size() > 0) {
			String title = "Tree Table";
			treePanel = new SuggestionTreeTablePanel(context, resultsView, suggestions, sectionName, reportKey,
					ResourceStrings.ReportQorSuggestionsTableSectionPanel_TREE_TABLE);
			return treePanel;

		} else {
			JPanel panel = ComponentWrapper.createPanel();
			panel.add(ComponentWrapper.createLabel("No suggestions available",
					ResourceStrings.ReportQorSuggestionsTableSectionPanel_NO_SUGGESTIONS_AVAILABLE));

			LayoutPanel glassPane = new LayoutPanel(new GridBagLayout());
			ComponentWrapper wrapper = new ComponentWrapper(glassPane, true);
			wrapper.setContent(panel);
			wrapper.setOverlayVisible(true);

			return wrapper;
		}
	}

	public SuggestionTreeTablePanel getTreePanel() {
		return treePanel;
	}

	@Override
	protected Toolbar createToolBar() {
		Toolbar toolBar = null;
		// Returns null when the placeholder was shown instead of a tree.
		if (treePanel != null)
			toolBar = treePanel.getToolBar();
		return toolBar;
	}

	/**
	 * Overrides the base refresh-on-action with nothing, so action events do not refresh this
	 * section.
	 */
	public void actionPerformed(ActionEvent event) {
	}
}
