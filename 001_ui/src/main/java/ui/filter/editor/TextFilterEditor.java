/*
 * Filters data objects by matching an attribute's formatted text against a wildcard pattern typed
 * into a text field, and turns the same field into a description or a textual expression. The
 * pattern field is shared state: filter, applyFilter, getDescription and getExpression each
 * overwrite it from their input before use, and applyPattern and getExpression may widen it
 * further. applyPattern creates the matcher before its loop and clears it afterwards.
 */
package ui.filter.editor;

import com.jidesoft.converter.ConverterContext;

import java.awt.Component;
import java.util.Collection;

import javax.swing.JTextField;

import ui.actions.ProjectAttrCommands;
import ui.boards.filter.panel.FilterContext;
import ui.boards.widgets.FormBuilder;
import ui.data.prefs.DataObject;
import ui.data.ahier.HierSource;
import ui.data.common.AttributeValue;
import ui.data.common.PatternMatcher;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.fields.ResourceTextField;

public class TextFilterEditor extends FilterEditor {

  /**
   * Regex form of the * wildcard, used by getExpression when the context is in regex mode.
   */
  private static String REGEX_ANY = ".*";
  protected String pattern;
  protected PatternMatcher matcher;

  protected void createMatcher() {
    matcher = new PatternMatcher(pattern, isCaseSensitive());
  }

  protected void clearMatcher() {
    matcher = null;
  }

  public TextFilterEditor(FilterContext ctx, FilterEditor fe) {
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
    int height = new BlockDesignComboBoxBase("dummy", null).getPreferredSize().height;
    ResourceTextField tf = new FixedHeightTextField(this, "*", null, height);
    tf.setName(fieldKey);
    // Key releases revalidate the form and loss of focus notifies the context; the field starts
    // with the text *.
    tf.addKeyListener(new RefreshKeyListener(this, panel));
    tf.addFocusListener(new FocusLossNotifier(this));
    tf.setColumns(AppEnvironment.isWindows() ? 25 : 23);
    return tf;
  }

  @Override
  public void setComponentValue(FormBuilder panel, Object component, Object o) {
    // Besides writing the text, revalidates the form at once.
    if (component instanceof ResourceTextField) {
      ((ResourceTextField) component).setText(o.toString());
      panel.revalidateContent();
    }
  }

  @Override
  public void filter(Collection<DataObject> list, Collection<DataObject> filtered, Enum idx, Component component) {
    syncPatternFromField((JTextField) component);
    applyPattern(list, filtered, idx);
  }

  public void applyFilter(Collection<DataObject> list, Collection<DataObject> filtered, Enum idx, String val) {
    setPatternText(val);
    applyPattern(list, filtered, idx);
  }

  /**
   * For CONTAINS and DOESNT_CONTAIN, a pattern without wildcards is wrapped, e.g. ab becomes *ab*
   * while a*b is kept. MATCHES and CONTAINS keep matching objects and every other operator keeps
   * the non-matching ones.
   */
  private void applyPattern(Collection<DataObject> list, Collection<DataObject> filtered, Enum idx) {
    if ((idx.toString().equals(TextOperator.CONTAINS.toString()) || idx.toString().equals(TextOperator.DOESNT_CONTAIN.toString()))
        && !StringUtils2.hasWildcards(pattern)) //prepend and append *
    {
      pattern = "*" + pattern + "*";
    }

    createMatcher();
    for (DataObject s : list) {
      if (!accepts(s))
        continue;
      boolean matches = matchesValue(pattern, s);

      if (idx.toString().equals(TextOperator.MATCHES.toString()) || idx.toString().equals(TextOperator.CONTAINS.toString())) {
        if (matches)
          filtered.add(s);
      }
      else if (!matches)
        filtered.add(s);
    }
    clearMatcher();

  }

  private void syncPatternFromField(JTextField tf) {
    String txt = tf.getText();
    setPatternText(txt);
  }

  private void setPatternText(String txt) {
    pattern = StringUtils2.normalize(txt);
    if (!StringUtils2.isValid(pattern)) //falls back to match-all
      pattern = "*";
  }

  /**
   * Returns the normalized text without changing the stored pattern.
   */
  public String getPatternText(JTextField tf) {
    return StringUtils2.normalize(tf.getText());
  }

  @Override
  public String getDescription(Enum op, Component component) {
    // Overwrites the stored pattern, so the description shows the normalized text, e.g. <caption>
    // <operator> "ab", without the wildcards applyPattern adds.
    syncPatternFromField((JTextField) component);
    return getCaption() + " " + op.toString() + " \"" + pattern + "\"";
  }

  /**
   * Returns "" for components that are not text fields. The upper-cased expression name is
   * followed by =~ for MATCHES and CONTAINS and !~ otherwise; for the two contains operators the
   * quoted pattern is wrapped, e.g. ab becomes *ab*, or .*ab.* in regex mode.
   */
  @Override
  public String getExpression(Enum op, Component component) {

    JTextField tf;
    String filter = null;
    Object encodedValue = null;

    if (component instanceof JTextField) {
      tf = (JTextField) component;
    }
    else {
      //don't do anything
      return "";
    }

    syncPatternFromField(tf);

    if (op.toString().equals(TextOperator.MATCHES.toString()) || op.toString().equals(TextOperator.CONTAINS.toString()))
      filter = getExpressionName().toUpperCase() + " =~ ";
    else
      filter = getExpressionName().toUpperCase() + " !~ ";

    if (op.toString().equals(TextOperator.CONTAINS.toString()) || op.toString().equals(TextOperator.DOESNT_CONTAIN.toString())) {
      String ANY = "*";
      if (context.isRegexMode())
        ANY = REGEX_ANY;

      if (!pattern.startsWith(ANY)) {
        // In regex mode a leading * gains a dot, e.g. *ab becomes .*ab rather than .**ab.
        if (context.isRegexMode()) {
          if (pattern.charAt(0) == '*')
            pattern = "." + pattern;
          else
            pattern = ANY + pattern;
        }
        else {
          pattern = ANY + pattern;
        }
      }

      if (!pattern.endsWith(ANY)) {
        // Likewise a trailing * gets a dot inserted before it, so ab* becomes ab.*.
        if (context.isRegexMode()) {
          if (pattern.endsWith("*"))
            pattern = new StringBuilder().append(pattern).insert(pattern.length() - 1, '.').toString();
          else
            pattern += ANY;
        }
        else {
          pattern += ANY;
        }
      }
    }

    encodedValue = pattern;

    return filter += " \"" + encodedValue + "\"";
  }

  @Override
  public Enum[] getOperators() {
    return TextOperator.values();
  }

  /**
   * Builds a PatternMatcher from the stored pattern with context.isMatchCase and tests the
   * attribute value formatted with a null ConverterContext; objects that are not HierSource and
   * missing values never match.
   */
  protected boolean matchesValue(String pattern, DataObject object) {
    if (object instanceof HierSource) {
      HierSource component = (HierSource) object;
      AttributeValue val = ProjectAttrCommands.getAttr(context.getProject(), component, attrKey)
                                              .getValue(attrKey);
      if (val != null) {
        return new PatternMatcher(this.pattern, context.isMatchCase()).matches(val.format((ConverterContext) null));
      }
    }
    return false;
  }

  /**
   * Case-sensitive unless the context ignores case; createMatcher uses this when building the
   * matcher.
   */
  protected boolean isCaseSensitive() {
    return !context.isIgnoreCase();
  }

  @Override
  public String getShortName() {
    return attrKey;
  }
}
