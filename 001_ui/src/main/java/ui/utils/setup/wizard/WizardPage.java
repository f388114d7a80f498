package ui.utils.setup.wizard;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JOptionPane;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.ButtonEvent;
import com.jidesoft.dialog.ButtonListener;
import com.jidesoft.dialog.ButtonNames;
import com.jidesoft.dialog.PageList;
import com.jidesoft.wizard.WizardDialog;

import ui.utils.swing.SwingUtils;

/**
 * The wizard dialog of the program. Subclasses give its pages (setupPages or addPages, called by
 * initWizard or initDialog); each page sets the buttons when it shows (the dialog hears its
 * button events). Finish calls onFinishing, which closes the dialog; Cancel calls
 * cleanupTempFile first.
 */
public class WizardPage extends WizardDialog {

	/** The spacing around the cells of a wizard page's form. */
	public static final Insets contentInsets = SwingUtils.scaleInsets(new Insets(3, 5, 3, 5));
	/**
	 * These three and contentInsets are one Insets object, so changing a field of one changes all
	 * four. WizardLayout.CONTENT_INSETS holds the same values in a separate object.
	 */
	public static final Insets contentPane = contentInsets;
	public static final Insets contentPanel = contentInsets;
	public static final Insets PADDING = contentInsets;

	private final Component parent;
	private boolean helpButtonVisible = true;
	/**
	 * One listener, made with the dialog, is given to every page. It turns their button events
	 * into changes of the dialog's buttons.
	 */
	private final ButtonListener buttonListener = this::buttonEventFired;

	public WizardPage(String title) {
		this(null, title);
	}

	public WizardPage(Component parent, String title) {
		// The owner is the frame that holds parent, as JOptionPane finds it; a null parent gives
		// no owner.
		super(parent == null ? null : JOptionPane.getFrameForComponent(parent), title);
		this.parent = parent;
	}

	/** Shows the window (a wizard or any dialog) centered over its owner, packed to its content. */
	public static void show(Window window) {
		// Packed first, because centering uses the window's size. A null owner centers it on the
		// screen. Shown last; a modal dialog blocks here until it is closed.
		window.pack();
		window.setLocationRelativeTo(window.getOwner());
		window.setVisible(true);
	}

	/**
	 * Shows a wizard that runs its task itself when it finishes (the memory interface wizard
	 * starts its generation on Finish), as {@link #show(Window)} does.
	 */
	public static void runTask(Window wizard) {
		show(wizard);
	}

	public static void showWizard(WizardDialog wizard) {
		show(wizard);
	}

	// ---------------------------------------------------------------------------------------------
	// Pages

	/** Adds the wizard's pages, in order. */
	protected void setupPages(PageList pages) {
	}

	/** Adds the wizard's pages, in order (after those of setupPages). */
	protected void addPages(PageList pages) {
	}

	/** Builds the pages and the dialog around them, and shows the first page. */
	public void initWizard() {
		PageList pages = new PageList();
		// setupPages adds its pages first and addPages adds after them, so the wizard keeps that
		// order.
		setupPages(pages);
		addPages(pages);
		for (int i = 0; i < pages.getPageCount(); i++) {
			// Listeners go on before any page shows, so the button events fired through
			// setCurrentPage reach the dialog.
			pages.getPage(i).addButtonListener(buttonListener);
			if (pages.getPage(i) instanceof WizardPage2) {
				((WizardPage2) pages.getPage(i)).setOwner(this);
			}
		}
		setPageList(pages);
		pack();
		// Call initWizard once: each call adds another Finish and Cancel listener.
		getFinishButton().addActionListener(e -> onFinishing());
		getCancelButton().addActionListener(e -> cleanupTempFile());
		// An empty page list leaves no current page.
		if (pages.getPageCount() > 0) {
			setCurrentPage(pages.getPage(0));
		}
		// Done after pack, as centering uses the size. A null parent centers it on the screen.
		setLocationRelativeTo(parent);
	}

	public void initDialog() {
		initWizard();
	}

	/** The page of that full title, or null. */
	public AbstractDialogPage getPageByTitle(String title) {
		// Also null before initWizard has set the page list.
		return getPageList() == null ? null : getPageList().getPageByFullTitle(title);
	}

	@Override
	public void setCurrentPage(AbstractDialogPage page) {
		super.setCurrentPage(page);
		// Buttons are set after the page becomes current, so this page's settings replace those of
		// the page before.
		if (page instanceof WizardPage2) {
			((WizardPage2) page).setupWizardButtons();
		}
	}

	private void buttonEventFired(ButtonEvent event) {
		JButton button = buttonNamed(event.getButtonName());
		if (button == null) {
			// Events for other buttons, such as Help, are ignored.
			return;
		}
		switch (event.getID()) {
		case ButtonEvent.SHOW_BUTTON: button.setVisible(true); break;
		case ButtonEvent.HIDE_BUTTON: button.setVisible(false); break;
		case ButtonEvent.ENABLE_BUTTON: button.setEnabled(true); break;
		case ButtonEvent.DISABLE_BUTTON: button.setEnabled(false); break;
		case ButtonEvent.CHANGE_BUTTON_TEXT: button.setText(event.getUserObject()); break;
		case ButtonEvent.CHANGE_BUTTON_FOCUS: button.requestFocusInWindow(); break;
		case ButtonEvent.SET_DEFAULT_BUTTON: getRootPane().setDefaultButton(button); break;
		case ButtonEvent.CLEAR_DEFAULT_BUTTON: getRootPane().setDefaultButton(null); break;
		default: break;
		}
	}

	private JButton buttonNamed(String name) {
		if (ButtonNames.BACK.equals(name)) {
			return getBackButton();
		}
		if (ButtonNames.NEXT.equals(name)) {
			return getNextButton();
		}
		if (ButtonNames.FINISH.equals(name)) {
			return getFinishButton();
		}
		if (ButtonNames.CANCEL.equals(name)) {
			return getCancelButton();
		}
		return null;
	}

	// ---------------------------------------------------------------------------------------------
	// Buttons

	/** The Next button runs the action instead of going on (the action goes on itself when it may). */
	public void setNextAction(Action action) {
		JButton next = getNextButton();
		// Does nothing when the dialog has no Next button.
		if (next != null) {
			// Every listener goes, the dialog's own included, so Next does only what the action
			// does.
			for (java.awt.event.ActionListener listener : next.getActionListeners()) {
				next.removeActionListener(listener);
			}
			next.setAction(action);
		}
	}

	public void setHelpButtonVisible(boolean visible) {
		helpButtonVisible = visible;
	}

	public boolean isHelpButtonVisible() {
		return helpButtonVisible;
	}

	public void setModalDialog(boolean modal) {
		setModal(modal);
	}

	/** The help topic of the wizard: its title. */
	public String getHelpTitle() {
		return getTitle();
	}

	/** Finish was pressed: the dialog closes. */
	public void onFinishing() {
		// Subclasses that override this must call it, or the dialog stays open.
		setVisible(false);
		dispose();
	}

	/** Cancel was pressed: what the wizard made on the way is removed (subclasses say what). */
	protected void cleanupTempFile() {
	}
}
