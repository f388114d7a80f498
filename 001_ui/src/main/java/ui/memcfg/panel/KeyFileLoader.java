package ui.memcfg.panel;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import ui.data.common.collections.StringList;
import ui.data.labtools.HwDevice;
import ui.data.labtools.efuse.AesKeyUtils;
import ui.frmwork.resources.Resource;
import ui.utils.StringUtils2;
import ui.utils.swing.label.ResourceLabel;

/**
 * The key status area of the eFUSE wizard's key page: it holds the AES key to program (read from
 * the key file of the device, or the key values already programmed) and shows its status line and
 * the key itself. Reading is switched off for a device whose key can't be read back.
 */
class KeyFileLoader extends JPanel {
  private final HwDevice device;
  private String keyFilePath;
  /**
   * Never null: setKeyData turns null into "".
   */
  private String keyData = "";
  private boolean readable = true;
  private boolean keyEnabled;
  private boolean aesKeyWritable;
  private final ResourceLabel statusLabel = new ResourceLabel(" ", (Resource) null);
  private final ResourceLabel keyLabel = new ResourceLabel(" ", (Resource) null);

  KeyFileLoader(HwDevice device) {
    super(new BorderLayout(0, 3));
    this.device = device;
    add(statusLabel, BorderLayout.NORTH);
    add(keyLabel, BorderLayout.CENTER);
    showKey();
  }

  /** A loader that reads the key of that file at once. */
  KeyFileLoader(HwDevice device, String keyFilePath) {
    this(device);
    this.keyFilePath = keyFilePath;
    // This reads the file on the calling thread, before the constructor returns.
    String key = AesKeyUtils.readKey(device, keyFilePath);
    setKeyData(key != null ? key : "");
  }

  /** The key file the key was read from (null when none). */
  String getKeyFilePath() {
    return keyFilePath;
  }

  void setAesKeyWritable(boolean writable) {
    this.aesKeyWritable = writable;
    showKey();
  }

  /** The key is shown only while its programming is enabled. */
  void setKeyEnabled(boolean enabled) {
    this.keyEnabled = enabled;
    statusLabel.setEnabled(enabled);
    keyLabel.setEnabled(enabled);
    showKey();
  }

  /** The key values already programmed into the device, shown as its key. */
  void setKeyValues(StringList values) {
    StringBuilder key = new StringBuilder();
    // Values are joined with no separator: "AB" and "CD" give "ABCD".
    for (String value : values) {
      key.append(value);
    }
    setKeyData(key.toString());
  }

  /** The key, as hexadecimal digits ("" for none). */
  void setKeyData(String key) {
    this.keyData = key != null ? key : "";
    showKey();
  }

  /** The key of the device can't be read back: no key is shown. */
  void disableReading() {
    readable = false;
    showKey();
  }

  /** The text of the status line. */
  void setKeyText(String text) {
    // Null or invalid text shows a single blank.
    statusLabel.setText(StringUtils2.isValid(text) ? text : " ");
  }

  /** The number of bits of the key (four a hexadecimal digit). */
  int getBitCount() {
    int digits = 0;
    for (char c : keyData.toCharArray()) {
      // Separators and other non-digits are not counted: "AB_CD" gives 4 digits, so 16 bits.
      if (Character.digit(c, 16) >= 0) {
        digits++;
      }
    }
    return digits * 4;
  }

  private void showKey() {
    // The tests run in order: an unreadable device hides any key, and a loaded key is shown
    // whether or not it is enabled or writable; setKeyEnabled only dims the labels.
    if (!readable) {
      keyLabel.setText("The AES key of " + device + " can't be read back");
    } else if (!keyData.isEmpty()) {
      keyLabel.setText("AES key (" + getBitCount() + " bits): " + keyData);
    } else if (!aesKeyWritable) {
      keyLabel.setText(" ");
    } else {
      // "No AES key loaded" shows only for a readable device with no key, when the key is writable
      // and enabled.
      keyLabel.setText(keyEnabled ? "No AES key loaded" : " ");
    }
  }
}
