package com.melleto;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Routes every link in the web view out to other apps instead of navigating inside it.
 */
public class MyWebViewClient extends WebViewClient {
	
	private Context context;
	private ProgressDialog progressDialog;
	String username;
	String password;
	String awbno;
	String newurl;
	public MyWebViewClient(Context context, ProgressDialog progressDialog) {
		this.context = context;
		this.progressDialog = progressDialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {	
		
		if(url.contains("hrupin://callphone?")){
			newurl =  url.replace("hrupin://callphone?", "");
			
			newurl =  newurl.replace("%20", "");
			newurl =  newurl.replace("-", "");
			newurl =  newurl.replace("(", "");
			newurl =  newurl.replace(")", "");

			// ACTION_CALL dials directly and needs the CALL_PHONE permission.
			Intent i = new Intent(Intent.ACTION_CALL);
	        i.setData(Uri.parse("tel:"+newurl));
	        context.startActivity(i);
		}else{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	    // Always true, so the WebView itself never loads the clicked link.
	    return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.scrollTo(0, 0);
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

}
