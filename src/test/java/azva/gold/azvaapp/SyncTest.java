package azva.gold.azvaapp;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Start-up sync against the replacement shop server. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	static String column(String sql) {
		Cursor cr = new DataBaseManager().select(sql);
		cr.moveToFirst();
		String value = cr.getString(0);
		cr.close();
		return value;
	}

	@Test
	public void startFillsTheTables() throws Exception {
		Device.start();
		assertEquals("2", column("select count(*) from productCategories"));
		assertEquals("4", column("select count(*) from productDetails"));
		assertEquals("2", column("select count(*) from storeLocation"));
		assertEquals("http://www.shop-sync.example/images/phone/ring.png",
				column("select image from productDetails where id = 11"));
	}

	@Test
	public void startFromAStoredTimeAppliesTheUpdates() throws Exception {
		DataBaseManager dataBase = new DataBaseManager();
		ContentValues product = new ContentValues();
		product.put("id", 12);
		product.put("prod_cat_id", 1);
		product.put("title", "Old Band");
		product.put("wish", "1");
		dataBase.insert("productDetails", product);
		ContentValues store = new ContentValues();
		store.put("id", 2);
		store.put("title", "Old Store");
		dataBase.insert("storeLocation", store);
		ContentValues time = new ContentValues();
		time.put("updatetime", "2024-02-01 00:00:00");
		dataBase.insert("timeupdates", time);

		Device.start();
		assertEquals("Twist Band", column("select title from productDetails where id = 12"));
		assertEquals("0", column("select wish from productDetails where id = 12"));
		assertEquals("Azva Delhi", column("select title from storeLocation where id = 2"));
		// only what was added after the stored time comes as new
		assertEquals("2", column("select count(*) from productDetails"));
		assertEquals("2024-03-01 09:00:00", column("select max(updatetime) from timeupdates"));
	}
}
