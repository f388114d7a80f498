/*
 * Backs the property editor with data from a DataSource. It lists the visible property names of a
 * PropertyKey target, reads values, builds tool-tips from the attribute spec and resource item,
 * and marks the host's change tracker modified after each set or reset. Script errors while
 * reading are caught, and for names and values the host view is repainted. The editor then sees a
 * partial list, a null value or an empty tool-tip.
 */
package ui.views.property;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.data.prefs.DataSource;
import ui.data.prefs.ScriptException;
import ui.data.prefs.Netlist;
import ui.data.common.AttrSpec;
import ui.data.common.AttrTarget;
import ui.data.common.PropertyIterator;
import ui.data.common.PropertyKey;
import ui.data.prefs.ResourceItem;
import ui.frmwork.PropertyUtils;
import ui.project.Project;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;

/**
 * Supplies the visible names, values and tool-tips of the properties shown in the property editor.
 */
class PropertyInfoProvider extends PropertySourceBase
{
    /**
     * Its view supplies the repaint target and the context for document, project and
     * change-tracking state.
     */
    final PropertyEditorPanel host;

    PropertyInfoProvider(PropertyEditorPanel host, DataSource dataSource)
    {
        super(dataSource);
        this.host = host;
    }

    @Override
    public List<String> getVisibleNames(Object target)
    {
        PropertyKey dataRef = (PropertyKey) target;
        List<String> propNames = new ArrayList<String>();
        try
        {
            PropertyIterator iterator = dataSource.getProperties(dataRef);
            while (iterator.hasNext())
            {
                Pair<String, AttrSpec> entry = iterator.nextEntry();
                AttrSpec spec = entry.getSecond();

                if (spec.isVisible())
                {
                    propNames.add(entry.getFirst());
                }
            }
        }
        catch (ScriptException e)
        {
            // Names gathered before the error are still returned.
            host.view.repaint();
        }

        return propNames;
    }

    // @return the property value for the given name.
    @Override
    public Object getValue(Object target, String name)
    {
        Object result = null;
        try
        {
            final PropertyKey dataRef = (PropertyKey) target;

            // The result stays null if the lookup throws.
            result = dataSource.getProperty(dataRef, name).getValue();
        }
        catch (ScriptException ex)
        {
            // catch wrong input
            host.view.repaint();
        }

        return result;
    }

    /**
     * Returns the tool-tip for the given property.
     *
     * @param target the object that owns the property
     * @param name the property name
     * @return the tool-tip text, empty if the property is not found
     */
    @Override
    public String getTooltip(Object target, String name)
    {
        PropertyKey dataRef = (PropertyKey) target;
        ResourceItem item = null;
        AttrSpec spec = null;
        try
        {
            item = dataSource.getProperty(dataRef, name);
            spec = dataSource.getAttrSpec(dataRef, name);

        } catch (ScriptException ex)
        {
            // catch wrong input
        }

        // Both lookups must succeed; otherwise the tool-tip stays empty.
        String tooltip = "";
        // if property is not found, skip tooltip
        if ((item != null) && (spec != null))
        {
            String type = ResourceItem.typeName(item.getType());
            // Type, unit and read-only marker appear only when the type name is valid; with type
            // T, unit U and a non-editable property the first line reads "Property Type: T (U)
            // (Read-only)".
            if (StringUtils2.isValid(type))
            {
                tooltip += "Property Type: " + type;

                String unit = "";
                if ((spec != null) && spec.hasUnit())
                    unit = spec.getUnit();
                if (StringUtils2.isValid(unit))
                {
                    tooltip += " (" + unit + ")";
                }
                if (!isEditable(dataRef, spec))
                {
                    tooltip += " (Read-only)";
                }
            }

            // Default value, valid values and description are appended on separate lines whether
            // or not the type line was written.
            Object defaultValue = spec.getDefaultValue();
            if (StringUtils2.isValid(defaultValue))
            {
                tooltip += "\nDefault Value: " + defaultValue;
            }

            // list the possible values, if any
            Object[] possibleValues = getPossibleValues(target, name);
            if ((possibleValues != null) && (possibleValues.length > 0))
            {
                // List.toString formats the choices as [a, b, c].
                String values = Arrays.asList(possibleValues).toString();
                tooltip += "\nValid Values: " + values;
            }

            String description = spec != null ? spec.getDescription() : null;
            if (StringUtils2.isValid(description))
            {
                tooltip += "\nDescription: " + description;
            }
        }
        return tooltip;
    }

    private boolean isEditable(PropertyKey dataRef, AttrSpec spec)
    {
        // Editing is refused for a missing or read-only spec, a read-only document, or while the
        // change tracker is busy.
        if ((spec == null) || spec.isReadOnly() || host.view.context.getDocument().isReadOnly() || host.view.context.getChangeTracker().isBusy())
            return false;

        // Attribute targets are also checked against the project's read-only objects and the
        // hierarchy's read-only specs.
        if (dataRef instanceof AttrTarget)
        {
            Project project = host.view.context.getProject();
            Netlist hier = project != null ? project.getHierarchy() : null;
            if ((project != null) && (dataRef != null) && PropertyUtils.isReadOnlyObj(project.getId(), ((AttrTarget) dataRef).getTargetId()))
            {
                return false;
            }
            if ((hier != null) && (spec != null) && PropertyUtils.isReadOnly(hier.getId(), spec.getId()))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public void setValue(Object target, String name, Object value)
    {
        // The tracker is marked only after the base class has stored the value.
        super.setValue(target, name, value);
        host.view.context.getChangeTracker().markModified();
    }

    @Override
    public void resetValue(Object target, String name)
    {
        // Resetting a value counts as a modification as well.
        super.resetValue(target, name);
        host.view.context.getChangeTracker().markModified();
    }
}
