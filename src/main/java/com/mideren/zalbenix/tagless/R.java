package com.mideren.zalbenix.tagless;

public final class R {
    private R() {}
    public static final class color {
        private color() {}

        public static int color_000000=0x7f05002b;
        public static int color_0F1012=0x7f05002c;
        public static int color_120F0F=0x7f05002d;
        public static int color_222222=0x7f05002e;
        public static int color_333333=0x7f05002f;
        public static int color_438EFF=0x7f050030;
        public static int color_575757=0x7f050031;
        public static int color_5B5B65=0x7f050032;
        public static int color_6D767E=0x7f050033;
        public static int color_868F96=0x7f050034;
        public static int color_999999=0x7f050035;
        public static int color_FFFFFF=0x7f050036;
        public static int color_noti_000000=0x7f050037;
        public static int color_noti_120F0F=0x7f050038;
        public static int color_noti_222222=0x7f050039;
        public static int color_noti_333333=0x7f05003a;
        public static int color_noti_5B5B65=0x7f05003b;
        public static int color_noti_999999=0x7f05003c;
        public static int color_transparent=0x7f05003d;
        public static int color_transparent2=0x7f05003e;
        public static int red=0x7f05006e;
    }

    public static final class dimen {
        private dimen() {}

        public static int px10=0x7f060072;
        public static int px100=0x7f060073;
        public static int px1030=0x7f060074;
        public static int px108=0x7f060075;
        public static int px110=0x7f060076;
        public static int px12=0x7f060077;
        public static int px120=0x7f060078;
        public static int px14=0x7f060079;
        public static int px140=0x7f06007a;
        public static int px150=0x7f06007b;
        public static int px152=0x7f06007c;
        public static int px16=0x7f06007d;
        public static int px188=0x7f06007e;
        public static int px20=0x7f06007f;
        public static int px256=0x7f060080;
        public static int px26=0x7f060081;
        public static int px260=0x7f060082;
        public static int px28=0x7f060083;
        public static int px300=0x7f060084;
        public static int px32=0x7f060085;
        public static int px34=0x7f060086;
        public static int px36=0x7f060087;
        public static int px40=0x7f060088;
        public static int px44=0x7f060089;
        public static int px46=0x7f06008a;
        public static int px48=0x7f06008b;
        public static int px50=0x7f06008c;
        public static int px52=0x7f06008d;
        public static int px54=0x7f06008e;
        public static int px56=0x7f06008f;
        public static int px60=0x7f060090;
        public static int px62=0x7f060091;
        public static int px64=0x7f060092;
        public static int px68=0x7f060093;
        public static int px70=0x7f060094;
        public static int px72=0x7f060095;
        public static int px8=0x7f060096;
        public static int px80=0x7f060097;
        public static int px82=0x7f060098;
        public static int px84=0x7f060099;
        public static int px90=0x7f06009a;
        public static int px98=0x7f06009b;
    }

    public static final class drawable {
        private drawable() {}

        public static int bar_bell_off_icon=0x7f070053;
        public static int bar_bell_off_icon_loca=0x7f070054;
        public static int bar_bell_off_icon_new=0x7f070055;
        public static int bar_bell_on_icon=0x7f070056;
        public static int bar_bell_on_icon_loca=0x7f070057;
        public static int bar_bell_on_icon_new=0x7f070058;
        public static int bar_bg_image=0x7f070059;
        public static int bar_manual_alight_off_icon=0x7f07005a;
        public static int bar_manual_alight_off_icon_loca=0x7f07005b;
        public static int bar_manual_alight_off_icon_new=0x7f07005c;
        public static int bar_manual_alight_on_icon=0x7f07005d;
        public static int bar_manual_alight_on_icon_loca=0x7f07005e;
        public static int bar_manual_alight_on_icon_new=0x7f07005f;
        public static int bar_manual_ride_off_icon=0x7f070060;
        public static int bar_manual_ride_off_icon_loca=0x7f070061;
        public static int bar_manual_ride_off_icon_new=0x7f070062;
        public static int bar_manual_ride_on_icon=0x7f070063;
        public static int bar_manual_ride_on_icon_loca=0x7f070064;
        public static int bar_manual_ride_on_icon_new=0x7f070065;
        public static int bar_refresh_icon0001=0x7f070066;
        public static int bar_refresh_icon0002=0x7f070067;
        public static int bar_refresh_icon0003=0x7f070068;
        public static int bar_refresh_icon0004=0x7f070069;
        public static int bar_refresh_icon0005=0x7f07006a;
        public static int bar_refresh_icon0006=0x7f07006b;
        public static int bar_refresh_icon0007=0x7f07006c;
        public static int bar_refresh_icon0008=0x7f07006d;
        public static int bar_refresh_icon0009=0x7f07006e;
        public static int zalbenix_gift_box_btn_accept=0x7f07007c;
        public static int zalbenix_logo_icon=0x7f07007d;
        public static int zalbenix_logo_icon_new=0x7f07007e;
        public static int zalbenix_wedget_icon_refresh_bl0001=0x7f07007f;
        public static int zalbenix_wedget_icon_refresh_bl0002=0x7f070080;
        public static int zalbenix_wedget_icon_refresh_bl0003=0x7f070081;
        public static int zalbenix_wedget_icon_refresh_bl0004=0x7f070082;
        public static int zalbenix_wedget_icon_refresh_bl0005=0x7f070083;
        public static int zalbenix_wedget_icon_refresh_bl0006=0x7f070084;
        public static int zalbenix_wedget_icon_refresh_bl0007=0x7f070085;
        public static int zalbenix_wedget_icon_refresh_bl0008=0x7f070086;
        public static int zalbenix_wedget_icon_refresh_bl0009=0x7f070087;
        public static int dot_line_bg=0x7f07009b;
        public static int ezl_logo_icon=0x7f0700a2;
        public static int gray_bg=0x7f0700a5;
        public static int ic_launcher_foreground=0x7f0700ac;
        public static int ico_app_logo_tt=0x7f0700ad;
        public static int ico_ride_hndln=0x7f0700ae;
        public static int ico_unldn_hndln=0x7f0700af;
        public static int img_getoff=0x7f0700b9;
        public static int img_getoff_info=0x7f0700ba;
        public static int img_getoff_info_new=0x7f0700bb;
        public static int img_getoff_new=0x7f0700bc;
        public static int img_geton=0x7f0700bd;
        public static int img_unldn_cmplt=0x7f0700be;
        public static int loading_animation_lib=0x7f0700c0;
        public static int loading_animation_lib_tran=0x7f0700c1;
        public static int loca_push_type1_done_th01=0x7f0700c2;
        public static int loca_push_type1_done_th02=0x7f0700c3;
        public static int loca_push_type1_done_th03=0x7f0700c4;
        public static int loca_push_type1_done_th04=0x7f0700c5;
        public static int loca_push_type1_done_th05=0x7f0700c6;
        public static int loca_push_type1_done_tr01=0x7f0700c7;
        public static int loca_push_type1_done_tr02=0x7f0700c8;
        public static int loca_push_type1_done_tr03=0x7f0700c9;
        public static int loca_push_type1_done_tr04=0x7f0700ca;
        public static int loca_push_type1_done_tr05=0x7f0700cb;
        public static int loca_push_type2_done_th01=0x7f0700cc;
        public static int loca_push_type2_done_th02=0x7f0700cd;
        public static int loca_push_type2_done_th03=0x7f0700ce;
        public static int loca_push_type2_done_th04=0x7f0700cf;
        public static int loca_push_type2_done_th05=0x7f0700d0;
        public static int loca_push_type2_done_tr01=0x7f0700d1;
        public static int loca_push_type2_done_tr02=0x7f0700d2;
        public static int loca_push_type2_done_tr03=0x7f0700d3;
        public static int loca_push_type2_done_tr04=0x7f0700d4;
        public static int loca_push_type2_done_tr05=0x7f0700d5;
        public static int noti_dot_line_bg=0x7f0700d6;
        public static int notibar_automeual_off=0x7f0700d7;
        public static int notibar_automeual_on=0x7f0700d8;
        public static int notibar_devide_line=0x7f0700d9;
        public static int notibar_tagless_stop_off=0x7f0700da;
        public static int notibar_tagless_stop_on=0x7f0700db;
        public static int push_type1_done_th01=0x7f0700eb;
        public static int push_type1_done_th02=0x7f0700ec;
        public static int push_type1_done_th03=0x7f0700ed;
        public static int push_type1_done_th04=0x7f0700ee;
        public static int push_type1_done_th05=0x7f0700ef;
        public static int push_type1_done_tr01=0x7f0700f0;
        public static int push_type1_done_tr02=0x7f0700f1;
        public static int push_type1_done_tr03=0x7f0700f2;
        public static int push_type1_done_tr04=0x7f0700f3;
        public static int push_type1_done_tr05=0x7f0700f4;
        public static int push_type2_done_th01=0x7f0700f5;
        public static int push_type2_done_th02=0x7f0700f6;
        public static int push_type2_done_th03=0x7f0700f7;
        public static int push_type2_done_th04=0x7f0700f8;
        public static int push_type2_done_th05=0x7f0700f9;
        public static int push_type2_done_tr01=0x7f0700fa;
        public static int push_type2_done_tr02=0x7f0700fb;
        public static int push_type2_done_tr03=0x7f0700fc;
        public static int push_type2_done_tr04=0x7f0700fd;
        public static int push_type2_done_tr05=0x7f0700fe;
        public static int receipt_icon=0x7f0700ff;
        public static int tagless=0x7f070102;
        public static int tagless_off=0x7f070103;
        public static int tagless_off_icon=0x7f070104;
        public static int tagless_off_icon_loca=0x7f070105;
        public static int tagless_off_icon_new=0x7f070106;
        public static int tagless_on=0x7f070107;
        public static int tagless_on_icon=0x7f070108;
        public static int tagless_on_icon_loca=0x7f070109;
        public static int tagless_on_icon_new=0x7f07010a;
        public static int tl_notification_logo_digiloca=0x7f07010c;
        public static int tl_notification_old=0x7f07010d;
        public static int tl_notification_small=0x7f07010e;
        public static int tl_notification_small_old=0x7f07010f;
        public static int water_mark_icon=0x7f070112;
        public static int water_mark_icon_new=0x7f070113;
        public static int water_mark_icon_new_old=0x7f070114;
    }

    public static final class font {
        private font() {}

        public static int nanum_square_round=0x7f080000;
        public static int nanum_square_round_r=0x7f080001;
    }

    public static final class id {
        private id() {}

        public static int ivArriveInfo=0x7f090083;
        public static int ivBell=0x7f090084;
        public static int ivDepartInfo=0x7f090085;
        public static int ivDepartTimeInfo=0x7f090086;
        public static int ivIcon=0x7f090087;
        public static int ivInOut=0x7f090088;
        public static int ivSeatNoInfo=0x7f090089;
        public static int ivTransIn=0x7f09008a;
        public static int ivTransOut=0x7f09008b;
        public static int iv_ArriveInfo=0x7f09008c;
        public static int iv_DepartInfo=0x7f09008d;
        public static int iv_DepartTimeInfo=0x7f09008e;
        public static int iv_SeatNoInfo=0x7f09008f;
        public static int iv_Ticket=0x7f090090;
        public static int iv_TicketInfo=0x7f090091;
        public static int iv_getoff=0x7f090092;
        public static int iv_getoff_info=0x7f090093;
        public static int iv_line=0x7f090094;
        public static int iv_receipt_icon=0x7f090095;
        public static int iv_transIn=0x7f090096;
        public static int iv_update=0x7f090097;
        public static int llArrive=0x7f09009e;
        public static int llArriveInfo=0x7f09009f;
        public static int llBal=0x7f0900a0;
        public static int llBell=0x7f0900a1;
        public static int llBusInfo=0x7f0900a2;
        public static int llDepart=0x7f0900a3;
        public static int llDepartInfo=0x7f0900a4;
        public static int llDepartTime=0x7f0900a5;
        public static int llDepartTimeInfo=0x7f0900a6;
        public static int llIcon=0x7f0900a7;
        public static int llInOut=0x7f0900a8;
        public static int llProgressBar=0x7f0900a9;
        public static int llSeatNo=0x7f0900aa;
        public static int llSeatNoInfo=0x7f0900ab;
        public static int llTransIn=0x7f0900ac;
        public static int llTransOut=0x7f0900ad;
        public static int ll_Arrive=0x7f0900ae;
        public static int ll_ArriveInfo=0x7f0900af;
        public static int ll_Depart=0x7f0900b0;
        public static int ll_DepartInfo=0x7f0900b1;
        public static int ll_DepartTime=0x7f0900b2;
        public static int ll_DepartTimeInfo=0x7f0900b3;
        public static int ll_SeatNo=0x7f0900b4;
        public static int ll_SeatNoInfo=0x7f0900b5;
        public static int ll_Ticket=0x7f0900b6;
        public static int ll_info=0x7f0900b7;
        public static int ll_info_1=0x7f0900b8;
        public static int ll_trans_in=0x7f0900b9;
        public static int ll_trans_out=0x7f0900ba;
        public static int progressBar=0x7f0900c8;
        public static int rl_receipt=0x7f0900d1;
        public static int rl_receipt_img=0x7f0900d2;
        public static int tvArriveInfo=0x7f090107;
        public static int tvBal=0x7f090108;
        public static int tvBalName=0x7f090109;
        public static int tvBell=0x7f09010a;
        public static int tvDepartInfo=0x7f09010b;
        public static int tvDepartTimeInfo=0x7f09010c;
        public static int tvInOut=0x7f09010d;
        public static int tvInfo=0x7f09010e;
        public static int tvSeatNoInfo=0x7f09010f;
        public static int tvTaglessOff=0x7f090110;
        public static int tvTaglessOn=0x7f090111;
        public static int tvTransIn=0x7f090112;
        public static int tvTransOut=0x7f090113;
        public static int tv_ArriveInfo=0x7f090114;
        public static int tv_Confirm=0x7f090115;
        public static int tv_DepartInfo=0x7f090116;
        public static int tv_DepartTimeInfo=0x7f090117;
        public static int tv_SeatNoInfo=0x7f090118;
        public static int tv_bus_id=0x7f09011a;
        public static int tv_route_name=0x7f090120;
        public static int tv_tagless_text=0x7f090121;
        public static int tv_trans_balance=0x7f090123;
        public static int tv_trans_time=0x7f090124;
    }

    public static final class layout {
        private layout() {}

        public static int dialog_tl_receipt_popup=0x7f0c0024;
        public static int layout_tl_noti_bar=0x7f0c0029;
        public static int layout_tl_noti_bar_digiloca=0x7f0c002a;
        public static int layout_tl_noti_bar_new=0x7f0c002b;
        public static int layout_tl_noti_bar_ticket=0x7f0c002c;
        public static int layout_tl_noti_bar_ticket_loca=0x7f0c002d;
        public static int layout_tl_noti_bar_trans=0x7f0c002e;
        public static int layout_tl_noti_bar_trans_new=0x7f0c002f;
        public static int layout_tl_noti_custom=0x7f0c0030;
        public static int layout_tl_noti_custom_expand=0x7f0c0031;
        public static int layout_tl_noti_custom_expand_new=0x7f0c0032;
        public static int layout_tl_noti_custom_expand_out=0x7f0c0033;
        public static int layout_tl_noti_custom_expand_out_new=0x7f0c0034;
        public static int layout_tl_noti_custom_new=0x7f0c0035;
        public static int layout_tl_noti_custom_out=0x7f0c0036;
        public static int layout_tl_noti_custom_out_new=0x7f0c0037;
        public static int layout_tl_noti_expand_in=0x7f0c0038;
        public static int layout_tl_noti_ticket_expand=0x7f0c0039;
        public static int layout_tl_noti_ticket_expand_loca=0x7f0c003a;
    }

    public static final class string {
        private string() {}

        public static int button_ok=0x7f0f002a;
        public static int tagless=0x7f0f00a0;
        public static int tagless_ticket=0x7f0f00a1;
        public static int tagless_ticket_success=0x7f0f00a2;
    }
}
