package ui.data.vorplex.explorer;

import java.awt.GridLayout;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import ui.data.containers.DbObject;
import ui.frmwork.ActionHandler;
import ui.views.ProjectView;

/**
 * Stands in for the Vorplex add-on's Add BEL Route-thru command (see VorplexViewLoader): a dialog
 * of the site, its BEL and the two pins that the route-through joins; OK adds it to the site in
 * the explorer's window.
 */
public class VorplexRouteThruDialogAction extends ActionHandler {

  public VorplexRouteThruDialogAction(ProjectView view) {
    super(view);
  }

  @Override
  protected void run() {
    ProjectView view = (ProjectView) getView();
    VorplexWindow window = VorplexViewLoader.getVorplexApiSharedInstance().windowOf(view);
    List<DbObject> sites = window.sites();
    JComboBox<String> site = new JComboBox<String>();
    for (DbObject object : sites) {
      site.addItem(object.getString("name"));
    }
    JTextField bel = new JTextField("PAD", 12);
    JTextField from = new JTextField(12);
    JTextField to = new JTextField(12);
    JPanel form = new JPanel(new GridLayout(0, 2, 5, 5));
    for (Object[] row : new Object[][] {{"Site:", site}, {"BEL:", bel}, {"From pin:", from}, {"To pin:", to}}) {
      form.add(new JLabel((String) row[0]));
      form.add((java.awt.Component) row[1]);
    }
    if (sites.isEmpty() || JOptionPane.showConfirmDialog(view.getFrame(), form, "Add BEL Route-thru", JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE) != JOptionPane.OK_OPTION) {
      return;
    }
    if (bel.getText().trim().isEmpty() || from.getText().trim().isEmpty() || to.getText().trim().isEmpty()) {
      JOptionPane.showMessageDialog(view.getFrame(), "Please give the BEL and both of its pins.", "Add BEL Route-thru",
          JOptionPane.ERROR_MESSAGE);
      return;
    }
    window.addRouteThru((String) site.getSelectedItem(), bel.getText().trim(), from.getText().trim(), to.getText().trim());
    window.showWindow();
  }

  @Override
  public String getHandlerId() {
    return "VorplexRouteThruDialog";
  }
}
