package ui.boards.memory.wizard;

import java.awt.Frame;

import javax.swing.Action;
import javax.swing.JButton;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;
import com.jidesoft.wizard.WizardDialog;

import ui.boards.memory.wizard.model.MemorySession;

/**
 * A wizard over a memory configuration: its pages show and edit the options of the session; a
 * page may take over Next to choose the page that follows.
 */
public class Wizard extends WizardDialog {

	private static final long serialVersionUID = 1L;

	private final MemorySession session;
	private Action nextAction;

	public Wizard(Frame owner, String title, MemorySession session) {
		super(owner, title);
		this.session = session;
	}

	public MemorySession getSession() {
		return session;
	}

	/** The page after the current one, or null on the last page. */
	public AbstractDialogPage getNextPage() {
		PageList pages = getPageList();
		AbstractDialogPage current = getCurrentPage();
		// The loop stops one page short of the end, so the last page, or a current page missing
		// from the list, gives null.
		for (int i = 0; pages != null && i < pages.getPageCount() - 1; i++) {
			if (pages.getPage(i) == current) {
				return pages.getPage(i + 1);
			}
		}
		return null;
	}

	/** The page of that title, or null. */
	public AbstractDialogPage getPageByTitle(String title) {
		PageList pages = getPageList();
		for (int i = 0; pages != null && i < pages.getPageCount(); i++) {
			// The title must match exactly, and the first page with it is returned.
			if (pages.getPage(i).getTitle().equals(title)) {
				return pages.getPage(i);
			}
		}
		return null;
	}

	@Override
	public void setCurrentPage(AbstractDialogPage page) {
		super.setCurrentPage(page);
	}

	/** What Next does on the current page; null moves to the next page in order. */
	public void setNextAction(Action action) {
		this.nextAction = action;
	}

	@Override
	public void next() {
		if (nextAction != null) {
			Action action = nextAction;
			// The action is cleared before it runs, so it governs one Next only. The action itself
			// may set another one for the page it moves to.
			nextAction = null;
			// The default move is skipped, so the action alone decides where Next goes.
			action.actionPerformed(new java.awt.event.ActionEvent(this, 0, "next"));
		} else {
			super.next();
		}
	}

	@Override
	public JButton getCancelButton() {
		return super.getCancelButton();
	}
}
