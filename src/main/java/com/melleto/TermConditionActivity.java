/*
 * Shows a localized terms-and-conditions page and a slide-out menu for moving to the other
 * screens. onCreate reads the "lang" extra, labels the menu for "id" or "en", and loads the
 * matching HTML rows from a private SQLite database into the WebView. The content panel
 * relativeLayout2 opens and closes in three ways: a tap on imageButton1, the Menu key, or a finger
 * drag handled by onTouch. onWindowFocusChanged must have run first, because it measures the panel
 * and stores the distance these moves use. Each menu row closes the panel and then, 300 ms later,
 * starts another activity, opens a dialog or starts an update.
 */
package com.melleto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class TermConditionActivity extends Activity implements View.OnClickListener, View.OnTouchListener  {
	
	/**
	 * The sliding content panel. A left edge of 0 means it is closed, and opening shifts it right
	 * by realwidth to uncover the menu rows behind it.
	 */
	RelativeLayout relativeLayout2;
	ScrollView scrollView01, scrollView1;
	
	/**
	 * Finger x/y at ACTION_DOWN (1) and at the latest ACTION_MOVE (2), as reported relative to the
	 * touched view.
	 */
	float eventX1, eventX2, eventY1, eventY2;
	Handler handler;
	
	ImageView imageView2;
	ImageButton imageButton1;
	
	LinearLayout linearLayout01,linearLayout02,linearLayout03,linearLayout04,
				 linearLayout05,linearLayout06,linearLayout07,linearLayout08,
				 linearLayout09;
	TextView mainmenu,textView01,textView02,textView03,textView04,textView05,
			 othersmenu,textView06,textView07,textView08,textView09;
	
	/**
	 * Stay null until the window first changes focus. realwidth is how far the panel slides,
	 * realleft holds the panel's top coordinate, and phonewidth is its full width; the drag and
	 * snap logic compares left edges against realleft and right edges against phonewidth.
	 */
	Integer realwidth, realleft,phonewidth;
	/**
	 * Panel bounds (left, top, right, bottom) captured at ACTION_DOWN and shifted horizontally
	 * during a drag.
	 */
	int pos[] = new int [4];
	/**
	 * False until the first ACTION_DOWN, which narrows scrollView1's margins a single time for all
	 * later drags.
	 */
	Boolean updatescroll;
	
	TextView textView1, title;
	WebView result;
	/**
	 * Chooses the menu labels, the database rows and the main-screen target. Only "id" and "en"
	 * change anything; the checks are separate ifs, so any other value skips all of them.
	 */
	String lang;
	ProgressDialog progressDialog;
	
	String awbno;
	
	/**
	 * Recomputed on every focus change, both gain and loss. realwidth leaves the button plus 35 px
	 * of the panel showing: for a 480 px panel and a 60 px button it is 480 - (60 + 35) = 385.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {

        realwidth = relativeLayout2.getWidth()-(imageButton1.getWidth()+35);
        realleft = relativeLayout2.getTop();
        phonewidth = relativeLayout2.getWidth();

    }
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		////////////////////set screen/////////////////////
		setContentView(R.layout.termcondition);
		
		// Without extras, lang keeps its default of null.
		Bundle extras = getIntent().getExtras();
		    
		   if (extras != null) {
			   lang = extras.getString("lang");
		   }
		   
		updatescroll = false;
        relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
        scrollView01 = (ScrollView) findViewById(R.id.scrollView01);
        scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
        
        imageView2 = (ImageView) findViewById(R.id.imageView2);
        
        imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
        imageButton1.setOnClickListener(this);
        
        // All nine rows report to this activity's onClick, which tells them apart by view id.
        linearLayout01 = (LinearLayout) findViewById(R.id.linearLayout01);
        linearLayout01.setOnClickListener(this);
        linearLayout02 = (LinearLayout) findViewById(R.id.linearLayout02);
        linearLayout02.setOnClickListener(this);
        linearLayout03 = (LinearLayout) findViewById(R.id.linearLayout03);
        linearLayout03.setOnClickListener(this);
        linearLayout04 = (LinearLayout) findViewById(R.id.linearLayout04);
        linearLayout04.setOnClickListener(this);
        linearLayout05 = (LinearLayout) findViewById(R.id.linearLayout05);
        linearLayout05.setOnClickListener(this);
        linearLayout06 = (LinearLayout) findViewById(R.id.linearLayout06);
        linearLayout06.setOnClickListener(this);
        linearLayout07 = (LinearLayout) findViewById(R.id.linearLayout07);
        linearLayout07.setOnClickListener(this);
        linearLayout08 = (LinearLayout) findViewById(R.id.linearLayout08);
        linearLayout08.setOnClickListener(this);
        linearLayout09 = (LinearLayout) findViewById(R.id.linearLayout09);
        linearLayout09.setOnClickListener(this);
        
        mainmenu = (TextView) findViewById(R.id.mainmenu);
        textView01 = (TextView) findViewById(R.id.textView01);
        textView02 = (TextView) findViewById(R.id.textView02);
        textView03 = (TextView) findViewById(R.id.textView03);
        textView04 = (TextView) findViewById(R.id.textView04);
        textView05 = (TextView) findViewById(R.id.textView05);
        othersmenu = (TextView) findViewById(R.id.othersmenu);
        textView06 = (TextView) findViewById(R.id.textView06);
        textView07 = (TextView) findViewById(R.id.textView07);
        textView08 = (TextView) findViewById(R.id.textView08);
        textView09 = (TextView) findViewById(R.id.textView09);
        
        // Fills the menu labels by language. The two blocks run one after the other, and at most
        // one matches.
        if(lang.equals("id")) {
        	mainmenu.setText("menu utama");
        	textView01.setText("Lacak Pengiriman");
        	textView02.setText("Harga Pengiriman");
        	textView03.setText("Lokasi Contoso Express");
        	textView04.setText("Informasi Produk");
        	textView05.setText("Peraturan dan Syarat Pengiriman");
        	othersmenu.setText("menu lainnya");
        	textView06.setText("Tentang Aplikasi");
        	textView07.setText("Pilih Bahasa");
        	textView08.setText("Pembaharuan Data");
        	textView09.setText("Kembali");
    	}                   
    	if(lang.equals("en")) {
    		mainmenu.setText("main menu");
        	textView01.setText("Shipment Tracing");
        	textView02.setText("Shipping Rate");
        	textView03.setText("Contoso Express Location");
        	textView04.setText("Product Information");
        	textView05.setText("Terms and Conditions");
        	othersmenu.setText("others menu");
        	textView06.setText("About Application");
        	textView07.setText("Choose Language");
        	textView08.setText("Update Data");
        	textView09.setText("Back");
    	}		 
		
        textView1 = (TextView) findViewById(R.id.textView1);
        title = (TextView) findViewById(R.id.title);
        scrollView01 = (ScrollView) findViewById(R.id.scrollView01);
        result = (WebView) findViewById(R.id.result);	
        
        // Sets the page heading and the top-bar caption in the same language as the menu.
        if(lang.equals("id")) {
        	title.setText("Peraturan dan Syarat-Syarat Pengiriman PT. Contoso Express");
        	textView1.setText("Peraturan dan Syarat");
        }                   
    	if(lang.equals("en")) {
    		title.setText("Terms and Conditions PT. Contoso Express Shipping");
    		textView1.setText("Terms and Conditions");
    	}
    	
    	// The panel and imageView2 share onTouch and therefore the same pos and event fields, so a
    	// drag on either one moves the panel.
    	relativeLayout2.setOnTouchListener(this);
        imageView2.setOnTouchListener(this);
      //progress dialog//
        progressDialog = new ProgressDialog(this); 
        progressDialog.setMessage("Please Wait..."); 
        progressDialog.show(); 
        //progress dialog//
        
      /////////////read from DB////////////////
		SQLiteDatabase db = this.openOrCreateDatabase("PlissData.db",MODE_PRIVATE, null);
		// Every matching row reloads the WebView, so the last row is the one shown. With no rows
		// the page stays blank and the dialog is dismissed here.
		Cursor c = db.rawQuery("select * from TERMCONDITION where LANG = ?", new String[] { lang });
		if (c.moveToFirst()) {
			do {
				String mimeType = "text/html";
				String encoding = "utf-8";
				// The font size is applied again on every row; setting it once would give the same
				// result.
				result.getSettings().setDefaultFontSize(12);
				// Takes the DESCRIPTION column as HTML, removes the <ol> and </ol> tags and loads
				// the text as UTF-8 with a base URL and an empty history URL.
				result.loadDataWithBaseURL("fake://not/needed", c.getString(c.getColumnIndex("DESCRIPTION")).replace("<ol>", "").replace("</ol>", ""), mimeType, encoding, "");
				result.setWebViewClient(new MyWebViewClient(TermConditionActivity.this, progressDialog));
			} while (c.moveToNext());
		} else {
			progressDialog.dismiss();
		}
		// The database is closed right after the loop because the WebView already holds the loaded
		// text.
		c.close();
		db.close();
	}
               
	/**
	 * The Menu key does the same as imageButton1. If the panel's left edge is 0, it narrows
	 * scrollView1 and slides the panel right by realwidth over 200 ms; otherwise it slides the
	 * panel left by the same amount. Other keys go to the default handling.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:

                        if (relativeLayout2.getLeft() == 0 ) {
                                
                                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
                        		// Before opening, a right margin of button width + 45 keeps the
                        		// menu list clear of the strip of panel that stays on screen.
                        		lp.setMargins(10, 0, imageButton1.getWidth()+45, 0);
                        		scrollView1.setLayoutParams(lp);
                        		
                        		// The animation only moves the drawing, and setFillAfter keeps
                        		// that offset after it ends. MyAnimationListener then moves the
                        		// real layout so that touches line up with what is drawn.
                        		TranslateAnimation slide = new TranslateAnimation(0, realwidth, 0, 0);
                                slide.setDuration(200);
                                slide.setFillAfter(true);
                                relativeLayout2.startAnimation(slide);
                                MyAnimationListener theListen = new MyAnimationListener(relativeLayout2, "right", realwidth);
                                slide.setAnimationListener(theListen);
                                
                        } else {
                                TranslateAnimation slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
                                slide.setDuration(200);
                                slide.setFillAfter(true);
                                relativeLayout2.startAnimation(slide);
                                MyAnimationListener theListen = new MyAnimationListener(relativeLayout2, "left", realwidth);
                                slide.setAnimationListener(theListen);
                        }
                        return true;
                default:
                       return super.onKeyUp(keyCode, event);
        }
	}
	
	/**
	 * Finishes this screen and opens the main screen for the current language. super is not
	 * called, so when lang is neither "id" nor "en" the back press does nothing.
	 */
	public void onBackPressed() {
		
		if(lang.equals("id")) {
			finish();
			Intent i = new Intent(TermConditionActivity.this, MainIdActivity.class);
			startActivity(i);
		}
		if(lang.equals("en")) {
			finish();
			Intent i = new Intent(TermConditionActivity.this, MainEnActivity.class);
			startActivity(i);
		}
		   
	}
	
  /**
   * Every row starts by closing the panel with a 100 ms slide left. Its action then waits 300 ms,
   * which gives the slide and its layout update time to finish before the screen changes or a
   * dialog covers it.
   */
  @Override
  public void onClick(View v) {
	
	Animation slide;
	switch(v.getId()){
     case R.id.linearLayout01:
    	 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
    	 slide.setDuration(100);
         slide.setFillAfter(true);
         relativeLayout2.startAnimation(slide);
         MyAnimationListener theListen = new MyAnimationListener(relativeLayout2, "left", realwidth);
         slide.setAnimationListener(theListen);
         
         // The field is replaced on each click, but runnables posted earlier still run on their
         // own handlers.
         handler = new Handler();
    	 handler.postDelayed(new Runnable(){
   		 public void run() {
   			// Finishes this screen before starting the next one and passes lang on, so the target
   			// opens in the same language.
   			finish();

   			Intent s = new Intent(TermConditionActivity.this, TracingActivity.class);
   			s.putExtra("lang", lang);
			startActivity(s);
   		
          }

    	 }, 300);
    	 break;
     case R.id.linearLayout02:
    	 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
    	 slide.setDuration(100);
         slide.setFillAfter(true);
         relativeLayout2.startAnimation(slide);
         MyAnimationListener theListen1 = new MyAnimationListener(relativeLayout2, "left", realwidth);
         slide.setAnimationListener(theListen1);
         
         handler = new Handler();
    	 handler.postDelayed(new Runnable(){
   		 public void run() {
   			finish();

   			Intent l = new Intent(TermConditionActivity.this, PriceListActivity.class);
   			l.putExtra("lang", lang);
			startActivity(l);
   		
          }

    	 }, 300);
    	 break;
     case R.id.linearLayout03:
    	 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
    	 slide.setDuration(100);
         slide.setFillAfter(true);
         relativeLayout2.startAnimation(slide);
         MyAnimationListener theListen2 = new MyAnimationListener(relativeLayout2, "left", realwidth);
         slide.setAnimationListener(theListen2);
         
         handler = new Handler();
    	 handler.postDelayed(new Runnable(){
   		 public void run() {
   			finish();

   			Intent m = new Intent(TermConditionActivity.this, FindLocationActivity.class);
   			m.putExtra("lang", lang);
			startActivity(m);
   		
          }

    	 }, 300);
    	 break;
     case R.id.linearLayout04:
    	 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
    	 slide.setDuration(100);
         slide.setFillAfter(true);
         relativeLayout2.startAnimation(slide);
         MyAnimationListener theListen3 = new MyAnimationListener(relativeLayout2, "left", realwidth);
         slide.setAnimationListener(theListen3);
         
         handler = new Handler();
    	 handler.postDelayed(new Runnable(){
   		 public void run() {
   			finish();

   			Intent k = new Intent(TermConditionActivity.this, InfoProductActivity.class);
   			k.putExtra("lang", lang);
			startActivity(k);
   		
          }

    	 }, 300);
    	 break;
     // This row matches the current screen, so it only closes the panel.
     case R.id.linearLayout05:
    	 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
    	 slide.setDuration(100);
         slide.setFillAfter(true);
         relativeLayout2.startAnimation(slide);
         MyAnimationListener theListen4 = new MyAnimationListener(relativeLayout2, "left", realwidth);
         slide.setAnimationListener(theListen4);
    	 break;
     case R.id.linearLayout07:
    	 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
    	 slide.setDuration(100);
         slide.setFillAfter(true);
         relativeLayout2.startAnimation(slide);
         MyAnimationListener theListen5 = new MyAnimationListener(relativeLayout2, "left", realwidth);
         slide.setAnimationListener(theListen5);
         
        // Created right away, but its layout, title and buttons are set inside the delayed
        // runnable.
        final Dialog dialog = new Dialog(this);
    	 handler = new Handler();
    	 handler.postDelayed(new Runnable(){
   		 public void run() {
   			 // The button for the language already in use only closes the dialog. The other button
   			 // restarts this activity with the other language, so the labels and database rows are
   			 // loaded again.
   			 dialog.setContentView(R.layout.languagechoice);
   			 dialog.setCancelable(true);
   			if(lang.equals("id")) {
   				dialog.setTitle("Pilih Bahasa");
   	        	
   	        	ImageButton buttonid = (ImageButton) dialog.findViewById(R.id.ButtonId);
   	        	buttonid.setOnClickListener(new View.OnClickListener(){
   	    		 public void onClick(View v) {
   	    			dialog.dismiss();
   	    			
   	    		 }
   	    		 }); 
   	        	
   	            ImageButton buttonen = (ImageButton) dialog.findViewById(R.id.ButtonEn);
   	            buttonen.setOnClickListener(new View.OnClickListener(){
   	    		 public void onClick(View v) {
   	    			dialog.dismiss();
   	    			finish();
   	    			Intent i = new Intent(TermConditionActivity.this, TermConditionActivity.class);
   	    			i.putExtra("lang", "en");
   	    			startActivity(i);
   	    		 }
   	    		 }); 
           }
           if(lang.equals("en")) {
        	   dialog.setTitle("Choose Language");
   		 	
   	        	ImageButton buttonid = (ImageButton) dialog.findViewById(R.id.ButtonId);
   	        	buttonid.setOnClickListener(new View.OnClickListener(){
   	    		 public void onClick(View v) {
   	    			dialog.dismiss();
   	    			finish();
   	    			Intent i = new Intent(TermConditionActivity.this, TermConditionActivity.class);
   	    			i.putExtra("lang", "id");
   	    			startActivity(i);
   	    		 }
   	    		 }); 
   	        	
   	            ImageButton buttonen = (ImageButton) dialog.findViewById(R.id.ButtonEn);
   	            buttonen.setOnClickListener(new View.OnClickListener(){
   	    		 public void onClick(View v) {
   	    			dialog.dismiss();
   	    		 }
   	    		 }); 
           }
   			dialog.show();
   			
          }

    	 }, 300);
    	 
    	 break;
     case R.id.linearLayout08:
		 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
		 slide.setDuration(100);
	     slide.setFillAfter(true);
	     relativeLayout2.startAnimation(slide);
	     MyAnimationListener theListen6 = new MyAnimationListener(relativeLayout2, "left", realwidth);
	     slide.setAnimationListener(theListen6);
	     
	     // The display size in pixels is read when the runnable fires and passed to UpdateActivity
	     // with the language, an empty string and 0. No reference to the new object is kept.
	     handler = new Handler();
	     handler.postDelayed(new Runnable(){
			 public void run() {
				if(lang.equals("id")) {   
					int width = getResources().getDisplayMetrics().widthPixels;
					int height = getResources().getDisplayMetrics().heightPixels;
					new UpdateActivity(TermConditionActivity.this, "id", "", width, height,0);
				}
				if(lang.equals("en")) {
					int width = getResources().getDisplayMetrics().widthPixels;
					int height = getResources().getDisplayMetrics().heightPixels;
					new UpdateActivity(TermConditionActivity.this, "en", "", width, height,0);
				}         	   
			 }
	
    	 }, 300);
    	 break;
     case R.id.linearLayout06:
    	 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
		 slide.setDuration(100);
	     slide.setFillAfter(true);
	     relativeLayout2.startAnimation(slide);
	     MyAnimationListener theListen7 = new MyAnimationListener(relativeLayout2, "left", realwidth);
	     slide.setAnimationListener(theListen7);
	     
	     // The about dialog uses a layout for each language, and its single button closes it.
	     final Dialog dialog1 = new Dialog(this);

	     	handler = new Handler();
   	 	handler.postDelayed(new Runnable(){
  		 public void run() {
  			 if(lang.equals("id")) {
		     	dialog1.setContentView(R.layout.about_id);
		     	dialog1.setTitle("Tentang Aplikasi");
		     	dialog1.setCancelable(true);
    
		     	Button button1 = (Button) dialog1.findViewById(R.id.button1);
		     	button1.setOnClickListener(new View.OnClickListener(){
		 		 public void onClick(View v) {
		 			dialog1.dismiss();
		 		 }
		 		 }); 
  			 }
  			 if(lang.equals("en")) {
	        	dialog1.setContentView(R.layout.about_en);
	        	dialog1.setTitle("About Application");
	        	dialog1.setCancelable(true);
 
	        	Button button1 = (Button) dialog1.findViewById(R.id.button1);
	        	button1.setOnClickListener(new View.OnClickListener(){
	    		 public void onClick(View v) {
	    			dialog1.dismiss();
	    		 }
	    		 }); 
  			 }
  			 dialog1.show();
      		
         }
  	 }, 300);
     	
    	 break;
     // Works like onBackPressed, but runs after the closing slide has finished.
     case R.id.linearLayout09:
    	 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
    	 slide.setDuration(100);
         slide.setFillAfter(true);
         relativeLayout2.startAnimation(slide);
         MyAnimationListener theListen8 = new MyAnimationListener(relativeLayout2, "left", realwidth);
         slide.setAnimationListener(theListen8);
         
         handler = new Handler();
    	 handler.postDelayed(new Runnable(){
   		 public void run() {
   			if(lang.equals("id")) {
   	    			finish();
   	    			Intent i = new Intent(TermConditionActivity.this, MainIdActivity.class);
   	    			startActivity(i);	    			
   	    		}
   	    		if(lang.equals("en")) {
   	    			finish();

   	    			Intent i = new Intent(TermConditionActivity.this, MainEnActivity.class);
   	    			startActivity(i);
   	    		} 
   		
          }

    	 }, 300);
    	 break;
     // Same toggle as the Menu key: at left 0 the list is narrowed and the panel opens right;
     // otherwise it closes left, both over 200 ms.
     case R.id.imageButton1:
    	 if (relativeLayout2.getLeft() == 0 ) {
    		 
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
     		lp.setMargins(10, 0, imageButton1.getWidth()+45, 0);
     		scrollView1.setLayoutParams(lp);
    		slide = new TranslateAnimation(0, realwidth, 0, 0);
    		slide.setDuration(200);
    		slide.setFillAfter(true);
    		relativeLayout2.startAnimation(slide);
    		MyAnimationListener theListen9 = new MyAnimationListener(relativeLayout2, "right", realwidth);
    		slide.setAnimationListener(theListen9);
    		 
		 } else {

    		 slide = new TranslateAnimation(0, realwidth*-1, 0, 0);
    		 slide.setDuration(200);
    		 slide.setFillAfter(true);
    		 relativeLayout2.startAnimation(slide);
    		 MyAnimationListener theListen10 = new MyAnimationListener(relativeLayout2, "left", realwidth);
    		 slide.setAnimationListener(theListen10);
    		 
		 }

    	 break;
	}
	
 }
  
  /**
   * Keeps the real layout in step with a finished TranslateAnimation. The nine menu rows are
   * disabled while the animation runs, so no second click can start during a slide, and they are
   * enabled again at the end.
   */
  public class MyAnimationListener implements Animation.AnimationListener {
		 
      /**
       * A separate array from the activity's pos, so a running drag and a finishing slide keep
       * their own bounds.
       */
      int[] pos = new int[4];
      View mView;
      int mModifier;
      String mDirection;
     
      /**
       * direction names the way the view is moved and modifier the distance in pixels; the callers
       * in this file pass realwidth.
       */
      public MyAnimationListener(View v, String direction, int modifier) {
             mView = v;
             mModifier = modifier;
             mDirection = direction;
      }

      @Override
      public void onAnimationStart(Animation animation) { 
    	  linearLayout01.setEnabled(false);
    	  linearLayout02.setEnabled(false);
		  linearLayout03.setEnabled(false);
		  linearLayout04.setEnabled(false);
		  linearLayout05.setEnabled(false);
		  linearLayout06.setEnabled(false);
		  linearLayout07.setEnabled(false);
		  linearLayout08.setEnabled(false);
		  linearLayout09.setEnabled(false);         
      }

      @Override
      public void onAnimationEnd(Animation animation) {
             // Clears the kept translation before the new layout is applied, so the view is drawn
             // once at its new bounds and not offset a second time.
             mView.clearAnimation();
                    // Starts from the current bounds and shifts one axis by mModifier. Example:
                    // bounds 0,0,480,800 with "right" and 385 become 385,0,865,800.
                    pos[0] = mView.getLeft();
                    pos[1] = mView.getTop();
                    pos[2] = mView.getRight();
                    pos[3] = mView.getBottom();

                     if (mDirection == "up") {
                            pos[1] = pos[1] - mModifier;
                            pos[3] = pos[3] - mModifier;
                     }
                     if (mDirection == "down") {
                            pos[1] = pos[1] + mModifier;
                            pos[3] = pos[3] + mModifier;
                     }
                     if (mDirection == "left") {
                            pos[0] = pos[0] - mModifier;
                            pos[2] = pos[2] - mModifier;
                     }
                     if (mDirection == "right") {
                            pos[0] = pos[0] + mModifier;
                            pos[2] = pos[2] + mModifier;
                     }
                     
                     // Calling layout directly places the view; a later layout pass by the parent
                     // can set it back.
                     mView.layout(pos[0], pos[1], pos[2], pos[3]);
                     
                     linearLayout01.setEnabled(true);
                     linearLayout02.setEnabled(true);
                     linearLayout03.setEnabled(true);
                     linearLayout04.setEnabled(true);
                     linearLayout05.setEnabled(true);
                     linearLayout06.setEnabled(true);
                     linearLayout07.setEnabled(true);
                     linearLayout08.setEnabled(true);
                     linearLayout09.setEnabled(true);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
             
      }
  }
  
  /**
   * Drags the panel sideways. ACTION_DOWN records the start, each ACTION_MOVE shifts the stored
   * bounds, and ACTION_UP snaps the panel fully open or closed.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
   	switch (event.getAction()) {
       case MotionEvent.ACTION_DOWN:
    	   	   // The first touch narrows scrollView1 with the same margins used when opening,
    	   	   // since a drag can also uncover the menu.
    	   	   if (!updatescroll) {
        	   RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
	     		lp.setMargins(10, 0, imageButton1.getWidth()+45, 0);
	     		scrollView1.setLayoutParams(lp);
	     		updatescroll = true;
           }
              // Remember the panel bounds and the x/y of the finger on the screen
              pos[0] = relativeLayout2.getLeft();
              pos[1] = relativeLayout2.getTop();
              pos[2] = relativeLayout2.getRight();
              pos[3] = relativeLayout2.getBottom();
              
              eventX1 = event.getX();
              eventY1 = event.getY();
              
             // Rows are disabled while the finger is down, so releasing over a row does not also
             // count as a click on it.
             linearLayout01.setEnabled(false);
             linearLayout02.setEnabled(false);
             linearLayout03.setEnabled(false);
             linearLayout04.setEnabled(false);
             linearLayout05.setEnabled(false);
             linearLayout06.setEnabled(false);
             linearLayout07.setEnabled(false);
             linearLayout08.setEnabled(false);
             linearLayout09.setEnabled(false);

             return true;
       case MotionEvent.ACTION_MOVE:
    	   
              // Move it...
    	   
              eventX2 = event.getX();
              eventY2 = event.getY();
              pos[0] = pos[0] + (int)(eventX2-eventX1);
              pos[2] = pos[2] + (int)(eventX2-eventX1);
              
              // The panel only moves while both edges stay right of the closed position. Otherwise
              // the event is refused, the panel keeps its last layout and pos its bounds.
              if (pos[0] > realleft && pos[2] > phonewidth) {
            	  relativeLayout2.layout(pos[0], pos[1], pos[2], pos[3]);
            	  return true;
    		  } else {
    			  pos[0] = pos[0] - (int)(eventX2-eventX1);
    			  pos[2] = pos[2] - (int)(eventX2-eventX1);
    			  return false;
    		  }
              
       case MotionEvent.ACTION_UP:
    	   	  
              // Did the user drag it right past half-track?
              if (relativeLayout2.getLeft() > realleft) {
            	  if (relativeLayout2.getLeft() - realleft > (realwidth)/2 ) {
    				   // Farther over than, say, half-way.
            		  relativeLayout2.layout(realleft+realwidth, pos[1], phonewidth+realwidth, pos[3]);
            	 } else {
    				   // Less than half-way; snap back to the left.
            		 relativeLayout2.layout(realleft, pos[1], phonewidth, pos[3]);
            	 }
            	 linearLayout01.setEnabled(true);
            	 linearLayout02.setEnabled(true);
            	 linearLayout03.setEnabled(true);
            	 linearLayout04.setEnabled(true);
            	 linearLayout05.setEnabled(true);
            	 linearLayout06.setEnabled(true);
            	 linearLayout07.setEnabled(true);
            	 linearLayout08.setEnabled(true);
            	 linearLayout09.setEnabled(true);
              } else {
            	 // A panel at or left of realleft is laid back at its closed bounds.
            	 relativeLayout2.layout(realleft, pos[1], phonewidth, pos[3]);
              }
   	}
   	// Any other action, such as a cancel, is consumed without moving the panel.
   	return true;
  }
  
 }
