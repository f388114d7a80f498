package com.sigasi.hdt.project.schema;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/*
 * Stand-in for the HDL language service's project schema (Sigasi, not served): the project
 * description that the client writes to the project file the language server reads.
 */
public class Project {

    private Metadata metadata;
    private VhdlProjectInfo vhdlProjectInfo;
    private VerilogProjectInfo verilogProjectInfo;

    public Metadata getMetadata() {
        return metadata;
    }

    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

    public void setVhdlProjectInfo(VhdlProjectInfo vhdlProjectInfo) {
        this.vhdlProjectInfo = vhdlProjectInfo;
    }

    public void setVerilogProjectInfo(VerilogProjectInfo verilogProjectInfo) {
        this.verilogProjectInfo = verilogProjectInfo;
    }

    /**
     * Writes the project as XML to the project file.
     */
    public void write(File file) throws IOException {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element root = document.createElement("project");
            document.appendChild(root);
            if (metadata != null) {
                root.appendChild(metadata.toElement(document));
            }
            if (vhdlProjectInfo != null) {
                root.appendChild(vhdlProjectInfo.toElement(document));
            }
            if (verilogProjectInfo != null) {
                root.appendChild(verilogProjectInfo.toElement(document));
            }
            // the JDK's own transformer, whatever other one the class path brings
            Transformer transformer = TransformerFactory.newDefaultInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            try (OutputStream out = new FileOutputStream(file)) {
                transformer.transform(new DOMSource(document), new StreamResult(out));
            }
        } catch (ParserConfigurationException | TransformerException e) {
            throw new IOException("cannot write the project file " + file, e);
        }
    }

    /** Sets the attribute when the value is given. */
    static void attribute(Element element, String name, Object value) {
        if (value != null) {
            element.setAttribute(name, value.toString());
        }
    }
}
