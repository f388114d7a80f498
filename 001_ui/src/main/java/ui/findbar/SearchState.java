/*
 * Plain holder for one search: the active flag, match case, match count, current match index and
 * search text. Nothing checks these values; the text starts as null and the numbers start at zero.
 */
package ui.findbar;

/**
 * State data for the current Search Action
 */
class SearchState {

  private boolean active;
  private boolean matchCase;
  private int numMatches;
  private int currentIndex;
  private String searchText;

  boolean isActive() {
    return active;
  }

  void setActive(boolean visible) {
    this.active = visible;
  }

  boolean isMatchCase() {
    return matchCase;
  }

  void setMatchCase(boolean matchCase) {
    this.matchCase = matchCase;
  }

  public int getNumMatches() {
    return numMatches;
  }

  void setNumMatches(int numMatches) {
    this.numMatches = numMatches;
  }

  int getCurrentIndex() {
    return currentIndex;
  }

  void setCurrentIndex(int currentIndex) {
    this.currentIndex = currentIndex;
  }

  public String getSearchText() {
    return searchText;
  }

  public void setSearchText(String searchText) {
    this.searchText = searchText;
  }
}
