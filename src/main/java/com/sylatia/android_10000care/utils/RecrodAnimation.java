/*
 * Fades a View in or out over 500 ms using two AlphaAnimation objects built on first use and then
 * shared through static fields. recrodShow makes the view visible and fades it from 0.2 to full
 * opacity, keeping the end state. recrodHide fades the view to transparent, then hides it and
 * calls the listener.
 */
package com.sylatia.android_10000care.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class RecrodAnimation {
	private static AlphaAnimation showAnimaton = null;
	private static AlphaAnimation hideAnimaton = null;
	
	public static void recrodShow(View view){
		view.setVisibility(View.VISIBLE);
		if(showAnimaton == null){
			showAnimaton = new AlphaAnimation(0.2f, 1.0f);
		}
		showAnimaton.setDuration(500);
		showAnimaton.setFillAfter(true);
		view.startAnimation(showAnimaton);
	}
	
	public static void recrodHide(final View view, final RecrodAnimationListener listener){
		if(hideAnimaton == null){
			hideAnimaton = new AlphaAnimation(1.0f, 0.0f);
		}
		hideAnimaton.setDuration(500);
		view.startAnimation(hideAnimaton);
		// The listener sits on the shared hide animation, so each call replaces the previous one,
		// and onFinish is called on the listener without a null check.
		hideAnimaton.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.INVISIBLE);
				listener.onFinish();
			}
		});
	}
	
	public static interface RecrodAnimationListener{
		public void onFinish();
	}
}
