package ui.views.violations;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;

import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.Preferences;
import ui.frmwork.event.FrameworkEvent;
import ui.messages.Messages;
import ui.resources.ResourceHelper;
import ui.views.ContentView;
import ui.views.ProjectView;
import ui.views.ReportView;
import ui.views.ViewSource;

/**
 * A results view of violations (DRC, methodology) as the selection and marking menus see it:
 * whether an object that a violation names is marked already, and the two settings that the
 * menus toggle for every such view, Auto-Select Objects (choosing a violation selects its
 * objects) and Auto-Mark Objects (choosing a violation marks them). The settings are kept in the
 * preferences.
 */
public abstract class MarkSupport extends ReportView {

	private static final long serialVersionUID = 1L;

	private static final String AUTO_SELECT_KEY = "VIOLATIONS_AUTO_SELECT_OBJECTS";
	private static final String AUTO_MARK_KEY = "VIOLATIONS_AUTO_MARK_OBJECTS";

	/** Toggles a setting from the check state of the menu item that runs it. */
	private static final class SettingAction extends AbstractAction {
		private static final long serialVersionUID = 1L;
		private final String key;

		SettingAction(String name, String description, String key) {
			super(name);
			this.key = key;
			// The tooltip shows the name; the longer description goes in the long description.
			putValue(Action.SHORT_DESCRIPTION, name);
			putValue(Action.LONG_DESCRIPTION, description);
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The new value is the menu item's check state; a source that is not a button changes
			// nothing.
			if (e.getSource() instanceof AbstractButton) {
				Preferences.getInstance().setBooleanPreference(key, ((AbstractButton) e.getSource()).isSelected());
			}
		}
	}

	/**
	 * Static actions, shared by every violations view, as the settings are single preferences for
	 * all of them.
	 */
	private static final Action autoSelectAction = new SettingAction("Auto-Select Objects",
			ResourceHelper.getResourceDescription(Messages.VioAutoSelectMarkSupport_AUTO_SELECT_OBJECTS), AUTO_SELECT_KEY);
	private static final Action autoMarkAction = new SettingAction("Auto-Mark Objects",
			ResourceHelper.getResourceDescription(Messages.VioAutoSelectMarkSupport_AUTO_MARK_OBJECTS), AUTO_MARK_KEY);

	/** The violations panels that follow this results view (its reruns and its selection). */
	private final List<ViolationsPanel> registered = new ArrayList<ViolationsPanel>();

	protected MarkSupport(ViewSource descriptor, ContentView host) {
		super(descriptor, host);
	}

	/** The panel follows this view from now on (a rerun of its report was started). */
	public void register(ViolationsPanel panel) {
		// Null and duplicates are ignored, so each panel is refreshed once per event.
		if (panel != null && !registered.contains(panel)) {
			registered.add(panel);
		}
	}

	public void unregister(ViolationsPanel panel) {
		registered.remove(panel);
	}

	/**
	 * Hands an event of the view on to the registered panels: they show their rows again, with
	 * the selection and marks the event carries. An event that came from rows of a panel is not
	 * sent back to the rows (they show that selection already).
	 */
	public void dispatch(FrameworkEvent event, boolean fromRows) {
		// Events from rows are not sent back to them.
		if (fromRows) {
			return;
		}
		// Iterates over a copy, since dead panels are removed during the loop.
		for (ViolationsPanel panel : new ArrayList<ViolationsPanel>(registered)) {
			if (panel.isDead()) {
				registered.remove(panel);
			} else {
				panel.refreshAll();
			}
		}
	}

	public static boolean isAutoSelectEnabled() {
		// Off unless set in the preferences.
		return Preferences.getInstance().getBooleanPreference(AUTO_SELECT_KEY, false);
	}

	public static void setAutoSelectEnabled(boolean enabled) {
		Preferences.getInstance().setBooleanPreference(AUTO_SELECT_KEY, enabled);
	}

	public static boolean isAutoMarkEnabled() {
		return Preferences.getInstance().getBooleanPreference(AUTO_MARK_KEY, false);
	}

	public static void setAutoMarkEnabled(boolean enabled) {
		Preferences.getInstance().setBooleanPreference(AUTO_MARK_KEY, enabled);
	}

	public static Action getAutoSelectAction() {
		return autoSelectAction;
	}

	public static Action getAutoMarkAction() {
		return autoMarkAction;
	}

	/** True when the object is marked in the design of the view. */
	public boolean isMarked(Object object) {
		// Only data objects of a view whose tab is a project view can be marked; anything else is
		// not marked.
		if (!(object instanceof DataObject) || !(getTab() instanceof ProjectView)) {
			return false;
		}
		CellSelection flags = ((ProjectView) getTab()).getDesignFlags();
		return flags != null && flags.isMarked((DataObject) object);
	}
}
