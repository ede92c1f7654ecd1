/*
 * Shows a shipment tracing screen. The user types or scans an AWB number, and the activity posts
 * it to a tracking endpoint chosen by language, then shows the returned HTML in a dialog anchored
 * to the bottom of the screen. At the same time, getdata starts MyNewAsyncTask, which fetches the
 * same AWB as JSON and keeps one row per AWB in the local MT_TRACE table. viewhistory renders
 * those rows as an HTML list whose links reopen a trace or delete a row, and every save or delete
 * rebuilds that list. A side menu slides open from a button, the menu key or a drag on the main
 * panel, and leads to other screens and dialogs. The lang extra ("id" or "en") picks every label,
 * message and endpoint, and the sizes measured in onWindowFocusChanged set every slide distance.
 */
package com.melleto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.PictureDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for the menu button and entries and as the touch listener for the
 * panel, its image and the scan and find controls, so onClick and onTouch tell the sources apart
 * by view id.
 */
public class TracingActivity extends Activity implements OnClickListener,OnTouchListener{
	
	ScrollView scrollView1,scrollView01;
	LinearLayout linearLayout01,linearLayout02,linearLayout03,linearLayout04,linearLayout05,linearLayout06,linearLayout07,
				 linearLayout08,linearLayout09;
	ImageButton imageButton1,scanawbbutton,findawbbutton;
	RelativeLayout relativeLayout2,scanawb,findawb;
	EditText singleawb;
	ImageView imageView2;
	TextView textView1,textView01,textView02,textView03,textView04,textView05,
	         textView06,textView07,textView08,textView09,mainmenu,othersmenu,scanawbtext,findawbtext;
	/**
	 * Left, top, right and bottom of relativeLayout2, recorded on ACTION_DOWN and shifted on each
	 * accepted ACTION_MOVE. A drag therefore builds on the last accepted position rather than on
	 * the layout's original bounds.
	 */
	int[] pos = new int[4];
    /**
     * lang comes from the Intent extra and is compared with "id" and "en" in nearly every handler.
     * It picks labels, endpoints, dialogs and the next screen.
     */
    String lang,awbno;
    /**
     * eventX1 and eventY1 are taken on ACTION_DOWN, and eventX2 and eventY2 on each move. Only the
     * X difference is ever applied to the panel.
     */
    float eventX1,eventY1,eventX2,eventY2;
    /**
     * Set in onWindowFocusChanged. realwidth is the slide distance, realleft holds the panel's top
     * coordinate and is used as the closed left bound, and phonewidth is the panel's full width.
     */
    Integer realwidth,realleft,phonewidth;
    ProgressDialog progressDialog;
    /**
     * Screen size in pixels from the display metrics, used to size the dialogs as fractions of the
     * screen.
     */
    int getWidth,getHeight;
    /**
     * Reassigned on every menu click; it only serves to post that click's delayed action.
     */
    Handler handler;
    WebView result;
    StringBuffer buffer;
    /**
     * Becomes true on the first ACTION_DOWN on the panel, so the scrollView1 margins are set only
     * once from the drag path.
     */
    Boolean updatescroll;
    
    /**
     * Shared by both AsyncTasks, which overwrite these fields in doInBackground; each run builds a
     * new client and request rather than reusing the previous one.
     */
    HttpParams httpparams;
    HttpClient httpclient;
    List<NameValuePair> nameValuePairs;
    HttpPost httppost;
    HttpResponse response;
    
	@Override
	public void onWindowFocusChanged(boolean hasFocus){
		realwidth = relativeLayout2.getWidth() - (imageButton1.getWidth()+35);
		realleft = relativeLayout2.getTop();
		phonewidth = relativeLayout2.getWidth();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
	   super.onCreate(savedInstanceState);
       setContentView(R.layout.tracing);
       
       Bundle extras = getIntent().getExtras();
       if (extras != null) {
          lang = extras.getString("lang");
       }
       
       // result and lang must be assigned before viewhistory runs, since it writes into result and
       // picks the heading by lang. The other views are looked up afterwards because viewhistory
       // does not touch them.
       result = (WebView)findViewById(R.id.result);
       result.setVisibility(View.INVISIBLE);
       singleawb = (EditText)findViewById(R.id.singleawb);
       
       viewhistory();
       
       // One progress dialog serves MyAsyncTask and is also handed to the WebViewClient of the
       // result dialog in getdata.
       progressDialog = new ProgressDialog(this);
       getWidth = getResources().getDisplayMetrics().widthPixels;
       getHeight = getResources().getDisplayMetrics().heightPixels;
       updatescroll = false;
       
  	   relativeLayout2 = (RelativeLayout)findViewById(R.id.relativeLayout2);
  	   scrollView01 = (ScrollView)findViewById(R.id.scrollView01);
  	   scrollView1 = (ScrollView)findViewById(R.id.scrollView1);
  	   imageView2 = (ImageView)findViewById(R.id.imageView2);
  	   
       imageButton1 = (ImageButton)findViewById(R.id.imageButton1);
       imageButton1.setOnClickListener(this);
      
       linearLayout01 = (LinearLayout)findViewById(R.id.linearLayout01);
       linearLayout01.setOnClickListener(this);
       linearLayout02 = (LinearLayout)findViewById(R.id.linearLayout02);
       linearLayout02.setOnClickListener(this);
       linearLayout03 = (LinearLayout)findViewById(R.id.linearLayout03);
       linearLayout03.setOnClickListener(this);
       linearLayout04 = (LinearLayout)findViewById(R.id.linearLayout04);
       linearLayout04.setOnClickListener(this);
       linearLayout05 = (LinearLayout)findViewById(R.id.linearLayout05);
       linearLayout05.setOnClickListener(this);
       
       linearLayout06 = (LinearLayout)findViewById(R.id.linearLayout06);
       linearLayout06.setOnClickListener(this);
       linearLayout07 = (LinearLayout)findViewById(R.id.linearLayout07);
       linearLayout07.setOnClickListener(this);
       linearLayout08 = (LinearLayout)findViewById(R.id.linearLayout08);
       linearLayout08.setOnClickListener(this);
       linearLayout09 = (LinearLayout)findViewById(R.id.linearLayout09);
       linearLayout09.setOnClickListener(this);
       
       mainmenu = (TextView)findViewById(R.id.mainmenu);
       textView01 = (TextView)findViewById(R.id.textView01);
       textView02 = (TextView)findViewById(R.id.textView02);
       textView03 = (TextView)findViewById(R.id.textView03);
       textView04 = (TextView)findViewById(R.id.textView04);
       textView05 = (TextView)findViewById(R.id.textView05);
       othersmenu = (TextView)findViewById(R.id.othersmenu);
       textView06 = (TextView)findViewById(R.id.textView06);
       textView07 = (TextView)findViewById(R.id.textView07);
       textView08 = (TextView)findViewById(R.id.textView08);
       textView09 = (TextView)findViewById(R.id.textView09);
       
       scanawb = (RelativeLayout)findViewById(R.id.scanawb);
       scanawb.setOnTouchListener(this);
       scanawbtext = (TextView)findViewById(R.id.scanawbtext);
       scanawbtext.setOnTouchListener(this);
       scanawbbutton = (ImageButton)findViewById(R.id.scanawbbutton);
       scanawbbutton.setOnTouchListener(this);
       findawb = (RelativeLayout)findViewById(R.id.findawb);
       findawb.setOnTouchListener(this);
       findawbtext = (TextView)findViewById(R.id.findawbtext);
       findawbtext.setOnTouchListener(this);
       findawbbutton = (ImageButton)findViewById(R.id.findawbbutton);
       findawbbutton.setOnTouchListener(this);
       singleawb = (EditText)findViewById(R.id.singleawb);
       textView1 = (TextView)findViewById(R.id.textView1);
       
       // The panel and its image both send touches to onTouch. onTouch treats any view outside the
       // find and scan groups as a drag of the panel.
       relativeLayout2.setOnTouchListener(this);
       imageView2.setOnTouchListener(this);
       
       // The scan control is shown only when some installed activity answers the scanner's SCAN
       // action. Otherwise it is removed, and the find control is re-anchored to the right edge
       // below the AWB field with a 10 px right margin, taking the place the scan control would
       // hold.
       if (isIntentAvailable(this, "com.google.zxing.client.android.SCAN")) {
           scanawb.setVisibility(View.VISIBLE);
       } else {
    	   scanawb.setVisibility(View.GONE);
    	   RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) findawb.getLayoutParams();
    	   layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	   layoutParams.addRule(RelativeLayout.BELOW, R.id.singleawb);
    	   layoutParams.setMargins(0,0, 10, 0);
    	   findawb.setLayoutParams(layoutParams);
       }
       
       // Labels are set per language. A lang other than "id" or "en" keeps the text defined in the
       // layout.
       if(lang.equals("id"))
       {
          scanawbtext.setText(" pindai  ");
          findawbtext.setText(" cari  ");
          textView1.setText("Lacak Pengiriman");
          mainmenu.setText("menu utama");
          textView01.setText("Lacak Pengiriman");
          textView02.setText("Harga Pengiriman");
          textView03.setText("Lokasi Acme Cargo");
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
    	   scanawbtext.setText(" scan  ");
           findawbtext.setText(" find  ");
           mainmenu.setText("main menu");
           textView1.setText("Shipment Tracing");
           textView01.setText("Shipment Tracing");
           textView02.setText("Shipping Rate");
           textView03.setText("Acme Cargo Location");
           textView04.setText("Product Information");
           textView05.setText("Terms and Conditions");
           othersmenu.setText("others menu");
           textView06.setText("About Application");
           textView07.setText("Choose Language");
           textView08.setText("Update Data");
           textView09.setText("Back");
       }
  }
 
    /**
     * Rebuilds the history WebView from MT_TRACE: rows are read newest first, each becomes a
     * linked block, and the finished page goes to getdata1. With no rows the WebView is hidden and
     * nothing is loaded. It is called from onCreate, after a delete link and at the end of
     * MyNewAsyncTask, so it opens the database each time and closes both the cursor and the
     * database when done.
     */
    private void viewhistory()
    {
    	SQLiteDatabase db = openOrCreateDatabase("PlissData.db",SQLiteDatabase.OPEN_READWRITE,null);
	    // ROWID descending puts the latest insert first. Because MyNewAsyncTask deletes and
	    // reinserts a traced AWB, tracing it again moves it to the top of the list.
	    String sql = "select * from MT_TRACE order by ROWID desc";
	    Cursor c =db.rawQuery(sql,null);
    	
    	int z = c.getCount();
    	if (z != 0)
    	{
	    	result.setVisibility(View.VISIBLE);
	    	// The page is built by string concatenation. blank.png images of fixed height act as
	    	// spacers inside nested tables, and the rounded border comes from the inline
	    	// tableWithBackground style.
	    	String finalresult = "<html><head><style>.tableWithBackground {background:#ecf0f5; border: #c8cbcf 1px solid; "+
	    	                     "-moz-border-radius:6px; -webkit-border-radius:6px; border-radius:6px}</style></head>"+
	    			             "<body bgcolor='#ffffff'><font size='5' face='verdana,calibri,arial,san serif'>";
	    	
        	finalresult += "<table class='tableWithBackground' border='0' width='100%'><tr><td>"+
                              "<table width='100%' cellpadding='0' cellspacing='0' border='0'><tr><td>"+
                              "<img src='file:///android_res/raw/blank.png' height='4px'></td>"+
                              "</tr></table></td></tr>";
        	
            if(lang.equals("en"))
            {
                finalresult += "<tr><td style='padding-left:4px;'><font size='5' face='verdana,calibri,arial," +
                "san serif'><b>TRACE HISTORY</b></font></td></tr>";
            }
            if(lang.equals("id"))
            {
                finalresult += "<tr><td style='padding-left:4px;'><font size='5' face='verdana,calibri,"+
                               "arial,san serif'><b>RIWAYAT PELACAKAN</b></font></td></tr>";
            }
            finalresult += "<tr><td><table width='100%' cellpadding='0' cellspacing='0' border='0'>"+
                           "<tr><td height='1px' bgcolor='#676869'>"+
                           "<img src='file:///android_res/raw/blank.png' height='1px'></td></tr>"+
                            "</table></td></tr>"+
                            "<tr><td><table width='100%' cellpadding='0' cellspacing='0' border='0'>"+
                            "<tr><td><img src='file:///android_res/raw/blank.png' height='4px'></td>"+
                            "</tr></table></td></tr>"+
                            "<tr><td>";
            	// The count was checked to be non-zero, so moveToFirst lands on a row and the
            	// do-while body runs at least once.
            	c.moveToFirst();
                do
                {
                	finalresult += "<a href='appnav://viewdetail?"+TextUtils.htmlEncode(c.getString(c.getColumnIndex("AWB_NO")))+
                			       "'><table cellpadding='6' cellspacing='0' border='0' width='100%'>";
    				finalresult += "<tr><td bgcolor='#24324a' valign='bottom' width='100%' "+
        					      "style='padding-left:8px;'><font size='4' face='Verdana,Calibri,Arial,San Serif' color='#ffffff'><b>"+TextUtils.htmlEncode(c.getString(c.getColumnIndex("AWB_NO")))+
        			              "</b></font></td><td bgcolor='#24324a'><a href='appnav://deletelog?"+TextUtils.htmlEncode(c.getString(c.getColumnIndex("AWB_NO")))+
        			              "'><img width='20' height='20' src='file:///android_res/raw/close_white.png'/></a></td></tr>";
                    finalresult += "<tr><td colspan=2 style='padding:0px;'><table cellpadding='0' cellspacing='0' " +
                    "border='0' width='100%'><tr><td>";
                    
                    // English branch: consignee and receiver names are upper-cased. The delivery
                    // lines depend only on LASTSTATUS containing DELIVERED, independent of the
                    // non-empty status check above them.
                    if(lang.equals("en"))
            	    {
                    	if (c.getString(c.getColumnIndex("CONSIGNEE")).trim().length() != 0)
                    	{
                			finalresult += "<br /><font size='4' face='Verdana,Calibri,Arial," +
                            "San Serif'>Consignee Name : <b>"+TextUtils.htmlEncode(c.getString(c.getColumnIndex("CONSIGNEE")).toUpperCase())+"</b></font>";
                        }
                    	if (c.getString(c.getColumnIndex("LASTSTATUS")).trim().length() != 0)
                    	{
                    	    // Every occurrence of the text "null" inside the status, for example a
                    	    // stored string "null", is shown as ON PROCESS. The Indonesian branch
                    	    // shows DALAM PROSESS instead.
                    	    finalresult += "<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Last Status : <b>"+
                    	    TextUtils.htmlEncode(c.getString(c.getColumnIndex("LASTSTATUS")).replace("null","ON PROCESS"))+"</b></font>";
                    	}
                    	if (c.getString(c.getColumnIndex("LASTSTATUS")).trim().contains("DELIVERED"))
                        {
                    		if (c.getString(c.getColumnIndex("LASTSTATUS_DESCRIPTION")).trim().length() != 0)
                    		{
                    		    finalresult += "<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Received By : <b>"+
                    		    TextUtils.htmlEncode(c.getString(c.getColumnIndex("LASTSTATUS_DESCRIPTION")).toUpperCase())+"</b></font>";
                    		}
                    		if (c.getString(c.getColumnIndex("LASTSTATUS_DATE")).trim().length() != 0)
                    		{
                    		    finalresult += "<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Date Received : <b>"+
                    			TextUtils.htmlEncode(c.getString(c.getColumnIndex("LASTSTATUS_DATE")).toUpperCase())+"</b></font>";
                    		}
                        }
            	    }
                    // Indonesian branch: consignee and receiver names keep their stored case, and
                    // the delivery lines sit inside the non-empty status check.
                    if(lang.equals("id"))
            	    {
                    	if (c.getString(c.getColumnIndex("CONSIGNEE")).trim().length() != 0)
                    	{
                    	    finalresult += "<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Nama Penerima : <b>"+
                            TextUtils.htmlEncode(c.getString(c.getColumnIndex("CONSIGNEE")))+"</b></font>";
                        }
                    	if (c.getString(c.getColumnIndex("LASTSTATUS")).trim().length() != 0)
                    	{
                            finalresult += "<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Status Terakhir : <b>"+
                		    TextUtils.htmlEncode(c.getString(c.getColumnIndex("LASTSTATUS")).replace("null","DALAM PROSESS"))+"</b></font>";
                    
            		        if (c.getString(c.getColumnIndex("LASTSTATUS")).trim().contains("DELIVERED"))
                    	    {
                    		    if (c.getString(c.getColumnIndex("LASTSTATUS_DESCRIPTION")).trim().length() != 0)
                    		    {
                    		        finalresult += "<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Diterima Oleh : <b>"+
                    		        TextUtils.htmlEncode(c.getString(c.getColumnIndex("LASTSTATUS_DESCRIPTION")))+"</b></font>";
                    		    }
                        		if (c.getString(c.getColumnIndex("LASTSTATUS_DATE")).trim().length() != 0)
                        		{
                        		    finalresult += "<br /><font size='4' face='Verdana,Calibri,Arial,San Serif'>Tanggal Diterima : <b>"+
                        		    TextUtils.htmlEncode(c.getString(c.getColumnIndex("LASTSTATUS_DATE")).toUpperCase())+"</b></font>";
                        		}
                    	    }
                    	}
            	    }
            		
            		// Closes the detail table, adds a 6 px gap and ends this row's link, keeping
            		// every row's markup balanced before the next row starts.
            		finalresult +="</td></tr></table></td></tr>";
            		finalresult +="<tr><td colspan=2><img src='file:///android_res/raw/blank.png' height='6'></td></tr>";
            		finalresult += "</table></a>";
                }while(c.moveToNext());
            	finalresult += "</td></tr></table><br /><br/> <br/></body></html>";
            	
            	getdata1(finalresult);
	    }
    	else 
    	{
    		result.setVisibility(View.INVISIBLE);
    	}
    	c.close();
    	db.close();
    }
    
    /**
     * Loads the history HTML into result and installs the client that handles the appnav links.
     * The base URL only gives the page an origin; the images use absolute android_res file URLs.
     */
    private void getdata1(String responsestring)
    {
        if (responsestring != ""){
    		result.getSettings().setDefaultFontSize(11);
    		result.loadDataWithBaseURL("fake://not/needed",responsestring,"text/html","utf-8","");
            
            // A new client is installed on every rebuild. It returns true for every URL, so the
            // WebView never navigates away from the generated page; only the two appnav prefixes
            // trigger any action.
            result.setWebViewClient(new WebViewClient(){
            	@Override
            	public void onPageFinished(WebView view, String url) {
            		// Scrolls the list back to the top after each reload, including the reload
            		// that follows a delete.
            		view.scrollTo(0,0);
                }
                
            	@Override
                public boolean shouldOverrideUrlLoading(WebView view, String url){
                    // viewdetail puts the AWB into the input field and starts the same search as
                    // the find button. The result dialog and the history update then follow the
                    // normal search path.
                    if(url.contains("appnav://viewdetail?")){
        			    String newurl = url.replace("appnav://viewdetail?", "");
        			    singleawb.setText(newurl);
        			    getdata("","");
                        new MyAsyncTask().execute();		
        		    }
                    if(url.contains("appnav://deletelog?")){
        			    String newurl = url.replace("appnav://deletelog?", "");
        			    SQLiteDatabase db = openOrCreateDatabase("PlissData.db",SQLiteDatabase.OPEN_READWRITE,null);
        			    // The table is created if missing, so the delete also works on a fresh
        			    // database. The column list matches the eleven values that MyNewAsyncTask
        			    // inserts, in the same order.
        			    db.execSQL("create table if not exists MT_TRACE (TRACE_DATE string, AWB_NO varchar, AWB_DATE varchar,SENDER varchar,"+
        				"CONSIGNEE varchar, CONSIGNEE_ADDRESS varchar, ORIGIN varchar, "+
        	            "DESTINATION varchar , LASTSTATUS varchar , LASTSTATUS_DATE varchar, LASTSTATUS_DESCRIPTION varchar);");
        				// The AWB from the link is bound as a parameter rather than placed into
        				// the SQL text, and every row with that AWB is removed. viewhistory then
        				// redraws the list and hides the WebView once the table is empty.
        				db.execSQL("delete from MT_TRACE where AWB_NO = ?", new Object[]{newurl});
        				db.close();
        				viewhistory();
        		     }
                    return true;
                }
            });
     	 }
    }

    /**
     * The menu key toggles the side panel exactly as imageButton1 does in onClick; other keys get
     * the default handling. A panel whose left edge is 0 counts as closed and slides right by
     * realwidth over 200 ms; any other position slides back left by the same distance.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event){
        boolean eventConsumed = false;

        if (keyCode == KeyEvent.KEYCODE_MENU){
        	if (relativeLayout2.getLeft() == 0){
                // Before opening, scrollView1 gets a 10 px left margin and a right margin of the
                // button width plus 45 px, for example 105 px with a 60 px button.
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
            	layoutParams.setMargins(10, 0, imageButton1.getWidth()+45, 0);
                scrollView1.setLayoutParams(layoutParams);
                Animation animation = new TranslateAnimation(0,realwidth,0,0);
                animation.setDuration(200);
                // fillAfter keeps the moved drawing once the animation ends. MyAnimationListener
                // then clears the animation and moves the real layout by the same distance, so
                // touches land where the panel is drawn.
                animation.setFillAfter(true);
                relativeLayout2.startAnimation(animation);
                final MyAnimationListener listener = new MyAnimationListener(relativeLayout2,"right",realwidth);
                animation.setAnimationListener(listener);	
        	}
        	else{
        		Animation animation = new TranslateAnimation(0,realwidth*-1,0,0);
                animation.setDuration(200);
                animation.setFillAfter(true);
                relativeLayout2.startAnimation(animation);
                final MyAnimationListener listener = new MyAnimationListener(relativeLayout2,"left",realwidth);
                animation.setAnimationListener(listener);
        	}
            eventConsumed = true;
            }
            else{
            	eventConsumed = super.onKeyUp(keyCode, event);
            }
            return eventConsumed;
        }
	
	@Override
    public void onBackPressed(){
    	if(lang.equals("id")){
    		finish();
    	    Intent i = new Intent(TracingActivity.this,MainIdActivity.class);
    	    startActivity(i);	   	
         } 
    	if(lang.equals("en")){
    		finish();
    	    Intent i = new Intent(TracingActivity.this,MainEnActivity.class);
    	    startActivity(i);	   	
         }
    }
    
    /**
     * Returns true when at least one activity handles the action with the default category. It is
     * checked before the scan control is shown and before the scanner is launched, so
     * startActivityForResult always has a handler.
     */
    public boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfo.size() > 0;
    }
	
	/**
	 * Menu entries share one pattern: slide the panel left over 100 ms, then run the entry's
	 * action from a Handler 300 ms later, after the slide is done. Entries stay disabled while a
	 * slide runs (MyAnimationListener) or a drag is in progress (onTouch), so they cannot fire
	 * while the panel moves.
	 */
	public void onClick(View view){
		switch(view.getId()){
		// Same toggle as the menu key in onKeyUp: it opens when the panel's left edge is 0 and
		// closes otherwise.
		case R.id.imageButton1:
			if (relativeLayout2.getLeft() == 0){
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
            	layoutParams.setMargins(10, 0, imageButton1.getWidth()+45, 0);
                scrollView1.setLayoutParams(layoutParams);
                Animation animation = new TranslateAnimation(0,realwidth,0,0);
                animation.setDuration(200);
                animation.setFillAfter(true);
                relativeLayout2.startAnimation(animation);
                final MyAnimationListener listener = new MyAnimationListener(relativeLayout2,"right",realwidth);
                animation.setAnimationListener(listener);	
        	}
        	else{
        		Animation animation = new TranslateAnimation(0,realwidth*-1,0,0);
                animation.setDuration(200);
                animation.setFillAfter(true);
                relativeLayout2.startAnimation(animation);
                final MyAnimationListener listener = new MyAnimationListener(relativeLayout2,"left",realwidth);
                animation.setAnimationListener(listener);
        	}
			break;
		// The tracing entry only closes the menu, since this screen is the one already open.
		case R.id.linearLayout01:
			Animation animation = new TranslateAnimation(0,realwidth*-1,0,0);
            animation.setDuration(100);
            animation.setFillAfter(true);
            relativeLayout2.startAnimation(animation);
            final MyAnimationListener listener = new MyAnimationListener(relativeLayout2,"left",realwidth);
            animation.setAnimationListener(listener);
			break;
		case R.id.linearLayout02:
			Animation animation1 = new TranslateAnimation(0,realwidth*-1,0,0);
            animation1.setDuration(100);
            animation1.setFillAfter(true);
            relativeLayout2.startAnimation(animation1);
            final MyAnimationListener listener1 = new MyAnimationListener(relativeLayout2,"left",realwidth);
            animation1.setAnimationListener(listener1);
            handler = new Handler(); 
            // finish is called before startActivity so this screen is not left under the new one.
            // lang is passed on so the next screen keeps the chosen language.
            handler.postDelayed(new Runnable() { 
                 public void run() { 
                	 finish();
                	 Intent l = new Intent(TracingActivity.this,PriceListActivity.class);
              	     l.putExtra("lang", lang);
              	     startActivity(l);
                 } 
            }, 300);
			break;
		case R.id.linearLayout03:
			Animation animation2 = new TranslateAnimation(0,realwidth*-1,0,0);
            animation2.setDuration(100);
            animation2.setFillAfter(true);
            relativeLayout2.startAnimation(animation2);
            final MyAnimationListener listener2 = new MyAnimationListener(relativeLayout2,"left",realwidth);
            animation2.setAnimationListener(listener2);
            handler = new Handler(); 
            handler.postDelayed(new Runnable() { 
                 public void run() { 
                	finish();
				    Intent m = new Intent(TracingActivity.this,FindLocationActivity.class);
			        m.putExtra("lang", lang);
			        startActivity(m);
                 } 
            }, 300);
			break;
		case R.id.linearLayout04:
			Animation animation3 = new TranslateAnimation(0,realwidth*-1,0,0);
            animation3.setDuration(100);
            animation3.setFillAfter(true);
            relativeLayout2.startAnimation(animation3);
            final MyAnimationListener listener3 = new MyAnimationListener(relativeLayout2,"left",realwidth);
            animation3.setAnimationListener(listener3);
            handler = new Handler(); 
            handler.postDelayed(new Runnable() { 
                 public void run() { 
                	finish();
				    Intent k = new Intent(TracingActivity.this,InfoProductActivity.class);
				    k.putExtra("lang", lang);
		    	    startActivity(k);
                 } 
            }, 300);
			break;
		case R.id.linearLayout05:
			Animation animation4 = new TranslateAnimation(0,realwidth*-1,0,0);
            animation4.setDuration(100);
            animation4.setFillAfter(true);
            relativeLayout2.startAnimation(animation4);
            final MyAnimationListener listener4 = new MyAnimationListener(relativeLayout2,"left",realwidth);
            animation4.setAnimationListener(listener4);
            // The dialog is created now but filled and shown inside the delayed Runnable, once the
            // slide has finished.
            final Dialog dialog2 = new Dialog(this);
    	    handler = new Handler(); 
            handler.postDelayed(new Runnable() { 
                 public void run() { 
                	dialog2.setContentView(R.layout.terms);
          		    // The dialog takes 95 % of the screen width and 80 % of its height, for
          		    // example 684 by 1024 px on a 720 by 1280 px display.
          		    dialog2.getWindow().setLayout((int)(getWidth*0.95),(int)(getHeight*0.80));
      		        WebView result = (WebView)dialog2.findViewById(R.id.result);
      		        SQLiteDatabase db = openOrCreateDatabase("PlissData.db",SQLiteDatabase.OPEN_READWRITE,null);
                    final String sql0 = "select * from TERMCONDITION where LANG = ?";
                    // Terms come from the TERMCONDITION table for the current language. Each
                    // matching row reloads the same WebView, so when several rows match, the last
                    // one stays shown.
                    Cursor c =db.rawQuery(sql0,new String[]{lang});
                    
                    if (c.moveToFirst())
            	    {
                    	do
                    	{
                		    result.getSettings().setDefaultFontSize(14);
                            // Every <li> tag gets a negative left margin, pulling list items left
                            // inside the narrow dialog.
                            result.loadDataWithBaseURL("fake://not/needed",c.getString(c.getColumnIndex("DESCRIPTION")).replace("<li>","<li style='margin-left:-12;'>"),"text/html","utf-8","");
                            result.setWebViewClient(new MyWebViewClient(TracingActivity.this,null));
                    	}while(c.moveToNext());
            	    }
                    c.close();
                    db.close();
                    
                    Button button2 = (Button)dialog2.findViewById(R.id.button1);
                    button2.setOnClickListener(new OnClickListener() {
            	       public void onClick(View v) {
            		      dialog2.dismiss();
            	       }
                    });
                    
                    // Tapping outside or pressing Back also closes the dialog, in addition to the
                    // close button.
                    dialog2.setCancelable(true);
                    if(lang.equals("id"))
                    {
            	       dialog2.setTitle("Syarat dan Ketentuan");
            	       button2.setText(getString(R.string.s_closeid));
                    }
                    else
                    {
            	       dialog2.setTitle("Terms and Conditions");
            	       button2.setText(getString(R.string.s_close));
                    }
                    dialog2.show();
                 } 
            }, 300);
            break;
		case R.id.linearLayout07:
			Animation animation5 = new TranslateAnimation(0,realwidth*-1,0,0);
            animation5.setDuration(100);
            animation5.setFillAfter(true);
            relativeLayout2.startAnimation(animation5);
            final MyAnimationListener listener5 = new MyAnimationListener(relativeLayout2,"left",realwidth);
            animation5.setAnimationListener(listener5);
            
		    // Language dialog: picking the other language finishes this activity and starts a new
		    // TracingActivity with the new lang extra, while picking the current language only
		    // closes the dialog. Both the flag buttons and the surrounding rows are wired to the
		    // same actions.
		    final Dialog dialog = new Dialog(this);
		    handler = new Handler(); 
            handler.postDelayed(new Runnable() { 
                 public void run() { 
                	dialog.setContentView(R.layout.languagechoice);
  		            dialog.setCancelable(true);
  		            // Width is 95 % of the screen, and the height keeps whatever value the window
  		            // attributes already hold.
  		            dialog.getWindow().setLayout((int)(getWidth*0.95), dialog.getWindow().getAttributes().height);
  		            if(lang.equals("id"))
          		    { 
              		    dialog.setTitle("Pilih Bahasa");
              		    ImageButton buttonid = (ImageButton)dialog.findViewById(R.id.ButtonId);
        		        buttonid.setOnClickListener(new OnClickListener() {
        			       public void onClick(View v) {
        			    	  dialog.dismiss();
        			       }
        		        });
        		       	ImageButton buttonen = (ImageButton)dialog.findViewById(R.id.ButtonEn);
        		        buttonen.setOnClickListener(new OnClickListener() {
        			       public void onClick(View v) {
	        		    	  dialog.dismiss();
	        		    	  finish();
	        		    	  Intent i = new Intent(TracingActivity.this,TracingActivity.class);
	        		    	  i.putExtra("lang", "en");
	        				  startActivity(i);
        			       }
        		        });
        		       	RelativeLayout english = (RelativeLayout)dialog.findViewById(R.id.english);
        		       	english.setOnClickListener(new OnClickListener() {
        			       public void onClick(View v) {
        			      	  dialog.dismiss();
        			      	  finish();
        		    	      Intent i = new Intent(TracingActivity.this,TracingActivity.class);
          		    	      i.putExtra("lang", "en");
          				      startActivity(i);
        			       }
        		        });
        		       	RelativeLayout indonesia = (RelativeLayout)dialog.findViewById(R.id.indonesia);
        		        indonesia.setOnClickListener(new OnClickListener() {
        			       public void onClick(View v) {
        			    	  dialog.dismiss();
        			       }
        		        });  
          		    }
          		    if(lang.equals("en")) 
          		    { 
          		    	dialog.setTitle("Choose Language");
          		        ImageButton buttonid = (ImageButton)dialog.findViewById(R.id.ButtonId);
        		        buttonid.setOnClickListener(new OnClickListener() {
        			       public void onClick(View v) {
          		    	      dialog.dismiss();
          		    	      finish();
          		    	      Intent i = new Intent(TracingActivity.this,TracingActivity.class);
          		    	      i.putExtra("lang", "id");
          				      startActivity(i);
        			       }
        		        });
        		        ImageButton buttonen = (ImageButton)dialog.findViewById(R.id.ButtonEn);
        		        buttonen.setOnClickListener(new OnClickListener() {
        			       public void onClick(View v) {
        			    	  dialog.dismiss();
        			       }
        		        });
        		        RelativeLayout indonesia = (RelativeLayout)dialog.findViewById(R.id.indonesia);
        		        indonesia.setOnClickListener(new OnClickListener() {
        			       public void onClick(View v) {
        			    	  dialog.dismiss();
        			    	  Intent i = new Intent(TracingActivity.this,TracingActivity.class);
                	          i.putExtra("lang", "id");
          	                  startActivity(i);
          	                  finish();
        			       }
        		        });
        		        RelativeLayout english = (RelativeLayout)dialog.findViewById(R.id.english);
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
			Animation animation6 = new TranslateAnimation(0,realwidth*-1,0,0);
            animation6.setDuration(100);
            animation6.setFillAfter(true);
            relativeLayout2.startAnimation(animation6);
            final MyAnimationListener listener6 = new MyAnimationListener(relativeLayout2,"left",realwidth);
            animation6.setAnimationListener(listener6);
            handler = new Handler(); 
            handler.postDelayed(new Runnable() { 
                 public void run() { 
                	if(lang.equals("id"))
            		{
           			    // Builds an UpdateActivity with this activity, the language code, an empty
           			    // string, the screen size and 0. No reference to it is kept here.
           			    int getWidth = getResources().getDisplayMetrics().widthPixels;
        	            int getHeight = getResources().getDisplayMetrics().heightPixels;
        	            new UpdateActivity(TracingActivity.this,"id","",getWidth,getHeight,0);
            	    }
          		    if(lang.equals("en"))
          		    { 
              		    int getWidth = getResources().getDisplayMetrics().widthPixels;
        	    	    int getHeight = getResources().getDisplayMetrics().heightPixels;
        	    	    new UpdateActivity(TracingActivity.this,"en","",getWidth,getHeight,0);
            	    } 
                 } 
            }, 300);
			break;
		// About dialog: the layout, title and button wiring are chosen by language, and the dialog
		// uses the same 95 % by 80 % size as the terms dialog.
		case R.id.linearLayout06:
			Animation animation7 = new TranslateAnimation(0,realwidth*-1,0,0);
            animation7.setDuration(100);
            animation7.setFillAfter(true);
            relativeLayout2.startAnimation(animation7);
            final MyAnimationListener listener7 = new MyAnimationListener(relativeLayout2,"left",realwidth);
            animation7.setAnimationListener(listener7);
            final Dialog dialog1 = new Dialog(this);
     	    handler = new Handler(); 
            handler.postDelayed(new Runnable() { 
                 public void run() { 
      	            if(lang.equals("id"))
            	    { 
                	   dialog1.setContentView(R.layout.about_id);
      		           dialog1.setTitle("Tentang Aplikasi");
      		           dialog1.setCancelable(true);
      		           dialog1.getWindow().setLayout((int)(getWidth*0.95),(int)(getHeight*0.80));
      		           Button button1 = (Button)dialog1.findViewById(R.id.button1);
      		           button1.setOnClickListener(new OnClickListener() {
       		                public void onClick(View v) {
       			                dialog1.dismiss();
       		                }
       	               });
            	    }
          		    if(lang.equals("en")) 
          		    { 
              		    dialog1.setContentView(R.layout.about_en);
      		            dialog1.setTitle("About Application");
      		            dialog1.setCancelable(true);
      		            dialog1.getWindow().setLayout((int)(getWidth*0.95),(int)(getHeight*0.80));
      		            Button button1 = (Button)dialog1.findViewById(R.id.button1);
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
		// Back entry: same behaviour as onBackPressed, but it runs after the closing slide.
		case R.id.linearLayout09:
			Animation animation8 = new TranslateAnimation(0,realwidth*-1,0,0);
            animation8.setDuration(100);
            animation8.setFillAfter(true);
            relativeLayout2.startAnimation(animation8);
            final MyAnimationListener listener8 = new MyAnimationListener(relativeLayout2,"left",realwidth);
            animation8.setAnimationListener(listener8);
            handler = new Handler(); 
            handler.postDelayed(new Runnable() { 
                 public void run() { 
                	 if(lang.equals("id"))
            		 {
                	    finish();
            		    Intent i = new Intent(TracingActivity.this,MainIdActivity.class);
            		    startActivity(i);
         		     } 
             		 if(lang.equals("en")){
             	    	finish();
             		    Intent i = new Intent(TracingActivity.this,MainEnActivity.class);
             		    startActivity(i);	
             		 }
                 } 
            }, 300);
			break;
		}
	}
    
	//---to get QR Code Scanner---
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                    String contents = intent.getStringExtra("SCAN_RESULT");
                    singleawb.setText(contents);
            }
        }
    }
    
    /**
     * Shows one trace result. It starts MyNewAsyncTask to fetch and store the same AWB as JSON,
     * then opens a bottom-anchored dialog with the HTML from the search. The dialog and the
     * background save run independently: the history list refreshes when the save ends, whether or
     * not the dialog is still open.
     */
    private void getdata(String responsestring,final String awbno)
    {
        if (responsestring != "")
	    {
    		new MyNewAsyncTask(TracingActivity.this,awbno).execute();
    		final Dialog dialog4 = new Dialog(this);
    		dialog4.requestWindowFeature(Window.FEATURE_NO_TITLE);
    		dialog4.setContentView(R.layout.popuptracing);
    		dialog4.setCancelable(true);
    		
    		//-----For Slide up Dialog----
      		dialog4.getWindow().setLayout((int)(getWidth*0.98), (int)(getHeight*0.89));
    		
    		// Gravity BOTTOM with y set to 10 places the dialog 10 px above the bottom edge. At 98
    		// % by 89 % of a 720 by 1280 px screen, the dialog is about 705 by 1139 px.
    		Window window = dialog4.getWindow();
    		WindowManager.LayoutParams wlp = window.getAttributes();
    		wlp.gravity = Gravity.BOTTOM;
    		wlp.y = 10; 
    		window.setAttributes(wlp);
    		//---End---- 
      		       
    		TextView textview = (TextView)dialog4.findViewById(R.id.textView1);
    		// The dialog heading shows the AWB passed in, which the caller read from the field
    		// before clearing it.
    		textview.setText(awbno);
    		
    		ImageButton button4 = (ImageButton)dialog4.findViewById(R.id.imagebutton1);
    		button4.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    dialog4.dismiss();
                }
            });
    		
            final WebView result = (WebView)dialog4.findViewById(R.id.result);
            result.getSettings().setDefaultFontSize(9);
            result.loadDataWithBaseURL("fake://not/needed",responsestring,"text/html","utf-8","");
            result.setWebViewClient(new MyWebViewClient(TracingActivity.this,progressDialog));
            
            ImageButton button5 = (ImageButton)dialog4.findViewById(R.id.imagebutton2);
    		// Share button: captures the whole WebView content as a bitmap and writes it as a JPEG
    		// at quality 100 to a file named <AWB>_<ddMMyyyyHHmm>.jpg. It then offers the file
    		// through a chooser with ACTION_SEND. Two shares of the same AWB within one minute
    		// produce the same name, and the second write replaces the first.
    		button5.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
               	    Picture screenshot = result.capturePicture();
               	    Bitmap bm = TracingActivity.pictureDrawable2Bitmap(screenshot);
                    Intent sharingIntent= new Intent(Intent.ACTION_SEND);
               	    sharingIntent.setType("image/*");
                    // getOutputMediaFile returns null only when the external folder cannot be
                    // created. In that case the app's private imageDir folder is used with the
                    // same naming pattern.
                    File f = getOutputMediaFile(awbno); 
                    if (f == null) {
                    	String timeStamp = new SimpleDateFormat("ddMMyyyyHHmm").format(new Date());
                    	String mImageName = awbno + "_" + timeStamp + ".jpg";
                    	ContextWrapper cw = new ContextWrapper(getApplicationContext());
                    	// this is not common "Android/data..." folder, so hidden from media scan
                    	File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                    	directory.mkdirs();
                    	f = new File(directory,mImageName);
                    }   
               	    try {
               	    	ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                   	    bm.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        // createNewFile returns false when the file already exists. The
                        // FileOutputStream then truncates it and writes the new image.
                        f.createNewFile();
               	        FileOutputStream fo = new FileOutputStream(f);
                        fo.write(bytes.toByteArray());
                        fo.close();
                    } catch (IOException e) {
                       e.printStackTrace();
                       // a picture that could not be written is not shared
                       return;
                    }
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                    startActivity(Intent.createChooser(sharingIntent, "Share AWB No "+awbno+" Using"));
                }
            });
    		dialog4.show();
    	}	
    }

    
    //Touch Point
    public boolean onTouch(View view,MotionEvent motionEvent){
    	boolean eventConsumed = true;
		if ((view.getId()==R.id.findawb)||(view.getId()==R.id.findawbtext)||(view.getId()==R.id.findawbbutton))
		{ 
          switch (motionEvent.getAction()) {
    	     case MotionEvent.ACTION_DOWN:
    	    	 eventConsumed = true;
                 // The pressed colour stays until the finger lifts.
                 findawb.setBackgroundColor(getResources().getColor(R.color.bluegrey));
    	    	 break;
             case MotionEvent.ACTION_UP:
            	 //---for asyntask---
            	 if(isNetworkAvailable()){
            	    // The search starts on release, and only while a network is connected. Without
            	    // a connection, an alert in the current language is shown instead and no task
            	    // starts.
            	    findawb.setBackgroundColor(Color.TRANSPARENT);
            	    //Hiding Input Box
            	    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            	    getdata("","");
                    // MyAsyncTask reads the AWB from the field itself, so the text must already be
                    // in place when execute is called.
                    new MyAsyncTask().execute();
            	 }
                 else{
                	 AlertDialog.Builder builder = new AlertDialog.Builder(this);
                	 String message="";
                	 // message stays empty for a lang other than "id" or "en", and the alert then
                	 // shows only the OK button.
                	 if (lang.equals("id")) message = "Jaringan internet tidak ditemukan, harap mengaktifkan jaringan data.";
                	 if (lang.equals("en")) message = "Your internet data is disabled, Please enable it first....";
                     builder.setMessage(message)
                       .setCancelable(false)
                       .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                           public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                           }
                       });
                     AlertDialog alert = builder.create();
                     alert.show();
                 }
            	 //---End---
            	 eventConsumed = true;
            	 break;
    	     default:
             break;
         }
        }
    	else if ((view.getId()==R.id.scanawb)||(view.getId()==R.id.scanawbtext)||(view.getId()==R.id.scanawbbutton))
        {
           switch (motionEvent.getAction()) {
       	        case MotionEvent.ACTION_DOWN:
       		        eventConsumed = true;
       		        scanawb.setBackgroundColor(getResources().getColor(R.color.bluegrey));
       		        break;
                case MotionEvent.ACTION_UP:
                    scanawb.setBackgroundColor(Color.TRANSPARENT);
                    
                    //---To call QR Code Reader
                    if (isIntentAvailable(this, "com.google.zxing.client.android.SCAN")) {
        		        // Launched with request code 0, which onActivityResult checks.
        		        // QR_CODE_MODE restricts the scanner to QR codes.
        		        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                    	intent.putExtra("com.google.zxing.client.android.SCAN.SCAN_MODE", "QR_CODE_MODE");
            	        startActivityForResult(intent, 0);
            	    }
                 
                    eventConsumed = true;
        	        break;
                default:
        	        break;
            }
        }
    	else
    	{
    	   switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            	// The first press on the panel sets the same scrollView1 margins that the open
            	// paths in onClick and onKeyUp set.
            	if(updatescroll == false)
            	{
            		final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView1.getLayoutParams();
                	layoutParams.setMargins(10, 0, imageButton1.getWidth()+45, 0);
                    scrollView1.setLayoutParams(layoutParams);
            		updatescroll = true;
            	}
        	    // Snapshot of the panel bounds. ACTION_MOVE shifts left and right from here, and
        	    // ACTION_UP reuses top and bottom.
        	    pos[0] = relativeLayout2.getLeft();
                pos[1] = relativeLayout2.getTop();
                pos[2] = relativeLayout2.getRight();
                pos[3] = relativeLayout2.getBottom();
                
                // Starting X of the drag; each later move applies its offset from this point.
                eventX1 = motionEvent.getX();
                eventY1 = motionEvent.getY();
                //---to temporary disable button---
			    linearLayout01.setEnabled(false);
			    linearLayout02.setEnabled(false);
			    linearLayout03.setEnabled(false);
			    linearLayout04.setEnabled(false);
			    linearLayout05.setEnabled(false);
			    linearLayout06.setEnabled(false);
			    linearLayout07.setEnabled(false);
			    linearLayout08.setEnabled(false);
			    linearLayout09.setEnabled(false);
	            //---end---
                eventConsumed = true;
                break;
            case MotionEvent.ACTION_UP:
        	    // On release the panel snaps into place. If its left edge is more than half of
        	    // realwidth past realleft, it snaps open at realleft + realwidth; otherwise it
        	    // snaps closed at realleft. Example with realleft 0 and realwidth 385: a release
        	    // at left 200 (over 192) opens the panel, a release at 150 closes it.
        	    if (relativeLayout2.getLeft() > realleft) { 
        		    if (relativeLayout2.getLeft()-realleft > realwidth/2){
        		        // The open bounds run from realleft + realwidth to phonewidth + realwidth,
        		        // which keeps the panel at its full width.
        		        relativeLayout2.layout(realleft+realwidth, pos[1], phonewidth+realwidth, pos[3]);
        	        }
        		    else{
        		        relativeLayout2.layout(realleft, pos[1], phonewidth, pos[3]);
        		    }
        	    }
        	    else{
        	    	relativeLayout2.layout(realleft, pos[1], phonewidth, pos[3]);
        	    }
        	    
        	    //---to reenable button---
			    linearLayout01.setEnabled(true);
			    // Entries disabled on ACTION_DOWN come back here, so a drag that ends on an entry
			    // does not also count as a click on it.
			    linearLayout02.setEnabled(true);
			    linearLayout03.setEnabled(true);
			    linearLayout04.setEnabled(true);
			    linearLayout05.setEnabled(true);
			    linearLayout06.setEnabled(true);
			    linearLayout07.setEnabled(true);
			    linearLayout08.setEnabled(true);
			    linearLayout09.setEnabled(true);
	            //---end---
        	    
        	    eventConsumed = true;
        	    break;
    	    case MotionEvent.ACTION_MOVE: // for continuously drag 
    	    	// Adds the X change since ACTION_DOWN to the stored left and right edges, then
    	    	// tests the result before applying it.
    	    	eventX2 = motionEvent.getX();
                eventY2 = motionEvent.getY();
                pos[0] = pos[0]+ (int) (eventX2 - eventX1);
                pos[2] = pos[2]+ (int) (eventX2 - eventX1);
        	    // The move is applied only while the panel stays to the right of its closed
        	    // position; otherwise the shift is undone and false is returned. Example with
        	    // realleft 0 and phonewidth 480: dragging 30 px right gives bounds 30..510 and is
        	    // applied, while dragging 10 px left gives -10..470 and is rejected.
        	    if ((pos[0] > realleft)&&(pos[2] > phonewidth)) { // to prevent outbond pos
                    relativeLayout2.layout(pos[0], pos[1], pos[2], pos[3]);
        	    }
        	    else {
        	    	pos[0] = pos[0]- (int) (eventX2 - eventX1);
        	    	pos[2] = pos[2]- (int) (eventX2 - eventX1);
        	    	eventConsumed = false;
        	    }
        	    break;
    	    default:
    	    	break;
    	   }
    	}
    	return eventConsumed;
    }
    
    //---Method to Check Data Connection---
    private boolean isNetworkAvailable() {
        // Returns true only when an active network exists and reports that it is connected. With
        // no active network, getActiveNetworkInfo returns null and the result is false.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    //---Capture Webview as Picture---
    private static Bitmap pictureDrawable2Bitmap(Picture picture)
    {
        // Draws the captured Picture into a new ARGB_8888 bitmap at the picture's own size, using
        // 4 bytes per pixel. A 700 by 3000 px trace page therefore needs about 8.4 MB.
        PictureDrawable pd = new PictureDrawable(picture);
        Bitmap bitmap = Bitmap .createBitmap(pd.getIntrinsicWidth(), pd.getIntrinsicHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawPicture(pd.getPicture());
        return bitmap;
    }
    
    /** Create a File for saving an image */
    private File getOutputMediaFile(String myawbno){
          // Builds <external storage>/Android/data/<package>/Files/<AWB>_<ddMMyyyyHHmm>.jpg,
          // creating the folder if it is missing and returning null if that fails. The file itself
          // is not created here; the share handler creates it.
          File mediaStorageDir = new File(Environment.getExternalStorageDirectory()+"/Android/data/"
          +getApplicationContext().getPackageName()+ "/Files");

	      // Create the storage directory if it does not exist
	      if (! mediaStorageDir.exists()){
	          if (! mediaStorageDir.mkdirs()){
	              return null;
	          }
	      }
	   
	      // Create a media file name
	      String timeStamp = new SimpleDateFormat("ddMMyyyyHHmm").format(new Date());
	      String mImageName = myawbno + "_" + timeStamp + ".jpg";
	      File file = new File(mediaStorageDir.getPath()+ File.separator + mImageName);
	      return file;
    }
    
    /**
     * Turns a finished TranslateAnimation into a real layout move, and keeps the menu entries
     * disabled while a slide runs. Directions are compared by reference, which matches because
     * callers pass string literals; this file passes only "left" and "right".
     */
    public class MyAnimationListener implements AnimationListener{
    	/**
    	 * Its own bounds array, separate from the activity's pos, so a slide does not disturb the
    	 * drag state.
    	 */
    	int[] pos = new int[4];
	    View mView;
    	int mModifier;
    	String mDirection;
    	public MyAnimationListener(View view,String direction,int modifier){
    	    mView = view;
    	    mModifier = modifier;
    	    mDirection = direction;
    	}
    	public void onAnimationEnd(Animation animation) {
    		// The animation is cleared first so the fillAfter offset is not drawn on top of the
    		// new layout position.
    		mView.clearAnimation();
    		// Example: "right" with mModifier 385 moves bounds 0..480 to 385..865, and "left" with
    		// the same modifier moves them back.
    		pos[0] = mView.getLeft();
            pos[1] = mView.getTop();
            pos[2] = mView.getRight();
            pos[3] = mView.getBottom();
        if(mDirection == "up"){
    	    pos[1] = pos[1]- mModifier;
            pos[3] = pos[3]- mModifier;
    	}
    	if(mDirection == "down"){
    		pos[1] = pos[1]+mModifier;
            pos[3] = pos[3]+mModifier;
    	}
    	if(mDirection == "left"){
    		pos[0] = pos[0]- mModifier; 
            pos[2] = pos[2]- mModifier;
    	}
    	if(mDirection == "right"){
    		pos[0] = pos[0]+ mModifier;
            pos[2] = pos[2]+ mModifier;
    	}
        mView.layout(pos[0], pos[1], pos[2], pos[3]);
        //---to reenable button---
	    linearLayout01.setEnabled(true);
	    linearLayout02.setEnabled(true);
	    linearLayout03.setEnabled(true);
	    linearLayout04.setEnabled(true);
	    linearLayout05.setEnabled(true);
	    linearLayout06.setEnabled(true);
	    linearLayout07.setEnabled(true);
	    linearLayout08.setEnabled(true);
	    linearLayout09.setEnabled(true);
        //---end---
    	}
    	
    	public void onAnimationRepeat(Animation animation) {
        }
    	/**
    	 * Entries are disabled as each slide starts and re-enabled in onAnimationEnd, so taps
    	 * during the 100 or 200 ms slide are ignored.
    	 */
    	public void onAnimationStart(Animation animation) {
    		//---to temporary disable button---
		    linearLayout01.setEnabled(false);
		    linearLayout02.setEnabled(false);
		    linearLayout03.setEnabled(false);
		    linearLayout04.setEnabled(false);
		    linearLayout05.setEnabled(false);
		    linearLayout06.setEnabled(false);
		    linearLayout07.setEnabled(false);
		    linearLayout08.setEnabled(false);
		    linearLayout09.setEnabled(false);
        //---end---
        }
	}
    
    //Sending Data
    class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {
       String responsestring;
	   /**
	    * At most one of these three is set, by whichever catch block ran; onPostExecute uses them
	    * to pick the toast text.
	    */
	   Exception error;
	   ConnectTimeoutException errorcte;
	   SocketTimeoutException errorste;
       @Override
	   protected void onPreExecute() {
    	   setControlsEnabled(false);
           
		   // The wait message is in English for both languages.
		   progressDialog.setMessage("Please Wait...");
		   progressDialog.show();
		   
		   progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		       public void onCancel(DialogInterface dialog) {
	               cancel(true);
		       }
		   });
       }

       @Override
       protected Boolean doInBackground(Void... params) {
           Boolean resultdata;
           resultdata = false;
      	   try {
      		   httpparams = new BasicHttpParams();
               int timeoutConnection = 3000;       // set the timeout in milliseconds until a connection is established. 
               HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);
               int timeoutSocket = 5000;           // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
               HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
              
               httpclient = new DefaultHttpClient(httpparams);
               // The endpoint is chosen by language; the body it returns is loaded into the result
               // dialog as HTML.
               if(lang.equals("id")) httppost = new HttpPost("http://tracking.example/pliss/viewtraceid1android.php");
               if(lang.equals("en")) httppost = new HttpPost("http://tracking.example/pliss/viewtraceen1android.php");
               
               nameValuePairs = new ArrayList<NameValuePair>(1);
               nameValuePairs.add(new BasicNameValuePair("singleawb",singleawb.getText().toString().trim()));
               httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

               HttpResponse response = httpclient.execute(httppost);  
			
			   String responseBody = EntityUtils.toString(response.getEntity());
			   responsestring = responseBody.trim(); 
             
			   // An empty body is replaced by a fixed notice, so the dialog shows text rather than
			   // a blank page.
			   if (responsestring == null || responsestring.length() == 0){
			   responsestring = "Ups...!!Empty Data....Something Error";
			   }
			   // Success is set only after the whole body has been read; any exception before this
			   // line leaves it false.
			   resultdata = true;
           }
           catch (ConnectTimeoutException cte) {
    	       // The connection timeout of 3000 ms ends up here, and onPostExecute reports it as a
    	       // failure to connect.
    	       progressDialog.dismiss();
               errorcte = cte;
           }
           catch (SocketTimeoutException ste) {
        	   progressDialog.dismiss();
        	   errorste = ste;
           }
           catch (Exception e) {
        	   progressDialog.dismiss();
        	   error = e;
           }
           return resultdata;
       }
       @Override
       protected void onPostExecute(Boolean success) {
    	   if(success){
                // Substring match on the server's not-found text. The progress dialog's text is
                // swapped to "AWB Not Found" for 1000 ms, after which the controls return and the
                // field is cleared.
                if(responsestring.contains("be Found.."))
                {	
                     if(progressDialog.isShowing()){
                  	     progressDialog.dismiss();
                     }
                     progressDialog.setMessage("AWB Not Found");
                     progressDialog.show();
                	 
                     //To Make Handler Delay & Remove ProgressDialog
                	 Handler handler = new Handler(); 
                     handler.postDelayed(new Runnable() { 
                         public void run() { 
                             if(progressDialog.isShowing()) progressDialog.dismiss();
                             
                             setControlsEnabled(true);
                             singleawb.setText("");
                         } 
                     }, 1000);
                     
                }
                else
                { 
            	    // The field still holds the AWB at this point, so it is read before being
            	    // cleared and passed on as the dialog heading and the key for the history
            	    // save.
            	    getdata(responsestring,singleawb.getText().toString().trim());
            	    setControlsEnabled(true);
                    singleawb.setText("");
            	    singleawb.requestFocus();
                }
                
    	    }else {
    		   // Failure path: the controls come back and the field is cleared before the toast,
    		   // so the user can retry at once.
    		   setControlsEnabled(true);
               singleawb.setText("");
    		   singleawb.requestFocus();
    	    	
    		   if(progressDialog.isShowing()){
   				progressDialog.dismiss();
    		   }
    		   String Message = "";
    		   if (error != null){
         		    Message = "Error: Something Error...";
    		   }
    		   // Only one error field is non-null, so the order of these checks does not change
    		   // which message is shown.
    		   if (errorcte != null){
    		        Message = "Error: Failed To Connect...";
    		   }
    		   if (errorste != null){
    		        Message = "Error: Host Not Found...";
    		    }
    		   
    		   Toast toast = Toast.makeText(TracingActivity.this,Message, Toast.LENGTH_LONG);
    		   toast.setGravity(Gravity.CENTER, 0, 0);
    		   toast.show();
    	    }
    	   
       }
       @Override
       protected void onCancelled() {
    	   // A search cancelled from the dialog skips onPostExecute, so the controls come back here.
    	   setControlsEnabled(true);
       }
       // The AWB field and the find and scan buttons, taken away while a search runs.
       void setControlsEnabled(boolean enabled) {
    	   singleawb.setEnabled(enabled);
    	   findawb.setEnabled(enabled);
           findawbtext.setEnabled(enabled);
           findawbbutton.setEnabled(enabled);
           scanawb.setEnabled(enabled);
           scanawbtext.setEnabled(enabled);
           scanawbbutton.setEnabled(enabled);
       }
   }
    
   /**
    * Background save. It fetches the AWB's trace as JSON, drops everything before the first [, and
    * on success writes each object to MT_TRACE stamped with today's date. It always finishes by
    * calling viewhistory, so the list reflects whatever was saved. It shows no progress and runs
    * beside the result dialog opened by getdata.
    */
   class MyNewAsyncTask extends AsyncTask<Void, Void, Boolean> {
       String responsestring,myawbno;
       Exception error;
       ConnectTimeoutException errorcte;
       SocketTimeoutException errorste;
       Context mycontext;
       /**
        * Keeps the context used to open the database and the AWB sent to the server.
        */
       public MyNewAsyncTask(Context context,String awbno){
         mycontext = context;
         myawbno = awbno;
       }
       @Override
	   protected void onPreExecute() {
       }

       @Override
       protected Boolean doInBackground(Void... params) {
           Boolean resultdata;
           resultdata = false;
      	   try {
      		   httpparams = new BasicHttpParams();
               int timeoutConnection = 3000;       // set the timeout in milliseconds until a connection is established. 
               HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);
               int timeoutSocket = 5000;           // Set the default socket timeout (SO_TIMEOUT) in milliseconds which is the timeout for waiting for data.
               HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
              
               httpclient = new DefaultHttpClient(httpparams);
               // The AWB is URL-encoded into the query string; for example "AB 12" becomes AB+12.
               httppost = new HttpPost("http://tracking.example/pliss/gettraceandroid.php?singleawb="+URLEncoder.encode(myawbno, "UTF-8"));
               
               //Headers
               httppost.setHeader("charset", "utf-8");
               httppost.setHeader("Cache-Control", "no-cache");
               httppost.setHeader("Content-type", "application/json");
               
             	// Create a response handler          	  
               ResponseHandler<String> responseHandler = new BasicResponseHandler();
               // BasicResponseHandler returns the body for status codes below 300 and throws
               // HttpResponseException otherwise, which lands in the general catch. The next step
               // cuts the text before the first [. A body without [ makes indexOf return -1,
               // substring throws, and the task fails with the generic message.
               responsestring = httpclient.execute(httppost, responseHandler);
               //Handling Data 
               responsestring = responsestring.substring(responsestring.indexOf("[")).trim();

               resultdata = true;
           }
           catch (ConnectTimeoutException cte) {
               errorcte = cte;
           }
           catch (SocketTimeoutException ste) {
        	   errorste = ste;
           }
           catch (Exception e) {
        	   error = e;
           }
           return resultdata;
       }
       @Override
       protected void onPostExecute(Boolean success) {
           if(success){
        	   try {
        		    // The trace date uses the device clock in dd MMM yyyy form and is stored as
        		    // the first column.
        		    SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
                    Date mydate = new Date();
                    String tgl = sdf.format(mydate);
                    Log.v("tgl",tgl);

        	        // A JSON error anywhere stops the loop and is swallowed by the empty catch, so
        	        // rows already saved stay in place and viewhistory still runs.
        	        JSONArray jsonarray = new JSONArray(responsestring);
                    for(int i=0;i<jsonarray.length();i++)
                    {
                    	JSONObject jsondata = jsonarray.getJSONObject(i);
                    	// getString throws when a key is missing, which ends the whole loop.
                    	String jawb_no = jsondata.getString("AWB_NO");
                    	String jawb_date = jsondata.getString("AWB_DATE");
                    	String jsender = jsondata.getString("SENDER");
                    	String jconsignee = jsondata.getString("CONSIGNEE");
                    	String jconsignee_address = jsondata.getString("CONSIGNEE_ADDRESS");
                    	String jorigin = jsondata.getString("ORIGIN");
                    	String jdestination = jsondata.getString("DESTINATION");
                        String jlaststatus = jsondata.getString("LASTSTATUS");
                        String jlaststatus_date = jsondata.getString("LASTSTATUS_DATE");
                    	String jlaststatus_description = jsondata.getString("LASTSTATUS_DESCRIPTION");
                    	
                    	// The database is opened and closed once for each object in the array.
                    	SQLiteDatabase db = mycontext.openOrCreateDatabase("PlissData.db",SQLiteDatabase.OPEN_READWRITE,null);
    	                db.execSQL("create table if not exists MT_TRACE (TRACE_DATE string, AWB_NO varchar, AWB_DATE varchar,SENDER varchar,"+
    	                "CONSIGNEE varchar, CONSIGNEE_ADDRESS varchar, ORIGIN varchar, "+
    	                "DESTINATION varchar , LASTSTATUS varchar , LASTSTATUS_DATE varchar, LASTSTATUS_DESCRIPTION varchar);");
    	                
    	                // Deleting first keeps one row per AWB. The reinsert gives that row the
    	                // newest ROWID, so it heads the history list.
    	                db.execSQL("delete from MT_TRACE where AWB_NO = ?", new Object[]{jawb_no});
                        // Only the insert runs inside the transaction; the delete before it
                        // commits on its own.
                        db.beginTransaction();
                        try {
                            // Values follow the table's column order: trace date, AWB, AWB date,
                            // sender, consignee, consignee address, origin, destination, status,
                            // status date and status description.
                            db.execSQL("insert into MT_TRACE values (?,?,?,?,?,?,?,?,?,?,?)",
	                        new Object[]{tgl,jawb_no,jawb_date,
	                        jsender,jconsignee,jconsignee_address,
	                        jorigin,jdestination,jlaststatus,jlaststatus_date,jlaststatus_description});
	                        db.setTransactionSuccessful();
                        } finally {
                        	db.endTransaction();
                        }
                        db.close();
                    }//end for loop
        	      }                    		
                  catch (Exception je){
                  }
    	              
    	    }else {
    		    // Same message choice as in MyAsyncTask. Here the toast is the only sign of
    		    // failure, since this task shows no dialog.
    		    String Message = "";
    		    if (error != null){
          		    Message = "Error: Something Error...";
        	    }
        	    if (errorcte != null){
        		Message = "Error: Failed To Connect...";
        	    }
        	    if (errorste != null){
        	        Message = "Error: Host Not Found..."; 
        	    }
        
                Toast toast = Toast.makeText(TracingActivity.this,Message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
       	    }
           
           //Viewing History
        	viewhistory();
       }
   }
}
