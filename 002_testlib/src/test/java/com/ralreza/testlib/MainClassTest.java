/*
 * Serves two-entry, empty and non-JSON bodies to MainClass and checks the parsed flag, what it
 * printed and the entries getOneData returns.
 */
package com.ralreza.testlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;

import org.junit.Test;

public class MainClassTest {

	@Test
	public void parsesEveryEntryByItsType() throws IOException
	{
		MainClass main=QuestionsTestServer.fetch(QuestionsTestServer.TWO_ENTRIES);
		
		assertTrue(main.getIsParsedData());
		assertEquals(QuestionsTestServer.twoEntriesParsed(),QuestionsTestServer.drawn(main));
	}
	
	@Test
	public void emptyOrBrokenBodyEndsParsingWithNoEntry() throws IOException
	{
		MainClass main=QuestionsTestServer.fetch("");
		// printed holds what MainClass wrote to System.out during this fetch.
		assertTrue(QuestionsTestServer.printed.contains("No Data"));
		// The flag is true here even though no entry was parsed.
		assertTrue(main.getIsParsedData());
		assertNull(main.getOneData());
		
		// Each fetch starts its own server and replaces printed, so this check sees only the
		// second call's output.
		main=QuestionsTestServer.fetch("not json");
		assertTrue(QuestionsTestServer.printed.contains("ParseException"));
		assertTrue(main.getIsParsedData());
		assertNull(main.getOneData());
	}
}
