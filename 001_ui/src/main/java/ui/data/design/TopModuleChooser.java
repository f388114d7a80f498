package ui.data.design;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import ui.frmwork.resources.Resource;
import ui.project.Project2;

/**
 * Chooses the top module of a design: an editable list of the modules that the project's design
 * sources can have as their top (as the source set names them), starting with the given name.
 */
public class TopModuleChooser extends JPanel {

  private static final long serialVersionUID = 1L;

  private final JComboBox<String> combo;
  private final transient Resource description;

  /**
   * @param project the project whose design sources name the candidates
   * @param owner the window that the chooser is shown in
   * @param filter not used: every candidate is listed
   * @param listener not used: the name is read with getTopModuleName
   * @param topModule the name to start with (null or "" for none)
   * @param description the text resource that describes the chooser
   */
  public TopModuleChooser(Project2 project, Component owner, Object filter, Object listener,
      String topModule, Resource description) {
    super(new BorderLayout());
    this.description = description;
    // Insertion order keeps the given name first and drops candidates equal to it.
    Set<String> names = new LinkedHashSet<String>();
    // A blank name is not listed; a listed name is trimmed.
    if (topModule != null && !topModule.trim().isEmpty()) {
      names.add(topModule.trim());
    }
    FileMgr sources = (project != null) ? project.getDesignMgr() : null;
    ConstraintSet set = (sources != null) ? sources.getDesignFileset() : null;
    if (set != null) {
      names.addAll(set.getTopModuleCandidates());
    }
    combo = new JComboBox<String>(names.toArray(new String[0]));
    combo.setEditable(true);
    // Editable, so a name not among the candidates can be shown and typed; null shows as "".
    combo.setSelectedItem((topModule != null) ? topModule : "");
    add(combo, BorderLayout.CENTER);
  }

  /** The name chosen or typed; "" for none. */
  public String getTopModuleName() {
    // In an editable combo the editor holds typed text not yet committed to the selection, so it
    // is read first.
    Object item = combo.isEditable() ? combo.getEditor().getItem() : combo.getSelectedItem();
    return (item != null) ? item.toString().trim() : "";
  }

  public void setTopModuleName(String name) {
    combo.setSelectedItem(name);
  }

  public Resource getDescription() {
    return description;
  }
}
