/*
 * Keeps BITSTREAM.CONFIG.PERSIST in step with the persist check box. On each state change it reads
 * the stored value, applies the same on/off rule the panel used to set up the box, and writes the
 * opposite value when the two disagree.
 */
package ui.views.configmode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import ui.project.Project;
import ui.utils.StringUtils2;

class PersistItemListener implements ItemListener {

    PersistItemListener(ConfigModePanel panel, DevicePropertiesDialog window, Project project) {
        this.panel = panel;
        this.owner = window;
        this.project = project;
    }

    final ConfigModePanel panel;
    final DevicePropertiesDialog owner;
    final Project project;

    @Override
    public void itemStateChanged(ItemEvent e) {
        String value = panel.owner.getPropertyKind(project, "BITSTREAM.CONFIG.PERSIST").getValue();
        boolean selected = (StringUtils2.isValid(value) && !value.equalsIgnoreCase("NO"));

        // A change that already matches the stored value writes nothing. Otherwise the stored
        // state is inverted; for example, a stored "NO" with the box ticked writes "YES".
        if (selected != panel.owner.persistCheckBox.isSelected()) {
            // need to update
            String newValue = (selected ? "NO" : "YES");
            panel.owner.setPropertyValue(project, "BITSTREAM.CONFIG.PERSIST", newValue);
        }
    }

}
