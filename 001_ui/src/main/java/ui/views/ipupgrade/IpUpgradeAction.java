/*
 * Upgrade IP command for the project view. isUpgradeAvailable enables it when the project is open
 * and writable and some selected editable IP can be upgraded. run sorts the selection into designs
 * to upgrade and core instances to lock, confirms with the user and may ask about core container
 * conversion. It then hands the work to an UpgradeTask, a VersionSelectDialog or a
 * LockUpgradeTask. showUpgradeCompleted reports the result and reopens the upgrade dialog for the
 * affected IPs.
 */
package ui.views.ipupgrade;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.dialogs.design.ip.IpUpgradeDialog;
import ui.boards.widgets.DialogOption;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.common.collections.StringList;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpChangeType;
import ui.data.coregen.IpChangeUtil;
import ui.data.coregen.IpRepository2;
import ui.data.design.BlockDesign;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.messages.Messages;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;

public class IpUpgradeAction extends ProjectCommand
{
   /**
    * Optional selection that replaces the view selection for one run only.
    */
   private List<DataObject> selectedIps;
   /**
    * Instances that opted out of upgrading. They feed the opt-out message and the lock task, and
    * nothing here clears them.
    */
   private List<CoreInstance> lockableIps;

   public IpUpgradeAction( ProjectView view )
   {
     super(view);
   }

   @Override
   public boolean isUpgradeAvailable()
   {
      if ( !project.isOpen()  || project.isReadOnly())
         return false;

      for (DataObject supplier : view.getSelection().getSelectedObjects())
      {
         if ( supplier != null && supplier instanceof BlockDesign &&
              ((BlockDesign)supplier).getSourceType().isIp() &&
              ((BlockDesign)supplier).isEditable() &&
              canUpgradeIp((BlockDesign)supplier))
         {
            return true;
         }
      }

      return false;
   }

   private boolean canUpgradeIp(BlockDesign bd)
   {
      IpRepository2 ipRep = project.getIpRepository();
      CoreInstance ci = ipRep.getCoreInstance(bd);
      // A design qualifies only if it is available, maps to a core instance, and the repository
      // reports it upgradeable under the current IP lock setting.
      return bd.isAvailable() && ci != null && ipRep.isUpgradeable(bd, AppEnvironment.isIpLockEnabled());
   }

   private boolean canUpgradeInstance(CoreInstance instance)
   {
      IpRepository2 ipRep = project.getIpRepository();
      return instance != null && ipRep.isInstanceUpgradeable(instance, AppEnvironment.isIpLockEnabled());
   }

   @Override
   public void run()
   {
     IpRepository2 ipRepository = project.getIpRepository();
     if(view.hasSelection())
     {
       ArrayList<DataObject> selectedObjects;
       // The preset list is copied before it is cleared, so this run keeps its entries while the
       // next run falls back to the view selection.
       if (selectedIps != null && !selectedIps.isEmpty())
       {
         selectedObjects = new ArrayList<DataObject>(selectedIps);
         selectedIps.clear();
       } else {
         CellSelection selection = view.getSelection();
         selectedObjects = new ArrayList<>(selection.getSelectedObjects());
       }
       ArrayList<BlockDesign> selectedIps2Update = new ArrayList<BlockDesign>();
       ArrayList<CoreInstance> selectedIps2Lock = new ArrayList<CoreInstance>();
       boolean readOnlyIPs = false, remoteIPs = false, refIPs = false, containsConversionCandidate = false;
       // Designs go to the upgrade list and core instances to the lock list. For both, a part
       // change sets readOnlyIPs and any other change sets refIPs; these flags choose the
       // confirmation wording below.
       for ( DataObject supplier : selectedObjects)
       {
         if( supplier != null)
         {
           if(supplier instanceof BlockDesign)
           {
             BlockDesign bkDesign = (BlockDesign) supplier;
             if(canUpgradeIp(bkDesign))
             {
               selectedIps2Update.add(bkDesign);
               CoreInstance core = ipRepository.getCoreInstance(bkDesign);
               if(IpChangeUtil.getChangeType(core.getUpgradeStatus()) == IpChangeType.PART_CHANGE)
                 readOnlyIPs= true;
               else
                 refIPs = true;
               if(!bkDesign.isLocal())
                 remoteIPs = true;
               // A design counts as a conversion candidate only on release 2015.3 or later, and
               // only when it is not yet a core container, is not read-only, and the project does
               // not already have core containers enabled.
               if (isNewerRelease() && !core.getDesign().isCoreContainer() && !core.isReadOnly() && !view.getProject().isCoreContainerEnabled()) {
                 containsConversionCandidate = true;
               }
             }
           }else if(supplier instanceof CoreInstance)
           {
             CoreInstance core = (CoreInstance) supplier;
             if(canUpgradeInstance(core))
             {
               selectedIps2Lock.add(core);
               if(IpChangeUtil.getChangeType(core.getUpgradeStatus()) == IpChangeType.PART_CHANGE)
                 readOnlyIPs= true;
               else
                 refIPs = true;
             }
           }
         }
       }

       String optOutMsg = buildOptOutMessage();

       // Nothing qualifies and there are no opted-out instances, so the user only sees an
       // informational message.
       if(selectedIps2Update.size()<=0 && selectedIps2Lock.size()<=0 && (lockableIps == null || lockableIps.size() <= 0)) {
         CustomOptionPane.showTextDialog(getParentComponent(), "Selected IPs can't be upgraded", "Upgrade IP", JOptionPane.INFORMATION_MESSAGE);
       }
       else if(selectedIps2Update.size() + selectedIps2Lock.size() > 1) {
         String msg, extra="";
         if(readOnlyIPs) {
           extra="The upgrade process will";
           if(refIPs) // then upgrade the RefIPs to their latest version and update the read only IPs
             extra= extra +" upgrade the IP to the current version and";
           msg =  extra + " update the IP part to the current project part.";
         }
         else
           msg = "The upgrade process will upgrade the IP to the current version.";
         if(remoteIPs)
           msg=msg+" Remote IP sources should be copied before updating to avoid conflicts with other projects.";
         if (StringUtils2.isValid(optOutMsg))
           msg += "<br>" + optOutMsg;

         // The message here is never empty, so confirmUpgrade always shows a dialog, and 0 is the
         // answer to proceed.
         if (confirmUpgrade(msg) == 0) {
           if (!selectedIps2Update.isEmpty()) {
             // A cancel from the conversion prompt stops the upgrade; yes or no starts it with or
             // without core container conversion.
             int choice = confirmCoreContainerConversion(selectedIps2Update, containsConversionCandidate);
             boolean cc = choice == JOptionPane.YES_OPTION;
             if (choice != JOptionPane.CANCEL_OPTION) {
               UpgradeTask upgradeTask = new UpgradeTask(this, selectedIps2Update, selectedIps2Lock, "latest", cc);
               new TaskRunner(view.getMainFrame(), upgradeTask).start();
             }
           } else {
             // When there are no designs to upgrade, containsConversionCandidate is still false
             // here, because only designs set it.
             UpgradeTask upgradeTask = new UpgradeTask(this, selectedIps2Update, selectedIps2Lock, "latest", containsConversionCandidate);
             new TaskRunner(view.getMainFrame(), upgradeTask).start();
           }
         }
       }
       else if(selectedIps2Update.size()>0){ //there is one single selected IP supplier in the table
         BlockDesign ipBD = selectedIps2Update.get(0);
         StringList compatibleVersions = ipRepository.getCompatibleVersions(ipBD);
         // Without an opt-out message, confirmUpgrade returns 2 without asking and the upgrade
         // continues; with a message, 2 means the user did not confirm.
         int ret = this.confirmUpgrade(optOutMsg);
         if ( StringUtils2.isValid(optOutMsg) && ret == 2) {
           return;
         }
         if(compatibleVersions.size() > 0) {
           String lastVersion = compatibleVersions.getLast();
           int choice = confirmCoreContainerConversion(selectedIps2Update, containsConversionCandidate);
           boolean cc = choice == JOptionPane.YES_OPTION;
           if (choice != JOptionPane.CANCEL_OPTION) {
             // A single compatible version needs no choice, so the task starts at once with its
             // progress dialog hidden. Several versions open VersionSelectDialog, which starts the
             // task itself.
             if (compatibleVersions.size() == 1) {
               UpgradeTask upgradeTask = new UpgradeTask(this, selectedIps2Update, selectedIps2Lock, lastVersion, cc);
               TaskRunner runner = new TaskRunner(view.getMainFrame(), upgradeTask);
               runner.getProgressDialog().setVisible(false);
               runner.start();
             } else {
               VersionSelectDialog selectVersionDlg = new VersionSelectDialog(this, view, ipBD, selectedIps2Lock, cc);
               selectVersionDlg.showDialog();
             }
           }
         }
       }
       else if(selectedIps2Lock.size()>0){
         int ret = this.confirmUpgrade(optOutMsg);
         if ( StringUtils2.isValid(optOutMsg) && ret == 2) {
           return;
         }
         UpgradeTask upgradeTask = new UpgradeTask(this, selectedIps2Update, selectedIps2Lock, "latest", containsConversionCandidate);
         new TaskRunner(view.getMainFrame(), upgradeTask).start();
       } else if(lockableIps.size()>0) {
         int ret = this.confirmUpgrade(optOutMsg);
         if ( StringUtils2.isValid(optOutMsg) && ret != 2) {
           LockUpgradeTask lockUpgradeTask = new LockUpgradeTask(this);
           new TaskRunner(view.getMainFrame(), lockUpgradeTask).start();
         }
       }
     }
   }

   /**
    * Returns 2 when there is no message. Otherwise it asks the user: through UpgradeConfirmDialog
    * when IP locking is enabled (0 on OK, else 2), or through an OK/Cancel option pane whose
    * answer is returned as is.
    */
   private int confirmUpgrade(String optOutMsg )
   {
     int ret = 2;
     if ( StringUtils2.isValid(optOutMsg) ) {
       String msg = optOutMsg +  "<br> Would you like to proceed?";
       if(AppEnvironment.isIpLockEnabled()) {
         UpgradeConfirmDialog dialog = new UpgradeConfirmDialog(this, owner,
                                                                CommandId.UPGRADE_IP.getText(true),
                                                                msg);
         dialog.showDialog();
         if ( dialog.isOK() ) {
           ret = 0;
         }
       }
       else {
         ret = CustomOptionPane.showTypedDialog(owner,
           msg,
           CommandId.UPGRADE_IP.getText(true),
           JOptionPane.OK_CANCEL_OPTION,
           JOptionPane.INFORMATION_MESSAGE);
       }

     }
     return ret;
   }

  /**
   * Returns NO_OPTION unless the selection holds a conversion candidate and at least one design
   * reports that it can convert. The stored preference, which defaults to true, can also suppress
   * the prompt and yield NO_OPTION.
   */
  private int confirmCoreContainerConversion(Collection<BlockDesign> ips, boolean containsConversionCandidate) {
    if (containsConversionCandidate && !ips.isEmpty()) {
      ConvertibleIpPredicate ccPredicate = new ConvertibleIpPredicate(this);
      if (Iterables.any(ips, ccPredicate)) {
        String cc = "CONFIRM_ENABLE_CORE_CONTAINER";
        if (!Preferences.getInstance().getBoolean(cc, true)) {
          return JOptionPane.NO_OPTION;
        }
        CoreContainerOptionsDialog dialog = new CoreContainerOptionsDialog(this, view.getMainFrame(), 3, "Core Container is a new format for IP that simplifies the directory structure by storing each IP as a single file on disk. It is possible to revert to the old format at any time. For more information on using Core Containers, refer to Vivado Design Suite User Guide: Designing with IP or the Source Management and Revision Control section of the UltraFast Design Methodology Guide for the Vivado Design Suite.\n\nDo you wish to convert your existing IP to Core Containers at this time?", cc, "Enable Core Container", false, DialogOption.OK_OPTION, Messages.UpgradeIP_CORE_CONTAINER_NEW_FORMAT_FOR_IP);
        dialog.showDialog();
        // The dialog's flags map to YES when convert was chosen, NO when continue was chosen, and
        // CANCEL when neither flag is set.
        return dialog.isConfirmed() ? JOptionPane.YES_OPTION : (dialog.isDeclined() ? JOptionPane.NO_OPTION : JOptionPane.CANCEL_OPTION);
      }
    }

    return JOptionPane.NO_OPTION;
  }

  /**
   * Parses the session's product version as major.minor. "2016.1" and "2015.3" give true; "2015.2"
   * gives false; a version without a dot, or with parts that are not numbers, also gives false.
   */
  private boolean isNewerRelease() {
    String releaseVersion = AppEnvironment.getSession().getProductVersion();
    String[] versionParts = releaseVersion.split("\\.");
    if (versionParts.length < 2) {
      return false;
    }
    try {
      int major = Integer.parseInt(versionParts[0]);
      int minor = Integer.parseInt(versionParts[1]);
      if (major > 2015) {
        return true;
      } else if (major == 2015 && minor >= 3) {
        return true;
      }
      return false;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  public void setSelectedIps(List<DataObject> selectedIps) {
    this.selectedIps = selectedIps;
  }

  public void setLockableIps (List<CoreInstance> lockableIps) {
    this.lockableIps = lockableIps;
  }

  private String buildOptOutMessage() {
    if(AppEnvironment.isIpLockEnabled()) {
      StringBuilder sb = new StringBuilder();
      // The message is built only when IP locking is enabled and the list is non-empty with its
      // first instance not yet locked. Otherwise the result is empty, which callers treat as
      // nothing to confirm.
      if (lockableIps != null && lockableIps.size() > 0 && !lockableIps.get(0).isUpgradeLocked()) {
        sb.append("<br>The following IPs have opted out of the upgrade process and will be locked.<br>");
        for (CoreInstance ci : lockableIps) {
          sb.append(ci.getInstanceName());
          sb.append("<br>");
        }
      } else {
        return "";
      }

      return sb.toString();
    }

    return "";
  }

  /**
   * Called by LockUpgradeTask. Each instance's user lock is set to the opposite of its current
   * upgrade lock state. A failure on one instance is skipped, so the remaining instances are still
   * processed.
   */
  final void lockOptedOutIps() {
    if(lockableIps != null) {
      for (CoreInstance ci : lockableIps) {
        try {
          DesignActions.setIpLockedByUser(project, ci.getInstanceName(), !ci.isUpgradeLocked());
        } catch (Exception e) {
          continue;
        }
      }
    }
  }

  @Override
  public String getCommandName()
  {
    return "UpgradeIP";
  }

  /**
   * Shows a completion message, then groups the upgraded IP designs by origin: the name of their
   * reference IP, or "Project" when they have none. Designs whose reference IP is missing or is
   * not of reference type get an empty key and are left out.
   */
  public static void showUpgradeCompleted(ProjectView view, ArrayList<BlockDesign> selectedIps)
  {
    CustomOptionPane.showTextDialog(view.getMainFrame(), "IP Upgrade Completed",
                                    "Upgrade IP", JOptionPane.INFORMATION_MESSAGE);

    HashMap<String, ArrayList<BlockDesign>> readOnlyMap = new HashMap<String, ArrayList<BlockDesign>>();
    for(BlockDesign bd:selectedIps)
    {
      if(!bd.getSourceType().isIp())
        continue;

      CoreInstance core = view.getProject().getIpRepository().getCoreInstance(bd);
      String key = new String();
      if (core.hasReferenceIp())
      {
        BlockDesign refIp = core.getReferenceIp();//this will tell us which ref ip should be opened
        if (refIp != null && refIp.getSourceType().isReferenceIp()) {
          key = refIp.getName();
        }
      }
      else
        key = "Project";
      if (!key.isEmpty())
      {
        if(!readOnlyMap.containsKey(key))
          readOnlyMap.put(key,new ArrayList<BlockDesign>());
        readOnlyMap.get(key).add(bd);
      }
    }


    // More than one origin ends here without the upgrade dialog. A single reference-IP origin
    // replaces the caller's list with that reference IP; for example, two designs both generated
    // from reference IP R reopen the dialog for R alone. An empty map or a lone "Project" group
    // keeps the list as given.
    if(readOnlyMap.size()!=0) {
      if(readOnlyMap.size()>1)
        return; // don't open Upgrade IP dialog
      if(!readOnlyMap.containsKey("Project")) { // open Upgrade IP dialog for RefIP that generated the IP
        Iterator<Map.Entry<String, ArrayList<BlockDesign>>> it = readOnlyMap.entrySet().iterator();
       Map.Entry<String, ArrayList<BlockDesign>> pairs = it.next();
       ArrayList<BlockDesign> valueList = pairs.getValue();

       CoreInstance refCore = view.getProject().getIpRepository().getCoreInstance(valueList.get(0));

       BlockDesign refIp = refCore.getReferenceIp();//this will tell us which ref ip should be opened
       selectedIps.clear();
       selectedIps.add(refIp);
      }
    }
    IpUpgradeDialog dialog = new IpUpgradeDialog(view, selectedIps, true, true);
    dialog.showDialog();
  }
}
