package com.evvito.hospital_mod_for_pe;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher_background = 2131165349;
        public static final int ic_launcher_foreground = 2131165350;
        public static final int iconArrow = 2131165419;
        public static final int iconBadge = 2131165433;
        public static final int iconBanner = 2131165359;
        public static final int iconBook = 2131165342;
        public static final int iconClock = 2131165440;
        public static final int iconCover = 2131165335;
        public static final int iconHeart = 2131165439;
        public static final int iconMenu = 2131165438;
        public static final int iconPhoto = 2131165341;
        public static final int iconShare = 2131165437;
        public static final int iconStar = 2131165432;

        private drawable() {
        }
    }

    public static final class id {
        public static final int titleText1 = 2131230723;
        public static final int itemGroupC = 2131230731;
        public static final int imageButton2 = 2131230735;
        public static final int menuRate = 2131230736;
        public static final int TextView12 = 2131230746;
        public static final int TextView14 = 2131230747;
        public static final int TextView22 = 2131230748;
        public static final int TextView24 = 2131230749;
        public static final int TextView32 = 2131230750;
        public static final int TextView34 = 2131230751;
        public static final int TextView42 = 2131230752;
        public static final int TextView44 = 2131230753;
        public static final int TextView52 = 2131230754;
        public static final int TextView54 = 2131230755;
        public static final int TextView62 = 2131230756;
        public static final int TextView64 = 2131230757;
        public static final int itemGroupF = 2131230758;
        public static final int actionButton1 = 2131230732;
        public static final int actionButton2 = 2131231116;
        public static final int actionButton4 = 2131231131;
        public static final int actionButton5 = 2131230934;
        public static final int actionButton6 = 2131230841;
        public static final int bannerAdView = 2131230838;
        public static final int contentLayout = 2131230734;
        public static final int imageButton1 = 2131231264;
        public static final int imageButton3 = 2131231098;
        public static final int imageButton4 = 2131230760;
        public static final int imageButton5 = 2131230961;
        public static final int imageButton6 = 2131230891;
        public static final int imageView1 = 2131230984;
        public static final int imageView2 = 2131230985;
        public static final int imageView3 = 2131230986;
        public static final int imageView4 = 2131230987;
        public static final int imageView5 = 2131230988;
        public static final int imageView6 = 2131230989;
        public static final int itemGroupA = 2131230727;
        public static final int itemGroupB = 2131230730;
        public static final int itemGroupD = 2131230737;
        public static final int itemGroupE = 2131230738;
        public static final int itemGroupG = 2131230759;
        public static final int itemGroupH = 2131230761;
        public static final int itemGroupI = 2131230866;
        public static final int itemGroupJ = 2131231017;
        public static final int itemGroupK = 2131231047;
        public static final int itemGroupL = 2131231194;
        public static final int itemGroupM = 2131231282;
        public static final int linInf1 = 2131231006;
        public static final int linInf2 = 2131231007;
        public static final int linInf3 = 2131231008;
        public static final int linInf4 = 2131231009;
        public static final int linInf5 = 2131231010;
        public static final int linInf6 = 2131231011;
        public static final int loadingLayout = 2131230971;
        public static final int menuMore = 2131230762;
        public static final int menuPrivacy = 2131231079;
        public static final int tableLayout1 = 2131231212;
        public static final int tableRow1 = 2131231213;
        public static final int tableRow2 = 2131231214;
        public static final int tableRow3 = 2131231215;
        public static final int tableRow4 = 2131231216;
        public static final int tableRow5 = 2131231217;
        public static final int tableRow6 = 2131231218;
        public static final int titleText2 = 2131230733;
        public static final int titleText3 = 2131230726;
        public static final int titleText4 = 2131231292;
        public static final int titleText5 = 2131230897;
        public static final int titleText6 = 2131231265;
        public static final int actionButton3 = 2131231271;
        public static final int continueButton = 2131231293;
        public static final int detailImage = 2131231294;
        public static final int percentText = 2131231295;
        public static final int progressBar = 2131231296;
        public static final int readyText = 2131231297;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int layoutDetail = 2131427362;
        public static final int layoutFooter = 2131427379;
        public static final int layoutGrid = 2131427380;
        public static final int layoutHeader = 2131427363;
        public static final int layoutItem = 2131427360;
        public static final int layoutRow = 2131427441;

        private layout() {
        }
    }

    public static final class string {
        public static final int textEntry03 = 2131755010;
        public static final int textEntry14 = 2131755021;
        public static final int textEntry17 = 2131755024;
        public static final int textEntry18 = 2131755025;
        public static final int textEntry19 = 2131755026;
        public static final int textEntry24 = 2131755031;
        public static final int adUnitInterstitial = 2131755108;
        public static final int app_name = 2131755061;
        public static final int textEntry29 = 2131755103;
        public static final int itemTitle = 2131755217;
        public static final int itemTitleAuthor1 = 2131755218;
        public static final int itemTitleAuthor2 = 2131755219;
        public static final int itemTitleAuthor3 = 2131755220;
        public static final int itemTitleAuthor4 = 2131755221;
        public static final int itemTitleAuthor5 = 2131755222;
        public static final int itemTitleAuthor6 = 2131755223;
        public static final int textEntry43 = 2131755238;
        public static final int textEntry01 = 2131755008;
        public static final int textEntry02 = 2131755009;
        public static final int textEntry04 = 2131755011;
        public static final int textEntry05 = 2131755012;
        public static final int textEntry06 = 2131755013;
        public static final int textEntry07 = 2131755014;
        public static final int textEntry08 = 2131755015;
        public static final int textEntry09 = 2131755016;
        public static final int textEntry10 = 2131755017;
        public static final int textEntry11 = 2131755018;
        public static final int textEntry12 = 2131755019;
        public static final int textEntry15 = 2131755022;
        public static final int textEntry16 = 2131755023;
        public static final int textEntry20 = 2131755027;
        public static final int textEntry21 = 2131755028;
        public static final int textEntry22 = 2131755029;
        public static final int textEntry23 = 2131755030;
        public static final int textEntry25 = 2131755032;
        public static final int textEntry26 = 2131755063;
        public static final int textEntry27 = 2131755093;
        public static final int textEntry28 = 2131755102;
        public static final int textEntry30 = 2131755104;
        public static final int textEntry31 = 2131755106;
        public static final int textEntry33 = 2131755216;
        public static final int textEntry41 = 2131755231;
        public static final int textEntry42 = 2131755237;
        public static final int textEntry44 = 2131755252;
        public static final int textEntry45 = 2131755254;
        public static final int textEntry47 = 2131755256;
        public static final int textEntry49 = 2131755258;
        public static final int textEntry50 = 2131755259;
        public static final int textEntry51 = 2131755261;
        public static final int textEntry52 = 2131755262;
        public static final int textEntry53 = 2131755263;
        public static final int textEntry54 = 2131755264;
        public static final int textEntry55 = 2131755265;
        public static final int urlMoreApps = 2131755020;
        public static final int urlRate = 2131755255;
        public static final int textEntry48 = 2131755257;
        public static final int percentSuffix = 2131755266;
        public static final int progressDoneText = 2131755267;
        public static final int textStageOneSuffix = 2131755268;
        public static final int textStageOneDone = 2131755269;

        private string() {
        }
    }

    public static final class style {
        public static final int themeAlt = 2131820831;
        public static final int themeApp = 2131820855;

        private style() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_round = 2131623937;

        private mipmap() {
        }
    }

    public static final class menu {
        public static final int menuMain = 2131558400;

        private menu() {
        }
    }

    public static final class color {
        public static final int colorAccentSoft = 2131034116;
        public static final int colorBackground = 2131034226;
        public static final int colorBorder = 2131034903;
        public static final int colorDivider = 2131034114;
        public static final int colorHighlight = 2131034115;
        public static final int colorOnSurface = 2131034113;
        public static final int colorPanel = 2131034902;
        public static final int colorSurface = 2131034112;
        public static final int colorTextMuted = 2131034117;

        private color() {
        }
    }
}
