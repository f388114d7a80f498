/*
 * Handles clicks on the power report link by passing the stored design stage and the owning
 * panel's project view to openPowerReport.
 */
package ui.views.power.summary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.workspace.DesignStage;

class OpenReportListener implements ActionListener {
  // Object that creates this action listener
  final PowerSummaryContent owner;
  // Which report are we opening
  final DesignStage reportType;

  OpenReportListener( PowerSummaryContent panel, DesignStage inType ) {
    owner = panel;
    reportType = inType;
  }

  @Override
  public void actionPerformed( ActionEvent ae ) {
    // openPowerReport does nothing unless this view is a ProjectView, and it may first ask to open
    // the design.
    PowerSummaryContent.openPowerReport( reportType, owner.view.getProject() );
  }
}
