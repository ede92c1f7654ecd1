/*
 * Shows the shipping-rate lookup screen. Three spinners, filled from the MT_PRICE table of the
 * local PlissData.db, pick an origin, a destination and a product, and a touch on the find control
 * renders the matching prices, joined with MT_LEADTIME, as an HTML page in a WebView. Picking an
 * origin refills the destination list, and picking a destination refills the product list, so the
 * spinners form a chain fed by the same database. The content panel relativeLayout2 slides right
 * to uncover a nine-item menu, by button, menu key or finger drag; MyAnimationListener turns each
 * slide into real layout bounds and keeps the menu items disabled while it runs. Menu taps close
 * the panel first and act 300 ms later, opening other screens or dialogs, or restarting this
 * screen in the other language, with labels, queries and navigation all branching on the lang
 * extra being "id" or "en".
 */
package com.melleto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The activity is the listener for its own views: onClick handles the nine menu rows and
 * imageButton1, and onTouch handles both the find control and drags on the panel. realwidth,
 * realleft and phonewidth, measured in onWindowFocusChanged, are the geometry that every slide,
 * drag check and snap uses, so they must be set before the first slide.
 */
public class PriceListActivity extends Activity implements View.OnClickListener, View.OnTouchListener{

	/**
	 * The find area is a RelativeLayout whose icon and label also route their touches to onTouch.
	 */
	RelativeLayout find;
	ImageButton findbutton,imageButton1;
	LinearLayout linearLayout01,linearLayout02,linearLayout03,linearLayout04,linearLayout05,linearLayout06,linearLayout07,linearLayout08,linearLayout09;
	ScrollView scrollView1,scrollView01;
	TextView findtext,textView1,textView01,textView02,textView03,textView04,textView05,
	textView06,textView07,textView08,textView09,mainmenu,othersmenu;
	/**
	 * finalresult collects the HTML page loaded into the result WebView. The three select fields
	 * hold spinner texts; the spinner listeners set two of them, and a search sets all three again
	 * from getSelectedItem.
	 */
	String lang,finalresult,productnameselect,originselect,destinationselect;
	Spinner origin,destination,productname;
	ImageView imageView2;
	WebView result;
	Handler handler;
	/**
	 * eventX1 and eventY1 hold the ACTION_DOWN point of a drag, and eventX2 and eventY2 hold the
	 * latest ACTION_MOVE point; only the x values move the panel.
	 */
	float eventX1, eventX2, eventY1, eventY2;
	RelativeLayout relativeLayout2;
	/**
	 * Panel geometry in pixels, set in onWindowFocusChanged: realwidth is how far the panel slides
	 * to open, realleft is the left edge used as the closed position in onTouch, and phonewidth is
	 * the panel's full width, used as the closed right edge.
	 */
	Integer realwidth,realleft,phonewidth;
	/**
	 * False until the first drag applies the scrollView1 margins; after that, later ACTION_DOWN
	 * events skip the relayout.
	 */
	Boolean updatescroll;
	/**
	 * Screen size in pixels, read once in onCreate and used to size the terms and about dialogs.
	 */
	int getWidth,getHeight;
	ProgressDialog progressDialog;
	Locale defaultLocale = new Locale("in_ID");
	/**
	 * Uses the device default locale's separators. "Rp" stands first in every locale, so the
	 * result HTML's replace("Rp", " ").substring(1) takes off the symbol and no digit.
	 */
	NumberFormat format =  new DecimalFormat("'Rp'#,##0.00");
	
	/**
	 * Working bounds (left, top, right, bottom) of relativeLayout2 during a drag: ACTION_DOWN
	 * loads them, ACTION_MOVE shifts the left and right entries, and ACTION_UP reuses the top and
	 * bottom entries when it snaps.
	 */
	int pos[] = new int[4];
	
	/**
	 * Turns a finished TranslateAnimation into a real move. The animation only shifts where the
	 * view is drawn, so when it ends the listener clears it and calls layout() with the bounds
	 * shifted by mModifier in mDirection. getLeft() then reports the new position, which the
	 * open-or-closed checks in onClick, onKeyUp and onTouch rely on. While the slide runs, all
	 * nine menu rows are disabled so that a tap cannot fire mid-slide.
	 */
	public class MyAnimationListener implements Animation.AnimationListener {
		  /**
		   * A separate array from the activity's pos; it holds the view's new bounds only inside
		   * onAnimationEnd.
		   */
		  int[] pos = new int[4];
		  View mView;
		  int mModifier;
		  String mDirection;

		  public MyAnimationListener(View v, String direction, int modifier) {
		    mView = v;
		    mModifier = modifier;
		    mDirection = direction;
		  }

		  @Override
		  public void onAnimationEnd(Animation animation) {
		   
		    // Clearing first drops the fillAfter transform. Otherwise the kept offset would still
		    // be drawn on top of the moved bounds: with realwidth 605, a panel laid out at 605
		    // would be drawn at 1210.
		    mView.clearAnimation();
		    pos[0] = mView.getLeft();
		    pos[1] = mView.getTop();
		    pos[2] = mView.getRight();
		    pos[3] = mView.getBottom();
		    if (mDirection == "up") {
		      pos[1] -= mModifier;
		      pos[3] -= mModifier;
		    }
		    if (mDirection == "down") {
		      pos[1] += mModifier;
		      pos[3] += mModifier;
		    }
		    if (mDirection == "left") {
		      pos[0] -= mModifier;
		      pos[2] -= mModifier;
		    }
		    if (mDirection == "right") {
		      pos[0] += mModifier;
		      pos[2] += mModifier;
		    }

		    // Example: an open panel at 605..1325 with direction "left" and modifier 605 is laid
		    // out at 0..720, with its top and bottom unchanged.
		    mView.layout(pos[0], pos[1], pos[2], pos[3]);
		    
			// Re-enables the rows that onAnimationStart disabled, once the panel has reached its
			// final bounds.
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
		}

	/**
	 * Measures the panel only once views have real sizes, which they do not have during onCreate.
	 * It runs on every focus change, so the values are also remeasured after a dialog closes.
	 * Example: a 720-pixel panel and an 80-pixel imageButton1 give realwidth 720 − (80 + 35) =
	 * 605, so an open panel leaves a 115-pixel strip, the button plus 35, on screen.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		realwidth=relativeLayout2.getWidth()-(imageButton1.getWidth()+35);
		// realleft is read from the panel's top coordinate and then serves as the closed left edge
		// in onTouch's bounds checks and snaps.
		realleft=relativeLayout2.getTop();
		phonewidth=relativeLayout2.getWidth();
	}
	
	/**
	 * Builds the screen in a fixed order: read lang, bind the panel and menu views, set every
	 * label in the chosen language, then fill the three spinners. Each fill ends with setAdapter
	 * on its spinner, so the fill must come after that spinner's findViewById; the destination and
	 * product fills also run before their listeners are attached.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pricelist);
		
		// lang comes only from the "lang" extra. Every language branch here and in the other
		// methods compares it with "id" or "en", so the caller has to supply it.
		Bundle extras = getIntent().getExtras(); 
		if(extras !=null)
		{
		    lang = extras.getString("lang");
		}
		
		updatescroll =false;
	    
		
		getWidth = getResources().getDisplayMetrics().widthPixels;
		getHeight = getResources().getDisplayMetrics().heightPixels;	  
		
		relativeLayout2= (RelativeLayout) findViewById(R.id.relativeLayout2);
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		imageView2= (ImageView) findViewById(R.id.imageView2);
		// Touches on the panel and on imageView2 reach onTouch's drag branch, because neither id
		// is one of the find ids.
		relativeLayout2.setOnTouchListener(this);
		imageView2.setOnTouchListener(this);
		
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton1.setOnClickListener(this);
		
		// Each of the nine menu rows is clickable and is handled in onClick by its id;
		// linearLayout02 is this screen's own entry, so it only closes the menu.
		linearLayout01=(LinearLayout)findViewById(R.id.linearLayout01);
		linearLayout01.setOnClickListener(this);
		linearLayout02=(LinearLayout)findViewById(R.id.linearLayout02);
		linearLayout02.setOnClickListener(this);
		linearLayout03=(LinearLayout)findViewById(R.id.linearLayout03);
		linearLayout03.setOnClickListener(this);
		linearLayout04=(LinearLayout)findViewById(R.id.linearLayout04);
		linearLayout04.setOnClickListener(this);
		linearLayout05=(LinearLayout)findViewById(R.id.linearLayout05);
		linearLayout05.setOnClickListener(this);
		linearLayout06=(LinearLayout)findViewById(R.id.linearLayout06);
		linearLayout06.setOnClickListener(this);
		linearLayout07=(LinearLayout)findViewById(R.id.linearLayout07);
		linearLayout07.setOnClickListener(this);
		linearLayout08=(LinearLayout)findViewById(R.id.linearLayout08);
		linearLayout08.setOnClickListener(this);
		linearLayout09=(LinearLayout)findViewById(R.id.linearLayout09);
		linearLayout09.setOnClickListener(this);
		
		mainmenu=(TextView)findViewById(R.id.mainmenu);
		textView01=(TextView)findViewById(R.id.textView01);
		textView02=(TextView)findViewById(R.id.textView02);
		textView03=(TextView)findViewById(R.id.textView03);
		textView04=(TextView)findViewById(R.id.textView04);
		textView05=(TextView)findViewById(R.id.textView05);
		
		othersmenu=(TextView)findViewById(R.id.othersmenu);
		textView06=(TextView)findViewById(R.id.textView06);
		textView07=(TextView)findViewById(R.id.textView07);
		textView08=(TextView)findViewById(R.id.textView08);
		textView09=(TextView)findViewById(R.id.textView09);
		
		// Menu labels are set in code rather than taken from resources. With a lang other than
		// "id" or "en", both blocks are skipped and the layout's own texts stay.
		if(lang.equals("id"))
		{		
			mainmenu.setText("menu utama");
			textView01.setText("Lacak Pengiriman");
			textView02.setText("Harga Pengiriman");
			textView03.setText("Lokasi Contoso Freight");
			textView04.setText("Informasi Produk");
			textView05.setText("Syarat dan Ketentuan");
			
			othersmenu.setText("menu lainnya");
			textView06.setText("Tentang Aplikasi");
			textView07.setText("Pilih Bahasa");
			textView08.setText("Pembaharuan Data");
			textView09.setText("Kembali");
		}
		if(lang.equals("en"))
		{
			mainmenu.setText("main menu");
			textView01.setText("Shipment Tracing");
			textView02.setText("Shipping Rate");
			textView03.setText("Contoso Freight Location");
			textView04.setText("Product Information");
			textView05.setText("Terms and Conditions");
			
			othersmenu.setText("others menu");
			textView06.setText("About Application");
			textView07.setText("Choose Language");
			textView08.setText("Update Data");
			textView09.setText("Back");
		}
		
		textView1 = (TextView) findViewById(R.id.textView1);
		// One ProgressDialog is reused for every search. It is shown just before the query and
		// handed to MyWebViewClient together with the result page.
		progressDialog = new ProgressDialog(this);
		scrollView01 = (ScrollView) findViewById(R.id.scrollView01);
		result = (WebView) findViewById(R.id.result);
		
		find = (RelativeLayout) findViewById(R.id.find);
		// The find area, its icon and its label all report to onTouch, which treats the three
		// alike by id.
		find.setOnTouchListener(this);
		findbutton = (ImageButton) findViewById(R.id.findbutton);
		findbutton.setOnTouchListener(this);
		findtext = (TextView) findViewById(R.id.findtext);
		findtext.setOnTouchListener(this);
			

		if (lang.equals("id")) {
			
			findtext.setText(" cari  " );	
			textView1.setText("Harga Pengiriman");
		}
		if (lang.equals("en")) {


			findtext.setText(" find  ");	
			textView1.setText("Shipping Rate");
		}

		origin = (Spinner) findViewById(R.id.origin);
		if (lang.equals("id")) {
			origin.setPromptId(R.string.s_originid);
		}
		if (lang.equals("en")) {
			origin.setPromptId(R.string.s_origin);
		}
		
		// The origin list depends on no other choice, so it loads first.
		getdataorigin();

		// Each origin pick stores its text in originselect and rebuilds the destination list for
		// it; the destination listener then rebuilds the product list whenever a destination is
		// picked.
		origin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent,
					View view, int pos, long id) {
			  String item = parent.getItemAtPosition(pos).toString();
			  originselect = item;
			  getdatadestination(item);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		destination = (Spinner) findViewById(R.id.destination);
		if (lang.equals("id")) {
			destination.setPromptId(R.string.s_destinationid);
		}
		if (lang.equals("en")) {
			destination.setPromptId(R.string.s_destination);
		}
		
		// Gives the destination spinner a list, headed by its language header, before any origin
		// pick arrives.
		getdatadestination(originselect);
		
		// A destination pick stores its text and rebuilds the product list for the current
		// originselect and that destination.
		destination.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parent,
					View view, int pos, long id) {
			  String item = parent.getItemAtPosition(pos).toString();
			  destinationselect = item;
			  getdataproductname(originselect,item);
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		
		productname = (Spinner) findViewById(R.id.productname);
		if (lang.equals("id")) {
			productname.setPromptId(R.string.s_productnameid);
		}
		if (lang.equals("en")) {
			productname.setPromptId(R.string.s_productname);
		}
		
		// Gives the product spinner its first list before any destination pick.
		getdataproductname(originselect,destinationselect);

	}

	/**
	 * Rebuilds the product spinner: a header entry in the current language, then each distinct
	 * PRODUCT_NAME in MT_PRICE for the given origin and destination, in sorted order. Values are
	 * bound as ? arguments, not pasted into the SQL, so names containing quotes still match
	 * literally. The database is opened on each call, and both the cursor and the database are
	 * closed before the adapter is built, because the rows have already been copied into
	 * productnameArray.
	 */
	private void getdataproductname(String originLocation, String destinationLocation) {
		// The header entry sits at position 0. onTouch treats a selected header as a missing
		// choice, and setSelection(0) after a search returns the spinner to it.
		ArrayList<String> productnameArray = new ArrayList<String>();
		if (lang.equals("id")) {
			productnameArray.add("TIPE PRODUK");
		}
		if (lang.equals("en")) {
			productnameArray.add("PRODUCT TYPE");
		}

		SQLiteDatabase db = openOrCreateDatabase("PlissData.db",
				MODE_PRIVATE, null);
		
		// a missing selection is matched as the text "null"
		String newsql ;
		String[] args;
		// Four queries cover the four mixes of an empty or given origin and destination. Only the
		// given values become where clauses and arguments, and args stays null when there are
		// none.
		if (originLocation == "") {
			if (destinationLocation == "") {
				newsql = "select distinct PRODUCT_NAME from MT_PRICE order by PRODUCT_NAME";
				args = null;
			} else {
				newsql = "select distinct PRODUCT_NAME from MT_PRICE where DESTINATION = ?"
						+ " order by PRODUCT_NAME";
				args = new String[] { String.valueOf(destinationLocation) };
			}
		} else {
			if (destinationLocation == "") {
				newsql = "select distinct PRODUCT_NAME from MT_PRICE where LOCATION_INITIAL = ?"
						+ " order by PRODUCT_NAME";
				args = new String[] { String.valueOf(originLocation) };
			} else {
				newsql = "select distinct PRODUCT_NAME from MT_PRICE where LOCATION_INITIAL = ?"
							+ " and DESTINATION = ?"
							+ " order by PRODUCT_NAME";
				args = new String[] { String.valueOf(originLocation), String.valueOf(destinationLocation) };
			}
		}
		
		Cursor c2 = db.rawQuery(newsql, args);

		// moveToFirst is false on an empty result, which leaves only the header entry in the list.
		if (c2.moveToFirst()) {
			do {

				productnameArray.add(c2.getString(c2
						.getColumnIndex("PRODUCT_NAME")));
			} while (c2.moveToNext());

		}
		c2.close();
		db.close();

		// R.layout.spinnertext styles the closed spinner, and the platform dropdown layout styles
		// the open list; the same pair is used for all three spinners.
		ArrayAdapter<String> productnameArrayAdapter = new ArrayAdapter<String>(
				this, R.layout.spinnertext, productnameArray);
		productnameArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		productname.setAdapter(productnameArrayAdapter);
	}
	
	/**
	 * Rebuilds the destination spinner: a header entry in the current language, then the distinct
	 * DESTINATION values of MT_PRICE in sorted order, limited to the given origin.
	 */
	private void getdatadestination(String originLocation) {
		ArrayList<String> destinationArray = new ArrayList<String>();
		if (lang.equals("id")) {
			destinationArray.add("TUJUAN");
		}
		if (lang.equals("en")) {
			destinationArray.add("DESTINATION");
		}

		// a missing selection is matched as the text "null"
		String newsql;
		String[] args;
		// When originLocation is the empty string, every destination is listed and no argument is
		// bound; otherwise only rows whose LOCATION_INITIAL equals it are listed.
		if (originLocation == "") {
			newsql = "select distinct DESTINATION from MT_PRICE order by DESTINATION";
			args = null;
		} else {
			newsql = "select distinct DESTINATION from MT_PRICE where LOCATION_INITIAL = ?"
					+ " order by DESTINATION";
			args = new String[] { String.valueOf(originLocation) };
		}

		SQLiteDatabase db = openOrCreateDatabase("PlissData.db",
				MODE_PRIVATE, null);
		Cursor c1 = db.rawQuery(newsql, args);

		if (c1.moveToFirst()) {
			do {

				destinationArray.add(c1.getString(c1
						.getColumnIndex("DESTINATION")));
			} while (c1.moveToNext());

		}
		c1.close();
		db.close();

		ArrayAdapter<String> destinationArrayAdapter = new ArrayAdapter<String>(
				this, R.layout.spinnertext, destinationArray);
		destinationArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		destination.setAdapter(destinationArrayAdapter);
	}

	/**
	 * Fills the origin spinner with a header entry followed by every distinct LOCATION_INITIAL in
	 * MT_PRICE, sorted. It takes no filter because origin heads the chain.
	 */
	private void getdataorigin() {
		ArrayList<String> originArray = new ArrayList<String>();
		if (lang.equals("id")) {
			originArray.add("ASAL");
		}
		if (lang.equals("en")) {
			originArray.add("ORIGIN");
		}

		String newsql = "select distinct LOCATION_INITIAL from MT_PRICE order by LOCATION_INITIAL";

		SQLiteDatabase db = openOrCreateDatabase("PlissData.db",
				MODE_PRIVATE, null);
		Cursor c = db.rawQuery(newsql, null);

		if (c.moveToFirst()) {
			do {

				originArray.add(c.getString(c
						.getColumnIndex("LOCATION_INITIAL")));
			} while (c.moveToNext());

		}
		c.close();
		db.close();

		ArrayAdapter<String> originArrayAdapter = new ArrayAdapter<String>(
				this, R.layout.spinnertext, originArray);
		originArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		origin.setAdapter(originArrayAdapter);
	}	
	
	 /**
	  * The hardware menu key toggles the panel exactly as imageButton1 does, with 200 ms slides. A
	  * left edge of 0 means closed, so the panel opens rightwards by realwidth. The key event
	  * still passes on to super.onKeyUp either way.
	  */
	 @Override
	 public boolean onKeyUp(int keyCode, KeyEvent event) 
	 {
		  if (keyCode == KeyEvent.KEYCODE_MENU) 
		  {
			    if (relativeLayout2.getLeft() == 0) 
			    {
			      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
			      // Before opening, the right margin of scrollView1 is set to the button width
			      // plus 45. When scrollView1 spans the screen width, its right edge then stops 10
			      // pixels short of the strip the open panel covers, the button width plus 35 that
			      // realwidth leaves.
			      params.setMargins(10, 0, imageButton1.getWidth() + 45, 0);
			      scrollView1.setLayoutParams(params);
			      
			      // The animation only moves the drawing; the listener attached next moves the
			      // real bounds when it ends. Attaching it after startAnimation still works,
			      // because the animation begins on the next drawn frame.
			      Animation animation = new TranslateAnimation(0, realwidth, 0, 0);
				  animation.setDuration(200);
			      animation.setFillAfter(true);
			      relativeLayout2.startAnimation(animation);
			      MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "right", realwidth);
			      animation.setAnimationListener(listener);
			      
			    }
			    else
			    {
				      // Any other left edge means open, so the panel slides back left by the same
				      // realwidth, which ends at left 0.
				      Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
					  animation.setDuration(200);
				      animation.setFillAfter(true);
				      relativeLayout2.startAnimation(animation);
				      MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
				      animation.setAnimationListener(listener);
			    }
		}
		return super.onKeyUp(keyCode, event);
	 }
		
	/**
	 * Back finishes this activity and starts MainIdActivity or MainEnActivity according to lang;
	 * the default Back handling is not used.
	 */
	@Override
	public void onBackPressed() {
				if (lang.equals("id")) {
					this.finish();
					Intent i = new Intent(this,MainIdActivity.class);
					startActivity(i);
				}
				if (lang.equals("en")) {
					this.finish();
					Intent i = new Intent(this,MainEnActivity.class);
					startActivity(i);	
				}
	}

	/**
	 * Every menu row first slides the panel closed in 100 ms. All rows except linearLayout02 then
	 * do their work in a Runnable posted 300 ms later, so the slide and its onAnimationEnd
	 * relayout are done before a new screen or dialog appears. Rows that leave finish this
	 * activity and pass lang on. Each tap makes a new Handler on the UI thread, so its Runnable
	 * runs there and may touch views. imageButton1 toggles the menu with 200 ms slides.
	 */
	@Override
	public void onClick(View v) 
	{
		switch(v.getId())
	        {
    
	        	case R.id.linearLayout01:
	        		{
	        			// The close slide moves left by realwidth from the current position, which
	        			// only lands at 0 when the panel was fully open.
	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	  				  	animation.setDuration(100);
	        		    animation.setFillAfter(true);
	        		    relativeLayout2.startAnimation(animation);
	        		    MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        		    animation.setAnimationListener(listener);
	        		    
	        			handler = new Handler();
	        				handler.postDelayed(new Runnable() {
	        				   @Override
	        				   public void run() {
	        						 
	        						// finish() before startActivity keeps this screen off the back
	        						// stack under the tracing screen.
	        						PriceListActivity.this.finish();
	        						Intent s = new Intent(PriceListActivity.this,TracingActivity.class);
	        						s.putExtra("lang", lang);
	        						PriceListActivity.this.startActivity(s);
	        						
	        				   }
	        				}, 300L);
	        				
	        		    break;
	        		}
	        		
	        	// This row names the current screen, so it only closes the menu and starts
	        	// nothing.
	        	case R.id.linearLayout02:
	        		{

	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	  				  	animation.setDuration(100);
	        		    animation.setFillAfter(true);
	        		    relativeLayout2.startAnimation(animation);
	        		    MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        		    animation.setAnimationListener(listener);

	        		    break;
	        		}
	        		
	        	case R.id.linearLayout03:
	        		{

	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	  				  	animation.setDuration(100);
	        		    animation.setFillAfter(true);
	        		    relativeLayout2.startAnimation(animation);
	        		    MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        		    animation.setAnimationListener(listener);
	        		    
	        			handler = new Handler();
	        				handler.postDelayed(new Runnable() {
	        				   @Override
	        				   public void run() {
	        						 
	        						PriceListActivity.this.finish();
	        						Intent m = new Intent(PriceListActivity.this,FindLocationActivity.class);
	        						m.putExtra("lang", lang);
	        						PriceListActivity.this.startActivity(m);
	        						
	        				   }
	        				}, 300L);
	        				
	        		    break;
	        		}
	        		
	        	case R.id.linearLayout04:
	        		{
	        			
	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	  				  	animation.setDuration(100);
	        		    animation.setFillAfter(true);
	        		    relativeLayout2.startAnimation(animation);
	        		    MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        		    animation.setAnimationListener(listener);
	        		    
	        			handler = new Handler();
	        				handler.postDelayed(new Runnable() {
	        				   @Override
	        				   public void run() {
	        						 
	        						PriceListActivity.this.finish();
	        						Intent k = new Intent(PriceListActivity.this,InfoProductActivity.class);
	        						k.putExtra("lang", lang);
	        						PriceListActivity.this.startActivity(k);
	        						
	        				   }
	        				}, 300L);
	        				
	        		    break;
	        		}
	        		
	        	case R.id.linearLayout05:
	        		{
	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	  				  	animation.setDuration(100);
	        		    animation.setFillAfter(true);
	        		    relativeLayout2.startAnimation(animation);
	        		    MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        		    animation.setAnimationListener(listener);

	        		    // The dialog is created now, with this activity as its context, and filled
	        		    // inside the Runnable. The variable is final so that both the Runnable and
	        		    // the close button's listener can use it.
	        		    final Dialog dialog2 = new Dialog(this);
	        		    
	        			handler = new Handler();
	        			handler.postDelayed(new Runnable() {
							
	        				@Override
							public void run() {
				        		dialog2.setContentView(R.layout.terms);
	        					// 95 percent of the screen width and 80 percent of its height; for
	        					// example, a 720 × 1280 screen gives a 684 × 1024 dialog.
	        					dialog2.getWindow().setLayout((int) (getWidth*0.95), (int) (getHeight*0.8));
	        					
	        					WebView result = (WebView) dialog2.findViewById(R.id.result);
	        					
	        		        	SQLiteDatabase db = openOrCreateDatabase("PlissData.db",MODE_PRIVATE, null);
	        			        // The terms text is the DESCRIPTION of the TERMCONDITION rows
	        			        // whose LANG equals the current lang. Each row reloads the same
	        			        // WebView, so with several rows only the last one stays shown.
	        			        Cursor c = db.rawQuery("select * from TERMCONDITION where LANG = ?", new String[] { lang });

	        			        if (c.moveToFirst()) {
	        			          do {
	        			        	    
	        			      			  result.getSettings().setDefaultFontSize(14);
	        			      			  // The replace adds a negative left margin to every <li>
	        			      			  // tag of the stored HTML before it is loaded as a page.
	        			      			  result.loadDataWithBaseURL("fake://not/needed", c.getString(c.getColumnIndex("DESCRIPTION")).replace("<li>", "<li style='margin-left:-12;'>"), "text/html", "utf-8", "");
	        			      				result.setWebViewClient(new MyWebViewClient(PriceListActivity.this, null));
	        			          } while (c.moveToNext());
	        			        }
	        			        c.close();
	        			        db.close();
	        					Button button2 = (Button) dialog2.findViewById(R.id.button1);
	        					button2.setOnClickListener(new View.OnClickListener() {

	        						@Override
	        						public void onClick(View v) {
	        							dialog2.dismiss();

	        						}

	        					});
	        					// The title and button text follow lang, and any value other than
	        					// "id" gets the English texts.
	        					dialog2.setCancelable(true);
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

	        			}, 300L);
	        			

	        			break;
	        		}	
	        		
	        	case R.id.linearLayout07:
	        		{
	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	  				  	animation.setDuration(100);
	        		    animation.setFillAfter(true);
	        		    relativeLayout2.startAnimation(animation);
	        		    MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        		    animation.setAnimationListener(listener);

	        		    // Language choice dialog, created now and filled after the close slide,
	        		    // like the terms dialog.
	        		    final Dialog dialog = new Dialog(this);
	        		    
	        			handler = new Handler();
	        			handler.postDelayed(new Runnable() {
							
	        				@Override
							public void run() {
				        		dialog.setContentView(R.layout.languagechoice);
				        		
	        					dialog.setCancelable(true);
	        					// The width is 95 percent of the screen; the height keeps the
	        					// value the window attributes already have.
	        					dialog.getWindow().setLayout((int) (getWidth*0.95), dialog.getWindow().getAttributes().height);
	        					
								// In each language branch, picking the current language only
								// dismisses the dialog. The other language's button or row
								// restarts this screen with the new lang, so every label, prompt
								// and header entry is rebuilt by onCreate.
								if (lang.equals("id")) {
				        			dialog.setTitle("Pilih Bahasa");
				        			
					        		ImageButton buttonid =(ImageButton) dialog.findViewById(R.id.ButtonId);
					        		buttonid.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											 dialog.dismiss();
										}
					            		
					            	});
					        		ImageButton buttonen =(ImageButton) dialog.findViewById(R.id.ButtonEn);
					        		buttonen.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											dialog.dismiss();
											PriceListActivity.this.finish();
											Intent i = new Intent(PriceListActivity.this,PriceListActivity.class);
											i.putExtra("lang", "en");
											PriceListActivity.this.startActivity(i);
										}
					            		
					            	});
					        		RelativeLayout english =(RelativeLayout) dialog.findViewById(R.id.english);
					        		english.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											dialog.dismiss();
											PriceListActivity.this.finish();
											Intent i = new Intent(PriceListActivity.this,PriceListActivity.class);
											i.putExtra("lang", "en");
											PriceListActivity.this.startActivity(i);
										}
					            		
					            	});
					        		RelativeLayout indonesia=(RelativeLayout) dialog.findViewById(R.id.indonesia);
					        		indonesia.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											 dialog.dismiss();
										}
					            		
					            	});

								}
							
								if(lang.equals("en")) {
							 		dialog.setTitle("Choose Language");
							
							 		ImageButton buttonid =(ImageButton) dialog.findViewById(R.id.ButtonId);
						     		buttonid.setOnClickListener(new View.OnClickListener() {
						
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											PriceListActivity.this.finish();
											Intent i = new Intent(PriceListActivity.this,PriceListActivity.class);
											i.putExtra("lang", "id");
											PriceListActivity.this.startActivity(i);
										}
						            		
						        	});
						     		ImageButton buttonen =(ImageButton) dialog.findViewById(R.id.ButtonEn);
						     		buttonen.setOnClickListener(new View.OnClickListener() {
						
										@Override
										public void onClick(View v) {
											 dialog.dismiss();
										}
						            		
						        	});
						     		RelativeLayout indonesia= (RelativeLayout) dialog.findViewById(R.id.indonesia);
						     		indonesia.setOnClickListener(new View.OnClickListener() {
						
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											Intent i = new Intent(PriceListActivity.this,PriceListActivity.class);
											i.putExtra("lang", "id");
											PriceListActivity.this.startActivity(i);
											PriceListActivity.this.finish();
										}
						            		
						        	});
						     		RelativeLayout english =(RelativeLayout) dialog.findViewById(R.id.english);
						     		english.setOnClickListener(new View.OnClickListener() {
						
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
						            		
						        	});
						     		
							 	}  
							
								dialog.show();
							}
	        			}, 300L);
	        		      			
	        		    break;
	        		}
	        		
	        	case R.id.linearLayout08:
	        		{
	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	  				  	animation.setDuration(100);
	        		    animation.setFillAfter(true);
	        		    relativeLayout2.startAnimation(animation);
	        		    MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        		    animation.setAnimationListener(listener);

	        			handler = new Handler();
	        				handler.postDelayed(new Runnable() {
	        				   @Override
	        				   public void run() {
	        						 
	        					    // Constructs UpdateActivity with this activity, the language
	        					    // code, an empty string, freshly read screen width and height,
	        					    // and 0. The local getWidth and getHeight shadow the fields of
	        					    // the same names.
	        					    if (lang.equals("id"))
	        			        	{
	        							int getWidth = getResources().getDisplayMetrics().widthPixels;
		        					    int getHeight = getResources().getDisplayMetrics().heightPixels;
	        								new UpdateActivity(PriceListActivity.this,"id","",getWidth,getHeight,0);
	        							
	        			        	}
	        					    if (lang.equals("en"))
	        			        	{
	        					    	int getWidth = getResources().getDisplayMetrics().widthPixels;
		        					    int getHeight = getResources().getDisplayMetrics().heightPixels;
	        								new UpdateActivity(PriceListActivity.this,"en","",getWidth,getHeight,0);
	        			        	}
	        			        }
	        				}, 300L);
	        		    break;
	        		}	
	        		
	        	case R.id.linearLayout06:
	        		{
	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	  				  	animation.setDuration(100);
	        		    animation.setFillAfter(true);
	        		    relativeLayout2.startAnimation(animation);
	        		    MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        		    animation.setAnimationListener(listener);
	 		        	
	 		        	// About dialog: layout about_id or about_en according to lang, sized like
	 		        	// the terms dialog, with a close button that dismisses it.
	 		        	final Dialog dialog1 = new Dialog(this);
	        		  
	        			handler = new Handler();
	        			handler.postDelayed(new Runnable() {
							
	        				@Override
							public void run() {
	        					if (lang.equals("id"))
	        	        		{
	        						dialog1.setContentView(R.layout.about_id);
	        						dialog1.setTitle("Tentang Aplikasi");
	        						dialog1.getWindow().setLayout((int) (getWidth*0.95), (int) (getHeight*0.8));
	        						dialog1.setCancelable(true);
	        						
	        						Button button1 = (Button) dialog1.findViewById(R.id.button1);
	        						button1.setOnClickListener(new View.OnClickListener() {

	        							@Override
	        							public void onClick(View v) {
	        								dialog1.dismiss();
	        							}
	        						});

	        	        		}
	        					if (lang.equals("en"))
	        	        		{
	        						dialog1.setContentView(R.layout.about_en);
	        						dialog1.setTitle("About Application");
	        						dialog1.getWindow().setLayout((int) (getWidth*0.95), (int) (getHeight*0.8));
	        						dialog1.setCancelable(true);
	        						
	        						Button button1 = (Button) dialog1.findViewById(R.id.button1);
	        						button1.setOnClickListener(new View.OnClickListener() {

	        							@Override
	        							public void onClick(View v) {
	        								dialog1.dismiss();
	        							}
	        						});

	        	        		}
	        					dialog1.show();
							}

	        			}, 300L);
	        			
	        		    break;
	        		}
	        	
	        	// Same targets as onBackPressed, reached only after the 300 ms wait for the close
	        	// slide.
	        	case R.id.linearLayout09:
	        		{
	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	  				  	animation.setDuration(100);
	        		    animation.setFillAfter(true);
	        		    relativeLayout2.startAnimation(animation);
	        		    MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        		    animation.setAnimationListener(listener);
	        			handler = new Handler();
	        				handler.postDelayed(new Runnable() {
	        				   @Override
	        				   public void run() {
	        							if (lang.equals("id"))
	        				    		{
	        				    			PriceListActivity.this.finish();
	        								Intent i = new Intent(PriceListActivity.this,MainIdActivity.class);
	        								PriceListActivity.this.startActivity(i);
	        				    			
	        				    		}
	        							if (lang.equals("en"))
	        				    		{
	        				    			PriceListActivity.this.finish();
	        								Intent i = new Intent(PriceListActivity.this,MainEnActivity.class);
	        								PriceListActivity.this.startActivity(i);
	        				    			
	        				    		}
	        					    }
	        				}, 300L);
	        				
	        		    break;
	        		}	
	        		
	        	// Toggle button: it opens when the panel's left edge is 0 and closes otherwise,
	        	// each with a 200 ms slide.
	        	case R.id.imageButton1:
	        	{

	        		// getLeft() is exact after a slide because onAnimationEnd lays the panel out
	        		// at its final bounds. A drag that snaps open leaves the left edge at realleft
	        		// + realwidth, which is also non-zero.
	        		if (relativeLayout2.getLeft() == 0) {

	        			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
	        			params.setMargins(10, 0, imageButton1.getWidth() + 45, 0);
	        			scrollView1.setLayoutParams(params);
	        			
	        			Animation animation = new TranslateAnimation(0, realwidth, 0, 0);
	        			animation.setDuration(200);
	        			animation.setFillAfter(true);
	        			relativeLayout2.startAnimation(animation);
	        			MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "right", realwidth);
	        			animation.setAnimationListener(listener);

	        		} else {
	        			Animation animation = new TranslateAnimation(0, realwidth * -1, 0, 0);
	        			animation.setDuration(200);
	        			animation.setFillAfter(true);
	        			relativeLayout2.startAnimation(animation);
	        			MyAnimationListener listener = new MyAnimationListener(relativeLayout2, "left", realwidth);
	        			animation.setAnimationListener(listener);
	        		}

	        		break;
	        	}	
	        	default:
	        		break;
	    	}

	}

	/**
	 * Serves two jobs, chosen by view id. For the find area, it highlights on ACTION_DOWN and runs
	 * the search on ACTION_UP. Every other registered view, the panel and imageView2, drags the
	 * panel: DOWN records the start, MOVE follows the finger while the panel stays right of
	 * closed, and UP snaps it fully open or closed. Returning true from DOWN keeps the rest of the
	 * gesture coming to this listener.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		if (v.getId() == R.id.find || v.getId() == R.id.findtext || v.getId() == R.id.findbutton){
		
		switch (event.getAction()) {
		
		case MotionEvent.ACTION_DOWN:
		{
			// Pressed highlight. ACTION_UP clears it 300 ms later, so a quick tap still shows the
			// press.
			find.setBackgroundColor(getResources().getColor(R.color.bluegrey)); 
			break;
		}

		case MotionEvent.ACTION_UP: {
			
			handler = new Handler();
				handler.postDelayed(new Runnable() {
				   @Override
				   public void run() {
						
					   find.setBackgroundColor(Color.TRANSPARENT); 
				   }
				}, 300L);
				
			// The selections are read before setSelection(0) resets the spinners below, so the
			// query uses what the user picked.
			productnameselect = productname.getSelectedItem().toString();
			originselect = origin.getSelectedItem().toString();
			destinationselect = destination.getSelectedItem().toString();
			
			// Any spinner still on its header entry gets a prompt message in place of a query, and
			// the page then holds only that message.
			if (productnameselect == "TIPE PRODUK" || productnameselect == "PRODUCT TYPE"
			|| originselect == "ASAL" || originselect == "ORIGIN"
			|| destinationselect == "DESTINATION"
			|| destinationselect == "TUJUAN"
			|| productnameselect == "TIPE PRODUK" || productnameselect == "PRODUCT TYPE") {
				if (lang.equals("id")) {
					finalresult = "<Font size='4'>Harap Mengisi Semua Parameter yang diberikan..</font>";
				}
				if (lang.equals("en")) {
					finalresult = "<Font size='4'>Please Input All Parameter...</font>";
				}

			} else {
				
				// The wait message is the English text in both languages.
				progressDialog.setMessage("Please Wait...");
				progressDialog.show();

				// Resets the spinners to their header entries for the next search; the query
				// arguments were captured above.
				origin.setSelection(0);	
				destination.setSelection(0);
				productname.setSelection(0);
					
				// The left outer join keeps price rows that have no MT_LEADTIME match and gives
				// them a null LEADTIME. All three keys must match for a lead time to attach.
				String newsql = "select MT_PRICE.*, MT_LEADTIME.LEADTIME from MT_PRICE left outer join MT_LEADTIME" +
								" on MT_PRICE.LOCATION_INITIAL = MT_LEADTIME.LOCATION_INITIAL AND MT_PRICE.PRODUCT_NAME = MT_LEADTIME.PRODUCT_NAME" +
								" AND MT_PRICE.DESTINATION = MT_LEADTIME.DESTINATION where MT_PRICE.LOCATION_INITIAL = ?" +
								" and MT_PRICE.PRODUCT_NAME = ? and MT_PRICE.DESTINATION = ?";
				finalresult = "";
							
				// Argument order follows the placeholders: origin, product name, destination.
				String[] args={originselect, productnameselect, destinationselect};
				SQLiteDatabase db = openOrCreateDatabase("PlissData.db",
						MODE_PRIVATE, null);
				Cursor c = db.rawQuery(newsql, args);

				finalresult = "<html><head>" +
						"<style>" +
						".tableWithBackground {background:#ecf0f5; border: #c8cbcf 1px solid; -moz-border-radius:6px; -webkit-border-radius:6px; border-radius:6px} " +
						".tdWithBackground{background:#8995a9; -moz-border-radius:4px; -webkit-border-radius:4px; border-radius:4px;}" +
						"</style>" +
						"</head><body bgcolor='#ffffff'><font size='5' face='verdana,calibri,arial,san serif'>";
					
				// Each matching row gets its own rounded table after the page head. An empty
				// result goes straight to the notes block.
				if (c.moveToFirst()) {
						
				do {
						finalresult+="<table class='tableWithBackground' cellpadding='3' cellspacing='4' border='0' width='100%'><tr><td>";

								
						if (lang.equals("en")) {

							finalresult+="<tr><td colspan=2><font size='5' face='verdana,calibri,arial,san serif'><b>"+productnameselect+" RATE</font>";
							finalresult+="<tr><td colspan=2><table width='100%' cellpadding='0' cellspacing='0' border='0'><tr><td height='1px' bgcolor='#676869'><img src='file:///android_res/raw/blank.png' height='1px'></td></tr></table></td></tr>";
							finalresult+="<tr><td colspan=2 height='3px'><img src='file:///android_res/raw/blank.png' height='3px'></td></tr>";

							// A lead time counts when it is not null and not the text "0.0" or
							// "null". Only products without "SAME DAY" in their name show it, so
							// for SAME DAY products both branches build the same rows.
							if (c.getString(c.getColumnIndex("LEADTIME")) != null
								&& !c.getString(c.getColumnIndex("LEADTIME")).equals("0.0")
								&& !c.getString(c.getColumnIndex("LEADTIME")).equals("null"))
							{
								
									// Products whose name contains "SAME DAY" show a first price
									// for MINKILO kilograms and no lead time row; a MINKILO text
									// of 5 labels the row "PRICE FIRST 5KG".
									if (productnameselect.contains("SAME DAY"))
									{
										finalresult+=
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>ORIGIN</font></td>"+
											"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LOCATION_INITIAL"))+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>DESTINATION CITY</font></td>"+
											"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("DESTINATION"))+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>PRICE FIRST "+c.getString(c.getColumnIndex("MINKILO"))+"KG</font></td>"+
											"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
											format.format(c.getDouble(c.getColumnIndex("KILO1"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>PRICE NEXT KG</font></td>"+
											"<td  align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
											format.format(c.getDouble(c.getColumnIndex("KILO2"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
											"</table>";
									} else {
											// Example: a LEADTIME of "3.0" shows as "3 DAY(S)"
											// after replace(".0", "") and trim.
											finalresult+= "<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>ORIGIN</font></td>"+
											"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LOCATION_INITIAL"))+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>DESTINATION CITY</font></td>"+
											"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("DESTINATION"))+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>SHIPPING LEADTIME</font></td>"+
											"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LEADTIME")).replace(".0", "").trim()+" DAY(S)</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>PRICE FIRST KG</font></td>"+
											"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
											format.format(c.getDouble(c.getColumnIndex("KILO1"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>PRICE NEXT KG</font></td>"+
											"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
											format.format(c.getDouble(c.getColumnIndex("KILO2"))).replace("Rp", " ").substring(1)+"</font></td></tr>" +
											"</table>";
									}
							}
							else
							{
									// With no usable lead time, the rows are the same as above
									// minus the lead time row.
									if (productnameselect.contains("SAME DAY"))
									{
										finalresult+=
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>ORIGIN</font></td>"+
											"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LOCATION_INITIAL"))+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>DESTINATION CITY</font></td>"+
											"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("DESTINATION"))+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>PRICE FIRST "+c.getString(c.getColumnIndex("MINKILO"))+"KG</font></td>"+
											"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
											format.format(c.getDouble(c.getColumnIndex("KILO1"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>PRICE NEXT KG</font></td>"+
											"<td  align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
											format.format(c.getDouble(c.getColumnIndex("KILO2"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
											"</table>";
									} else {
										// Example, under comma grouping and a dot decimal: a KILO1
										// of 12500 formats as "Rp12,500.00", the replace turns it
										// into " 12,500.00", substring(1) drops the space, and the
										// cell reads "Rp. 12,500.00".
										finalresult+= "<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>ORIGIN</font></td>"+
											"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LOCATION_INITIAL"))+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>DESTINATION CITY</font></td>"+
											"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("DESTINATION"))+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>PRICE FIRST KG</font></td>"+
											"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
											format.format(c.getDouble(c.getColumnIndex("KILO1"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
											"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>PRICE NEXT KG</font></td>"+
											"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
											format.format(c.getDouble(c.getColumnIndex("KILO2"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
											"</table>";
									}
							}
					
						}
						// The Indonesian block repeats the English one row for row with translated
						// labels, so a change to one layout needs the same change in the other.
						if (lang.equals("id")) {

							finalresult+="<tr><td colspan=2><font size='5' face='verdana,calibri,arial,san serif'><b>HARGA "+productnameselect+"</b></font>";
							finalresult+="<tr><td colspan=2><table width='100%' cellpadding='0' cellspacing='0' border='0'><tr><td height='1px' bgcolor='#676869'><img src='file:///android_res/raw/blank.png' height='1px'></td></tr></table></td></tr>";
							finalresult+="<tr><td colspan=2 height='3px'><img src='file:///android_res/raw/blank.png' height='3px'></td></tr>";

							if (c.getString(c.getColumnIndex("LEADTIME")) != null
								&& !c.getString(c.getColumnIndex("LEADTIME")).equals("0.0")
								&& !c.getString(c.getColumnIndex("LEADTIME")).equals("null"))
							{
									if (productnameselect.contains("SAME DAY"))
									{
										finalresult+=
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>KOTA ASAL</font></td>"+
												"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LOCATION_INITIAL"))+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>KOTA TUJUAN</font></td>"+
												"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("DESTINATION"))+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>HARGA "+c.getString(c.getColumnIndex("MINKILO"))+"KG PERTAMA</font></td>"+
												"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
												format.format(c.getDouble(c.getColumnIndex("KILO1"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>HARGA KG SELANJUTNYA</font></td>"+
												"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
												format.format(c.getDouble(c.getColumnIndex("KILO2"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
												"</table>";
									} else {
										// The lead time row ends with HARI here, so "3.0" shows as
										// "3 HARI".
										finalresult+=
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>KOTA ASAL</font></td>"+
												"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LOCATION_INITIAL"))+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>KOTA TUJUAN</font></td>"+
												"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("DESTINATION"))+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>WAKTU PENGIRIMAN</font></td>"+
												"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LEADTIME")).replace(".0", "").trim()+" HARI</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>HARGA KG PERTAMA</font></td>"+
												"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
												format.format(c.getDouble(c.getColumnIndex("KILO1"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>HARGA KG SELANJUTNYA</font></td>"+
												"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
												format.format(c.getDouble(c.getColumnIndex("KILO2"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+ 
												"</table>";
									}
							}
							else
							{
									if (productnameselect.contains("SAME DAY"))
									{
										finalresult+=
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>KOTA ASAL</font></td>"+
												"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LOCATION_INITIAL"))+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>KOTA TUJUAN</font></td>"+
												"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("DESTINATION"))+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>HARGA "+c.getString(c.getColumnIndex("MINKILO"))+"KG PERTAMA</font></td>"+
												"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
												format.format(c.getDouble(c.getColumnIndex("KILO1"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>HARGA KG SELANJUTNYA</font></td>"+
												"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
												format.format(c.getDouble(c.getColumnIndex("KILO2"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
												"</table>";
									} else {
										finalresult+=
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>KOTA ASAL</font></td>"+
												"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("LOCATION_INITIAL"))+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>KOTA TUJUAN</font></td>"+
												"<td><font size='4' face='Verdana,Calibri,Arial,San Serif'>"+c.getString(c.getColumnIndex("DESTINATION"))+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>HARGA KG PERTAMA</font></td>"+
												"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
												format.format(c.getDouble(c.getColumnIndex("KILO1"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
												"<tr><td width = '50%' bgcolor='#eaeef2' valign='top' nowrap><font size='4' face='Verdana,Calibri,Arial,San Serif'>HARGA KG SELANJUTNYA</font></td>"+
												"<td align='right'><font size='4' face='Verdana,Calibri,Arial,San Serif'>Rp. "+
												format.format(c.getDouble(c.getColumnIndex("KILO2"))).replace("Rp", " ").substring(1)+"</font></td></tr>"+
												"</table>";
									}
							}
					
						}
					
					} while (c.moveToNext());
				}
				// The cursor and database close before the notes are added, since all row data is
				// already in finalresult.
				c.close();
				db.close();

				// The notes block, in the current language, follows the rate tables on every
				// search that passed the header check.
				finalresult+="<br/><font size='5' face='verdana,calibri,arial,san serif'>";
				finalresult+="<table class='tableWithBackground' cellpadding='3' cellspacing='4' border='0' width='100%'><tr><td>";
				if (lang.equals("id")) {
					finalresult+="<tr><td><font size='5' face='verdana,calibri,arial,san serif'><b>Catatan</b></font>";
					finalresult+="<tr><td colspan=2><table width='100%' cellpadding='0' cellspacing='0' border='0'><tr><td height='1px' bgcolor='#676869'><img src='file:///android_res/raw/blank.png' height='1px'></td></tr></table></td></tr>";
					finalresult+="<tr><td height='3px'><img src='file:///android_res/raw/blank.png' height='3px'></td></tr>";
					finalresult+= "<tr><td><font size='4' face='Verdana,Calibri,Arial,San Serif'>Harga belum termasuk :<br/><ol><li>PPN sebesar 1%.</li>"
							+ "<li>Biaya Packing atau repacking.</li><li>Biaya premi Asuransi Pengiriman<br />(0,35% dari harga barang / jika diperlukan).</li>"
							+ "<li>Biaya heavy weight (forklift)<br />jika diperlukan.<br /></li><li>Harga sewaktu waktu dapat berubah.</li></ol></font></td></tr></table>";
				}
				if (lang.equals("en")) {
					finalresult+="<tr><td><font size='5' face='verdana,calibri,arial,san serif'><b>Notes</b></font>";
					finalresult+="<tr><td colspan=2><table width='100%' cellpadding='0' cellspacing='0' border='0'><tr><td height='1px' bgcolor='#676869'><img src='file:///android_res/raw/blank.png' height='1px'></td></tr></table></td></tr>";
					finalresult+="<tr><td height='3px'><img src='file:///android_res/raw/blank.png' height='3px'></td></tr>";
					finalresult+= "<tr><td><font size='4' face='Verdana,Calibri,Arial,San Serif'>Price does not included :<br/><ol><li>VAT by 1%.</li>"
							+ "<li>Packing or repacking costs.</li><li>Shipping insurance premium cost<br />(0.35% of the item price / if needed)</li>"
							+ "<li> Cost of heavy weight (forklift)<br />if necessary.<br /></li><li>Prices subject to change.</li></ol></font></td></tr></table>";
				}
			}

			// Reached by both the prompt path and the query path, so either page is loaded the
			// same way.
			finalresult+="<br/> <br/>";
			result.getSettings().setDefaultFontSize(11);
			result.loadDataWithBaseURL("fake://not/needed", finalresult,"text/html", "utf-8", "");
			// The client is set after loading starts and is given progressDialog, which was shown
			// only on the query path.
			result.setWebViewClient(new MyWebViewClient(this,progressDialog));

			break;
		}
		default:
			break;

		}
	} 
	else 
	{
		
		 switch (event.getAction())
      	{
            case MotionEvent.ACTION_DOWN:
            {
            	// The margins are applied only on the first drag, the same ones the button and
            	// menu key set before opening.
            	if(updatescroll == false)
       	     	{
            	 RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
	       	 	 params.setMargins(10, 0, imageButton1.getWidth() + 45, 0);
	       	 	 scrollView1.setLayoutParams(params);
	       	 	 updatescroll = true;
       	        }
            	
                // Starting bounds; MOVE shifts left and right from these, and UP keeps the top and
                // bottom.
                pos[0] = relativeLayout2.getLeft();
                pos[1] = relativeLayout2.getTop();
                pos[2] = relativeLayout2.getRight();
                pos[3] = relativeLayout2.getBottom();

                // Coordinates are relative to the touched view, not to the screen.
                eventX1 = event.getX();
                eventY1 = event.getY();
                
                // Menu rows stay disabled for the whole drag, so the lifting finger cannot also
                // trigger one; ACTION_UP enables them again.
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
             }

            case MotionEvent.ACTION_UP:
                // Snaps to the nearer end. Example: realleft 0 and realwidth 605 give a threshold
                // of 605 / 2 = 302 in integer division; a left edge of 320 opens the panel, and
                // one of 200 closes it.
                if (relativeLayout2.getLeft() > realleft)
                {
                	
                	if (relativeLayout2.getLeft() - realleft > realwidth / 2)
                	{	
                		// Open bounds: shifted right by realwidth with width phonewidth, the same
                		// place an opening slide from closed ends.
                		relativeLayout2.layout(realleft + realwidth, pos[1], phonewidth + realwidth, pos[3]);
                    	
	                } else {
                    	relativeLayout2.layout(realleft, pos[1], phonewidth, pos[3]);
                    }
                } else {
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
        		
                return true;

            case MotionEvent.ACTION_MOVE: 

                eventX2 = event.getX();
                eventY2 = event.getY();
                
                // Example: bounds 0..720, with the finger 50 pixels right of its down point, give
                // 50..770; this is applied only if 50 > realleft and 770 > phonewidth.
                pos[0] = pos[0] + (int)(eventX2 - eventX1);
                pos[2] = pos[2] + (int)(eventX2 - eventX1);

                // A move is applied only while the panel lies to the right of its closed position.
                // Returning false leaves the panel where it is, and pos goes back to its bounds.
                if(pos[0] > realleft && pos[2] > phonewidth)
                {
                	relativeLayout2.layout(pos[0], pos[1], pos[2], pos[3]);
                	return true;
                }
                else
                {
                	pos[0] = pos[0] - (int)(eventX2 - eventX1);
                	pos[2] = pos[2] - (int)(eventX2 - eventX1);
                	return false;
                }

            default:
                break;
         }
      }
	// Every path that has not returned earlier reports the event as consumed, including every
	// find-area action.
	return true;
	}
	
}
