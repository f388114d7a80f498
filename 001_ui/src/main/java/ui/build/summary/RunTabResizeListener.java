/*
 * Resize listener that keeps the owner's status panel 20 scaled pixels narrower than the viewport
 * of the scroll pane being resized.
 */
package ui.build.summary;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;

class RunTabResizeListener extends ComponentAdapter
{
	final BuildSummaryPanel owner;

	RunTabResizeListener(BuildSummaryPanel owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e)
	{
		// Nothing can be sized until the status panel exists.
		if (owner.statusPanel == null) return;
			
		if (e.getComponent() instanceof ScrollPaneFactory)
		{
			ScrollPaneFactory sp = (ScrollPaneFactory) e.getComponent();
			int width = sp.getViewport().getSize().width - SwingUtils.scale(20.0F);
			// A viewport narrower than the margin keeps the old width; at scale 1, a 15-pixel
			// viewport gives -5. Both components are still revalidated.
			if (width  > 0)
			{
				SwingUtils.setWidth(owner.statusPanel, width);
			}
			
			owner.statusPanel.revalidate();
			sp.revalidate();
		}
	}

}
