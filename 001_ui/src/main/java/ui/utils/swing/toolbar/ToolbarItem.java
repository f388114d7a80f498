package ui.utils.swing.toolbar;

import java.util.ArrayList;

import javax.swing.Icon;

import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.views.ContentView;

/**
 * A split button of the main toolbar for a group of commands that run something (the runs of the
 * flow, for one): its menu lists the subclass's run commands first (addRunItems), then the
 * commands it was given. Each entry is enabled while the current view can run the command.
 */
public class ToolbarItem extends SplitMenuButton {

	private static final long serialVersionUID = 1L;

	/**
	 * @param iconId the name of the button (the id of its icon)
	 * @param tip the description of the button (its tooltip)
	 * @param commands the commands listed after the run commands; may be null
	 */
	public ToolbarItem(ContentView view, Icon icon, String iconId, Resource tip, ArrayList<CommandId> commands) {
		super(view, icon, iconId, tip, commands);
	}

	@Override
	protected void buildMenu() {
		// Only the run items are added here; subclasses fill the top of the menu through
		// addRunItems.
		addRunItems();
	}

	/** Adds the run commands at the top of the menu; none here. */
	protected void addRunItems() {
	}

	/** Adds the entry of a command, after a separator when asked. */
	protected void addCommand(CommandId command, boolean separatorBefore) {
		// A separator goes in only after earlier entries, so the menu never begins with one, even
		// when asked.
		if (separatorBefore && getMenuComponentCount() > 0) {
			addSeparator();
		}
		addAction(command);
	}
}
