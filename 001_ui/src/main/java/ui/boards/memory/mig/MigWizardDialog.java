package ui.boards.memory.mig;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.JOptionPane;

import com.jidesoft.dialog.ButtonPanel;
import com.jidesoft.dialog.PageList;

import ui.boards.memory.mig.model.MigCore;
import ui.boards.memory.wizard.Wizard;
import ui.frmwork.BackgroundTask;
import ui.frmwork.resources.Resource;
import ui.memory.options.ClockOptionsPage;
import ui.memory.options.DdrOptionsPage;
import ui.memory.options.NotesPage;

/**
 * The memory interface generator wizard of a core: the memory options, the clock options and the
 * summary of the configuration; Finish starts the task that generates the core.
 */
public class MigWizardDialog extends Wizard {

	private static final long serialVersionUID = 1L;

	protected final MigCore core;
	private final BackgroundTask task;

	public MigWizardDialog(Window owner, String title, MigCore core, BackgroundTask task) {
		// The wizard needs a Frame; any other window gives the frame that holds it.
		super(owner instanceof Frame ? (Frame) owner : JOptionPane.getFrameForComponent(owner), title,
				core.getSession());
		this.core = core;
		this.task = task;
		PageList pages = new PageList();
		// The order of appending is the order of the pages.
		pages.append(new DdrOptionsPage(this, "Memory Options", (Resource) null));
		pages.append(new ClockOptionsPage(this, "Clock Options", (Resource) null));
		pages.append(new NotesPage(this, "Summary", (Resource) null));
		setPageList(pages);
	}

	/** Finish closes the wizard affirmed; the generation then runs in the background. */
	@Override
	public ButtonPanel createButtonPanel() {
		ButtonPanel panel = super.createButtonPanel();
		// Added after the superclass builds the panel, so the finish button exists. With no task,
		// Finish only closes the wizard.
		getFinishButton().addActionListener(e -> {
			if (task != null) {
				task.start();
			}
		});
		return panel;
	}

	public MigCore getCore() {
		return core;
	}
}
