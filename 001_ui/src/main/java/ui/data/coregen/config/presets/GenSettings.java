package ui.data.coregen.config.presets;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

import javax.swing.AbstractButton;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.NocComponent;
import ui.utils.StringUtils2;

/**
 * The optional ports of a core (the custom widget "OptionalPorts"): a tree of the ports, inputs and
 * outputs, each with a check box that enables it (see GenSettingTreePanel). The widget's settings
 * give the ports: "ports" (their names), "inputs" (the names of the input ports) and "info" (entries
 * "name (text)" that describe a port); without "ports" the ports of the core's spec are offered.
 * The enabled ports are kept in the parameter that the setting "param" names, as a list separated
 * by commas; without it each port is enabled by the parameter of its own name ("true" or
 * "false").
 */
public class GenSettings extends ModelPanel implements ActionListener {

    /** The names of the ports, in their order. */
    final List<String> portNames = new ArrayList<String>();
    /** The names of the input ports. */
    final LinkedHashSet<String> inputNames = new LinkedHashSet<String>();
    /** The check boxes of each port, by its name. */
    final HashMap<String, ArrayList<PortCheckBox>> checkBoxesByName = new HashMap<String, ArrayList<PortCheckBox>>();
    /** The description of each port ("name (text)"), by its name. */
    final HashMap<String, String> portInfo = new HashMap<String, String>();

    private String searchText = ""; //$NON-NLS-1$
    private final GenSettingTreePanel treePanel;
    private boolean updating;

    public GenSettings(HACGCJModel model, HACGCGuiCustomWidget item) {
        super(model, item);
        readPorts();
        treePanel = new GenSettingTreePanel(this, this, true);
        add(treePanel, BorderLayout.CENTER);
        treePanel.update();
        // Listens first, then shows the parameters' current state in the check boxes.
        model.addModelListener(this);
        refresh(model);
    }

    private void readPorts() {
        List<String> names = getSettings().getListValue("ports", false); //$NON-NLS-1$
        // "inputs" is read only when "ports" is given. Otherwise the spec's components are used: a
        // direction of "in", in any case, marks an input, and their info is "name (type)".
        if (!names.isEmpty()) {
            portNames.addAll(names);
            inputNames.addAll(getSettings().getListValue("inputs", false)); //$NON-NLS-1$
        } else {
            for (NocComponent port : customizerModel.getDesign().getComponents()) {
                portNames.add(port.getName());
                if ("in".equalsIgnoreCase(port.getDirection())) { //$NON-NLS-1$
                    inputNames.add(port.getName());
                }
                portInfo.put(port.getName(), port.getName() + " (" + port.getType() + ")"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        // Info entries are read after the spec and replace its entries of the same name. The name
        // is the trimmed text before the first "(", so "clk (Clock input)" is stored under "clk".
        // An entry without "(", or starting with it, uses the whole trimmed entry as its name.
        for (String entry : getSettings().getListValue("info", false)) { //$NON-NLS-1$
            int open = entry.indexOf('(');
            String name = (open > 0 ? entry.substring(0, open) : entry).trim();
            portInfo.put(name, entry.trim());
        }
        for (String name : portNames) {
            // The check-box lists are keyed by the trimmed names, while portNames keeps them as
            // given.
            checkBoxesByName.put(name.trim(), new ArrayList<PortCheckBox>());
        }
    }

    /** The names of the ports, in their order. */
    public List<String> getPortNames() {
        return portNames;
    }

    /** The text that the ports are searched for. */
    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        // Null is stored as "", so the search text is never null.
        this.searchText = searchText == null ? "" : searchText; //$NON-NLS-1$
    }

    private String listParam() {
        String param = getSettings().getValue("param"); //$NON-NLS-1$
        // Null when "param" is not set or not valid. Each port then has a parameter of its own.
        return StringUtils2.isValid(param) ? param.trim() : null;
    }

    private List<String> enabledList() {
        String value = customizerModel.getParamValue(listParam());
        List<String> list = new ArrayList<String>();
        if (value != null && !value.trim().isEmpty()) {
            // Commas and the blanks around them separate the names: " a, b ,c " gives [a, b, c]. A
            // null or blank value gives an empty list.
            list.addAll(Arrays.asList(value.trim().split("\\s*,\\s*"))); //$NON-NLS-1$
        }
        return list;
    }

    /** Whether the port is enabled. */
    public boolean isPortEnabled(String name) {
        if (listParam() != null) {
            return enabledList().contains(name);
        }
        String value = customizerModel.getParamValue(name);
        // Only "true", in any case, or "1" enables a port. Any other value, including null,
        // disables it.
        return value != null && (value.equalsIgnoreCase("true") || value.equals("1")); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Enables the port, or disables it. */
    public void setPortEnabled(String name, boolean enabled) {
        // When the state already matches, nothing is written, so the parameter is left untouched.
        if (isPortEnabled(name) == enabled) {
            return;
        }
        if (listParam() != null) {
            List<String> list = enabledList();
            if (enabled) {
                // New ports go at the end, so the list keeps the order in which they were enabled.
                list.add(name);
            } else {
                // Removes only the first occurrence of the name.
                list.remove(name);
            }
            // Joined with bare commas: [a, b] gives "a,b".
            customizerModel.setParamValue(listParam(), String.join(",", list)); //$NON-NLS-1$
        } else {
            customizerModel.setParamValue(name, Boolean.toString(enabled));
        }
    }

    /** A check box of a port was clicked: "checkbox name group". */
    @Override
    public void actionPerformed(ActionEvent event) {
        String command = event.getActionCommand();
        if (updating || command == null || !command.startsWith("checkbox ")) { //$NON-NLS-1$
            return;
        }
        // The port is the second word of "checkbox name group", so a port name that contains a
        // blank cannot be addressed.
        String[] parts = command.split(" "); //$NON-NLS-1$
        if (parts.length < 2) {
            return;
        }
        // A source that is not a button counts as unchecked, so the port is disabled.
        boolean selected = event.getSource() instanceof AbstractButton && ((AbstractButton) event.getSource()).isSelected();
        setPortEnabled(parts[1], selected);
    }

    /** Shows the enabled state of the ports in their check boxes. */
    @Override
    public void refreshState(HACGCJModel model) {
        super.refreshState(model);
        // Commands are ignored while the check boxes are being set here.
        updating = true;
        try {
            for (String name : checkBoxesByName.keySet()) {
                boolean enabled = isPortEnabled(name);
                for (PortCheckBox checkBox : checkBoxesByName.get(name)) {
                    // Only boxes whose state differs are set.
                    if (checkBox.isSelected() != enabled) {
                        checkBox.setSelected(enabled);
                    }
                }
            }
        } finally {
            // Reset even when reading a parameter throws, or every later click would be ignored.
            updating = false;
        }
    }
}
