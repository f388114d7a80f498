/*
 * Filters data objects on an enumerated or boolean attribute, with the value picked in a combo box
 * or typed into a text field. The widget built by createComponent or createTextComponent is later
 * handed back to filter, getExpression and getDescription, which read its current value through
 * getComponentValue. Edits reach the filter context through small listener objects that each hold
 * this editor.
 */
package ui.filter.editor;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import ui.actions.ProjectAttrCommands;
import ui.boards.filter.panel.FilterContext;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.DataObject;
import ui.data.ahier.HierSource;
import ui.data.common.AttributeValue;
import ui.data.common.EnumItem;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.sort.ComparatorBase;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;

public class EnumFilterEditor extends FilterEditor {
  /**
   * Copies the definition and key from another editor; fallback type and data are taken only when
   * there is no definition.
   */
  public EnumFilterEditor(FilterContext panel, FilterEditor fe) {
    super(panel);
    attrDef = fe.attrDef;
    if (attrDef == null) {
      fallbackType = fe.fallbackType;
      fallbackData = fe.fallbackData;
    }
    attrKey = fe.attrKey;
    extra = null;
  }

  @Override
  public String getShortName() {
    return attrKey;
  }

  @Override
  public boolean supportsAllOperators() {
    // Only the SITE_TYPE and TILE_TYPE attributes get every operator; compareTo(...) == 0 is an
    // exact, case-sensitive string test.
    return (attrKey.compareTo("SITE_TYPE") == 0) || (attrKey.compareTo("TILE_TYPE") == 0);
  }

  @Override
  public Enum[] getOperators() {
    if (supportsAllOperators())
      return EnumOperator.values();

    // all operators except the last one
    int cnt = EnumOperator.values().length - 1;
    Enum[] ops = new Enum[cnt];
    int i = 0;

    // Copies constants in declaration order until cnt slots are filled; e.g. with five constants
    // the result holds the first four.
    for (EnumOperator op : EnumOperator.values()) {
      if (i < cnt)
        ops[i++] = op;
    }

    return ops;
  }

  @Override
  public Component createComponent(final FormBuilder panel, final String fieldKey) {
    // The combo is filled once from getChoices, and the selection listener is attached only after
    // every item is added, so the listener sees none of the additions.
    BlockDesignComboBoxBase cb = new BlockDesignComboBoxBase(getCaption(), null);
    cb.setName(fieldKey);

    Object[] items = getChoices();
    for (Object vs : items)
      cb.addItem(vs);
    cb.addActionListener(new SelectionChangeListener(this));

    return cb;
  }

  @Override
  public Component createTextComponent(FormBuilder panel, String fieldKey) {
    // A throwaway combo box supplies the preferred height, so the text field matches the height of
    // combo boxes.
    int height = new BlockDesignComboBoxBase("dummy", null).getPreferredSize().height;
    ResourceTextField tf = new FixedHeightFilterField(this,"*", null, height);
    tf.setName(fieldKey);
    tf.addKeyListener(new EnumRefreshKeyListener(this,panel));
    tf.addFocusListener(new EnumFocusLossNotifier(this));
    tf.setColumns(AppEnvironment.isWindows() ? 25 : 23);
    return tf;
  }
   @Override
   public void setComponentValue(FormBuilder panel, Object component, Object o) {
    // Selects the first item whose toString equals o; if none matches, or the component is not a
    // combo box, nothing changes.
    if(component instanceof BlockDesignComboBoxBase) {
      BlockDesignComboBoxBase cb = (BlockDesignComboBoxBase)component;
      int count = cb.getItemCount();
      for(int i=0;i<count;i++)
        if(cb.getItemAt(i).toString().equals(o)) {
          cb.setSelectedIndex(i);
          break;
        }
      return;
      }
    }

  @Override
  public void filter(Collection<DataObject> list, Collection<DataObject> filtered, Enum idx, Component component) {
    for (DataObject s : list) {
      if (!accepts(s))
        continue;

      // Operators are compared by their string form; IS keeps matching objects and every other
      // operator keeps the non-matching ones.
      boolean matches = matchesValue(s, getComponentValue(component));

      if (idx.toString().equals(EnumOperator.IS.toString())) {
        if (matches)
          filtered.add(s);
      }
      else if (!matches)
        filtered.add(s);
    }
  }

  protected Object getComponentValue(Component component) {
    if(component instanceof BlockDesignComboBoxBase) {
      BlockDesignComboBoxBase cb = (BlockDesignComboBoxBase)component;
      return cb.getSelectedItem();
    }
    else if(component instanceof ResourceTextField) {
      return ((ResourceTextField)component).getText();
    }
    else
      return null;
  }

  public String operatorSymbol(String op) {
    if (op.equals(EnumOperator.IS.toString()))
      return " == ";
    else
      return " != ";
  }

  /**
   * Combo values are upper-cased and quoted, text values used as typed; e.g. key COLOR with IS and
   * selection red gives COLOR == "RED", CONTAINS with text ab gives COLOR =~ "*ab*", and CONTAINS
   * with empty text gives COLOR =~ "*".
   */
  @Override
  public String getExpression(Enum op, Component component) {
    String d = getShortName();
    String val = "";
    if(component instanceof BlockDesignComboBoxBase)//TODO enum values could be boolean also
      val = "\"" + ((BlockDesignComboBoxBase)component).getSelectedText().toUpperCase() + "\"";
    else if(component instanceof ResourceTextField)
      val = ((ResourceTextField) component).getText();

    if (op instanceof EnumOperator) {
      EnumOperator eo = (EnumOperator) op;
      switch (eo) {
        case DEFINED:
          return d + " != \"\"";
        case NOTDEFINED:
          return d + " == \"\"";
        case IS:
          d += " == ";
          break;
        case IS_NOT:
          d += " != ";
          break;
        case CONTAINS:
          d += " =~ \"*";
          if (StringUtils2.isEmpty(val))
            val = "\"";
          else
            val = val + "*\"";
          break;

        default:
      }
    }

    return d + val;
  }

  /**
   * Produces <caption> <operator> '<value>', taking the value from getComponentValue.
   */
  @Override
  public String getDescription(final Enum op, Component component) {
    return getCaption() + " " + op.toString() + " '" + getComponentValue(component).toString() + "'";
  }

  private boolean isBooleanLiteral(String val) {
    return val == null ? false : val.equals("TRUE") || val.equals("FALSE");
  }


  public String describeFilter(final Enum op, Component component) {
    return (getShortName()) + " " + op.toString() + " '" + getComponentValue(component).toString() + "'";
  }

  @Override
  protected boolean accepts(DataObject obj) {
    return true;
  }

  /**
   * Reads attrKey from the object as a HierSource. Enum values are compared with equals against
   * the component value; booleans become "true" or "false" first, a null Boolean counting as
   * false; a missing value or any other type never matches.
   */
  protected boolean matchesValue(DataObject object, Object compVal) {
    HierSource component = (HierSource) object;
    AttributeValue val = ProjectAttrCommands.getAttr(context.getProject(), component, attrKey).getValue(attrKey);

    if (val == null)
      return false;

    int t = val.getType();

    if (t == AttributeValue.ENUM) {
      return val.getEnumValue().equals(compVal);
    }
    else if (t == AttributeValue.BOOLEAN) {
      Boolean b = val.getBoolean();
      String s = b != null && b.booleanValue() ? "true" : "false";
      return s.equals(compVal);
    }
    else
      return false;
  }

  /**
   * Uses the definition's type when present, else the fallback type. Enum item values are sorted
   * with ComparatorBase; booleans give lower-case "true" then "false", the same strings
   * matchesValue builds; any other type gives an empty array.
   */
  protected Object[] getChoices()
  {
    int type = attrDef != null ? attrDef.getType() : fallbackType;
    ArrayList values = new ArrayList();
    if (type == AttributeValue.ENUM)
    {
      for (Iterator iterator = attrDef.getEnumItems(); iterator.hasNext(); values.add(((EnumItem)iterator.next()).getVal()));
      Collections.sort(values, new ComparatorBase());
    }
    else if (type == AttributeValue.BOOLEAN)
    {
      values.add("true");
      values.add("false");
    }
    return values.toArray();
  }
}
