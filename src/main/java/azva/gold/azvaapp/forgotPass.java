/*
 * Checks the address with contactDetail.emailChecker, then the network, and only when both pass
 * hands the address to EmailProcess. Each failure shows its own toast. AccountTest shows that the
 * server reply picks the final toast: a mail notice for a known address, a not-inserted message
 * otherwise.
 */
package azva.gold.azvaapp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Forgot password screen: asks the server to mail the user at the given address.
 */
public class forgotPass extends Activity {

	EditText email;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forgot_page);
		email = (EditText) findViewById(R.id.edtForgotEmail);
		findViewById(R.id.btnForgotsubmit).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The format check comes first, so an invalid address gets that toast even when
				// offline.
				if (contactDetail.emailChecker(email.getText().toString())) {
					if (Utilities.haveInternetConnection(forgotPass.this)) {
						new EmailProcess(forgotPass.this).execute(email.getText().toString());
					} else {
						Toast.makeText(getApplicationContext(),
								"No Internet Connection Found", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(),
							"Enter Valid Email Address", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
