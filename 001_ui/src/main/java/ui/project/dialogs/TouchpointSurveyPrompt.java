/*
 * Shows the survey prompt at most once per product version. Outside restricted Tcl mode, the
 * constructor compares the current product version with the one stored under the preference key
 * and, if they differ, builds and displays the dialog. Choosing Yes or No stores the current
 * version, which keeps the prompt hidden until the version changes; Yes then runs the survey
 * command, and No explains how to re-enable the prompt. The relabeled cancel button instead stores
 * numRuns minus one in a separate run-count preference.
 */
package ui.project.dialogs;

import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.boards.widgets.DialogOption;
import ui.boards.widgets.MessageDialog;
import ui.frmwork.Preferences;
import ui.messages.Messages;
import ui.utils.AppEnvironment;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.Localizer;
import ui.views.commands.help.OpenSurveyCommand;
import ui.views.workspace.DialogOwner;

public class TouchpointSurveyPrompt {
  private String surveyMessage = "Would you like to take a two minute survey to rate your Vivado ";
  private static String FEEDBACK_TITLE = "Feedback Request";
  private static String ONE_TIME_SURVEY_TEXT = "Take a one-time web Touchpoint survey and don't ask again for this release.";
  private static String DONT_ASK_TEXT = "Don't ask again for this release."; 
  private static String ASK_AGAIN_TEXT = "Ask me again, after the next successful bitstream generation";

  public TouchpointSurveyPrompt(DialogOwner owner, int numRuns) {
    Preferences prefs = Preferences.getInstance();
    String productVersion = AppEnvironment.getSession().getProductVersion();
    // Appends the major.minor version, so 'X.Y.Z' yields a question ending in 'X.Y experience?'.
    surveyMessage += getVersion() + " experience?";
    String lastShownVersion = prefs.getString("SHOW_TOUCHPOINT_SURVEY_BITGEN", "");
    
    if (!AppEnvironment.isRestrictedTcl() && !productVersion.equals(lastShownVersion)) {
      String defaultText = "Please take a two minute survey to rate your Vivado experience.";
      
      MessageDialog touchpointSurveyDialog = new TouchpointSurveyDialog(this, owner.getWindow(), 
          3, 
          surveyMessage, FEEDBACK_TITLE, 
          true, DialogOption.YES_NO_CANCEL_OPTION, Messages.TouchpointSurveyDialog_TAKE_TWO_MINUTE_SURVEY_TO_RATE);
      // The cancel button is relabeled as a reminder choice before the button list and texts are
      // set, and initLayout runs only after all the text changes.
      touchpointSurveyDialog.getCancelButton().setTextAndResource("Remind me Later", Messages.TouchpointSurveyDialog_REMIND_ME_LATER);
      // The button list is reset to yes, cancel and no after the dialog set its own list in addButtons.
      touchpointSurveyDialog.setButtons(new ArrayList<>(Arrays.asList(touchpointSurveyDialog.getYesButton(),
          touchpointSurveyDialog.getCancelButton(), touchpointSurveyDialog.getNoButton())));
      Localizer.setText(touchpointSurveyDialog.getYesButton(), Messages.TouchpointSurveyDialog_TAKE_ONE_TIME_WEB_TOUCHPOINT_SURVEY);
      Localizer.setText(touchpointSurveyDialog.getNoButton(), Messages.TouchpointSurveyDialog_DONT_ASK_AGAIN_FOR_THIS_RELEASE);
      Localizer.setTooltip(touchpointSurveyDialog.getCancelButton(), ASK_AGAIN_TEXT);
      touchpointSurveyDialog.initLayout();
      touchpointSurveyDialog.display(false);
      
      // Yes and No both record the version; Cancel records nothing, so the prompt can appear
      // again.
      if (touchpointSurveyDialog.isYesSelected() || touchpointSurveyDialog.isNoSelected()) {
        prefs.setPreference("SHOW_TOUCHPOINT_SURVEY_BITGEN", productVersion); 
        if (touchpointSurveyDialog.isYesSelected()) {
          new OpenSurveyCommand(owner).run();
        } else if (touchpointSurveyDialog.isNoSelected()) {
          CustomOptionPane.showTextDialog(owner.getWindow(),
              "Use Tools->Options->Windows Behavior to re-enable the Touchpoint survey dialog.", 
              "Touchpoint Survey Dialog",
              JOptionPane.INFORMATION_MESSAGE);
        }
      }
      if (touchpointSurveyDialog.isCancelSelected()) {
        // Example: numRuns 5 stores 4 under the run-count key.
        Preferences.getInstance().setInt("SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS", numRuns - 1);
      }
    }
  }
  
  private String getVersion() {
    String productVersion = AppEnvironment.getSession().getProductVersion();
    // split takes a regex, so the dot is escaped; 'X.Y.Z' becomes 'X.Y', and a string with no dot
    // is returned unchanged.
    String[] versionStrings = productVersion.split("\\.");
    if (versionStrings.length >= 2) {
      productVersion = versionStrings[0] + "." + versionStrings[1];
    }
    return productVersion;
  }
}
