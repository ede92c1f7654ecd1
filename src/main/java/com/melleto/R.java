package com.melleto;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f050001;
        public static final int bluegrey=0x7f050006;
        public static final int darkblue=0x7f050005;
        public static final int darkgrey=0x7f050003;
        public static final int grey=0x7f050002;
        public static final int white=0x7f050000;
        public static final int whitegrey=0x7f050004;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f060000;
        public static final int activity_vertical_margin=0x7f060001;
    }
    public static final class drawable {
        public static final int ic_about=0x7f020000;
        public static final int ic_back=0x7f020001;
        public static final int ic_checkempty=0x7f020002;
        public static final int ic_checkfail=0x7f020003;
        public static final int ic_checkok=0x7f020004;
        public static final int ic_en=0x7f020005;
        public static final int ic_find=0x7f020006;
        public static final int ic_findbygps=0x7f020007;
        public static final int ic_id=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int ic_quit=0x7f02000a;
        public static final int ic_scan=0x7f02000b;
        public static final int ic_updated=0x7f02000c;
        public static final int layout_bg=0x7f02000d;
        public static final int rounded_corner_box=0x7f02000e;
        public static final int rounded_corner_box_button=0x7f02000f;
        public static final int rounded_corner_box_button_grey=0x7f020010;
        public static final int rounded_corner_box_pressed=0x7f020011;
    }
    public static final class id {
        public static final int ButtonEn=0x7f0a0029;
        public static final int ButtonId=0x7f0a0025;
        public static final int ImageView01=0x7f0a004b;
        public static final int ImageView02=0x7f0a004d;
        public static final int ImageView03=0x7f0a0050;
        public static final int ImageView04=0x7f0a0053;
        public static final int LinearLayout01=0x7f0a0034;
        public static final int RelativeLayout=0x7f0a002d;
        public static final int ScrollView01=0x7f0a0046;
        public static final int TextView01=0x7f0a0041;
        public static final int TextView02=0x7f0a004e;
        public static final int TextView03=0x7f0a0051;
        public static final int TextView04=0x7f0a0054;
        public static final int TextViewEn=0x7f0a0028;
        public static final int TextViewId=0x7f0a0026;
        public static final int about=0x7f0a0038;
        public static final int background=0x7f0a002c;
        public static final int boxparam=0x7f0a001d;
        public static final int button1=0x7f0a0002;
        public static final int destination=0x7f0a003c;
        public static final int english=0x7f0a0027;
        public static final int find=0x7f0a003e;
        public static final int findawb=0x7f0a0042;
        public static final int findawbbutton=0x7f0a0049;
        public static final int findawbtext=0x7f0a004a;
        public static final int findbutton=0x7f0a003f;
        public static final int findbycity=0x7f0a001e;
        public static final int findbygps=0x7f0a001f;
        public static final int findbygpsbutton=0x7f0a0020;
        public static final int findbygpstext=0x7f0a0021;
        public static final int findlocation=0x7f0a0032;
        public static final int findtext=0x7f0a0040;
        public static final int imageButton1=0x7f0a001b;
        public static final int imageView1=0x7f0a001c;
        public static final int imageView2=0x7f0a0000;
        public static final int imagebutton1=0x7f0a003a;
        public static final int imagebutton2=0x7f0a0039;
        public static final int indonesia=0x7f0a0024;
        public static final int infoproduct=0x7f0a0033;
        public static final int language=0x7f0a0036;
        public static final int linearLayout01=0x7f0a0006;
        public static final int linearLayout02=0x7f0a0008;
        public static final int linearLayout03=0x7f0a000a;
        public static final int linearLayout04=0x7f0a000c;
        public static final int linearLayout05=0x7f0a000f;
        public static final int linearLayout06=0x7f0a0015;
        public static final int linearLayout07=0x7f0a0011;
        public static final int linearLayout08=0x7f0a0013;
        public static final int linearLayout09=0x7f0a0017;
        public static final int linearLayout1=0x7f0a0003;
        public static final int linearLayout2=0x7f0a002f;
        public static final int mainmenu=0x7f0a0005;
        public static final int menuabouten=0x7f0a0056;
        public static final int menuaboutid=0x7f0a005a;
        public static final int menulanguageen=0x7f0a0057;
        public static final int menulanguageid=0x7f0a005b;
        public static final int menuquiten=0x7f0a0059;
        public static final int menuquitid=0x7f0a005d;
        public static final int menuupdateen=0x7f0a0058;
        public static final int menuupdateid=0x7f0a005c;
        public static final int origin=0x7f0a003b;
        public static final int othersmenu=0x7f0a000e;
        public static final int pricelist=0x7f0a0031;
        public static final int productname=0x7f0a003d;
        public static final int progressBar1=0x7f0a004c;
        public static final int progressBar2=0x7f0a004f;
        public static final int progressBar3=0x7f0a0052;
        public static final int progressBar4=0x7f0a0055;
        public static final int receivedby=0x7f0a0044;
        public static final int relativeLayout1=0x7f0a001a;
        public static final int relativeLayout2=0x7f0a0019;
        public static final int relativelayout1=0x7f0a002b;
        public static final int result=0x7f0a0023;
        public static final int scanawb=0x7f0a0043;
        public static final int scanawbbutton=0x7f0a0047;
        public static final int scanawbtext=0x7f0a0048;
        public static final int scrollView01=0x7f0a0022;
        public static final int scrollView1=0x7f0a0001;
        public static final int singleawb=0x7f0a0045;
        public static final int termscondition=0x7f0a0035;
        public static final int textView01=0x7f0a0007;
        public static final int textView02=0x7f0a0009;
        public static final int textView03=0x7f0a000b;
        public static final int textView04=0x7f0a000d;
        public static final int textView05=0x7f0a0010;
        public static final int textView06=0x7f0a0016;
        public static final int textView07=0x7f0a0012;
        public static final int textView08=0x7f0a0014;
        public static final int textView09=0x7f0a0018;
        public static final int textView1=0x7f0a0004;
        public static final int textView2=0x7f0a002a;
        public static final int title=0x7f0a002e;
        public static final int tracingshipment=0x7f0a0030;
        public static final int update=0x7f0a0037;
    }
    public static final class layout {
        public static final int about_en=0x7f030000;
        public static final int about_id=0x7f030001;
        public static final int findlocation=0x7f030002;
        public static final int infoproduct=0x7f030003;
        public static final int languagechoice=0x7f030004;
        public static final int main=0x7f030005;
        public static final int main_en=0x7f030006;
        public static final int main_id=0x7f030007;
        public static final int popup=0x7f030008;
        public static final int popuptracing=0x7f030009;
        public static final int pricelist=0x7f03000a;
        public static final int spinnertext=0x7f03000b;
        public static final int termcondition=0x7f03000c;
        public static final int terms=0x7f03000d;
        public static final int test=0x7f03000e;
        public static final int tracing=0x7f03000f;
        public static final int update=0x7f030010;
    }
    public static final class menu {
        public static final int menuen=0x7f090000;
        public static final int menuid=0x7f090001;
    }
    public static final class raw {
        public static final int about=0x7f040000;
        public static final int background=0x7f040001;
        public static final int background1=0x7f040002;
        public static final int background2=0x7f040003;
        public static final int background3=0x7f040004;
        public static final int background4=0x7f040005;
        public static final int background5=0x7f040006;
        public static final int background6=0x7f040007;
        public static final int background7=0x7f040008;
        public static final int background8=0x7f040009;
        public static final int background9=0x7f04000a;
        public static final int blank=0x7f04000b;
        public static final int close=0x7f04000c;
        public static final int close_white=0x7f04000d;
        public static final int contactusen=0x7f04000e;
        public static final int contactusid=0x7f04000f;
        public static final int ic_about_en=0x7f040010;
        public static final int ic_about_id=0x7f040011;
        public static final int ic_exit_en=0x7f040012;
        public static final int ic_exit_id=0x7f040013;
        public static final int ic_language_en=0x7f040014;
        public static final int ic_language_id=0x7f040015;
        public static final int ic_location_en=0x7f040016;
        public static final int ic_location_id=0x7f040017;
        public static final int ic_product_en=0x7f040018;
        public static final int ic_product_id=0x7f040019;
        public static final int ic_rate_en=0x7f04001a;
        public static final int ic_rate_id=0x7f04001b;
        public static final int ic_terms_en=0x7f04001c;
        public static final int ic_terms_id=0x7f04001d;
        public static final int ic_trace_en=0x7f04001e;
        public static final int ic_trace_id=0x7f04001f;
        public static final int ic_update_en=0x7f040020;
        public static final int ic_update_id=0x7f040021;
        public static final int maps=0x7f040022;
        public static final int mapslocationen=0x7f040023;
        public static final int mapslocationid=0x7f040024;
        public static final int share=0x7f040025;
        public static final int title=0x7f040026;
        public static final int titlebackground=0x7f040027;
        public static final int titlebackground2=0x7f040028;
        public static final int titlesplit=0x7f040029;
    }
    public static final class string {
        public static final int action_settings=0x7f070001;
        public static final int app_name=0x7f070000;
        public static final int hello_world=0x7f070002;
        public static final int informasi_aplikasi=0x7f07000c;
        public static final int s_close=0x7f070017;
        public static final int s_closeid=0x7f070018;
        public static final int s_destination=0x7f070007;
        public static final int s_destinationid=0x7f070004;
        public static final int s_findbycity=0x7f07000a;
        public static final int s_findbycityid=0x7f070009;
        public static final int s_findlocation=0x7f07000f;
        public static final int s_findlocationid=0x7f070014;
        public static final int s_infoproduct=0x7f070010;
        public static final int s_infoproductid=0x7f070015;
        public static final int s_origin=0x7f070006;
        public static final int s_originid=0x7f070003;
        public static final int s_pricelist=0x7f07000e;
        public static final int s_pricelistid=0x7f070013;
        public static final int s_productname=0x7f070008;
        public static final int s_productnameid=0x7f070005;
        public static final int s_termsconditions=0x7f070011;
        public static final int s_termsconditionsid=0x7f070016;
        public static final int s_tracingshipment=0x7f07000d;
        public static final int s_tracingshipmentid=0x7f070012;
        public static final int tentang_aplikasi=0x7f07000b;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f080003;
        public static final int AppTheme=0x7f080004;
        public static final int ButtonText=0x7f080005;
        public static final int ButtonTextWhite=0x7f080006;
        public static final int Theme_Default=0x7f080000;
        public static final int Theme_FullScreen=0x7f080002;
        public static final int Theme_NoTitle=0x7f080001;
    }
}
