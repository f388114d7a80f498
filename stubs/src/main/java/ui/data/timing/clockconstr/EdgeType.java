package ui.data.timing.clockconstr;


/**
 * Stand-in for the native design database: the edge type objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public enum EdgeType {

  BOTH,
  FALL,
  RISE,
  UNSPECIFIED;

  public static EdgeType parse(String transStr) {
    for (EdgeType value : values()) {
      if (value.name().equalsIgnoreCase(transStr)) {
        return value;
      }
    }
    return null;
  }

  /** The name of the edge as the editors show it; with lowerCase, in lower case. */
  public String getDisplayName(boolean lowerCase) {
    String name = (this == UNSPECIFIED) ? "" : name().charAt(0) + name().substring(1).toLowerCase();
    return lowerCase ? name.toLowerCase() : name;
  }

  /**
   * The option of a timing command that names a target of the edge: for a target that the path
   * goes to (to), or one that it comes from.
   */
  public String op(boolean to) {
    switch (this) {
      case RISE:
        return to ? "-rise_to" : "-rise_from";
      case FALL:
        return to ? "-fall_to" : "-fall_from";
      default:
        return to ? "-to" : "-from";
    }
  }

  /**
   * A combo box of the edges (both, rise, fall; with unspecified first when asked), showing their
   * display names, with both selected.
   */
  public static ui.utils.swing.combo.BlockDesignComboBoxBase createComboBox(boolean withUnspecified,
      ui.frmwork.resources.Resource resource) {
    java.util.List<EdgeType> edges = new java.util.ArrayList<>();
    if (withUnspecified) {
      edges.add(UNSPECIFIED);
    }
    edges.add(BOTH);
    edges.add(RISE);
    edges.add(FALL);
    ui.utils.swing.combo.BlockDesignComboBoxBase combo =
        new ui.utils.swing.combo.BlockDesignComboBoxBase("Transition", edges.toArray(), resource);
    combo.setRenderer(new javax.swing.DefaultListCellRenderer() {
      private static final long serialVersionUID = 1L;

      @Override
      public java.awt.Component getListCellRendererComponent(javax.swing.JList<?> list, Object value, int index,
          boolean selected, boolean focused) {
        Object shown = (value instanceof EdgeType) ? ((EdgeType) value).getDisplayName(false) : value;
        return super.getListCellRendererComponent(list, shown, index, selected, focused);
      }
    });
    combo.setSelectedItem(BOTH);
    return combo;
  }
}
