/*
 * Shows a full-screen splash layout for about three seconds, then opens AppActivity and closes
 * itself.
 */
package org.telmefen.pop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.lanveria.waxsg.egame.tencent.R;

public class SplashActivity extends Activity {

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);		
		setContentView(R.layout.xlys_splash);

		Thread splashTimer = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Thirty sleeps of 100 ms on a background thread, so the UI thread keeps
					// drawing the splash.
					while (waited < 3000) {
						sleep(100);
						waited += 100;
					}
					Intent it = new Intent(SplashActivity.this, AppActivity.class);
					startActivity(it);
				} catch (Exception e) {
					Log.e("Splash", e.getMessage());
				} finally {
					// In finally, so the splash closes even if the wait or the activity start
					// fails.
					finish();
				}
			}
		};
		splashTimer.start();
	}
}
