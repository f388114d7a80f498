package ui.data.vorplex.explorer;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ui.data.containers.DbObject;
import ui.frmwork.ActionHandler;
import ui.views.ProjectView;

/**
 * Stands in for the Vorplex add-on's Reports > Unconnected Site Pins (see VorplexViewLoader): the
 * site pins of the device that no port of the open design is placed on and no route-through uses,
 * shown in a report dialog.
 */
public class VorplexUnconnectDialogAction extends ActionHandler {

  public VorplexUnconnectDialogAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    ProjectView view = (ProjectView) getView();
    VorplexWindow window = VorplexViewLoader.getVorplexApiSharedInstance().windowOf(view);
    List<String> placed = VorplexViewLoader.placedPins();
    StringBuilder report = new StringBuilder();
    int count = 0;
    for (DbObject site : window.sites()) {
      for (String pin : VorplexWindow.pinsOf(site)) {
        boolean used = placed.contains(pin);
        for (String[] routeThru : window.getRouteThrus()) {
          used |= routeThru[0].equals(site.getString("name"));
        }
        if (!used) {
          report.append(site.getString("name")).append('/').append(pin).append('\n');
          count++;
        }
      }
    }
    JTextArea text = new JTextArea(count + " unconnected site pins\n" + report, 16, 40);
    text.setEditable(false);
    JOptionPane.showMessageDialog(view.getFrame(), new JScrollPane(text), "Unconnected Site Pins", JOptionPane.INFORMATION_MESSAGE);
  }

  @Override
  public String getHandlerId() {
    return "VorplexUnconnectDialog";
  }
}
