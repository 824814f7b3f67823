/*
 * Builds MainClass against a local server through QuestionsTestServer.fetch and checks the parsed
 * flag, the entry count and the entries getOneData returns. It covers a two-object body, a body
 * whose nested objects come first, an empty body, and a construction with no server listening.
 */
package com.ralreza.testlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class MainClassTest {
    @Test
    public void parsesEachObjectIntoOneEntry() throws IOException {
        MainClass main = QuestionsTestServer.fetch(QuestionsTestServer.TWO_ENTRIES);

        assertTrue(main.getIsParsedData());
        assertEquals(2, main.getArraySize());
        // drawn makes fifty getOneData calls into a set, so equality means both parsed entries
        // came back and nothing else did.
        assertEquals(QuestionsTestServer.twoEntriesParsed(), QuestionsTestServer.drawn(main));
    }

    @Test
    public void nestedObjectsBeforeTheOtherFieldsStillGiveOneEntry() throws IOException {
        // The data and user objects precede created and type here, so one whole entry is expected
        // regardless of key order.
        MainClass main = QuestionsTestServer.fetch("[{\"data\":{\"text\":\"Why?\"},\"user\":{\"name\":\"Ann\","
                + "\"country\":\"US\"},\"created\":7,\"type\":\"text\"}]");

        assertEquals(1, main.getArraySize());
        assertEquals(QuestionsTestServer.entry(7, "text", "Why?", "Ann", "US"), main.getOneData());
    }

    @Test
    public void emptyBodyOrNoServerLeavesTheFlagFalseAndNoEntries() throws IOException {
        MainClass emptyBody = QuestionsTestServer.fetch("");
        // Once fetch returns, its server is stopped and the proxy settings point at a closed port.
        MainClass noServer = new MainClass();

        assertFalse(emptyBody.getIsParsedData());
        assertEquals(0, emptyBody.getArraySize());
        assertFalse(noServer.getIsParsedData());
        // With no entries, getOneData is expected to return null, not throw.
        assertNull(noServer.getOneData());
        assertEquals(0, noServer.getArraySize());
    }
}
