package ui.memory.options;

import com.jidesoft.dialog.AbstractDialogPage;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.boards.memory.wizard.Wizard;
import ui.boards.memory.wizard.model.OptionItem;
import ui.frmwork.resources.Resource;
import ui.utils.AppEnvironment;
import ui.utils.setup.wizard.WizardPage2;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.utils.swing.label.ResourceLabel;

/**
 * Base of the option pages of the memory configuration wizard: a body of rows that rebuild()
 * fills from the wizard's session, rebuilt whenever a value changes (refreshPage), a Next that
 * runs the page's advance(), and a dump of the shown options to a file for checking the wizard
 * (AppEnvironment.isDumpMig7Series).
 */
public abstract class BasePage
  extends WizardPage2
{
  /** The wizard the page belongs to; its session holds the options. */
  protected final Wizard wizard;
  /** The resource the page is known by. */
  protected final Resource owner;
  /** The rows of the page, or the content and footer that a page sets instead. */
  protected final PageBody body;
  /** The next free row of the body. */
  protected int rowIndex;
  /** The value component of each option shown, from the last rebuild. */
  protected final Map<OptionItem, JComponent> componentMap = new HashMap<>();

  /**
   * Not scrollable: the rows are shown in the page without a scroll pane.
   */
  protected BasePage(Wizard wizard, String title, Resource owner)
  {
    this(wizard, title, owner, false);
  }

  /**
   * A scrollable page shows its rows in a scroll pane.
   */
  protected BasePage(Wizard wizard, String title, Resource owner, boolean scrollable)
  {
    super(title, owner);
    this.wizard = wizard;
    this.owner = owner;
    // The body is made here, but it is put into the page and filled only by initContentPane.
    this.body = new PageBody(scrollable);
  }

  @Override
  protected void initContentPane()
  {
    getWizardContent().add(body, BorderLayout.CENTER);
    rebuild();
  }

  /** Fills the body from the wizard's session. */
  protected abstract void rebuild();

  /**
   * Goes to the page after this one. Pages that skip pages override it.
   */
  protected void advance()
  {
    // With no next page, Next leaves the current page shown.
    AbstractDialogPage next = wizard.getNextPage();
    if (next != null) {
      wizard.setCurrentPage(next);
    }
  }

  /** Writes the options the page shows to its dump file; a page without options writes nothing. */
  protected void dump()
  {
  }

  @Override
  public void setupWizardButtons()
  {
    super.setupWizardButtons();
    // Next runs the page's advance, which picks the page that follows.
    wizard.setNextAction(new AbstractAction("Next >") {
      @Override
      public void actionPerformed(ActionEvent e)
      {
        advance();
      }
    });
  }

  /** Builds the page again from the session, after a value of it changed. */
  public void refreshPage()
  {
    // Cleared first, so that after rebuild the map holds only the components of the rows now
    // shown.
    componentMap.clear();
    rebuild();
    // The rows changed after layout, so the body is laid out and painted again.
    body.revalidate();
    body.repaint();
  }

  /** Adds a row to the body. */
  protected void addComponent(JComponent component)
  {
    // Each row takes the next grid row, so rows show in the order they are added.
    body.addRow(component, rowIndex++);
  }

  protected String wrapHtml(String text)
  {
    // A null text gives an empty string, not an empty HTML document.
    if (text == null) {
      return "";
    }
    // Text that already starts with "<html>" is kept as it is, and the check is case-sensitive.
    // "a" gives "<html>a</html>".
    return text.startsWith("<html>") ? text : "<html>" + text + "</html>";
  }

  protected ResourceLabel createLabel(String text, Resource resource)
  {
    return new ResourceLabel(text, resource);
  }

  /**
   * A read-only (or editable) view of the given HTML text.
   */
  protected ResourceEditorPane createEditor(String text, Resource resource, boolean readOnly)
  {
    ResourceEditorPane editor = new ResourceEditorPane("text/html", text, resource);
    editor.setEditable(!readOnly);
    return editor;
  }

  /**
   * The title of the group box of a memory type option: its name as words, e.g. "DDR3_SDRAM"
   * gives "DDR3 SDRAM".
   */
  protected String getGroupTitle(String optionName)
  {
    return optionName.replace('_', ' ');
  }

  /**
   * The file that the page's dump with the given number goes to: in the temporary directory,
   * named after the page's title.
   */
  protected String getDumpPath(int index)
  {
    // No title gives "page". Each run of other characters becomes one underscore, so title " DDR3
    // / Timing " with index 2 gives "mig7_DDR3_Timing_2.txt". Another dump with the same title and
    // index overwrites that file.
    String name = getTitle() == null ? "page" : getTitle().trim().replaceAll("[^A-Za-z0-9]+", "_");
    return new File(System.getProperty("java.io.tmpdir"), "mig7_" + name + "_" + index + ".txt").getPath();
  }

  /** A writer of the dump file, or null when it can't be written. */
  protected PrintWriter openDumpWriter(String path)
  {
    try {
      // Creates the file or empties an existing one. A missing directory or an unknown encoding
      // raises an IOException, which is logged; callers must check for null.
      return new PrintWriter(path, "UTF-8");
    } catch (IOException e) {
      AppEnvironment.logError(e);
      return null;
    }
  }

  /** Writes one line of the dump: the columns separated by tabs. */
  protected void dumpRow(PrintWriter writer, String... columns)
  {
    // A null column is written as "null", and a tab inside a column shifts every column after it.
    writer.println(String.join("\t", columns));
  }

  /**
   * Writes the line of an option: name, display name, group, unit, value, the choices or range it
   * takes ("NA" for none) and whether it is enabled.
   */
  protected void dumpOption(OptionItem option, PrintWriter writer)
  {
    String range = "NA";
    // A choice list wins over a range, so an option with both dumps its choices. A range of 1 to 8
    // dumps "1-8".
    if (option.hasChoiceList()) {
      range = String.join(", ", option.getChoices());
    } else if (option.isInteger() || option.hasRange()) {
      range = option.getMinimum() + "-" + option.getMaximum();
    }
    dumpRow(writer, option.getName(), option.getDisplayName(), option.getGroupLabel(), option.getUnit(),
      option.getValue(), range, option.isEnabled() ? "true" : "false");
  }

  /** What the Print button prints: the page's body. */
  public Printable getPrintable()
  {
    return new ComponentPrintable(body);
  }

  /** Prints the page, after the print dialog. */
  public void print()
  {
    PrinterJob job = PrinterJob.getPrinterJob();
    job.setPrintable(getPrintable());
    // A cancelled dialog prints nothing, and a failed print is only logged.
    if (job.printDialog()) {
      try {
        job.print();
      } catch (PrinterException e) {
        AppEnvironment.logError(e);
      }
    }
  }

  /**
   * The body of a page: rows in a column (in a scroll pane for a scrollable page), or a content
   * with a footer below.
   */
  protected static class PageBody
    extends JPanel
  {
    /**
     * The rows sit in the NORTH of a BorderLayout column, so they keep their preferred heights at
     * the top instead of spreading over the page's height.
     */
    private final JPanel rows = new JPanel(new GridBagLayout());
    /** The rows as the body shows them: in a scroll pane for a scrollable page. */
    private final Component center;

    PageBody(boolean scrollable)
    {
      super(new BorderLayout());
      JPanel column = new JPanel(new BorderLayout());
      column.add(rows, BorderLayout.NORTH);
      // The whole column scrolls, not the rows panel alone. center is kept so that clearAll can
      // put it back after setContent removed it.
      center = scrollable ? new JScrollPane(column) : column;
      add(center, BorderLayout.CENTER);
    }

    /** Removes the rows, the content and the footer. */
    public void clearAll()
    {
      rows.removeAll();
      // This takes off the content and the footer too; the rows' view is then added back.
      removeAll();
      add(center, BorderLayout.CENTER);
    }

    void addRow(Component component, int row)
    {
      GridBagConstraints constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = row;
      // Each row fills the column's width, with a 2-pixel margin on every side.
      constraints.weightx = 1.0D;
      constraints.fill = GridBagConstraints.HORIZONTAL;
      constraints.insets = new Insets(2, 2, 2, 2);
      rows.add(component, constraints);
    }

    /** Shows the component in place of the rows. */
    public void setContent(Component content)
    {
      // This removes the rows' view and any footer; clearAll brings the rows back.
      removeAll();
      add(content, BorderLayout.CENTER);
    }

    /** Shows the component below the content. */
    public void setFooter(Component footer)
    {
      add(footer, BorderLayout.SOUTH);
    }
  }

  /** Prints a component on one page, scaled down to fit it when it is larger. */
  private static class ComponentPrintable
    implements Printable
  {
    private final Component component;

    ComponentPrintable(Component component)
    {
      this.component = component;
    }

    @Override
    public int print(Graphics graphics, PageFormat format, int pageIndex)
    {
      // Only one page is printed; any later index ends the job.
      if (pageIndex > 0) {
        return NO_SUCH_PAGE;
      }
      Graphics2D g = (Graphics2D) graphics;
      // Moves the origin to the printable area, so the margins stay blank.
      g.translate(format.getImageableX(), format.getImageableY());
      // The scale never enlarges, and taking the smaller of the two ratios keeps the aspect. A
      // 936x400 body on a 468x648 area gives min(0.5, 1.62) = 0.5. A size of 0 (not yet laid out)
      // counts as 1, so there is no division by zero.
      double scale = Math.min(1.0D, Math.min(format.getImageableWidth() / Math.max(1, component.getWidth()),
        format.getImageableHeight() / Math.max(1, component.getHeight())));
      g.scale(scale, scale);
      component.printAll(g);
      return PAGE_EXISTS;
    }
  }
}
