/*
 * Decides whether the selection can be customized. When run, it sends selected catalog IPs either
 * into a block design through AddIpTask or into a customization flow. canRun decides from the
 * first selected object it can judge. run asks up to three questions in order: add or customize,
 * an integrator-only warning, and an unsupported-in-block-design confirmation. It then starts a
 * core flow or an IP flow for a selected catalog entry. setCustomization stores a name that the
 * XPEG property path uses once.
 */
package ui.views.ipupgrade;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.coregen.CoreInstance;
import ui.data.coregen.IpCatalog;
import ui.data.coregen.IpCoreRef;
import ui.data.coregen.IpFilter;
import ui.data.design.BlockDesign;
import ui.utils.AppUtils;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.catalog.CatalogHelper;
import ui.views.flow.ip.CoreCustomizeFlow;
import ui.views.flow.ip.IpCustomizeFlow;
import ui.views.flow.ip.XpegPropertyTask;
import ui.views.schematic.DesignContext;

/**
 * 
 * Implements the customize IP command.
 * 
 */
public class CustomizeCoreAction extends ProjectCommand {

    private String customName = "";
    private String customPath = "";

    public CustomizeCoreAction(ProjectView view) {
        super(view);
    }

    @Override
    public boolean canRun() {
        // Without a project or an IP repository the command is disabled.
        if (project != null && project.hasIpRepo()) {         
            IpFilter filter = new IpFilter(view.getProject().getRootPath());
            IpCatalog catalog = project.getIPMgr().getCatalog();
            // The result comes from the first selected object the loop can judge: a block design
            // whose core instance has a resolvable reference name, a catalog entry, or a core
            // instance. Objects after it are not looked at.
            for (DataObject o : view.getSelection().getObjects()) {
                if (o instanceof BlockDesign) {
                    CoreInstance ci = project.getIPMgr().findInstance((BlockDesign)o);
                    if (ci != null) {
                        IpCoreRef ipDef = IpCoreRef.fromName(ci.getRefName());
                        if (ipDef != null) {
                            // The instance's catalog reference must match the project's filter and
                            // be customizable.
                            return ipDef.matches(filter, false) && isCustomizable(ipDef, filter);
                        } else {
                            // A reference name that does not resolve skips this object and moves
                            // on to the next one.
                            continue;
                        }
                    }
                } else if (o instanceof IpCoreRef) {
                    IpCoreRef ref = (IpCoreRef) o;
                    return ref.matches(filter, false) && isCustomizable(ref, filter);
                } else if (o instanceof CoreInstance) {
                    CoreInstance ci = (CoreInstance)o;
                    // A core instance qualifies when it is compatible with the catalog; the filter
                    // checks are not applied to it.
                    return ci.isCompatible(catalog);
                }
            }
        }
        
        return false;
    }

    /**
     * An entry is customizable when it has no filter error message, is neither deprecated nor
     * hidden, and is supported. For example, a supported entry with a filter error is rejected.
     */
    private boolean isCustomizable(IpCoreRef ref, IpFilter filter) {
        boolean canCustomize = true;
        boolean isDeprecated = false;
        boolean isHidden = false;
        if (StringUtils2.isValid(CatalogHelper.getFilterError(ref, filter)))
            canCustomize = false;
        if (ref.isDeprecated()) {
            isDeprecated = true;
        }
        if (ref.isHidden())
            isHidden = true;
        return !isDeprecated && !isHidden && canCustomize && ref.isSupported();
    }

    @Override
    public void run() {
        // Nothing runs on a read-only project.
        if (!view.checkReadOnlyProject())
            return;
        
        // A true result means the add-to-block-design path has handled or cancelled the command.
        if (offerCustomizeOrAdd()) {
            return;
        }
        
        // Stops after warning when any selected entry is usable only in IP Integrator.
        if (!checkIpIntegratorOnly()) {
            return;
        }

        // Stops when the user declines to customize IP that a block design cannot take.
        if (!checkIpSupportedInBlockDesign()) {
            return;
        }
    
        for (DataObject o : view.getSelection().getObjects()) {
            if (o == null)
                continue;    
            // Only catalog entries are customized; other selected objects are skipped.
            if (o instanceof IpCoreRef) {
                IpCoreRef ref = (IpCoreRef) o;
                // An entry that needs no customizing ends the loop, so entries after it are not
                // handled.
                if (!ref.needsCustomize())
                    break; 
     
                // Both branches break, so at most one entry is customized per run.
                if (ref.usesCoreFlow()) {
                    CoreCustomizeFlow task = new CoreCustomizeFlow(view, ref);
                    // The custom runner turns cancel into a waiting message, and the flow also
                    // listens to the runner.
                    TaskRunner runner = new CustomizeCoreRunner(this, view.getOwnerWindow(), task);
                    runner.setListener(task);
                    runner.startTask();
                    break;
                }
                else if (ref.usesIpFlow()) {
                    launchCustomizeFlow(ref);
                    break;
                }
            }
        }
    }

    /**
     * Warns and returns false when any selected entry is usable only in IP Integrator. The message
     * names the first such entry, or gives the count when there are several, for example "'3'
     * selected IPs ...".
     */
    private boolean checkIpIntegratorOnly() {
        ArrayList<IpCoreRef> ipRefs = new ArrayList<IpCoreRef>();
        for (DataObject o : view.getSelection().getObjects()) {
            if (o instanceof IpCoreRef) {
                IpCoreRef ref = (IpCoreRef) o;
                if (ref.isIpIntegratorOnly() || ref.isIntegratorOnly()) {
                    ipRefs.add(ref);
                }
            }
        }
        if (ipRefs.size() > 0) {
            String title = "IP '" + ipRefs.get(0).getName() + "' can be used within IP Integrator only.";
            if (ipRefs.size() > 1) {
                title = "'" + ipRefs.size() + "' selected IPs can be used within IP Integrator only.";
            }
            CustomOptionPane.showTextDialog(view.getOwnerWindow(), title, "Add IP", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }
    
    /**
     * Applies only when the view is a block design context. There, any entry that IP Integrator
     * does not support, or that is missing from the catalog, triggers a question, and only answer
     * 0 (OK) lets customization go on.
     */
    public boolean checkIpSupportedInBlockDesign() {
        if (view instanceof DesignContext) {
            ArrayList<IpCoreRef> ipRefs = new ArrayList<IpCoreRef>();
            
            for (DataObject o : view.getSelection().getObjects()) {
                if (o instanceof IpCoreRef) {
                    IpCoreRef ref = (IpCoreRef)o;
                    if (!ref.isIpIntegratorSupported() || !view.getProjectHolder().getIpCatalog().contains(ref)) {
                        ipRefs.add(ref);
                    }
                }
            }
            // If there are unsupported IP, ask whether to add them as RTL modules
            if (ipRefs.size() > 0) {
                // The message names only the first unsupported entry, even when several were
                // collected.
                String errMessage = "IP '" + ipRefs.get(0).getName() + "' is not supported in IP Integrator and therefore cannot be added to block design. Would you like to customize this IP and add it as RTL module to project?";
                
                int rc = CustomOptionPane.showTypedDialog(view.getOwnerWindow(), errMessage, "Add IP", JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
                return rc == 0;
            }
        }
        return true;
    }



    /**
     * Returns true when the command ends here: either the entries went to AddIpTask or the user
     * cancelled. Returns false, so that run goes on to customize, when the catalog is not loaded,
     * when no selected entry is both integrator-supported and in the catalog, or when the user
     * picks Customize IP.
     */
    private boolean offerCustomizeOrAdd() {
        ArrayList<IpCoreRef> ipRefs = new ArrayList<IpCoreRef>();
        ArrayList<IpCoreRef> ipRefs2 = new ArrayList<IpCoreRef>();
        if (view.getProjectHolder().isIpCatalogLoaded()) {
            for (DataObject o : view.getSelection().getObjects()) {
                if (o instanceof IpCoreRef) {
                    IpCoreRef ref = (IpCoreRef) o;
                    if (ref.isIpIntegratorSupported() && view.getProjectHolder().getIpCatalog().contains(ref)) {
                        // Integrator-only entries are still added to ipRefs. If any is present,
                        // the question is skipped and all entries are added, since those entries
                        // can only be added.
                        if (ref.isIpIntegratorOnly() || ref.isIntegratorOnly()) {
                            ipRefs2.add(ref);
                        }
                        ipRefs.add(ref);
                    }
                }
            }
        } 
        
        if (ipRefs.size() == 0) {
            return false;
        }
        
        // Example: two supported entries, neither integrator-only, produce a question about "2
        // selected IP". If one of them were integrator-only, there would be no question and both
        // would be added.
        if (ipRefs2.size() == 0) {
            // Ask whether the IPs should be added to the block design or customized
            String errMessage = "Would you like to add ";
            if (ipRefs.size() == 1) {
                errMessage += "'"+ ipRefs.get(0).getName() + "' IP to your block design, or customize it and add it as an RTL module to your project?";
            } else {
                errMessage += ipRefs.size() + " selected IP to your block design, or customize them and add them as RTL modules to your project?";
            }
    
            String[] options = {"Add IP to Block Design", "Customize IP", "Cancel" };
            // The default button is "Customize IP".
            int rc = CustomOptionPane.showChoiceDialog(view.getOwnerWindow(), errMessage, "Add IP", 
                    JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, options, options[1]);
            // Choice 1 is Customize IP. Any answer other than 0 (Add) or 1, such as Cancel, ends
            // the command.
            if (rc == 1) {
                return false;
            }
            if (rc != 0) {
                return true;
            }
        }
    
        ArrayList<String> moduleNames = new ArrayList<String>();
        // moduleNames starts empty and is passed to the task.
        AddIpTask ipTask = new AddIpTask(this, ipRefs, moduleNames);
        new TaskRunner(view.getOwnerWindow(), ipTask).startTask();
        return true;
    }
    
    /**
     * When AppUtils.isFlagC is true, the XPEG property task receives the stored custom name, and
     * the name is then cleared so it applies to one run only. Otherwise the IP customize flow runs
     * under a CustomizeIpRunner, with the flow as its listener.
     */
    private void launchCustomizeFlow(IpCoreRef ref) {
        TaskRunner runner;
        if (AppUtils.isFlagC()) {
            XpegPropertyTask task = new XpegPropertyTask(view, ref, customName);
            runner = new TaskRunner(view.getOwnerWindow(), task);
            customName = "";
        } else {
            IpCustomizeFlow task = new IpCustomizeFlow(view, ref);
            runner = new CustomizeIpRunner(this, view.getOwnerWindow(), task);
            runner.setListener(task);
        }
        runner.startTask();
    }

    @Override
    public String getCommandName() {
        return "CustomizeCore";
    }
    
    /**
     * Stores the name and path for the next customization; launchCustomizeFlow reads customName.
     */
    public void setCustomization(String customName, String customPath) {
        this.customName = customName;
        this.customPath = customPath;
    }

    /** Sets the name and start path of the next customization, for the IP gui mode. */
    public void initCustomize(String startPath, String designFileName) {
        // The argument order differs from setCustomization: designFileName becomes the custom name
        // and startPath the custom path.
        setCustomization(designFileName, startPath);
    }

    /** Customizes the IP that the gui mode selected. */
    public void startGuiMode() {
        runWithHandling();
    }
}
