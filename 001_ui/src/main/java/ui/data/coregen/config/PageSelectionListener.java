/*
 * Callback that receives the name of the item the user has chosen.
 */
package ui.data.coregen.config;

public interface PageSelectionListener {
  void onItemChosen(String item);
}
