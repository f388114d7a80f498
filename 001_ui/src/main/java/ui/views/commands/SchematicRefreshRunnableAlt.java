/*
 * Callback for a schematic of selected objects; running it displays the panel through the owning
 * view's flow navigator.
 */
package ui.views.commands;

import ui.views.menu.TextSuffix;

class SchematicRefreshRunnableAlt
        implements Runnable
{
    final TextSuffix panel;
    final RunSchematic owner;

    SchematicRefreshRunnableAlt(RunSchematic runSchematic, TextSuffix resultPanel)
    {
        owner = runSchematic;
        panel = resultPanel;
    }

    @Override
    public void run()
    {
        owner.view.getFlowNavigator().display(panel);
    }
}
