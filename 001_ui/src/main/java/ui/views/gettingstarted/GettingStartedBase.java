package ui.views.gettingstarted;

import javax.swing.JComponent;

import ui.views.ContentView;
import ui.views.ReportView;
import ui.views.ViewSource;

/**
 * Base for the start page view. Subclasses supply the content component and hide each recent-items
 * panel on request.
 */
public abstract class GettingStartedBase extends ReportView {

  public GettingStartedBase(ViewSource viewSource, ContentView context) {
    super(viewSource, context);
  }

  public GettingStartedBase(ViewSource context, ContentView baseContext, String bannerText) {
    super(context, baseContext, bannerText);
  }

  /**
   * The returned component is what the view exposes as its content.
   */
  public abstract JComponent getContent();

  /**
   * hide the Recent Projects panel from View
   */
  public abstract void hideProjects();

  /**
   * hide the Recent Checkpoints panel from the view
   */
  public abstract void hideCheckpoints();

  /**
   * hide the Recent IPLocation panel from the view
   */
  public abstract void hideIpLocations();
}
