/*
 * Shows the interface and the automation rule by name, and on OK runs that rule through the Tcl
 * console on the interface's pins, then the optional callback; the constructor stores every
 * argument before building the dialog.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ui.TclConsole;
import ui.boards.widgets.BaseDialog;
import ui.data.Design;
import ui.data.common.AutomationRule;
import ui.data.design.Connection;
import ui.project.Project2;

/**
 * Offers to make a connection of an interface through the automation rule that fits it; OK runs
 * the rule's automation on the interface, then the action that waits for the connection.
 */
public class ConnectDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;

    final Project2 project;
    final Design design;
    final String ruleName;
    final Connection intf;
    final AutomationRule rule;
    final Runnable onConnected;

    public ConnectDialog(Window parent, Project2 project, String title, Design design, String ruleName, Connection intf,
            AutomationRule rule, Runnable onConnected) {
        super(parent, title);
        this.project = project;
        this.design = design;
        this.ruleName = ruleName;
        this.intf = intf;
        this.rule = rule;
        this.onConnected = onConnected;
        // Runs only after every field is set, as createContent reads intf and ruleName.
        buildDialog();
    }

    @Override
    protected String getPromptText() {
        return "Connect the interface through its automation rule.";
    }

    @Override
    protected Component createContent() {
        JPanel host = new JPanel(new BorderLayout(5, 5));
        host.add(new JLabel("Interface: " + intf.getName()), BorderLayout.NORTH);
        host.add(new JLabel("Automation rule: " + ruleName), BorderLayout.CENTER);
        return host;
    }

    @Override
    protected void onOk() {
        super.onOk();
        // For rule r and interface full name a/b this sends apply_bd_automation -rule r
        // [get_bd_intf_pins {a/b}]; the full name is braced, the rule name is not.
        TclConsole.getInstance().execute("apply_bd_automation -rule " + ruleName + " [get_bd_intf_pins {" + intf.getFullName() + "}]");
        // The callback is optional; null skips it.
        if (onConnected != null) {
            onConnected.run();
        }
    }
}
