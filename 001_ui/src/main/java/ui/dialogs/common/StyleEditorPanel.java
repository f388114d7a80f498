package ui.dialogs.common;

import java.awt.Font;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JList;

import com.jidesoft.editor.SyntaxStyle;
import com.jidesoft.editor.SyntaxStyleSchema;

import ui.boards.widgets.StyleEditor;

/**
 * The style editor of a settings page (see StyleEditor) that also tells which styles were edited
 * since they were set ({@link #getModifiedEntries()}) and shows the style names in the editor's
 * font.
 */
public class StyleEditorPanel extends StyleEditor {

  private static final long serialVersionUID = 1L;

  /** The styles as they were set, to tell the edited ones. */
  private SyntaxStyleSchema original = new SyntaxStyleSchema();

  @Override
  public void setStyles(SyntaxStyleSchema schema) {
    super.setStyles(schema);
    // This is the baseline that getModifiedEntries compares against. With null the baseline is
    // empty, so every style set later counts as edited.
    original = schema == null ? new SyntaxStyleSchema() : schema.clone();
  }

  /** Shows the font of the styles in the list of their names. */
  public void setStyleFont(Font font) {
    if (font != null) {
      getStyleList().setFont(font);
    }
  }

  /** Lists the styles anew (see updateDisplay). */
  public void refresh() {
    updateDisplay();
  }

  /** The list of the style names. */
  public JList getList() {
    return getStyleList();
  }

  /**
   * The styles edited since they were set, by index (the edits of the shown style are committed
   * first).
   */
  public Map<Integer, SyntaxStyle> getModifiedEntries() {
    // Commits first, so pending edits of the shown style are part of the comparison.
    commitEdits();
    Map<Integer, SyntaxStyle> modified = new LinkedHashMap<Integer, SyntaxStyle>();
    SyntaxStyleSchema current = getStyles();
    for (int i = 0; i < current.getStyleCount(); i++) {
      SyntaxStyle style = current.getStyleByIndex(i);
      // Styles past the end of the baseline count as edited; removed styles are never reported.
      // Keys are indexes, e.g. a third style added to two gives key 2.
      if (i >= original.getStyleCount() || !style.equals(original.getStyleByIndex(i))) {
        modified.put(i, style);
      }
    }
    return modified;
  }
}
