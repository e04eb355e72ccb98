/*
 * Streams a KML document through a SAX handler and collects one ParsingStructure per Placemark
 * element. Element text is buffered between tags, and name and coordinates are recorded only while
 * a Placemark is open.
 */
package com.brivatix.landrecord.utils;

import com.brivatix.landrecord.pojo.ParsingStructure;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

/**
 * Reads the Placemarks of a KML document, in file order.
 */
public class SAXXMLParser {

    public static List<ParsingStructure> parse(InputStream is) throws IOException {
        final List<ParsingStructure> placemarks = new ArrayList<>();
        DefaultHandler handler = new DefaultHandler() {
            ParsingStructure placemark;
            StringBuilder text = new StringBuilder();

            @Override
            public void startElement(String uri, String localName, String qName, Attributes attributes) {
                // The buffer is cleared on every start tag, so at an end tag it holds only the
                // text since the last start tag, e.g. " 80.7,16.2,0 80.8,16.3,0 " for a
                // coordinates element.
                text.setLength(0);
                // Names are compared as qNames; the default factory is not namespace-aware, so a
                // prefixed tag such as kml:Placemark would not match.
                if (qName.equals("Placemark")) {
                    placemark = new ParsingStructure();
                }
            }

            @Override
            public void characters(char[] ch, int start, int length) {
                text.append(ch, start, length);
            }

            @Override
            public void endElement(String uri, String localName, String qName) {
                // Elements outside a Placemark, such as the document's own name, are ignored.
                if (placemark == null) {
                    return;
                }
                if (qName.equals("name")) {
                    placemark.setName(text.toString().trim());
                } else if (qName.equals("coordinates")) {
                    placemark.setCoordinates(text.toString().trim());
                } else if (qName.equals("Placemark")) {
                    // A Placemark is added only when it closes; a name or coordinates element that
                    // it lacks stays null.
                    placemarks.add(placemark);
                    placemark = null;
                }
            }
        };
        try {
            SAXParserFactory.newInstance().newSAXParser().parse(is, handler);
        } catch (ParserConfigurationException | SAXException e) {
            // Wrapped so that callers deal with one exception type, the same one that a read
            // failure gives.
            throw new IOException(e);
        }
        return placemarks;
    }
}
