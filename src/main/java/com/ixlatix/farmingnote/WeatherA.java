/*
 * Only inflates the a_weather layout and has no logic of its own.
 */
package com.ixlatix.farmingnote;

import android.os.Bundle;

import com.ixlatix.R;
import com.ixlatix.common.ActivityManagerAdd;

public class WeatherA extends ActivityManagerAdd {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_weather);  
	}
}
