package cydaro.artpoker_demo;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background_question=0x7f020001;
        public static final int bg0=0x7f020002;
        public static final int bigblind=0x7f020003;
        public static final int chair=0x7f020004;
        public static final int chip_help=0x7f020005;
        public static final int chips_blue=0x7f020006;
        public static final int chips_green=0x7f020007;
        public static final int chips_load=0x7f020008;
        public static final int chips_menu=0x7f020009;
        public static final int chips_orange=0x7f02000a;
        public static final int chips_red=0x7f02000b;
        public static final int chips_touch=0x7f02000c;
        public static final int comb_flush=0x7f02000d;
        public static final int comb_four=0x7f02000e;
        public static final int comb_full_house=0x7f02000f;
        public static final int comb_high_card=0x7f020010;
        public static final int comb_pair=0x7f020011;
        public static final int comb_straight=0x7f020012;
        public static final int comb_straight_flush=0x7f020013;
        public static final int comb_three=0x7f020014;
        public static final int comb_two_pairs=0x7f020015;
        public static final int diller=0x7f020016;
        public static final int dropplace=0x7f020017;
        public static final int header=0x7f020018;
        public static final int icon=0x7f020019;
        public static final int loadbg=0x7f02001a;
        public static final int loading_240x320=0x7f02001b;
        public static final int loading_320x240=0x7f02001c;
        public static final int loading_360x640=0x7f02001d;
        public static final int logo=0x7f02001e;
        public static final int logo_touch=0x7f02001f;
        public static final int model00=0x7f020020;
        public static final int model00_hands=0x7f020021;
        public static final int model10=0x7f020022;
        public static final int model10_hands=0x7f020023;
        public static final int model20=0x7f020024;
        public static final int model20_hands=0x7f020025;
        public static final int notification=0x7f020026;
        public static final int smallblind=0x7f020027;
        public static final int stol_360x640_0=0x7f020028;
    }
    public static final class id {
        public static final int dateTime=0x7f06001c;
        public static final int dt=0x7f06001b;
        public static final int emptyListMessage=0x7f060018;
        public static final int frameLayout1=0x7f060016;
        public static final int htmlwebview=0x7f060017;
        public static final int imageView1=0x7f060002;
        public static final int imageView2=0x7f060004;
        public static final int imageView3=0x7f060006;
        public static final int imageView4=0x7f060008;
        public static final int imageView5=0x7f06000a;
        public static final int imageView6=0x7f06000c;
        public static final int imageView7=0x7f06000e;
        public static final int imageView8=0x7f060010;
        public static final int imageView9=0x7f060012;
        public static final int source=0x7f060019;
        public static final int textView1=0x7f060000;
        public static final int textView10=0x7f06000f;
        public static final int textView11=0x7f060011;
        public static final int textView12=0x7f060013;
        public static final int textView16=0x7f060014;
        public static final int textView20=0x7f060015;
        public static final int textView3=0x7f060001;
        public static final int textView4=0x7f060003;
        public static final int textView5=0x7f060005;
        public static final int textView6=0x7f060007;
        public static final int textView7=0x7f060009;
        public static final int textView8=0x7f06000b;
        public static final int textView9=0x7f06000d;
        public static final int title=0x7f06001a;
    }
    public static final class layout {
        public static final int help=0x7f030000;
        public static final int main=0x7f030001;
        public static final int notification_inbox=0x7f030002;
        public static final int notification_inbox_list_item=0x7f030003;
    }
    public static final class raw {
        public static final int deal=0x7f040000;
        public static final int deal_cards=0x7f040001;
        public static final int win_bank=0x7f040002;
    }
    public static final class string {
        public static final int all_in=0x7f050004;
        public static final int all_ins=0x7f050005;
        public static final int all_rights_reserved=0x7f050006;
        public static final int app_name=0x7f050001;
        public static final int art_poker_version=0x7f050007;
        public static final int bet=0x7f050008;
        public static final int blinds_were_doubled=0x7f050009;
        public static final int bored_buy_a_full_version=0x7f05000d;
        public static final int call=0x7f05000b;
        public static final int calls=0x7f05000c;
        public static final int check=0x7f05000a;
        public static final int congratulations_you_won=0x7f05000e;
        public static final int continue_last_game=0x7f05000f;
        public static final int deal_cards=0x7f050010;
        public static final int do_you_want_to_leave_the_game=0x7f050011;
        public static final int flush=0x7f050012;
        public static final int fold=0x7f050013;
        public static final int folds=0x7f050014;
        public static final int for_more_information_or_help=0x7f050015;
        public static final int full_house=0x7f050016;
        public static final int game_over=0x7f050017;
        public static final int hello=0x7f050000;
        public static final int help_line_1=0x7f050031;
        public static final int help_line_10=0x7f050039;
        public static final int help_line_11=0x7f05003a;
        public static final int help_line_12=0x7f05003b;
        public static final int help_line_14=0x7f05003c;
        public static final int help_line_20=0x7f05003d;
        public static final int help_line_3=0x7f050032;
        public static final int help_line_4=0x7f050033;
        public static final int help_line_5=0x7f050034;
        public static final int help_line_6=0x7f050035;
        public static final int help_line_7=0x7f050036;
        public static final int help_line_8=0x7f050037;
        public static final int help_line_9=0x7f050038;
        public static final int high_card=0x7f050018;
        public static final int leave_the_game=0x7f050019;
        public static final int leave_to_menu=0x7f05001a;
        public static final int load_last_saved_game=0x7f05001b;
        public static final int menu=0x7f050003;
        public static final int no=0x7f05001c;
        public static final int ok=0x7f050002;
        public static final int one_pair=0x7f05001d;
        public static final int please_evaluate_our_app=0x7f05001e;
        public static final int quads=0x7f05001f;
        public static final int raise=0x7f050020;
        public static final int raise_text=0x7f050022;
        public static final int restart_game=0x7f050021;
        public static final int round_draw=0x7f050023;
        public static final int royal_flush=0x7f050024;
        public static final int set=0x7f050025;
        public static final int simple_solutions=0x7f050026;
        public static final int straight=0x7f050028;
        public static final int straight_flush=0x7f050027;
        public static final int thinking=0x7f050029;
        public static final int twitter_account_for_your_feedback=0x7f05002a;
        public static final int two_pair=0x7f05002b;
        public static final int winner=0x7f05002c;
        public static final int yes=0x7f05002d;
        public static final int you_have_saved_games=0x7f05002e;
        public static final int you_have_won_with=0x7f05002f;
        public static final int you_won=0x7f050030;
    }
}
