/*
 * Shows product information for the chosen language in a WebView, read from the local SQLite table
 * PRODUCTINFO, beneath a side menu that slides out. The content panel relativeLayout2 opens and
 * closes by a drag in onTouch, by the menu key in onKeyUp, or by imageButton1 in onClick.
 * MyAnimationListener moves the panel's real bounds when each slide animation ends, and it
 * disables the nine menu rows while the panel moves. The sizes set in onWindowFocusChanged
 * (realwidth, realleft, phonewidth) are shared by all three slide paths, so they must be set
 * before any of them runs. A menu row first closes the panel, then after a delay opens another
 * activity or a dialog, or restarts this activity in the other language.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Acts as its own click and touch listener, so onClick and onTouch dispatch on the view id or the
 * event action rather than using separate listener objects.
 */
public class InfoProductActivity extends Activity implements OnClickListener, OnTouchListener{
	/**
	 * Language code taken from the launching intent's "lang" extra; the code branches only on "id"
	 * and "en", and any other value leaves the labels and title unset.
	 */
	String lang;
	String awbno;
	String judul;
	/**
	 * Screen size in pixels from the display metrics, used to size the dialogs as fractions of the
	 * screen.
	 */
	int getWidth, getHeight;
	
	ScrollView scrollView01, scrollView1;
	WebView result;
	/**
	 * HTML page built in onCreate, which grows by one table block per database row.
	 */
	String finalresult;
	ProgressDialog progressDialog;
	TextView textView1;
	
	Handler handler;
	RelativeLayout relativeLayout2;
	ImageButton imageButton1;
	ImageView imageView2;
	/**
	 * Menu geometry set in onWindowFocusChanged; these stay null until the first focus change, so
	 * every slide path that unboxes them depends on that call having happened.
	 */
	Integer phonewidth, realleft, realwidth;
	/**
	 * Panel bounds (left, top, right, bottom) captured on ACTION_DOWN and shifted on each accepted
	 * ACTION_MOVE; they are kept between events so ACTION_UP can reuse the top and bottom.
	 */
	int[] pos = new int[4];
	/**
	 * Becomes true after the scroll view margins are widened on the first touch, so later touches
	 * skip that layout change.
	 */
	Boolean updatescroll;
	/**
	 * X1/Y1 come from ACTION_DOWN and X2/Y2 from the latest ACTION_MOVE; only the X difference
	 * moves the panel.
	 */
	float eventX1, eventX2, eventY1, eventY2;
	

	LinearLayout linearLayout01;
	LinearLayout linearLayout02;
	LinearLayout linearLayout03;
	LinearLayout linearLayout04;
	LinearLayout linearLayout05;
	LinearLayout linearLayout06;
	LinearLayout linearLayout07;
	LinearLayout linearLayout08;
	LinearLayout linearLayout09;
	
	TextView mainmenu, othersmenu, title;
	TextView textView01, textView02, textView03, textView04, textView05, textView06, textView07, textView08, textView09;
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	// The slide distance is the panel width less the toggle button width plus 35, so that strip
	// stays visible when the panel is open; for example, a 480-pixel panel with a 60-pixel button
	// gives 480 - 95 = 385.
	realwidth = relativeLayout2.getWidth() - (imageButton1.getWidth()+35);
	// realleft is read from the panel's top, and onTouch uses it as the closed left edge;
	// phonewidth is used as the closed right edge.
	realleft = relativeLayout2.getTop();
	phonewidth = relativeLayout2.getWidth();
	} 
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
      	setContentView(R.layout.infoproduct);    
   	
    	// The launching intent must supply "lang", because the equals checks below call methods on
    	// it.
    	Bundle extras = getIntent().getExtras();
    	if (extras != null) {
    		lang = extras.getString("lang");
    	}	
    	getWidth = getResources().getDisplayMetrics().widthPixels;
    	getHeight = getResources().getDisplayMetrics().heightPixels;
    	
      	// sliding effect here
      	relativeLayout2 = (RelativeLayout) findViewById(R.id.relativeLayout2);
      	scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
      	imageView2 = (ImageView) findViewById(R.id.imageView2);
      	// Touches on both the panel and imageView2 go to onTouch, so either one can drag the
      	// panel.
      	relativeLayout2.setOnTouchListener(this);
      	imageView2.setOnTouchListener(this);
      	updatescroll = false;
      	imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
      	imageButton1.setOnClickListener(this);
      	// Each of the nine menu rows goes to onClick, which switches on the row's id.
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
    	
   		
   		// Menu labels are set per language; for any other code the layout's own text stays.
   		if (lang.equals("id")) {
   			mainmenu.setText("menu utama");
   			textView01.setText("Lacak Pengiriman");
   	   		textView02.setText("Harga Pengiriman");
   	   		textView03.setText("Lokasi Pandu Logistics");
   	   		textView04.setText("Informasi Produk");
   	   		textView05.setText("Syarat dan Ketentuan");
   	   		othersmenu.setText("menu lainnya");
   	   		textView06.setText("Tentang Aplikasi");
   	   		textView07.setText("Pilih Bahasa");
   	   		textView08.setText("Pembaharuan Data");
   	   		textView09.setText("Kembali");
   		}  
   		
   		if (lang.equals("en")) {
   			mainmenu.setText("main menu");
   			textView01.setText("Shipment Tracing");
   	   		textView02.setText("Shipping Rate");
   	   		textView03.setText("Pandu Logistics Location");
   	   		textView04.setText("Product Information");
   	   		textView05.setText("Terms and Conditions");
   	   		othersmenu.setText("others menu");
   	   		textView06.setText("About Application");
   	   		textView07.setText("Choose Language");
   	   		textView08.setText("Update Data");
   	   		textView09.setText("Back");
   		} 
       	 
    	//start loadingdialog
    	progressDialog = new ProgressDialog(this);  
    	//end loadingdialog

    	scrollView01 = (ScrollView) findViewById(R.id.scrollView01);
    	result = (WebView) findViewById(R.id.result);
    	textView1 = (TextView) findViewById(R.id.textView1);
    	
    	// judul holds the section title in the current language; each row's block shows it in
    	// upper case.
    	if (lang.equals("id")) textView1.setText("Informasi Produk");
    	if (lang.equals("id")) judul = "Informasi Produk";
    	
    	if (lang.equals("en")) textView1.setText("Product Information");
    	if (lang.equals("en")) judul = "Product Information";
 	
    	
    	//start loadingdialog
    	progressDialog.setMessage("Please Wait...");
    	// The dialog is shown before the query. onCreate dismisses it itself only when no row
    	// matches; otherwise it is handed to MyWebViewClient.
    	progressDialog.show();
    	//end loadingdialog
       // ====================================================
	   	// RETRIEVE DATA FROM DATABASE (SQLITE) - START
		SQLiteDatabase db = openOrCreateDatabase(
		    	"PlissData.db", 
		    	MODE_PRIVATE, 
		    	null);
		  
		// A parameterised query selects the PRODUCTINFO rows whose LANG equals the current code.
		Cursor c =   
			db.rawQuery("select * from PRODUCTINFO where LANG = ?", new String[] { lang });
        
		// The page head defines the rounded table and cell styles that each row's block uses.
		finalresult = "<html><head><style>.tableWithBackground {background:#ecf0f5; border: #c8cbcf 1px solid; -moz-border-radius:6px; -webkit-border-radius:6px; border-radius:6px}" +
				" .tdWithBackground{" +
               	"background:#8995a9; " +
               	"-moz-border-radius:4px; " +
               	"-webkit-border-radius:4px; "+
               	"border-radius:4px;}" +
                "</style></head><body bgcolor='#ffffff'>" +
               	"<font size='5' face='verdana,calibri,arial,san serif'>";
		
		
		// Each row appends a titled table with its DESCRIPTION, followed by closing body and html
		// tags, and the WebView reloads the whole accumulated string, so the last load holds every
		// row read so far.
		if (c.moveToFirst()) {
    		do  {
    			finalresult += "<table class='tableWithBackground' cellpadding='3' cellspacing='2' border='0' width='100%'><tr><td>";
    			finalresult += "<tr><td><font size='5' face='verdana,calibri,arial,san serif'><b>" + judul.toUpperCase() + "</b></font>"; 	
    			finalresult += "<tr><td><table width='100%' cellpadding='0' cellspacing='0' border='0'>" +
    					"<tr><td height='1px' bgcolor='#676869'><img src='file:///android_res/raw/blank.png' height='1px'></td></tr>" +
    					"</table></td></tr>";
    			finalresult += "<tr><td height='3px'><img src='file:///android_res/raw/blank.png' height='3px'></td></tr>";
    			finalresult += "<tr><td><font size='4' face='Verdana,Calibri,Arial,San Serif'>" + c.getString(c.getColumnIndex("DESCRIPTION")) + "</font></td></tr>";
    			finalresult += "</table><br /></body></html>";
  		
       			// A default font size of 11 is used for the product text; the terms dialog uses
       			// 14.
       			result.getSettings().setDefaultFontSize(11);
       			result.loadDataWithBaseURL("fake://not/needed", finalresult, "text/html", "utf-8", "");
    			// A new MyWebViewClient carrying the progress dialog is set on each row.
    			result.setWebViewClient(new MyWebViewClient(this, progressDialog));
       		}
        	while (c.moveToNext());
       	} else {
       		progressDialog.dismiss();
       	}
		// The cursor and the database are closed once all rows are read; nothing later in this
		// class uses them.
		c.close();
		db.close();
    	// RETRIEVE DATA FROM DATABASE (SQLITE) - END
    	// ====================================================
    }
    
    /**
     * The menu key toggles the panel the same way imageButton1 does. If the panel's left is 0, it
     * slides right by realwidth over 200 ms; otherwise it slides back left. Other keys get the
     * default handling.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
 	   if (keyCode == KeyEvent.KEYCODE_MENU) {
           if (relativeLayout2.getLeft() == 0) {
        	   // Before opening, the scroll view's right margin grows to the button width plus 45,
        	   // so the menu content fits the strip that the shifted panel leaves uncovered.
        	   LayoutParams lp = (LayoutParams)scrollView1.getLayoutParams();
   			   lp.setMargins(10, 0, imageButton1.getWidth()+45, 0);
   			   scrollView1.setLayoutParams(lp);
           	
        	   Animation a = new TranslateAnimation(0, (realwidth.intValue()), 0, 0);
        	   a.setDuration(200);
        	   // fillAfter keeps the drawn offset until MyAnimationListener moves the real layout
        	   // bounds when the animation ends.
        	   a.setFillAfter(true);
        	   relativeLayout2.startAnimation(a);
        	   // The listener receives the same realwidth, so the layout shift matches the
        	   // animated distance.
        	   MyAnimationListener myLis = new MyAnimationListener(relativeLayout2, "right", realwidth);
        	   a.setAnimationListener(myLis);
           }
           else {
        	   Animation a = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	   a.setDuration(200);
        	   a.setFillAfter(true);
        	   relativeLayout2.startAnimation(a);
        	   MyAnimationListener myLis = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	   a.setAnimationListener(myLis);
           }
           return true;
       }
 	   else {
 	       return super.onKeyUp(keyCode, event);
 	   }
    }
 	   
	/**
	 * Back goes to the main screen for the current language rather than to the previous activity.
	 * For a code other than "id" or "en", neither branch runs, and because super is not called the
	 * press does nothing.
	 */
	@Override
    public void onBackPressed() {
        if (lang.equals("id")) {
        	finish();
       		Intent i = new Intent(InfoProductActivity.this, MainIdActivity.class);
       		startActivity(i);		
        }
       	if (lang.equals("en")) {
       		finish();
       		Intent i = new Intent(InfoProductActivity.this, MainEnActivity.class);
       		startActivity(i);
        }
    }
    
    /**
     * A menu row first slides the panel closed over 100 ms, then acts through a Handler after 300
     * ms, which lets the slide finish before the screen changes or a dialog opens.
     */
    public void onClick(View v) {
    	switch(v.getId()){
    	// Rows 01 to 03 replace this activity with the tracing, price list or location screen,
    	// each passed the lang extra.
    	case R.id.linearLayout01:
    		// Multiplying realwidth by -1 makes the translation leftward, which closes an open
    		// panel.
    		Animation a1 = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	a1.setDuration(100);
        	a1.setFillAfter(true);
        	relativeLayout2.startAnimation(a1);
        	MyAnimationListener myLis1 = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	a1.setAnimationListener(myLis1);
    		handler = new Handler();
    		handler.postDelayed(new Runnable() { 
    			public void run() { 
    				finish();
    				Intent s = new Intent(InfoProductActivity.this, TracingActivity.class);
    				s.putExtra("lang", lang);
    				startActivity(s);
    			} 
    		}, 300); 
    		break;
    	case R.id.linearLayout02:
    		Animation a2 = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	a2.setDuration(100);
        	a2.setFillAfter(true);
        	relativeLayout2.startAnimation(a2);
        	MyAnimationListener myLis2 = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	a2.setAnimationListener(myLis2);
    		handler = new Handler();
    		handler.postDelayed(new Runnable() { 
    			public void run() { 
    				finish();
    				Intent l = new Intent(InfoProductActivity.this, PriceListActivity.class);
    				l.putExtra("lang", lang);
    				startActivity(l);
    			} 
    		}, 300); 
    		break;
    	case R.id.linearLayout03:
    		Animation a3 = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	a3.setDuration(100);
        	a3.setFillAfter(true);
        	relativeLayout2.startAnimation(a3);
        	MyAnimationListener myLis3 = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	a3.setAnimationListener(myLis3);	
    		handler = new Handler();
    		handler.postDelayed(new Runnable() { 
    			public void run() { 
    				finish();
    				Intent m = new Intent(InfoProductActivity.this, FindLocationActivity.class);
    				m.putExtra("lang", lang);
    				startActivity(m);
    			} 
    		}, 300); 
    		break;
    	// Row 04 is this screen, so it only closes the menu.
    	case R.id.linearLayout04:
    		Animation a4 = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	a4.setDuration(100);
        	a4.setFillAfter(true);
        	relativeLayout2.startAnimation(a4);
        	MyAnimationListener myLis4 = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	a4.setAnimationListener(myLis4);
    		break;
    	case R.id.linearLayout05:
    		Animation a5 = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	a5.setDuration(100);
        	a5.setFillAfter(true);
        	relativeLayout2.startAnimation(a5);
        	MyAnimationListener myLis5 = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	a5.setAnimationListener(myLis5);
    		
    		// The dialog is created now and filled inside the delayed Runnable; it must be final
    		// so the Runnable can capture it.
    		final Dialog dialog2 = new Dialog(InfoProductActivity.this);
    		handler = new Handler();
    		handler.postDelayed(new Runnable() { 

    			public void run() { 
    		
    		dialog2.setContentView(R.layout.terms);
			// The dialog is sized to 95% of the screen width and 80% of its height; for example,
			// 480 by 800 pixels gives 456 by 640.
			dialog2.getWindow().setLayout((int)(getWidth*0.95), (int)(getHeight*0.8));
					
			WebView result = (WebView) dialog2.findViewById(R.id.result);
				
			SQLiteDatabase db = openOrCreateDatabase(
					"PlissData.db", 
					MODE_PRIVATE, 
					null);
			  
			// Reads the same private database, from table TERMCONDITION filtered by LANG; each row
			// replaces the dialog's page, so the last row is the one shown.
			Cursor c =   
				db.rawQuery("select * from TERMCONDITION where LANG = ?", new String[] { lang });

			if (c.moveToFirst()) {
				do  {
					result.getSettings().setDefaultFontSize(14);
					// Every <li> opening tag gets an inline negative left margin before the HTML
					// is loaded.
					result.loadDataWithBaseURL("fake://not/needed", c.getString(c.getColumnIndex("DESCRIPTION")).replace("<li>", "<li style='margin-left:-12;'>"), "text/html", "utf-8", "");
					// null is passed in place of a progress dialog, since none is shown for the
					// terms.
					result.setWebViewClient(new MyWebViewClient(InfoProductActivity.this, null));
				}
				while (c.moveToNext());
	   		}
			c.close();
			db.close();
        	
        	Button button2 = (Button) dialog2.findViewById(R.id.button1);
        	button2.setOnClickListener(new OnClickListener() {
        		public void onClick(View v) {
        			dialog2.dismiss();
        		}	
        	});
        	
        	dialog2.setCancelable(true);
        	
        	// Any code other than "id" gets the English title and button text.
        	if (lang.equals("id")) {
    			dialog2.setTitle("Syarat dan Ketentuan");
    			button2.setText(getString(R.string.s_closeid));
    		}
    		else {
    			dialog2.setTitle("Terms and Conditions");
    			button2.setText(getString(R.string.s_close));
    		}
        	dialog2.show();
    			} 
    		}, 300); 
			break;
    	case R.id.linearLayout06:
    		Animation a6 = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	a6.setDuration(100);
        	a6.setFillAfter(true);
        	relativeLayout2.startAnimation(a6);
        	MyAnimationListener myLis6 = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	a6.setAnimationListener(myLis6);
    		
    		// The About dialog inflates about_id or about_en; for any other code no content view
    		// is set before show is called.
    		final Dialog dialog1 = new Dialog(InfoProductActivity.this);
    		handler = new Handler();
    		handler.postDelayed(new Runnable() { 

    			public void run() { 
    		
        	if (lang.equals("id")) {
    			dialog1.setContentView(R.layout.about_id);
    			dialog1.getWindow().setLayout((int)(getWidth*0.95), (int)(getHeight*0.8));  
    			dialog1.setTitle("Tentang Aplikasi");
            	dialog1.setCancelable(true);
            	
    			Button button1 = (Button) dialog1.findViewById(R.id.button1);
             	button1.setOnClickListener(new OnClickListener() {
             		public void onClick(View v) {
             			dialog1.dismiss();
             		}	
             	});
            	
    		}
    		if (lang.equals("en")) {
        		dialog1.setContentView(R.layout.about_en);
        		dialog1.getWindow().setLayout((int)(getWidth*0.95), (int)(getHeight*0.8));
        		dialog1.setTitle("About Application");
            	dialog1.setCancelable(true);
            	
            	Button button1 = (Button) dialog1.findViewById(R.id.button1);
             	button1.setOnClickListener(new OnClickListener() {
             		public void onClick(View v) {
             			dialog1.dismiss();
             		}	
             	});
    		}    		
    		dialog1.show();
    			} 
    		}, 300); 
    		break;
    	case R.id.linearLayout07:
    		Animation a7 = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	a7.setDuration(100);
        	a7.setFillAfter(true);
        	relativeLayout2.startAnimation(a7);
        	MyAnimationListener myLis7 = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	a7.setAnimationListener(myLis7);
    		
    		// Language chooser: picking the current language only dismisses the dialog, while
    		// picking the other one finishes this activity and restarts it with the new lang
    		// extra, which rebuilds the labels and reloads the matching rows.
    		final Dialog dialog = new Dialog(InfoProductActivity.this);
    		handler = new Handler();
    		handler.postDelayed(new Runnable() { 

    			public void run() { 
    	
        	 	dialog.setContentView(R.layout.languagechoice);
        	 	dialog.setCancelable(true);
        	 	// The width becomes 95% of the screen, while the height keeps whatever value the
        	 	// window attributes already hold.
        	 	dialog.getWindow().setLayout((int)(getWidth*0.95), dialog.getWindow().getAttributes().height);
        	 	       	 	     
   			if (lang.equals("id")) {
   				dialog.setTitle("Pilih Bahasa");
   				
            	ImageButton buttonid = (ImageButton) dialog.findViewById(R.id.ButtonId);
            	buttonid.setOnClickListener(new OnClickListener() {
            		public void onClick(View v) {
             			dialog.dismiss();
            		}	
            	});
            	
            	ImageButton buttonen = (ImageButton) dialog.findViewById(R.id.ButtonEn);
            	buttonen.setOnClickListener(new OnClickListener() {
            		public void onClick(View v) {
                		dialog.dismiss();
                		finish();
                		Intent i = new Intent(InfoProductActivity.this, InfoProductActivity.class);
                    	i.putExtra("lang", "en");
                    	startActivity(i);
            		}	
            	});
            	
            	RelativeLayout english = (RelativeLayout) dialog.findViewById(R.id.english);
            	english.setOnClickListener(new OnClickListener() {
            		public void onClick(View v) {
                		dialog.dismiss();
                		finish();
                		Intent i = new Intent(InfoProductActivity.this, InfoProductActivity.class);
                    	i.putExtra("lang", "en");
                    	startActivity(i);
            		}	
            	});
            	
            	RelativeLayout indonesia = (RelativeLayout) dialog.findViewById(R.id.indonesia);
            	indonesia.setOnClickListener(new OnClickListener() {
            		public void onClick(View v) {
             			dialog.dismiss();
            		}	
            	});

    		}
    		if (lang.equals("en")) {
    			dialog.setTitle("Choose Language");
    	   		     			
            	ImageButton buttonid = (ImageButton) dialog.findViewById(R.id.ButtonId);
            	buttonid.setOnClickListener(new OnClickListener() {
            		public void onClick(View v) {
            			dialog.dismiss();
            			finish();
                		Intent i = new Intent(InfoProductActivity.this, InfoProductActivity.class);
                    	i.putExtra("lang", "id");
                    	startActivity(i);
            		}	
            	});
            	
            	ImageButton buttonen = (ImageButton) dialog.findViewById(R.id.ButtonEn);
            	buttonen.setOnClickListener(new OnClickListener() {
            		public void onClick(View v) {
             			dialog.dismiss();
            		}	
            	});
           	
            	RelativeLayout indonesia = (RelativeLayout) dialog.findViewById(R.id.indonesia);
            	indonesia.setOnClickListener(new OnClickListener() {
            		public void onClick(View v) {
             			dialog.dismiss();
                		Intent i = new Intent(InfoProductActivity.this, InfoProductActivity.class);
                    	i.putExtra("lang", "id");
                    	startActivity(i);
                    	finish();
            		}	
            	});

            	RelativeLayout english = (RelativeLayout) dialog.findViewById(R.id.english);
            	english.setOnClickListener(new OnClickListener() {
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
    		Animation a8 = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	a8.setDuration(100);
        	a8.setFillAfter(true);
        	relativeLayout2.startAnimation(a8);
        	MyAnimationListener myLis8 = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	a8.setAnimationListener(myLis8);
    		handler = new Handler();
    		handler.postDelayed(new Runnable() { 

    			public void run() { 
    	
        	if (lang.equals("id")) {
        		// These locals shadow the fields and take fresh display metrics.
        		int getWidth = getResources().getDisplayMetrics().widthPixels;
            	int getHeight = getResources().getDisplayMetrics().heightPixels;
            	// UpdateActivity is given this activity, the language, an empty string, the screen
            	// size and 0; the new instance is not stored here.
            	new UpdateActivity(InfoProductActivity.this, "id", "", getWidth, getHeight, 0);
        	}
        	if (lang.equals("en")) {
        		int getWidth = getResources().getDisplayMetrics().widthPixels;
        		int getHeight = getResources().getDisplayMetrics().heightPixels;
        		new UpdateActivity(InfoProductActivity.this, "en", "", getWidth, getHeight, 0);
        	}
   			} 
    		}, 300); 
    		break;
    	case R.id.linearLayout09:
    		Animation a9 = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
        	a9.setDuration(100);
        	a9.setFillAfter(true);
        	relativeLayout2.startAnimation(a9);
        	MyAnimationListener myLis9 = new MyAnimationListener(relativeLayout2, "left", realwidth);
        	a9.setAnimationListener(myLis9);
    		
    		handler = new Handler();
    		handler.postDelayed(new Runnable() { 

    			public void run() { 
    	
        	// Row 09 returns to the language's main activity, as onBackPressed does.
        	if (lang.equals("id")) {
        		finish();
        		Intent i = new Intent(InfoProductActivity.this, MainIdActivity.class);
            	startActivity(i);		
        	}
        	if (lang.equals("en")) {
        		finish();
        		Intent i = new Intent(InfoProductActivity.this, MainEnActivity.class);
        		startActivity(i);
        	}
   			} 
    		}, 300); 
    		break;
    	// Same toggle as the menu key in onKeyUp, using the same margin change and 200 ms slides.
    	case R.id.imageButton1:
    		if (relativeLayout2.getLeft() == 0) {
    			LayoutParams lp = (LayoutParams)scrollView1.getLayoutParams();
    			lp.setMargins(10, 0, imageButton1.getWidth()+45, 0);
    			scrollView1.setLayoutParams(lp);
    			
    			Animation a = new TranslateAnimation(0, (realwidth.intValue()), 0, 0);
    	    	a.setDuration(200);
    	    	a.setFillAfter(true);
    	    	relativeLayout2.startAnimation(a);
    	    	MyAnimationListener myLis = new MyAnimationListener(relativeLayout2, "right", realwidth);
    	    	a.setAnimationListener(myLis);
    		}
    		else {	
    			Animation a = new TranslateAnimation(0, (realwidth.intValue()*-1), 0, 0);
    	    	a.setDuration(200);
    	    	a.setFillAfter(true);
    	    	relativeLayout2.startAnimation(a);
    	    	MyAnimationListener myLis = new MyAnimationListener(relativeLayout2, "left", realwidth);
    	    	a.setAnimationListener(myLis);
    		}	
    	}
    }
    
    /**
     * Completes a slide started elsewhere. View animations move only what is drawn, so when one
     * ends this clears the animation and re-lays out the view shifted by mModifier, which makes
     * touches land where the panel appears.
     */
    public class MyAnimationListener implements AnimationListener {
    	View mView; int mModifier;  
    	/**
    	 * Its own bounds buffer, separate from the activity's pos that onTouch uses.
    	 */
    	int[] pos = new int[4]; String mDirection;
    	
    	public MyAnimationListener(View v, String direction, int modifier) {
    		mView = v;
    		mModifier = modifier;
    		mDirection = direction;
    	}
	
    	public void onAnimationEnd(Animation anim) {
    		// The animation is cleared first so the fillAfter offset is dropped, and the layout
    		// shift below is not applied on top of it.
    		mView.clearAnimation();
    		pos[0] = mView.getLeft();
    		pos[1] = mView.getTop();
    		pos[2] = mView.getRight();
    		pos[3] = mView.getBottom();
    			
    		if (mDirection == "up") {
    			pos[1] = pos[1]-mModifier;
    			pos[3] = pos[3]-mModifier;
    		}
    		if (mDirection == "down") {
    			pos[1] = pos[1]+mModifier;
    			pos[3] = pos[3]+mModifier;
    		}   
    		// Only "left" and "right" are passed in this class; each moves both horizontal edges.
    		// For example, left 0 and right 480 with a modifier of 385 going right become 385 and
    		// 865.
    		if (mDirection == "left") {
    			pos[0] = pos[0]-mModifier;
    			pos[2] = pos[2]-mModifier;
    		}   
    		if (mDirection == "right") {
    			pos[0] = pos[0]+mModifier;
    			pos[2] = pos[2]+mModifier;
    		} 
    		mView.layout(pos[0], pos[1], pos[2], pos[3]);
    		// The rows are re-enabled once the panel is in place, undoing onAnimationStart.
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

		public void onAnimationRepeat(Animation animation) {
		}

		/**
		 * The rows are disabled while the panel moves, so a tap during the slide starts no action.
		 */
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
	}
    
    /**
     * Handles drags on the panel and imageView2. Returning true claims the gesture so that move
     * and up events keep arriving; a rejected move returns false instead.
     */
    public boolean onTouch (View v, MotionEvent event) {
    	switch (event.getAction())
    	{
    	case MotionEvent.ACTION_DOWN:
    		// On the first touch only, the margins are widened to the same values the toggle paths
    		// use.
    		if (updatescroll == false) {
    			LayoutParams lp = (LayoutParams)scrollView1.getLayoutParams();
    			lp.setMargins(10, 0, imageButton1.getWidth()+45, 0);
    			scrollView1.setLayoutParams(lp);
    			updatescroll = true;
    		}
    	    pos[0] = relativeLayout2.getLeft();
    		pos[1] = relativeLayout2.getTop();
    	    pos[2] = relativeLayout2.getRight();
    	    pos[3] = relativeLayout2.getBottom();
    	    eventX1 = event.getX();
    	    eventY1 = event.getY();
    	    
    	    // The rows are disabled for the drag and re-enabled on ACTION_UP.
    	    linearLayout01.setEnabled(false);
        	linearLayout02.setEnabled(false);
        	linearLayout03.setEnabled(false);
        	linearLayout04.setEnabled(false);
        	linearLayout05.setEnabled(false);
        	linearLayout06.setEnabled(false);
        	linearLayout07.setEnabled(false);
        	linearLayout08.setEnabled(false);
        	linearLayout09.setEnabled(false);
    	    		   
    	    break;
    	case MotionEvent.ACTION_MOVE:
    		eventX2 = event.getX();
    		eventY2 = event.getY();
    	        												
    		// The offset is measured from the DOWN point, not from the previous move, and is added
    		// to the stored bounds.
    		pos[0] = pos[0]+(int)(eventX2-eventX1);
    		pos[2] = pos[2]+(int)(eventX2-eventX1);
    		    	    	
    	    // A move is applied only while the panel stays right of realleft and its right edge
    	    // stays beyond phonewidth. For example, with realleft 0 and phonewidth 480, a 40-pixel
    	    // drag from closed gives 40 and 520 and is applied, while a drag to the left of the
    	    // start point is rejected.
    	    if (pos[0] > realleft.intValue() && pos[2] > phonewidth.intValue()) {
    	    	relativeLayout2.layout(pos[0], pos[1], pos[2], pos[3]);
    	    }
    	    else {	
    	    	// The shift is undone so that pos keeps the last accepted bounds.
    	    	pos[0] = pos[0]-(int)(eventX2-eventX1);
    	    	pos[2] = pos[2]-(int)(eventX2-eventX1);
    	    	return false;
    	    }
    	    break;
    	case MotionEvent.ACTION_UP:
    		// On release the panel snaps: past half the slide distance it opens fully, otherwise
    		// it closes. With realleft 0 and realwidth 385, the threshold is 385/2 = 192 by
    		// integer division, so a left of 200 opens to 385..865 and a left of 150 closes to
    		// 0..480.
    		if (relativeLayout2.getLeft() > realleft) {
    			if ((relativeLayout2.getLeft()-realleft) > (realwidth/2)) {
    				relativeLayout2.layout((realleft+realwidth), pos[1], (phonewidth+realwidth), pos[3]);
    			}
    			else {
    				relativeLayout2.layout(realleft, pos[1], phonewidth, pos[3]);
    			}
    		}
    		else {	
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
    		
    	    break;
    	}
    	return true;
    }  	
}
