package com.sigasi.hdt.project.schema;

import java.math.BigInteger;

import javax.xml.datatype.XMLGregorianCalendar;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Stand-in for the HDL language service's project schema (Sigasi, not served): the project
 * description that the client writes to the project file the language server reads.
 */
public class Metadata {

    private BigInteger fileFormat;
    private XMLGregorianCalendar date;
    private String projectName;
    private String defaultEncoding;
    private WhiteSpace defaultWhiteSpace;
    private ValidationLevel defaultValidationLevel;

    public void setFileFormat(BigInteger fileFormat) {
        this.fileFormat = fileFormat;
    }

    public void setDate(XMLGregorianCalendar date) {
        this.date = date;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setDefaultEncoding(String defaultEncoding) {
        this.defaultEncoding = defaultEncoding;
    }

    public void setDefaultWhiteSpace(WhiteSpace defaultWhiteSpace) {
        this.defaultWhiteSpace = defaultWhiteSpace;
    }

    public void setDefaultValidationLevel(ValidationLevel defaultValidationLevel) {
        this.defaultValidationLevel = defaultValidationLevel;
    }

    Element toElement(Document document) {
        Element element = document.createElement("metadata");
        Project.attribute(element, "fileFormat", fileFormat);
        Project.attribute(element, "date", date == null ? null : date.toXMLFormat());
        Project.attribute(element, "projectName", projectName);
        Project.attribute(element, "defaultEncoding", defaultEncoding);
        Project.attribute(element, "defaultWhiteSpace", defaultWhiteSpace);
        Project.attribute(element, "defaultValidationLevel", defaultValidationLevel);
        return element;
    }
}
