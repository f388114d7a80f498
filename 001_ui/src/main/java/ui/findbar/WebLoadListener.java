/*
 * Waits for the viewer's page to finish loading. Once the load state becomes SUCCEEDED, it removes
 * itself so that it acts only once, then asks the Command's owner to run the search.
 */
package ui.findbar;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;

class WebLoadListener implements ChangeListener {

  final Command state;

  WebLoadListener(Command state) {
    this.state = state;
  }

  @Override
  public void changed(ObservableValue obj, Object oldVal, Object newVal) {
    // Handled on the JavaFX thread, where the WebView's load worker must be accessed.
    Platform.runLater(
        () -> {
          if (newVal == Worker.State.SUCCEEDED) {

            state.getViewer().getWebView().getEngine().getLoadWorker().stateProperty().removeListener(this);
            state.owner.runSearch();
          }
        });
  }
}
