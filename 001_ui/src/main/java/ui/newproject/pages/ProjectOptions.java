package ui.newproject.pages;

import ui.data.device.part.Part;
import ui.data.prefs.Board;
import ui.data.prefs.BoardConnections;

/**
 * What the user chose for the new project, as the wizard's pages tell it: the kind of project
 * (from the project-type page) and the part or board. A wizard without a project-type page (the
 * example-project wizard) makes an RTL project, so every kind question answers false there.
 */
public class ProjectOptions {

  /**
   * The wizard's pages are read on every call, so the answers follow the user's latest choices.
   */
  private final AbstractWizard wizard;

  ProjectOptions(AbstractWizard wizard) {
    this.wizard = wizard;
  }

  private ProjectTypePage typePage() {
    return wizard.projectTypePage;
  }

  /** An RTL project whose sources are added now. */
  public boolean hasRtlSources() {
    ProjectTypePage page = typePage();
    // Choosing to skip sources counts as no sources, even with RTL selected.
    return page != null && page.isRtlSelected() && !page.isRtlSkipSourcesSelected();
  }

  /** A post-synthesis (netlist) project whose sources are added now. */
  public boolean hasGateSources() {
    ProjectTypePage page = typePage();
    return page != null && page.isNetlistSelected() && !page.isNetlistSkipSourcesSelected();
  }

  /** Sources are only added: no settings or results are imported with them. */
  public boolean importsOnlySources() {
    ProjectTypePage page = typePage();
    // True only when neither another project nor ISE results are imported; false with no type
    // page.
    return page != null && !page.isImportedProjectSelected() && !page.isIseResultsSelected();
  }

  public boolean isPostSynthesis() {
    ProjectTypePage page = typePage();
    return page != null && page.isPostSynthesisSelected();
  }

  public boolean isIoPlanning() {
    ProjectTypePage page = typePage();
    return page != null && page.isPinPlanningSelected();
  }

  /** The placement (and timing) results of an ISE run are imported. */
  public boolean importsIsePlacement() {
    ProjectTypePage page = typePage();
    return page != null && page.isIseResultsSelected();
  }

  /** The project is made from the settings of another tool's project (imported). */
  public boolean isNewProject() {
    ProjectTypePage page = typePage();
    return page != null && page.isImportedProjectSelected();
  }

  /** The project information (sources, top module) of a synthesis project is imported. */
  public boolean importsProjectInfo() {
    ProjectTypePage page = typePage();
    return page != null && page.isImportedSelected();
  }

  public boolean isTemplateProject() {
    ProjectTypePage page = typePage();
    return page != null && page.isTemplateSelected();
  }

  /** The top module is named by the imported project (only an RTL project has one). */
  public boolean setsTopModuleName() {
    // Both must hold, so a project whose RTL sources are skipped never sets the top module.
    return importsProjectInfo() && hasRtlSources();
  }

  /** The part chosen: on the project-type page's part page, else on the wizard's part page. */
  public Part getPart() {
    // The type page wins whenever it exists, even before it has a device; the part page is not
    // asked then.
    if (typePage() != null) {
      return typePage().getDevice();
    }
    // Null when the wizard has neither a type page nor a part page.
    return wizard.projectPartPage != null ? wizard.projectPartPage.getPart() : null;
  }

  /** The board chosen, or null when a part was chosen. */
  public Board getBoard() {
    if (typePage() != null) {
      return typePage().getBoard();
    }
    return wizard.projectPartPage != null ? wizard.projectPartPage.getBoard() : null;
  }

  /**
   * The connections between the chosen board and its add-on boards; null, as the wizard's pages
   * offer no choice of connections.
   */
  public BoardConnections getBoardConnections() {
    return null;
  }
}
