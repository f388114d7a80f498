/*
 * Filters data objects by comparing a numeric attribute with a number typed into a right-aligned
 * text field. createComponent builds the field with its validator and focus listener; filter,
 * getDescription and getExpression later read the same field back, normalize its text and turn it
 * into matches or a textual condition. Objects lacking a value compare as a default number rather
 * than being skipped.
 */
package ui.filter.editor;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JTextField;
import javax.swing.SwingConstants;

import ui.actions.ProjectAttrCommands;
import ui.boards.filter.panel.FilterContext;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.DataObject;
import ui.data.ahier.HierSource;
import ui.data.common.AttributeValue;
import ui.utils.StringUtils2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;

public class NumericFilterEditor extends FilterEditor {

  public NumericFilterEditor(FilterContext ctx, FilterEditor fe) {
    super(ctx);
    attrDef = fe.attrDef;
    if (attrDef == null) {
      fallbackType = fe.fallbackType;
      fallbackData = fe.fallbackData;
    }
    attrKey = fe.attrKey;
    extra = null;
  }

  @Override
  public Component createComponent(FormBuilder panel, String fieldKey) {

    // A throwaway combo box supplies the height; the text starts at 0.0, the same text
    // NumericInputValidator starts from as its last valid value.
    int height = new BlockDesignComboBoxBase("dummy", null).getPreferredSize().height;

    ResourceTextField tf = new FixedHeightNumericField(this,"*", null, height);
    tf.setName(fieldKey);
    tf.setHorizontalAlignment(SwingConstants.RIGHT);
    tf.setText("0.0");
    tf.addKeyListener(new NumericInputValidator(this, tf, panel));
    tf.addFocusListener(new NumericFocusLossNotifier(this));

    return tf;
  }

  @Override
  public void setComponentValue(FormBuilder panel, Object component, Object o) {
    // Only text fields are updated, and o must be non-null because its toString is written.
    if (component instanceof ResourceTextField) {
      ((ResourceTextField) component).setText(o.toString());
    }
  }

  @Override
  public void filter(Collection<DataObject> allCols, Collection<DataObject> matchCols, Enum conditionIdx, Component component) {
    // The component must be a JTextField; its text is parsed once before the loop, and text that
    // is not a number throws NumberFormatException before any object is added.
    JTextField tf = (JTextField) component;
    String txt = tf.getText();
    txt = StringUtils2.normalize(txt);
    double val = Double.parseDouble(txt);
    for (DataObject s : allCols) {
      if (!accepts(s))
        continue;
      // These two operators ignore the number: an object is kept when whether it has a value
      // agrees with the operator, e.g. NOTDEFINED keeps objects whose value is null.
      if (conditionIdx.equals(NumericOperator.DEFINED) || conditionIdx.equals(NumericOperator.NOTDEFINED)) {
        boolean defined = ProjectAttrCommands.getAttr(context.getProject(), (HierSource) s, attrKey).getValue(attrKey) != null;
        if (defined == conditionIdx.equals(NumericOperator.DEFINED))
          matchCols.add(s);
        continue;
      }
      // With no definition, an object lacking the attribute counts as 0, so it passes GREATER_THAN
      // with -1 typed.
      double dbl = getNumericValue(s);
      // Of the value operators, anything that is neither EQUALS nor GREATER_THAN is treated as less-than. Equality is
      // exact on doubles, so 0.1+0.2 does not equal 0.3.
      if (conditionIdx.equals(NumericOperator.EQUALS)) {
        if (dbl == val) {
          matchCols.add(s);
        }
      }
      else if (conditionIdx.equals(NumericOperator.GREATER_THAN)) {
        if (dbl > val) {
          matchCols.add(s);
        }
      }
      else if (dbl < val) {
        matchCols.add(s);
      }
    }
  }

  @Override
  public Enum[] getOperators() {
    return NumericOperator.values();
  }

  /**
   * Objects without a value compare using attrDef's default double, or 0 without an attrDef.
   */
  protected double getNumericValue(DataObject s) {
    HierSource c = (HierSource) s;
    AttributeValue val = ProjectAttrCommands.getAttr(context.getProject(), c, attrKey).getValue(attrKey);
    if (val != null)
      return val.getDouble();
    else if (attrDef != null)
      return attrDef.getDefaultDouble();
    else
      return 0;
  }

  @Override
  public String getExpressionName() {
    return attrKey;
  }

  @Override
  public String getShortName() {
    return attrKey;
  }

  /**
   * Builds a readable condition from the caption; DEFINED and NOTDEFINED give the caption and
   * operator label only, e.g. Delay is defined, while the others append the normalized text, e.g.
   * Delay > 2.5.
   */
  @Override
  public String getDescription(Enum condition, Component component) {
    NumericOperator nc = (NumericOperator) condition;
    String label = getCaption();
    switch (nc) {
      case DEFINED:
      case NOTDEFINED:
        return label + " " + nc.toString();

      case EQUALS:
        label += " == ";
        break;

      case GREATER_THAN:
        label += " > ";
        break;

      case LESS_THAN:
        label += " < ";
        break;

      default:
        break;
    }
    return label + (StringUtils2.normalize(((JTextField) component).getText()));
  }

  /**
   * Same shape as getDescription but starts from getExpressionName and returns "" for operators
   * that are not NumericOperator; with no component only the left side and symbol come back, e.g.
   * WIDTH > .
   */
  @Override
  public String getExpression(Enum condition, Component component) {
    if (!(condition instanceof NumericOperator))
      return "";

    NumericOperator nc = (NumericOperator) condition;

    String eql = getExpressionName();

    switch (nc) {
      case DEFINED:
      case NOTDEFINED:
        return eql + " " + nc.toString();

      case EQUALS:
        eql += " == ";
        break;

      case GREATER_THAN:
        eql += " > ";
        break;

      case LESS_THAN:
        eql += " < ";
        break;

      default:
        break;
    }

    if (component == null)
      return eql;

    return eql + (StringUtils2.normalize(((JTextField) component).getText()));
  }
}
