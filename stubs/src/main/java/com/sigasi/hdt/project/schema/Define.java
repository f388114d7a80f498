package com.sigasi.hdt.project.schema;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Stand-in for the HDL language service's project schema (Sigasi, not served): the project
 * description that the client writes to the project file the language server reads.
 */
public class Define {

    private String signature;
    private String body;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBody(String body) {
        this.body = body;
    }

    Element toElement(Document document) {
        Element element = document.createElement("define");
        Project.attribute(element, "signature", signature);
        Project.attribute(element, "body", body);
        return element;
    }
}
