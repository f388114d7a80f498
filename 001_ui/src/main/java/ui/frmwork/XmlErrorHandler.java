package ui.frmwork;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXParseException;

/**
 * Marks the preferences whose file the parser finds faulty: an error or a fatal error sets their
 * dirty flag, which Preferences.validateXml returns, so that the file is not applied. A warning
 * is ignored.
 */
public class XmlErrorHandler implements ErrorHandler {

  private final Preferences owner;

  public XmlErrorHandler(Preferences owner) {
    this.owner = owner;
  }

  @Override
  public void warning(SAXParseException exception) {
  }

  @Override
  public void error(SAXParseException exception) {
    // The parse goes on after an error; the flag alone keeps the file from being applied.
    owner.dirty = true;
  }

  @Override
  public void fatalError(SAXParseException exception) throws SAXParseException {
    owner.dirty = true;
    // The flag is set before the rethrow, which ends the parse, so validateXml still sees it.
    throw exception;
  }
}
