package ui.export.wizard;

import com.jidesoft.dialog.PageList;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JOptionPane;

import ui.actions.DesignActions;
import ui.utils.StringUtils2;
import ui.utils.UiActions;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.views.workspace.ExitPrompt;

/**
 * Wizard dialog that collects the settings of a hardware platform and exports it.
 */
public class PlatformWizardHost extends WizardPage {
    
    protected static final String DIALOG_TITLE = "Export Hardware Platform";
    
    private ExportPlatformWizard overviewPage;
    ExportPage outputPage;
    OutputPage bitstreamPage;
    FilesPage filesPage;
    PlatformStatePage dfxPage;
    FlashMemoryPage romPage; 
    PlatformPropertiesPage tclHooksPage;                                 
    DesignIntentPage platformPage;
    
    PlatformModel hardwarePlatform;

    /**
     * Evaluated once, when the dialog is created.
     */
    boolean debugMode = PlatformSync.hasTclEngine();
    
    public PlatformWizardHost(Component parent, PlatformModel model) {
        
        super(parent, DIALOG_TITLE);  
        // The model is assigned before initDialog runs, so code reached from it can already read
        // hardwarePlatform.
        hardwarePlatform = model;
        this.initDialog();
        this.setModalDialog(false);
        this.setPreferredSize(SwingUtils.scaleDimension(new Dimension(800,675)));
    }
    
    public void showDialog() { WizardPage.showWizard(this); }
    
    @Override
    protected void setupPages(PageList wizardPages) {

        overviewPage = new ExportPlatformWizard(this);
        bitstreamPage = new OutputPage(this);
        filesPage = new FilesPage(this);
        outputPage = new ExportPage(this);
        platformPage = new DesignIntentPage(this);
        dfxPage = new PlatformStatePage(this);
        tclHooksPage = new PlatformPropertiesPage(this);
        romPage = new FlashMemoryPage(this);
        
        // The wizard shows pages in append order, which differs from the order they are built in.
        wizardPages.append(overviewPage);
        wizardPages.append(bitstreamPage);
        wizardPages.append(platformPage);
        wizardPages.append(dfxPage);
        wizardPages.append(tclHooksPage);
        wizardPages.append(romPage);
        wizardPages.append(filesPage);
        wizardPages.append(outputPage);
    }
    
    /** Asks the user whether to proceed when the exported design may be out of date. */
    final boolean confirmStaleness() {

        if (hardwarePlatform.isIncludeBitstream()) {

            if (hardwarePlatform.isStaleBitstream()) {
                
                String staleMessage = DesignActions.getStaleBitstreamMessage(
                        UiActions.getCurrentProject().getActiveRun());
                
                if (! staleMessage.isEmpty()) {
                    
                    final int choice = CustomOptionPane.showTitledDialog(this,
                            staleMessage + " " + "Do you want to proceed?",
                            "Bitstream out-of-date",JOptionPane.YES_NO_OPTION);
                    
                    if (choice != JOptionPane.YES_OPTION) return false;
                }
            }
        } else {

            final String staleMessage = DesignActions.getStaleBlockDesignsMessage();
            
            if (! staleMessage.isEmpty()) {

                final int choice = CustomOptionPane.showTitledDialog(this,
                        staleMessage + " " + "Do you want to proceed?",
                        "Export Hardware may be stale",JOptionPane.YES_NO_OPTION);
                
                if (choice != JOptionPane.YES_OPTION) return false;
            }
        }
        
        return true;
    }
    
    /**
     * Counts the hooks whose text StringUtils2.isValid accepts, 18 in all. Example: two set hooks
     * with startSentence true give "There are 2 Vitis Tcl hooks.", and none with false gives "No
     * Vitis Tcl hooks.".
     */
    String describeTclHooks(boolean startSentence) {
        
        int c = 0;
        
        if (StringUtils2.isValid(hardwarePlatform.getTclInitPreHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclInitPostHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclOptPreHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclOptPostHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclPowerOptPreHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclPowerOptPostHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclPlacePreHook())) {
            c += 1;
        }

        if (StringUtils2.isValid(hardwarePlatform.getTclPlacePostHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclPostPlacePowerOptPreHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclPostPlacePowerOptPostHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclPhysOptPreHook())) {
            c += 1;
        }

        if (StringUtils2.isValid(hardwarePlatform.getTclPhysOptPostHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclPostRoutePhysOptPreHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclRoutePreHook())) {
            c += 1;
        }

        if (StringUtils2.isValid(hardwarePlatform.getTclRoutePostHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclPostRoutePhysOptPostHook())) {
            c += 1;
        }
        
        if (StringUtils2.isValid(hardwarePlatform.getTclSysLinkPreHook())) {
            c += 1;
        }

        if (StringUtils2.isValid(hardwarePlatform.getTclSysLinkPostHook())) {
            c += 1;
        }
        
        String text = startSentence ? "There " + (c == 1 ? "is " : "are ") : "";
        text = text + this.formatCount("Vitis Tcl hook", c, (! startSentence)) + ".";
        return text;
    }
    
    /**
     * Example: 1 synthesis and 2 implementation files give "There are 1 Vitis synthesis constraint
     * file and 2 Vitis implementation constraint files." with startSentence true. With false they
     * give "1 Vitis synthesis constraint file. 2 Vitis implementation constraint files.".
     */
    String describeConstraintFiles(boolean startSentence) {
        
        int sc = hardwarePlatform.getSynthConstraintFiles().size();
        int ic = hardwarePlatform.getImplConstraintFiles().size();
        
        if (sc == 0 && ic == 0) {
            
            String text = (startSentence ? "There are no" : "No") + " Vitis synthesis or " +
                "implementation constraint files.";
            return text;
        }
        
        StringBuilder text = new StringBuilder();
        // The verb follows the combined count, not the first item.
        text.append(startSentence ? "There " + (ic + sc == 1 ? "is " : "are ") : "");
        
        if (sc > 0) {
            text.append(this.formatCount("Vitis synthesis constraint file", sc, (! startSentence)));
        }
        
        if (sc > 0 && ic > 0) {
            text.append(startSentence ? " and " : ". ");
        }
        
        if (ic > 0) {
            text.append(this.formatCount("Vitis implementation constraint file", ic, (! startSentence)));
        }
        
        text.append(".");
        return text.toString();
    }
    
    /**
     * Capitalize only affects the zero case. Plurals are formed by appending "s".
     */
    private String formatCount(String item, int c, boolean capitalize) {
        
        if (c == 0) {
            return String.format(capitalize ? "No %ss" : "no %ss", item);
        }
        
        if (c == 1) {
            return String.format("1 %s", item);
        }
        
        return String.format("%s %ss", c, item);
    }
    
    final void runExport() {
        
        // Saving comes first, then the task starts, then the dialog closes. The task keeps this
        // dialog and reads its model, so closing the dialog does not lose the settings.
        PlatformSync.saveToProject(hardwarePlatform);
        this.startExportTask();
        this.closeDialog();
    }

    private void startExportTask() {
        
        final ExportTask exportTask = new ExportTask(this);
        final ExitPrompt ep = new ExitPrompt(UiActions.getWindowManager());
        ep.runTask("exporting", new ExportRunner(this, exportTask) );
    }
}
