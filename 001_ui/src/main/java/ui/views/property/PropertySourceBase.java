package ui.views.property;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.AttrSpec;
import ui.data.common.AttrType;
import ui.data.common.EnumItem;
import ui.data.common.PropertyKey;
import ui.data.prefs.DataSource;
import ui.data.prefs.ResourceItem;
import ui.data.prefs.ScriptException;
import ui.views.table.PropertySource;

/**
 * The part of a property source that talks to the database's data source: writing and resetting
 * values, the types, choices and editability that follow from the specs. Subclasses say which
 * names are shown, how a value is read and what the tool-tip of a property is.
 */
abstract class PropertySourceBase implements PropertySource
{
    protected final DataSource dataSource;

    PropertySourceBase(DataSource dataSource)
    {
        this.dataSource = dataSource;
    }

    /** The names of the properties of the target that the editor shows. */
    public abstract List<String> getVisibleNames(Object target);

    @Override
    public abstract Object getValue(Object target, String name);

    /** The tool-tip of the property. */
    public abstract String getTooltip(Object target, String name);

    @Override
    public List<String> getPropertyNames(Object target)
    {
        return getVisibleNames(target);
    }

    private AttrSpec spec(Object target, String name)
    {
        try
        {
            // The target has to be a PropertyKey, since the cast fails for anything else. A script
            // error (no such property) is treated as having no spec.
            return dataSource.getAttrSpec((PropertyKey) target, name);
        }
        catch (ScriptException e)
        {
            return null;
        }
    }

    @Override
    public void setValue(Object target, String name, Object value)
    {
        dataSource.setProperty((PropertyKey) target, name, value);
    }

    @Override
    public void resetValue(Object target, String name)
    {
        dataSource.resetProperty((PropertyKey) target, name);
    }

    @Override
    public Class getPropertyType(Object target, String name)
    {
        AttrSpec spec = spec(target, name);
        // A property without a spec is edited as text.
        if (spec == null)
            return String.class;
        int type = spec.getType();
        if (type == AttrType.BOOLEAN)
            return Boolean.class;
        if (type == AttrType.INTEGER)
            return Integer.class;
        // Boolean and integer are told by the type code, while a double is told by the spec
        // itself.
        if (spec.isDoubleType())
            return Double.class;
        return String.class;
    }

    @Override
    public boolean isEditable(Object target, String name)
    {
        AttrSpec spec = spec(target, name);
        return spec != null && !spec.isReadOnly();
    }

    /** A property is modified when its value differs from the default of its spec. */
    @Override
    public boolean isModified(Object target, String name)
    {
        AttrSpec spec = spec(target, name);
        // The value is compared as text, with case mattering: "TRUE" against a default "true"
        // counts as modified, unlike the case-blind check in DataAccess.isResettable.
        Object value = getValue(target, name);
        if (spec == null || value == null)
            return false;
        return !String.valueOf(value).equals(spec.getDefaultValue());
    }

    @Override
    public Object[] getChoices(Object target, String name)
    {
        return getPossibleValues(target, name);
    }

    /**
     * The values that the property can take: the items of an enumerated spec, the values a spec
     * lists; null when it takes any value.
     */
    public Object[] getPossibleValues(Object target, String name)
    {
        AttrSpec spec = spec(target, name);
        if (spec == null)
            return null;
        List<Object> values = new ArrayList<Object>();
        if (spec.getType() == AttrType.ENUM)
        {
            for (Iterator<EnumItem> it = spec.getEnumItems(); it.hasNext();)
            {
                EnumItem item = it.next();
                // Hidden enum items are never offered as choices.
                if (!item.isHidden())
                    values.add(item.getVal());
            }
        }
        else if (spec.getType() == AttrType.BOOLEAN)
        {
            values.add(Boolean.TRUE);
            values.add(Boolean.FALSE);
        }
        // An empty list becomes null, so an enum whose items are all hidden answers like a
        // property that takes any value.
        return values.isEmpty() ? null : values.toArray();
    }

    @Override
    public boolean isResettable(Object target, String name)
    {
        // A property must be both writable and different from its default to be resettable.
        return isEditable(target, name) && isModified(target, name);
    }

    @Override
    public boolean isMultiValued(Object target, String name)
    {
        AttrSpec spec = spec(target, name);
        // Only the ITEM_LIST type counts as multi-valued; a missing spec gives false.
        return spec != null && spec.getType() == AttrType.ITEM_LIST;
    }

    /** A property is inherited when the object holds no value of its own for it. */
    @Override
    public boolean isInherited(Object target, String name)
    {
        try
        {
            ResourceItem item = dataSource.getProperty((PropertyKey) target, name);
            // A null item means the object holds no value of its own. A script error counts as not
            // inherited.
            return item == null;
        }
        catch (ScriptException e)
        {
            return false;
        }
    }
}
