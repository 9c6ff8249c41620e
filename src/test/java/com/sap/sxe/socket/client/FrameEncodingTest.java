/*
 * Encodes response frames with StringResponse and StringHeader and decodes them the way the client
 * does, using ParaRequest and, for compressed bodies, SAPZip. A frame is one header line of the
 * form <HEAD .../>, a newline, and then the body. The header's length must equal the body's length
 * in characters. The tests cover escaping of ampersands, null values and indexed values,
 * compressed bodies with characters beyond Latin-1, and header attributes including a quote in the
 * id.
 */
package com.sap.sxe.socket.client;

import static org.junit.jupiter.api.Assertions.*;

import com.sap.sxe.socket.server.StringResponse;
import com.sap.sxe.socket.shared.StringHeader;
import com.sap.sxe.util.zip.SAPZip;
import org.junit.jupiter.api.Test;

class FrameEncodingTest {

    /** Encodes a response frame with StringResponse and decodes it as the client does. */
    private static ParaRequest decode(String frame, SAPZip zip, boolean compressed) throws Exception {
        // Only the first newline separates header from body, so any newlines inside the body stay
        // in it.
        int nl = frame.indexOf('\n');
        String line = frame.substring(0, nl);
        String body = frame.substring(nl + 1);
        assertTrue(line.startsWith("<HEAD ") && line.endsWith("/>"), line);
        StringHeader header = new StringHeader(line);
        assertEquals(body.length(), header.getLength());
        assertEquals("200", header.getStatus());
        assertEquals(compressed, header.isCompressed());
        // The body is unzipped with the same SAPZip that the response used before ParaRequest
        // parses its parameters.
        return new ParaRequest(compressed ? zip.unzipString(body) : body);
    }

    @Test
    void responseRoundTripEscapesAmpersandsNullsAndArrays() throws Exception {
        StringHeader header = new StringHeader();
        header.setId("SESSION1");
        StringResponse response = new StringResponse(header);
        response.setParameterValue("text", "a&b&&c&");
        response.setParameterValue("none", null);
        response.setParameterValue("host", 1, "h2");
        // Index 1 is set before index 0, yet getParameterValues returns the values in index order.
        response.setParameterValue("host", 0, "&h1");
        response.setStatus("200");
        String frame = response.toString();
        // Each & in a value is doubled, so a&b&&c& becomes a&&b&&&&c&&, and one more & separates
        // it from the next parameter, hence three at the end.
        assertTrue(frame.contains("text=a&&b&&&&c&&&"), frame);

        ParaRequest r = decode(frame, null, false);
        assertEquals("a&b&&c&", r.getParameterValue("text"));
        // A parameter set to null decodes as null, not as an empty string.
        assertNull(r.getParameterValue("none"));
        assertArrayEquals(new String[] {"&h1", "h2"}, r.getParameterValues("host"));
        assertEquals("SESSION1", new StringHeader(frame.substring(0, frame.indexOf('\n'))).getId());
    }

    /** The frame of a compressed response that carries the value as parameter "data". */
    private static String compressedFrame(SAPZip zip, String value) throws Exception {
        StringHeader header = new StringHeader();
        header.setCompressed(true);
        StringResponse response = new StringResponse(header, zip);
        response.setParameterValue("data", value);
        response.setStatus("200");
        return response.toString();
    }

    @Test
    void compressedResponseCarriesFlagAndZippedBody() throws Exception {
        SAPZip zip = new SAPZip(5);
        // 1000 repeats of the 5-character text give 5000 characters containing & and =, which must
        // come back unchanged after unzipping and parsing.
        String big = "x&y=z".repeat(1000);
        String frame = compressedFrame(zip, big);
        // For a compressed body, the first character after the header line is C.
        assertEquals('C', frame.charAt(frame.indexOf('\n') + 1));
        assertEquals(big, decode(frame, zip, true).getParameterValue("data"));
    }

    @Test
    void compressedResponseKeepsCharactersOutsideLatin1() throws Exception {
        SAPZip zip = new SAPZip(5);
        String big = "Preis 5 \u20ac, Stra\u00dfe ".repeat(300);
        assertEquals(big, decode(compressedFrame(zip, big), zip, true).getParameterValue("data"));
    }

    @Test
    void requestHeaderRoundTrip() {
        // The id holds a double quote, which must survive the trip through the header attribute;
        // the trailing arguments set compressed, broadcast and a length of 42.
        String line = new StringHeader().buildHeader("ID\"1", "Ping", "STATUS", true, true, 42);
        StringHeader parsed = new StringHeader(line);
        assertEquals("ID\"1", parsed.getId());
        assertEquals("Ping", parsed.getCommand());
        assertEquals("STATUS", parsed.getStatus());
        assertTrue(parsed.isCompressed());
        assertTrue(parsed.isBroadcast());
        assertEquals(42, parsed.getLength());

        // The shorter buildHeader with a null id yields a header with no id and with compression
        // off.
        StringHeader plain = new StringHeader(new StringHeader().buildHeader(null, "Connect", "STATUS", 0));
        assertNull(plain.getId());
        assertFalse(plain.isCompressed());
    }
}
