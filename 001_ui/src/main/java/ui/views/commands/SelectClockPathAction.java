/*
 * Flips the boolean preference stored under ViewState key 9; the action is always available and
 * can always run.
 */
package ui.views.commands;

import ui.data.prefs.ViewState;
import ui.frmwork.Preferences;
import ui.views.FloorplanView;

public class SelectClockPathAction extends AbstractViewCommand {

	public SelectClockPathAction(FloorplanView floorplanView) {
		super(floorplanView);
	}

	@Override
	public String getHandlerName() {
        return "SelectClockPathPreference";
	}

	@Override
	public boolean canRunSelf() {
		return true;
	}

	@Override
    public boolean isAvailable() {
		return true;
	}

	@Override
	public void run() {
        Preferences prefs = Preferences.getInstance();
        // Reads the current value, with true as the default when it is unset, and passes its
        // negation to toggleBoolean.
        boolean prefSetting = prefs.getBooleanPreference(ViewState.getPreferenceKey(9), true);
        Preferences.getInstance();
        Preferences.toggleBoolean(ViewState.getPreferenceKey(9), !prefSetting);
	}

	@Override
	public boolean isReadOnlyMode() {
		return false;
	}

}
