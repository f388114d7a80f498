package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

import ui.data.stale.StaleSummary;
import ui.utils.swing.CustomOptionPane;
import ui.views.workspace.DialogOwner;

/**
 * The details of an out-of-date design for the banner of its view: a "More Info" item that shows
 * what changed since the design was opened, as the stale check summarized it.
 */
public class StaleDesignNotice {

  private final StaleSummary summary;
  private final DialogOwner workspace;
  private final String title;

  public StaleDesignNotice(StaleSummary summary, DialogOwner workspace, String title) {
    this.summary = summary;
    this.workspace = workspace;
    this.title = title;
  }

  /** The banner item that shows the details, or null when the summary has none. */
  public BannerItem getBanner() {
    // A null summary and blank details both give no banner item.
    String details = (summary != null) ? summary.getSummary() : null;
    if (details == null || details.trim().isEmpty()) {
      return null;
    }
    // The trimmed details are kept when the item is built, so later changes to the summary do not
    // show.
    return new BannerItem("More Info", new DetailsAction(details.trim()), null);
  }

  /** Shows the details of the changes. */
  private class DetailsAction extends BannerAction {
    private final String details;

    DetailsAction(String details) {
      this.details = details;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
      // The dialog is parented to the workspace's main window as it is when clicked.
      CustomOptionPane.showTextDialog(workspace.getMainWindow(), details, title, JOptionPane.INFORMATION_MESSAGE);
    }
  }
}
