/*
 * Feeds small KML documents held in memory to SAXXMLParser.parse and checks the list of
 * ParsingStructure it returns: one entry for each Placemark, in file order, holding that
 * Placemark's name and its coordinate text with surrounding whitespace removed. Malformed XML must
 * end in an IOException.
 */
package com.brivatix.landrecord.utils;

import static org.junit.Assert.assertEquals;

import com.brivatix.landrecord.pojo.ParsingStructure;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class SAXXMLParserTest {

    private static InputStream kml(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void readsEachPlacemarkInFileOrderButNotTheDocumentName() throws IOException {
        // The Document's own name element, Village, sits outside any Placemark and must not become
        // an entry; the first coordinates block has a leading newline and space and a trailing
        // newline, which must be gone from the result.
        List<ParsingStructure> placemarks = SAXXMLParser.parse(kml("<kml xmlns=\"http://www.opengis.net/kml/2.2\">"
                + "<Document><name>Village</name>"
                + "<Placemark><name>PrivateLand 1 V M D</name><Polygon><outerBoundaryIs><LinearRing>"
                + "<coordinates>\n 80.1,16.1,0 80.2,16.2,0\n</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>"
                + "<Placemark><name>GovtLand 2 V M D</name><Polygon><outerBoundaryIs><LinearRing>"
                + "<coordinates>81.1,17.1,0</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>"
                + "</Document></kml>"));
        assertEquals(2, placemarks.size());
        assertEquals("PrivateLand 1 V M D", placemarks.get(0).getName());
        assertEquals("80.1,16.1,0 80.2,16.2,0", placemarks.get(0).getCoordinates());
        assertEquals("GovtLand 2 V M D", placemarks.get(1).getName());
        assertEquals("81.1,17.1,0", placemarks.get(1).getCoordinates());
    }

    @Test(expected = IOException.class)
    public void brokenKmlIsAnIOException() throws IOException {
        // The name element is still open when Placemark closes, so the XML is not well formed; the
        // test expects this failure to reach the caller as an IOException.
        SAXXMLParser.parse(kml("<kml><Placemark><name>x</Placemark>"));
    }
}
