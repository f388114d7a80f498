package ui.views.commands.devtools;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.html.view.HtmlViewerView;
import ui.views.ProjectView;
import ui.views.ViewType;
import ui.views.commands.base.ViewAction;

/**
 * A developer's tool: shows the page at an address that the user gives in an HTML view of the
 * project view.
 */
public class ShowHtmlViewAction extends ViewAction {

  public ShowHtmlViewAction(ProjectView view) {
    super(view);
  }

  @Override
  protected boolean canRun() {
    return !view.isDead();
  }

  @Override
  protected void run() {
    String url = CustomOptionPane.promptText(view.getFrame(), "Address of the page:", (Resource) null, "HTML View",
        JOptionPane.QUESTION_MESSAGE);
    // Cancel or a blank address adds no view.
    if (url == null || url.trim().isEmpty()) {
      return;
    }
    view.addView(ViewType.HTML_VIEW, new HtmlViewerView(view, url.trim(), "HTML View"));
    // Selecting the view after adding it brings it to the front.
    view.getWorkspace().getViewManager().selectView(ViewType.HTML_VIEW);
  }

  @Override
  protected String getCommandName() {
    return "ShowHtmlView";
  }
}
