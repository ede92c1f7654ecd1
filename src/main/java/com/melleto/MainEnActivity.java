/*
 * English main menu screen. On creation it picks one of ten background images at random, scales it
 * to the screen, and loads quarter-screen icons into eight image buttons. Taps reach onClick,
 * which either replaces this screen with another activity marked with language "en", opens a
 * dialog (terms read from a local SQLite database, about, or language choice), or builds an
 * UpdateActivity. Swipes on the background are tracked across onTouch calls in the eventX/eventY
 * fields and swap in a new random background. All image loading goes through decodeImage.
 */
package com.melleto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class MainEnActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	ImageView backgroundview, titleview;
	/**
	 * Screen size in pixels, read once in onCreate and reused as decode targets and dialog sizes.
	 */
	int getHeight, getWidth;
	Intent i,j,k,l,m;
	ImageButton tracingshipment, pricelist, findlocation, termscondition, termcondition, update, about,infoproduct,language;
	int[] pos = new int[4];
	LinearLayout linearLayout1;
	RelativeLayout RelativeLayout;
	Integer phoneheight, realheight, realtop;
	/**
	 * Touch points: X1/Y1 come from ACTION_DOWN and X2/Y2 from the latest ACTION_MOVE. They are
	 * fields because each touch phase arrives in a separate onTouch call.
	 */
	float eventX1, eventX2, eventY1, eventY2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_en);
		
		getWidth = getResources().getDisplayMetrics().widthPixels;
		getHeight = getResources().getDisplayMetrics().heightPixels;
		
		Bitmap backbitmap;
		backgroundview = (ImageView) findViewById(R.id.background);
		// This listener drives the swipe handling in onTouch.
		backgroundview.setOnTouchListener(this);

		Random randomGenerator = new java.util.Random();
		// nextInt(10) yields 0 to 9, and each value matches exactly one branch below, so bis is
		// always assigned.
		int randNo = randomGenerator.nextInt(10);
		
		InputStream bis = null;
		if (randNo==0) {
			bis = getResources().openRawResource(R.raw.background);
		}
		if (randNo==1) {
			bis = getResources().openRawResource(R.raw.background1);
		}
		if (randNo==2) {
			bis = getResources().openRawResource(R.raw.background2);
		}
		if (randNo==3) {
			bis = getResources().openRawResource(R.raw.background3);
		}
		if (randNo==4) {
			bis = getResources().openRawResource(R.raw.background4);
		}
		if (randNo==5) {
			bis = getResources().openRawResource(R.raw.background5);
		}
		if (randNo==6) {
			bis = getResources().openRawResource(R.raw.background6);
		}
		if (randNo==7) {
			bis = getResources().openRawResource(R.raw.background7);
		}
		if (randNo==8) {
			bis = getResources().openRawResource(R.raw.background8);
		}
		if (randNo==9) {
			bis = getResources().openRawResource(R.raw.background9);
		}
		// With the full screen as the target, decodeImage picks the largest power-of-two reduction
		// that keeps both sides at or above the screen size.
		backbitmap = decodeImage(bis, getWidth, getHeight);
		backgroundview.setImageBitmap(backbitmap);
		

		tracingshipment = (ImageButton) findViewById(R.id.tracingshipment);
		tracingshipment.setOnClickListener(this);
		
		bis = getResources().openRawResource(R.raw.ic_trace_en);
		// Icons are decoded for quarter-screen targets; for example, a 1080x1920 screen gives a
		// 270x480 target.
		backbitmap = decodeImage(bis, (getWidth/4), (getHeight/4));
		tracingshipment.setImageBitmap(backbitmap);
		
		infoproduct= (ImageButton) findViewById(R.id.infoproduct);
		infoproduct.setOnClickListener(this);
		
		bis = getResources().openRawResource(R.raw.ic_product_en);
		backbitmap = decodeImage(bis, (getWidth/4), (getHeight/4));
		infoproduct.setImageBitmap(backbitmap);
		
		pricelist = (ImageButton) findViewById(R.id.pricelist);
		pricelist.setOnClickListener(this);

		bis = getResources().openRawResource(R.raw.ic_rate_en);
		backbitmap = decodeImage(bis, (getWidth/4), (getHeight/4));
		pricelist.setImageBitmap(backbitmap);

		findlocation = (ImageButton) findViewById(R.id.findlocation);
		findlocation.setOnClickListener(this);
		
		bis = getResources().openRawResource(R.raw.ic_location_en);
		backbitmap = decodeImage(bis, (getWidth/4), (getHeight/4));
		findlocation.setImageBitmap(backbitmap);

		termscondition= (ImageButton) findViewById(R.id.termscondition);
		termscondition.setOnClickListener(this);

		bis = getResources().openRawResource(R.raw.ic_terms_en);
		backbitmap = decodeImage(bis, (getWidth/4), (getHeight/4));
		termscondition.setImageBitmap(backbitmap);
		
		language= (ImageButton) findViewById(R.id.language);
		language.setOnClickListener(this);

		bis = getResources().openRawResource(R.raw.ic_language_en);
		backbitmap = decodeImage(bis, (getWidth/4), (getHeight/4));
		language.setImageBitmap(backbitmap);
		
		update= (ImageButton) findViewById(R.id.update);
		update.setOnClickListener(this);

		bis = getResources().openRawResource(R.raw.ic_update_en);
		backbitmap = decodeImage(bis, (getWidth/4), (getHeight/4));
		update.setImageBitmap(backbitmap);
		
		about= (ImageButton) findViewById(R.id.about);
		about.setOnClickListener(this);

		bis = getResources().openRawResource(R.raw.ic_about_en);
		backbitmap = decodeImage(bis, (getWidth/4), (getHeight/4));
		about.setImageBitmap(backbitmap);

	}

	@Override
	public void onBackPressed(){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Not cancelable, so the back key or an outside touch won't dismiss the dialog; the user
		// must choose Yes or No.
		builder.setMessage("Do you really want to quit?")
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
				// After finishing, the app's own process is ended, so the app closes entirely
				// instead of returning to any earlier screen.
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onClick(View v) {
		// The branch is chosen by the id of the tapped view.
		switch (v.getId()) {
		case R.id.tracingshipment:
			// Each navigation case finishes this menu before starting the target with lang "en",
			// so this instance leaves the back stack.
			finish();
			Intent i = new Intent(this, TracingActivity.class);
			i.putExtra("lang", "en");
			startActivity(i);
			break;
		case R.id.pricelist:
			finish();
			Intent l = new Intent(this, PriceListActivity.class);
			l.putExtra("lang", "en");
			startActivity(l);
			break;
		case R.id.findlocation:
			finish();
			Intent m = new Intent(this, FindLocationActivity.class);
			m.putExtra("lang", "en");
			startActivity(m);
			break;
		case R.id.infoproduct:
			finish();
			Intent k = new Intent(this, InfoProductActivity.class);
			k.putExtra("lang", "en");
			startActivity(k);
			break;
		case R.id.termscondition:
			// custom dialog
			final Dialog dialog2 = new Dialog(this);
			dialog2.setContentView(R.layout.terms);
			dialog2.setTitle("Terms and Conditions");
			
			// Dialog size is 95% of the width and 80% of the height; a 1080x1920 screen gives
			// 1026x1536.
			dialog2.getWindow().setLayout((int) (getWidth * 0.95),(int)(getHeight*0.8));
			WebView result = (WebView) dialog2.findViewById(R.id.result);
			
			SQLiteDatabase mydatabasetermcondition = openOrCreateDatabase("PlissData.db", SQLiteDatabase.OPEN_READWRITE, null);
			String sqlQuery = "select * from TERMCONDITION where LANG = 'en'";
			Cursor c=mydatabasetermcondition.rawQuery(sqlQuery, null);
			if (c.moveToFirst()) { // Move to first row (row should exist)	
				// Every matching row reloads the WebView, so the last row is what stays shown;
				// with no row, nothing is loaded.
				do {
			
					WebSettings webSettings = result.getSettings();
					webSettings.setDefaultFontSize(14);
					// Only plain "<li>" tags get the negative left margin through text
					// replacement; tags that carry attributes are left as they are.
					result.loadDataWithBaseURL("fake://not/needed", c.getString(c.getColumnIndex("DESCRIPTION")).replace("<li>", "<li style='margin-left:-12;'>"), "text/html", "utf-8", "");
					result.setWebViewClient(new MyWebViewClient(this, null));
				} while (c.moveToNext());
			}
			// The cursor and database are closed once the HTML is loaded, before the dialog is
			// shown.
			c.close();
			mydatabasetermcondition.close();
			

			Button button2 = (Button) dialog2.findViewById(R.id.button1);
			button2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog2.dismiss();
				}
			});
			dialog2.setCancelable(true);
			dialog2.show();
			break;
		case R.id.language:
			// custom dialog
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.languagechoice);
			dialog.setTitle("Choose Language");
			// Only the width is set, to 95% of the screen; the height keeps the window's current
			// attribute value.
			dialog.getWindow().setLayout((int) (getWidth * 0.95),dialog.getWindow().getAttributes().height);
			dialog.setCancelable(true);
			RelativeLayout english = (RelativeLayout) dialog.findViewById(R.id.english);
			// if button is clicked, close the custom dialog
			english.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			RelativeLayout indonesia = (RelativeLayout) dialog.findViewById(R.id.indonesia);
			// if button is clicked, close the dialog and switch to the Indonesian menu
			indonesia.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					dialog.dismiss();
					Intent i = new Intent(MainEnActivity.this,MainIdActivity.class);
					startActivity(i);
					finish();
				}
			});
			ImageButton buttonid = (ImageButton) dialog.findViewById(R.id.ButtonId);
			// if button is clicked, close the dialog and switch to the Indonesian menu
			buttonid.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
					Intent i = new Intent(MainEnActivity.this,MainIdActivity.class);
					startActivity(i);
					finish();
				}
			});
			ImageButton buttonen = (ImageButton) dialog.findViewById(R.id.ButtonEn);
			// if button is clicked, close the custom dialog
			buttonen.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			dialog.show();
			break;
		
		case R.id.update:
			// The new object is not kept, so any effect comes from its constructor, which is given
			// this activity, "en", an empty string, the screen size and 0.
			new UpdateActivity (this,"en","",getWidth, getHeight, 0);
		    break;
		case R.id.about:
			// custom dialog
			final Dialog dialog1 = new Dialog(this);
			dialog1.setContentView(R.layout.about_en);
			dialog1.setTitle("About Application");
			dialog1.getWindow().setLayout((int) (getWidth * 0.95),(int)(getHeight*0.8));
			dialog1.setCancelable(true);
			Button button1 = (Button) dialog1.findViewById(R.id.button1);
			button1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog1.dismiss();
				}
			});
			dialog1.show();
		// The about case has no break and reaches default, which only breaks.
		default:
			break;
		}
	}

	/**
	 * Decodes a stream into a bitmap reduced by a power-of-two sample size. It reads only the
	 * bounds first, then decodes the pixels from the same stream and closes it. BitmapFactory
	 * returns null when decoding fails.
	 */
	public static Bitmap decodeImage(InputStream f,int WIDTH,int HIGHT){

		//Decode image size
		BitmapFactory.Options o = new BitmapFactory.Options();
		//decode as inJustDecodeBounds to true so that you don't allocate memory for the full image pixels
		//and instead, just return measurements (the size)
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(f,null,o);

		//Find the correct scale value. It should be a power of 2

		int scale=1;
		// The scale doubles while halving again would still meet both targets. Example: a
		// 1080x1920 image with a 270x480 target goes 1 to 2 (540>=270, 960>=480), then 2 to 4
		// (270>=270, 480>=480), and stops at 4 because 135<270, giving 270x480.
		while(o.outWidth/scale/2>=WIDTH && o.outHeight/scale/2>=HIGHT){
			scale*=2;
		}
		//Decode with inSampleSize
		BitmapFactory.Options o2 = new BitmapFactory.Options();
		o2.inSampleSize=scale;


		// The bounds pass consumed the stream; reset rewinds it, but only when the stream supports
		// mark, so that the second decode starts from the beginning.
		if(f.markSupported()){
			try {
				f.reset();
			}
			catch (IOException e) {
			}
		}
		// The stream is closed after decoding whatever the outcome, and close errors are ignored.
		Bitmap decoded = BitmapFactory.decodeStream(f, null, o2);
		try {
			f.close();
		} catch (IOException e) {
		}
		return decoded;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		Bitmap backbitmap = null;
		boolean status = false;
		
		// Returning true on ACTION_DOWN is what makes Android deliver the following MOVE and UP
		// events to this listener.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			eventX1 = event.getX();
	        eventY1 = event.getY();
	        // start without movement so a plain tap is not taken for a swipe
	        eventX2 = eventX1;
	        eventY2 = eventY1;
	        status=true;
			break;
		}
		case MotionEvent.ACTION_UP: {
			// Absolute distances from the down point to the last move point; for example, down at
			// (100,200) and last move at (170,210) gives 70 and 10.
			int jarakxcek=(int)(eventX2 - eventX1);
			int jarakycek=(int)(eventY2 - eventY1);
			
			if (jarakxcek < 0) {
				jarakxcek=jarakxcek*(-1);
            }
			if (jarakycek < 0) {
				jarakycek=jarakycek*(-1);
            }
			
			// More than 50 pixels on either axis counts as a swipe, so the example above (70)
			// changes the background, while a smaller movement returns false.
			if (jarakxcek > 50 || jarakycek > 50 ) {
			
				Random randomGenerator = new java.util.Random();
				int randNo = randomGenerator.nextInt(10);
				
				InputStream bis = null;
				if (randNo==0) {
					bis = getResources().openRawResource(R.raw.background);
				}
				if (randNo==1) {
					bis = getResources().openRawResource(R.raw.background1);
				}
				if (randNo==2) {
					bis = getResources().openRawResource(R.raw.background2);
				}
				if (randNo==3) {
					bis = getResources().openRawResource(R.raw.background3);
				}
				if (randNo==4) {
					bis = getResources().openRawResource(R.raw.background4);
				}
				if (randNo==5) {
					bis = getResources().openRawResource(R.raw.background5);
				}
				if (randNo==6) {
					bis = getResources().openRawResource(R.raw.background6);
				}
				if (randNo==7) {
					bis = getResources().openRawResource(R.raw.background7);
				}
				if (randNo==8) {
					bis = getResources().openRawResource(R.raw.background8);
				}
				if (randNo==9) {
					bis = getResources().openRawResource(R.raw.background9);
				}
				backbitmap = decodeImage(bis, getWidth, getHeight);
				backgroundview.setImageBitmap(backbitmap);
				status=true;
			}
			break; 
		}
		// Only the end point is updated, so the distance is always measured from the original
		// ACTION_DOWN.
		case MotionEvent.ACTION_MOVE:
		{
			eventX2 =event.getX();
			eventY2 =event.getY();
			status=true;
			break;
		}
		}
		
		// False for other actions, such as ACTION_CANCEL, and for an UP below the swipe threshold.
		return status;
	}

}
