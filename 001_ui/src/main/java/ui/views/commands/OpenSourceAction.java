/*
 * Command that shows a source file browser popup centered over the parent window and wires its
 * list so an activation key or a double click runs the open-sources command on the selected files.
 * It is visible and enabled only when nothing is busy, the project is not read-only and the tool
 * is not in lab tools mode.
 */
package ui.views.commands;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;

import ui.boards.filebrowser.render.SourceFilePopup;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class OpenSourceAction extends ViewAction {

  public OpenSourceAction(ProjectView view) {
    super(view);
  }

  protected boolean isEnabledCheck() {
    return isVisibleCheck();
  }

  public boolean isVisibleCheck() {
    return !isBusy() && !project.isReadOnly() && !AppEnvironment.isLabtools();
  }

  protected void run() {
    SourceFilePopup sfe = new SourceFilePopup(projectView);
    sfe.setOwner(parentWindow);

    sfe.removeExcludedComponent(parentWindow);

    ActionListener popupListener = new OpenSourcePopupListener(this, sfe);

    sfe.getFileBrowser().getListComponent().addKeyListener(new OpenSourceKeyListener(this, popupListener));
    sfe.getFileBrowser().getListComponent().addMouseListener(new OpenSourceMouseListener(this, popupListener));

    Point p = parentWindow.getLocationOnScreen();
    Dimension d = parentWindow.getSize();

    int width = SwingUtils.scale(400.0F);
    int height = SwingUtils.scale(200.0F);

    sfe.setPreferredSize(new Dimension(width, height));
    // Centering example: a window at x 100 with width 1000 and a scaled popup width of 400 gives a
    // left edge of 100 + 500 - 200 = 400.
    sfe.showPopup(p.x + d.width / 2 - width / 2, p.y + d.height / 2 - height / 2, parentWindow);
  }

  public boolean isReadOnlyMode() {
    return false;
  }

  
  public String getCommandName() {
    return "OpenSource";
  }
}
