package ui.export.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import java.awt.event.ActionEvent;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;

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

    /** The settings of the platform, as the pages name them (the same model as hardwarePlatform). */
    final PlatformModel platform;
    final PlatformModel model;

    /**
     * Evaluated once, when the dialog is created.
     */
    boolean debugMode = PlatformSync.hasTclEngine();
    
    public PlatformWizardHost(Component parent, PlatformModel model) {
        
        super(parent, DIALOG_TITLE);  
        // The model is assigned before initDialog runs, so code reached from it can already read
        // hardwarePlatform.
        hardwarePlatform = model;
        this.platform = model;
        this.model = model;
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

        refreshNavigation();
    }

    // ---------------------------------------------------------------------------------------------
    // Navigation. A fixed platform goes from the platform type to the output (bitstream) page; an
    // expandable one through the state, properties, Tcl hooks and (for a PCIe platform) feature
    // ROM pages first. Both end with the files page and the summary.

    /** The pages by the role the navigation gives them. */
    PlatformStatePage statePage;
    OutputPage propertiesPage;
    ExportPage exportPage;
    FlashMemoryPage extraSettingsPage;
    OutputPage defaultNextPage;
    PlatformPropertiesPage designIntentNextPage;
    OutputPage flashMemoryNextPage;
    DesignIntentPage platformStateNextPage;

    /** Whether the type page goes straight to the summary (never: the settings pages come first). */
    boolean hasOutput = false;

    /** Whether the feature ROM page is offered to a platform that has one. */
    boolean showExtraSettings = true;

    /** The page Next leads to, as the current page named it. */
    private AbstractDialogPage nextPage;
    private final Deque<AbstractDialogPage> history = new ArrayDeque<AbstractDialogPage>();
    private final Action plainNextAction = new AbstractAction("Next >") {
        @Override
        public void actionPerformed(ActionEvent e) {
            AbstractDialogPage page = getNextPage();
            if (page != null) {
                setCurrentPage(page);
            }
        }
    };
    private boolean backInstalled;

    /** Sets the pages that each page's Next leads to, from the pages made. */
    void refreshNavigation() {
        statePage = dfxPage;
        propertiesPage = bitstreamPage;
        exportPage = outputPage;
        extraSettingsPage = romPage;
        defaultNextPage = bitstreamPage;
        designIntentNextPage = tclHooksPage;
        flashMemoryNextPage = bitstreamPage;
        platformStateNextPage = platformPage;
    }

    /** Names the page that Next leads to from the current page. */
    void setNextPage(AbstractDialogPage page) {
        nextPage = page;
    }

    /** The page Next leads to: the one named, else the next one in the list. */
    AbstractDialogPage getNextPage() {
        if (nextPage != null) {
            return nextPage;
        }
        PageList pages = getPageList();
        AbstractDialogPage current = getCurrentPage();
        for (int i = 0; pages != null && i < pages.getPageCount() - 1; i++) {
            if (pages.getPage(i) == current) {
                return pages.getPage(i + 1);
            }
        }
        return null;
    }

    /** The plain action of Next: it goes to the page named (a page's own action checks it first). */
    Action getNextAction() {
        return plainNextAction;
    }

    /** Gives Next its plain action. */
    void installNextAction() {
        setNextAction(plainNextAction);
    }

    @Override
    public void setCurrentPage(AbstractDialogPage page) {
        AbstractDialogPage current = getCurrentPage();
        if (current != null && current != page) {
            history.push(current);
        }
        nextPage = null;
        installNextAction();
        super.setCurrentPage(page);
        installBackAction();
    }

    /** Back returns to the page shown before, also after a jump. */
    private void installBackAction() {
        JButton back = getBackButton();
        if (back == null || backInstalled) {
            return;
        }
        backInstalled = true;
        for (java.awt.event.ActionListener listener : back.getActionListeners()) {
            back.removeActionListener(listener);
        }
        back.addActionListener(e -> {
            if (history.isEmpty()) {
                back();
                return;
            }
            AbstractDialogPage page = history.pop();
            nextPage = null;
            installNextAction();
            super.setCurrentPage(page);
        });
    }

    /** Finish runs the action (which exports when the settings allow it). */
    void setFinishAction(Action action) {
        JButton finish = getFinishButton();
        if (finish == null) {
            return;
        }
        for (java.awt.event.ActionListener listener : finish.getActionListeners()) {
            finish.removeActionListener(listener);
        }
        finish.setAction(action);
    }

    // ---------------------------------------------------------------------------------------------
    // Checks and texts of the pages

    /** Whether the settings so far allow going on: a stale design is confirmed by the user. */
    boolean validateSettings() {
        return confirmStaleness();
    }

    /**
     * Whether the platform can be written as set: a post-implementation platform needs the
     * implemented design open, and a stale design is confirmed by the user.
     */
    boolean isReady() {
        if (platform.isPostImpl() && !platform.isImplementedDesignOpen()) {
            CustomOptionPane.showTextDialog(this,
                "An implemented design must be open to export with post-implementation platform state.",
                "Export Hardware Platform - Platform State", JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        return confirmStaleness();
    }

    String getTclHooksText(boolean startSentence) {
        return describeTclHooks(startSentence);
    }

    String getConstraintsText(boolean startSentence) {
        return describeConstraintFiles(startSentence);
    }

    /** What the platform is meant for: embedded or data-center acceleration, and its host. */
    String getIntentSummary(boolean startSentence) {
        String use = platform.isPcie() ? "data center acceleration" : "embedded acceleration";
        StringBuilder text = new StringBuilder(startSentence ? "The platform is intended for " : "Intended for ");
        text.append(use);
        if (platform.isExternalHost()) {
            text.append(", with an external host");
        }
        if (platform.isServerManaged()) {
            text.append(", managed by a server");
        }
        return text.append('.').toString();
    }

    /** How the platform boots: the boot medium, and the flash interface and offset when set. */
    String getFlashSummary(boolean startSentence) {
        StringBuilder text = new StringBuilder(startSentence ? "The platform boots from " : "Boots from ");
        BootType boot = platform.getOutputType();
        text.append(boot == null ? "the default medium" : boot.name().replace('_', ' ').toLowerCase());
        if (StringUtils2.isValid(platform.getFlashInterface())) {
            text.append(", flash interface ").append(platform.getFlashInterface());
            if (StringUtils2.isValid(platform.getFlashOffset())) {
                text.append(" at offset ").append(platform.getFlashOffset());
            }
        }
        return text.append('.').toString();
    }

    /** Finish on the summary page: saves the settings and exports the platform. */
    void finishExport() {
        runExport();
    }

    /** Closes the wizard (the export runs on without it). */
    void closeDialog() {
        setVisible(false);
        dispose();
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
