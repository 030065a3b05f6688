/*
 * Lets a signed-in user request a password change, and offers logout and cancel. onCreate locks
 * the orientation from the raw screen width, wires every button to onClick, and shows the stored
 * username from the "MyPrefs" preferences. On submit, onClick checks the three fields, hashes both
 * passwords with md5 and passes the old hash, the new hash and the email to ChangeProcess. The
 * logout buttons clear the shared preferences and open LoginProcess.
 */
package azva.gold.azvaapp;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class changePass extends Activity implements OnClickListener {
	ImageButton changepassword, cancelbtn, logout, ProfileLogout;
	EditText emailid, password, newpassword;
	/**
	 * Lowercase hex MD5 of the old password as typed, recomputed on each submit press.
	 */
	String oldpassmd5;
	private String newpassmd5;
	int rawWidth, rawHeight;
	SharedPreferences mPrefs;
	String PREFS = "MyPrefs";
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Display Orientation and base on orientation action takes place
		Display display = getWindowManager().getDefaultDisplay();
		// The raw size getters are looked up by reflection. If a lookup or call throws, the trace
		// is printed and any size not yet read stays 0, so a failure leaves rawWidth at 0 and
		// gives portrait.
		try {
			Method mGetRawH = Display.class.getMethod("getRawHeight");
			Method mGetRawW = Display.class.getMethod("getRawWidth");

			rawWidth = (Integer) mGetRawW.invoke(display);
			rawHeight = (Integer) mGetRawH.invoke(display);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Widths under 800 raw pixels lock portrait and wider screens lock landscape; e.g. 720
		// gives portrait and 1280 gives landscape.
		if (rawWidth < 800) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		setContentView(R.layout.change_password);
		emailid = (EditText) findViewById(R.id.edtChangeEmail);
		password = (EditText) findViewById(R.id.edtChangeOldPass);
		newpassword = (EditText) findViewById(R.id.edtChangeNewPass);
		changepassword = (ImageButton) findViewById(R.id.btnChangeSubmit);
		changepassword.setOnClickListener(this);

		cancelbtn = (ImageButton) findViewById(R.id.btnCancel);
		cancelbtn.setOnClickListener(this);

		logout = (ImageButton) findViewById(R.id.btnLogout);
		ProfileLogout = (ImageButton) findViewById(R.id.btnProfileLogout);

		ProfileLogout.setOnClickListener(this);

		logout.setOnClickListener(this);

		mPrefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		editor = mPrefs.edit();
		// When no username is stored this falls back to the text "MyPrefs", and that text is what
		// the label then shows.
		String name = mPrefs.getString("username", PREFS);
		TextView textuser = (TextView) findViewById(R.id.txtLoginUser);
		textuser.setText("Logged in as :" + name);
		textuser.setTextColor(Color.parseColor("#b29553"));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnProfileLogout:
			// Of the two logout paths, only this one resets LoginProcess.token before clearing the
			// preferences.
			LoginProcess.token = 0;
			if (editor != null) {
				// clear followed by commit removes every key in MyPrefs, username included, and
				// writes this synchronously before LoginProcess starts.
				editor.clear();
				editor.commit();
				Intent loginintent = new Intent(getApplicationContext(),
						LoginProcess.class);
				startActivity(loginintent);
			} else {
				Toast.makeText(getApplicationContext(), "do login ",
						Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btnChangeSubmit:
			// Both hashes are computed before validation, so they are taken even when a check
			// below rejects the input.
			oldpassmd5 = changePass.md5(password.getText().toString());
			newpassmd5 = changePass.md5(newpassword.getText().toString());
			if (emailid.getText().toString().equals("") || password.getText().toString().equals("")
					|| newpassword.getText().toString().equals("")) {
				Toast.makeText(getApplicationContext(),
						"Field cannot be empty", Toast.LENGTH_LONG).show();
				// This break leaves the whole switch, so no later check or request runs.
				break;
			}
			// length() counts the characters in the field, so a new password of 1 to 3 characters
			// is stopped here.
			if(newpassword.length()<4){
				Toast.makeText(getApplicationContext(),
						"Password length must me more than seven", Toast.LENGTH_SHORT).show();
				break;
			}
			if (emailChecker(emailid.getText().toString())) {
				if (Utilities.haveInternetConnection(changePass.this)) {

					ChangeProcess rProcess = new ChangeProcess(changePass.this);
					// Arguments go in the order old hash, new hash, email. The fields are cleared
					// as soon as execute returns, not when the request finishes.
					rProcess.execute(oldpassmd5, newpassmd5, emailid.getText().toString());
					emailid.setText("");
					password.setText("");
					newpassword.setText("");
				} else {
					Toast.makeText(getApplicationContext(),
							"No Internet Connection Found", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						"Enter Valid Email Address", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.btnLogout:
			if (editor != null) {
				editor.clear();
				editor.commit();
				Intent logout = new Intent(getApplicationContext(),
						LoginProcess.class);
				startActivity(logout);
			} else {
				Toast.makeText(getApplicationContext(), "do login ",
						Toast.LENGTH_LONG).show();
			}

			break;
		case R.id.btnCancel:
			finish();

			break;

		default:
			break;
		}
	}

	/**
	 * Returns null for null input, and also returns null if the platform has no MD5 digest.
	 */
	public static String md5(final String input) {
		String md5 = null;
		if (null == input)
			return null;
		try {
			// Create MD5 Hash
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII passwords are hashed as the
			// bytes of that charset.
			digest.update(input.getBytes());
			// Signum 1 reads the 16 digest bytes as a non-negative number, and %032x left-pads
			// with zeros. Without the padding, a digest starting with byte 0x00 would lose its
			// leading zeros and give fewer than 32 characters.
			BigInteger md5int = new BigInteger(1, digest.digest());
			md5 = String.format("%032x", md5int);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		return md5;
	}

	private boolean emailChecker(String value) {
		String regx = "^[a-zA-Z0-9_\\+-]+(\\.[a-zA-Z0-9_\\+-]+)*@[a-z0-9-]+(\\.[a-z0-9-]+)*\\.([a-z]{2,4})$";
		Pattern patt = Pattern.compile(regx);
		Matcher m = patt.matcher(value);
		return m.matches();
	}
}
