package ui.utils.swing.combo;

import java.util.LinkedHashSet;
import java.util.Set;

import ui.data.device.part.Part;
import ui.data.experiment.Run;
import ui.frmwork.resources.Resource;
import ui.project.Project2;
import ui.utils.UiActions;

/**
 * The part selector of the main toolbar: the device parts of the current project, that of the
 * project first and then those of its runs, each once. {@link #init()} fills it afresh.
 */
public class FpgaComboBox extends BlockDesignComboBoxBase {

	public FpgaComboBox(Resource resource) {
		super("Part", resource);
		// Not editable: only the parts listed can be chosen.
		setEditable(false);
	}

	/** Selects the item at the index; an empty selector (a project with no part, as the lab edition's) keeps none. */
	@Override
	public void setSelectedIndex(int index) {
		// An empty box would reject any index but -1, so the call is dropped while there are no
		// items.
		if (getItemCount() > 0) {
			super.setSelectedIndex(index);
		}
	}

	/** Fills the selector with the parts of the current project; empty without a project. */
	public void init() {
		// Emptied first, so without a project the selector stays empty.
		removeAllItems();
		Project2 project = UiActions.getCurrentProject();
		if (project == null) {
			return;
		}
		// Insertion order puts the project's part first; equal parts of several runs are added
		// once.
		Set<Object> parts = new LinkedHashSet<Object>();
		if (project.hasPart()) {
			parts.add(project.getPart());
		}
		// an in-memory project (the lab edition's) has no runs
		for (Run run : project.isInMemory() ? java.util.Collections.<Run>emptyList() : project.getRuns()) {
			Part part = project.getPartForRun(run);
			if (part != null) {
				parts.add(part);
			}
		}
		for (Object part : parts) {
			addItem(part);
		}
	}
}
