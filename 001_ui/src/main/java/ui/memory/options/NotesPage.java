/*
 * Shows the session's notes, formatted by TextUtils2, in a scrollable editor with a Print button
 * in the footer. The button calls print on this page, and getPrintable returns the editor's
 * printable. printView is assigned only in createPrintView, so rebuild has to run before
 * getPrintable.
 */
package ui.memory.options;

import java.awt.FlowLayout;
import java.awt.print.Printable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import ui.boards.memory.wizard.Wizard;
import ui.frmwork.resources.Resource;
import ui.resources.MainMenuMgr;
import ui.utils.text.TextUtils2;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.fields.ResourceEditorPane;
import ui.utils.swing.ScrollPaneFactory;

public class NotesPage
  extends BasePage
{
  private ResourceEditorPane printView;
  
  public NotesPage(Wizard w, String title, Resource owner)
  {
    super(w, title, owner);
  }
  
  @Override
  protected void rebuild()
  {
    ScrollPaneFactory sp = new ScrollPaneFactory(createPrintView(), false);
    
    JPanel controls = new JPanel(new FlowLayout(FlowLayout.TRAILING));
    JButton button = new ResourceButton("Print ", MainMenuMgr.MigDesignNotesPage_PRINT);
    button.addActionListener(new PrintActionListener(this));
    button.setMnemonic('P');
    controls.add(button);
    
    body.setContent(sp);
    body.setFooter(controls);
  }
  
  private JComponent createPrintView()
  {
    String text = TextUtils2.formatText(wizard.getSession().getNotes());
    printView = createEditor(text, null, true);
    // The caret is moved to position 0 so the scrolled view starts at the first line of the notes.
    printView.setCaretPosition(0);
    return printView;
  }
  
  @Override
  public void setupWizardButtons()
  {
    // The base button setup runs first, so the events fired below apply on top of it.
    super.setupWizardButtons();
    fireButtonEvent(3300, "NEXT");
    fireButtonEvent(3299, "FINISH");
    fireButtonEvent(3301, "FINISH");
    fireButtonEvent(3307, "NEXT");
    fireButtonEvent(3303, "FINISH", "Generate");
  }
  
  @Override
  public Printable getPrintable()
  {
    return printView.getPrintable(null, null);
  }
}
