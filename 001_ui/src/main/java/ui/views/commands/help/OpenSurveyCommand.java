package ui.views.commands.help;

import javax.swing.JOptionPane;

import ui.data.prefs.AppContext2;
import ui.frmwork.Preferences;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.views.workspace.DialogOwner;

/**
 * Opens the web survey on the user's experience with the tool in the web browser. The address of
 * the survey is a setting (TOUCHPOINT_SURVEY_URL); the product and its version are passed to it.
 */
public class OpenSurveyCommand implements Runnable {

  /** The setting that holds the address of the survey. */
  public static final String SURVEY_URL_KEY = "TOUCHPOINT_SURVEY_URL";

  private final DialogOwner owner;

  public OpenSurveyCommand(DialogOwner owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    String url = Preferences.getInstance().getString(SURVEY_URL_KEY, "");
    // The default is empty, so an unset setting shows a message instead of opening a blank
    // address.
    if (url == null || url.trim().isEmpty()) {
      CustomOptionPane.showTextDialog(owner.getWindow(), "No address of the survey is set (setting " + SURVEY_URL_KEY
          + ").", "Touchpoint Survey", JOptionPane.INFORMATION_MESSAGE);
      return;
    }
    String version = AppEnvironment.getSession().getProductVersion();
    // The version is joined with & when the address already has a query and with ? otherwise. For
    // example, x?a=1 becomes x?a=1&version=V.
    String address = url.trim() + (url.contains("?") ? "&" : "?") + "version=" + version;
    AppContext2.getInstance().openBrowser(owner.getWindow(), address);
  }
}
