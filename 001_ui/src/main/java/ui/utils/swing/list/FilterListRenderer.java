package ui.utils.swing.list;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/**
 * Renderer of the entries of a filterable list: each entry shows the label text that
 * buildLabelText makes of its text, with the icon gap and the left padding that subclasses choose.
 * While an entry is drawn, selected and focused tell its state.
 */
public class FilterListRenderer extends DefaultListCellRenderer {

  private static final long serialVersionUID = 1L;

  protected boolean selected;
  protected boolean focused;

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
      boolean cellHasFocus) {
    // Set first, so the hooks called below see this entry's state.
    selected = isSelected;
    focused = cellHasFocus;
    // The super call sets colours, font and icon; its text is then replaced by the built label.
    super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
    setText(value == null ? "" : buildLabelText(value.toString()));
    setIconTextGap(getIconGap());
    // The icon padding is the left inset of the border; top, bottom and right stay at 2.
    setBorder(BorderFactory.createEmptyBorder(2, getIconPadding(), 2, 2));
    return this;
  }

  /**
   * The label of an entry of the given text; the text itself by default.
   */
  protected String buildLabelText(String text) {
    return text;
  }

  /**
   * The space between an entry's icon and its text.
   */
  protected int getIconGap() {
    return 4;
  }

  /**
   * The space left of an entry's icon.
   */
  protected int getIconPadding() {
    return 2;
  }
}
