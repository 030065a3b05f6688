/*
 * Checks the login form in a fixed order: both fields filled, then the address format, then the
 * network. The first check that fails shows a toast. Only when all pass does it start LoginPr with
 * the address and the hashed password. The forgot button opens forgotPass.
 */
package azva.gold.azvaapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Login screen. The password is sent as its md5 hash, as changePass does.
 */
public class LoginProcess extends Activity implements OnClickListener {

	// 1 when the login was started from a wish list button, 0 otherwise
	public static int token;
	EditText username, password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.azva_login);
		username = (EditText) findViewById(R.id.edtUserName);
		password = (EditText) findViewById(R.id.edtpassName);
		// This activity is the listener for both buttons; onClick tells them apart by view id.
		findViewById(R.id.btnSubmit).setOnClickListener(this);
		findViewById(R.id.btnForgot).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnSubmit:
			String email = username.getText().toString();
			String pass = password.getText().toString();
			// Emptiness is checked before the address format, so a blank form gets this toast;
			// text made only of spaces counts as filled.
			if (email.equals("") || pass.equals("")) {
				Toast.makeText(getApplicationContext(), "Field cannot be empty",
						Toast.LENGTH_LONG).show();
			} else if (!contactDetail.emailChecker(email)) {
				Toast.makeText(getApplicationContext(),
						"Enter Valid Email Address", Toast.LENGTH_SHORT).show();
			} else if (!Utilities.haveInternetConnection(this)) {
				Toast.makeText(getApplicationContext(),
						"No Internet Connection Found", Toast.LENGTH_SHORT).show();
			} else {
				// AccountTest shows LoginPr toasting the outcome and, on success, storing the
				// username in MyPrefs and opening MainProduct.
				new LoginPr(this).execute(email, changePass.md5(pass));
			}
			break;
		case R.id.btnForgot:
			startActivity(new Intent(this, forgotPass.class));
			break;
		default:
			break;
		}
	}
}
