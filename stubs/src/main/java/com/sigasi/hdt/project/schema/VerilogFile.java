package com.sigasi.hdt.project.schema;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Stand-in for the HDL language service's project schema (Sigasi, not served): the project
 * description that the client writes to the project file the language server reads.
 */
public class VerilogFile {

    private String uri;
    private String library;
    private VerilogLanguageLevel languageLevel;
    private WhiteSpace whiteSpace;
    private String encoding;
    private ValidationLevel validationLevel;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setLibrary(String library) {
        this.library = library;
    }

    public void setLanguageLevel(VerilogLanguageLevel languageLevel) {
        this.languageLevel = languageLevel;
    }

    public void setWhiteSpace(WhiteSpace whiteSpace) {
        this.whiteSpace = whiteSpace;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setValidationLevel(ValidationLevel validationLevel) {
        this.validationLevel = validationLevel;
    }

    Element toElement(Document document) {
        Element element = document.createElement("verilogFile");
        Project.attribute(element, "uri", uri);
        Project.attribute(element, "library", library);
        Project.attribute(element, "languageLevel", languageLevel);
        Project.attribute(element, "whiteSpace", whiteSpace);
        Project.attribute(element, "encoding", encoding);
        Project.attribute(element, "validationLevel", validationLevel);
        return element;
    }
}
