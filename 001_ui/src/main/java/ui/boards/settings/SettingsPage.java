package ui.boards.settings;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;

/**
 * One page of the settings dialog. The dialog builds a page the first time it is shown, asks every
 * built page to apply its changes on OK or Apply, and to reset its fields on Cancel.
 */
public abstract class SettingsPage extends JPanel {

	/** The settings dialog that holds this page. */
	public final SettingsContext context;

	/** The name of the page: its entry in the dialog's category tree. */
	private final String pageName;

	/** The line shown above the page unless the page gives its own; may be null. */
	private final String description;

	/**
	 * Once true, it stays true for the life of the page.
	 */
	private boolean built;

	/** What buildContent made: the dialog shows it as the page. */
	protected JComponent content;

	/** What buildContent made, for a page that names it so: shown when content is not set. */
	protected JComponent mainComponent;

	/** The parent of the dialogs and file choosers that the page opens: the settings dialog. */
	protected Component dialogParent;

	protected SettingsPage(SettingsContext context, String name) {
		this(context, name, null);
	}

	/**
	 * @param description the line shown above the page unless the page gives its own
	 */
	protected SettingsPage(SettingsContext context, String name, String description) {
		super(new BorderLayout());
		this.context = context;
		this.pageName = name;
		this.description = description;
		// Dialogs the page opens sit over the settings dialog unless a subclass points this
		// elsewhere.
		this.dialogParent = context;
		setName(name);
	}

	/** Builds the fields of the page; called once, the first time the page is shown. */
	protected abstract void buildContent();

	/** The line shown above the page in the dialog. */
	protected String getDescription() {
		return description;
	}

	/** The text resource of the page's description: its help topic. */
	protected abstract Resource getLocalizedDescription();

	/**
	 * Stores what was edited on the page.
	 * @return false when a value is wrong and the dialog must stay open
	 */
	protected abstract boolean applyChanges();

	/** Puts the stored settings back into the fields, dropping what was edited. */
	protected abstract void reset();

	/**
	 * Stores the page's edits: applyChanges, then saveSettings.
	 * @return false when a value is wrong and the dialog must stay open
	 */
	public boolean applyPage() {
		// saveSettings runs only when applyChanges accepted every value, so a wrong value leaves
		// saveSettings unrun.
		return applyChanges() && saveSettings();
	}

	/** Writes the settings of the page; a page whose base stores nothing writes its own keys here. */
	protected boolean saveSettings() {
		return true;
	}

	/** Drops the page's edits: reset, then reload. */
	public void revertPage() {
		reset();
		reload();
	}

	/** Reads the stored settings into the fields again; a page whose base reads nothing reads its own here. */
	protected void reload() {
	}

	/** The text resource of the page: its localized description, else its title, else its summary. */
	public Resource getDescriptionResource() {
		Resource resource = getLocalizedDescription();
		if (resource == null) {
			resource = getTitle();
		}
		// The resource is the first of description, title and summary that is not null. It is null
		// when the page gives none of them.
		return resource != null ? resource : getSummaryKey();
	}

	/** The title resource of the page; none by default. */
	protected Resource getTitle() {
		return null;
	}

	/** The summary resource of the page; none by default. */
	protected Resource getSummaryKey() {
		return null;
	}

	/**
	 * The user chose another page: the dialog shows it. A page that must not be left yet (a value
	 * that fails its check) overrides this and calls it only once it may be left.
	 */
	public void tryLeave() {
		// With no dialog the call does nothing and the page stays shown.
		if (context != null)
			context.leavePage(this);
	}

	public String getPageName() {
		return pageName;
	}

	/** Builds the page unless it was built already, and shows what was built. */
	public void ensureBuilt() {
		if (!built) {
			// This is set before buildContent runs, so a call back into ensureBuilt from inside
			// buildContent does not build the page twice.
			built = true;
			buildContent();
			installContent();
		}
	}

	/** Puts what buildContent made into the page, in place of what it held. */
	protected void installContent() {
		if (content == null) {
			// A page that sets only mainComponent is shown by it.
			content = mainComponent;
		}
		// This is skipped when the content is the page itself or already sits in it, so repeated
		// calls leave it in place. Otherwise whatever the page held is replaced.
		if (content != null && content != this && content.getParent() != this) {
			removeAll();
			add(content, BorderLayout.CENTER);
		}
		// These run even when nothing was replaced, so layoutContent after changes inside the
		// content still lays it out again.
		revalidate();
		repaint();
	}

	/** Lays out the page again: puts its content back in after removeAll. */
	protected void layoutContent() {
		installContent();
	}

	/** A panel for the content of a page: border layout, with the page margins. */
	protected JPanel createPanel() {
		JPanel panel = new JPanel(new BorderLayout());
		// The margins are in pixels: 5 above and below, 7 left and right.
		panel.setBorder(BorderFactory.createEmptyBorder(5, 7, 5, 7));
		return panel;
	}

	/** Enables the dialog's Apply button when the page holds edits. */
	public void refreshState() {
		// This only ever turns Apply on. A page that is not dirty leaves the dialog's flag as it
		// was.
		if (context != null && isDirty())
			context.setChanged(true);
	}

	/** Called each time the dialog shows the page, once it is built. */
	protected void onShow() {
	}

	public boolean isBuilt() {
		return built;
	}

	/** Whether the page holds edits that were not applied. */
	protected boolean isDirty() {
		return false;
	}

	/** Tells the dialog that something on the page was edited, which enables its Apply button. */
	public void notifyChanged() {
		if (context != null)
			context.setChanged(true);
	}

	/** Tells the dialog that the page's edits were stored or dropped, which disables Apply. */
	public void clearChanged() {
		if (context != null)
			context.setChanged(false);
	}

	/** Releases what the page holds when the dialog goes away. */
	public void cleanup() {
	}

	@Override
	public String toString() {
		return pageName;
	}
}
