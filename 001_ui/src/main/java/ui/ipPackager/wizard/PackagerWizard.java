package ui.ipPackager.wizard;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import ui.TclConsole;
import ui.data.coregen.IpComponent;
import ui.ptgen.Peripheral;
import ui.utils.setup.wizard.WizardPage;
import ui.views.ProjectView;
import ui.views.busdef.PackagerView;

/**
 * The IP packager wizard: packages the current project or a directory of sources as an IP
 * definition, creates a new AXI4 peripheral, or opens an existing IP in a project of its own.
 * Which pages it shows follows from its {@link PageOptions}; each page may set the page that Next
 * goes to (setNextPage), and Back returns along the pages that were shown. Finish runs the
 * packager's Tcl commands for the choices made.
 */
public class PackagerWizard extends WizardPage implements IpPageContext {

  private static final long serialVersionUID = 1L;

  private static final String TITLE = "Create and Package New IP";

  /** The view of the project that the wizard works on. */
  final ProjectView appContext;
  final PageOptions pageOptions;

  /** The new peripheral, made when Next leaves the details page the first time. */
  IpComponent peripheral;
  /** The interfaces of the new peripheral, shown on the summary page. */
  PeripheralPanel peripheralPanel;

  final PackageProjectPage packageProjectPage;
  final PeripheralDetailsPage peripheralPage;
  final InterfacesPage summaryPage;
  final DesignSourcePage designSourcePage;
  final EditProjectNamePage editProjectNamePage;
  /** The last page: what Finish will do. */
  final FinishPage nextDesignPage;

  /** The page that Next goes to from the current page; null keeps the wizard where it is. */
  private AbstractDialogPage nextPage;
  /** The pages shown before the current one, the last shown on top. */
  private final Deque<AbstractDialogPage> history = new ArrayDeque<AbstractDialogPage>();
  /** True while Back shows a page, which is then not kept for Back again. */
  private boolean goingBack;

  /**
   * The mode fixes the options that setupPages reads. All pages exist before initWizard builds the
   * page list.
   */
  public PackagerWizard(ProjectView appContext, PageOptions.Mode mode) {
    super(appContext.getMainFrame(), TITLE);
    this.appContext = appContext;
    this.pageOptions = new PageOptions(mode);
    packageProjectPage = new PackageProjectPage(this);
    peripheralPage = new PeripheralDetailsPage(this);
    summaryPage = new InterfacesPage(this);
    designSourcePage = new DesignSourcePage(this);
    editProjectNamePage = new EditProjectNamePage(this, this);
    nextDesignPage = new FinishPage(this);
  }

  /** Opens the wizard over the view's frame for the work of the mode. */
  public static void show(ProjectView view, PageOptions.Mode mode) {
    PackagerWizard wizard = new PackagerWizard(view, mode);
    wizard.initWizard();
    WizardPage.show(wizard);
  }

  @Override
  protected void setupPages(PageList pages) {
    // The order is: the package page unless creating; the peripheral, interfaces and design source
    // pages when creating; the project name page when creating or editing an existing IP; and the
    // summary always last.
    if (!pageOptions.isCreatingNew()) {
      pages.append(packageProjectPage);
    }
    if (pageOptions.isCreatingNew()) {
      pages.append(peripheralPage);
      pages.append(summaryPage);
      pages.append(designSourcePage);
    }
    if (pageOptions.isCreatingNew() || pageOptions.isEditExisting()) {
      pages.append(editProjectNamePage);
    }
    pages.append(nextDesignPage);
  }

  @Override
  public void initWizard() {
    super.initWizard();
    JButton back = getBackButton();
    // The base Back handlers are removed, so Back follows the pages actually shown. That order
    // differs from the page list when a page sends Next past others.
    for (ActionListener listener : back.getActionListeners()) {
      back.removeActionListener(listener);
    }
    back.addActionListener(e -> goBack());
    // The history is empty here, so Back starts disabled.
    updateHistoryButtons();
  }

  // ---------------------------------------------------------------------------------------------
  // Navigation

  /** The page that Next goes to when the page shown does not say otherwise. */
  private AbstractDialogPage defaultNextPage(AbstractDialogPage page) {
    if (page == packageProjectPage) {
      return pageOptions.isEditExisting() ? editProjectNamePage : nextDesignPage;
    }
    if (page == peripheralPage) {
      return summaryPage;
    }
    if (page == summaryPage) {
      return designSourcePage;
    }
    if (page == designSourcePage) {
      // This reads the project-named flag that the design source page sets.
      return pageOptions.isProjectNamed() ? editProjectNamePage : nextDesignPage;
    }
    if (page == editProjectNamePage) {
      return nextDesignPage;
    }
    // Pages not named above, the last page among them, have no next page.
    return null;
  }

  public void setNextPage(AbstractDialogPage page) {
    nextPage = page;
  }

  public AbstractDialogPage getNextPage() {
    return nextPage;
  }

  /**
   * Shows the page; Next goes on to the page's default next page until the page sets another, and
   * Finish is open on the last page only. Unless the wizard goes back, the page shown until now is
   * the one that Back returns to.
   */
  @Override
  public void setCurrentPage(AbstractDialogPage page) {
    AbstractDialogPage current = getCurrentPage();
    // A page shown again is not pushed over itself, and nothing is pushed during Back, so Back
    // never returns to the page it left.
    if (!goingBack && current != null && current != page) {
      history.push(current);
    }
    // This is reset on every page shown, so a next page set by an earlier page never carries over.
    nextPage = defaultNextPage(page);
    // Installed before the page sets up its buttons, so that a page's own Next action wins.
    setNextAction(new DefaultNextAction(this));
    super.setCurrentPage(page);
    // Finish is open only on the summary page. The check skips the call while the button does not
    // exist yet.
    if (getFinishButton() != null) {
      getFinishButton().setEnabled(page == nextDesignPage);
    }
    if (page == nextDesignPage) {
      nextDesignPage.prepareSummary();
    }
    updateHistoryButtons();
  }

  /** Shows the page; goingBack tells that Back shows it (see setCurrentPage(AbstractDialogPage)). */
  public void setCurrentPage(AbstractDialogPage page, boolean goingBack) {
    // The flag is cleared in finally, so a page that throws while being shown does not keep later
    // pages out of the history.
    this.goingBack = goingBack;
    try {
      setCurrentPage(page);
    } finally {
      this.goingBack = false;
    }
  }

  /** Returns to the page shown before the current one. */
  void goBack() {
    if (!history.isEmpty()) {
      // Pop removes the page, so repeated Back walks down the history once.
      setCurrentPage(history.pop(), true);
    }
  }

  private void updateHistoryButtons() {
    if (getBackButton() != null) {
      getBackButton().setEnabled(!history.isEmpty());
    }
  }

  /** Next without an action of the page's own: goes to the next page, if there is one. */
  static class DefaultNextAction extends AbstractAction {
    private static final long serialVersionUID = 1L;
    final PackagerWizard wizard;

    DefaultNextAction(PackagerWizard wizard) {
      super("Next >");
      this.wizard = wizard;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      AbstractDialogPage page = wizard.getNextPage();
      // A null next page keeps the wizard where it is.
      if (page != null) {
        wizard.setCurrentPage(page, false);
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // Finish

  /**
   * The Tcl commands that carry out the choices of the pages, in order: packaging the project or
   * the sources, or, for a new peripheral, adding its repository, editing it or generating its
   * example designs; then opening the IP in a project when that was chosen.
   */
  List<String> getFinishCommands() {
    List<String> commands = new ArrayList<String>();
    // Vendor and library come from the details page in every mode, because the packaging commands
    // use them as well.
    String vendor = peripheralPage.getVendor();
    String library = peripheralPage.getLibrary();
    if (pageOptions.isPackageProject()) {
      commands.add("ipx::package_project -root_dir " + tclPath(packageProjectPage.getIpLocation())
          + " -vendor " + vendor + " -library " + library + " -taxonomy /UserIP -import_files");
    } else if (pageOptions.isPackageSources()) {
      commands.add("ipx::infer_core -vendor " + vendor + " -library " + library
          + " -taxonomy /UserIP " + tclPath(packageProjectPage.getIpLocation()));
      if (packageProjectPage.isLibraryCore()) {
        commands.add("set_property library_core true [ipx::current_core]");
      }
      commands.add("ipx::save_core [ipx::current_core]");
    } else if (pageOptions.isCreatingNew() && peripheral != null) {
      // The demo design needs the peripheral in the repository too, so either choice sets the
      // repository path.
      if (designSourcePage.isAddToRepository() || designSourcePage.isDemoDesign()) {
        // The IP location is appended to the project's existing repository paths, and the catalog
        // is then rebuilt so that it lists the new IP.
        commands.add("set_property ip_repo_paths [concat [get_property ip_repo_paths [current_project]] "
            + tclPath(peripheralPage.getIpLocation()) + "] [current_project]");
        commands.add("update_ip_catalog -rebuild");
      }
      if (designSourcePage.isVerifyDesign()) {
        String simDesign = Peripheral.getSimExampleDesignFile(peripheral);
        // Without an example design file, its source command is left out.
        if (simDesign != null && !simDesign.isEmpty()) {
          commands.add("source " + tclPath(simDesign));
        }
      }
      if (designSourcePage.isDemoDesign()) {
        String demoDesign = Peripheral.getDebugHwExampleDesignFile(peripheral);
        if (demoDesign != null && !demoDesign.isEmpty()) {
          commands.add("source " + tclPath(demoDesign));
        }
      }
    }
    if (isEditInProject()) {
      String name = editProjectNamePage.getProjectName();
      // The project name is braced as one Tcl word, like the paths.
      commands.add("ipx::edit_ip_in_project -upgrade true -name {" + name + "} -directory "
          + tclPath(editProjectNamePage.getProjectLocation()) + " " + tclPath(getComponentFile()));
    }
    return commands;
  }

  /** Whether Finish opens the IP in a project of its own. */
  boolean isEditInProject() {
    // Editing an existing IP always opens a project. A new peripheral opens one only when Edit was
    // chosen.
    return pageOptions.isEditExisting() || (pageOptions.isCreatingNew() && pageOptions.isProjectNamed());
  }

  /**
   * The component file of the IP that is edited: the new peripheral's in its directory
   * ("name_version") under the IP location, or the one of the packaged location.
   */
  String getComponentFile() {
    if (pageOptions.isCreatingNew()) {
      // For example, location /ip, name my_ip and version 1.0 give /ip/my_ip_1.0/component.xml.
      File ipDir = new File(peripheralPage.getIpLocation(),
          peripheralPage.getIpName() + "_" + peripheralPage.getVersion());
      return new File(ipDir, "component.xml").getPath();
    }
    return new File(packageProjectPage.getIpLocation(), "component.xml").getPath();
  }

  /** Runs the commands of the choices in the Tcl console, stopping at the first that fails. */
  @Override
  public void onFinishing() {
    TclConsole console = TclConsole.getInstance();
    for (String command : getFinishCommands()) {
      // A nonzero result counts as failure, and the remaining commands are not run.
      if (console.evalTclCommand(command) != 0) {
        break;
      }
    }
    // This runs even after a failed command, so the wizard finishes either way.
    super.onFinishing();
  }

  /** The path with forward slashes, braced for Tcl. */
  static String tclPath(String path) {
    // Backslashes become forward slashes, and the braces keep spaces in one word: C:\ip\a gives
    // {C:/ip/a}. The path must not be null.
    return "{" + path.replace('\\', '/') + "}";
  }

  // ---------------------------------------------------------------------------------------------
  // IpPageContext

  @Override
  public boolean isLibraryCore() {
    return packageProjectPage.isLibraryCore();
  }

  @Override
  public String getProjectPath() {
    // This is the directory of the view's current project.
    return appContext.getProject().getDirectoryName();
  }

  @Override
  public IpComponent getCoreGenSettings() {
    return peripheral;
  }

  @Override
  public PackagerView getSourcesView() {
    return PackagerView.FILE_GROUPS;
  }
}
