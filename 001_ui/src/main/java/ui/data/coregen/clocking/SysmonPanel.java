package ui.data.coregen.clocking;

import java.awt.BorderLayout;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.utils.swing.panels.LayoutPanel;

/**
 * The Class SysmonPanel.
 */
public class SysmonPanel extends PushyWidget
{

  /** The model. */
  private HACGCJModel model;
  
  /** The sysmon tree. */
  private SysmonTreeView sysmonTree;
  
  /**
   * Instantiates a new sysmon panel.
   *
   * @param model the model
   * @param widget the widget
   * @param registry the registry
   */
  public SysmonPanel(HACGCJModel model, HACGCGuiCustomWidget widget,  ClockNodeRegistry registry)
  {
    super(model, widget, registry);
    
    this.model = model;
    
    buildLayout();
    
  }
  
  /** The panel. */
  private LayoutPanel panel;
  
  /**
   * Builds the gui.
   */
  private void buildLayout()
  {
    panel = new LayoutPanel(new BorderLayout());

    // SysmonTreeView reads this panel's paramCache while it is built. The tree is therefore
    // created only after the superclass constructor has run.
    sysmonTree = new SysmonTreeView(this, model, "Sysmon Tree");
    
    setLayout(new BorderLayout());
    
    panel.add(sysmonTree,BorderLayout.CENTER);
    
    // The wrapper panel is handed to addComponent rather than added directly.
    this.addComponent(panel);
    
  }

}
