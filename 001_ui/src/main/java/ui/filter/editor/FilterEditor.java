package ui.filter.editor;

import java.awt.Component;
import java.util.Collection;

import ui.boards.filter.panel.FilterContext;
import ui.boards.widgets.FormBuilder;
import ui.data.common.AttrSpec;
import ui.data.common.AttributeValue;
import ui.data.prefs.DataObject;
import ui.utils.swing.fields.ResourceTextField;

/**
 * One row of a filter: a condition on one attribute of the filtered objects. The attribute is
 * named by attrKey and described by attrDef, or, without a definition, by fallbackType and
 * fallbackData. A plain editor hands the work to the editor of its attribute's type (enumerated
 * and boolean, numeric or text), which the subclasses are.
 */
public class FilterEditor {

  protected FilterContext context;
  protected AttrSpec attrDef;
  protected String attrKey;
  /**
   * Without a definition the row counts as text, so createEditor makes a TextFilterEditor.
   */
  protected int fallbackType = AttributeValue.STRING;
  protected Object fallbackData;
  /** Data a row carries besides its attribute; the typed editors keep none. */
  protected Object extra;

  /**
   * Made once, on first use, from the type known then. A definition set later does not change it.
   */
  private FilterEditor typedEditor;

  public FilterEditor(FilterContext context) {
    this.context = context;
  }

  /**
   * A row on the attribute of the given key, typed as text until it gets a definition.
   */
  public FilterEditor(FilterContext context, String attrKey) {
    this(context);
    this.attrKey = attrKey;
  }

  public FilterEditor(FilterContext context, String attrKey, AttrSpec attrDef) {
    this(context, attrKey);
    this.attrDef = attrDef;
  }

  public FilterContext getContext() {
    return context;
  }

  public String getAttrKey() {
    return attrKey;
  }

  /**
   * The type of the attribute: its definition's, or the fallback type.
   */
  public int getType() {
    return attrDef != null ? attrDef.getType() : fallbackType;
  }

  /**
   * The editor for the attribute's type: enumerated and boolean attributes pick from their values,
   * numbers compare, anything else matches text.
   */
  public FilterEditor createEditor() {
    int type = getType();
    if (type == AttributeValue.ENUM || type == AttributeValue.BOOLEAN) {
      return new EnumFilterEditor(context, this);
    }
    if (type == AttributeValue.INTEGER || type == AttributeValue.DOUBLE) {
      return new NumericFilterEditor(context, this);
    }
    return new TextFilterEditor(context, this);
  }

  /**
   * The editor that does the work: a typed editor itself, or the typed editor of a plain one.
   */
  protected FilterEditor getEditor() {
    // The test is on the exact class. Every subclass does its own work, so a typed editor that
    // does not override a method must not make yet another typed editor, endlessly.
    if (getClass() != FilterEditor.class) {
      return this;
    }
    if (typedEditor == null) {
      typedEditor = createEditor();
    }
    return typedEditor;
  }

  // ---------------------------------------------------------------------------------------------
  // Names

  /**
   * The attribute as shown to the user: its key in words, e.g. "SITE_TYPE" gives "Site type".
   */
  public String getCaption() {
    // A null or empty key gives an empty caption, and the check keeps charAt(0) from throwing.
    if (attrKey == null || attrKey.isEmpty()) {
      return "";
    }
    // Lowercased in the default locale, then only the first character is raised: "CLB_LUT" gives
    // "Clb lut".
    String words = attrKey.replace('_', ' ').toLowerCase();
    return Character.toUpperCase(words.charAt(0)) + words.substring(1);
  }

  public String getShortName() {
    return attrKey;
  }

  /**
   * The attribute as a filter expression names it.
   */
  public String getExpressionName() {
    return attrKey;
  }

  /**
   * Every object is considered; none is skipped before matching.
   */
  protected boolean accepts(DataObject obj) {
    return true;
  }

  // ---------------------------------------------------------------------------------------------
  // The condition, by the typed editor

  public boolean supportsAllOperators() {
    FilterEditor editor = getEditor();
    // A typed editor that does not override this reaches here with editor == this and answers
    // true.
    return editor == this || editor.supportsAllOperators();
  }

  public Enum[] getOperators() {
    FilterEditor editor = getEditor();
    return editor == this ? TextOperator.values() : editor.getOperators();
  }

  /**
   * The component that takes the value to compare with.
   */
  public Component createComponent(FormBuilder panel, String fieldKey) {
    FilterEditor editor = getEditor();
    if (editor != this) {
      return editor.createComponent(panel, fieldKey);
    }
    // A typed editor that does not override this gets a text field named by fieldKey.
    ResourceTextField field = new ResourceTextField("*", null);
    field.setName(fieldKey);
    return field;
  }

  /**
   * The component that takes the value as typed text; by default the value component.
   */
  public Component createTextComponent(FormBuilder panel, String fieldKey) {
    FilterEditor editor = getEditor();
    // When this editor does the work, createComponent is called on it, so a typed editor's
    // override of createComponent applies here too.
    return editor == this ? createComponent(panel, fieldKey) : editor.createTextComponent(panel, fieldKey);
  }

  public void setComponentValue(FormBuilder panel, Object component, Object o) {
    // A component other than a ResourceTextField is left unchanged. A null value shows as the text
    // "null".
    FilterEditor editor = getEditor();
    if (editor != this) {
      editor.setComponentValue(panel, component, o);
    }
    else if (component instanceof ResourceTextField) {
      ((ResourceTextField) component).setText(String.valueOf(o));
    }
  }

  /**
   * Adds to filtered the objects of list that meet the condition with the component's value.
   */
  public void filter(Collection<DataObject> list, Collection<DataObject> filtered, Enum op, Component component) {
    FilterEditor editor = getEditor();
    // A typed editor that does not override filter adds nothing to filtered.
    if (editor != this) {
      editor.filter(list, filtered, op, component);
    }
  }

  /**
   * The condition as a filter expression, e.g. `NAME =~ "*abc*"`.
   */
  public String getExpression(Enum op, Component component) {
    FilterEditor editor = getEditor();
    // Without an override a typed editor gives an empty expression.
    return editor == this ? "" : editor.getExpression(op, component);
  }

  /**
   * The condition in words, for the user.
   */
  public String getDescription(Enum op, Component component) {
    FilterEditor editor = getEditor();
    // By default the caption and the operator's label, e.g. "Site type contains". The component's
    // value is not included.
    return editor == this ? getCaption() + " " + op : editor.getDescription(op, component);
  }
}
