/*
 * Split pane with a tree of page names on the left and the chosen page's content on the right.
 * Each page is registered by name, either as a scroll pane or as a ClockTreeModel panel, in one of
 * two insertion-ordered maps, alongside a node added to the tree. TreeSelectionHandler looks the
 * selected name up in these maps to swap the content, and TreeMouseAdapter passes clicks to the
 * host. Adding a page selects the first node while nothing is selected, so the first page added is
 * shown.
 */
package ui.data.coregen.config;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import ui.customizerjni.HACGCJModel;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils;
import ui.utils.setup.ContentSplitPane;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.TitledPanel;
import ui.utils.swing.UiScale;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.swing.tree.model.SettingsTreeNode;

public class ParamTreePanel extends ContentSplitPane {
  /**
   * Package-visible so that TreeSelectionHandler and TreeMouseAdapter can reach the tree, the host
   * and both maps.
   */
  ParamTree tree;
  ClockTreeModel host;
  private HACGCJModel model;
  private LayoutPanel leftPanel;
  private LayoutPanel contentPanel;
  /**
   * Both maps are keyed by page name, and a name found in both resolves to the scroll pane in
   * getPage and in selection handling.
   */
  LinkedHashMap<String, JScrollPane> scrollPanes;
  LinkedHashMap<String, ClockTreeModel> panels;

  public ParamTreePanel(ClockTreeModel parent, HACGCJModel model) {
    super(JSplitPane.HORIZONTAL_SPLIT);
    setShowGripper(true);
    this.host = parent;
    this.model = model;
    initLayout();
  }
  
  
  private void initLayout(){
    this.scrollPanes = new LinkedHashMap<String, JScrollPane>();
    this.panels = new LinkedHashMap<String, ClockTreeModel>();
    this.tree = new ParamTree((Resource) null);
    this.tree.addTreeSelectionListener(new TreeSelectionHandler(this));
    this.tree.addMouseListener(new TreeMouseAdapter(this));
    
    LayoutPanel treePanel = new LayoutPanel(new BorderLayout());
    
    this.leftPanel = new LayoutPanel(new BorderLayout());
    this.contentPanel = new LayoutPanel(new BorderLayout());
    
    TitledPanel titledPanel = new TitledPanel("Configuration Options", (Resource) null);
    LayoutPanel p = new LayoutPanel(new BorderLayout());
    p.add(titledPanel, BorderLayout.NORTH);
    treePanel.add(p, BorderLayout.NORTH);
    treePanel.add(this.tree, BorderLayout.CENTER);
    
    ScrollPaneFactory spf = new ScrollPaneFactory(treePanel, false);
    this.leftPanel.add(spf);
    // Fixes the tree column's preferred width at 200 units scaled by UiScale.
    this.leftPanel.setPreferredSize(new Dimension(UiScale.scale(200.0F), spf.getHeight()));
    
    add(this.leftPanel, "flexible");
    add(this.contentPanel);
  }

  public void setContent(Component component){
    // Clears the old content before adding the new, then revalidates and repaints so the change is
    // laid out and drawn at once.
    this.contentPanel.removeAll();
    this.contentPanel.add(component);
    this.contentPanel.revalidate();
    this.contentPanel.repaint();
  }
  
  
  public void addPage(String pageName, JScrollPane panel) {
    // Adds the page under an empty parent name.
    addPage(pageName, "", panel);
  }

  public void addPanel(String pageName, ClockTreeModel model) {
    addPanel(pageName, "", model);
  }
  
  public void addPage(String pageName, String parent, JScrollPane jsp) {
    this.tree.addNode(pageName, parent);
    this.scrollPanes.put(pageName, jsp);
    
    // Selects only when nothing is selected yet, so later pages do not take the selection from the
    // one being shown.
    if(this.tree.getSelectionPath() == null){
      this.tree.selectFirst();
    }
  }

  public void addPage(String pageName, JScrollPane panel, int ordinate) {
    // Places the node at the position ordinate instead of under a parent.
    this.tree.insertNode(pageName, ordinate);
    this.scrollPanes.put(pageName, panel);
    
    if(this.tree.getSelectionPath() == null){
      this.tree.selectFirst();
    }
  }
  
  public void addPanel(String pageName, String parent, ClockTreeModel model) {
    this.tree.addNode(pageName, parent);
    this.panels.put(pageName, model);
    
    if(this.tree.getSelectionPath() == null){
      this.tree.selectFirst();
    }
    
  }
  
  public void addPanel(String pageName, ClockTreeModel model, int ordinate){
    this.tree.insertNode(pageName, ordinate);
    this.panels.put(pageName, model);
    
    if(this.tree.getSelectionPath() == null){
      this.tree.selectFirst();
    }
  }
  
  /**
   * Removes the name from both maps, so a page is freed whichever kind it was.
   */
  public void removePage(String pageName, String parent) {
    this.tree.removeNode(pageName, parent);
    this.scrollPanes.remove(pageName);
    this.panels.remove(pageName);
  }

  private void updatePageVisibility() {
    //Single page or none
    if (this.scrollPanes.size() > 1) {
      this.leftPanel.setVisible(true);
    } else{
      this.leftPanel.setVisible(false);
    }
  }

  public ArrayList<JScrollPane> getPages() {
    return new ArrayList<JScrollPane>(this.scrollPanes.values());
  }

  public JComponent getPage(String name) {
    // An empty name returns the first scroll pane added; for example, after adding "A" and then
    // "B", getPage("") returns A's pane. With no scroll panes, the name falls through to the map
    // lookups.
    if (StringUtils.isEmpty(name) && this.scrollPanes.size() > 0) {
      return this.scrollPanes.entrySet().iterator().next().getValue();
    }else {
      if(this.scrollPanes.containsKey(name)){
        return this.scrollPanes.get(name);
      } else if (this.panels.containsKey(name)){
        return this.panels.get(name);
      } 
    }
   
    return null;
  }
  /**
   * Counts only scroll-pane pages, not ClockTreeModel panels; hasPage below also checks only
   * scroll panes.
   */
  public int getPageCount() {
    return this.scrollPanes.size();
  }
  public boolean hasPage(String name){
    return this.scrollPanes.containsKey(name);
  }
  public void select(String name){
    this.tree.selectNode(name);
  }
  public void rebuild(){
    // Drops every page, both maps and the tree, then builds empty ones, so callers must add their
    // pages again.
    this.removeAll();
    initLayout();
  }
  
  private void handleTreeClick(MouseEvent e){
    if ( SwingUtilities.isLeftMouseButton(e)){
      SettingsTreeNode clicked = (SettingsTreeNode) this.tree.getNodeAt(e.getX(), e.getY());
      if(clicked != null){
        host.onPageSelected(clicked.toString());
      }
    }
  }

}
