package com.sap.sxe.socket.client.playback;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;
import org.junit.jupiter.api.Test;

class CommunicationTest {

    @Test
    void recordedGuidsAreReplacedAlsoAtTheEnd() {
        String recorded = "0123456789ABCDEF0123456789ABCDEF";
        String live = "FEDCBA9876543210FEDCBA9876543210";
        Map map = new HashMap();
        map.put(recorded, live);
        assertEquals("ids=" + live + "&x=" + live,
            new Communication("GetSessionInfo", "ids=" + recorded + "&x=" + recorded, "").getRequest(map));
        assertEquals("short", new Communication("Ping", "short", "").getRequest(map));
        // a GUID not yet mapped, as in the first request of a session, is sent as recorded
        assertEquals("id=" + live, new Communication("Open", "id=" + live, "").getRequest(map));
    }
}
