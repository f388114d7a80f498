/*
 * Builds a form once per action: a labelled file chooser for the IP location, which is also stored
 * on the owner. Each invocation then shows that same form in an attached popup under the clicked
 * component. The starting path is the owner's default location, replaced by the stored core
 * location when recustomizing. Keys typed in the chooser's text field go to IpLocationKeyListener,
 * which hides the popup.
 */
package ui.compatibility.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.boards.widgets.FileChooserField;
import ui.boards.widgets.FormBuilder;
import ui.data.coregen.CoreInstance;
import ui.icons.IconSet;
import ui.resources.Command;
import ui.resources.ResourceHelper;
import ui.utils.alertpopup.AttachedPopup;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.ResourceLabel;

class IpLocationAction extends AbstractAction {
  final CustomizeIpDialog owner;
  private final FormBuilder layout;
  private AttachedPopup popup;

  IpLocationAction(CustomizeIpDialog owner) {
    this.owner = owner;

    putValue(ACTION_COMMAND_KEY, "ipLocation");
    putValue(SHORT_DESCRIPTION,
        "IP Location");
    putValue(LONG_DESCRIPTION, ResourceHelper.getResourceDescription(Command.CustomizeCoreDialog_IP_LOCATION));
    putValue(LARGE_ICON_KEY, IconSet.CLOSED_FOLDER.getIcon());

    String defaultLocation = owner.getDefaultIpLocation(owner.project);

    // When recustomizing, a core found in the project repository by owner.ip's key replaces the
    // default; if findCore returns null, the default stays.
    if (owner.recustomize) {
      CoreInstance coreInstance =
          owner.project.getCoreRepository().findCore(owner.ip.getIpKey());
      if (coreInstance != null) {
        defaultLocation = coreInstance.getLocation();
      }
    }

    layout = new FormBuilder();
    ResourceLabel ipLocationLabel = new ResourceLabel("IP location:", Command.CustomizeCoreDialog_IP_LOCATION);
    ResourceHelper.pendingDescription = "Choose a directory for the IP file and associated data files";
    owner.locationChooser = new FileChooserField(owner.getWindow(),
        "Choose IP Location",
        defaultLocation, true, Command.CustomizeCoreDialog_CHOOSE_IP_LOCATION, true);
    owner.locationChooser.getTextField().setText(defaultLocation);
    owner.locationChooser.getTextField().addKeyListener(new IpLocationKeyListener(this, owner));

    // Bind the label to the location field
    ipLocationLabel.setLabelFor(owner.locationChooser.getTextField());
    ipLocationLabel.setDisplayedMnemonic('L');
    // Recustomized cores and read-only projects get a fixed location: the text cannot be edited
    // and the browse button is hidden.
    if (owner.recustomize || owner.project.isReadOnly()) {
      owner.locationChooser.getTextField().setEditable(false);
      owner.locationChooser.getBrowseButton().setVisible(false);
    }
    layout.add(0, 0, ipLocationLabel, false);
    layout.add(1, 0, owner.locationChooser, true);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Component c = (Component) e.getSource();


    // Each click wraps the same prebuilt layout in a new popup; the chooser is never rebuilt, so
    // its text carries over between openings.
    popup = new AttachedPopup("IP Location", owner.getWindow(), layout);
    popup.setPreferredWidth(SwingUtils.scale(550.0F));
    popup.setFocusable(true);
    popup.showAtPoint(c.getLocationOnScreen().x, c.getLocationOnScreen().y +
        c.getPreferredSize().height);
    popup.cleanup();
    popup = null;
  }
}
