package ui.settings.pages;

import java.awt.event.ActionEvent;

import ui.PlanAhead;
import ui.views.BannerAction;
import ui.views.FloorplanView;
import ui.views.ProjectView;
import ui.views.configmode.DevicePropertiesDialog;

/**
 * The link of the bitstream settings banner: opens the device properties (the additional
 * bitstream settings) of the implemented design that is open.
 */
class BitstreamSettingsAction extends BannerAction {

    final BitstreamSettingsPanel owner;

    BitstreamSettingsAction(BitstreamSettingsPanel owner) {
        this.owner = owner;
    }

    private FloorplanView getFloorplanView() {
        ProjectView view = PlanAhead.getInstance().getActiveFrameCanvas();
        return view != null ? view.getFloorplanView() : null;
    }

    @Override
    public boolean isEnabled() {
        // Enabled only while the active window's project view has a floorplan view, which requires
        // an implemented design to be open.
        return getFloorplanView() != null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        FloorplanView canvas = getFloorplanView();
        // Checked again because the design may have closed since the banner was enabled.
        if (canvas != null) {
            new DevicePropertiesDialog(canvas).showDialog();
        }
    }
}
