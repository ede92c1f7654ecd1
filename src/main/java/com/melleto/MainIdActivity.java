/*
 * Main menu screen for the "id" language. onCreate reads the screen size, shows a randomly chosen
 * raw background image and sets the icon of each menu button, decoding every image through
 * decodeImage. onClick either finishes this screen and opens another activity with the extra
 * "lang" = "id", or shows a dialog (terms read from SQLite into a WebView, language choice,
 * about), or builds an UpdateActivity. onTouch on the background picks a new random image after a
 * drag longer than 50 px. Back asks for confirmation before ending the process.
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

/**
 * The activity is the click listener for every menu button and the touch listener for the
 * background view, so onClick and onTouch receive all the input for this screen.
 */
public class MainIdActivity extends Activity implements View.OnClickListener, View.OnTouchListener{
	ImageButton tracingshipment;
	ImageButton update;
	ImageButton infoproduct;
	ImageButton pricelist;
	ImageButton findlocation;
	ImageButton termscondition;
	ImageButton termcondition;
	ImageButton language;
	ImageButton about;
	/**
	 * Screen size in pixels, set in onCreate. It is the decode target for backgrounds, is
	 * quartered for icons and is scaled for dialog windows, so it must be set before any of these
	 * run.
	 */
	int getWidth;
	int getHeight;
	Intent i;
	Intent j;
	Intent l;
	Intent m;
	Intent k;
	RelativeLayout RelativeLayout;
	LinearLayout linearLayout1;
	ImageView titleview;
	ImageView backgroundview;
	Integer realheight, realtop,phoneheight;
	int[] pos = new int[4];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_id);
		getWidth = getResources().getDisplayMetrics().widthPixels;
		getHeight =getResources().getDisplayMetrics().heightPixels;
		backgroundview = (ImageView) findViewById(R.id.background);
		this.backgroundview.setOnTouchListener(this);
		Random ran = new Random();
		// nextInt(10) returns 0 to 9, and each value matches exactly one of the ten branches
		// below, so is is never null when it reaches decodeImage.
		int x = ran.nextInt(10);
		
		InputStream is = null;
		
		if(x==0){
			 is = this.getResources().openRawResource(R.raw.background);
		}
		if(x==1){
			 is = this.getResources().openRawResource(R.raw.background1);
		}
		if(x==2){
			 is = this.getResources().openRawResource(R.raw.background2);
		}
		if(x==3){
			 is = this.getResources().openRawResource(R.raw.background3);
		}
		if(x==4){
			 is = this.getResources().openRawResource(R.raw.background4);
		}
		if(x==5){
			 is = this.getResources().openRawResource(R.raw.background5);
		}
		if(x==6){
			 is = this.getResources().openRawResource(R.raw.background6);
		}
		if(x==7){
			 is = this.getResources().openRawResource(R.raw.background7);
		}
		if(x==8){
			 is = this.getResources().openRawResource(R.raw.background8);
		}
		if(x==9){
			 is = this.getResources().openRawResource(R.raw.background9);
		}
		
		
	    // The background is decoded at full screen size. decodeImage closes the stream, so each
	    // later image opens its own stream.
	    Bitmap bm = decodeImage(is,getWidth,getHeight);
		backgroundview.setImageBitmap(bm);
		
		tracingshipment = (ImageButton) findViewById(R.id.tracingshipment);        
        tracingshipment.setOnClickListener(this);
        is = this.getResources().openRawResource(R.raw.ic_trace_id);
        // Icons use a quarter of the screen in each dimension. On a 1080x1920 screen the target is
        // 270x480, and the source is halved only while it stays at least that large.
        bm = decodeImage(is,getWidth/4,getHeight/4);
        tracingshipment.setImageBitmap(bm);
        
        infoproduct = (ImageButton) findViewById(R.id.infoproduct);        
        infoproduct.setOnClickListener(this); 
        is = this.getResources().openRawResource(R.raw.ic_product_id);
        bm = decodeImage(is,getWidth/4,getHeight/4);
        infoproduct.setImageBitmap(bm);
        
        pricelist = (ImageButton) findViewById(R.id.pricelist);        
        pricelist.setOnClickListener(this);
        is = this.getResources().openRawResource(R.raw.ic_rate_id);
        bm = decodeImage(is,getWidth/4,getHeight/4);
        pricelist.setImageBitmap(bm);
        
        findlocation = (ImageButton) findViewById(R.id.findlocation);        
        findlocation.setOnClickListener(this);      
        is = this.getResources().openRawResource(R.raw.ic_location_id);
        bm = decodeImage(is,getWidth/4,getHeight/4);
        findlocation.setImageBitmap(bm);
        
        termscondition = (ImageButton) findViewById(R.id.termscondition);        
        termscondition.setOnClickListener(this);     
        is = this.getResources().openRawResource(R.raw.ic_terms_id);
        bm = decodeImage(is,getWidth/4,getHeight/4);
        termscondition.setImageBitmap(bm);
        
        language = (ImageButton) findViewById(R.id.language);        
        language.setOnClickListener(this);
        is = this.getResources().openRawResource(R.raw.ic_language_id);
        bm = decodeImage(is,getWidth/4,getHeight/4);
        language.setImageBitmap(bm);
        
        update = (ImageButton) findViewById(R.id.update);        
        update.setOnClickListener(this);        
        is = this.getResources().openRawResource(R.raw.ic_update_id);
        bm = decodeImage(is,getWidth/4,getHeight/4);
        update.setImageBitmap(bm);
        
        about = (ImageButton) findViewById(R.id.about);        
        about.setOnClickListener(this);
        is = this.getResources().openRawResource(R.raw.ic_about_id);
        bm = decodeImage(is,getWidth/4,getHeight/4);
        about.setImageBitmap(bm);
	}
	@Override
	public void onBackPressed() {
	    // The dialog cannot be cancelled, so only its two buttons close it. The positive button
	    // finishes the activity and then kills the app's own process, so nothing is left running.
	    final AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setMessage("Apakah anda ingin keluar?")
	           .setCancelable(false)
	           .setPositiveButton("Ya", new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface arg0, final int arg1) {
	                   finish();
	                   android.os.Process.killProcess(android.os.Process.myPid());
	               }
	           })
	           .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
	               public void onClick(final DialogInterface dialog, final int id) {
	                     dialog.cancel();
	               }
	           });

	    final AlertDialog alert = builder.create();
	    alert.show();
	}
	
	
	@Override
	public void onClick(View v) {
		// Each navigation case calls finish() before startActivity, which takes this menu off the
		// back stack. Returning here needs a new start of this activity.
		switch (v.getId())
        {
        
            case R.id.tracingshipment:
            	
            	finish();
            	Intent i = new Intent(this, TracingActivity.class);
            	i.putExtra("lang", "id");
            	this.startActivity(i);
            	
                break;
                
            case R.id.pricelist:
            	finish();
            	Intent l = new Intent(this, PriceListActivity.class);
            	l.putExtra("lang", "id");
            	this.startActivity(l);
            	
                break;
            case R.id.findlocation:
            	finish();
            	Intent m = new Intent(this, FindLocationActivity.class);
            	m.putExtra("lang", "id");
            	this.startActivity(m);
                
                break;
            case R.id.infoproduct:
            	finish();
            	Intent k = new Intent(this, InfoProductActivity.class);
            	k.putExtra("lang", "id");
            	this.startActivity(k);
                
                break;
            case R.id.termscondition:
            	// The terms dialog is 95% of the screen width and 80% of its height. On 1080x1920
            	// that gives 1026x1536.
            	final Dialog dialog = new Dialog(this);
    			dialog.setContentView(R.layout.terms);
    			dialog.setTitle("Syarat dan Ketentuan");
    			
    			dialog.getWindow().setLayout((int) (getWidth * .95), (int) (getHeight * .80));
    			
    			WebView result = (WebView) dialog.findViewById(R.id.result);
    			
    	    	SQLiteDatabase DB;
    			// This opens the app-private PlissData.db and reads the TERMCONDITION rows whose
    			// LANG is 'id'.
    			DB =  openOrCreateDatabase("PlissData.db", MODE_PRIVATE, null);
    			
    			Cursor c = DB.rawQuery("select * from TERMCONDITION where LANG = 'id' ",null);
    			
    			if(c.moveToFirst()){
    				// Every row reloads the same WebView, so with several rows the last loaded
    				// DESCRIPTION is what remains on screen. With no rows, the WebView stays
    				// empty.
    				do{
    					
    					WebSettings webSettings = result.getSettings();
    					webSettings.setDefaultFontSize(14);
    					// Each <li> tag gets an inline negative left margin before the HTML is
    					// loaded, which pulls list items to the left.
    					result.loadDataWithBaseURL("fake://not/needed",c.getString(c.getColumnIndex("DESCRIPTION")).replace("<li>", "<li style='margin-left:-12;'>"), "text/html", "utf-8", "");	
    				
    					// The client is created with a null progress dialog. Links tapped in the
    					// terms open in outside apps, and a loaded page is scrolled to the top.
    					result.setWebViewClient(new MyWebViewClient(this, null));	
    				}while(c.moveToNext());
    			}
    			
    			// The HTML has already been passed to the WebView, so the cursor and database can
    			// be closed before the dialog is shown.
    			c.close();
    			DB.close();
    			
    			Button button2 = (Button) dialog.findViewById(R.id.button1);
    			
    			button2.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					dialog.dismiss();
    				}
    			});
    			
    			
    			dialog.setCancelable(true);
    			dialog.show();
                break;
            case R.id.language:
            	
            	final Dialog dialog2 = new Dialog(this);
            	
            	dialog2.setContentView(R.layout.languagechoice);
            	dialog2.setTitle("Pilih Bahasa");
    			
    			
    			// The dialog's width is set to 95% of the screen, and its height keeps the
    			// window's current attribute value.
    			dialog2.getWindow().setLayout((int) (getWidth * .95), dialog2.getWindow().getAttributes().height);
    			
    			dialog2.setCancelable(true);
    			
    			// The indonesia row and ButtonId only dismiss the dialog. The english row and
    			// ButtonEn both dismiss it, start MainEnActivity and finish this screen.
    			RelativeLayout indonesia = (RelativeLayout) dialog2.findViewById(R.id.indonesia);
    			indonesia.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(final View v) {
    					dialog2.dismiss();
    				}
    			});
    			
    			RelativeLayout english = (RelativeLayout) dialog2.findViewById(R.id.english);
    			english.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(final View v) {
    					dialog2.dismiss();
    					Intent i = new Intent(MainIdActivity.this,MainEnActivity.class);
    					startActivity(i);
    					finish();
    				}
    			});
    			
    			ImageButton buttonen = (ImageButton) dialog2.findViewById(R.id.ButtonEn);
    			buttonen.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(final View v) {
    					dialog2.dismiss();
    					Intent i = new Intent(MainIdActivity.this,MainEnActivity.class);
    					startActivity(i);
    					finish();
    				}
    			});
    			
    			ImageButton buttonid = (ImageButton) dialog2.findViewById(R.id.ButtonId);    			
    			buttonid.setOnClickListener(new View.OnClickListener() {
    				@Override
    				public void onClick(final View v) {
    					dialog2.dismiss();
    				}
    			});
    			
    			dialog2.show();
    			
                break;
            case R.id.update:
            	
            	// This builds an UpdateActivity with this context, language "id", an empty string,
            	// the screen size and 0. No reference to it is kept.
            	new UpdateActivity(this,"id","",getWidth,getHeight,0);
        		
            	break;
            
            case R.id.about:
            	
            	// The about dialog uses the same 95% by 80% sizing as the terms dialog, and its
            	// button1 dismisses it.
            	final Dialog dialog3 = new Dialog(this);
    			dialog3.setContentView(R.layout.about_id);
    			dialog3.setTitle("Tentang Aplikasi");
    			
    			dialog3.getWindow().setLayout((int) (getWidth * .95), (int) (getHeight * .80));
    			
    			dialog3.setCancelable(true);
    			Button button3 = (Button) dialog3.findViewById(R.id.button1);
    			
    			button3.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					dialog3.dismiss();
    				}
    			});
    			
    			dialog3.show();
            	
                break;
        }
		
	}
	
	/**
	 * Decodes in two passes. The first pass reads only the image size, then the smallest
	 * power-of-two subsampling is chosen that keeps both sides at or above the target. For
	 * example, a 2000x3000 source with a 270x480 target gives 2, then 4, and stops at 4 because
	 * 2000/4/2=250 is below 270, so the result is about 500x750.
	 */
	public static Bitmap decodeImage(InputStream is,int dst_width, int dst_height) {

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);

        int inSampleSize = 1;

        // The loop doubles only while both halved dimensions still reach their target, so the
        // result is never smaller than the target unless the source already was.
        while (options.outWidth / inSampleSize / 2 >= dst_width && options.outHeight / inSampleSize / 2 >= dst_height) {
            inSampleSize *= 2;
        }
        
        final BitmapFactory.Options optionss = new BitmapFactory.Options();
        optionss.inSampleSize = inSampleSize;

        // The stream is rewound so the second pass reads from the start. This is done only when
        // the stream supports mark, and a failed reset is ignored.
        if (is.markSupported()) {
            try {
                is.reset();
            } catch (final IOException e) {

            }
        }
         
        Bitmap decoded = BitmapFactory.decodeStream(is, null, optionss);
        // The stream is closed here, so callers must pass a fresh stream on every call.
        try {
            is.close();
        } catch (final IOException e) {

        }
        return decoded;
        
    }
	/**
	 * Touch positions are shared across calls: set on ACTION_DOWN, updated on ACTION_MOVE and read
	 * on ACTION_UP.
	 */
	float eventX1, eventY1,eventX2,eventY2;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// DOWN and MOVE return true so the view keeps getting the gesture. UP returns true only
		// when it triggers a swipe.
		boolean ch = false;
		int jarakx, jaraky;
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	ch = true;
        	eventX1 = event.getX();
            eventY1 = event.getY();
            // start without movement so a plain tap is not taken for a swipe
            eventX2 = eventX1;
            eventY2 = eventY1;
          break;
        case MotionEvent.ACTION_MOVE:
        	ch = true;
        	eventX2 = event.getX();
            eventY2 = event.getY();
          break;
        case MotionEvent.ACTION_UP:
        	// Distances are taken from the last MOVE position, not from the UP event. A down at
        	// (100,400) and a last move at (30,420) gives 70 and 20; 70 exceeds 50, so the
        	// background changes.
        	jarakx = (int) (eventX2 - eventX1);
        	jaraky = (int) (eventY2 - eventY1);
        	if(jarakx < 0){
        		jarakx = jarakx*-1;
        	}
        	if(jaraky < 0){
        		jaraky = jaraky*-1;
        	}
        	// a swipe longer than 50 px picks another random background
        	if (jarakx > 50 || jaraky > 50) {	
        		ch = true;
        		
        		Random ran = new Random();
        		// The same 0 to 9 selection as in onCreate is used, so the current image can be
        		// picked again.
        		int x = ran.nextInt(10);
        		
        		InputStream is = null;
        		
        		if(x==0){
        			 is = this.getResources().openRawResource(R.raw.background);
        		}
        		if(x==1){
        			 is = this.getResources().openRawResource(R.raw.background1);
        		}
        		if(x==2){
        			 is = this.getResources().openRawResource(R.raw.background2);
        		}
        		if(x==3){
        			 is = this.getResources().openRawResource(R.raw.background3);
        		}
        		if(x==4){
        			 is = this.getResources().openRawResource(R.raw.background4);
        		}
        		if(x==5){
        			 is = this.getResources().openRawResource(R.raw.background5);
        		}
        		if(x==6){
        			 is = this.getResources().openRawResource(R.raw.background6);
        		}
        		if(x==7){
        			 is = this.getResources().openRawResource(R.raw.background7);
        		}
        		if(x==8){
        			 is = this.getResources().openRawResource(R.raw.background8);
        		}
        		if(x==9){
        			 is = this.getResources().openRawResource(R.raw.background9);
        		}
        		
                Bitmap bm = decodeImage(is,getWidth,getHeight);
        		backgroundview.setImageBitmap(bm);
        	}
            
          break;
        }
        return ch;
	}
}
