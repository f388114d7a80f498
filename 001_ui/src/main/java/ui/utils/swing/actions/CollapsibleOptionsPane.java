/*
 * Split pane that shows a report's main content next to an options area that can be hidden and
 * shown again. Each change of state shows the options and hides the toggle bar on the owner view,
 * or the reverse, so the bar is there to reopen them. The close button, the toggle actions and the
 * OPTIONS command all go through setOptionsVisible. layoutPanes must run before any toggle,
 * because it creates the owner's optionsPanel that setOptionsVisible shows and hides.
 */
package ui.utils.swing.actions;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.frmwork.AppCommand;
import ui.help.HelpStrings;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.panels.ButtonPanel2;
import ui.utils.swing.panels.WideButtonPanel;
import ui.utils.swing.panels.titled.TitledPanel;

class CollapsibleOptionsPane extends ContentSplitPane implements ActionListener, ToggleTarget {
   /**
    * Decides both the edge of the owner view that the toggle bar takes and the order in which the
    * two panes are added.
    */
   private boolean componentFirst = false;
   private boolean optionsVisible = true;
   private ButtonPanel2 toggleBar;
   private String m_title;
   final ErrorView owner;

   CollapsibleOptionsPane(ErrorView owner, boolean componentFirst, String title) {
      super(componentFirst ? 0 : 1);
      this.owner = owner;
      this.componentFirst = componentFirst;
      this.m_title = title;
      this.setShowGripper(true);
      this.toggleBar = this.createToggle();
      // The bar is added to the owner view itself, not to this pane: below the content when the
      // component comes first, on the left otherwise.
      owner.add(this.toggleBar, this.componentFirst ? "South" : "West");
   }

   private ButtonPanel2 createToggle() {
      String msg = "Click to open";
      // A wide bar that can only reopen the options is used when the component comes first;
      // otherwise a plain bar with a toggle action.
      return componentFirst ? new WideButtonPanel(this.m_title,
         new ExpandAction(this, ""), HelpStrings.HGenericTreeTableView_CLICK_TO_OPEN) :
         new ButtonPanel2(this.m_title, new TreeToggleAction(this, ""), (HelpStrings)null);
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      String command = ev.getActionCommand();
      if (AppCommand.OPTIONS.getKey().equals(command)) {
         this.setOptionsVisible(!this.isOptionsVisible());
      }

   }

   protected boolean isOptionsVisible() {
      return this.optionsVisible;
   }

   /** Shows the options (true) or hides them (see setOptionsVisible). */
   @Override
   public void setExpanded(boolean expanded) {
      this.setOptionsVisible(expanded);
   }

   protected void setOptionsVisible(boolean value) {
      // The guard makes repeated calls with the same value do nothing, so no extra revalidation
      // happens.
      if (this.optionsVisible != value) {
         this.optionsVisible = value;
         this.owner.optionsPanel.setVisible(this.optionsVisible);
         this.toggleBar.setVisible(!this.optionsVisible);
         // Revalidates through the owner's optionsSplit, which is this pane once ErrorView has
         // assigned it.
         this.owner.optionsSplit.revalidate();
      }

   }

   protected void layoutPanes(Component mainPanel, Component optionsPanel) {
      String msg = "Options";
      this.owner.optionsPanel = new TitledPanel(this.m_title, new JPanel());
      JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
      topPanel.setOpaque(false);
      topPanel.add(this.owner.createCloseButton(this.componentFirst));
      this.owner.optionsPanel.setRightDecoration(topPanel);
      this.owner.optionsPanel.add(optionsPanel);
      // Component first puts the main content before the options; otherwise the options come
      // first.
      if (this.componentFirst) {
         this.add(mainPanel);
         this.add(this.owner.optionsPanel);
      } else {
         this.add(this.owner.optionsPanel);
         this.add(mainPanel);
      }

      // Deferred so the divider is placed after the current event finishes; owner.optionsSplit
      // must already hold this pane when it runs.
      SwingUtilities.invokeLater(() -> {
         this.owner.optionsSplit.setDividerLocation(0, 275);
      });
      this.setOptionsVisible(true);
   }
}
