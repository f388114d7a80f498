/*
 * On each tab selection change, retitles the view's frame from the selected tab. With no
 * selection, it hides the frame when the view allows it. With a tab selected, it refreshes the
 * toolbar layout.
 */
package ui.views;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import ui.utils.swing.tabs.TabbedPane;

/**
 * Tab-selection listener for dockable frames containing tab panes.
 */
class TabChangeListener implements ChangeListener {

 final ReportView  view;
 final TabbedPane tabs;

 TabChangeListener(ReportView view, TabbedPane tabs) {
     this.view = view;
     this.tabs = tabs;
 }

 @Override
 public void stateChanged(ChangeEvent e) {
     view.updateTitleWithTab(tabs);
     // A negative index means no tab is selected, and updateTitleWithTab then uses the bare view
     // title.
     if (tabs.getSelectedIndex() < 0) {
         if ((view.getDockingManager() != null) && view.shouldHideWhenEmpty()) {
             view.getDockingManager().hideFrame(view.descriptor.getName());
         }
     } else {
         view.refreshPanelHelper();
     }
 }
}
