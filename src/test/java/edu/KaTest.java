/*
 * Checks Ka's rules: the settings loaded at start, the rotating position ids and the ready flags.
 * Ids and flags added here are dropped after each test by AppTest's restore.
 */
package edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;

/** The rules the ads rest on: settings, position ids and ready flags. */
public class KaTest extends AppTest {
	@Test
	public void settingsLoadedWithNestedMargins() {
		// Settings values arrive as strings, and a nested object stays a map keyed by its own
		// keys.
		assertEquals("示例游戏", Ka.c.get("gameName"));
		assertEquals("320", Ka.c.get("banner_width"));
		assertEquals("10", ((HashMap) Ka.c.get("banner_margins")).get("3"));
	}

	@Test
	public void positionIdsRotateAndWrap() {
		// With ids a and b, getPosId leaves the index alone, while nextPosId returns the current
		// id and then advances, so the third call wraps back to a.
		Ka.addPosId("video", "a");
		Ka.addPosId("video", "b");
		assertEquals("a", Ka.getPosId("video", 0));
		assertEquals("a", Ka.nextPosId("video"));
		assertEquals("b", Ka.getPosId("video", 0));
		assertEquals("b", Ka.nextPosId("video"));
		assertEquals("a", Ka.nextPosId("video"));
	}

	@Test
	public void unknownTypeHasNoIdAndIsNotReady() {
		assertNull(Ka.getPosId("splash", 0));
		assertNull(Ka.nextPosId("splash"));
		assertFalse(Ka.isReady("splash"));
		Ka.setReady("splash", true);
		assertTrue(Ka.isReady("splash"));
		Ka.setReady("splash", false);
		assertFalse(Ka.isReady("splash"));
	}
}
