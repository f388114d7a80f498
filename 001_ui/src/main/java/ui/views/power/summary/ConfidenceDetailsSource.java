/*
 * Supplies the confidence-level popup: each getComponent call asks the owning summary panel to
 * build a new activity panel, shown under a fixed title.
 */
package ui.views.power.summary;

import java.awt.Component;

import ui.utils.alertpopup.PopupOwner;

class ConfidenceDetailsSource implements PopupOwner {
  final PowerSummaryContent owner;

  ConfidenceDetailsSource( PowerSummaryContent panel ) {
    owner = panel;
  }

  @Override
  public Component getComponent() {
    return owner.createActivityPanel();
  }

  @Override
  public String getTitle() {
    return "Confidence Level Details";
  }
}
