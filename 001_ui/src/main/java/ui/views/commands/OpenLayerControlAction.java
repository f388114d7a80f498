/*
 * Floorplan command, enabled only for package and device views and never visible, that toggles a
 * layer control panel found inside the current design component. run flips the panel's visibility
 * and then queues a request on the Swing event thread to return keyboard focus to the design
 * component.
 */
package ui.views.commands;

import java.awt.Component;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.utils.swing.layers.LayerControlPanel;
import ui.views.FloorplanView;
import ui.views.ViewType;

public class OpenLayerControlAction extends AbstractViewCommand {

  public OpenLayerControlAction(FloorplanView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return(getViewType() == ViewType.PACKAGE || getViewType() == ViewType.DEVICE);
  }

  @Override
  public boolean isVisibleCheck() {
    return false;
  }

  public void run() {

    LayerControlPanel control = findLayerControl(null);

    if(control != null) {
      control.setPanelVisible(!control.isPanelVisible());

      SwingUtilities.invokeLater(() -> {
        javax.swing.JComponent designView = parentWindow.getCommandTarget().getViewModelA().getDesignComponent();
        designView.requestFocusInWindow();
      });
    }
  }

  /**
   * Depth-first search starting at jc, or at the design component when jc is null; it checks a
   * component before its children and returns the first LayerControlPanel met, or null when none
   * exists or the design component is null.
   */
  private LayerControlPanel findLayerControl(JComponent jc) {

    if(jc == null) {
      jc = parentWindow.getCommandTarget().getViewModelA().getDesignComponent();
    }
    if(jc != null) {
      if(jc instanceof LayerControlPanel) {
        return (LayerControlPanel)jc;
      } else {
        Component[] comps = jc.getComponents();
        for(Component comp : comps) {
          if(comp instanceof JComponent) {
            LayerControlPanel lc = findLayerControl((JComponent)comp);
            if(lc != null) {
              return lc;
            }
          }
        }
      }
    }
    return null;
  }

  @Override
  public String getCommandName() {

    return "OpenLayerControl";
  }
}
