/*
 * Acts as the launch screen: it shows a randomly chosen background, prepares the local SQLite
 * database PlissData.db, and then hands control to the next screen. onCreate creates its tables if
 * absent and seeds default rows on a first run. It then checks MT_PICTURE for an image stored
 * under today's date. When one is found, it is shown in a popup that closes on a tap, on cancel or
 * after 12 seconds, and each of these paths ends in callother; without a current image, onCreate
 * calls callother directly. callother picks Indonesian or English from the device locale, then
 * either constructs UpdateActivity when a network is connected or starts the matching main
 * activity. decodeImage subsamples bitmaps to about screen size.
 */
package com.melleto;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class MainActivity extends Activity {
	ImageView backgroundview,titleview;
	/**
	 * Popup holding today's image. It is kept as a field so callother can dismiss it if it is
	 * still showing, and it stays null when no image is shown.
	 */
	Dialog dialog3;
	RelativeLayout relativelayout1;
	/**
	 * Screen size in pixels. It is reread from the display metrics before each use and serves as
	 * the minimum size for decoding and as input to UpdateActivity.
	 */
	int getWidth,getHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE); 
		// Per-app heap limit in megabytes. It is final so the popup's listeners and timer can pass
		// it on to callother.
		final int memoryClass = am.getMemoryClass(); 

		// The screen size is the lower bound for decodeImage, so backgrounds are shrunk only while
		// both sides stay at least screen size.
		getWidth = getResources().getDisplayMetrics().widthPixels;
		getHeight = getResources().getDisplayMetrics().heightPixels;

		backgroundview = (ImageView) findViewById(R.id.background);

		Random random = new Random();
		// nextInt(7) yields 0 to 6, and exactly one of the seven branches below matches, so open
		// always holds one of the raw backgrounds.
		int randomIndex = random.nextInt(7);

		InputStream open = null;
		if (randomIndex ==0) {
			open = getResources().openRawResource(R.raw.background);
		}	
		if (randomIndex ==1) {
			open = getResources().openRawResource(R.raw.background1);
		}
		if (randomIndex ==2) {
			open = getResources().openRawResource(R.raw.background2);
		}
		if (randomIndex ==3) {
			open = getResources().openRawResource(R.raw.background3);
		}
		if (randomIndex ==4) {
			open = getResources().openRawResource(R.raw.background4);
		}
		if (randomIndex ==5) {
			open = getResources().openRawResource(R.raw.background5);
		}
		if (randomIndex ==6) {
			open = getResources().openRawResource(R.raw.background6);
		}



		// decodeImage closes the stream after decoding, so open must not be read again.
		final Bitmap background = decodeImage(open, getWidth, getHeight);
		backgroundview.setImageBitmap(background);

		// Opened read-write and created if missing. The handle stays open until one of the two
		// branches at the end of this method closes it.
		SQLiteDatabase db = openOrCreateDatabase("PlissData.db", SQLiteDatabase.OPEN_READWRITE, null);  
		// Each create uses if not exists, so running these on every launch keeps the existing
		// tables and their data.
		db.execSQL("create table if not exists DATAVERSION (TABLE_NAME varchar,TABLE_VERSION integer);");
		db.execSQL("create table if not exists UPDATEVERSION (TABLE_NAME varchar,TABLE_VERSION integer);");
		db.execSQL("create table if not exists TERMCONDITION (DESCRIPTION varchar, LANG varchar);");
		db.execSQL("create table if not exists PRODUCTINFO (DESCRIPTION varchar, LANG varchar);");
		db.execSQL("create table if not exists MT_LOCATION (LOCATION_INITIAL varchar, LOCATION_NAME varchar,LOCATION_ADDRESS varchar,LOCATION_PHONE varchar, LOCATION_FAX varchar, LOCATION_PIC varchar,LOCATION_CITY varchar , LOCATION_ZIPCODE varchar , LOCATION_GPS varchar);");
		db.execSQL("create table if not exists MT_PRICE (LOCATION_INITIAL varchar, PRODUCT_NAME varchar, DESTINATION varchar, KILO1 numeric,KILO2 numeric,MINKILO numeric);");
		db.execSQL("create table if not exists MT_LEADTIME (LOCATION_INITIAL varchar, PRODUCT_NAME varchar, DESTINATION varchar, LEADTIME varchar);");
		db.execSQL("create table if not exists MT_PRICEDATAVERSION (LOCATION_INITIAL varchar,TABLE_VERSION integer, UPDATE_VERSION integer,UPDATE_STATUS integer);");
		db.execSQL("create table if not exists MT_PICTURE (DATE_IMAGE string, IMAGE_DATA blob);");
		db.execSQL("create table if not exists MT_TRACE (TRACE_DATE string, AWB_NO varchar, AWB_DATE varchar,SENDER varchar,CONSIGNEE varchar, CONSIGNEE_ADDRESS varchar, ORIGIN varchar, DESTINATION varchar , LASTSTATUS varchar , LASTSTATUS_DATE varchar, LASTSTATUS_DESCRIPTION varchar);");


		// Column names come from the query itself, so this check works on an empty table too. A
		// table lacking UPDATE_STATUS is dropped and recreated with the current columns, which
		// loses its rows.
		Cursor cur= db.rawQuery("select * from MT_PRICEDATAVERSION", null);
		int indexPrice = cur.getColumnIndex("UPDATE_STATUS");
		if (indexPrice == -1) {
			db.execSQL("drop table MT_PRICEDATAVERSION");
			db.execSQL("create table if not exists MT_PRICEDATAVERSION (LOCATION_INITIAL varchar,TABLE_VERSION integer, UPDATE_VERSION integer,UPDATE_STATUS integer);");
		}
		cur.close();


		// An empty DATAVERSION marks a first run, and the defaults below are seeded only then.
		Cursor dataversion = db.rawQuery("select * from DATAVERSION", null);
		if (dataversion.getCount()==0) {
			// Seeding in one transaction means a failure rolls back every insert, leaving
			// DATAVERSION empty so the next launch seeds again.
			db.beginTransaction();
			try {
				//insert default value for DATAVERSION
				db.execSQL("insert into DATAVERSION values ('TERMCONDITION',0);");
				db.execSQL("insert into DATAVERSION values ('PRODUCTINFO',0);");
				db.execSQL("insert into DATAVERSION values ('MT_LOCATION',0);");
				db.execSQL("insert into DATAVERSION values ('MT_PRICE',0);");


				// Terms text stored as HTML markup, one row per language code: 'id' here and 'en'
				// in the next insert.
				db.execSQL("insert into TERMCONDITION values ('<ol><li>Barang Kiriman adalah, Paket dan/ atau dokumen milik Pihak Kedua dan/ atau milik pihak lain yang berada dibawah tanggung jawab Pihak Kedua yang dikirim melalui jasa pengiriman Pihak Pertama.</li><li>Barang Kiriman yang dilarang untuk dikirim adalah sebagai berikut:</li><ol><li>Barang-barang berbahaya yang mudah meledak, beracun, dapat menimbulkan api atau percika api, dan dapat merusak barang-barang lainnya;</li><li>Barang-barangterlarang seperti narkotik, ganja, morphin, shabu dan sejenisnya; dan</li><li>Barang-barang yang melanggar ketentuan dalam peraturan perundang-undangan yang berlaku, seperti barang-barang ilegal, melanggar kesusilaan dan sejenisnya.</li></ol><li>Barang khusus adalah Barang Kiriman yang mempunyai karakteristik tertentu seperti : Barang Berat, Barang Berbahaya, dan Barang Berharga, Dokumen Berharga (selanjutnya disebut \"Barang Khusus\") Adalah Barang Kiriman yang sangat berharga termasuk tapi tidak terbatas pada suatu barang yang nilai kegunaan dan ekonomisnya sangat tinggi dokumen dan/ atau barang yang butuh izin khusus dari instansi-instansi pemerintah dalam negeri dan/ atau luar negeri dan/ atau swasta, termasuk tapi tidak terbatas pada Paspor, Visa, materei giling dan yang lainnya dan tarif Barang Khusus mengikuti standar Pihak Pertama.</li><li>Para Pihak sepakat bahwa Biaya Pengiriman/ Harga yang Disepakati adalah tarif/ harga pengiriman normal sebagaimana dimaksud dalam Daftar Tarif/ Harga Pengiriman Contoso Freight tertanggal 1 Januari 2012 (selanjutnya disebut \"Tarif Normal\") dan/ atau Tarif Barang Khusus ditambah Biaya Packing Kayu (bila ada) ditambah Biaya Penerusan (apabila tujuan Barang Kiriman diluarjangkauan Pihak Pertama) dikurangi diskon (bila ada).</li><li>Pihak Kedua wajib menanggung segala biaya dan pajak yang timbul dari penandatanganan Nota Kesepakatan Pengiriman Paket dan Dokumen ini (selanjutnya disebut \"Nota Kesepakatan\").</li><li>Pihak Kedua wajib untuk mengasuransikan Barang Kiriman dan menanggung biaya premi asuransi. Pihak Pertama bersedia membantu menghubungi pihak asuransi untuk mengasuransikan Barang Kiriman Pihak Kedua atau menerima kuasa dari Pihak Kedua untuk membayarkan biaya premi asuransi. Kewajiban ini dapat dikesampingkan dan Pihak Kedua bersedia menanggung sendiri seluruh kerugian apabila terjadi kerusakan sebagian atau seluruhnya, kehilangan sebagian atau seluruhnya atas Barang Kiriman karena terjadi sesuatu yang tidak termasuk Force Majeure dan bersedia menerima ganti rugi dari Pihak Pertama sebatas yang telah ditentukan dalam poin 8 dibawah.</li><li>Apabila Barang Kiriman yang telah diasuransikan hilang, musnah, rusak dan meniadakan fungsi Barang Kiriman, maka Pihak Pertama akan membantu Pihak Kedua untuk mengajukan klaim kepada pihak asuransi untuk penggantian sebesar 100% dari nilai Barang Kiriman.</li><li>Apabila Barang Kiriman yang tidak diasuransikan mengalami keterlambatan penyampaian, hilang, musnah, rusak dan meniadakan fungsi Barang Kiriman yang disebabkan bukan karena Force Majure, maka Pihak Pertama bersedia mengganti ganti rugi 10 kali Biaya Pengiriman (selanjutnya disebut \"Nilai Ganti rugi\"), apabila Nilai Ganti Rugi melebihi dari Rp. 1.000.000,- (Satu Juta Rupiah) maka Pihak Pertama hanya membayar Ganti Rugi Maksimum Rp. 1.000.000,- (Satu Juta Rupiah).</li><li>Pihak Pertama tidak menanggung kerugian apapun yang dialami oleh Pihak Kedua atas kerusakan dan/ atau kehilangan seluruhnya atau sebagian, busuk atau rusak karena sifatnya atas Barang Kiriman dikarenakan ketidaksempurnaan packing, pembungkusan Barang Kiriman yang dilakukan oleh Pihak Kedua.</li><li>Apabila Barang Kiriman belum dipacking atau dibungkus dengan baik dan sempurna untuk dikirim, dalam hal ini masih perlu di packing ulang, Pihak Pertama bersedia melakukan packing ulang dengan ketentuan Pihak Kedua akan dikenakan biaya packing (selanjutnya disebut \"Biaya Packing\"), Biaya Packing sesuai dengan tarif dari Pihak Pertama</li><li>Pihak Pertama akan memberitahukan Pihak Kedua, apabila terjadi Keterlambatan penyampaian Barang Kiriman ke alamat tujuan dikarenakan sesuatu hal seperti termasuk tapi tidak terbatas pada libur mingguan, libur nasional, libur lebaran, libur tahun baru, libur bersama yang ditentukan oleh pemerintah atau Pihak Pertama, karena musim haji dan karena terjadi Force Majeure sebagaimana dimaksud dalam Poin 19 dibawah, dan karena sebab itu Pihak Pertama tidak dibebankan untuk membayarganti rugi.</li><li>Pihak Pertama tidak menerima klaim Pihak Kedua setelah 14 (empat belas) hari terhitung sejak Barang Kiriman diterima oleh penerima Barang Kiriman sesuai dengan POD dan tidakada catatan apapun pada POD terkait.</li><li>Pihak Pertama tidak menerima dan menanggung klaim, kerugian usaha atau bisnis (Loss of Business) dari Pihak Kedua atau pihak lain terkait dengan keterlamabatan penyampaian dan/ atau kehilangan, musnah dan/atau kerusakan sebagian atau seluruhnya dan/atau busuk atau rusak karena sifat barangnya yang terjadi pada Barang Kiriman yang disebabkan suatu hal seperti termasuk tapi tidak terbatas pada embargo, traffic error, libur mingguan, libur nasional, libur lebaran, libur tahun baru, libur bersama yang ditentukan oleh pemerintah atau Pihak Pertama, karena musim haji dan karena terjadi keadaan memaksa yang diluar kemampuan Pihak Pertama (Force Majeure) sebagaimana dimaksud dalam Poin 19 dibawah.</li><li>Pihak Pertama tidak menanggung kerugian yang dialami oleh Pihak Kedua atau pihak lain apabila terjadi kehilangan, musnah, kerusakan sebagian atau seluruhnya pada Barang Kiriman yang disebabkan oleh Pihak Ketiga seperti termasuk tapi tidak terbatas pada pencurian, perampokan, pembajakan, penggelapan dan hal-hal sejenis lainnya.</li><li>Pihak Pertama tidak menanggung kerugian apapun yang dialami oleh Pihak Kedua atau pihak lain atas semua penahanan/ penyitaan serta pemusnahan terhada Barang Kiriman oleh instansi pemerintah, seperti Bea Cukai, Karantina, Kepolisian, Kejaksaan dan lain-lain sebagai akibat hukum dari keadaan atau jenis Barang Kiriman.</li><li>Pihak Pertama berhak melaporkan dan bekerjasanma dengan pihak berwajib untuk memeriksa Barang Kiriman (uji Petik) atau uji yang lain, apabila Barang Kiriman patut dicurigai sebagai barang yang tidak sesuai dengan hukum yang berlaku di Indonesia.</li><li>Pihak Pertama berhak melaporkan Pihak Kedua ke pihak yang berwajib, apabila Barang Kiriman tidak sesuai dengan hukum yang berlaku di Indonesia dan/atau telah memberikan keterangan palsu kepada Pihak Pertama terkait dengan Barang Kiriman.</li><li>Apabila pelaksanaan Nota Kesepakatan ini menimbulkan kerugian dalam bentuk apapun yang dialami oleh pihak ketiga atau pihak lain atau menimbulkan gugatan atau tuntutan dari pihak ketiga atau pihak lain, maka segala kerugian dan/ atau gugatan dan/atau tuntutan sepenuhnya menjadi tanggung jawab Pihak Kedua dan Pihak Kedua dengan ini membebaskan Pihak Pertama dari segala penggantian kerugian dan/atau gugatan dan/atau tuntutan tersebut.</li><li>Force Majeure adalah kejadian-kejadian atau peristiwa yang terjadi diluar kekuasaan Pihak Pertama atau Pihak Kedua yang mengakibatkan terhentinya atau tertundanya pelaksanaan Nota Kesepakatan ini termasuk tapi tidak terbatas pada kerusakan sistim kerja, kerusakan dan gangguan sinyal internet dan/ atau telephone, kerusakan dan/ atau gangguan jaringan provider, kecelakaan lalulintas, kemacetan (traffic error), pencurian, perampokan, pembajakan, gempa bumi, angin topan, kebakaran, ledakan, sabotase, kerusuhan, huru hara, tindakan militer, pemogokan atau kebijakan Pemerintah, tindakan penguasa sipil atau militer, prioritas pemerintah, pemogokan atau gangguan perburuhan yangterjadi secara massal, angin ribut, banjir, wabah, perang dan huru hara.</li></ol>','id');");
				db.execSQL("insert into TERMCONDITION values ('<ol><li>Consignment shall be the Packages and/or documents belonging to the Second Party and/or other parties under the Second Party&lsquo;s responsibility sent through the First Party&lsquo;s delivery service.</li><li>Consignment prohibited to send is as follows:</li><ol>    <li>Dangerous goods which are explosive, toxic, can cause a fire or sparks, and might damage other goods;</li>    <li>Restricted goods such as narcotic, marijuana, morphine, shabu-shabu and the kind; and</li>    <li>Goods violating any provision in the prevailing legislation, such as illegal goods, immoral goods and the kind.</li></ol><li>Special goods are consignment having certain characteristics such as: Heavy Goods, Dangerous Goods, and Valuable Goods, Valuable Documents (hereinafter referred to as \"Special Goods\") are consignment which are highly valuable including but not limited to those goods which functionality and economic value are very high, documents and/or goods requiring a special permit from domestic and/or foreign governmental instances and/or private, including but not limited to passport, visa, roll stamps and others and the tariffs of Special Goods shall follow the First Party&lsquo;s standard.</li><li>The Parties agree that the Agreed Delivery Cost/Price is the normal delivery tariff/price as set out in the List of Contoso Freight Delivery Tariffs/Prices effective as per January 1, 2012 (hereinafter referred to as \"Normal Tariff\") and/or Tariff of Special Goods added by wood packing cost (if any) added further by Forwarding cost (if the Consignment&lsquo; Destination is beyond the First Party&lsquo;s reach) subtracted by discount (if any). </li><li>The Second Party is obliged to bear any costs and taxes arising from the signing of this Memorandum of Agreement on Package and Document Delivery (hereinafter referred to as \"Memorandum of Agreement\"). </li><li>The Second Party is obliged to insure the Consignment and to bear the insurance premium cost. The First Party is ready to assist in contacting an insurance company to insure the Second Party&lsquo;s Consignment or accept a power from the Second Party to pay such insurance premium. This obligation can be waived and the Second Party is ready to bear by itself the whole losses in the event of any damage occurring either partly or wholly, a partly or whole loss of Consignment due to any occurrence not including Force Majeure and ready to accept a compensation from the First Party to the extent as stipulated in point 8 below.</li><li>In case the insured Consignment are lost, destroyed, damaged and eliminating the Consignment&lsquo; functions, the First Party will assist the Second Party in submitting a claim to the insurance company for a 100%  reimbursement of the Consignment value.</li><li>In case the uninsured Consignment suffers a delayed delivery, loss, destroyed, damage and results in the eliminated functions of Consignment not due to a Force Majeure, the First Party is ready to pay an indemnification of 10 times of delivery cost (hereinafter referred to as \"Indemnity Value\"), in the event such indemnity value exceeds Rp 1,000,000,- (one million rupiah) the First Party shall only pay a maximum indemnity of Rp 1,000,000,- (one million rupiah).</li><li>The First Party shall not bear any loss suffered by the Second Party for any damage and/or loss entirely or partially, rotten or damaged due to its nature of the Consignment which is caused by the imperfect packing, packaging of Consignment done by the Second Party.</li><li>In case the Consignment are not packed or packaged well and perfectly to be sent, in this matter still needs to be re-packed, the First Party is ready to do the repacking provided that the Second Party will be charged with a packing cost (hereinafter referred to as \"Packing Cost\"), the Packing Cost conforms to the First Party&lsquo;s tariff.</li><li>The First Party will notify the Second Party, in case of Delay in the delivery of Consignment at the destination address due to something such as, including but not limited to, a weekend, a national holiday, a religious holiday, a new year holiday, a collective holiday stipulated by the government or the First Party, due to a Pilgrimage Season and in the event of a Force Majeure as set out in point 19 below, and because of those matters the First Party shall not be charged to pay an indemnification. </li><li>The First Party shall not accept any claim of the Second Party after 14 (fourteen) days since the Consignment is received by the receiver of Consignment according to the POD and there is no record whatsoever on the relevant POD.</li><li>The First Party shall not accept and bear any claim, any Loss of Business from the Second Party or any other party in connection with a delay of delivery and/or loss, the destroyed and/or damage entirely or partially and/or rotten or damage due to the goods&lsquo; nature of the Consignment which is caused by something such as, including but not limited to, a traffic error, a weekend, a national holiday, a religious holiday, a new year holiday, a collective holiday stipulated by the government or the First Party, due to a Pilgrimage Season and in the event of a Force Majeure beyond the First Party&lsquo;s control as set out in Point 19 below.</li><li>The First Party shall not bear any losses suffered by the Second Party or any other party in the event of a loss to, the destroyed of, the partial or entire damage of, Consignment caused by a Third Party such as, including but not limited to, theft, robbery, piracy, embezzlement and the kind.</li><li>The First Party shall not bear any loss whatsoever suffered by the Second Party or another party due to any containment/seizure as well as extermination to the Consignment by any governmental authority, such as Customs Office, Quarantine, Police, Prosecution Office, etc., due to a legal consequence of the Consignment&lsquo; condition or type.</li><li>The First Party is entitled to report and cooperate with the authority to inspect the Consignment (random test) or any other kind of test, if the Consignment is worth to be suspected as goods not complying with the law applicable in Indonesia.</li><li>The First Party is entitled to report the Second Party to the competent authority, in case the Consignment are not in compliance with the law applicable in Indonesia and/or the Second Party had provided the First Party with a false information in respect of the Consignment.</li><li>In the event that the implementation of this Memorandum of Agreement causes a loss in any form that is suffered by any third party or any other party or results a lawsuit or claim from such third party or another party, all losses and/or lawsuit and/or claim shall be fully borne by the Second Party and the Second Party hereby holds the First Party harmless from any compensation of loss and/or such lawsuit and/or claim.</li><li>Force Majeure shall be the incidents or events that occur beyond the First Party&lsquo;s or the Second Party&lsquo;s control that result in the cessation or delayed implementation of this Memorandum of Agreement, including but not limited to a breakdown of working system, damage and interference to internet signal and/or telephone, damage and/or interference to provider&lsquo;s network, traffic accident, traffic error, theft, robbery, piracy, earthquake, typhoon, fire, explosion, sabotage, riot, civil commotion, military act, strike or governmental policy, act of civilian or military ruler, governmental priorities, strike or labor disturbance that occurs in mass, storm, flood, plague, war and riot. </li></ol>','en');");
				// Product list, again stored as one HTML row per language code.
				db.execSQL("insert into PRODUCTINFO values ('<strong>1. Domestik</strong><br />- Pengiriman Udara<br />- Pengiriman Laut<br />- Pengiriman Darat<br />- Pengiriman Dalam Hari Yang Sama<br />- Pengiriman Satu Malam<br /><br /><strong>2. Internasional</strong><br />- Pengiriman Udara<br />- Pengiriman Laut<br /><br /><strong>3. Pelayanan Export Import</strong><br /><br /><strong>4. Pengepakan</strong><br /><br /><strong>5. Pergudangan dan Distribusi</strong><br /><br /><strong>6. Relokasi</strong><br /><br />','id');");
				db.execSQL("insert into PRODUCTINFO values ('<strong>1. Domestic</strong><br />- Air Freight<br />- Sea Freight<br />- Inland Transportations<br />- Courier Service<br />- Same Day Service<br />- Overnight Service<br /><br /><strong>2. International</strong><br />- Air Freight<br />- Sea Freight<br />- Courier Service<br /><br /><strong>3. Custom Clearance</strong><br /><br /><strong>4. Packing</strong><br /><br /><strong>5. Warehousing and Distributions</strong><br /><br /><strong>6. Relocations</strong><br /><br />','en');");        				
				// One sample location, one price and one lead time row, so those tables are not
				// empty before any update.
				db.execSQL("insert into MT_LOCATION values ('PSS-HO','Contoso Freight Head Office','Jl. Contoh No. 1<br />Kota Contoh','(000) 000 0000','(000) 000 0001','Budi Contoh', 'JAKARTA', '00000' ,'0.000000,0.000000');");
				db.execSQL("insert into MT_PRICE values ('JAKARTA','OVERNIGHT SERVICE','JAKARTA',8000,7000,1);");
				db.execSQL("insert into MT_LEADTIME values ('JAKARTA','OVERNIGHT SERVICE','JAKARTA','1');");
				// Without this call, endTransaction would roll back all the inserts above.
				db.setTransactionSuccessful();
			}
			finally{
				db.endTransaction();
			}
		}
		dataversion.close();

		// Today's date in the device's default date format. Stored DATE_IMAGE values are matched
		// against this string.
		String tgl = DateFormat.getDateInstance().format(new Date());  

		// Keeps its empty default when MT_PICTURE has no row. Only the first row's date is read.
		String date_image="";
		Cursor getdate = db.rawQuery("select DATE_IMAGE FROM MT_PICTURE", null);
		if (getdate.moveToFirst()) {
			date_image = getdate.getString(getdate.getColumnIndex("DATE_IMAGE"));      
		}
		getdate.close();

		// A stored date containing today's date means the saved image is current and is shown. Any
		// other stored value leads to the else branch, which clears the table.
		if (date_image.contains(tgl)) {
			byte[] bitmap = null;
			// Again, only the first row's image is read.
			Cursor imagedata = db.rawQuery("select IMAGE_DATA FROM MT_PICTURE", null);
			if (imagedata.moveToFirst()) {
				bitmap= imagedata.getBlob(imagedata.getColumnIndex("IMAGE_DATA"));        
			}
			imagedata.close();
			// The database is closed here in this branch and at the end of the else branch, once
			// neither needs it any more.
			db.close();

			if (bitmap != null) {

				getWidth = getResources().getDisplayMetrics().widthPixels;
				getHeight = getResources().getDisplayMetrics().heightPixels;
				// Untitled, non-cancelable popup. The timer, tap and cancel handlers below each
				// dismiss it, recycle the image and continue to callother.
				dialog3 = new Dialog(MainActivity.this);
				dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog3.setContentView(R.layout.popup);
				dialog3.setCancelable(false);
				ImageView imageview = (ImageView) dialog3.findViewById(R.id.imageView1);

				// ByteArrayInputStream supports mark and reset, so decodeImage can read the blob
				// twice.
				final InputStream imageStream = new ByteArrayInputStream(bitmap);

				final Bitmap theImage = decodeImage(imageStream, getWidth, getHeight);
				int widthimage = theImage.getWidth();
				int heightimage = theImage.getHeight();

				// The popup is 95% of the screen width, with its height scaled to keep the image's
				// aspect ratio and capped at 80% of the screen height. For a 720x1280 screen and a
				// 1000x1500 image: width1 = 684, height1 = 684*1500/1000 = 1026, capped to 1024.
				int width1 = (int)(getWidth*0.95);    
				int height1 = ((width1*heightimage)/widthimage );     

				if (height1 > (int)(getHeight*0.80)) {
					height1 = (int)(getHeight*0.80);
				}


				// Applies the computed size to the dialog's window.
				dialog3.getWindow().setLayout(width1, height1);


				// Created on the thread running onCreate, so finalizer is posted back to that
				// thread's looper.
				final Handler handler = new Handler();
				final Runnable finalizer = new Runnable() {
					public void run() {
						dialog3.dismiss();
						theImage.recycle();
						callother(theImage, memoryClass); 
					}
				};

				imageview.setImageBitmap(theImage);

				// A tap closes the popup before the timer fires.
				imageview.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View v) {

						dialog3.dismiss();
						theImage.recycle();
						// Removing the timer keeps finalizer from running a second handoff after
						// the tap has already moved on.
						handler.removeCallbacks(finalizer);
						callother(theImage, memoryClass);
					}
				});

				dialog3.show();
				// Closes the popup after 12000 ms if it has not been tapped first.
				handler.postDelayed(finalizer, 12000);

				// A cancel takes the same steps as a tap: dismiss, recycle, hand over.
				dialog3.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						dialog3.dismiss();
						theImage.recycle();
						callother(theImage, memoryClass);
					}
				});
			}
			else{
				// The stored row had no image data, so flow goes straight on without a popup.
				callother(null, memoryClass);
			}
		}
		else{
			// The image saved for another day is removed, and the empty table is recreated with
			// the same columns.
			db.execSQL("DROP TABLE IF EXISTS MT_PICTURE");
			db.execSQL("create table if not exists MT_PICTURE (DATE_IMAGE string, IMAGE_DATA blob);");
			db.close();
			callother(null, memoryClass);
		}



	}

	/**
	 * Handoff to the next screen, reached from the popup handlers or directly from onCreate.
	 * theImage may be null, and HeapSize is the memory class from onCreate, which is only passed
	 * on.
	 */
	protected void callother(Bitmap theImage, int HeapSize) {	
		// The popup may already be gone after a tap or timeout; dismissing only when it is showing
		// covers every caller.
		if(dialog3 != null && dialog3.isShowing()){
			dialog3.dismiss();
		}
		if (theImage != null) {
			theImage.recycle();
		}
		// Requests a collection so the recycled bitmaps' memory can be reclaimed before the next
		// screen loads.
		System.gc(); 

		// Language name of the default locale, shown in that locale. Any name containing
		// "Indonesia" selects the Indonesian content; all others select English.
		String lang = Locale.getDefault().getDisplayLanguage();

		if (isNetworkAvailable()) {
			getWidth = getResources().getDisplayMetrics().widthPixels;
			getHeight = getResources().getDisplayMetrics().heightPixels;
			if (lang.contains("Indonesia")) {
				// With a network connected, UpdateActivity gets the language code, the "first"
				// mode string, the screen size and the heap size. This activity is not finished
				// here.
				new UpdateActivity(MainActivity.this,"id","first" ,getWidth,getHeight,HeapSize);
			}
			else{
				new UpdateActivity(MainActivity.this,"en","first" ,getWidth,getHeight,HeapSize);
			}
		}
		else{
			if (lang.contains("Indonesia")) {

				Intent i = new Intent(MainActivity.this, MainIdActivity.class);
				// Offline, the matching main screen is started directly with popup set to yes.
				// finish then removes this launch screen so back does not return to it.
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("popup", "yes");
				startActivity(i);
				finish();
			}
			else{

				Intent i = new Intent(MainActivity.this, MainEnActivity.class);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.putExtra("popup", "yes");
				startActivity(i);
				finish();
			}
		}
	}

	/**
	 * True only when an active network exists and reports connected. getActiveNetworkInfo returns
	 * null when there is no default network.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = 
				(ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	/**
	 * Decodes a stream subsampled by a power of two, so that both sides stay at least width by
	 * height. The stream is read twice, so it must support reset to decode correctly; it is closed
	 * once decoded.
	 */
	public static Bitmap decodeImage(InputStream stream, int width, int height){

		// The first pass with inJustDecodeBounds fills only outWidth and outHeight and allocates
		// no pixels.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, options);

		// largest power of two that keeps the image at least the required size
		int inSampleSize = 1;
		// Doubles while halving once more still leaves both sides at or above the target. For a
		// 2000x3000 image with width 480 and height 800: 1000>=480 and 1500>=800 gives 2; then
		// 500>=480 but 750<800, so it stops at 2 and decodes to about 1000x1500.
		while ((options.outWidth / inSampleSize / 2) >= width && (options.outHeight / inSampleSize /2 ) >= height) {
			inSampleSize = inSampleSize * 2;
		}


		// Fresh options, so inJustDecodeBounds is off for the real decode.
		final BitmapFactory.Options options2 = new BitmapFactory.Options();
		options2.inSampleSize = inSampleSize;

		if (stream.markSupported()) {
			try {
				// Rewinds to the start so the second pass reads the image header again. An
				// IOException here is swallowed and decoding goes on.
				stream.reset();
			} catch (IOException e) {
			}
		}
		// BitmapFactory returns null when the data cannot be decoded, and that null is passed back
		// to the caller.
		Bitmap decoded = BitmapFactory.decodeStream(stream, null, options2);
		try {
			// A failure on close is ignored, so the decoded bitmap is still returned.
			stream.close();
		} catch (IOException e) {
		}
		return decoded;
	}

}
