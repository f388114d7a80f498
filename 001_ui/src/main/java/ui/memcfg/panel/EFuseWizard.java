package ui.memcfg.panel;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.text.MaskFormatter;

import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.PageList;

import ui.data.common.collections.StringList;
import ui.data.labtools.HwDevice;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.setup.popup.PopupPosition;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.setup.wizard.WizardSummaryPage;
import ui.utils.swing.label.ResourceLabel;

/**
 * The eFUSE programming wizard of a device: the AES key page (the key file and the USER register
 * bits) and a summary of what will be programmed. The wizard is made from the state of the device's
 * eFUSEs: whether it supports an AES key, whether its key can be read back or written, the key
 * values already programmed and the USER register as programmed ("XXXX_XXXX": bits 31:8, then
 * 7:0). On Next the key page's choices are saved in keyFile and programData.
 */
public class EFuseWizard extends WizardPage {

  /** The wizard's buttons as a page set them up (see resetButtons). */
  class ButtonBar {
    /** Back, Next, Finish and Cancel shown and enabled again, Next going to the next page. */
    void resetButtons() {
      for (JButton button : new JButton[] { getBackButton(), getNextButton(), getFinishButton(),
          getCancelButton() }) {
        // A button the wizard lacks is skipped.
        if (button != null) {
          button.setVisible(true);
          button.setEnabled(true);
        }
      }
      JButton next = getNextButton();
      if (next != null) {
        // Drops the action and every listener a page put on Next, so one click calls next()
        // exactly once.
        next.setAction(null);
        for (java.awt.event.ActionListener listener : next.getActionListeners()) {
          next.removeActionListener(listener);
        }
        next.setText("Next >");
        next.addActionListener(e -> next());
      }
    }
  }

  /** The summary of what will be programmed, written from the saved settings. */
  private class ProgramSummaryPage extends WizardSummaryPage {
    ProgramSummaryPage() {
      super("Summary");
    }

    @Override
    protected void buildPageContent() {
      clearContent();
      addTitleLabel("The eFUSEs of " + device + " will be programmed with:", (Resource) null);
      addInfoLabel("AES key file: " + (StringUtils2.isValid(keyFile) ? keyFile : "none"),
          (Resource) null);
      addInfoLabel("USER register: " + (programData != null ? programData : "not programmed"),
          (Resource) null);
    }
  }

  final HwDevice device;
  final boolean aesSupported;
  final boolean aesKeyReadable;
  final boolean aesKeyWritable;
  final boolean aesKeyProgrammed;
  final StringList aesKeyValues;
  /** The USER register as programmed: bits 7:0 ("XX") and bits 31:8 ("XX_XXXX"). */
  final String lowerUserBits;
  final String upperUserBits;
  final boolean lowerUserBitsProgrammed;
  final boolean userBitsProgrammed;
  final ButtonBar buttonPanel = new ButtonBar();

  /** The page after the key page. */
  AbstractDialogPage nextPage;
  private EFuseAesKeyPage keyPage;

  /** The key file and the USER register data to program, as saved from the key page. */
  String keyFile;
  String programData;

  /**
   * @param userBits the USER register as programmed ("XXXX_XXXX"), or null when none is
   */
  public EFuseWizard(Component parent, HwDevice device, boolean aesSupported,
      boolean aesKeyReadable, boolean aesKeyWritable, StringList aesKeyValues, String userBits) {
    super(parent, "Program eFUSE Registers");
    this.device = device;
    this.aesSupported = aesSupported;
    this.aesKeyReadable = aesKeyReadable;
    this.aesKeyWritable = aesKeyWritable;
    // Null becomes an empty list, so aesKeyProgrammed is then false.
    this.aesKeyValues = aesKeyValues != null ? aesKeyValues : new StringList();
    this.aesKeyProgrammed = this.aesKeyValues.size() > 0;
    // Underscores are removed first: "12_345678" becomes "12345678", giving upper "12_3456" and
    // lower "78".
    String raw = userBits != null ? StringUtils2.removeChars(userBits, new char[] { '_' }) : "";
    if (raw.length() == 8) {
      upperUserBits = raw.substring(0, 2) + "_" + raw.substring(2, 6);
      lowerUserBits = raw.substring(6);
    } else {
      upperUserBits = null;
      lowerUserBits = null;
    }
    // An upper part of "00_0000" counts as bits 31:8 not programmed.
    this.userBitsProgrammed = upperUserBits != null && !upperUserBits.equals("00_0000");
    // The lower bits count as programmed only when an AES key is programmed.
    this.lowerUserBitsProgrammed = aesKeyProgrammed && lowerUserBits != null;
    // Called last, so every field the pages can read is already set.
    initWizard();
  }

  @Override
  protected void setupPages(PageList pages) {
    // keyLoaded ignores keys until this has run.
    keyPage = new EFuseAesKeyPage(this);
    pages.append(keyPage);
    nextPage = new ProgramSummaryPage();
    pages.append(nextPage);
  }

  /**
   * A formatter of that many hexadecimal digits, grouped by four from the right with '_'
   * (6 digits: "HH_HHHH").
   */
  MaskFormatter createHexFormatter(int digits) {
    StringBuilder mask = new StringBuilder();
    for (int i = 0; i < digits; i++) {
      // A '_' goes before each group of four counted from the right: 8 digits give "HHHH_HHHH", 6
      // give "HH_HHHH".
      if (i > 0 && (digits - i) % 4 == 0) {
        mask.append('_');
      }
      mask.append('H');
    }
    try {
      MaskFormatter formatter = new MaskFormatter(mask.toString());
      // Unfilled positions read as spaces.
      formatter.setPlaceholderCharacter(' ');
      return formatter;
    } catch (ParseException e) {
      // Rethrown unchecked, with the mask as its message.
      throw new IllegalArgumentException(mask.toString(), e);
    }
  }

  /**
   * A key was read: the key page holds it, and its status line shows the status (an empty status
   * keeps the line as it is).
   */
  void keyLoaded(String status, String key) {
    // A key read before the page or its loader exists is dropped.
    if (keyPage == null || keyPage.keyFileLoader == null) {
      return;
    }
    keyPage.keyFileLoader.setKeyData(key);
    if (StringUtils2.isValid(status)) {
      keyPage.setKeyText(status);
    }
  }

  /** Shows why the page can't go on, in a bubble at the component. */
  void showValidationPopup(String message, Resource resource, JComponent component,
      PopupPosition position, int x, int y) {
    BubblePopup popup = new BubblePopup(new ResourceLabel(message, resource), position);
    // A negative x or y attaches the bubble to the component instead of showing it at a point.
    if (x < 0 || y < 0) {
      popup.attachTo(component);
    } else {
      popup.show(component, x, y);
    }
  }

  /** Keeps the key page's choices: the key file (when its key is to be programmed) and the data. */
  void saveSettings() {
    // Null when key programming is off; the summary then shows "none".
    keyFile = keyPage.isKeyProgrammingEnabled() ? keyPage.keyFilePath : null;
    programData = keyPage.buildProgramData();
  }
}
