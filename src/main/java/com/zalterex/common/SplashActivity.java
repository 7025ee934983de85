/*
 * Shows the launch layout for two seconds on a background thread and creates a DatabaseHelper. It
 * then opens the home screen marked as coming from the splash and finishes itself, so Back does
 * not return here.
 */
package com.zalterex.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalterex.Apti.R;

public class SplashActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		new Thread() { 
        	public void run() { 
        		try { 
        			sleep(2000); 
        			 new DatabaseHelper(SplashActivity.this);  
        			Intent intent = new Intent(SplashActivity.this, HomeScreenActivity.class);
             		intent.putExtra("callFrom", "splash");
             		startActivity(intent);
     				finish();
                } catch (InterruptedException e) { 
                		e.printStackTrace(); 
                } 
        	} 
        }.start(); 
	}
}
