package ui.settings.preferences;

import java.awt.event.ActionListener;

import ui.boards.widgets.ScrollablePanel;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.nav.section.OptionsDialog;
import ui.nav.section.SectionPanel;

/**
 * Work page for the <b>Preferences > Window Behavior</b> node.
 * @see SectionPanel
 */
public class WindowBehaviorPreferences extends SectionPanel {

	private static final String TITLE = "Window Behavior"; //$NON-NLS-1$
	/** The listener that receives <code>ActionEvent</code> from the page's widgets. */
	protected transient ActionListener actionListener = new WindowBehaviorListener(this);

	/**
	 * Subclasses use this to read and write their settings. Both constructors set it from the
	 * Preferences singleton.
	 */
	protected Preferences prefs;

	/**
	 * Constructs this panel for the specified dialog and title.
	 * @param dialog the owner dialog
	 * @param title the panel title
	 */
	public WindowBehaviorPreferences(OptionsDialog dialog, String title) {
		// Every subclass passes its own title here, but the third argument is always "Window
		// Behavior".
		super(dialog, title, "Window Behavior"); //$NON-NLS-1$
		prefs = Preferences.getInstance();
	}

	/**
	 * Constructs this panel for the specified dialog.
	 * @param dialog the owner dialog
	 */
	public WindowBehaviorPreferences(OptionsDialog dialog) {
		super(dialog, TITLE);
		prefs = Preferences.getInstance();
	}

	@Override
	protected void buildContent() {
		ScrollablePanel scrollablePanel = new ScrollablePanel(false);
		scrollablePanel.getScrollPane().setBorder(null);
		// The base page lists menu items instead of a form. Subclasses replace this whole method
		// with their own layout.
		addMenuItems(scrollablePanel.getInnerPanel(), 0, "Window Behavior"); //$NON-NLS-1$
		contentPanel = scrollablePanel;
	}

	@Override
	protected String getLabel() {
		return "Personalize window behavior options.";  //$NON-NLS-1$
	}

	@Override
	protected Resource getIcon() {
		return null;
	}

	@Override
	protected boolean isCollapsible() {
		// Unlike the subclasses, the base page writes no preference here.
		return true;
	}

	@Override
	protected void refresh2() {
		// Override as necessary
	}
}
