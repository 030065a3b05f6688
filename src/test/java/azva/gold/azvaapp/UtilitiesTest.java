package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void convertsTimesAndDates() {
		assertEquals("1:05 PM", Utilities.convert24to12("13:05"));
		assertEquals("12:30 PM", Utilities.convert24to12("12:30"));
		assertEquals("20-05-2014", Utilities.convertDateFormate("2014-05-20"));
	}
}
