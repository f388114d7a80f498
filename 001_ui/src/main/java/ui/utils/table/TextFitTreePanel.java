package ui.utils.table;

import com.jidesoft.grid.TreeExpandablePanel;
import com.jidesoft.grid.TreeTable;

import java.awt.Component;

/**
 * The panel of a tree column cell that holds the text fitting renderer's component after the row's
 * indentation and expand icon.
 */
class TextFitTreePanel
		extends
			TreeExpandablePanel
{
	/**
	 * The renderer that made this panel; set once, so the panel always belongs to the same
	 * renderer.
	 */
	final TextFitCellRenderer renderer;

	TextFitTreePanel(TextFitCellRenderer renderer, TreeTable treeTable)
	{
		super(treeTable);
		this.renderer = renderer;
	}

	/** The component inside the panel that shows the cell's text, or null before the first cell. */
	public Component getInnerPanel()
	{
		return getActualRenderer();
	}
}
