/*
 * A background task that refreshes the device through DeviceActions and supplies a fixed title and
 * progress text. Every state change is handled by BackgroundTask first and then reported to the
 * optional callback.
 */
package ui.actions;

import ui.frmwork.BackgroundTask;

class RefreshDeviceAction extends BackgroundTask {

    private Runnable refreshCallback;

    public RefreshDeviceAction(Runnable _refreshCallback) {
        refreshCallback = _refreshCallback;
    }

    @Override
    public void refreshDevice() {
        DeviceActions.refreshDevice();
    }

    @Override
    public String getTitle() {
        return "Refresh Device";
    }

    @Override
    public String getProgressText() {
        return "Refreshing Device...";
    }

    @Override
    public void onStateChanged(int state) {
        super.onStateChanged(state);
        // The callback runs on each state change, not only on completion, and is skipped when
        // null.
        if (refreshCallback != null) {
            refreshCallback.run();
        }
    }
}
