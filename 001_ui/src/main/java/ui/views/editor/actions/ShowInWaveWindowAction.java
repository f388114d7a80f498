/*
 * Force action that opens a signal in a settings view's wave window. While showInWaveWindow
 * prepares the waveform loader and opens the view at the given name and line, it listens for
 * waveform update events. An event received then removes the waveform view whose executive key
 * matches and hides all popup tips. The listener is removed both after opening and after handling
 * an event.
 */
package ui.views.editor.actions;

import javax.swing.Action;

import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.strings.UiStrings;
import ui.resources.ResourceHelper;
import ui.utils.swing.Localizer;
import ui.views.simulation.Document2;
import ui.views.simulation.settings.SettingsView;
import ui.views.simulation.waveform.WaveformLoader;
import ui.views.waveform.WaveformView;

class ShowInWaveWindowAction extends AbstractForceAction implements FrameworkListener {
    ShowInWaveWindowAction() {
        String commandName = "Show in Wave Window";
        putValue(Action.ACTION_COMMAND_KEY, commandName);
        putValue(Action.SHORT_DESCRIPTION, "Show in Wave Window");          // $NON-NLS
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(UiStrings.PAInputHandler_SHOW_IN_WAVE_WINDOW));
    }

    @Override
    public void showInWaveWindow(SettingsView view, String name, int line, boolean focus) {
        // Registered only for the span of the open call, with 0L as the second argument.
        ConfigRegistry.getInstance().addListener(ConfigEventType.WAVEFORM_UPDATE_WAVEFORM, 0L, this);

        // Prepare
        WaveformLoader.prepare((Document2)view.getDocument());
        view.openAt(name, line, focus);
        ConfigRegistry.getInstance().removeListener(this);
    }

    @Override
    public boolean isWaveVisible(SettingsView view, String name, int line, boolean focus) {
        // Only asks the view whether it can open at this name and line; nothing is opened here.
        return view.canOpenAt(name, line, focus);
    }

    @Override
    public void onEvent(ConfigNotification n) {
        // At most one waveform, the first whose key matches, is removed.
        for (WaveformView i : projectView.getFlowNavigator().getWaveforms()) {
            if (i.executive.getKey() == n.getKey()) {
                Localizer.hideAllPopupTips();
                projectView.getFlowNavigator().removeWaveform(i, true);
                break;
            }
        }

        // Removing the listener here as well means it handles at most one event.
        ConfigRegistry.getInstance().removeListener(this);
    }
}
