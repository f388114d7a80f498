/*
 * Quick filter panel whose field sits inside an editable combo box listing earlier filter texts,
 * stored comma-separated in one preference. createFilterComponent builds that combo and fills it
 * from loadFilterHistory. saveFilterHistory later moves the current text to the front of the
 * stored list and, if the text is new, inserts it into the combo.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.QuickFilterField;

import java.awt.Component;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import ui.panel.selection.ListPanelBase;
import ui.frmwork.Preferences;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.swing.SwingUtils;

/** Filter panel that allows wildcard patterns. */
abstract class FilterFieldPanel extends ListPanelBase implements Refreshable {
  /** If non-null, holds the filter text saved while adjusting. */
  private String savedFilterText;

  FilterFieldPanel(Resource r) {
    super(r);
  }
  
  @Override public void update() {
    // NOP
  }

  @Override public void reset() {
    getFilterField().setText("");
    getFilterField().applyFilter();
  }
  
  /** Temporarily change filter text to allow searching filtered out elements. */
  public void setAdjusting(boolean adjusting) {
    // Calls must alternate: true is allowed only when nothing is saved and false only when
    // something is, otherwise IllegalStateException is thrown. For example, true saves the text
    // ku* and clears the field, and false restores ku*.
    if (adjusting ? savedFilterText != null : savedFilterText == null)
      throw new IllegalStateException("can only set one filter panel mode at a time");
    
    String savedText = adjusting ? getFilterField().getText() != null ? getFilterField().getText() : "" : null;
    getFilterField().setText(adjusting ? "" : savedFilterText);
    getFilterField().applyFilter();
    savedFilterText = savedText;
  }
  
  public List<String> loadFilterHistory() {
    List<String> history = CollectionUtils.toList(Preferences.getInstance().getStringProperty("PART_CHOOSER_FILTER_HISTORY", "").split(","));
    // Entries flagged by InvalidFilterPredicate are dropped before the list is used.
    history.removeIf(new InvalidFilterPredicate(this));
    return history;
  }
  
  public void saveFilterHistory() {
    Preferences prefs = Preferences.getInstance();
    String key = "PART_CHOOSER_FILTER_HISTORY";
    String filterText = getFilterField().getText();

    if (StringUtils2.isValid(filterText)) {
      List<String> history = loadFilterHistory();
      // An existing entry is only moved to the front of the stored list; a new one is also
      // inserted at the top of the combo and selected. The combo is found as the field's JComboBox
      // ancestor, which createFilterComponent built.
      if (!history.remove(filterText)) {
        JComboBox combo = (JComboBox) SwingUtilities.getAncestorOfClass(JComboBox.class, getFilterField());
        combo.insertItemAt(filterText, 0);
        combo.setSelectedItem(filterText);
      }

      history.add(0, filterText);
      final int maxHistory = 20;
      if (history.size() > maxHistory)
        history = history.subList(0, maxHistory - 1);

      prefs.setPreference(key, CollectionUtils.join(history));
    }
  }

  @Override
  protected Component createFilterComponent(QuickFilterField ff) {
    ff.setWildcardEnabled(true);
    ff.setBorder(SwingUtils.createEmptyBorder());
    JComboBox c = new JComboBox();
    
    // Expand width to accommodate the drop-down arrow
    Dimension size = ff.getPreferredSize();
    size.setSize(size.width + 10, c.getPreferredSize().height);
    c.setPreferredSize(size);
    c.setMaximumSize(size);
    
    c.setEditable(true);
    
    c.setEditor(new FilterComboEditor(this, ff));
    
    for (String filter : loadFilterHistory())
      c.addItem(filter);
    
    // Starts the field empty, whatever entry the combo holds first.
    ff.setText(null);

    return c;
  }
}
