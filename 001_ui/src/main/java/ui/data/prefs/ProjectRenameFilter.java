package ui.data.prefs;

import ui.views.ObjectFilter;

/**
 * Accepts the project objects, so the views show the new name of the renamed project.
 */
class ProjectRenameFilter implements ObjectFilter
{
    @Override
    public boolean accept(DataObject d)
    {
        // Project2 instances pass by class even without the PROJECT data type.
        return d.getDataType() == DataType.PROJECT || d instanceof ui.project.Project2;
    }
}
