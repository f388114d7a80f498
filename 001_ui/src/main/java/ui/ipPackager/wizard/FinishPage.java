/*
 * Builds the wizard's closing summary as HTML from the choices made on earlier pages and shows it
 * in a panel that lives as long as the page. PackagerWizard.setCurrentPage calls prepareSummary
 * each time this page is shown, so the text follows choices changed after going Back.
 */
package ui.ipPackager.wizard;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.utils.setup.wizard.WizardPage2;

/**
 * The last page of the IP packager wizard: tells what Finish will do with the choices made.
 */
class FinishPage extends WizardPage2 {

  private static final long serialVersionUID = 1L;

  private static final String PAGE_TITLE = "Summary";
  private static final String DESCRIPTION = "Click Finish to carry out the following";

  final PackagerWizard wizard;
  /**
   * Made once and returned by createWizardContent; prepareSummary swaps its children rather than
   * the panel itself.
   */
  private final JPanel content = new JPanel(new BorderLayout());

  FinishPage(PackagerWizard wizard) {
    super(PAGE_TITLE, DESCRIPTION, null);
    this.wizard = wizard;
  }

  @Override
  public JComponent createWizardContent() {
    return content;
  }

  /** Shows, as a list, what Finish will do. */
  void prepareSummary() {
    StringBuilder html = new StringBuilder("<html>");
    PageOptions options = wizard.pageOptions;
    // Only the first mode that PageOptions reports adds text here, thanks to the else-if chain.
    if (options.isPackageProject()) {
      html.append("The current project will be packaged as an IP definition in<br><b>")
          .append(wizard.packageProjectPage.getIpLocation()).append("</b>");
    } else if (options.isPackageSources()) {
      html.append("The sources of<br><b>").append(wizard.packageProjectPage.getIpLocation())
          .append("</b><br>will be packaged as ")
          .append(wizard.packageProjectPage.isLibraryCore() ? "a library core." : "an IP definition.");
    } else if (options.isCreatingNew()) {
      html.append("The peripheral <b>").append(wizard.peripheralPage.getDisplayName())
          .append("</b> is made in<br><b>").append(wizard.peripheralPage.getIpLocation()).append("</b><ul>");
      // Add-to-repository and verify come from one radio group, so at most one of them is listed;
      // the demo item can join either.
      if (wizard.designSourcePage.isAddToRepository()) {
        html.append("<li>It will be added to the IP repository of the project.</li>");
      }
      if (wizard.designSourcePage.isVerifyDesign()) {
        html.append("<li>An example design that verifies it with the AXI4 VIP will be generated.</li>");
      }
      if (wizard.designSourcePage.isDemoDesign()) {
        html.append("<li>The AXI4 debug hardware demonstration design will be generated.</li>");
      }
      html.append("</ul>");
    }
    // For a new peripheral with Edit IP chosen, no radio item is listed above, and this line names
    // the project instead.
    if (wizard.isEditInProject()) {
      html.append("<br>The IP will be opened for editing in the project <b>")
          .append(wizard.editProjectNamePage.getProjectName()).append("</b> in<br><b>")
          .append(wizard.editProjectNamePage.getProjectLocation()).append("</b>");
    }
    html.append("</html>");
    // Without removeAll, every visit would stack another pane; revalidate and repaint are needed
    // because the panel may already be on screen.
    content.removeAll();
    HtmlMessagePage message = new HtmlMessagePage(wizard, html.toString(), null);
    content.add(message.getHtmlPane(), BorderLayout.CENTER);
    content.revalidate();
    content.repaint();
  }
}
