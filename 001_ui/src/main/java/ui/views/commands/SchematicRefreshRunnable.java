/*
 * Callback for a whole-netlist schematic; running it displays the panel through the owning view's
 * flow navigator.
 */
package ui.views.commands;

import ui.views.menu.TextSuffix;

class SchematicRefreshRunnable
        implements Runnable
{
    final TextSuffix panel;
    final RunSchematic owner;

    SchematicRefreshRunnable(RunSchematic runSchematic, TextSuffix basePanel)
    {
        owner = runSchematic;
        panel = basePanel;
    }

    @Override
    public void run()
    {
        owner.view.getFlowNavigator().display(panel);
    }
}
