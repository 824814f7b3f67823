/*
 * Checks that a DataFromWeb built with QuestionsTestServer.entry survives a round trip through
 * Java object serialization, still equal and with the same hash code. It also checks that a
 * different country, or an object of another type, makes it unequal.
 */
package com.ralreza.testlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class DataFromWebTest {
    @Test
    public void survivesSerializationAndComparesAllFields() throws Exception {
        DataFromWeb data = QuestionsTestServer.entry(1500000001, "img", "http://pics.example/owl.png", "Mina", "KR");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(data);
        }
        // The stream reads the bytes captured in memory above, so nothing touches disk or network.
        Object readBack = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        assertEquals(data, readBack);
        // Equal entries must hash alike, because drawn collects getOneData results in a HashSet.
        assertEquals(data.hashCode(), readBack.hashCode());
        assertNotEquals(data, QuestionsTestServer.entry(1500000001, "img", "http://pics.example/owl.png", "Mina", "JP"));
        // A String carrying the same data must still compare unequal.
        assertNotEquals(data, data.toString());
    }
}
