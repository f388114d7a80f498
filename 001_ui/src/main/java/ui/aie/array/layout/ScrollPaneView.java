/*
 * A JIDE scroll pane named from its panel's name plus "_scrollPane", computed on every getName
 * call.
 */
package ui.aie.array.layout;

import com.jidesoft.swing.JideScrollPane;

import java.awt.Component;

class ScrollPaneView extends JideScrollPane {

    final ArrayViewPanel panel;

    ScrollPaneView(ArrayViewPanel panel, Component component) {
        super(component);
        this.panel = panel;
    }

    @Override
    public String getName() {
        return panel.getName() + "_scrollPane";
    }
}
