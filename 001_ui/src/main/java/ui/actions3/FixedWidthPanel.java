/*
 * Panel that keeps the layout's preferred height but fixes the preferred width at 528 scaled
 * through SwingUtils.scale. PromotePartitionsDialog uses it as its content pane.
 */
package ui.actions3;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

class FixedWidthPanel extends JPanel
{
	final RunContextMenu owner;
	final PromotePartitionsDialog dialog;

	FixedWidthPanel(PromotePartitionsDialog dialog, LayoutManager manager, RunContextMenu owner)
	{
		super(manager);
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public Dimension getPreferredSize()
	{
		Dimension d = super.getPreferredSize();
		return new Dimension(SwingUtils.scale(528.0F), d.height);
	}
}
