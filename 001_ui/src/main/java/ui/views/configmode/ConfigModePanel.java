/*
 * Builds the configuration-mode page of DevicePropertiesDialog. At the top is a form with a help
 * label, the persist check box with its reset button, and a reset button for the mode choice.
 * Below it is a scrollable one-column grid holding one DeviceModeTile per available mode. The
 * constructor stores shared state on the owning dialog (the auxWindow details window,
 * persistCheckBox and modeButtonGroup), which the tiles, listeners and reset buttons read later.
 * For that reason the group must exist before any tile is built. Removing the panel hides the
 * details window.
 */
package ui.views.configmode;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import ui.boards.widgets.FormBuilder;
import ui.data.device.modes.DeviceMode;
import ui.data.device.modes.DeviceModeHlpr;
import ui.frmwork.resources.Resource;
import ui.project.Project;
import ui.strings.Strings2;
import ui.utils.StringUtils2;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.MultilineResourceLabel;

class ConfigModePanel extends JPanel {

    public ConfigModePanel(final DevicePropertiesDialog view) {
        super(new BorderLayout());

        this.owner = view;
        // A single details window is created here; every tile's showDetailsDialog positions,
        // updates and shows this same window.
        view.auxWindow = new Bus(view, view);
        setBorder(SwingUtils.createEmptyBorder(3, 3, 3, 3));

        // top panel has title, a choice for persist and reset
        String helpKey = "Select up to two device configuration modes. JTAG is always selected. Selecting a check box assigns a mode and clicking an image displays details.";
        String helpValue = "Select up to two device configuration modes. JTAG is always selected. Selecting a check box assigns a mode and clicking an image displays details.";

        FormBuilder fb = new FormBuilder(false, new Insets(3, 3, 3, 3));
        int yCoord = 0;
        // The label shows helpValue and carries the Strings2 resource for the same text.
        MultilineResourceLabel label = new MultilineResourceLabel(helpValue, Strings2.ConfigureBitstreamDialog_SELECT_UP_TO_TWO_DEVICE_CONFIGURATION);
        fb.addComponent(0,yCoord,label, true);
        yCoord +=1;
        fb.addComponent(0, yCoord, Box.createRigidArea(new Dimension(0, 6)), true);
        yCoord +=1;

        // persist Config Mode
        Project project = view.designView.getProjectHolder();
        String desc = view.getPropertySpec(project, "BITSTREAM.CONFIG.PERSIST").getDescription();
        String value = view.getPropertyKind(project, "BITSTREAM.CONFIG.PERSIST").getValue();
        // Persist counts as on when the value passes StringUtils2.isValid and is not "NO" in any
        // letter case. So "YES" ticks the box and "no" leaves it clear. PersistItemListener
        // applies the same rule.
        boolean selected = (StringUtils2.isValid(value) && !value.equalsIgnoreCase("NO"));

        view.persistCheckBox = new ResourceCheckBox(desc, selected, (Resource) null);
        JPanel options = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
        options.setBorder(SwingUtils.createEmptyBorder());
        options.add(view.persistCheckBox);
        ResetModeButton resetButton = new ResetModeButton(view, "BITSTREAM.CONFIG.PERSIST");
        options.add(resetButton);

        fb.addComponent(0,yCoord,options, true);
        yCoord += 1;
        // The listener is attached after the box gets its initial state through the constructor,
        // so setting that state writes nothing back.
        view.persistCheckBox.addItemListener(new PersistItemListener(this, view, project));
        fb.addComponent(0,yCoord,Box.createRigidArea(new Dimension(0,6)), true);
        yCoord += 1;

        // reset button for device mode selection
        fb.addLabel(0,yCoord,"Reset configuration mode",
             Strings2.ConfigureBitstreamDialog_RESET_CONFIGURATION_MODE);
        // This button resets the stored mode choice under the "CONFIG_MODE" key rather than the
        // persist property.
        ResetModeButton button = new ResetModeButton(view, "CONFIG_MODE");
        fb.addComponent(1, yCoord, button, false);

        // A zero minimum size lets the form be squeezed below its preferred size when the panel is
        // small.
        fb.setMinimumSize(new Dimension());
        add(fb, BorderLayout.NORTH);

        // A non-positive row count with a single column makes the grid add one row per tile.
        JPanel devModes = new JPanel(new GridLayout(-1, 1, 6,6));
        // The group must exist before the loop, because each tile's constructor adds its check box
        // to it.
        view.modeButtonGroup = new ButtonGroup();
        for (DeviceMode mode : DeviceModeHlpr.getInstance().getAvailableModes(view.designView.getDesign())) {
            DeviceModeTile tile = new DeviceModeTile(view, mode);
            devModes.add(tile);
        }
        ScrollPaneFactory scroller = new ScrollPaneFactory(devModes);
        // Each scroll-arrow step moves 100 pixels, a third of a tile's preferred 300-pixel height.
        scroller.getVerticalScrollBar().setUnitIncrement(100);
        add(scroller);
    }

    @Override
    public void removeNotify() {
        // The shared details window is hidden when the panel leaves its container, so it does not
        // stay open on its own.
        owner.auxWindow.setVisible(false);
        super.removeNotify();
    }

    final DevicePropertiesDialog owner;
}
