/*
 * Runs the app's data refresh at startup against the local SQLite database PlissData.db by
 * chaining asynchronous tasks through callbacks on one object. The constructor creates and seeds
 * the tables and starts MyNewTask, which refreshes the daily popup image and then calls
 * onTaskComplete. That starts MyAsyncTask, which stores the server's table versions in
 * UPDATEVERSION and calls onTask1Complete. onTask1Complete shows a four-row progress dialog and
 * starts an UpdatedDataTask for each table whose local version differs; the price table continues
 * through onTask3Complete, which fetches one location at a time with UpdatedPriceDataTask before
 * recording the new version. The callbacks share the outer fields and the dialog's views, whose
 * image tags record which rows have finished.
 */
package com.melleto;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;
import java.text.DateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A plain object, not an Activity subclass, that serves as the listener for all three callback
 * interfaces, so every task hands its completion back to one of its methods. The inner task
 * classes read and overwrite its fields (language, views, HTTP objects, mytask), so a field holds
 * whatever the last step wrote. The callbacks run on the UI thread because AsyncTask delivers
 * onPostExecute there.
 */
public class UpdateActivity implements AsyncTaskCompleteListener<String, Context, String>, AsyncTask1CompleteListener<String, Context, String> , AsyncTask2CompleteListener<String, Context, String, String, Dialog, String, Integer>
{
	HttpResponse response;
	/**
	 * Written by each task's doInBackground before its request, so these hold the objects of
	 * whichever request was built most recently; they are shared by all task instances rather than
	 * kept per task.
	 */
	HttpParams httpparams;
	HttpClient httpclient;
	JSONArray jsonArray;
	HttpPost httppost;
	HttpGet httpget;
	StringBuffer buffer;
	/**
	 * Context for database access, dialogs and restarts. The callbacks overwrite it with the
	 * context the finishing task carries, and the restart code checks its toString for
	 * MainActivity before finishing it.
	 */
	Context mycontext;
	/**
	 * Language code: contains("id") picks Indonesian texts and contains("en") English ones, and
	 * with neither no message or restart happens. MyNewTask and MyAsyncTask write this field from
	 * their constructors and UpdatedPriceDataTask reads it, since none of them declares its own.
	 */
	String mylang;
	/**
	 * MyNewTask shows the popup only when this contains "first". The failure and up-to-date paths
	 * test it with != against the "first" literal, and when that test is false they return to the
	 * main screen without the timed message.
	 */
	String myflag;
	String myresult;
	/**
	 * dialog1 is the update dialog built in onTask1Complete and set to null when it is dismissed;
	 * mydialog is that dialog as handed back through onTask3Complete during the price chain.
	 */
	Dialog dialog1, mydialog;
	/**
	 * Each index is one dialog row: 1 terms and conditions, 2 product info, 3 locations, 4 prices.
	 * The tasks look these views up again from the dialog before using them.
	 */
	ProgressBar progressBar1, progressBar2, progressBar3, progressBar4;
	/**
	 * Each image's tag holds the drawable id it shows: ic_checkempty while its row is pending, and
	 * ic_checkok or ic_checkfail once it is done. onTask1Complete and onTask2Complete switch
	 * button1 to Close only when no tag is ic_checkempty.
	 */
	ImageView image01, image02, image03, image04;
	TextView textview01, textview02, textview03, textview04;
	/**
	 * Labelled Cancel (or Batal) while rows are pending and Close (or Tutup) once all are
	 * finished; its click handler compares the text with these exact padded strings.
	 */
	Button button1;
	/**
	 * Set in onTask1Complete to the number of DATAVERSION rows; zero there means the local version
	 * list is empty and leads to the "try again" message.
	 */
	Integer countdata;
	Integer countdisplay;
	/**
	 * Screen size in pixels: decodeImage downsamples the popup image no further than this, and the
	 * popup window is sized from it.
	 */
	Integer myWidth, myHeight, myHeapSize;
	/**
	 * The task the dialog's Cancel button cancels. Each start of UpdatedDataTask or
	 * UpdatedPriceDataTask replaces it, so when several tables download, only the most recently
	 * started task is referenced here.
	 */
	AsyncTask<Void, Integer, Boolean> mytask;
	/**
	 * State of the price chain: the table name, the sequence number of the last location fetched
	 * ("-1" after a failure) and the server version to record once every location is done.
	 */
	String mytable, mynourut;
	Integer mytableversion;
	
    /**
     * Must be constructed on the UI thread, because it starts an AsyncTask and the callbacks build
     * dialogs. It prepares the schema, seeds defaults on a first run and then hands control to
     * MyNewTask; the rest of the flow runs from the callbacks.
     */
    public UpdateActivity(Context context, String lang, String flag, int getWidth, int getHeight, int HeapSize) 
    {
		mycontext = context;
    	mylang = lang;
    	countdata = 1;
    	myflag = flag;
		myWidth = getWidth;
		myHeight = getHeight;
		myHeapSize = HeapSize;
    	// Each step opens its own connection to this file and closes it when done, so no database
    	// handle is kept in a field.
    	SQLiteDatabase db = context.openOrCreateDatabase("PlissData.db", Context.MODE_PRIVATE, null);
    	// DATAVERSION holds the version of each table stored locally and UPDATEVERSION the
    	// versions last reported by the server; onTask1Complete joins them by TABLE_NAME to decide
    	// what to download.
    	db.execSQL("create table if not exists DATAVERSION (TABLE_NAME varchar,TABLE_VERSION integer);");
    	db.execSQL("create table if not exists UPDATEVERSION (TABLE_NAME varchar,TABLE_VERSION integer);");
    	db.execSQL("create table if not exists TERMCONDITION (DESCRIPTION varchar, LANG varchar);");
    	db.execSQL("create table if not exists PRODUCTINFO (DESCRIPTION varchar, LANG varchar);");
    	db.execSQL("create table if not exists MT_LOCATION (LOCATION_INITIAL varchar, LOCATION_NAME varchar,LOCATION_ADDRESS varchar,LOCATION_PHONE varchar, LOCATION_FAX varchar, LOCATION_PIC varchar,LOCATION_CITY varchar , LOCATION_ZIPCODE varchar , LOCATION_GPS varchar);");
    	db.execSQL("create table if not exists MT_PRICE (LOCATION_INITIAL varchar, PRODUCT_NAME varchar, DESTINATION varchar, KILO1 numeric,KILO2 numeric,MINKILO numeric);");
		db.execSQL("create table if not exists MT_LEADTIME (LOCATION_INITIAL varchar, PRODUCT_NAME varchar, DESTINATION varchar, LEADTIME varchar);");
    	// Per-location work list for the price download: TABLE_VERSION holds the location's
    	// sequence number 1..n that onTask3Complete walks, not a data version.
    	db.execSQL("create table if not exists MT_PRICEDATAVERSION (LOCATION_INITIAL varchar,TABLE_VERSION integer, UPDATE_VERSION integer,UPDATE_STATUS integer);");
    	// Holds at most one row, the popup image as PNG bytes plus the formatted date it was
    	// fetched; MyNewTask drops and recreates the table before each insert.
    	db.execSQL("create table if not exists MT_PICTURE (DATE_IMAGE string, IMAGE_DATA blob);");
		db.execSQL("create table if not exists MT_TRACE (TRACE_DATE string, AWB_NO varchar, AWB_DATE varchar,SENDER varchar,CONSIGNEE varchar, CONSIGNEE_ADDRESS varchar, ORIGIN varchar, DESTINATION varchar , LASTSTATUS varchar , LASTSTATUS_DATE varchar, LASTSTATUS_DESCRIPTION varchar);");
		// Recreate the price version table if it comes from an older schema without UPDATE_STATUS
		Cursor cursor7 = db.rawQuery("select * from MT_PRICEDATAVERSION", null);
		// getColumnIndex returns -1 for a missing column, and the cursor knows its columns even
		// when the query returns no rows, so the check also works on an empty table.
		int index6 = cursor7.getColumnIndex("UPDATE_STATUS");
	    if (index6 == (-1))
	    {
		   	// Dropping loses the location list; it is rebuilt only when the price table is
		   	// downloaded again.
		   	db.execSQL("drop table MT_PRICEDATAVERSION");
		   	db.execSQL("create table if not exists MT_PRICEDATAVERSION (LOCATION_INITIAL varchar,TABLE_VERSION integer, UPDATE_VERSION integer,UPDATE_STATUS integer);");
	    }
		cursor7.close();
    	Cursor c2 = db.rawQuery("select * from DATAVERSION",null );
    	// An empty DATAVERSION is taken as a first run. Once seeded it has four rows, so seeding
    	// happens once per database file.
    	int rows = c2.getCount();
    	if ( rows == 0 )
    	{
    		// First run: seed the default data with version 0
    		db.beginTransaction();
			try
			{
				// Version 0 is the local baseline: a table whose server version is anything other
				// than 0 is downloaded in onTask1Complete, for example server version 2 against
				// local 0.
				db.execSQL("insert into DATAVERSION values ('TERMCONDITION',0);"); 
				db.execSQL("insert into DATAVERSION values ('PRODUCTINFO',0);"); 
				db.execSQL("insert into DATAVERSION values ('MT_LOCATION',0);");
				db.execSQL("insert into DATAVERSION values ('MT_PRICE',0);");
				// The text is concatenated into a single-quoted SQL literal, so it must not
				// contain a single quote; the English text below writes apostrophes as &lsquo;
				// entities.
				db.execSQL("insert into TERMCONDITION values ('"+
					"<li>Barang Kiriman adalah, Paket dan/ atau dokumen milik Pihak Kedua dan/ atau milik pihak lain yang berada dibawah tanggung jawab Pihak Kedua yang dikirim melalui jasa pengiriman Pihak Pertama.</li>"+
					"<li>Barang Kiriman yang dilarang untuk dikirim adalah sebagai berikut:</li>"+
					"<ol>"+
					"<li>Barang-barang berbahaya yang mudah meledak, beracun, dapat menimbulkan api atau percika api, dan dapat merusak barang-barang lainnya;</li>"+
					"<li>Barang-barangterlarang seperti narkotik, ganja, morphin, shabu dan sejenisnya; dan</li>"+
					"<li>Barang-barang yang melanggar ketentuan dalam peraturan perundang-undangan yang berlaku, seperti barang-barang ilegal, melanggar kesusilaan dan sejenisnya.</li>"+
					"</ol>"+
					"<li>Barang khusus adalah Barang Kiriman yang mempunyai karakteristik tertentu seperti : Barang Berat, Barang Berbahaya, dan Barang Berharga, Dokumen Berharga (selanjutnya disebut \"Barang Khusus\") Adalah Barang Kiriman yang sangat berharga termasuk tapi tidak terbatas pada suatu barang yang nilai kegunaan dan ekonomisnya sangat tinggi dokumen dan/ atau barang yang butuh izin khusus dari instansi-instansi pemerintah dalam negeri dan/ atau luar negeri dan/ atau swasta, termasuk tapi tidak terbatas pada Paspor, Visa, materei giling dan yang lainnya dan tarif Barang Khusus mengikuti standar Pihak Pertama.</li>"+
					"<li>Para Pihak sepakat bahwa Biaya Pengiriman/ Harga yang Disepakati adalah tarif/ harga pengiriman normal sebagaimana dimaksud dalam Daftar Tarif/ Harga Pengiriman Sentosa Cargo tertanggal 1 Januari 2012 (selanjutnya disebut \"Tarif Normal\") dan/ atau Tarif Barang Khusus ditambah Biaya Packing Kayu (bila ada) ditambah Biaya Penerusan (apabila tujuan Barang Kiriman diluarjangkauan Pihak Pertama) dikurangi diskon (bila ada).</li>"+
					"<li>Pihak Kedua wajib menanggung segala biaya dan pajak yang timbul dari penandatanganan Nota Kesepakatan Pengiriman Paket dan Dokumen ini (selanjutnya disebut \"Nota Kesepakatan\").</li>"+
					"<li>Pihak Kedua wajib untuk mengasuransikan Barang Kiriman dan menanggung biaya premi asuransi. Pihak Pertama bersedia membantu menghubungi pihak asuransi untuk mengasuransikan Barang Kiriman Pihak Kedua atau menerima kuasa dari Pihak Kedua untuk membayarkan biaya premi asuransi. Kewajiban ini dapat dikesampingkan dan Pihak Kedua bersedia menanggung sendiri seluruh kerugian apabila terjadi kerusakan sebagian atau seluruhnya, kehilangan sebagian atau seluruhnya atas Barang Kiriman karena terjadi sesuatu yang tidak termasuk Force Majeure dan bersedia menerima ganti rugi dari Pihak Pertama sebatas yang telah ditentukan dalam poin 8 dibawah.</li>"+
					"<li>Apabila Barang Kiriman yang telah diasuransikan hilang, musnah, rusak dan meniadakan fungsi Barang Kiriman, maka Pihak Pertama akan membantu Pihak Kedua untuk mengajukan klaim kepada pihak asuransi untuk penggantian sebesar 100% dari nilai Barang Kiriman.</li>"+
					"<li>Apabila Barang Kiriman yang tidak diasuransikan mengalami keterlambatan penyampaian, hilang, musnah, rusak dan meniadakan fungsi Barang Kiriman yang disebabkan bukan karena Force Majure, maka Pihak Pertama bersedia mengganti ganti rugi 10 kali Biaya Pengiriman (selanjutnya disebut \"Nilai Ganti rugi\"), apabila Nilai Ganti Rugi melebihi dari Rp. 1.000.000,- (Satu Juta Rupiah) maka Pihak Pertama hanya membayar Ganti Rugi Maksimum Rp. 1.000.000,- (Satu Juta Rupiah).</li>"+
					"<li>Pihak Pertama tidak menanggung kerugian apapun yang dialami oleh Pihak Kedua atas kerusakan dan/ atau kehilangan seluruhnya atau sebagian, busuk atau rusak karena sifatnya atas Barang Kiriman dikarenakan ketidaksempurnaan packing, pembungkusan Barang Kiriman yang dilakukan oleh Pihak Kedua.</li>"+
					"<li>Apabila Barang Kiriman belum dipacking atau dibungkus dengan baik dan sempurna untuk dikirim, dalam hal ini masih perlu di packing ulang, Pihak Pertama bersedia melakukan packing ulang dengan ketentuan Pihak Kedua akan dikenakan biaya packing (selanjutnya disebut \"Biaya Packing\"), Biaya Packing sesuai dengan tarif dari Pihak Pertama</li>"+
					"<li>Pihak Pertama akan memberitahukan Pihak Kedua, apabila terjadi Keterlambatan penyampaian Barang Kiriman ke alamat tujuan dikarenakan sesuatu hal seperti termasuk tapi tidak terbatas pada libur mingguan, libur nasional, libur lebaran, libur tahun baru, libur bersama yang ditentukan oleh pemerintah atau Pihak Pertama, karena musim haji dan karena terjadi Force Majeure sebagaimana dimaksud dalam Poin 19 dibawah, dan karena sebab itu Pihak Pertama tidak dibebankan untuk membayarganti rugi.</li>"+
					"<li>Pihak Pertama tidak menerima klaim Pihak Kedua setelah 14 (empat belas) hari terhitung sejak Barang Kiriman diterima oleh penerima Barang Kiriman sesuai dengan POD dan tidakada catatan apapun pada POD terkait.</li>"+
					"<li>Pihak Pertama tidak menerima dan menanggung klaim, kerugian usaha atau bisnis (Loss of Business) dari Pihak Kedua atau pihak lain terkait dengan keterlamabatan penyampaian dan/ atau kehilangan, musnah dan/atau kerusakan sebagian atau seluruhnya dan/atau busuk atau rusak karena sifat barangnya yang terjadi pada Barang Kiriman yang disebabkan suatu hal seperti termasuk tapi tidak terbatas pada embargo, traffic error, libur mingguan, libur nasional, libur lebaran, libur tahun baru, libur bersama yang ditentukan oleh pemerintah atau Pihak Pertama, karena musim haji dan karena terjadi keadaan memaksa yang diluar kemampuan Pihak Pertama (Force Majeure) sebagaimana dimaksud dalam Poin 19 dibawah.</li>"+
					"<li>Pihak Pertama tidak menanggung kerugian yang dialami oleh Pihak Kedua atau pihak lain apabila terjadi kehilangan, musnah, kerusakan sebagian atau seluruhnya pada Barang Kiriman yang disebabkan oleh Pihak Ketiga seperti termasuk tapi tidak terbatas pada pencurian, perampokan, pembajakan, penggelapan dan hal-hal sejenis lainnya.</li>"+
					"<li>Pihak Pertama tidak menanggung kerugian apapun yang dialami oleh Pihak Kedua atau pihak lain atas semua penahanan/ penyitaan serta pemusnahan terhada Barang Kiriman oleh instansi pemerintah, seperti Bea Cukai, Karantina, Kepolisian, Kejaksaan dan lain-lain sebagai akibat hukum dari keadaan atau jenis Barang Kiriman.</li>"+
					"<li>Pihak Pertama berhak melaporkan dan bekerjasanma dengan pihak berwajib untuk memeriksa Barang Kiriman (uji Petik) atau uji yang lain, apabila Barang Kiriman patut dicurigai sebagai barang yang tidak sesuai dengan hukum yang berlaku di Indonesia.</li>"+
					"<li>Pihak Pertama berhak melaporkan Pihak Kedua ke pihak yang berwajib, apabila Barang Kiriman tidak sesuai dengan hukum yang berlaku di Indonesia dan/atau telah memberikan keterangan palsu kepada Pihak Pertama terkait dengan Barang Kiriman.</li>"+
					"<li>Apabila pelaksanaan Nota Kesepakatan ini menimbulkan kerugian dalam bentuk apapun yang dialami oleh pihak ketiga atau pihak lain atau menimbulkan gugatan atau tuntutan dari pihak ketiga atau pihak lain, maka segala kerugian dan/ atau gugatan dan/atau tuntutan sepenuhnya menjadi tanggung jawab Pihak Kedua dan Pihak Kedua dengan ini membebaskan Pihak Pertama dari segala penggantian kerugian dan/atau gugatan dan/atau tuntutan tersebut.</li>"+
					"<li>Force Majeure adalah kejadian-kejadian atau peristiwa yang terjadi diluar kekuasaan Pihak Pertama atau Pihak Kedua yang mengakibatkan terhentinya atau tertundanya pelaksanaan Nota Kesepakatan ini termasuk tapi tidak terbatas pada kerusakan sistim kerja, kerusakan dan gangguan sinyal internet dan/ atau telephone, kerusakan dan/ atau gangguan jaringan provider, kecelakaan lalulintas, kemacetan (traffic error), pencurian, perampokan, pembajakan, gempa bumi, angin topan, kebakaran, ledakan, sabotase, kerusuhan, huru hara, tindakan militer, pemogokan atau kebijakan Pemerintah, tindakan penguasa sipil atau militer, prioritas pemerintah, pemogokan atau gangguan perburuhan yangterjadi secara massal, angin ribut, banjir, wabah, perang dan huru hara.</li>','id');");
				db.execSQL("insert into TERMCONDITION values ('"+
					"<li>Consignment shall be the Packages and/or documents belonging to the Second Party and/or other parties under the Second Party&lsquo;s responsibility sent through the First Party&lsquo;s delivery service.</li>"+
					"<li>Consignment prohibited to send is as follows:</li>"+
					"<ol>"+
					"    <li>Dangerous goods which are explosive, toxic, can cause a fire or sparks, and might damage other goods;</li>"+
					"    <li>Restricted goods such as narcotic, marijuana, morphine, shabu-shabu and the kind; and</li>"+
					"    <li>Goods violating any provision in the prevailing legislation, such as illegal goods, immoral goods and the kind.</li>"+
					"</ol>"+
					"<li>Special goods are consignment having certain characteristics such as: Heavy Goods, Dangerous Goods, and Valuable Goods, Valuable Documents (hereinafter referred to as \"Special Goods\") are consignment which are highly valuable including but not limited to those goods which functionality and economic value are very high, documents and/or goods requiring a special permit from domestic and/or foreign governmental instances and/or private, including but not limited to passport, visa, roll stamps and others and the tariffs of Special Goods shall follow the First Party&lsquo;s standard.</li>"+
					"<li>The Parties agree that the Agreed Delivery Cost/Price is the normal delivery tariff/price as set out in the List of Sentosa Cargo Delivery Tariffs/Prices effective as per January 1, 2012 (hereinafter referred to as \"Normal Tariff\") and/or Tariff of Special Goods added by wood packing cost (if any) added further by Forwarding cost (if the Consignment&lsquo; Destination is beyond the First Party&lsquo;s reach) subtracted by discount (if any). </li>"+
					"<li>The Second Party is obliged to bear any costs and taxes arising from the signing of this Memorandum of Agreement on Package and Document Delivery (hereinafter referred to as \"Memorandum of Agreement\"). </li>"+
					"<li>The Second Party is obliged to insure the Consignment and to bear the insurance premium cost. The First Party is ready to assist in contacting an insurance company to insure the Second Party&lsquo;s Consignment or accept a power from the Second Party to pay such insurance premium. This obligation can be waived and the Second Party is ready to bear by itself the whole losses in the event of any damage occurring either partly or wholly, a partly or whole loss of Consignment due to any occurrence not including Force Majeure and ready to accept a compensation from the First Party to the extent as stipulated in point 8 below.</li>"+
					"<li>In case the insured Consignment are lost, destroyed, damaged and eliminating the Consignment&lsquo; functions, the First Party will assist the Second Party in submitting a claim to the insurance company for a 100%  reimbursement of the Consignment value.</li>"+
					"<li>In case the uninsured Consignment suffers a delayed delivery, loss, destroyed, damage and results in the eliminated functions of Consignment not due to a Force Majeure, the First Party is ready to pay an indemnification of 10 times of delivery cost (hereinafter referred to as \"Indemnity Value\"), in the event such indemnity value exceeds Rp 1,000,000,- (one million rupiah) the First Party shall only pay a maximum indemnity of Rp 1,000,000,- (one million rupiah).</li>"+
					"<li>The First Party shall not bear any loss suffered by the Second Party for any damage and/or loss entirely or partially, rotten or damaged due to its nature of the Consignment which is caused by the imperfect packing, packaging of Consignment done by the Second Party.</li>"+
					"<li>In case the Consignment are not packed or packaged well and perfectly to be sent, in this matter still needs to be re-packed, the First Party is ready to do the repacking provided that the Second Party will be charged with a packing cost (hereinafter referred to as \"Packing Cost\"), the Packing Cost conforms to the First Party&lsquo;s tariff.</li>"+
					"<li>The First Party will notify the Second Party, in case of Delay in the delivery of Consignment at the destination address due to something such as, including but not limited to, a weekend, a national holiday, a religious holiday, a new year holiday, a collective holiday stipulated by the government or the First Party, due to a Pilgrimage Season and in the event of a Force Majeure as set out in point 19 below, and because of those matters the First Party shall not be charged to pay an indemnification. </li>"+
					"<li>The First Party shall not accept any claim of the Second Party after 14 (fourteen) days since the Consignment is received by the receiver of Consignment according to the POD and there is no record whatsoever on the relevant POD.</li>"+
					"<li>The First Party shall not accept and bear any claim, any Loss of Business from the Second Party or any other party in connection with a delay of delivery and/or loss, the destroyed and/or damage entirely or partially and/or rotten or damage due to the goods&lsquo; nature of the Consignment which is caused by something such as, including but not limited to, a traffic error, a weekend, a national holiday, a religious holiday, a new year holiday, a collective holiday stipulated by the government or the First Party, due to a Pilgrimage Season and in the event of a Force Majeure beyond the First Party&lsquo;s control as set out in Point 19 below.</li>"+
					"<li>The First Party shall not bear any losses suffered by the Second Party or any other party in the event of a loss to, the destroyed of, the partial or entire damage of, Consignment caused by a Third Party such as, including but not limited to, theft, robbery, piracy, embezzlement and the kind.</li>"+
					"<li>The First Party shall not bear any loss whatsoever suffered by the Second Party or another party due to any containment/seizure as well as extermination to the Consignment by any governmental authority, such as Customs Office, Quarantine, Police, Prosecution Office, etc., due to a legal consequence of the Consignment&lsquo; condition or type.</li>"+
					"<li>The First Party is entitled to report and cooperate with the authority to inspect the Consignment (random test) or any other kind of test, if the Consignment is worth to be suspected as goods not complying with the law applicable in Indonesia.</li>"+
					"<li>The First Party is entitled to report the Second Party to the competent authority, in case the Consignment are not in compliance with the law applicable in Indonesia and/or the Second Party had provided the First Party with a false information in respect of the Consignment.</li>"+
					"<li>In the event that the implementation of this Memorandum of Agreement causes a loss in any form that is suffered by any third party or any other party or results a lawsuit or claim from such third party or another party, all losses and/or lawsuit and/or claim shall be fully borne by the Second Party and the Second Party hereby holds the First Party harmless from any compensation of loss and/or such lawsuit and/or claim.</li>"+
					"<li>Force Majeure shall be the incidents or events that occur beyond the First Party&lsquo;s or the Second Party&lsquo;s control that result in the cessation or delayed implementation of this Memorandum of Agreement, including but not limited to a breakdown of working system, damage and interference to internet signal and/or telephone, damage and/or interference to provider&lsquo;s network, traffic accident, traffic error, theft, robbery, piracy, earthquake, typhoon, fire, explosion, sabotage, riot, civil commotion, military act, strike or governmental policy, act of civilian or military ruler, governmental priorities, strike or labor disturbance that occurs in mass, storm, flood, plague, war and riot. </li>','en');");
				db.execSQL("insert into PRODUCTINFO values ('<strong>1. Domestik</strong><br />- Pengiriman Udara<br />- Pengiriman Laut<br />- Pengiriman Darat<br />- Pengiriman Dalam Hari Yang Sama<br />- Pengiriman Satu Malam<br /><br /><strong>2. Internasional</strong><br />- Pengiriman Udara<br />- Pengiriman Laut<br /><br /><strong>3. Pelayanan Export Import</strong><br /><br /><strong>4. Pengepakan</strong><br /><br /><strong>5. Pergudangan dan Distribusi</strong><br /><br /><strong>6. Relokasi</strong><br /><br />','id');");
				db.execSQL("insert into PRODUCTINFO values ('<strong>1. Domestic</strong><br />- Air Freight<br />- Sea Freight<br />- Inland Transportations<br />- Courier Service<br />- Same Day Service<br />- Overnight Service<br /><br /><strong>2. International</strong><br />- Air Freight<br />- Sea Freight<br />- Courier Service<br /><br /><strong>3. Custom Clearance</strong><br /><br /><strong>4. Packing</strong><br /><br /><strong>5. Warehousing and Distributions</strong><br /><br /><strong>6. Relocations</strong><br /><br />','en');");
				// Seeds one default row each in MT_LOCATION, MT_PRICE and MT_LEADTIME; a
				// successful download of those tables replaces them.
				db.execSQL("insert into MT_LOCATION values ('PSS-HO','Sentosa Cargo Head Office','Jl. Contoh Raya No. 1<br />Kota Contoh','(000) 555 0100','(000) 555 0101','Budi Santoso', 'JAKARTA', '10000' ,'-6.200000,106.800000');");
				db.execSQL("insert into MT_PRICE values ('JAKARTA','OVERNIGHT SERVICE','JAKARTA',8000,7000,1);");
				db.execSQL("insert into MT_LEADTIME values ('JAKARTA','OVERNIGHT SERVICE','JAKARTA','1');");
				// Without this call endTransaction rolls the inserts back, leaving DATAVERSION
				// empty so the next start seeds again.
				db.setTransactionSuccessful();
			}
		 	finally
			{
				db.endTransaction();
		 	}
			// Marks that the defaults were just seeded; onTask1Complete overwrites the value with
			// a row count before reading it.
			countdata = 0;
    	}
    	c2.close();
    	db.close();
    	// Start of the chain: MyNewTask's completion calls onTaskComplete on this object.
    	MyNewTask task= new MyNewTask(mycontext, mylang, this);
    	task.execute();
    }
    
    /**
     * MyNewTask always passes "true", so the version check in MyAsyncTask starts once the popup
     * step has finished, whether or not an image was shown. The context and language it carries
     * replace the fields.
     */
    public void onTaskComplete(String result, Context context, String lang) 
    {
    	myresult = result;
    	mycontext = context;
    	mylang = lang;
		System.gc();
		if (myresult.contains("true"))
		{
			MyAsyncTask task = new MyAsyncTask(myresult, mycontext, mylang, this);
			task.execute();
		}
    }

    /**
     * Runs after MyAsyncTask has refreshed UPDATEVERSION. With "false" nothing happens here,
     * because MyAsyncTask has already shown its failure and returned to the main screen. With
     * "true" it builds the progress dialog, compares versions table by table, and either starts
     * downloads or closes the dialog with a status message.
     */
    public void onTask1Complete(String result, Context context, String lang) 
    {
    	myresult = result;
    	mycontext = context;
    	mylang = lang;
		System.gc();
		if (myresult.contains("true"))
		{
			// Not cancelable, so the back key cannot close it; button1 is the only way out while
			// downloads run.
			dialog1 = new Dialog(mycontext);
        	dialog1.setContentView(R.layout.update); 
        	dialog1.setCancelable(false);
        	progressBar1 = (ProgressBar)dialog1.findViewById(R.id.progressBar1);
    		progressBar2 = (ProgressBar)dialog1.findViewById(R.id.progressBar2);
    		progressBar3 = (ProgressBar)dialog1.findViewById(R.id.progressBar3);
    		progressBar4 = (ProgressBar)dialog1.findViewById(R.id.progressBar4);
    		image01 = (ImageView)dialog1.findViewById(R.id.ImageView01);
    		image02 = (ImageView)dialog1.findViewById(R.id.ImageView02);
    		image03 = (ImageView)dialog1.findViewById(R.id.ImageView03);
    		image04 = (ImageView)dialog1.findViewById(R.id.ImageView04);
    		// Tags start as ic_checkempty so the all-finished check below and in onTask2Complete
    		// treats every row as pending; the tag is an Integer resource id compared with equals.
    		image01.setTag(R.drawable.ic_checkempty);
    		image02.setTag(R.drawable.ic_checkempty);
    		image03.setTag(R.drawable.ic_checkempty);
    		image04.setTag(R.drawable.ic_checkempty);
    		textview01 = (TextView)dialog1.findViewById(R.id.TextView01);
    		textview02 = (TextView)dialog1.findViewById(R.id.TextView02);
    		textview03 = (TextView)dialog1.findViewById(R.id.TextView03);
    		textview04 = (TextView)dialog1.findViewById(R.id.TextView04);
    		button1 = (Button)dialog1.findViewById(R.id.button1);
    		button1.setOnClickListener(
		   			new View.OnClickListener() 
		   			{
		   				// The label is compared with exact strings including the padding spaces,
		   				// so any change to the texts set on button1 must be made here too.
		   				public void onClick(View v)
				    	{
		   					if (
		   						(button1.getText().equals("   Cancel   ")) ||
		   						(button1.getText().equals("   Batal   ")) ||
		   						(button1.getText().equals("   Close   ")) ||
		   						(button1.getText().equals("   Tutup   "))
		   					   )
		   					{
		   						// Cancels only the task held in mytask. With cancel(true) the
		   						// AsyncTask skips onPostExecute and its callback, so that table
		   						// keeps its old DATAVERSION number and is fetched again next time.
		   						mytask.cancel(true);
		   						dialog1.dismiss();
				   				dialog1 = null;
				   				System.gc();
				   				try
				   				{
				   					// The main screen is restarted only when the context's string
				   					// form contains MainActivity; the old activity is finished and
				   					// the language's main activity is started with CLEAR_TOP.
				   					if (mycontext.toString().contains("MainActivity"))
				   					{
				   						if (mylang.contains("id"))
					   					{
						   	  				((Activity)mycontext).finish();
						   	  				Intent i = new Intent(mycontext,MainIdActivity.class);
						   	          	  	i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
						   	          		mycontext.startActivity(i);
					   					}
					   					else if (mylang.contains("en"))
					   					{
						   	  				((Activity)mycontext).finish();
						   	  				Intent i = new Intent(mycontext,MainEnActivity.class);
						   	          	  	i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
						   	          		mycontext.startActivity(i);
					   					}
				   					}
				   				}
				   				catch (Exception e)
				   				{
				   					
				   				}
		   					}
		   				}
		   			}
		   	);
    		// The labels set here are the ones the click handler tests for.
    		if (mylang.contains("id"))
			{					
				dialog1.setTitle("Pembaharuan Data");
				textview01.setText("Syarat dan Ketentuan");
				textview02.setText("Informasi Produk");
				textview03.setText("Lokasi Sentosa Cargo");
				textview04.setText("Harga Pengiriman");
				button1.setText("   Batal   ");
				try 
				{
					// Any exception from show() is ignored, and the version check below still
					// runs.
					dialog1.show();
				}
				catch (Exception e1)
				{
					
				}
			}
			else if (mylang.contains("en"))
			{
				dialog1.setTitle("Updating Data");
				textview01.setText("Terms and Conditions");
				textview02.setText("Product Informations");
				textview03.setText("Sentosa Cargo Locations");
				textview04.setText("Shipping Rate");
				button1.setText("   Cancel   ");
				try 
				{
					dialog1.show();
				}
				catch (Exception e)
				{
					
				}
			}
			SQLiteDatabase db1 = context.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
    		// The left outer join keeps every DATAVERSION row; a table missing from UPDATEVERSION
    		// still appears, with JTABLE_VERSION null.
    		Cursor c1 = db1.rawQuery("select DATAVERSION.TABLE_NAME as TABLE_NAME, DATAVERSION.TABLE_VERSION as TABLE_VERSION, UPDATEVERSION.TABLE_VERSION as JTABLE_VERSION from DATAVERSION left outer join UPDATEVERSION on DATAVERSION.TABLE_NAME = UPDATEVERSION.TABLE_NAME", null);
    		// After seeding this is 4, one row per synced table; it is 0 only when DATAVERSION has
    		// no rows.
    		countdata = c1.getCount();
    		Boolean dataneedupdate = false;
    		if (c1.moveToFirst()) 
            {
    			c1.moveToFirst();
                do 
                { 
                	String table_name = c1.getString(c1.getColumnIndex("TABLE_NAME"));
            		Integer table_version = c1.getInt(c1.getColumnIndex("TABLE_VERSION"));
                	Integer jtable_version = c1.getInt(c1.getColumnIndex("JTABLE_VERSION"));
                	// Any difference counts, not just a higher server number: local 3 against
                	// server 2 also triggers a download of version 2.
                	if (!table_version.equals(jtable_version))
                	{
                		dataneedupdate = true;
                		// One download task per outdated table, each carrying the server version
                		// it records on success. execute() returns the task, so mytask ends up as
                		// the last one started.
                		mytask = new UpdatedDataTask(mycontext, table_name, "", jtable_version, dialog1, this).execute();
                	}
                	else
                	{
                		// An up-to-date table's row is shown as complete at once, with a full
                		// progress bar and the ok image; this also sets the tag the all-finished
                		// check reads.
                		if (table_name.contains("TERMCONDITION"))
    	                {
    	    				progressBar1.setMax(100);
    	    				progressBar1.setProgress(100);
    	    				image01.setImageResource(R.drawable.ic_checkok);
    	    				image01.setTag(R.drawable.ic_checkok);
    	                }
    	        		if (table_name.contains("PRODUCTINFO"))
    	                {
    	    				progressBar2.setMax(100);
    	    				progressBar2.setProgress(100);
    	    				image02.setImageResource(R.drawable.ic_checkok);
    	    				image02.setTag(R.drawable.ic_checkok);
    	                }
    	        		if (table_name.contains("MT_LOCATION"))
    	                {
    	    				progressBar3.setMax(100);
    	    				progressBar3.setProgress(100);
    	    				image03.setImageResource(R.drawable.ic_checkok);
    	    				image03.setTag(R.drawable.ic_checkok);
    	                }
    	        		if (table_name.contains("MT_PRICE"))
    	                {
    	    				progressBar4.setMax(100);
    	    				progressBar4.setProgress(100);
    	    				image04.setImageResource(R.drawable.ic_checkok);
    	    				image04.setTag(R.drawable.ic_checkok);
    	                }
                	}
                } 
                while (c1.moveToNext());
            }
    		c1.close();
    		// Nothing was outdated, so no task will call back; this branch closes the dialog
    		// itself and returns to the main screen.
    		if (dataneedupdate == false)
    		{
    			// Zero rows means there were no versions to compare, which is reported as "try
    			// again"; otherwise the data is reported as current.
    			if (countdata == 0)
    			{
    				dialog1.dismiss();
    				System.gc();
    				final ProgressDialog progressDialog;
    				progressDialog = new ProgressDialog(mycontext);
    				// When the != test against the "first" literal holds, the message stays up for
    				// 3000 ms and the delayed runnable restarts the main screen; otherwise the
    				// restart happens at once without a message.
    				if (myflag != "first")
    				{
		 				if (mylang.contains("id"))
		 				{
		 					progressDialog.setMessage("Harap Mencoba Lagi...");
		 					
		 				}
		 				else if (mylang.contains("en"))
		 				{
		 					progressDialog.setMessage("Please Try Again...");
		 				}
		 				progressDialog.show();
		 				Handler handler = new Handler(); 
		 				// The Handler is created on the UI thread, so the runnable runs there
		 				// after the delay and may touch the dialog and start activities.
		 				handler.postDelayed(new Runnable() 
		 				{ 
		 	     			public void run() 
		 	     			{ 
		 	     				progressDialog.dismiss();
		 	     				System.gc();
		 	     				try
		 	     				{
		 	     					if (mycontext.toString().contains("MainActivity"))
		 	     					{
		 	     						if (mylang.contains("id"))
		 	     						{
		 		     	      				((Activity)mycontext).finish();
			     	      				Intent i = new Intent(mycontext,MainIdActivity.class);
			     	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
			     	          			mycontext.startActivity(i);
		 	     						}
		 	     						else if (mylang.contains("en"))
		 	     						{
		 		     	      				((Activity)mycontext).finish();
			     	      				Intent i = new Intent(mycontext,MainEnActivity.class);
			     	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
			     	          			mycontext.startActivity(i);
		 	     						}
		 	     					}
		 	     				}
		 	     				catch (Exception e)
		 	     				{
		 	     					
		 	     				}
		 	     			} 
		 	     		}, 3000L);
    				}
    				else
    				{
    					System.gc();
    					try
        				{
        					if (mycontext.toString().contains("MainActivity"))
        					{
        						if (mylang.contains("id"))
	     						{
	     	      				((Activity)mycontext).finish();
	     	      				Intent i = new Intent(mycontext,MainIdActivity.class);
	     	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
	     	          			mycontext.startActivity(i);
	     						}
	     						else if (mylang.contains("en"))
	     						{
	     	      				((Activity)mycontext).finish();
	     	      				Intent i = new Intent(mycontext,MainEnActivity.class);
	     	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
	     	          			mycontext.startActivity(i);
	     						}
        					}
        				}
        				catch (Exception e)
        				{
        					
        				}
    				}
    			}
    			else
    			{
    				// dialog1 is cleared here; the check below reads only the image fields, which
    				// still point at the dismissed dialog's views.
    				dialog1.dismiss();
    				dialog1 = null;
    				System.gc();
    				final ProgressDialog progressDialog;
    				progressDialog = new ProgressDialog(mycontext);
    				if (myflag != "first")
    				{
		 				if (mylang.contains("id"))
		 				{
		 					progressDialog.setMessage("Data Sudah Yang Terbaru");
		 				}
		 				else if (mylang.contains("en"))
		 				{
		 					progressDialog.setMessage("Data is UpToDate...");
		 				}
		 				progressDialog.show();
		 				Handler handler = new Handler(); 
		 				handler.postDelayed(new Runnable() 
		 				{ 
		 	     			public void run() 
		 	     			{ 
		 	     				progressDialog.dismiss();
		 	     				System.gc();
		 	     				try
		 	     				{
		 	     					if (mycontext.toString().contains("MainActivity"))
		 	     					{
		 	     						if (mylang.contains("id"))
		 	     						{
		 	     							((Activity)mycontext).finish();
			     	      				Intent i = new Intent(mycontext,MainIdActivity.class);
			     	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
			     	          			mycontext.startActivity(i);
		 	     						}
		 	     						else if (mylang.contains("en"))
		 	     						{
		 	     							((Activity)mycontext).finish();
			     	      				Intent i = new Intent(mycontext,MainEnActivity.class);
			     	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
			     	          			mycontext.startActivity(i);
		 	     						}
		 	     					}
		 	     				}
		 	     				catch (Exception e)
		 	     				{
		 	     					
		 	     				}
		 	     			} 
		 	     		}, 3000L);
    				}
    				else
    				{
    					System.gc();
	    				try
	    				{
	    					if (mycontext.toString().contains("MainActivity"))
	    					{
	    						if (mylang.contains("id"))
	 	     					{
	 	     						((Activity)mycontext).finish();
	 	          				Intent i = new Intent(mycontext,MainIdActivity.class);
	 	          	  				i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
	 	          				mycontext.startActivity(i);
	 	     					}
	 	     					else if (mylang.contains("en"))
	 	     					{
	 	     						((Activity)mycontext).finish();
	 	     						Intent i = new Intent(mycontext,MainEnActivity.class);
	 	          	  				i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
	 	          				mycontext.startActivity(i);
	 	     					}
	    					}
	    				}
	    				catch (Exception e)
	    				{
	    					
	    				}
    				}
    			}
    		}
    		// All four tags are checked, so the label changes only when every row has finished,
    		// successfully or not. When downloads were started, their rows are still empty here
    		// and onTask2Complete makes the change later.
    		if (
    			(image01.getTag().equals(R.drawable.ic_checkempty) == false) &&
    			(image02.getTag().equals(R.drawable.ic_checkempty) == false) &&
    			(image03.getTag().equals(R.drawable.ic_checkempty) == false) &&
    			(image04.getTag().equals(R.drawable.ic_checkempty) == false)
    		   )
    		{
    			if (mylang.contains("id"))
    			{
    				button1.setText("   Tutup   ");
    			}
    			else if (mylang.contains("en"))
    			{
    				button1.setText("   Close   ");
    			}
    		}
    		db1.close();
		}
    }

	/**
	 * Called once a table's download has finished with "true" or "false", and also from
	 * onTask3Complete for the price row. The result and table name are stored, but the decision
	 * uses only the image tags: for example, with rows 1–3 ok and row 4 failed no tag is empty, so
	 * the button becomes Close.
	 */
	@Override
	public void onTask2Complete(String result, Context context, String lang, String table_name) 
	{
		myresult = result;
    	mycontext = context;
    	mylang = lang;
    	mytable = table_name;
    	System.gc();
    	if (
    			(image01.getTag().equals(R.drawable.ic_checkempty) == false) &&
    			(image02.getTag().equals(R.drawable.ic_checkempty) == false) &&
    			(image03.getTag().equals(R.drawable.ic_checkempty) == false) &&
    			(image04.getTag().equals(R.drawable.ic_checkempty) == false)
		   )
		{
			if (mylang.contains("id"))
			{
				button1.setText("   Tutup   ");
			}
			else if (mylang.contains("en"))
			{
				button1.setText("   Close   ");
			}
		}
	}

	/**
	 * One step of the price chain. nourut is the sequence number of the location just fetched: "0"
	 * from UpdatedDataTask after it built the location list, then "1", "2" and so on from
	 * UpdatedPriceDataTask, or "-1" after a failure. Each call starts the next location or, when
	 * none is left, records the new MT_PRICE version.
	 */
	@Override
	public void onTask3Complete(String result, Context context, String lang, String table_name, Dialog dialog, String nourut, Integer table_version) 
	{
		myresult = result;
    	mycontext = context;
    	mylang = lang;
    	mytable = table_name;
    	mydialog = dialog;
    	mynourut = nourut;
    	mytableversion = table_version;
    	System.gc();
    	// contains("-1") catches the failure marker. A failure stops the chain without updating
    	// DATAVERSION, so MT_PRICE keeps its old version and the whole price table is fetched
    	// again on the next run.
    	if (mynourut.contains("-1"))
    	{
        	image04 = (ImageView)mydialog.findViewById(R.id.ImageView04);
         	image04.setImageResource(R.drawable.ic_checkfail);
         	image04.setTag(R.drawable.ic_checkfail);
         	onTask2Complete("false", mycontext, mylang, mytable);
    	}
    	else
    	{
    		// Download the prices of the next location, or finish when none is left
    		int nomor = Integer.parseInt(mynourut) + 1;
    		// Example with three locations numbered 1–3: "0" gives 1, "1" gives 2, "2" gives 3,
    		// and "3" gives 4, which has no row and ends the chain.
    		SQLiteDatabase db1 = context.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
    		// The number comes from parseInt plus one, so only an integer is concatenated into the
    		// query.
    		Cursor c1 = db1.rawQuery("select LOCATION_INITIAL from MT_PRICEDATAVERSION where TABLE_VERSION = "+nomor, null);
    		int rows = c1.getCount();
    	    if ( rows != 0 )
            {
    	    	c1.moveToFirst();
                if(c1.moveToFirst())
                {
                	String location_name = c1.getString(c1.getColumnIndex("LOCATION_INITIAL"));
                	// The new task gets the number just looked up as its nourut, so its own
                	// completion asks for the following one.
                	mytask = new UpdatedPriceDataTask(mycontext, mytable, location_name, mydialog, ""+nomor, mytableversion, this).execute();
                }
                c1.close();
        		db1.close();
            }
    	    else
            {
                c1.close();
                db1.beginTransaction();
       			try
       			{
       				// The MT_PRICE version is recorded only here, after every location has
       				// succeeded. UpdatedDataTask had already emptied MT_PRICE, so until this runs
       				// the table may be partly filled.
       				db1.execSQL("update DATAVERSION set TABLE_VERSION = '"+mytableversion+"' where TABLE_NAME = '"+mytable.toString().trim()+"';");
            		db1.setTransactionSuccessful();
       			}
    			finally
       		 	{
       				db1.endTransaction();
    		 	}
                db1.close();
                // The views are looked up again from the dialog the chain carries, and row 4 gets
                // back its plain label in place of the per-location one.
                progressBar4 = (ProgressBar)mydialog.findViewById(R.id.progressBar4);
        		textview04 = (TextView)mydialog.findViewById(R.id.TextView04);
        		image04 = (ImageView)mydialog.findViewById(R.id.ImageView04);
        		if (mylang.contains("id"))
				{
					textview04.setText("Harga Pengiriman");
				}
				else if (mylang.contains("en"))
				{
					textview04.setText("Shipping Rate");
				}
				image04.setImageResource(R.drawable.ic_checkok);
				image04.setTag(R.drawable.ic_checkok);
				// Reports the price row as finished so the button can switch to Close.
				onTask2Complete("true", mycontext, mylang, mytable);
            }
    		
    	}
		
	}
	
	// Downloads the popup image once per day and shows it on the first start
	class MyNewTask extends AsyncTask<Void, Void, Bitmap>
    {
        /**
         * The decoded image, or null when nothing was downloaded or it could not be decoded;
         * onPostExecute branches on this.
         */
        Bitmap bitmap;
        Dialog dialog2;
        HttpEntity entity;
        /**
         * The caught exceptions are stored and not rethrown; any of them just leaves the bitmap
         * null.
         */
        Exception error;
    	ConnectTimeoutException errorcte;
    	SocketTimeoutException errorste;
    	String responsestring;
        /**
         * Shadows the outer mycontext. This task reads its own copy, while mylang, which it writes
         * in the constructor, is the outer field.
         */
        Context mycontext;
        ProgressDialog progressDialog;
        /**
         * Receives onTaskComplete("true") once the popup step is over, whichever branch ran.
         */
        private AsyncTaskCompleteListener<String, Context, String> callback;
        
        public MyNewTask(Context context, String lang, AsyncTaskCompleteListener<String, Context, String> cb) 
        {
        	mycontext = context;
        	mylang = lang;
    		progressDialog = new ProgressDialog(mycontext);
    		callback = cb;
        }
        
        @Override
        protected void onPreExecute()
        {

        }
            
        /**
         * Runs off the UI thread. The image is fetched at most once per calendar day: when the
         * stored date string already contains today's date, nothing is requested and the result is
         * null.
         */
        @Override
        protected Bitmap doInBackground(Void... arg0) 
        {
        	try 
        	{
        		// Today's date in the default locale's date format, the same formatting
        		// onPostExecute uses when it stores the date.
        		String tgl = DateFormat.getDateInstance().format(new Date());
        		String date_image = "";
        		SQLiteDatabase db1 = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
        		db1.execSQL("create table if not exists MT_PICTURE (DATE_IMAGE string, IMAGE_DATA blob);");
    			Cursor c2 = db1.rawQuery("select DATE_IMAGE FROM MT_PICTURE", null );
    			if(c2.moveToFirst())
                {
                	date_image = c2.getString(c2.getColumnIndex("DATE_IMAGE"));
                }
    			c2.close();
    			db1.close();
    			if (date_image.contains(tgl) == false)
    			{
    				// Short limits of 2000 ms to connect and 3000 ms between packets; a timeout
    				// lands in the catch blocks below with no image.
    				int timeoutConnection = 2000;
        	    	httpparams = new BasicHttpParams();
        	    	HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);
        	    	int timeoutSocket = 3000;
        	    	HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
            		httpclient = new DefaultHttpClient(httpparams);
            		httpget = new HttpGet("http://server.example/pliss/imageandroid.jpg");
            		HttpResponse mHttpResponse = httpclient.execute(httpget);
    								
            		// Only a 200 response is decoded; any other status leaves bitmap null.
            		if (mHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
    				{
            			responsestring = "sukses";
    					InputStream inputStream = null;
    					try
    					{
    						entity = mHttpResponse.getEntity();
    						inputStream = entity.getContent();
    						// decodeStream returns null for data it cannot decode, which
    						// onPostExecute treats like a failed download.
    						bitmap = BitmapFactory.decodeStream(inputStream);
    					}
    					finally
    					{
    						if (inputStream != null)
    						{
    							inputStream.close();
    						}
    					}
    				}
    			}
        	}
        	catch (ConnectTimeoutException cte)
        	{
        		errorcte = cte;
        	} 
        	catch (SocketTimeoutException ste) 
        	{
        		errorste = ste;
        	} 
        	catch (Exception e) 
        	{
        		error = e;
        	}
        	return bitmap;
        }
        
        /**
         * Runs on the UI thread. With a new image it replaces the stored row, reads the bytes back
         * and, on a first start, shows them in a popup; each path then continues the chain with
         * onTaskComplete, either directly or from the popup's handlers.
         */
        protected void onPostExecute(Bitmap bitmap)
        {
        	if (bitmap != null)
        	{
        		String tgl = DateFormat.getDateInstance().format(new Date());
        		try
            	{
        			SQLiteDatabase db = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
        			// Dropping and recreating keeps the table at a single row holding today's
        			// image.
        			db.execSQL("DROP TABLE IF EXISTS MT_PICTURE");
        			db.execSQL("create table if not exists MT_PICTURE (DATE_IMAGE string, IMAGE_DATA blob);");
    				db.beginTransaction();
    			 	try 
    			 	{
    			 		final String DATE_IMAGE = "DATE_IMAGE";
    			 		final String IMAGE_DATA = "IMAGE_DATA";
    			 		final String MT_PICTURE = "MT_PICTURE";
    			 		
    	        		ByteArrayOutputStream stream = new ByteArrayOutputStream();
    	        		// PNG is lossless, so the quality argument of 100 has no effect on the
    	        		// stored bytes.
    	        		bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
    	        		ContentValues cv = new ContentValues();
    	        		cv.put(DATE_IMAGE, tgl);
    	        		cv.put(IMAGE_DATA, stream.toByteArray());
    	        		db.insert(MT_PICTURE, null, cv);
    	        		db.setTransactionSuccessful();
    		    	}
    	           	finally 
    	           	{
    	           		db.endTransaction();
    	           	}
    				// The downloaded bitmap is freed once compressed; the popup decodes a fresh
    				// one from the stored bytes.
    				bitmap.recycle();
    				System.gc();
    				db.execSQL("create table if not exists MT_PICTURE (DATE_IMAGE string, IMAGE_DATA blob);");
    				Cursor c2 = db.rawQuery("select IMAGE_DATA FROM MT_PICTURE", null );
    				byte[] getbitmap = null;
    				if(c2.moveToFirst())
    	            {
    	            	getbitmap = c2.getBlob(c2.getColumnIndex("IMAGE_DATA"));
    	            }
    				c2.close();
    				db.close();
    				// Unlike the other steps, this test uses contains, so any flag containing
    				// "first" shows the popup; other flags skip straight to the callback.
    				if (myflag.contains("first"))
	            	{
    					dialog2 = new Dialog(mycontext);
		        		dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    		    dialog2.setContentView(R.layout.popup); 
		    	    	dialog2.setCancelable(false);
		    			ImageView imageview = (ImageView) dialog2.findViewById(R.id.imageView1);
		        		ByteArrayInputStream imageStream = new ByteArrayInputStream(getbitmap);
		    			// Decodes the stored PNG at a power-of-two reduction that keeps it at
		    			// least screen size, which limits memory for large images.
		    			final Bitmap newbitmap = decodeImage(imageStream, myWidth, myHeight);
		    	        int widthimage = newbitmap.getWidth();
		    	        int heightimage = newbitmap.getHeight();
		        		// The window is 95% of the screen width with the image's aspect ratio,
		        		// capped at 80% of the screen height. On a 480×800 screen a 1000×800 image
		        		// gives width 456 and height 456*800/1000 = 364, which is under the cap of
		        		// 640.
		        		int width1 = (int) (myWidth * 0.95);
		        		int height1 = width1 * heightimage / widthimage;
		        		if (height1 > (int) (myHeight * 0.8))
		    	        {
		        			height1 = (int) (myHeight * 0.8);
		    	        }
		        		dialog2.getWindow().setLayout(width1, height1);
		       			imageview.setImageBitmap(newbitmap);
		    			dialog2.show();
		    			// The popup closes by itself after a delay or when tapped
		    			final Handler handler  = new Handler();
		    		    // The popup closes after 12000 ms through this runnable, or earlier on a
		    		    // tap; each path dismisses the dialog, frees the bitmap and continues the
		    		    // chain with onTaskComplete.
		    		    final Runnable finalizer = new Runnable()
		    		    {
		    		        @Override
		    		        public void run()
		    		        {
		    		        	dialog2.dismiss();
		    		        	newbitmap.recycle();
		    		        	callback.onTaskComplete("true", mycontext, mylang);
		    		        }
		    		    };
		    			imageview.setOnClickListener(
		    		   			new View.OnClickListener() 
		    		   			{
		    		   				public void onClick(View v)
		    				    	{
		    		   					dialog2.dismiss();
		    				 			newbitmap.recycle();
		    				 			// Removing the pending runnable keeps the timer from
		    				 			// dismissing and calling back a second time after a tap.
		    				 			handler.removeCallbacks(finalizer);
		    				 			callback.onTaskComplete("true", mycontext, mylang);
		    		   				}
		    		   			}
		    		   	);
		    		    handler.postDelayed(finalizer, 12000);
		    		    dialog2.setOnCancelListener(
					    	new DialogInterface.OnCancelListener() 
					    	{
					        	@Override
					        	public void onCancel(DialogInterface dialog)
					        	{
					            	dialog2.dismiss();
						            newbitmap.recycle();
						            callback.onTaskComplete("true", mycontext, mylang);
					        	}
					    	}
					    );
	            	}
	        		else
	        		{
	        			callback.onTaskComplete("true", mycontext, mylang);
	        		}
            	}
            	catch (Exception e)
            	{
            		
            	}
        	}
        	else
        	{
        		// No new image, either because today's is already stored or because the download
        		// failed. When the stored image is not from today, the table is emptied so an old
        		// picture is not kept, and the chain continues either way.
        		String tgl = DateFormat.getDateInstance().format(new Date());
        		String date_image = "";
        		SQLiteDatabase db1 = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
        		db1.execSQL("create table if not exists MT_PICTURE (DATE_IMAGE string, IMAGE_DATA blob);");
    			Cursor c2 = db1.rawQuery("select DATE_IMAGE FROM MT_PICTURE", null );
    			if(c2.moveToFirst())
                {
                	date_image = c2.getString(c2.getColumnIndex("DATE_IMAGE"));
                }
    			c2.close();
    			db1.close();
    			if (date_image.contains(tgl) == false)
    			{
    				SQLiteDatabase db = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
        			db.execSQL("DROP TABLE IF EXISTS MT_PICTURE");
        			db.execSQL("create table if not exists MT_PICTURE (DATE_IMAGE string, IMAGE_DATA blob);");
        			db.close();
    			}
        		callback.onTaskComplete("true", mycontext, mylang);
        	}
        }
    }
	
	// Fetches the current table versions from the server into UPDATEVERSION
	class MyAsyncTask extends AsyncTask<Void, Void, Boolean> 
	{
        /**
         * Body of the version response from its first "[" on, parsed in onPostExecute.
         */
        String responsestring;
        Exception error;
    	ConnectTimeoutException errorcte;
    	SocketTimeoutException errorste;
        ProgressDialog progressDialog;
        Context mycontext;
        private AsyncTask1CompleteListener<String, Context, String> callback;
        
        /**
         * Writes the outer mylang; context and callback are kept for onPostExecute.
         */
        public MyAsyncTask(String result, Context context, String lang, AsyncTask1CompleteListener<String, Context, String> cb)
        {
        	mycontext = context;
        	mylang = lang;
        	callback = cb;
        }
        
        /**
         * A non-cancelable "please wait" dialog covers the version request; onPostExecute
         * dismisses it on both paths.
         */
        @Override
        protected void onPreExecute() 
        {
        	progressDialog = new ProgressDialog(mycontext);
        	progressDialog.setCancelable(false);
        	if (mylang.contains("id"))
        	{
        		progressDialog.setMessage("Harap Tunggu...");
        	}
        	else if (mylang.contains("en"))
        	{
        		progressDialog.setMessage("Please Wait...");
        	}	
         	try 
		 	{
         		progressDialog.show();
		 	} 
		 	catch (Exception e)
		 	{
		 		
		 	}
        }

        /**
         * Runs off the UI thread; returns true only when the request succeeded and the body
         * contains a "[".
         */
        @Override
        protected Boolean doInBackground(Void... arg0) 
        {
        	Boolean resultdata = false;
    		try 
        	{
        		int timeoutConnection = 2000;
        		httpparams = new BasicHttpParams();
            	HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);
            	int timeoutSocket = 3000;
            	HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
        		httpclient = new DefaultHttpClient(httpparams);
        		httppost = new HttpPost("http://server.example/pliss/getdataversionandroid.php");
        		httppost.setHeader("charset", "utf-8");
        		// BasicResponseHandler returns the body as a string and throws for a status of 300
        		// or above, which ends in the generic catch with false.
        		ResponseHandler<String> responseHandler = new BasicResponseHandler();
        		String response = httpclient.execute(httppost, responseHandler);
        		// Anything before the first "[" is dropped. When the body has no "[", indexOf
        		// gives -1, substring throws, and the result stays false.
        		responsestring = response.substring(response.indexOf("[")).trim();
        		resultdata = true;
        	} 
        	catch (ConnectTimeoutException cte) 
        	{
        		errorcte = cte;
        	} 
        	catch (SocketTimeoutException ste) 
        	{
        		errorste = ste;
        	} 
        	catch (Exception e) 
        	{
        		error = e;
        	}
        	return resultdata;
        }

        /**
         * Runs on the UI thread. On success the server's versions replace UPDATEVERSION; on
         * failure it shows a message and returns to the main screen. Either way it calls
         * onTask1Complete with the result.
         */
        protected void onPostExecute(Boolean resultdata)
        {
        	if (resultdata)
        	{
        		try
            	{
        			// Parsing happens before the database is touched, so malformed JSON leaves
        			// UPDATEVERSION as it was.
        			JSONArray  jsonarray = new JSONArray(responsestring);
        			SQLiteDatabase db = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
        			db.execSQL("create table if not exists UPDATEVERSION (TABLE_NAME varchar,TABLE_VERSION integer);");
        			// Old rows are deleted first so UPDATEVERSION holds only the server's list.
        			// Each insert is its own transaction, so a failure partway keeps the rows
        			// inserted so far.
        			db.execSQL("delete from UPDATEVERSION");
            		for (int i = 0; i < jsonarray.length(); i++) 
            		{
            			JSONObject jsondata = jsonarray.getJSONObject(i);
            			String jtable_name = jsondata.getString("TABLE_NAME");
            			Integer jtable_version = jsondata.getInt("TABLE_VERSION");
            			db.beginTransaction();
            			try 
            			{
            				db.execSQL("insert into UPDATEVERSION values (?,?)", new Object[] {jtable_name, jtable_version});
		    				db.setTransactionSuccessful();
            			}
		    			finally 
		    			{
		    				db.endTransaction();
            			}
            		}
            		db.close();
            	}
            	catch (Exception e)
            	{
            		// versions that can't be read are a failed update
            		onPostExecute(false);
            		// Returning here keeps this call from reaching the callback a second time,
            		// since the recursive call has already reported false.
            		return;
            	}
            	try
            	{
                	progressDialog.dismiss();
            	}
            	catch (Exception e)
            	{
            		
            	}
        	}
        	else
        	{
        		try
            	{
                	progressDialog.dismiss();
            	}
            	catch (Exception e)
            	{
            		
            	}
        		// When the != test holds, the message is shown for 2000 ms before the main screen
        		// restarts; otherwise the restart is immediate.
        		if (myflag != "first")
        		{
	 				String Message = "";
	 				if (mylang.contains("id"))
			 		{
				 		Message = "Pembaruan Data Tidak Dapat Dilakukan...";
			 		}
			 		else if (mylang.contains("en"))
			 		{
				 		Message = "Failed to Update Data...";
			 		}
	 				// The dismissed "please wait" dialog is reused to show the failure text.
	 				progressDialog.setMessage(Message);
	 				progressDialog.show();
	 				Handler handler = new Handler(); 
	 				handler.postDelayed(new Runnable() 
	 				{ 
	 	     			public void run() 
	 	     			{ 
	 	     				progressDialog.dismiss();
	 	     				if (mycontext.toString().contains("MainActivity"))
			 				{
			 					if (mylang.contains("id"))
		    					{
			 	      				((Activity)mycontext).finish();
			 	      				Intent i = new Intent(mycontext,MainIdActivity.class);
			 	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
			 	          			mycontext.startActivity(i);
		    					}
		    					else if (mylang.contains("en"))
		    					{
			 	      				((Activity)mycontext).finish();
			 	      				Intent i = new Intent(mycontext,MainEnActivity.class);
			 	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
			 	          			mycontext.startActivity(i);
		    					}
			 				}
	 	     			} 
	 	     		}, 2000L);
        		}
        		else
        		{
        			if (mycontext.toString().contains("MainActivity"))
 					{
 						if (mylang.contains("id"))
    					{
 	      				((Activity)mycontext).finish();
 	      				Intent i = new Intent(mycontext,MainIdActivity.class);
 	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
 	          			mycontext.startActivity(i);
    					}
    					else if (mylang.contains("en"))
    					{
 	      				((Activity)mycontext).finish();
 	      				Intent i = new Intent(mycontext,MainEnActivity.class);
 	          	  		i.setFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP);
 	          			mycontext.startActivity(i);
    					}
 					}
        		}
        		cancel(true);
        	}
        	// Reached on both paths: "true" lets onTask1Complete start the comparison, and "false"
        	// makes it do nothing.
        	callback.onTask1Complete(""+resultdata, mycontext, mylang);
        }
    }
	
	// Decodes the image, downsampled by powers of two while it stays at least the requested size
	public static Bitmap decodeImage(ByteArrayInputStream imageStream, int WIDTH, int HIGHT) 
    {
        // The first pass with inJustDecodeBounds reads only the image size into outWidth and
        // outHeight, without allocating pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageStream, null, options);

        final int REQUIRED_WIDTH = WIDTH;
        final int REQUIRED_HIGHT = HIGHT;
       
        // An image already smaller than the requested size keeps scale 1 and decodes at full size.
        int scale = 1;
       
        // The scale doubles while halving once more would still keep both sides at or above the
        // requested size. Example: 2000×1600 with 480×800 requested passes at 1000×800, so scale
        // becomes 2; at scale 2 the next height would be 400, below 800, so it stops and the image
        // decodes at about 1000×800.
        while (true) 
        {
          if ((options.outWidth / scale / 2 < REQUIRED_WIDTH)
                  || (options.outHeight / scale / 2 < REQUIRED_HIGHT))
                 {
                      break;
                 }
          scale *= 2;
        }

        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
        sampleOptions.inSampleSize = scale;
        // The bounds pass consumed the stream. ByteArrayInputStream supports mark, and reset
        // returns to its default mark at the start, so the full image can be decoded again.
        if (imageStream.markSupported())
        {
        	imageStream.reset();
        }
        return BitmapFactory.decodeStream(imageStream, null, sampleOptions);
    }

	/**
	 * Downloads one table's rows from the server, replaces the local table and records the new
	 * version in DATAVERSION, updating that table's row in the dialog as it goes. For MT_PRICE it
	 * stores only the list of locations and leaves the prices and the version to the chain in
	 * onTask3Complete. A cancelled task never reaches onPostExecute, so it reports nothing and its
	 * table keeps the old version.
	 */
	class UpdatedDataTask extends AsyncTask<Void, Integer, Boolean>
    {
        HttpResponse response1;
        HttpEntity entity;
        Exception error;
    	ConnectTimeoutException errorcte;
    	SocketTimeoutException errorste;
    	String responsestring, table_name;
    	Integer jtable_version;
    	Context mycontext;
    	/**
    	 * Shadows the outer dialog1, so this task keeps working with the dialog it was given even
    	 * after the outer field is set to null.
    	 */
    	Dialog dialog1;
        /**
         * The outer object, informed through onTask2Complete, or through onTask3Complete when the
         * price location list is ready.
         */
        private AsyncTask2CompleteListener<String, Context, String, String, Dialog, String, Integer> callback;
		String table_param;
        
        public UpdatedDataTask(Context context, String table_nameparam, String table_paramparam, Integer jtable_versionparam, Dialog dialog, AsyncTask2CompleteListener<String, Context, String, String, Dialog, String, Integer> cb) 
        {
        	table_name = table_nameparam;
        	jtable_version = jtable_versionparam;
        	table_param = table_paramparam;
        	mycontext = context;
        	dialog1 = dialog;
        	callback = cb;
        }
        
        /**
         * Resets this table's progress bar to 0 of 100 before the download starts on the
         * background thread.
         */
        @Override
        protected void onPreExecute() 
        {
			progressBar1 = (ProgressBar)dialog1.findViewById(R.id.progressBar1);
			progressBar2 = (ProgressBar)dialog1.findViewById(R.id.progressBar2);
			progressBar3 = (ProgressBar)dialog1.findViewById(R.id.progressBar3);
			progressBar4 = (ProgressBar)dialog1.findViewById(R.id.progressBar4);
			if (table_name.contains("TERMCONDITION"))
           	{
				progressBar1.setMax(100);
				progressBar1.setProgress(0);
           	}
    		if (table_name.contains("PRODUCTINFO"))
           	{
				progressBar2.setMax(100);
				progressBar2.setProgress(0);
           	}
    		if (table_name.contains("MT_LOCATION"))
           	{
				progressBar3.setMax(100);
				progressBar3.setProgress(0);
           	}
    		if (table_name.contains("MT_PRICE"))
           	{
				progressBar4.setMax(100);
				progressBar4.setProgress(0);
           	}
        }
            
        @Override
        protected Boolean doInBackground(Void... arg0) 
        {
        	Boolean resultdata = false;
        	try 
        	{
        		// Longer limits than the startup requests: 8000 ms to connect and 10000 ms between
        		// packets, with an 8192-byte socket buffer.
        		int timeoutConnection = 8000;
            	httpparams = new BasicHttpParams();
            	HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);
            	int timeoutSocket = 10000;
            	HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
            	HttpConnectionParams.setSocketBufferSize(httpparams, 8192);
        		httpclient = new DefaultHttpClient(httpparams);
    			// The endpoint is picked by exact name; each of the four table names has its own
    			// address.
    			if (table_name.equals("MT_LOCATION"))
        		{
    				httppost = new HttpPost("http://server.example/pliss/getmtlocationandroid.php");
        		}
    			if (table_name.equals("PRODUCTINFO"))
        		{
        			httppost = new HttpPost("http://server.example/pliss/getinfoproductandroid.php");
        		}
        		if (table_name.equals("TERMCONDITION"))
        		{
        			httppost = new HttpPost("http://server.example/pliss/gettermconditionandroid.php");
        		}
        		if (table_name.equals("MT_PRICE"))
        		{
        			httppost = new HttpPost("http://server.example/pliss/getmtprice2android.php");
        		}
        		httppost.setHeader("charset", "utf-8");
        		httppost.setHeader("Cache-Control", "no-cache");
        		httppost.setHeader("Content-type", "application/json");
    			InputStream inputStream = null;
            	String response = "";
            	try
            	{
            		HttpResponse response1 = httpclient.execute(httppost);
            		final HttpEntity entity = response1.getEntity();
            		inputStream = entity.getContent();
            		// The body is read whole, line by line with "\n" restored, before parsing.
            		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8192);
            		StringBuilder sb = new StringBuilder(1024);
            		String line = null;
            		for (;;) 
                   	{
                		line = reader.readLine();
            			if (line == null)
            			{
            				break;
            			}
            			sb.append(line + "\n");
            		}
            		response = sb.toString();
        			sb.setLength(0);
        			reader.close();
	            	System.gc();
            	}
            	finally
            	{
               		if (inputStream != null)
        			{
        				try
						{ 
						 	inputStream.close(); 
						}
        				catch (Exception e)
        					{ 
        	
						}
        			}
            	}
        		// Text before the first "[" is dropped; without any "[", substring throws and the
        		// task ends with false before any table is changed.
        		responsestring = response.substring(response.indexOf("[")).trim();
    			JSONArray  jsonarray = new JSONArray(responsestring);
    			responsestring = "";
    			if (table_name.contains("TERMCONDITION"))
    			{
    				SQLiteDatabase db1 = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
    				db1.beginTransaction();
            		try
            		{
            			// The drop and recreate commit before any row arrives, so from here on the
            			// table is empty. If the loop fails or is cancelled, the table stays
            			// partly filled while DATAVERSION keeps the old number, and the next run
            			// downloads it again.
            			db1.execSQL("drop table TERMCONDITION");
            			db1.execSQL("create table if not exists TERMCONDITION (DESCRIPTION varchar, LANG varchar);");
    	    			db1.setTransactionSuccessful();
            		}
               		finally
            		{
            			db1.endTransaction();
            	    }
            		// The inserts run without an explicit transaction, so each row is committed on
            		// its own.
            		for (int i = 0; i < jsonarray.length(); i++) 
					{
						// Pauses 250 ms per row, so the download takes at least a quarter second
						// per row: 20 rows take 5 s or more.
						SystemClock.sleep(250);
                		JSONObject jsondata = jsonarray.getJSONObject(i);
                		String DESCRIPTION = jsondata.getString("DESCRIPTION");
                		String LANG = jsondata.getString("LANG");
                		db1.execSQL("insert into TERMCONDITION values (?,?);", new Object[] {DESCRIPTION, LANG});
                		// Progress is reported before each row completes the count: with 4 rows it
                		// reports 0, 25, 50 and 75, and the call after the loop reports 100.
                		publishProgress((i*100)/jsonarray.length());
                		// Cancellation is checked after each row and ends the loop, keeping the
                		// rows inserted so far.
                		if (isCancelled()) 
                		{ 
                			break; 
                		}
                	}
					// The new version is stored only when the loop ran to the end, so a cancelled
					// download is retried next time.
					if (isCancelled() == false)
					{
						db1.beginTransaction();
                		try
                		{
                			// The version is written as a quoted string; SQLite's integer affinity
                			// on TABLE_VERSION stores it as a number, for example '3' as 3.
                			db1.execSQL("update DATAVERSION set TABLE_VERSION = '"+jtable_version+"' where TABLE_NAME = '"+table_name.toString().trim()+"';");
                			db1.setTransactionSuccessful();
                		}
           			    finally
                		{
                			db1.endTransaction();
        	    	    }
						// Equal to 100 when the array has rows.
						publishProgress((jsonarray.length()*100)/jsonarray.length());
						resultdata = true;
					}
    				db1.close();
                }
    			
    			if (table_name.contains("PRODUCTINFO"))
    			{
    				SQLiteDatabase db1 = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
    				db1.beginTransaction();
            		try
            		{
            			db1.execSQL("drop table PRODUCTINFO");
            			db1.execSQL("create table if not exists PRODUCTINFO (DESCRIPTION varchar, LANG varchar);");
    	    			db1.setTransactionSuccessful();
            		}
               		finally
            		{
            			db1.endTransaction();
            	    }
            		// Same steps as for TERMCONDITION, applied to PRODUCTINFO.
            		for (int i = 0; i < jsonarray.length(); i++) 
					{
						SystemClock.sleep(250);
                		JSONObject jsondata = jsonarray.getJSONObject(i);
                		String DESCRIPTION = jsondata.getString("DESCRIPTION");
                		String LANG = jsondata.getString("LANG");
                		db1.execSQL("insert into PRODUCTINFO values (?,?);", new Object[] {DESCRIPTION, LANG});
                		publishProgress((i*100)/jsonarray.length());
                		if (isCancelled()) 
                		{ 
                			break; 
                		}
                	}
					if (isCancelled() == false)
					{
						db1.beginTransaction();
                		try
                		{
                			db1.execSQL("update DATAVERSION set TABLE_VERSION = '"+jtable_version+"' where TABLE_NAME = '"+table_name.toString().trim()+"';");
                			db1.setTransactionSuccessful();
                		}
           			    finally
                		{
                			db1.endTransaction();
        	    	    }
						publishProgress((jsonarray.length()*100)/jsonarray.length());
						resultdata = true;
					}
                	db1.close();
                }
				
    			if (table_name.contains("MT_LOCATION"))
    			{
    				SQLiteDatabase db1 = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
    				db1.beginTransaction();
            		try
            		{
            			db1.execSQL("drop table MT_LOCATION");
            			db1.execSQL("create table if not exists MT_LOCATION (LOCATION_INITIAL varchar, LOCATION_NAME varchar,LOCATION_ADDRESS varchar,LOCATION_PHONE varchar, LOCATION_FAX varchar, LOCATION_PIC varchar,LOCATION_CITY varchar , LOCATION_ZIPCODE varchar , LOCATION_GPS varchar);");
    	    			db1.setTransactionSuccessful();
            		}
               		finally
            		{
            			db1.endTransaction();
            	    }
            		// Same pattern as above, with a 150 ms pause and each insert in its own
            		// transaction.
            		for (int i = 0; i < jsonarray.length(); i++) 
					{
						SystemClock.sleep(150);
                		JSONObject jsondata = jsonarray.getJSONObject(i);
                		String LOCATION_INITIAL = jsondata.getString("LOCATION_INITIAL");
                		String LOCATION_NAME = jsondata.getString("LOCATION_NAME");
                		String LOCATION_ADDRESS = jsondata.getString("LOCATION_ADDRESS");
                		String LOCATION_PHONE =  jsondata.getString("LOCATION_PHONE");
                		String LOCATION_FAX = jsondata.getString("LOCATION_FAX");
                		String LOCATION_PIC = jsondata.getString("LOCATION_PIC");
                		String LOCATION_CITY = jsondata.getString("LOCATION_CITY");
                		String LOCATION_ZIPCODE = jsondata.getString("LOCATION_ZIPCODE");
                		String LOCATION_GPS = jsondata.getString("LOCATION_GPS");
                		db1.beginTransaction();
            			try 
            			{
            				db1.execSQL("insert into MT_LOCATION values (?,?,?,?,?,?,?,?,?);", new Object[] {LOCATION_INITIAL, LOCATION_NAME, LOCATION_ADDRESS, LOCATION_PHONE, LOCATION_FAX, LOCATION_PIC, LOCATION_CITY, LOCATION_ZIPCODE, LOCATION_GPS});
    	    				db1.setTransactionSuccessful();
            			}
    		    		finally 
    			    	{
    		    			db1.endTransaction();
    			    	}
            			publishProgress((i*100)/jsonarray.length());
            			if (isCancelled()) 
                		{ 
                			break; 
                		}
                	}
					if (isCancelled() == false)
					{
						db1.beginTransaction();
                		try
                		{
                			db1.execSQL("update DATAVERSION set TABLE_VERSION = '"+jtable_version+"' where TABLE_NAME = '"+table_name.toString().trim()+"';");
                			db1.setTransactionSuccessful();
                		}
           			    finally
                		{
                			db1.endTransaction();
        	    	    }
						publishProgress((jsonarray.length()*100)/jsonarray.length());
						resultdata = true;
					}
                	db1.close();
                }
				
    			if (table_name.contains("MT_PRICE"))
    			{
    				// Only the list of locations is stored here; prices follow per location
    				SQLiteDatabase db1 = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
    				db1.beginTransaction();
            		try
            		{
            			// All three price tables are emptied together, so prices and lead times
            			// stay empty until the location chain refills them.
            			db1.execSQL("drop table MT_PRICEDATAVERSION");
            			db1.execSQL("drop table MT_PRICE");
            			db1.execSQL("drop table MT_LEADTIME");
                        db1.execSQL("create table if not exists MT_PRICEDATAVERSION (LOCATION_INITIAL varchar,TABLE_VERSION integer, UPDATE_VERSION integer,UPDATE_STATUS integer);");
                        db1.execSQL("create table if not exists MT_PRICE (LOCATION_INITIAL varchar, PRODUCT_NAME varchar, DESTINATION varchar, KILO1 numeric,KILO2 numeric,MINKILO numeric);");
						db1.execSQL("create table if not exists MT_LEADTIME (LOCATION_INITIAL varchar, PRODUCT_NAME varchar, DESTINATION varchar, LEADTIME varchar);");
            			db1.setTransactionSuccessful();
            		}
               		finally
            		{
            			db1.endTransaction();
            	    }
            		for (int i = 0; i < jsonarray.length(); i++) 
					{
                		JSONObject jsondata = jsonarray.getJSONObject(i);
                		String LOCATION_INITIAL = jsondata.getString("LOCATION_INITIAL");
                		// j numbers the locations from 1 in server order; onTask3Complete looks
                		// them up by this number in TABLE_VERSION.
                		int j = i+1;
                		db1.beginTransaction();
            			try 
            			{
            				// UPDATE_VERSION and UPDATE_STATUS start at 0 for every location.
            				db1.execSQL("insert into MT_PRICEDATAVERSION values (?,?,0,0);", new Object[] {LOCATION_INITIAL, j});
    	    				db1.setTransactionSuccessful();
            			}
    		    		finally 
    			    	{
    		    			db1.endTransaction();
    			    	}
    		    		// No progress is published for this list, so row 4's bar stays at 0 until
    		    		// UpdatedPriceDataTask runs.
    		    		if (isCancelled()) 
                		{ 
                			break; 
                		}
                	}
					// DATAVERSION is not touched here; onTask3Complete writes the MT_PRICE version
					// after the last location.
					if (isCancelled() == false)
					{
						resultdata = true;
					}
                	db1.close();
                }
            	System.gc();
        	} 
        	catch (ConnectTimeoutException cte) 
        	{
        		errorcte = cte;
        	} 
        	catch (SocketTimeoutException ste) 
        	{
        		errorste = ste;
        	} 
        	catch (Exception e) 
        	{
        		error = e;
        	}
        	return resultdata;
        }
        
        /**
         * Runs on the UI thread; only rows 1–3 are updated here, because the MT_PRICE branch
         * publishes no progress.
         */
        @Override
        protected void onProgressUpdate(Integer... progress) 
        {
			progressBar1 = (ProgressBar)dialog1.findViewById(R.id.progressBar1);
			progressBar2 = (ProgressBar)dialog1.findViewById(R.id.progressBar2);
			progressBar3 = (ProgressBar)dialog1.findViewById(R.id.progressBar3);
			progressBar4 = (ProgressBar)dialog1.findViewById(R.id.progressBar4);
			if (table_name.contains("TERMCONDITION"))
           	{
				progressBar1.setProgress(progress[0]);
           	}
    		if (table_name.contains("PRODUCTINFO"))
           	{
				progressBar2.setProgress(progress[0]);
           	}
    		if (table_name.contains("MT_LOCATION"))
           	{
				progressBar3.setProgress(progress[0]);
           	}
        }
        
    	/**
    	 * Runs on the UI thread: marks the table's row ok or failed and reports to the outer
    	 * object. A successful MT_PRICE run instead starts the location chain with "0" and leaves
    	 * row 4's image empty, so the button keeps its Cancel label until the chain ends.
    	 */
    	protected void onPostExecute(Boolean resultdata)
        {
			image01 = (ImageView)dialog1.findViewById(R.id.ImageView01);
			image02 = (ImageView)dialog1.findViewById(R.id.ImageView02);
			image03 = (ImageView)dialog1.findViewById(R.id.ImageView03);
			image04 = (ImageView)dialog1.findViewById(R.id.ImageView04);
			// The outer view fields are refreshed from this task's dialog before use.
			button1 = (Button)dialog1.findViewById(R.id.button1);
        	if (resultdata)
        	{
        		if (table_name.contains("TERMCONDITION"))
               	{
            		image01.setImageResource(R.drawable.ic_checkok);
            		image01.setTag(R.drawable.ic_checkok);
            		callback.onTask2Complete(""+resultdata, mycontext, mylang, table_name);
               	}
        		if (table_name.contains("PRODUCTINFO"))
               	{
            		image02.setImageResource(R.drawable.ic_checkok);
            		image02.setTag(R.drawable.ic_checkok);
            		callback.onTask2Complete(""+resultdata, mycontext, mylang, table_name);
               	}
        		if (table_name.contains("MT_LOCATION"))
               	{
            		image03.setImageResource(R.drawable.ic_checkok);
            		image03.setTag(R.drawable.ic_checkok);
            		callback.onTask2Complete(""+resultdata, mycontext, mylang, table_name);
               	}
        		if (table_name.contains("MT_PRICE"))
               	{
        			callback.onTask3Complete(""+resultdata, mycontext, mylang, table_name, dialog1, "0", jtable_version);
               	}
        	}
        	else
        	{
	    		if (table_name.contains("TERMCONDITION"))
	           	{
	    			image01.setImageResource(R.drawable.ic_checkfail);
	        		image01.setTag(R.drawable.ic_checkfail);
	        		callback.onTask2Complete(""+resultdata, mycontext, mylang, table_name);
	           	}
	    		if (table_name.contains("PRODUCTINFO"))
	           	{
	    			image02.setImageResource(R.drawable.ic_checkfail);
	        		image02.setTag(R.drawable.ic_checkfail);
	        		callback.onTask2Complete(""+resultdata, mycontext, mylang, table_name);
	           	}
	    		if (table_name.contains("MT_LOCATION"))
	           	{
	    			image03.setImageResource(R.drawable.ic_checkfail);
	        		image03.setTag(R.drawable.ic_checkfail);
	        		callback.onTask2Complete(""+resultdata, mycontext, mylang, table_name);
	           	}
	    		if (table_name.contains("MT_PRICE"))
	           	{
	    			image04.setImageResource(R.drawable.ic_checkfail);
	        		image04.setTag(R.drawable.ic_checkfail);
	        		callback.onTask2Complete(""+resultdata, mycontext, mylang, table_name);
	           	}
        	}
        }
    }
	
	// Downloads the prices and lead times of a single location
	class UpdatedPriceDataTask extends AsyncTask<Void, Integer, Boolean> 
	{
		HttpResponse response1;
        HttpEntity entity;
        Exception error;
    	ConnectTimeoutException errorcte;
    	SocketTimeoutException errorste;
    	/**
    	 * mynourut is this location's sequence number; it is returned unchanged on success and
    	 * replaced by "-1" on failure.
    	 */
    	String responsestring, table_name, mylocation_name, mynourut;
    	Integer mytableversion;
        Context mycontext;
        Dialog mydialog;
        private AsyncTask2CompleteListener<String, Context, String, String, Dialog, String, Integer> callback;
        
        public UpdatedPriceDataTask(Context context, String table_nameparam, String location_name, Dialog dialog, String nourut, Integer table_version, AsyncTask2CompleteListener<String, Context, String, String, Dialog, String, Integer> cb) 
        {
        	table_name = table_nameparam;
        	mylocation_name = location_name;
        	mycontext = context;
        	mydialog = dialog;
        	mynourut = nourut;
        	mytableversion = table_version;
        	callback = cb;
        }
        
        /**
         * Resets row 4 for this location: empty progress, a label showing its LOCATION_INITIAL,
         * and the empty image, which also marks the row as pending for the all-finished check.
         */
        @Override
        protected void onPreExecute() 
        {
			progressBar4 = (ProgressBar)mydialog.findViewById(R.id.progressBar4);
			progressBar4.setMax(100);
			progressBar4.setProgress(0);
    		textview04 = (TextView)mydialog.findViewById(R.id.TextView04);
    		if (mylang.contains("id"))
			{
    			textview04.setText("Harga ("+mylocation_name+")");
			}
			else if (mylang.contains("en"))
			{
				textview04.setText("Rate ("+mylocation_name+")");
			}
    		image04 = (ImageView)mydialog.findViewById(R.id.ImageView04);
			image04.setImageResource(R.drawable.ic_checkempty);
			image04.setTag(R.drawable.ic_checkempty);
        }
            
        @Override
        protected Boolean doInBackground(Void... arg0)
        {
        	Boolean resultdata = false;
        	try 
        	{
        		int timeoutConnection = 8000;
            	httpparams = new BasicHttpParams();
            	HttpConnectionParams.setConnectionTimeout(httpparams, timeoutConnection);
            	int timeoutSocket = 10000;
            	HttpConnectionParams.setSoTimeout(httpparams, timeoutSocket);
            	HttpConnectionParams.setSocketBufferSize(httpparams, 8192);
        		httpclient = new DefaultHttpClient(httpparams);
        		if (table_name.equals("MT_PRICE"))
        		{
        			// The location goes into the query string as given.
        			httppost = new HttpPost("http://server.example/pliss/getmtprice1android.php?location_initial="+mylocation_name);
        		}
        		httppost.setHeader("charset", "utf-8");
        		httppost.setHeader("Cache-Control", "no-cache");
        		httppost.setHeader("Content-type", "application/json");
    			InputStream inputStream = null;
            	String response = "";
            	try 
            	{
            		HttpResponse response1 = httpclient.execute(httppost);
            		final HttpEntity entity = response1.getEntity();
            		inputStream = entity.getContent();
            		// The 8-character reader buffer only sets how much is read per refill;
            		// readLine still returns whole lines.
            		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"), 8);
            		StringBuilder sb = new StringBuilder(1024);
            		String line = null;
            		for (;;)
                	{
                		line = reader.readLine();
            			if (line == null) 
            			{
            				break;
            		    }
            			sb.append(line + "\n");
            		}	
            		response = sb.toString();
            		sb.setLength(0);
            	}
            	finally
            	{
               		if (inputStream != null) 
        			{
        				try 
						{ 
						 	inputStream.close(); 
						}
        				catch (Exception e)
        				{ 

						}
        			}
            	}
        		responsestring = response.substring(response.indexOf("[")).trim();
    			JSONArray  jsonarray = new JSONArray(responsestring);
    			responsestring = "";
    			if (table_name.contains("MT_PRICE"))
    			{
    				// Rows are appended to MT_PRICE and MT_LEADTIME, which UpdatedDataTask emptied
    				// before the chain began, so each location adds its own rows.
    				SQLiteDatabase db1 = mycontext.openOrCreateDatabase("PlissData.db",Context.MODE_PRIVATE,null);
    				for (int i = 0; i < jsonarray.length(); i++) 
					{
                		JSONObject jsondata = jsonarray.getJSONObject(i);
                		String LOCATION_INITIAL = jsondata.getString("LOCATION_INITIAL");
                		String PRODUCT_NAME = jsondata.getString("PRODUCT_NAME");
                		String DESTINATION = jsondata.getString("DESTINATION");
                		// Weights and prices are read as doubles and bound as numbers for the
                		// numeric columns.
                		Number KILO1 =  jsondata.getDouble("KILO1");
                		Number KILO2 = jsondata.getDouble("KILO2");
                		Number MINKILO = jsondata.getDouble("MINKILO");
						String LEADTIME = jsondata.getString("LEADTIME");
                		// A price row and its lead-time row go in one transaction, so the two
                		// tables stay paired row for row.
                		db1.beginTransaction();
            			try
            			{
            				db1.execSQL("insert into MT_PRICE values (?,?,?,?,?,?);", new Object[] {LOCATION_INITIAL, PRODUCT_NAME, DESTINATION, KILO1, KILO2, MINKILO});
							db1.execSQL("insert into MT_LEADTIME values (?,?,?,?);", new Object[] {LOCATION_INITIAL, PRODUCT_NAME, DESTINATION, LEADTIME});
    	    				db1.setTransactionSuccessful();
            			}
		    			finally 
		    			{
		    				db1.endTransaction();
		    			}
						// Same progress rule as the table downloads: with 4 rows it reports 0, 25,
						// 50 and 75, and no final 100 is published here.
						publishProgress((i*100)/jsonarray.length());
            			if (isCancelled()) 
                		{ 
                			break; 
                		}
                	}
                	db1.close();
                	// Any exception before this point leaves the result false; a cancelled task
                	// never reaches onPostExecute.
                	resultdata = true;
                }
    			new JSONArray("[{}]");
           	} 
        	catch (ConnectTimeoutException cte) 
        	{
        		errorcte = cte;
        	} 
        	catch (SocketTimeoutException ste) 
        	{
        		errorste = ste;
        	} 
        	catch (Exception e) 
        	{
        		error = e;
        	}
        	return resultdata;
        }
        
        @Override
        protected void onProgressUpdate(Integer... progress) 
        {
			progressBar4 = (ProgressBar)mydialog.findViewById(R.id.progressBar4);
			progressBar4.setProgress(progress[0]);
        }
        
    	/**
    	 * Hands the result back to onTask3Complete, which starts the next location; on failure it
    	 * sends "-1" so the chain stops.
    	 */
    	protected void onPostExecute(Boolean resultdata)
        {
        	if (resultdata)
        	{
        		if (table_name.contains("MT_PRICE"))
               	{
        			image04 = (ImageView)mydialog.findViewById(R.id.ImageView04);
            		image04.setImageResource(R.drawable.ic_checkok);
            		image04.setTag(R.drawable.ic_checkok);
            		// Blocks the UI thread for 150 ms before the next location is started.
            		SystemClock.sleep(150);
            		callback.onTask3Complete(""+resultdata, mycontext, mylang, table_name, mydialog, mynourut, mytableversion);
               	}
        	}
        	else
        	{
        		if (table_name.contains("MT_PRICE"))
               	{
        			image04 = (ImageView)mydialog.findViewById(R.id.ImageView04);
        			image04.setImageResource(R.drawable.ic_checkfail);
            		image04.setTag(R.drawable.ic_checkfail);
            		callback.onTask3Complete(""+resultdata, mycontext, mylang, table_name, mydialog, "-1", mytableversion);
               	}
        	}
        }
    }
    
}
