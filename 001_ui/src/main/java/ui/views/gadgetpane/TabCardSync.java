package ui.views.gadgetpane;

import java.awt.CardLayout;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tabs.TabbedPane;

/**
 * Monitors tab selection and displays the card corresponding to the selected tab
 */
/*package*/class TabCardSync implements ChangeListener {
  TabbedPane tabs;
  LayoutPanel cardPanel;
  TabCardSync(TabbedPane tabs, LayoutPanel cardPanel) {
    this.tabs = tabs;
    this.cardPanel = cardPanel;
  }
    // upon tab change, display corresponding card
    public void stateChanged(ChangeEvent evt) {
      // A negative index means no selection and leaves the current card.
      int index = tabs.getSelectedIndex();
      if (index >= 0) {
        // Finds the card by the tab's title, so it depends on titles matching the card names.
        String cardName = tabs.getTitleAt(index);
        ((CardLayout)cardPanel.getLayout()).show(cardPanel, cardName);
      }
    }
  }
