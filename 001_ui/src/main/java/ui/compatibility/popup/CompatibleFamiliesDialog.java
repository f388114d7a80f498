/*
 * Shows, for one IP core, a tree of the device families it is compatible with, and lets the user
 * switch the open project to a part picked there. createContent puts a toolbar with collapse and
 * expand entries over a CompatibleFamiliesPanel and hooks a TreeSelectionHandler to its tree.
 * populateButtonPanel adds a Switch Part button, disabled at first and wired to SwitchPartAction,
 * next to Close. Those helper classes read the package-visible familyTree, switchPartButton and
 * project fields directly.
 */
package ui.compatibility.popup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.boards.widgets.BaseDialog;
import ui.panel.selection.ListPanelBase;
import ui.data.common.types;
import ui.data.common.collections.ItemIterator;
import ui.data.coregen.IpCoreRef;
import ui.data.device.info.DeviceInfo;
import ui.data.device.catalog.DeviceRegistry;
import ui.data.device.parts.part;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;

/**
 * This dialog is for displaying the compatible IP families and allowing for
 * part switching.
 */
public class CompatibleFamiliesDialog extends BaseDialog {
  
  private final IpCoreRef coreGenInfo;
  final ProjectView project;
  CompatibleFamiliesPanel familyTree;
  ResourceButton switchPartButton;
  
  public CompatibleFamiliesDialog(Component p,
                                  IpCoreRef coreGenInfo,
                                  ProjectView project) {
    super(p, "Compatible Families");
    this.coreGenInfo = coreGenInfo;
    this.project = project;
	    
    // Both fields are assigned before init(), so content built during it can read coreGenInfo and
    // project.
    init();
  }
  
  @Deprecated
  static String findFamilyPrettyName (String preFamilyName) {
    // Walks every registered device's architecture and returns the pretty name of the first family
    // whose name equals the argument exactly, with case counting; null when no architecture lists
    // it.
    for (DeviceInfo device : DeviceRegistry.getInstance().getDevices()) {
      long iterHandle = types.StringSet_createIter(part.HDPAArch_getFamilyNames(device.getArch()));
      ItemIterator<String> itId = new ItemIterator<String>(iterHandle);

      while (itId.hasNext()) {
        String deviceFam = itId.next();
        if (deviceFam.equals(preFamilyName)) {
          return (part.SWIGGetFamilyPrettyNameFromFamily(
                  part.HDPAArch_getFamily(device.getArch(), deviceFam)));
        }
      }
    }
    
    return null;
  }
  
  @Override
  protected Component createContent() {
    
    LayoutPanel pmessage = createTitledPanel("Compatible Families", false);
    pmessage.setLayout(new BorderLayout(0,0));
    
    // One config key is shared by the parameter widget and both toolbar actions.
    String configKey = "_compatible_families_view";
    
    Toolbar toolbar = new Toolbar("Compatible families", this, project);

    ParamWidget pw = ListPanelBase.createParamWidget(toolbar,
                                                     pmessage,
                                                     configKey);
                                                        
    // A single action instance backs both the collapse and the expand entries.
    ExpandCollapseAction action = new ExpandCollapseAction(this);

    toolbar.addAction("collapse_all", "Collapse All", Strings2.CompatibleFamiliesDialog_COLLAPSE_ALL, pmessage, action, configKey);
    
    toolbar.addAction("expand_all", "Expand All", Strings2.CompatibleFamiliesDialog_EXPAND_ALL, pmessage, action, configKey);
    
    familyTree = new CompatibleFamiliesPanel(coreGenInfo, pw);
    // Selection changes on the tree drive the enabled state of the Switch Part button.
    familyTree.getTree().addTreeSelectionListener(new TreeSelectionHandler(this));
    
    pmessage.add(SwingUtils.withToolbar(toolbar, familyTree), BorderLayout.CENTER);
    
    return pmessage;
  }
  
  @Override
  protected String getDescription() {
    return "Browse the list of families that are compatible with " + coreGenInfo.getName() + ".";
  }
  
  @Override
  protected Resource getDescriptionResource() {
	String tooltip = "Browse the list of families that are compatible.";
	return Strings2.CompatibleFamiliesDialog_BROWSE_LIST_OF_FAMILIES_THAT_ARE;
  }  
  
  /** The name that the catalog knows a family by: the family token of a device list, trimmed and in lower case. */
  static String toFamilyKey(String name) {
    // Null passes through unchanged; otherwise, for example, "  FamA " becomes "fama", lower-cased
    // with the default locale.
    return (name == null) ? null : name.trim().toLowerCase();
  }

  @Override
  protected void populateButtonPanel(JPanel pbbuttons) {
    // Only a Close button; this dialog has no cancel button.
    okButton = createButton("Close",Strings2.CompatibleFamiliesDialog_CLOSE);
    okButton.setActionCommand("ok");
    okButton.addActionListener(this);
    okButton.setDefaultCapable(true);
    
    String message = "Switch to selected part";
    switchPartButton = new ResourceButton("Switch Part",Strings2.CompatibleFamiliesDialog_SWITCH_TO_SELECTED_PART);
    // Starts disabled; TreeSelectionHandler enables it only when a part other than the current
    // project part is selected.
    switchPartButton.setEnabled(false);
    switchPartButton.addActionListener(new SwitchPartAction(this, message));
    
    ArrayList<ResourceButton> buttonList = new ArrayList<ResourceButton>();
    buttonList.add(switchPartButton);
    buttonList.add(okButton);
    // Both buttons are given a common size before they are added to the panel.
    SwingUtils.makeSameSize(buttonList);
    
    pbbuttons.add(switchPartButton);
    pbbuttons.add(okButton);
    // Makes Enter trigger Close.
    getRootPane().setDefaultButton(okButton);
  }
}
