/*
 * Creates four cached zoom items for a project view. It adds them to a popup either directly or
 * under a View category submenu.
 */
package ui.actions3;

import javax.swing.JPopupMenu;

import ui.frmwork.CommandId;
import ui.messages.Messages;
import ui.views.ProjectView;

public class ZoomMenu extends ViewMenuBase
{
	private MenuItem zoomIn;
	private MenuItem zoomOut;
	private MenuItem zoomFit;
	private MenuItem zoomArea;

	public ZoomMenu(ProjectView p)
	{
		super(p);

		createZoomItems();
	}

	private void createZoomItems()
	{
		zoomIn = createItem(CommandId.ZOOM_IN);
		zoomOut = createItem(CommandId.ZOOM_OUT);
		zoomFit = createItem(CommandId.ZOOM_FIT);
		zoomArea = createItem(CommandId.ZOOM_AREA);
	}

	public MenuItem getZoomIn()
	{
		return zoomIn;
	}

	public MenuItem getZoomOut()
	{
		return zoomOut;
	}

	public MenuItem getZoomFit()
	{
		return zoomFit;
	}

	public MenuItem getZoomArea()
	{
		return zoomArea;
	}

	/** Zooms the view so the selection fills it (the Fit Selection command). */
	public MenuItem getZoomToSelection()
	{
		// A new item is created on every call, unlike the four cached zoom items.
		return createCommandItem(CommandId.FIT_SELECTION);
	}

	/**
	 * The same cached items are added on every call. A Swing component has one parent, so adding
	 * them to another menu moves them there.
	 */
	public void populateMenu(JPopupMenu menu, boolean submenu)
	{
		if (submenu)
		{
			CategoryMenu viewMenu = new CategoryMenu("View", //$NON-NLS-1$
				Messages.ZoomMenu_VIEW);
			menu.add(viewMenu);

			viewMenu.add(getZoomIn());
			viewMenu.add(getZoomOut());
			viewMenu.add(getZoomFit());
			viewMenu.add(getZoomArea());
		}
		else
		{
			menu.add(getZoomIn());
			menu.add(getZoomOut());
			menu.add(getZoomFit());
			menu.add(getZoomArea());
		}
	}
}
