/*
 * Reacts only to "searchText" property changes. It re-shows details for every view the filter
 * left, unwrapping scroll panes to their card. When no view is left, an overlay saying "No matches
 * found." with a Clear search button replaces the detail content. The selection is restored in
 * both cases.
 */
package ui.boards.info;

import java.awt.GridBagLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JPanel;

import ui.utils.setup.ComponentWrapper;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.panels.LayoutPanel;

class SearchTextListener implements PropertyChangeListener {
	final CatalogPanel model;

	SearchTextListener(CatalogPanel h)
	{
		this.model = h;
	}

	@Override
	public void propertyChange(final PropertyChangeEvent evt) {
		if ("searchText".equals(evt.getPropertyName())) {
			for (Object u : model.filterPanel.getViews()) {
				if (u instanceof ScrollPaneFactory)
					u = ((ScrollPaneFactory) u).getViewport().getView();

				model.showDetails(u);
			}

			if (model.filterPanel.getViews().size() == 0) {
				final JPanel infoPanel = ComponentWrapper.createPanel();
				infoPanel.add(ComponentWrapper.createLabel("No matches found.", null));
				// The button clears the model's search filter through ClearSearchListener.
				infoPanel.add(ComponentWrapper.createButton("Clear search", null, new ClearSearchListener(this)));
				LayoutPanel panel = new LayoutPanel(new GridBagLayout());
				ComponentWrapper wrapper = new ComponentWrapper(panel, true);
				wrapper.setContent(infoPanel);
				wrapper.setOverlayVisible(true);
				wrapper.setName("No content");
				model.detailSplit.setContent(wrapper);
			}

			model.restoreSelection();
		}
	}
}
