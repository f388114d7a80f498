/*
 * Shows an address map as an HTML page in an embedded HtmlFxViewer and links it to a Swing toolbar
 * through an AddressMapJsBridge. The constructor loads the page, exposes the bridge to it as
 * javaApp and sets a startup script. The page can then register options through the bridge and ask
 * for the toolbar, which is built with a scale combo, a browser button and the collected option
 * check boxes. The view listens to the context's design flags and project bus from construction
 * until cleanup removes both listeners.
 */
package ui.views.schematic;

import java.awt.BorderLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.HorizontalLayout;

import ui.data.addr.DesignListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combo.BlockDesignComboBoxBase;
import ui.utils.swing.html.fx.HtmlFxViewer;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ReportView;
import ui.views.ViewType;

public class AddressMapView extends ReportView implements ActionListener, DesignListener, ClusterEventListener {
  private final String m_url;
  private DesignContext context;
  BlockDesignComboBoxBase scaleCombo;

  protected HtmlFxViewer htmlViewer;
  /**
   * This is a field initializer, so it runs before the constructor body and the bridge already
   * exists when it is handed to the viewer.
   */
  protected AddressMapJsBridge javaBridge = new AddressMapJsBridge(this);

  /**
   * The bridge's addOption fills this list and createToolbar passes it to the toolbar, so only
   * options added before the toolbar exists appear there.
   */
  ArrayList<ResourceCheckBox> checkBoxes = new ArrayList<ResourceCheckBox>();

  public AddressMapView(String url, DesignContext context) {
    super(((ViewType) null).ADDRESS_MAP_HTML, context);
    this.m_url = url;
    this.context = context;
    setLayout(new BorderLayout());

    // If loading the page fails, the error is logged and htmlViewer stays null, but the listener
    // registration below still runs.
    try {
      htmlViewer = new HtmlFxViewer(m_url, null);
      add(htmlViewer, BorderLayout.CENTER);
      htmlViewer.addDomObject("javaApp", javaBridge);
      // The guard lets the page start normally when it does not define addrMapJavaInit.
      htmlViewer.setStartupScript("if(window.addrMapJavaInit) { window.addrMapJavaInit(); } ");
    }
    catch (IOException exc) {
      AppEnvironment.logError(exc);
    }

    this.context.getDesignFlags().addListener(this);
    this.context.getProjectHolder().getBus().addListener(this);
  }

  /**
   * Under the Synthetica look and feel the toolbar is turned horizontal and placed across the top;
   * otherwise it keeps createToolbar's vertical orientation along the left edge.
   */
  final void placeToolbar() {
    Toolbar toolbar = createToolbar();
    if (LookAndFeelManager.isSynthetica()) {
      toolbar.setOrientation(SwingConstants.HORIZONTAL);
      add(toolbar, BorderLayout.NORTH);
    } else {
      add(toolbar, BorderLayout.WEST);
    }
  }

  private Toolbar createToolbar() {
    // Assigning panelHelper here is what makes the bridge's addOption and ensureToolbar stop
    // acting, since both check it for null.
    panelHelper = new Toolbar(((ViewType) null).ADDRESS_MAP_HTML, this, host);
    panelHelper.setOrientation(SwingConstants.VERTICAL);

    JPanel panel0 = new JPanel(new HorizontalLayout());
    panelHelper.add(panel0, BorderLayout.WEST);
    panel0.add(new Label("Scale"));
    // The selected item's text is sent to the page unchanged by ScaleChangeListener, and the
    // bridge's setScale selects an item by the same text.
    String[] scaleElements = {"Linear","Log", "Constant Size"};
    panel0.add(scaleCombo = new BlockDesignComboBoxBase("Scale", scaleElements,null));
    scaleCombo.addItemListener(new ScaleChangeListener(this));

    panelHelper.addButton("instancedrag", "Open in a web browser", null)
      .addActionListener(new OpenWebBrowserListener(this));

    panelHelper.addCheckBoxes(checkBoxes, new OptionActionListener(this));
    return panelHelper;
  }

  public void actionPerformed(ActionEvent e) {
    String str = e.getActionCommand();
    if (str.equals("expand_all") || str.equals("collapse_all") || str.equals("autoscroll_to_selection")) {
    }
  }

  public void refreshPanelHelper() {
    // Does nothing until the toolbar has been created.
    if (panelHelper != null) {
      panelHelper.refreshPanelHelper();
      super.refreshPanelHelper();
    }
  }

  public void onStateChanged(boolean isSelected) {
  }

  @Override
  public void accepts(FrameworkEvent event) {
    switch (event.getType()) {
      default:
        return;
    }
  }

  @Override
  public void cleanup() {
    // Removes the two listeners added in the constructor before handing off to the base cleanup.
    context.getProjectHolder().getBus().removeListener(this);
    context.getDesignFlags().removeListener(this);
    super.cleanup();
  }
}
