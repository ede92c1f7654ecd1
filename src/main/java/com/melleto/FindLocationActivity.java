/*
 * Shows the service locations stored in the local SQLite file PlissData.db as HTML cards in a
 * WebView. The list comes either from a city picked in a spinner or from the five offices nearest
 * a position found through the location services. A side menu panel, relativeLayout2, opens and
 * closes by the menu key, its toggle button or a drag. MyAnimationListener moves the panel for
 * real once each slide ends and keeps the menu rows disabled while it runs. Labels and navigation
 * targets follow the lang extra, "id" or "en". Fixes reach the GPS search through
 * MyLocationListener's static fields, and gps2m ranks the offices by distance.
 */
package com.melleto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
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

import java.util.ArrayList;

/**
 * Serves as click listener for the menu rows and toggle button, and as touch listener for both the
 * panel drag and the GPS search row; onClick and onTouch branch on the view id to tell these
 * apart.
 */
public class FindLocationActivity extends Activity implements View.OnClickListener,View.OnTouchListener{
	ImageButton imageButton1;
	RelativeLayout relativeLayout2;
	LinearLayout linearLayout01,linearLayout02,linearLayout03,linearLayout04,linearLayout05,linearLayout06,linearLayout07,linearLayout08,linearLayout09;
	TextView mainmenu,othersmenu,textView01,textView02,textView03,textView04,textView05,textView06,textView07,textView08,textView09;
	/**
	 * Target of both the city and GPS listings; the terms dialog looks up its own local WebView
	 * under the same id inside the dialog's layout.
	 */
	WebView result;
	ImageView imageView2;
	ScrollView scrollView1,scrollView01;
	Button button1,back;
	Handler handler;
	/**
	 * Screen size in pixels, read once in onCreate and used to size the terms, about and language
	 * dialogs.
	 */
	int getWidth,getHeight;
	/**
	 * lang is set only from the intent extra and compared with "id" and "en" throughout;
	 * finalresult accumulates the HTML page that getdata loads, and gps holds "longitude,latitude"
	 * as text during the GPS search.
	 */
	String lang,finalresult, cityname2, gps2, findbycityselect , locationinitial2 ,newsql, newlatitude, newlongitude, gps;
	ProgressDialog progressDialog;
	/**
	 * Panel edges as left, top, right, bottom, captured on a drag's ACTION_DOWN and shifted on
	 * each ACTION_MOVE.
	 */
	int[] pos = new int[4];
	/**
	 * Finger position at the drag's start (1) and at the latest move (2); only the X values move
	 * the panel.
	 */
	float eventX1, eventY1, eventX2, eventY2;
	int x=0;
	/**
	 * Set in onWindowFocusChanged, so they stay null until the window first gets focus; the slide
	 * and drag code unboxes them, which needs that first focus to have happened.
	 */
	Integer realwidth, realleft,phonewidth;
	/**
	 * mindistance is reset to Integer.MAX_VALUE at each GPS search; no distance gps2m can return
	 * reaches that, so the first office always replaces it.
	 */
	double distance,mindistance=0,newlongitude1,newlatitude1,newlongitude2,newlatitude2;
	Location lastKnownLocation,CurrentKnownLocation;
	/**
	 * Created on the first GPS search and reused for later ones; onDestroy unregisters it from the
	 * location manager.
	 */
	LocationListener mlocListener;
	/**
	 * updatescroll is false until the first panel drag has set the menu scroll view's margins.
	 */
	Boolean updatescroll, longlat;
	RelativeLayout findbygps;
	TextView findbygpstext, textView1;
	ImageButton findbygpsbutton;
	Spinner findbycity;
	/**
	 * Name and initial of the nearest office, reset at each GPS search and filled in by the
	 * distance loop.
	 */
	String mincityname="", minlocationinitial="";
	/**
	 * Reads the panel's size once the window has focus, after layout has given the views real
	 * widths. realwidth is how far the panel slides open: its width less the toggle button's width
	 * and 35 pixels, so a 480-pixel panel with a 60-pixel button opens by 385. phonewidth is the
	 * full panel width, which is the right edge when closed.
	 */
	public void onWindowFocusChanged (boolean hasFocus){
		realwidth = relativeLayout2.getWidth()-(imageButton1.getWidth()+35);
		// realleft takes the panel's top coordinate; the drag code compares the panel's left edge
		// against it as the closed position.
		realleft = relativeLayout2.getTop();
		phonewidth = relativeLayout2.getWidth();
	}
	/**
	 * Reads lang from the extras, wires the menu rows and controls to this activity, sets labels
	 * for "id" or "en", then fills the city spinner. lang has no default and is dereferenced right
	 * away, so callers must pass the extra; a value other than the two keeps the layout's own
	 * texts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.findlocation);
		final Bundle inval = getIntent().getExtras();
		// No drag has run yet, so the scroll view margins still need setting on the first touch.
		updatescroll=false;
		getWidth = getResources().getDisplayMetrics().widthPixels;
		getHeight = getResources().getDisplayMetrics().heightPixels;
		if ( inval != null ) {
			lang     = inval.getString("lang");
		}
		relativeLayout2 = (RelativeLayout) findViewById (R.id.relativeLayout2);
		scrollView1 = (ScrollView) findViewById(R.id.scrollView1);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		// The panel and its image send touches to onTouch, which treats both as the drag handle.
		relativeLayout2.setOnTouchListener(this);
		imageView2.setOnTouchListener(this);
		imageButton1 = (ImageButton) findViewById ( R.id.imageButton1 );
		imageButton1.setOnClickListener(this);
		linearLayout01 = (LinearLayout) findViewById (R.id.linearLayout01);
		linearLayout01.setOnClickListener(this);
		linearLayout02 = (LinearLayout) findViewById (R.id.linearLayout02);
		linearLayout02.setOnClickListener(this);
		linearLayout03 = (LinearLayout) findViewById (R.id.linearLayout03);
		linearLayout03.setOnClickListener(this);
		linearLayout04 = (LinearLayout) findViewById (R.id.linearLayout04);
		linearLayout04.setOnClickListener(this);
		linearLayout05 = (LinearLayout) findViewById (R.id.linearLayout05);
		linearLayout05.setOnClickListener(this);
		linearLayout06 = (LinearLayout) findViewById (R.id.linearLayout06);
		linearLayout06.setOnClickListener(this);
		linearLayout07 = (LinearLayout) findViewById (R.id.linearLayout07);
		linearLayout07.setOnClickListener(this);
		linearLayout08 = (LinearLayout) findViewById (R.id.linearLayout08);
		linearLayout08.setOnClickListener(this);
		linearLayout09 = (LinearLayout) findViewById (R.id.linearLayout09);
		linearLayout09.setOnClickListener(this);
		mainmenu  = (TextView) findViewById(R.id.mainmenu);
		textView01  = (TextView) findViewById(R.id.textView01);
		textView02 = (TextView) findViewById(R.id.textView02);
		textView03  = (TextView) findViewById(R.id.textView03);
		textView04  = (TextView) findViewById(R.id.textView04);
		textView05  = (TextView) findViewById(R.id.textView05);
		othersmenu = (TextView) findViewById(R.id.othersmenu);
		textView06  = (TextView) findViewById(R.id.textView06);
		textView07  = (TextView) findViewById(R.id.textView07);
		textView08  = (TextView) findViewById(R.id.textView08);
		textView09  = (TextView) findViewById(R.id.textView09);
		// Menu labels; each block runs only for its own language value.
		if (lang.equals("id")){
			mainmenu.setText("menu utama");
			textView01.setText("Lacak Pengiriman");
			textView02.setText("Harga Pengiriman");
			textView03.setText("Lokasi Tirta Express");
			textView04.setText("Informasi Produk");
			textView05.setText("Syarat dan Ketentuan");
			othersmenu.setText("menu lainnya");
			textView06.setText("Tentang Aplikasi");
			textView07.setText("Pilih Bahasa");
			textView08.setText("Pembaharuan Data");
			textView09.setText("Kembali");
		}
		if (lang.equals("en")){
			mainmenu.setText("main menu");
			textView01.setText("Shipment Tracing");
			textView02.setText("Shipping Rate");
			textView03.setText("Tirta Express Location");
			textView04.setText("Product Information");
			textView05.setText("Terms and Conditions");
			othersmenu.setText("others menu");
			textView06.setText("About Application");
			textView07.setText("Choose Language");
			textView08.setText("Update Data");
			textView09.setText("Back");
		}	
		// One progress dialog shared by the city listing, the GPS search and the web client that
		// getdata installs.
		progressDialog = new ProgressDialog(this);
		finalresult="";
		scrollView01 = (ScrollView) findViewById(R.id.ScrollView01);
		result = (WebView) findViewById(R.id.result);
		button1 = (Button) findViewById (R.id.button1);
		button1.setOnClickListener(this);
		findbygps = (RelativeLayout) findViewById (R.id.findbygps);
		// The GPS row, its text and its button all go through onTouch, so a press on any of them
		// starts the same search.
		findbygps.setOnTouchListener(this);
		findbygpstext = (TextView) findViewById (R.id.findbygpstext);
		findbygpstext.setOnTouchListener(this);
		findbygpsbutton = (ImageButton) findViewById (R.id.findbygpsbutton);
		findbygpsbutton.setOnTouchListener(this);
		textView1 = (TextView) findViewById (R.id.textView1);
		if (lang.equals("id")){ 
			findbygpstext.setText("  cari melalui GPS  "); 
			textView1.setText("Lokasi Tirta Express");
		}
		if (lang.equals("en")){ 
			findbygpstext.setText("  find by GPS  "); 
			textView1.setText("Tirta Express Location");
		}
		findbycity = (Spinner) findViewById(R.id.findbycity);
		// The spinner prompt comes from a string resource chosen by language.
		if (lang.equals("id")) {findbycity.setPromptId(R.string.s_findbycityid);}
		if (lang.equals("en")) {findbycity.setPromptId(R.string.s_findbycity);}
		getdatafindbycity();
	}
	
	/**
	 * Fills the city spinner with a language-specific placeholder at position 0 followed by the
	 * distinct LOCATION_CITY values of MT_LOCATION sorted by name, then installs the listener that
	 * renders the chosen city's offices. The database is opened and closed within the call, as it
	 * is in the listener.
	 */
	private void getdatafindbycity() {
		ArrayList<String> findbycityArray = new ArrayList<String>();
		if (lang.equals("id")){ findbycityArray.add("PILIH KOTA"); }
		if (lang.equals("en")){ findbycityArray.add("SELECT CITY"); }
		SQLiteDatabase db = openOrCreateDatabase("PlissData.db", MODE_PRIVATE, null);
		Cursor c2 = db.rawQuery("select distinct LOCATION_CITY from MT_LOCATION order by LOCATION_CITY", null);
		// An empty table leaves the placeholder as the only entry.
		if (c2.moveToFirst()) {
			do {
				findbycityArray.add(c2.getString(c2.getColumnIndex("LOCATION_CITY")));
			} while(c2.moveToNext());
		}
		c2.close();
		db.close();
		ArrayAdapter<String> findbycityArrayAdapter = new ArrayAdapter<String>(this, R.layout.spinnertext , findbycityArray);
		findbycityArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		findbycity.setAdapter(findbycityArrayAdapter);
		// Runs for whichever entry becomes selected, the placeholder included; the placeholder is
		// looked up like a city name and finds rows only if a city carries exactly that text.
		findbycity.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int pos, long id) {
				String item = parent.getItemAtPosition(pos).toString();
				findbycityselect = item;
				longlat=false;
				SQLiteDatabase db = openOrCreateDatabase("PlissData.db", MODE_PRIVATE, null);
				// The city goes in as a bound argument, so names containing quotes need no
				// escaping.
				newsql = "select * from MT_LOCATION where LOCATION_CITY = ?";
				Cursor c = db.rawQuery(newsql, new String[] { findbycityselect });
				// Page header with the two card styles; each matching office appends one table
				// card to this string.
				finalresult = "<html><head><style>.tableWithBackground {background:#ecf0f5; border: #c8cbcf 1px solid; -moz-border-radius:6px; -webkit-border-radius:6px; border-radius:6px} .tdWithBackground{background:#8995a9; -moz-border-radius:4px; -webkit-border-radius:4px; border-radius:4px;}</style></head><body bgcolor='#ffffff'>" +
				"<font size='5' face='verdana,calibri,arial,san serif'>";
				// The progress dialog is shown only when at least one office matches; getdata
				// passes it on to the web client.
				if (c.moveToFirst()) {
					progressDialog.setMessage("Please Wait...");
					progressDialog.show();
					do {
						// LOCATION_GPS is kept to build this card's map link.
						gps2  = c.getString (c.getColumnIndex ("LOCATION_GPS"));
						finalresult = finalresult+"<table cellpadding='8' class='tableWithBackground' width='100%'>";
						finalresult = finalresult+"<tr><td colspan=2 ><font size='5' face='verdana,calibri,arial,san serif'><b>"+ c.getString (c.getColumnIndex ("LOCATION_NAME"))+"</b></font>";
						finalresult = finalresult+"<tr><td colspan=2 style='padding-top:0px;'><table width='100%' cellpadding='0' cellspacing='0' border='0'><tr><td height='1px' bgcolor='#676869'><img src='file:///android_res/raw/blank.png' height='1px'></td></tr></table></td></tr>";
						finalresult = finalresult+"<tr><td colspan=2 ><font size='4' face='Verdana,Calibri,Arial,San Serif'><b>"+ c.getString (c.getColumnIndex ("LOCATION_ADDRESS"))+"<br />"+c.getString (c.getColumnIndex ("LOCATION_CITY"))+" "+ c.getString (c.getColumnIndex ("LOCATION_ZIPCODE"))+"</b></font></td></tr>";
						// The id and en blocks differ only in the phone label and the button image
						// files.
						if (lang.equals("id")) { 
							// Phone and fax lines are added only when their trimmed text is
							// non-empty, so a blank column adds no label.
							if (c.getString (c.getColumnIndex ("LOCATION_PHONE")).trim().length()!=0){
								finalresult = finalresult+"<tr><td colspan=2 ><font size='4' face='Verdana,Calibri,Arial,San Serif'>Telepon : <b>"+ c.getString (c.getColumnIndex ("LOCATION_PHONE"))+"</b></font>";
							}
							if (c.getString (c.getColumnIndex ("LOCATION_FAX")).trim().length()!=0){
								finalresult = finalresult+"<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Fax : <b>"+ c.getString (c.getColumnIndex ("LOCATION_FAX"))+"</b></font>";
							}
							finalresult = finalresult+"</td></tr>";
							// Bottom row of two image links: one carries the phone number after
							// callphone?, the other a maps query made of the stored coordinates
							// with the office name in parentheses.
							finalresult = finalresult+"<tr><td class='tdWithBackground' align='center'><a href='hrupin://callphone?"+c.getString (c.getColumnIndex ("LOCATION_PHONE"))+ "'><div style='height:100%;width:100%'><img src='file:///android_res/raw/contactusid.png'/></div></a></td><td class='tdWithBackground' align='center'><a href='https://maps.google.com/?q=" + gps2+ "("+c.getString (c.getColumnIndex ("LOCATION_NAME"))+")'><div style='height:100%;width:100%'><img src='file:///android_res/raw/mapslocationid.png'/></div></a></td></tr>"; 
						}
						if (lang.equals("en")){
							if (c.getString (c.getColumnIndex ("LOCATION_PHONE")).trim().length()!=0){
								finalresult = finalresult+"<tr><td colspan=2 ><font size='4' face='Verdana,Calibri,Arial,San Serif'>Phone : <b>"+ c.getString (c.getColumnIndex ("LOCATION_PHONE"))+"</b></font>";
							}
							if (c.getString (c.getColumnIndex ("LOCATION_FAX")).trim().length()!=0){
								finalresult = finalresult+"<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Fax : <b>"+ c.getString (c.getColumnIndex ("LOCATION_FAX"))+"</b></font>";
							}
							finalresult = finalresult+"</td></tr>";
							finalresult = finalresult+"<tr><td class='tdWithBackground' align='center'><a href='hrupin://callphone?"+c.getString (c.getColumnIndex ("LOCATION_PHONE"))+"'><div style='height:100%;width:100%'><img src='file:///android_res/raw/contactusen.png'/></div></a></td><td class='tdWithBackground' align='center'><a href='https://maps.google.com/?q=" + gps2+ "("+c.getString (c.getColumnIndex ("LOCATION_NAME"))+")'><div style='height:100%;width:100%'><img src='file:///android_res/raw/mapslocationen.png'/></div></a></td></tr>"; 
						}
						// Closes the card's nested tables and leaves a break before the next card.
						finalresult = finalresult+"</table></td></tr></table><br />";
					}while(c.moveToNext()); 	
				}
				c.close();
				db.close();
				// The page is closed the same way whether or not any card was added, so a city
				// with no offices loads a blank page.
				finalresult = finalresult+"<br/> <br/></body></html>";
				getdata(finalresult);
			}
			
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	/**
	 * Shows an HTML string in the result WebView with a default font size of 11. The view first
	 * loads about:blank, then the content with a fixed base URL and utf-8, and a MyWebViewClient
	 * holding the shared progress dialog is attached after both loads are requested.
	 */
	private void getdata(String responsestring) {
		result.getSettings().setDefaultFontSize(11);
		result.loadUrl("about:blank");
		result.loadDataWithBaseURL ( "fake://not/needed",responsestring, "text/html", "utf-8","");
		result.setWebViewClient(new MyWebViewClient(this, progressDialog));
	}

	/**
	 * The menu key toggles the side panel and is consumed by returning true; every other key goes
	 * to the default handling.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean returnvar = true;
		if(keyCode==KeyEvent.KEYCODE_MENU) {
			// A panel whose left edge is 0 counts as closed: the menu scroll view gets a right
			// margin of the button width plus 45, then the panel slides right by realwidth over
			// 200 ms; otherwise it slides left by the same amount.
			if ( relativeLayout2.getLeft()==0 ) {
				RelativeLayout.LayoutParams slide = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
				slide.setMargins(10, 0, imageButton1.getWidth()+45, 0);
				scrollView1.setLayoutParams(slide);
				Animation a = new TranslateAnimation(0,realwidth,0,0);
				a.setDuration(200);
				// Fill-after keeps the panel drawn at the end point until the listener moves its
				// real layout there.
				a.setFillAfter(true);
				relativeLayout2.startAnimation(a);
				// When the animation ends, the listener shifts the panel's layout by realwidth in
				// the same direction, so its touch area matches where it is drawn.
				MyAnimationListener hello = new MyAnimationListener( relativeLayout2 , "right" , realwidth );
				a.setAnimationListener(hello);
			} else {
				Animation a = new TranslateAnimation(0,realwidth*-1,0,0);
				a.setDuration(200);
				a.setFillAfter(true);
				relativeLayout2.startAnimation(a);
				MyAnimationListener hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
				a.setAnimationListener(hello);
			}
		} else {
			returnvar = super.onKeyUp(keyCode, event);
		}
		return returnvar;
	}
	
	/**
	 * Back closes this screen and opens the main screen for the current language, in place of the
	 * default back handling; the main screen gets no lang extra, and with a lang other than id or
	 * en, back does nothing.
	 */
	public void onBackPressed() {
		if (lang.equals("id")){ 
			finish();
			Intent i = new Intent ( this, MainIdActivity.class );
			startActivity(i);
		}
		if (lang.equals("en")){ 
			finish();
			Intent i = new Intent ( this, MainEnActivity.class );
			startActivity(i);
		}

	}
	/**
	 * Each menu row first slides the panel closed in 100 ms, then acts through a Handler 300 ms
	 * later, once the slide and its layout move are over. Rows 01, 02 and 04 finish this screen
	 * and open another one with the lang extra; 03, labelled as this location list, only closes
	 * the panel; 05 to 07 open dialogs; 08 builds an UpdateActivity; 09 returns to the main
	 * screen. The toggle button opens or closes the panel just as the menu key does.
	 */
	@Override
	public void onClick(View view) {
		Animation a;
		MyAnimationListener hello;		
		switch (view.getId()) {
		case R.id.linearLayout01:
			a = new TranslateAnimation(0,realwidth*-1,0,0);
			a.setDuration(100);
			a.setFillAfter(true);
			relativeLayout2.startAnimation(a);
			hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
			a.setAnimationListener(hello);
			handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					finish();
					Intent s = new Intent ( FindLocationActivity.this, TracingActivity.class );
					s.putExtra("lang", lang);
					startActivity(s);
				}
			}, 300);
			break;
		case R.id.linearLayout02:	
			a = new TranslateAnimation(0,realwidth*-1,0,0);
			a.setDuration(100);
			a.setFillAfter(true);
			relativeLayout2.startAnimation(a);
			hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
			a.setAnimationListener(hello);
			handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					finish();
					Intent l = new Intent ( FindLocationActivity.this, PriceListActivity.class );
					l.putExtra("lang", lang);
					startActivity(l);
				}
			}, 300);
			break;
		case R.id.linearLayout03:	
			a = new TranslateAnimation(0,realwidth*-1,0,0);
			a.setDuration(100);
			a.setFillAfter(true);
			relativeLayout2.startAnimation(a);
			hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
			a.setAnimationListener(hello);
			break;
		case R.id.linearLayout04:	
			a = new TranslateAnimation(0,realwidth*-1,0,0);
			a.setDuration(100);
			a.setFillAfter(true);
			relativeLayout2.startAnimation(a);
			hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
			a.setAnimationListener(hello);
			handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					finish();
					Intent k = new Intent ( FindLocationActivity.this, InfoProductActivity.class );
					k.putExtra("lang", lang);
					startActivity(k);
				}
			}, 300);
			break;
			
		case R.id.linearLayout05:
			a = new TranslateAnimation(0,realwidth*-1,0,0);
			a.setDuration(100);
			a.setFillAfter(true);
			relativeLayout2.startAnimation(a);
			hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
			a.setAnimationListener(hello);
			// The dialog is created now but filled inside the delayed runnable, which is why it is
			// final and captured.
			final Dialog dialog2 = new Dialog(FindLocationActivity.this);
			handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					dialog2.setContentView(R.layout.terms);
					// Dialog size is 95% of screen width by 80% of height; a 720 by 1280 screen
					// gives 684 by 1024.
					dialog2.getWindow().setLayout((int) (getWidth*.95), (int) (getHeight*.80));
					WebView result = (WebView) dialog2.findViewById(R.id.result);
					SQLiteDatabase db = openOrCreateDatabase("PlissData.db", MODE_PRIVATE, null);
					// Terms text is stored per language in TERMCONDITION and matched on a bound
					// lang value.
					Cursor c = db.rawQuery("select * from TERMCONDITION where LANG = ?", new String[] { lang });
					if (c.moveToFirst()) {
						// Every matching row loads into the same WebView, so when several rows
						// match, the last one is what stays shown.
						do {
							result.getSettings().setDefaultFontSize(14);
							// Each <li> tag is rewritten to carry a negative left margin before
							// the text is loaded.
							result.loadDataWithBaseURL ( "fake://not/needed",c.getString(c.getColumnIndex("DESCRIPTION")).replace("<li>","<li style='margin-left:-12;'>"), "text/html", "utf-8","");
							// No progress dialog belongs to this dialog, so the web client is
							// given null.
							result.setWebViewClient(new MyWebViewClient(FindLocationActivity.this, null));
						} while(c.moveToNext());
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
					dialog2.setCancelable(true);
					// Any lang other than id falls through to the English title and close label.
					if (lang.equals("id")){ 
						dialog2.setTitle("Syarat dan Ketentuan");
						button2.setText(getString(R.string.s_closeid));
					}else{ 
						dialog2.setTitle("Terms and Conditions");
						button2.setText(getString(R.string.s_close));
					}
					dialog2.show();
				}
			}, 300);
			break;
			
		case R.id.linearLayout06:	
			a = new TranslateAnimation(0,realwidth*-1,0,0);
			a.setDuration(100);
			a.setFillAfter(true);
			relativeLayout2.startAnimation(a);
			hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
			a.setAnimationListener(hello);
			final Dialog dialog1 = new Dialog(FindLocationActivity.this);
			handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {	
					// The id and en blocks differ only in layout and title; each wires the close
					// button of the layout it just set.
					if (lang.equals("id")){ 
						dialog1.setContentView(R.layout.about_id);
						dialog1.setTitle("Tentang Aplikasi"); 
						dialog1.setCancelable(true);
						dialog1.getWindow().setLayout((int) (getWidth*.95), (int) (getHeight*.80));
						Button button1 = (Button) dialog1.findViewById(R.id.button1);
						button1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog1.dismiss();
							}
						});
					}
					if (lang.equals("en")){ 
						dialog1.setContentView(R.layout.about_en);
						dialog1.setTitle("About Application"); 
						dialog1.setCancelable(true);
						dialog1.getWindow().setLayout((int) (getWidth*.95), (int) (getHeight*.80));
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
			}, 300);
			break;

		case R.id.linearLayout07:
			a = new TranslateAnimation(0,realwidth*-1,0,0);
			a.setDuration(100);
			a.setFillAfter(true);
			relativeLayout2.startAnimation(a);
			hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
			a.setAnimationListener(hello);
			final Dialog dialog = new Dialog(FindLocationActivity.this);
			handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					dialog.setContentView(R.layout.languagechoice);
					dialog.setCancelable(true);
					// Width is 95% of the screen; the height keeps the dialog window's current
					// value.
					dialog.getWindow().setLayout((int) (getWidth*.95), dialog.getWindow().getAttributes().height);
					// In the id dialog, choosing Indonesian only dismisses; choosing English, by
					// button or by row, finishes this screen and starts it again with lang set to
					// en, which reloads every label and the spinner.
					if (lang.equals("id")){ 
						dialog.setTitle("Pilih Bahasa"); 
						ImageButton buttonid = (ImageButton) dialog.findViewById(R.id.ButtonId);
						buttonid.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();		
							}
						});
						ImageButton buttonen = (ImageButton) dialog.findViewById(R.id.ButtonEn);
						buttonen.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								finish();
								Intent i = new Intent ( FindLocationActivity.this, FindLocationActivity.class );
								i.putExtra("lang", "en");
								startActivity(i);		
							}
						});
						RelativeLayout english = (RelativeLayout) dialog.findViewById ( R.id.english );
						english.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								finish();
								Intent i = new Intent ( FindLocationActivity.this, FindLocationActivity.class );
								i.putExtra("lang", "en");
								startActivity(i);		
							}
						});
						RelativeLayout indonesia = (RelativeLayout) dialog.findViewById ( R.id.indonesia );
						indonesia.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();		
							}
						});
					}
					// The en dialog mirrors this: only the Indonesian button and row restart the
					// screen, with lang set to id.
					if (lang.equals("en")){ 
						dialog.setTitle("Choose Language"); 
						ImageButton buttonid = (ImageButton) dialog.findViewById(R.id.ButtonId);
						buttonid.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								finish();
								Intent i = new Intent ( FindLocationActivity.this, FindLocationActivity.class );
								i.putExtra("lang", "id");
								startActivity(i);		
							}
						});
						ImageButton buttonen = (ImageButton) dialog.findViewById(R.id.ButtonEn);
						buttonen.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();			
							}
						});
						RelativeLayout indonesia = (RelativeLayout) dialog.findViewById(R.id.indonesia);
						indonesia.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
								Intent i = new Intent ( FindLocationActivity.this, FindLocationActivity.class );
								i.putExtra("lang", "id");
								startActivity(i);	
								finish();
							}
						});
						RelativeLayout english = (RelativeLayout) dialog.findViewById(R.id.english);
						english.setOnClickListener(new View.OnClickListener() {
							@Override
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
			a = new TranslateAnimation(0,realwidth*-1,0,0);
			a.setDuration(100);
			a.setFillAfter(true);
			relativeLayout2.startAnimation(a);
			hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
			a.setAnimationListener(hello);
			handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					if (lang.equals("id")){ 
						// Display size is read again here and passed, along with the language, an
						// empty string and 0, to the UpdateActivity constructor; the object is
						// created with new, not started through an intent.
						int getWidth = getResources().getDisplayMetrics().widthPixels;
						int getHeight = getResources().getDisplayMetrics().heightPixels;
						new UpdateActivity(FindLocationActivity.this,"id","",getWidth,getHeight,0);
					}
					if (lang.equals("en")){ 
						int getWidth = getResources().getDisplayMetrics().widthPixels;
						int getHeight = getResources().getDisplayMetrics().heightPixels;
						new UpdateActivity(FindLocationActivity.this,"en","",getWidth,getHeight,0);
					}
				}
			}, 300);
			break;
			
		case R.id.linearLayout09:	
			a = new TranslateAnimation(0,realwidth*-1,0,0);
			a.setDuration(100);
			a.setFillAfter(true);
			relativeLayout2.startAnimation(a);
			hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
			a.setAnimationListener(hello);
			handler = new Handler();
			handler.postDelayed(new Runnable(){
				@Override
				public void run() {
					// Same target choice as onBackPressed, made after the slide has finished.
					if (lang.equals("id")){ 
						finish();
						Intent i = new Intent ( FindLocationActivity.this, MainIdActivity.class );
						startActivity(i);
					}
					if (lang.equals("en")){ 
						finish();
						Intent i = new Intent ( FindLocationActivity.this, MainEnActivity.class );
						startActivity(i);
					}
				}
			}, 300);
			break;
			
		case R.id.imageButton1:
			// Same toggle as the menu key in onKeyUp, with the same 200 ms slide.
			if ( relativeLayout2.getLeft()==0 ) {
				RelativeLayout.LayoutParams slide = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
				slide.setMargins(10, 0, imageButton1.getWidth()+45, 0);
				scrollView1.setLayoutParams(slide);
				a = new TranslateAnimation(0,realwidth,0,0);
				a.setDuration(200);
				a.setFillAfter(true);
				relativeLayout2.startAnimation(a);
				hello = new MyAnimationListener( relativeLayout2 , "right" , realwidth );
				a.setAnimationListener(hello);
			} else {
				a = new TranslateAnimation(0,realwidth*-1,0,0);
				a.setDuration(200);
				a.setFillAfter(true);
				relativeLayout2.startAnimation(a);
				hello = new MyAnimationListener( relativeLayout2 , "left" , realwidth );
				a.setAnimationListener(hello);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Turns a finished slide animation into a real layout change, and keeps the nine menu rows
	 * disabled while a slide runs. It owns a pos array separate from the activity's drag array.
	 */
	public class MyAnimationListener implements Animation.AnimationListener {
		View mView;
		String mDirection;
		int[] pos = new int[4];
		int mModifier;
		/**
		 * direction names which way to move, one of up, down, left or right; modifier is the
		 * distance in pixels.
		 */
		public MyAnimationListener(View view, String direction, int modifier) {
			mView = view;
			mModifier = modifier;
			mDirection = direction;
		}
		public void onAnimationEnd(Animation animation) {
			// Clearing the animation first drops the fill-after transform, so the view is not
			// drawn offset a second time once it sits at its new bounds.
			mView.clearAnimation();
			pos[0] = mView.getLeft();
			pos[1] = mView.getTop();
			pos[2] = mView.getRight();
			pos[3] = mView.getBottom();
			if (mDirection == "up") {
				pos[1] = pos[1] - mModifier;
				pos[3] = pos[3] - mModifier;
			} if (mDirection == "down") {
				pos[1] = pos[1] + mModifier;
				pos[3] = pos[3] + mModifier;
			} if (mDirection == "left") {
				pos[0] = pos[0] - mModifier;
				pos[2] = pos[2] - mModifier;
			} if (mDirection == "right") {
				pos[0] = pos[0] + mModifier;
				pos[2] = pos[2] + mModifier;
			}
			// The new bounds are applied straight through layout(), leaving the view's layout
			// params as they were.
			mView.layout(pos[0], pos[1], pos[2], pos[3]);
			// Rows come back only when the slide ends, pairing with onAnimationStart.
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
		 * Disabling every menu row keeps a tap from starting a second action while the panel is
		 * still moving.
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
	
	// Great-circle distance in metres between two coordinates given in degrees
	private double gps2m(double lat_a, double lng_a, double lat_b, double lng_b) {
		// Dividing degrees by pk converts them to radians. Doubles keep offices a few hundred
		// metres apart distinct, where floats round the cosine to 1.
		double pk = 180 / Math.PI;
		double a1 = lat_a / pk;
		double a2 = lng_a / pk;
		double b1 = lat_b / pk;
		double b2 = lng_b / pk;
		// t1 + t2 equals cos a1 · cos b1 · cos(a2 − b2), so together with t3 the sum is the
		// spherical law of cosines for the central angle.
		double t1 = Math.cos(a1)*Math.cos(a2)*Math.cos(b1)*Math.cos(b2);
		double t2 = Math.cos(a1)*Math.sin(a2)*Math.cos(b1)*Math.sin(b2);
		double t3 = Math.sin(a1) * Math.sin(b1);
		// For two identical points the sum is exactly 1 in theory. Rounding can take it slightly
		// past 1, where Math.acos returns NaN, so it is capped at 1.
		double tt = Math.acos(Math.min(1, t1 + t2 + t3));
		// Central angle in radians times an Earth radius of 6,366,000 m. Example: latitudes 0 and
		// 1 on one meridian give acos(cos 1°) = 0.017453 rad, about 111,108 m.
		return (6366000 * tt);
	} 
	/**
	 * Stores each fix's latitude and longitude in static fields that the GPS search polls;
	 * provider enable, disable and status events are ignored.
	 */
	public static class MyLocationListener implements LocationListener {
		/**
		 * The fields are static, so they are shared by all listener instances and keep the last
		 * fix across taps. Both stay 0.0 until the first onLocationChanged.
		 */
		public static double latitude,longitude;
		public static Location newlocation;
        @Override
        public void onLocationChanged(Location loc) {
           	// Only the two coordinates are kept; the rest of the fix is dropped.
           	latitude = loc.getLatitude();
           	longitude = loc.getLongitude(); 
        }
        @Override
        public void onProviderDisabled(String provider) {
        	
        }
        @Override
        public void onProviderEnabled(String provider) {
        	
        }
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
	}
	@Override
	protected void onDestroy() {
		// The GPS search's listener is released with the screen.
		if (mlocListener != null) ((LocationManager)getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mlocListener);
		super.onDestroy();
	}
	/**
	 * Handles two kinds of touch. On the GPS row it runs the position search and renders the five
	 * nearest offices; on the panel it drags the menu sideways and snaps it open or closed on
	 * release. Returning true claims the gesture, so its later events arrive here too.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		if (view.getId()==R.id.findbygps || view.getId()==R.id.findbygpsbutton || view.getId()==R.id.findbygpstext) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: { 
				// The spinner goes back to its placeholder as the list switches to position
				// results, and the row is highlighted while pressed.
				findbycity.setSelection(0);
				findbygps.setBackgroundColor(getResources().getColor(R.color.bluegrey));
				break;
			}
			case MotionEvent.ACTION_UP: {
				// The highlight reset is queued on this thread, so it can only run after this
				// handler, and the waits inside it, return.
				handler = new Handler();
				handler.postDelayed(new Runnable(){
					@Override
					public void run() {
						findbygps.setBackgroundColor(Color.TRANSPARENT);
					}
				}, 300);
				LocationManager mlocManager;
				mlocManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);

				// With GPS off, a dialog offers to open the location settings and no search runs
				// on this tap.
				if(!mlocManager.isProviderEnabled( LocationManager.GPS_PROVIDER ))
				{
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("Your GPS module is disabled. Would you like to enable it ?")
					       .setCancelable(false)
					       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					           public void onClick(final DialogInterface dialog, final int id) {
					        	   startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),1);
					               dialog.cancel();
					           }
					       })
					       .setNegativeButton("No", new DialogInterface.OnClickListener() {
					           public void onClick(final DialogInterface dialog, final int id) {
					                dialog.cancel();
					           }
					       });
					final AlertDialog alert = builder.create();
					alert.show(); 
				}
				else
				{
					progressDialog.setMessage("Please Wait...");
					progressDialog.show();
					// One listener for the screen: it stays registered after the search, so a fix
					// that arrives later is there for the next tap.
					if (mlocListener == null) mlocListener = new MyLocationListener();
					// Fall back from live GPS to network, then to last known positions
					mlocManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0 , 1000, mlocListener);
					// The static fields hold 0.0 until a fix arrives, and registering for updates
					// returns at once, so the text "0.0,0.0" means no position yet.
					newlatitude = ( ""+MyLocationListener.latitude );
					newlongitude  = ( ""+MyLocationListener.longitude );
					gps = newlongitude + "," + newlatitude;
					// Each fallback below runs only while the pair still reads as no fix, and
					// first waits one second on this thread.
					if ( gps.contains("0.0,0.0") ){
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Network updates feed the same listener, so whichever provider reports
						// first fills the shared fields.
						if(mlocManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER ))	{
						Log.v("gps","gps fail, network try..");
							mlocManager.requestLocationUpdates( LocationManager.NETWORK_PROVIDER, 0 , 1000, mlocListener);
							newlatitude = ( ""+MyLocationListener.latitude );
							newlongitude  = ( ""+MyLocationListener.longitude );
							gps = newlongitude + "," + newlatitude;
						}
					}	
					if ( gps.contains("0.0,0.0") ){
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.v("gps","network fail, lastknown gps try..");
						// A last known fix is taken straight from the manager and, when present,
						// replaces the pair even if the listener never reported.
						lastKnownLocation = mlocManager.getLastKnownLocation(LocationManager.GPS_PROVIDER); 
						if(lastKnownLocation != null) {
							newlatitude = ""+lastKnownLocation.getLatitude();
		                	newlongitude = ""+lastKnownLocation.getLongitude();
		                	gps = newlongitude + "," + newlatitude;
						} 
					}	
					if ( gps.contains("0.0,0.0") ){
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.v("gps","lastknown gps fail, lastknown network try..");
						if(mlocManager.isProviderEnabled( LocationManager.NETWORK_PROVIDER ))	{
							lastKnownLocation = mlocManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER); 
							if(lastKnownLocation != null) {
								newlatitude = ""+lastKnownLocation.getLatitude();
			                	newlongitude = ""+lastKnownLocation.getLongitude();
			                	gps = newlongitude + "," + newlatitude;
							}		
						}
					} 
					if ( gps.contains("0.0,0.0") ){
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						Log.v("gps","all fail, gps last try..");
						// Last attempt: registers for GPS again and reads the static fields once
						// more.
						mlocManager.requestLocationUpdates( LocationManager.GPS_PROVIDER, 0 , 1000, mlocListener);
						newlatitude = ( ""+MyLocationListener.latitude );
						newlongitude  = ( ""+MyLocationListener.longitude );
						gps = newlongitude + "," + newlatitude;
					}
					// The dialog closes before rendering; it is shown again below only if the
					// office query returns rows.
					progressDialog.dismiss();
					finalresult = "";
					// Without a position, the page body is a one-line message in the chosen
					// language; for any other lang the body is empty.
					if ( gps.contains("0.0,0.0") ){
						if (lang.equals("en")){ finalresult = "We're sorry, We cannot locate your position.."; }
						if (lang.equals("id")){ finalresult = "Mohon Maaf, Kami Tidak Dapat Menemukan Lokasi Anda.."; }
					}
					else{
						longlat=false;
						// The coordinate texts built above are parsed back into doubles for the
						// distance calculation.
						newlatitude1 = Double.parseDouble(newlatitude);
						newlongitude1 = Double.parseDouble(newlongitude);
						SQLiteDatabase db1 = openOrCreateDatabase("PlissData.db",MODE_PRIVATE, null);
						// TEMPLOC is a scratch table of office initial and distance, created if
						// absent and emptied each search so only this position's distances remain.
						db1.execSQL("create table if not exists TEMPLOC (LOC_INI varchar, DISTANCE double);");
						db1.execSQL("delete from TEMPLOC;");
						newsql = "select * from MT_LOCATION";
						Cursor c1 = db1.rawQuery(newsql, null);
						mindistance = Integer.MAX_VALUE;
						mincityname = "";
						minlocationinitial ="";
						if (c1.moveToFirst()) {
							do {
								gps2  = c1.getString (c1.getColumnIndex ("LOCATION_GPS"));
								cityname2 = c1.getString (c1.getColumnIndex ("LOCATION_CITY"));
								locationinitial2 = c1.getString (c1.getColumnIndex ("LOCATION_INITIAL"));
								// Stored coordinates are "longitude,latitude"
								String[] datagps=gps2.split(",");
								// A stored value of "1.5,2.5" gives longitude 1.5 and latitude
								// 2.5; a value without a comma throws when the second part is
								// read.
								newlongitude2 = Double.parseDouble(datagps[0].trim());
								newlatitude2 = Double.parseDouble(datagps[1].trim());
								// The office goes first and the user second; the formula is
								// symmetric, so the order does not change the result.
								distance = 	gps2m(newlatitude2,newlongitude2,newlatitude1,newlongitude1);
								distance = Math.abs(distance);
								// With >=, a tie goes to the later row.
								if (mindistance>=distance) {
									mindistance = distance;
									mincityname = cityname2;
									minlocationinitial = locationinitial2 ;
								}
								// Each office's distance is saved under its initial for the join
								// below.
								db1.execSQL("insert into TEMPLOC values (?,?);", new Object[] { locationinitial2, distance });
							}while(c1.moveToNext());
						}
						c1.close();
						// Joining on the initial and sorting by DISTANCE picks the five nearest
						// offices in ascending order.
						newsql = "select * from  MT_LOCATION, TEMPLOC where TEMPLOC.LOC_INI = MT_LOCATION.LOCATION_INITIAL order by DISTANCE asc LIMIT 5  ";
						Cursor c2 = db1.rawQuery(newsql, null);
						finalresult = "<html><head><style>.tableWithBackground {background:#ecf0f5; border: #c8cbcf 1px solid; -moz-border-radius:6px; -webkit-border-radius:6px; border-radius:6px} .tdWithBackground{background:#8995a9; -moz-border-radius:4px; -webkit-border-radius:4px; border-radius:4px;}</style></head><body bgcolor='#ffffff'>" +
						"<font size='5' face='verdana,calibri,arial,san serif'>";
						// Cards are built exactly as in the city listener, from the joined rows.
						if (c2.moveToFirst()) {
							progressDialog.setMessage("Please Wait...");
							progressDialog.show();
							do {
							gps2  = c2.getString (c2.getColumnIndex ("LOCATION_GPS"));
							finalresult = finalresult+"<table cellpadding='8' class='tableWithBackground' width='100%'>";
							finalresult = finalresult+"<tr><td colspan=2 ><font size='5' face='verdana,calibri,arial,san serif'><b>"+ c2.getString (c2.getColumnIndex ("LOCATION_NAME"))+"</b></font>";
							finalresult = finalresult+"<tr><td colspan=2 style='padding-top:0px;'><table width='100%' cellpadding='0' cellspacing='0' border='0'><tr><td height='1px' bgcolor='#676869'><img src='file:///android_res/raw/blank.png' height='1px'></td></tr></table></td></tr>";
							finalresult = finalresult+"<tr><td colspan=2 ><font size='4' face='Verdana,Calibri,Arial,San Serif'><b>"+ c2.getString (c2.getColumnIndex ("LOCATION_ADDRESS"))+"<br />"+c2.getString (c2.getColumnIndex ("LOCATION_CITY"))+" "+ c2.getString (c2.getColumnIndex ("LOCATION_ZIPCODE"))+"</b></font></td></tr>";
							if (lang.equals("id")) { 
								if (c2.getString (c2.getColumnIndex ("LOCATION_PHONE")).trim().length()!=0){
									finalresult = finalresult+"<tr><td colspan=2 ><font size='4' face='Verdana,Calibri,Arial,San Serif'>Telepon : <b>"+ c2.getString (c2.getColumnIndex ("LOCATION_PHONE"))+"</b></font>";
								}
								if (c2.getString (c2.getColumnIndex ("LOCATION_FAX")).trim().length()!=0){
									finalresult = finalresult+"<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Fax : <b>"+ c2.getString (c2.getColumnIndex ("LOCATION_FAX"))+"</b></font>";
								}
								finalresult = finalresult+"</td></tr>";
								finalresult = finalresult+"<tr><td class='tdWithBackground' align='center'><a href='hrupin://callphone?"+c2.getString (c2.getColumnIndex ("LOCATION_PHONE"))+ "'><div style='height:100%;width:100%'><img src='file:///android_res/raw/contactusid.png'/></div></a></td><td class='tdWithBackground' align='center'><a href='https://maps.google.com/?q=" + gps2+ "("+c2.getString (c2.getColumnIndex ("LOCATION_NAME"))+")'><div style='height:100%;width:100%'><img src='file:///android_res/raw/mapslocationid.png'/></div></a></td></tr>"; 
							}
							if (lang.equals("en")){
								if (c2.getString (c2.getColumnIndex ("LOCATION_PHONE")).trim().length()!=0){
									finalresult = finalresult+"<tr><td colspan=2 ><font size='4' face='Verdana,Calibri,Arial,San Serif'>Phone : <b>"+ c2.getString (c2.getColumnIndex ("LOCATION_PHONE"))+"</b></font>";
								}
								if (c2.getString (c2.getColumnIndex ("LOCATION_FAX")).trim().length()!=0){
									finalresult = finalresult+"<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Fax : <b>"+ c2.getString (c2.getColumnIndex ("LOCATION_FAX"))+"</b></font>";
								}
								finalresult = finalresult+"</td></tr>";
								finalresult = finalresult+"<tr><td class='tdWithBackground' align='center'><a href='hrupin://callphone?"+c2.getString (c2.getColumnIndex ("LOCATION_PHONE"))+"'><div style='height:100%;width:100%'><img src='file:///android_res/raw/contactusen.png'/></div></a></td><td class='tdWithBackground' align='center'><a href='https://maps.google.com/?q=" + gps2+ "("+c2.getString (c2.getColumnIndex ("LOCATION_NAME"))+")'><div style='height:100%;width:100%'><img src='file:///android_res/raw/mapslocationen.png'/></div></a></td></tr>"; 
							}
							finalresult = finalresult+"</table></td></tr></table><br />";
							}while(c2.moveToNext()); 
						}						
						c2.close();
						db1.close();
					}
					finalresult = finalresult+"<br/> <br/></body></html>";
					getdata(finalresult);
				}
				break;
			}
			}
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: { 
				// The scroll view margins are set once, on the first drag, to the same values the
				// toggle sets before opening.
				if (updatescroll==false) {
					RelativeLayout.LayoutParams slide = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
					slide.setMargins(10, 0, imageButton1.getWidth()+45, 0);
					scrollView1.setLayoutParams(slide);
					updatescroll=true;
				}
				// The panel's current edges and the finger's starting point are the base that
				// ACTION_MOVE offsets from.
				pos[0] = relativeLayout2.getLeft();
				pos[1] = relativeLayout2.getTop();
				pos[2] = relativeLayout2.getRight();
				pos[3] = relativeLayout2.getBottom();
				eventX1 = event.getX();
				eventY1 = event.getY();
			    // Rows stay disabled from press to release, so a drag that ends over a row is not
			    // also taken as a click on it.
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
			}case MotionEvent.ACTION_UP: {
				// Snap on release: past half of realwidth the panel opens fully, otherwise it
				// closes. With realleft 0 and realwidth 385, a release at left 200 opens it to
				// 385, and one at 150 closes it to 0.
				if ( relativeLayout2.getLeft() > realleft ) {
					if ( relativeLayout2.getLeft() - realleft > realwidth/2 ) {
						// The right edge moves by the same realwidth, so the panel keeps its full
						// width when open.
						relativeLayout2.layout( realleft+realwidth , pos[1], phonewidth+realwidth , pos[3] );
					} else {
						relativeLayout2.layout( realleft , pos[1], phonewidth , pos[3] );
					}
				} else {
					relativeLayout2.layout( realleft , pos[1], phonewidth , pos[3] );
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
			}case MotionEvent.ACTION_MOVE: {	
				eventX2 = event.getX();
				eventY2 = event.getY();
				// Only horizontal movement shifts the panel; top and bottom stay as recorded at
				// ACTION_DOWN.
				pos[0] = pos[0] + (int)(eventX2 - eventX1);
				pos[2] = pos[2] + (int)(eventX2 - eventX1);
				// The panel may only sit to the right of its closed position. A move that would
				// pass it is refused, not consumed, and taken back out of pos.
				if ( pos[0] > realleft && pos[2] > phonewidth ) {
					relativeLayout2.layout( pos[0] , pos[1] ,pos[2], pos[3]  );
				} else {
					pos[0] = pos[0] - (int)(eventX2 - eventX1);
					pos[2] = pos[2] - (int)(eventX2 - eventX1);
					return false;
				}
				return true;
			}
			}
		}	
		// Every other action on either kind of view is consumed here.
		return true;
	}	
}
