package com.example.iptvpremium;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int accent_color = 0x7f060019;
        public static int background_gradient_end = 0x7f060020;
        public static int background_gradient_start = 0x7f060021;
        public static int bg_dark = 0x7f060024;
        public static int bg_premium_dark = 0x7f060025;
        public static int black = 0x7f060026;
        public static int card_bg = 0x7f060031;
        public static int default_background = 0x7f060036;
        public static int fastlane_background = 0x7f06006a;
        public static int glass_border = 0x7f06006d;
        public static int glass_white = 0x7f06006e;
        public static int gold_dark = 0x7f06006f;
        public static int gold_light = 0x7f060070;
        public static int gold_main = 0x7f060071;
        public static int gold_premium = 0x7f060072;
        public static int gold_premium_dark = 0x7f060073;
        public static int gold_premium_light = 0x7f060074;
        public static int search_opaque = 0x7f060344;
        public static int selected_background = 0x7f060349;
        public static int surface_dark = 0x7f06034a;
        public static int text_hint_dark = 0x7f060351;
        public static int text_on_gold = 0x7f060352;
        public static int text_primary = 0x7f060353;
        public static int text_secondary = 0x7f060354;
        public static int white = 0x7f060357;
    }

    public static final class drawable {
        private drawable() {}

        public static int app_icon_your_company = 0x7f080077;
        public static int baseline_language_24 = 0x7f08007a;
        public static int bg_activity_gradient = 0x7f08007b;
        public static int bg_button_gold = 0x7f08007c;
        public static int bg_button_premium = 0x7f08007d;
        public static int bg_card_premium = 0x7f08007e;
        public static int bg_category_focus = 0x7f08007f;
        public static int bg_category_normal = 0x7f080080;
        public static int bg_category_premium = 0x7f080081;
        public static int bg_category_selected = 0x7f080082;
        public static int bg_edit_text_premium = 0x7f080083;
        public static int bg_edittext = 0x7f080084;
        public static int bg_gradient_bottom_to_top = 0x7f080085;
        public static int bg_login_button = 0x7f080086;
        public static int bg_login_card = 0x7f080087;
        public static int bg_login_edittext = 0x7f080088;
        public static int bg_player_button = 0x7f080089;
        public static int bg_player_button_rect = 0x7f08008a;
        public static int bg_resume_premium = 0x7f08008b;
        public static int bg_search_field = 0x7f08008c;
        public static int bg_tivi_card_focus = 0x7f08008d;
        public static int bg_tivi_card_normal = 0x7f08008e;
        public static int bg_tivi_category_row = 0x7f08008f;
        public static int bg_tivi_category_selected = 0x7f080090;
        public static int bg_tivi_hub_card = 0x7f080091;
        public static int bg_tivi_poster_focus = 0x7f080092;
        public static int btn_gradient = 0x7f080097;
        public static int btn_vlc_selector = 0x7f08009c;
        public static int category_selector = 0x7f08009d;
        public static int custom_progress_bar = 0x7f08009e;
        public static int custom_seekbar_thumb = 0x7f08009f;
        public static int default_background = 0x7f0800a0;
        public static int dot_active = 0x7f0800a6;
        public static int dot_inactive = 0x7f0800a7;
        public static int edittext_bg = 0x7f0800a8;
        public static int gradient_bottom_shadow = 0x7f0800fa;
        public static int gradient_top = 0x7f0800fb;
        public static int ic_movie_clapper = 0x7f080109;
        public static int logo_premium = 0x7f080141;
        public static int movie = 0x7f080157;
        public static int movie_focus_border = 0x7f080158;
        public static int movie_text_gradient = 0x7f080159;
        public static int selector_category_bg = 0x7f08018d;
        public static int selector_focus_premium = 0x7f08018e;
    }

    public static final class id {
        private id() {}

        public static int background_overlay = 0x7f0b0066;
        public static int btnAccountDetails = 0x7f0b007f;
        public static int btnAddNewAccount = 0x7f0b0080;
        public static int btnAspectRatio = 0x7f0b0081;
        public static int btnAudioTrack = 0x7f0b0082;
        public static int btnBack = 0x7f0b0083;
        public static int btnBackAccount = 0x7f0b0084;
        public static int btnDeleteAccount = 0x7f0b0085;
        public static int btnFavorite = 0x7f0b0086;
        public static int btnFavoriteSeries = 0x7f0b0087;
        public static int btnForward = 0x7f0b0088;
        public static int btnLive = 0x7f0b0089;
        public static int btnLogin = 0x7f0b008a;
        public static int btnManageAccounts = 0x7f0b008b;
        public static int btnMovies = 0x7f0b008c;
        public static int btnPlayEpisode = 0x7f0b008d;
        public static int btnPlayFromStart = 0x7f0b008e;
        public static int btnReportBug = 0x7f0b008f;
        public static int btnResume = 0x7f0b0090;
        public static int btnResumeLastEpisode = 0x7f0b0091;
        public static int btnRewind = 0x7f0b0092;
        public static int btnSeries = 0x7f0b0093;
        public static int btnSettings = 0x7f0b0094;
        public static int btnSync = 0x7f0b0095;
        public static int btnWatchChannel = 0x7f0b0096;
        public static int cardBack = 0x7f0b009e;
        public static int cardFront = 0x7f0b009f;
        public static int cardMovie = 0x7f0b00a0;
        public static int cardPoster = 0x7f0b00a1;
        public static int cardPremium = 0x7f0b00a2;
        public static int cardRoot = 0x7f0b00a3;
        public static int cardTiviMate = 0x7f0b00a4;
        public static int editPass = 0x7f0b0104;
        public static int editUser = 0x7f0b0105;
        public static int etSearch = 0x7f0b0110;
        public static int etSearchInput = 0x7f0b0111;
        public static int etSearchVOD = 0x7f0b0112;
        public static int flipContainer = 0x7f0b015a;
        public static int headerContainer = 0x7f0b0184;
        public static int imgDetailsBackdrop = 0x7f0b0193;
        public static int imgDetailsPoster = 0x7f0b0194;
        public static int ivAccountProfile = 0x7f0b01a3;
        public static int ivBackgroundCover = 0x7f0b01a4;
        public static int ivDetailCover = 0x7f0b01a5;
        public static int ivEpgChannelLogo = 0x7f0b01a6;
        public static int ivEpisodeStill = 0x7f0b01a7;
        public static int ivFeaturedBackdrop = 0x7f0b01a8;
        public static int ivLogo = 0x7f0b01a9;
        public static int ivMoviePoster = 0x7f0b01aa;
        public static int ivSeriesCover = 0x7f0b01ab;
        public static int ivStreamIcon = 0x7f0b01ac;
        public static int layoutDots = 0x7f0b01b2;
        public static int llTiviChannelColumn = 0x7f0b01db;
        public static int llTiviProgramRows = 0x7f0b01dc;
        public static int llTiviTimeHeader = 0x7f0b01dd;
        public static int loaderStreams = 0x7f0b01de;
        public static int loaderVOD = 0x7f0b01df;
        public static int loadingOverlay = 0x7f0b01e0;
        public static int loadingProgress = 0x7f0b01e1;
        public static int loginBlock = 0x7f0b01e2;
        public static int main_browse_fragment = 0x7f0b01e7;
        public static int movieListLoader = 0x7f0b021a;
        public static int movieLoadingProgress = 0x7f0b021b;
        public static int moviePlayerView = 0x7f0b021c;
        public static int nav_account = 0x7f0b0235;
        public static int nav_epg = 0x7f0b0236;
        public static int nav_favorites = 0x7f0b0237;
        public static int nav_live = 0x7f0b0238;
        public static int nav_movies = 0x7f0b0239;
        public static int nav_search = 0x7f0b023a;
        public static int nav_series = 0x7f0b023b;
        public static int nav_switch_style = 0x7f0b023c;
        public static int pbEpgLoading = 0x7f0b0272;
        public static int pbEpgProgress = 0x7f0b0273;
        public static int pbLogin = 0x7f0b0274;
        public static int pbMovieProgress = 0x7f0b0275;
        public static int pbSearchLoading = 0x7f0b0276;
        public static int pbTiviLoading = 0x7f0b0277;
        public static int pbTiviPreviewLoading = 0x7f0b0278;
        public static int pbTiviVodLoading = 0x7f0b0279;
        public static int railFavorites = 0x7f0b028b;
        public static int railGuide = 0x7f0b028c;
        public static int railLive = 0x7f0b028d;
        public static int railSearch = 0x7f0b028e;
        public static int railSeries = 0x7f0b028f;
        public static int railStyle = 0x7f0b0290;
        public static int railVod = 0x7f0b0291;
        public static int rvAccountsList = 0x7f0b02a2;
        public static int rvEpgChannels = 0x7f0b02a3;
        public static int rvEpgPrograms = 0x7f0b02a4;
        public static int rvEpisodes = 0x7f0b02a5;
        public static int rvFavMovies = 0x7f0b02a6;
        public static int rvFavSeries = 0x7f0b02a7;
        public static int rvGridMovies = 0x7f0b02a8;
        public static int rvLiveVertical = 0x7f0b02a9;
        public static int rvMainVertical = 0x7f0b02aa;
        public static int rvMovies = 0x7f0b02ab;
        public static int rvMoviesHorizontal = 0x7f0b02ac;
        public static int rvSearchResults = 0x7f0b02ad;
        public static int rvSeasons = 0x7f0b02ae;
        public static int rvSeriesVertical = 0x7f0b02af;
        public static int rvStreamsList = 0x7f0b02b0;
        public static int rvSubCategories = 0x7f0b02b1;
        public static int rvTiviCategories = 0x7f0b02b2;
        public static int rvTiviPosters = 0x7f0b02b3;
        public static int rvVodCategories = 0x7f0b02b4;
        public static int rvZappingList = 0x7f0b02b5;
        public static int scrollTiviBody = 0x7f0b02bf;
        public static int scrollTiviHeader = 0x7f0b02c0;
        public static int sidebar = 0x7f0b02da;
        public static int sidebarVod = 0x7f0b02db;
        public static int splashLogo = 0x7f0b02e8;
        public static int tiviPreviewContainer = 0x7f0b032d;
        public static int tiviPreviewSurface = 0x7f0b032e;
        public static int topBanner = 0x7f0b0331;
        public static int topBar = 0x7f0b0332;
        public static int tvAccountName = 0x7f0b0340;
        public static int tvAccountServer = 0x7f0b0341;
        public static int tvAccountTitle = 0x7f0b0342;
        public static int tvBackDetails = 0x7f0b0343;
        public static int tvBackTitle = 0x7f0b0344;
        public static int tvCategoryName = 0x7f0b0345;
        public static int tvCategoryTitle = 0x7f0b0346;
        public static int tvConnections = 0x7f0b0347;
        public static int tvDetailPlot = 0x7f0b0348;
        public static int tvDetailTitle = 0x7f0b0349;
        public static int tvDetailsCast = 0x7f0b034a;
        public static int tvDetailsRating = 0x7f0b034b;
        public static int tvDetailsSynopsis = 0x7f0b034c;
        public static int tvDetailsTitle = 0x7f0b034d;
        public static int tvDetailsYear = 0x7f0b034e;
        public static int tvEmptyVOD = 0x7f0b034f;
        public static int tvEpgChannelName = 0x7f0b0350;
        public static int tvEpgEmpty = 0x7f0b0351;
        public static int tvEpgSelectedChannelName = 0x7f0b0352;
        public static int tvEpgTime = 0x7f0b0353;
        public static int tvEpgTitle = 0x7f0b0354;
        public static int tvEpisodeInfo = 0x7f0b0355;
        public static int tvEpisodeNameOverlay = 0x7f0b0356;
        public static int tvEpisodePlot = 0x7f0b0357;
        public static int tvExpiry = 0x7f0b0358;
        public static int tvFavStatus = 0x7f0b0359;
        public static int tvFavStatusSeries = 0x7f0b035a;
        public static int tvFeaturedTitle = 0x7f0b035b;
        public static int tvGridTitle = 0x7f0b035c;
        public static int tvLoadingStatus = 0x7f0b035d;
        public static int tvLoginError = 0x7f0b035e;
        public static int tvLoginTitle = 0x7f0b035f;
        public static int tvMaxConnections = 0x7f0b0360;
        public static int tvModalTitle = 0x7f0b0361;
        public static int tvMovieTitle = 0x7f0b0362;
        public static int tvMovieTitleOverlay = 0x7f0b0363;
        public static int tvNoFavMovies = 0x7f0b0364;
        public static int tvNoFavSeries = 0x7f0b0365;
        public static int tvPremiumCurrent = 0x7f0b0366;
        public static int tvSearchStatus = 0x7f0b0367;
        public static int tvSeasonName = 0x7f0b0368;
        public static int tvSeeAllTitle = 0x7f0b0369;
        public static int tvSeriesTitle = 0x7f0b036a;
        public static int tvSpecialCatName = 0x7f0b036b;
        public static int tvStatus = 0x7f0b036c;
        public static int tvStreamName = 0x7f0b036d;
        public static int tvStreamTitle = 0x7f0b036e;
        public static int tvTitle = 0x7f0b036f;
        public static int tvTitleAccounts = 0x7f0b0370;
        public static int tvTitleVOD = 0x7f0b0371;
        public static int tvTiviEmpty = 0x7f0b0372;
        public static int tvTiviMateCurrent = 0x7f0b0373;
        public static int tvTiviPreviewName = 0x7f0b0374;
        public static int tvTiviVodEmpty = 0x7f0b0375;
        public static int tvTiviVodHeaderTitle = 0x7f0b0376;
        public static int tvUser = 0x7f0b0377;
        public static int vTiviNowLine = 0x7f0b037d;
        public static int videoSurface = 0x7f0b037f;
        public static int viewPagerFeatured = 0x7f0b0383;
        public static int vlcBtnPlayPause = 0x7f0b038c;
        public static int vlcControlsContainer = 0x7f0b038d;
        public static int vlcSeekBar = 0x7f0b038e;
        public static int vlcTvCurrentTime = 0x7f0b038f;
        public static int vlcTvTotalTime = 0x7f0b0390;
        public static int zappingMenuContainer = 0x7f0b039b;
    }

    public static final class layout {
        private layout() {}

        public static int activity_account = 0x7f0e001c;
        public static int activity_account_details = 0x7f0e001d;
        public static int activity_accounts = 0x7f0e001e;
        public static int activity_category = 0x7f0e001f;
        public static int activity_dashboard = 0x7f0e0020;
        public static int activity_details = 0x7f0e0021;
        public static int activity_epg = 0x7f0e0022;
        public static int activity_favorites = 0x7f0e0023;
        public static int activity_login = 0x7f0e0024;
        public static int activity_main = 0x7f0e0025;
        public static int activity_movie_list = 0x7f0e0026;
        public static int activity_movie_player = 0x7f0e0027;
        public static int activity_series_category = 0x7f0e0028;
        public static int activity_series_detail = 0x7f0e0029;
        public static int activity_splash = 0x7f0e002a;
        public static int activity_stream = 0x7f0e002b;
        public static int activity_style_chooser = 0x7f0e002c;
        public static int activity_tivi_epg_grid = 0x7f0e002d;
        public static int activity_tivi_vod_grid = 0x7f0e002e;
        public static int activity_vlc_player = 0x7f0e002f;
        public static int activity_vod_category = 0x7f0e0030;
        public static int activity_zen_grid = 0x7f0e0031;
        public static int activity_zen_main = 0x7f0e0032;
        public static int activity_zen_search = 0x7f0e0033;
        public static int activity_zen_sub_category = 0x7f0e0034;
        public static int exo_styled_player_control_view = 0x7f0e004b;
        public static int item_account = 0x7f0e0052;
        public static int item_category = 0x7f0e0053;
        public static int item_category_row = 0x7f0e0054;
        public static int item_epg = 0x7f0e0055;
        public static int item_epg_channel = 0x7f0e0056;
        public static int item_episode = 0x7f0e0057;
        public static int item_featured_banner = 0x7f0e0058;
        public static int item_movie = 0x7f0e0059;
        public static int item_movie_zen = 0x7f0e005a;
        public static int item_season = 0x7f0e005b;
        public static int item_see_all = 0x7f0e005c;
        public static int item_series = 0x7f0e005d;
        public static int item_special_category = 0x7f0e005e;
        public static int item_stream = 0x7f0e005f;
        public static int item_vod_category = 0x7f0e0060;
        public static int item_zen_banner = 0x7f0e0061;
        public static int layout_tivi_icon_rail = 0x7f0e0062;
        public static int loading_overlay = 0x7f0e009e;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 0x7f100000;
    }

    public static final class string {
        private string() {}

        public static int app_name = 0x7f13001c;
        public static int browse_title = 0x7f130024;
        public static int dismiss_error = 0x7f130032;
        public static int error_fragment_message = 0x7f130034;
        public static int id_acteur_cruise = 0x7f13006f;
        public static int id_acteur_neeson = 0x7f130070;
        public static int id_acteur_reeves = 0x7f130071;
        public static int id_acteur_willis = 0x7f130072;
        public static int id_cat_back = 0x7f130073;
        public static int id_cat_root_acteurs = 0x7f130074;
        public static int id_cat_root_sagas = 0x7f130075;
        public static int id_cat_virt_2025 = 0x7f130076;
        public static int id_cat_virt_2026 = 0x7f130077;
        public static int label_back = 0x7f130079;
        public static int label_cruise = 0x7f13007a;
        public static int label_neeson = 0x7f13007b;
        public static int label_reeves = 0x7f13007c;
        public static int label_root_acteurs = 0x7f13007d;
        public static int label_root_sagas = 0x7f13007e;
        public static int label_saga_fast = 0x7f13007f;
        public static int label_saga_hp = 0x7f130080;
        public static int label_saga_lotr = 0x7f130081;
        public static int label_saga_marvel = 0x7f130082;
        public static int label_saga_starwars = 0x7f130083;
        public static int label_virt_2025 = 0x7f130084;
        public static int label_virt_2026 = 0x7f130085;
        public static int label_willis = 0x7f130086;
    }

    public static final class style {
        private style() {}

        public static int PremiumCardStyle = 0x7f140164;
        public static int Theme_IPTVPREMIUM = 0x7f140265;
        public static int Theme_TransparentModal = 0x7f1402bb;
    }

    public static final class xml {
        private xml() {}

        public static int file_paths = 0x7f170000;
    }
}
