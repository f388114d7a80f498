/*
 * Names the four filter slots that FilteredBoardModel.setFilterValue sets.
 */
package ui.views.boardchooser;

enum FilterType {
  Vendor,
  BoardRev,
  Compat,
  Category;
  
  /**
   * Needs the exact constant name; "vendor" throws IllegalArgumentException.
   */
  public static FilterType fromName(String name) {
    return Enum.valueOf(FilterType.class, name);
  }
}
