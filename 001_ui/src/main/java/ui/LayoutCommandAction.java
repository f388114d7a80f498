package ui;

import ui.frmwork.ActionHandler;
import ui.frmwork.layout.Layout;
import ui.views.ContentView;

/**
 * Action for a layout menu entry
 */
class LayoutCommandAction extends ActionHandler {
	/**
	 * Reference to layout description object
	 */
	final Layout layout;

	/**
	 * Reference to parent
	 */
	final MainMenuManager owner;

	/**
	 * Constructor
	 * 
	 * @param ownerRef
	 *            Parent view
	 * @param layout
	 *            Layout item object
	 */
	LayoutCommandAction(final MainMenuManager owner, final ContentView ownerRef, final Layout layout) {
		super(ownerRef);
		this.owner = owner;
		this.layout = layout;
	}

	/**
	 * Action is available only when the layout has no file path
	 */
	@Override
	public boolean isAvailable() {
		// With no layout, or a layout whose file path is null or empty, the action is available;
		// any non-empty path disables it.
		if (layout != null) {
			final String path = layout.getFilePath();
			if (path != null && ! path.isEmpty()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Executes the layout command on the view
	 */
	@Override
	protected void run() {
		// Runs the layout through the shared command executor against this handler's view.
		CustomCommands.getInstance().executeCommand(layout, getView());
	}

	/**
	 * Returns the layout's display name
	 */
	@Override
	public String getCaption() {
		// Assumes a layout is set; a null layout throws here.
		return layout.getDisplayName();
	}
}
