package ui.boards.info;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.filterlist.FilterableList;

/**
 * The catalog panel's split: the table of the catalog with its toolbar (actions) on one side, the
 * card of the selected item on the other. With a proportional layout the split keeps its
 * proportions as the panel is resized.
 */
class DetailSplit extends FilteredAppPanel {

	/**
	 * The split's resize weight and divider location come from proportions[0], the table's share
	 * of the width; 0.5 splits the width evenly.
	 */
	private static final long serialVersionUID = 1L;

	/** The toolbar and table of the catalog. */
	final FilterMenu actions;

	private final JPanel contentPanel = new JPanel(new BorderLayout());
	private final JSplitPane split;
	private double[] proportions = {0.5};

	DetailSplit(CatalogPanel panel, FilterableList list, boolean useRegex, Resource resource) {
		super(panel, list, useRegex, resource);
		// The toolbar and table panel made by the superclass.
		actions = container;
		// the catalog's table goes to the left of the split, the card of the selected item right
		Component table = actions.getParent();
		// The table's holder moves from this panel into the split. A Swing component sits in one
		// parent only, so it leaves the panel's layout here.
		remove(table);
		split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, table, contentPanel);
		split.setBorder(null);
		add(split, BorderLayout.CENTER);
	}

	/** Shows the component (a card, or a placeholder) as the detail of the split. */
	public void setContent(Component component) {
		// An empty panel stays when the component is null, so the detail side goes blank.
		contentPanel.removeAll();
		if (component != null) {
			contentPanel.add(component, BorderLayout.CENTER);
		}
		// Revalidate before repaint, so the new content is laid out before it is drawn.
		contentPanel.revalidate();
		contentPanel.repaint();
	}

	/** With true, resizing the panel keeps the proportions of the split. */
	public void setProportionalLayout(boolean proportional) {
		// A resize weight of 0.0 gives all extra width to the detail side, so the table keeps its
		// width. proportions[0] shares the extra width in the stored ratio.
		split.setResizeWeight(proportional ? proportions[0] : 0.0);
	}

	/** The share of the width that the table takes. */
	public void setProportions(double[] proportions) {
		// The array is cloned, so later changes by the caller don't move the divider. It must hold
		// at least one value.
		this.proportions = proportions.clone();
		split.setResizeWeight(proportions[0]);
		// The location is a fraction of the width. For example, 0.3 puts the divider at 30%.
		split.setDividerLocation(proportions[0]);
	}
}
