package ui.views.configmode;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.pages.FilterPanelBase;

/**
 * A page of the device properties dialog was selected in its list: the page takes the place of
 * the content; with none selected, the hint to select one is shown.
 */
class TocSelectionListener implements ListSelectionListener {

  final DevicePropertiesDialog dialog;
  final FilterPanelBase panel;

  TocSelectionListener(DevicePropertiesDialog dialog, FilterPanelBase panel) {
    this.dialog = dialog;
    this.panel = panel;
  }

  @Override
  public void valueChanged(ListSelectionEvent e) {
    // Waits for the end of an adjusting change such as a drag, so the content is swapped once per
    // selection.
    if (e.getValueIsAdjusting()) {
      return;
    }
    // The old page or hint is removed from the center first; adding alone would leave it in the
    // panel.
    Component content = ((BorderLayout) panel.getLayout()).getLayoutComponent(BorderLayout.CENTER);
    if (content != null) {
      panel.remove(content);
    }
    Object selected = dialog.tocList.getSelectedValue();
    Component page = selected instanceof Component ? (Component) selected : dialog.selectionHintLabel;
    // A null hint label leaves the center empty.
    if (page != null) {
      panel.add(page, BorderLayout.CENTER);
    }
    panel.revalidate();
    panel.repaint();
  }
}
