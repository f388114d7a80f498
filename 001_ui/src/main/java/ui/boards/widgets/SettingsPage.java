package ui.boards.widgets;

import javax.swing.Icon;
import javax.swing.JComponent;

import ui.boards.settings.SettingsContext;
import ui.frmwork.resources.Resource;

/**
 * A settings page that builds its fields in initComponents and shows them with setContent, with
 * a title and an icon of its own. It belongs to the settings dialog that is open as it is made.
 * Its state follows the edits: updatePage marks it changed, resetPage unchanged, markInvalid
 * marks a value that cannot be applied.
 */
public abstract class SettingsPage extends ui.boards.settings.SettingsPage {

	private static final long serialVersionUID = 1L;

	private final Icon icon;
	private boolean initialized;
	private boolean dirty;
	private boolean valid = true;

	protected SettingsPage(String title, Icon icon) {
		// The page joins the context's current instance as it is made, so it must be made while
		// that settings dialog is open.
		super(SettingsContext.getInstance(), title);
		this.icon = icon;
	}

	public Icon getIcon() {
		return icon;
	}

	/** Builds the fields of the page; a page that overrides it calls this first. */
	public void initComponents() {
		// Overrides call this first, so that isInitialized reports true once their fields are
		// built.
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	@Override
	protected void buildContent() {
		initComponents();
	}

	/** Shows the component as the page. */
	public void setContent(JComponent component) {
		// The component is stored before installContent, which shows the stored content.
		content = component;
		installContent();
	}

	/** Shows the tabs of a page that has several. */
	public void addTabs(JComponent tabs) {
		setContent(tabs);
	}

	@Override
	protected Resource getLocalizedDescription() {
		return null;
	}

	/** Puts the values that the page started with back into its fields. */
	protected void restoreOriginals() {
	}

	/** Puts the default values into the page's fields. */
	protected void resetToDefaults() {
	}

	@Override
	protected void reset() {
		// resetPage comes last, so the page ends up unchanged even if a field listener marked it
		// changed while the originals went back.
		restoreOriginals();
		resetPage();
	}

	/** The page holds edits: the dialog's Apply button is enabled. */
	public void updatePage() {
		dirty = true;
		// An edit clears an earlier invalid mark; markInvalid after the edit sets the mark again.
		valid = true;
		notifyChanged();
	}

	/** The page's edits were applied or dropped. */
	public void resetPage() {
		dirty = false;
		valid = true;
		clearChanged();
	}

	/** A value on the page cannot be applied. */
	public void markInvalid() {
		// Only the validity changes: the page stays dirty, and the dialog is not notified.
		valid = false;
	}

	public boolean isPageValid() {
		return valid;
	}

	@Override
	protected boolean isDirty() {
		return dirty;
	}

	/** A page with a color tree: an edited color is applied at once, like the page's other edits. */
	public void applyColors() {
		applyChanges();
	}

	/** Shows the page again after its values changed. */
	public void refreshView() {
		revalidate();
		repaint();
	}
}
