package com.melleto;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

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
		
		try {
		if(url.startsWith("hrupin://callphone?")){
			newurl =  url.replace("hrupin://callphone?", "");
			
			newurl =  newurl.replace("%20", "");
			newurl =  newurl.replace("-", "");
			newurl =  newurl.replace("(", "");
			newurl =  newurl.replace(")", "");

			// ACTION_DIAL only puts the number in the dialer, so the user places the call.
			Intent i = new Intent(Intent.ACTION_DIAL);
	        i.setData(Uri.parse("tel:"+newurl));
	        context.startActivity(i);
		}else{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
		} catch (ActivityNotFoundException e) {
			// No installed app takes the link; the page stays as it is.
			e.printStackTrace();
		}
	    // Returning true, even after a failed launch, stops the WebView from loading any URL
	    // itself.
	    return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		view.scrollTo(0, 0);
		// The progress dialog may be null, as MainIdActivity passes, so it is checked before it is
		// dismissed.
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

}
