package com.game.qytx.lycqbwdl;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int qyfont_black=0x7f040001;
        public static final int qyfont_orange=0x7f040003;
        public static final int qyfont_white=0x7f040004;
        public static final int qyfontgrey_black=0x7f040002;
        public static final int qyother=0x7f040005;
        public static final int qytransparent_background=0x7f040000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int animation=0x7f020000;
        public static final int ic_launcher=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int loading=0x7f020003;
        public static final int qy_alipay=0x7f020004;
        public static final int qy_back=0x7f020005;
        public static final int qy_checkbox=0x7f020006;
        public static final int qy_close=0x7f020007;
        public static final int qy_credit=0x7f020008;
        public static final int qy_deposit=0x7f020009;
        public static final int qy_float_logo=0x7f02000a;
        public static final int qy_floatleft=0x7f02000b;
        public static final int qy_floatleftr=0x7f02000c;
        public static final int qy_floatlogo=0x7f02000d;
        public static final int qy_floatright=0x7f02000e;
        public static final int qy_floatrightr=0x7f02000f;
        public static final int qy_fudian=0x7f020010;
        public static final int qy_kefur=0x7f020011;
        public static final int qy_kefut=0x7f020012;
        public static final int qy_libaor=0x7f020013;
        public static final int qy_libaot=0x7f020014;
        public static final int qy_login_up=0x7f020015;
        public static final int qy_loginimg=0x7f020016;
        public static final int qy_logintip=0x7f020017;
        public static final int qy_ptb=0x7f020018;
        public static final int qy_pya=0x7f020019;
        public static final int qy_pyb=0x7f02001a;
        public static final int qy_tuijian=0x7f02001b;
        public static final int qy_user=0x7f02001c;
        public static final int qy_wechat=0x7f02001d;
        public static final int qyblues_btn_style=0x7f02001e;
        public static final int qydialog=0x7f02001f;
        public static final int qyeditlogin=0x7f020020;
        public static final int qyfloat_bg=0x7f020021;
        public static final int qygraynessrect_gray=0x7f020022;
        public static final int qygreenrect_codegray=0x7f020023;
        public static final int qygreenrect_gray=0x7f020024;
        public static final int qyloginb=0x7f020025;
        public static final int qyorange_btn_style=0x7f020026;
        public static final int qyorangerect_gray=0x7f020027;
        public static final int qyrecharge_result_style=0x7f020028;
        public static final int qyrefresh=0x7f020029;
        public static final int qywhite_bg_buttom_more_count=0x7f02002a;
    }
    public static final class id {
        public static final int TextView=0x7f08001d;
        public static final int btptb=0x7f08002a;
        public static final int button_cancel=0x7f080029;
        public static final int button_updata=0x7f08003a;
        public static final int cardgrid=0x7f080019;
        public static final int dialog_cancel=0x7f08000f;
        public static final int dialog_exit=0x7f080010;
        public static final int float_view=0x7f080009;
        public static final int float_view_icon_imageView=0x7f08000a;
        public static final int iphoneback=0x7f08003b;
        public static final int ivclose=0x7f08003c;
        public static final int linear=0x7f08000e;
        public static final int linearl=0x7f08001c;
        public static final int ll_menu=0x7f080003;
        public static final int login_text=0x7f080028;
        public static final int logo=0x7f080044;
        public static final int mrefresh=0x7f080001;
        public static final int mwebview=0x7f080000;
        public static final int next_button_updata=0x7f080039;
        public static final int payamount=0x7f080002;
        public static final int payimage=0x7f08000c;
        public static final int payli=0x7f08000b;
        public static final int payname=0x7f08000d;
        public static final int pop=0x7f08001e;
        public static final int poplist=0x7f080033;
        public static final int qy_backiv=0x7f080011;
        public static final int qy_btcode=0x7f08002f;
        public static final int qy_edit_code=0x7f08002e;
        public static final int qy_edit_phone=0x7f08002d;
        public static final int qy_edit_pwd=0x7f080022;
        public static final int qy_edit_rgpwd=0x7f08003f;
        public static final int qy_edit_user=0x7f08001f;
        public static final int qy_editrg_user=0x7f08003e;
        public static final int qy_forgetpassword=0x7f080023;
        public static final int qy_ivback=0x7f08002c;
        public static final int qy_login=0x7f080024;
        public static final int qy_phonemsg=0x7f080032;
        public static final int qy_phoneregister=0x7f080031;
        public static final int qy_phonerregister=0x7f080025;
        public static final int qy_phonetv=0x7f080043;
        public static final int qy_userlist=0x7f080020;
        public static final int qy_usermsg=0x7f080042;
        public static final int qy_userregiseter_bt=0x7f080041;
        public static final int qy_userregister=0x7f080026;
        public static final int qyactivity=0x7f080018;
        public static final int qycontent=0x7f080027;
        public static final int qyetsum=0x7f080014;
        public static final int qyflatpaymoney=0x7f080013;
        public static final int result=0x7f080034;
        public static final int result_updata=0x7f080038;
        public static final int resultbutton=0x7f080035;
        public static final int rewardgrid=0x7f080017;
        public static final int termsofservice=0x7f080030;
        public static final int tv_account=0x7f080004;
        public static final int tv_fudian=0x7f080008;
        public static final int tv_kefu=0x7f080005;
        public static final int tv_libao=0x7f080006;
        public static final int tv_tuijian=0x7f080007;
        public static final int tvamount=0x7f08002b;
        public static final int tviphone=0x7f08001b;
        public static final int tvptamount=0x7f080016;
        public static final int tvqq=0x7f08001a;
        public static final int user_icon=0x7f080015;
        public static final int user_pwd=0x7f080021;
        public static final int usernametv=0x7f080012;
        public static final int userr_icon=0x7f08003d;
        public static final int userr_pwd=0x7f080040;
        public static final int web_backbtn=0x7f080036;
        public static final int webview=0x7f080037;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int qy_amountitem=0x7f030001;
        public static final int qy_float_view=0x7f030002;
        public static final int qy_payitem=0x7f030003;
        public static final int qyexitdialog=0x7f030004;
        public static final int qyflatpay=0x7f030005;
        public static final int qyflatpay_portrait=0x7f030006;
        public static final int qyitemcountlist=0x7f030007;
        public static final int qylogin_main=0x7f030008;
        public static final int qyloginbase=0x7f030009;
        public static final int qylogindialog=0x7f03000a;
        public static final int qypay=0x7f03000b;
        public static final int qypay_portrait=0x7f03000c;
        public static final int qyphoneregister=0x7f03000d;
        public static final int qypopwindow=0x7f03000e;
        public static final int qyrecharge_result=0x7f03000f;
        public static final int qyrechargewebview=0x7f030010;
        public static final int qyupdatedialog=0x7f030011;
        public static final int qyuserinfo=0x7f030012;
        public static final int qyuserregiseter=0x7f030013;
        public static final int wecome=0x7f030014;
    }
    public static final class string {
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int oapp_name=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int CustomDialog=0x7f070005;
        public static final int qytx_MyDialog=0x7f070003;
        public static final int qytx_Transparent=0x7f070002;
        public static final int qytx_popwindow_anim_style=0x7f070004;
    }
}
