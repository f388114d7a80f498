package ui.views.packager.facetactions.tree;

/**
 * A group row of a facet table (a file group, or a folder inside one): it holds the rows of its
 * members and stands for the group item.
 */
public class FacetGroupNode extends FacetNode {

  public FacetGroupNode(FacetTableModel model, Object group) {
    super(model, group);
    // Group rows always show an expand handle, even before any member rows are added.
    setExpandable(true);
  }
}
