/*
 * Source of catalog items as a list; the sources in this package fill a list held by the model on
 * first use.
 */
package ui.boards.info;

import java.util.ArrayList;

import ui.frmwork.xhub.Item;

public interface ItemsSource {

	ArrayList<Item> getApps();

}
