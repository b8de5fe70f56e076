package com.brivavan.littlesoldiers2mm;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.brivavan.littlecommander2.LSDefenseMain;

/**
 * The China Telecom build's start: billing first, then the game with the Telecom handler.
 */
public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TelcomBilling.init(this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new LSDefenseMain(new TelcomHandler()), config);
	}
}
