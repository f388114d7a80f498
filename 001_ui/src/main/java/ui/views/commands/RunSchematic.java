/*
 * Command that opens a schematic panel for either the view's netlist or the current selection.
 * With nothing selected, the whole netlist is shown. Otherwise selectable objects are filtered,
 * problems are collected as text, and the result is shown; any problems are reported afterwards in
 * a warning dialog.
 */
package ui.views.commands;

import java.util.Collection;
import java.util.Collections;

import javax.swing.JOptionPane;

import ui.actions3.SelectionMenu;
import ui.data.prefs.Netlist;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DesignStage;
import ui.views.menu.TextSuffix;

public class RunSchematic
        extends ViewAction
{
    public RunSchematic(ProjectView view)
    {
        super(view);
    }

    @Override
    public boolean isAvailable()
    {
        // Available only when the view has a netlist with cells.
        return view.getNetlist() != null && view.getNetlist().hasCells();
    }

    @Override
    public boolean isEnabled()
    {
        return !project.isReadOnly() && !view.getProject().isEmpty();
    }

    @Override
    public boolean isSupportedIn(DesignStage tablbehavior)
    {
        return (!project.isReadOnly() && !tablbehavior.equals(DesignStage.PROJECT_MANAGER));
    }

    @Override
    public boolean allowsMultiple()
    {
        return false;
    }

    @Override
    public void run()
    {
        if (view.getSelection().getCount() == 0)
        {
            TextSuffix panel = view.getSchematicPanel(view.getNetlist());
            // SchematicRefreshRunnable is handed to the panel so that it can be displayed in the
            // flow navigator.
            panel.show(Collections.singletonList(view.getNetlist()), new SchematicRefreshRunnable(this, panel));
            return;
        }

        StringBuilder errors = new StringBuilder();
        // Problems found while filtering are appended to errors and shown after the panel.
        Collection netlists = SelectionMenu.filterSelectable(view.getSelection().getSelectedObjects(), getDesign(), project, errors);
        // When nothing in the selection can be shown, the whole netlist is used instead.
        if (netlists.size() == 0)
            netlists.add(view.getNetlist());

        if (netlists.size() > 0)
        {
            Netlist netlist = view.getNetlist();
            // shouldAbort can still stop the command before the panel is shown.
            if (TextSuffix.shouldAbort(netlists, view.getFrame(), netlist))
                return;
            final TextSuffix panel = view.getSchematicPanel(netlist);
            panel.show(netlists, new SchematicRefreshRunnableAlt(this, panel));
        }

        // show the errors
        if (errors.length() > 0)
            CustomOptionPane.showTextDialog(view.getFrame(), errors.toString(), "Generate Schematic", JOptionPane.WARNING_MESSAGE);
    }

    @Override
    public String getCommandName()
    {
        return "RunSchematic";
    }
}
