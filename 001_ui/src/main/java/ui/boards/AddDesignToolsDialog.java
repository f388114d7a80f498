package ui.boards;

import java.awt.Component;

import ui.frmwork.xhub.ParentApp;
import ui.project.Project2;

/**
 * Downloads example designs: the items of the stores of configurable example designs, which the
 * new project wizard then offers as templates.
 */
public class AddDesignToolsDialog extends XhubDownloaderDialog {

	private static final long serialVersionUID = 1L;

	public AddDesignToolsDialog(Component owner, Project2 project) {
		super(owner, project, "Add Example Designs");
	}

	/** The stores of example designs: their name tells (ced, design or example). */
	@Override
	protected boolean showsStore(ParentApp store) {
		// A store without a name counts as empty and is never shown. The match is on lowercase
		// substrings, so EXAMPLES and cedstore both match.
		String name = store.getName() != null ? store.getName().toLowerCase() : "";
		return name.contains("ced") || name.contains("design") || name.contains("example");
	}
}
