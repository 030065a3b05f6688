package azva.gold.azvaapp;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

import java.lang.reflect.Method;

/**
 * Home screen and launcher. It syncs the catalogue and the stores from the shop server, then its
 * menu button opens the menu screen.
 */
public class MainProduct extends Activity {

	// raw display width; UpdateProducts picks the tablet image folder when it is over 800
	public static int rawWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Display display = getWindowManager().getDefaultDisplay();
		try {
			// getRawWidth is called by reflection. If the call fails, rawWidth keeps its previous
			// value, 0 at first start, which is not over 800.
			Method mGetRawW = Display.class.getMethod("getRawWidth");
			rawWidth = (Integer) mGetRawW.invoke(display);
		} catch (Exception e) {
			e.printStackTrace();
		}
		setContentView(R.layout.home_page);
		findViewById(R.id.menu).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainProduct.this, DialogMaster.class));
			}
		});

		// With no connection there is no sync, and the screens show what is already stored.
		if (Utilities.haveInternetConnection(this)) {
			// "0" is sent when nothing was recorded yet. An empty table still yields one row
			// holding NULL, hence the null check.
			String lastupdate = "0";
			Cursor cr = new DataBaseManager()
					.select("select max(updatetime) from timeupdates");
			if (cr.moveToFirst() && cr.getString(0) != null) {
				lastupdate = cr.getString(0);
			}
			cr.close();
			new UpdateProducts(this).execute(lastupdate);
			new upDateLocation(this).execute(lastupdate);
		}
	}
}
