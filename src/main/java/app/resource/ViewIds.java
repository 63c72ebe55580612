/*
 * Gives fixed int ids to names through public static final fields of one class, which other code
 * reads by name. Most fields carry a literal in their declaration, so they are compile-time
 * constants that a caller copies into its own compiled code. The other 21 fields are blank finals,
 * and their values come from the static initializer when the class is first initialized. The class
 * has no methods and no other state. The only order that matters is Java's rule that each blank
 * final gets exactly one assignment before initialization finishes.
 */
package app.resource;

/**
 * Declared final, so no subclass can add fields under these names. Since no constructor is
 * written, Java supplies a public no-argument one. An instance would still carry no state, because
 * every field here is static.
 */
public final class ViewIds {

    /**
     * From here to the last field, values rise strictly from line to line, with two exceptions.
     * One is the uppercase block further down, whose values all sit below this one. The other is
     * qr_code_iv, which is declared ahead of three smaller values. Neither exception reuses a
     * value found elsewhere, so no two fields in the class share an id, and any value maps back to
     * at most one field name.
     */
    public static final int accelerate = 2131230737;
    public static final int accessibility_action_clickable_span = 2131230738;
    /**
     * The 32 accessibility_custom_action fields run from 0 to 31, but they take ids in the text
     * order of their names, not the numeric order of the suffix. So _0 is 2131230739 and _1 is
     * 2131230740, then _10 to _19 fill 2131230741 to 2131230750. The id for action n therefore
     * cannot be computed as the _0 id plus n; it has to be picked by field name or through a table
     * built from these fields.
     */
    public static final int accessibility_custom_action_0 = 2131230739;
    public static final int accessibility_custom_action_1 = 2131230740;
    public static final int accessibility_custom_action_10 = 2131230741;
    public static final int accessibility_custom_action_11 = 2131230742;
    public static final int accessibility_custom_action_12 = 2131230743;
    public static final int accessibility_custom_action_13 = 2131230744;
    public static final int accessibility_custom_action_14 = 2131230745;
    public static final int accessibility_custom_action_15 = 2131230746;
    public static final int accessibility_custom_action_16 = 2131230747;
    public static final int accessibility_custom_action_17 = 2131230748;
    public static final int accessibility_custom_action_18 = 2131230749;
    public static final int accessibility_custom_action_19 = 2131230750;
    /**
     * Worked check of the text ordering: _19 on the line above is 2131230750, so _2 only arrives
     * at 2131230751, twelve above _0 rather than two.
     */
    public static final int accessibility_custom_action_2 = 2131230751;
    public static final int accessibility_custom_action_20 = 2131230752;
    public static final int accessibility_custom_action_21 = 2131230753;
    public static final int accessibility_custom_action_22 = 2131230754;
    public static final int accessibility_custom_action_23 = 2131230755;
    public static final int accessibility_custom_action_24 = 2131230756;
    public static final int accessibility_custom_action_25 = 2131230757;
    public static final int accessibility_custom_action_26 = 2131230758;
    public static final int accessibility_custom_action_27 = 2131230759;
    public static final int accessibility_custom_action_28 = 2131230760;
    public static final int accessibility_custom_action_29 = 2131230761;
    /**
     * Same rule again. After _20 to _29 fill 2131230752 through 2131230761, _3 takes 2131230762,
     * which is eleven above _2 rather than one.
     */
    public static final int accessibility_custom_action_3 = 2131230762;
    public static final int accessibility_custom_action_30 = 2131230763;
    public static final int accessibility_custom_action_31 = 2131230764;
    /**
     * From _4 to _9 the values step by one again, ending with _9 at 2131230770. That is the
     * highest of the 32 and sits one below action_bar.
     */
    public static final int accessibility_custom_action_4 = 2131230765;
    public static final int accessibility_custom_action_5 = 2131230766;
    public static final int accessibility_custom_action_6 = 2131230767;
    public static final int accessibility_custom_action_7 = 2131230768;
    public static final int accessibility_custom_action_8 = 2131230769;
    public static final int accessibility_custom_action_9 = 2131230770;
    public static final int action_bar = 2131230771;
    public static final int action_bar_activity_content = 2131230772;
    public static final int action_bar_container = 2131230773;
    public static final int action_bar_root = 2131230774;
    public static final int action_bar_spinner = 2131230775;
    public static final int action_bar_subtitle = 2131230776;
    public static final int action_bar_title = 2131230777;
    public static final int action_container = 2131230778;
    public static final int action_context_bar = 2131230779;
    public static final int action_divider = 2131230780;
    public static final int action_image = 2131230781;
    public static final int action_menu_divider = 2131230782;
    public static final int action_menu_presenter = 2131230783;
    public static final int action_mode_bar = 2131230784;
    public static final int action_mode_bar_stub = 2131230785;
    public static final int action_mode_close_button = 2131230786;
    public static final int action_text = 2131230787;
    public static final int actions = 2131230788;
    public static final int activity_chooser_view_content = 2131230789;
    /**
     * add keeps its literal and is a compile-time constant. add_btn on the next line, its numeric
     * successor at 2131230791, is a blank final set in the static block. Only add can appear as a
     * switch case label or an annotation value; add_btn would be rejected there by the compiler.
     */
    public static final int add = 2131230790;
    /**
     * This field and the other 20 declared without a value must each get exactly one assignment in
     * the static initializer. Adding an initializer here while keeping that assignment, or
     * deleting the assignment, stops the class from compiling.
     */
    public static final int add_btn;
    public static final int alertTitle = 2131230792;
    public static final int aligned = 2131230793;
    public static final int animateToEnd = 2131230796;
    public static final int animateToStart = 2131230797;
    public static final int appbar = 2131230804;
    public static final int asConfigured = 2131230805;
    public static final int async = 2131230806;
    public static final int auto = 2131230807;
    public static final int autoComplete = 2131230808;
    public static final int autoCompleteToEnd = 2131230809;
    public static final int autoCompleteToStart = 2131230810;
    /**
     * Another blank final. When another class reads it, this class must be initialized first, so
     * the whole static block runs. Reading a literal-initialized field such as accelerate does not
     * trigger initialization at all, because its value is already copied into the reader.
     */
    public static final int back_button;
    public static final int background_style_default = 2131230812;
    public static final int background_style_ripple = 2131230813;
    public static final int background_style_static = 2131230814;
    public static final int barrier = 2131230815;
    public static final int baseline = 2131230816;
    public static final int blocking = 2131230819;
    public static final int bottom = 2131230823;
    public static final int bottom_nav_layout = 2131230825;
    public static final int bottom_navigation_bar_container = 2131230826;
    public static final int bottom_navigation_bar_item_container = 2131230827;
    public static final int bottom_navigation_bar_overLay = 2131230828;
    public static final int bounce = 2131230829;
    public static final int buttonPanel = 2131230830;
    /**
     * cancel_btn (2131230832) and cancel_button (2131230833) are separate ids despite their
     * similar names. Code comparing a value against one will not match the other.
     */
    public static final int cancel_btn = 2131230832;
    public static final int cancel_button = 2131230833;
    public static final int center = 2131230834;
    public static final int chain = 2131230837;
    public static final int checkbox = 2131230841;
    public static final int checked = 2131230842;
    public static final int chip = 2131230843;
    public static final int chip1 = 2131230844;
    public static final int chip2 = 2131230845;
    public static final int chip3 = 2131230846;
    public static final int chip_group = 2131230847;
    public static final int chronometer = 2131230848;
    public static final int circle_center = 2131230849;
    public static final int clear_text = 2131230850;
    public static final int clockwise = 2131230853;
    public static final int confirm_button = 2131230855;
    public static final int container = 2131230856;
    public static final int content = 2131230857;
    public static final int contentPanel = 2131230858;
    public static final int contiguous = 2131230859;
    public static final int coordinator = 2131230860;
    public static final int cos = 2131230861;
    public static final int counterclockwise = 2131230862;
    public static final int custom = 2131230864;
    public static final int customPanel = 2131230865;
    public static final int custom_reason_edit = 2131230866;
    public static final int cut = 2131230867;
    public static final int date_picker_actions = 2131230868;
    public static final int decelerate = 2131230869;
    public static final int decelerateAndComplete = 2131230870;
    public static final int decor_content_parent = 2131230871;
    public static final int default_activity_button = 2131230872;
    public static final int deltaRelative = 2131230874;
    public static final int design_bottom_sheet = 2131230877;
    public static final int design_menu_item_action_area = 2131230878;
    public static final int design_menu_item_action_area_stub = 2131230879;
    public static final int design_menu_item_text = 2131230880;
    public static final int design_navigation_view = 2131230881;
    public static final int dialog_button = 2131230882;
    public static final int disjoint = 2131230888;
    public static final int dragDown = 2131230891;
    public static final int dragEnd = 2131230892;
    public static final int dragLeft = 2131230893;
    public static final int dragRight = 2131230894;
    public static final int dragStart = 2131230895;
    public static final int dragUp = 2131230896;
    public static final int dropdown_menu = 2131230898;
    public static final int easeIn = 2131230899;
    public static final int easeInOut = 2131230900;
    public static final int easeOut = 2131230901;
    /**
     * edit_email here (2131230902) and email_edit four lines down (2131230906) are both blank
     * finals with different values. The names are not interchangeable even though they use the
     * same words.
     */
    public static final int edit_email;
    public static final int edit_invite_code;
    public static final int edit_query = 2131230904;
    public static final int elastic = 2131230905;
    public static final int email_edit;
    public static final int empty_view_stub = 2131230908;
    public static final int end = 2131230909;
    public static final int endToStart = 2131230910;
    public static final int expand_activities_button = 2131230915;
    public static final int expand_collapse = 2131230916;
    public static final int expandable_text = 2131230917;
    public static final int expanded_menu = 2131230918;
    public static final int fade = 2131230919;
    public static final int fill = 2131230921;
    public static final int filled = 2131230924;
    public static final int fixed = 2131230926;
    public static final int fixed_bottom_navigation_badge = 2131230927;
    public static final int fixed_bottom_navigation_container = 2131230928;
    public static final int fixed_bottom_navigation_icon = 2131230929;
    public static final int fixed_bottom_navigation_icon_container = 2131230930;
    public static final int fixed_bottom_navigation_title = 2131230931;
    public static final int flip = 2131230932;
    public static final int floating = 2131230933;
    public static final int forever = 2131230934;
    /**
     * This blank final's value, 2131230935, falls between forever (2131230934) and
     * fragment_container (2131230936). The strict rise holds even though the assignment lives in
     * the static block.
     */
    public static final int forever_price_tv;
    public static final int fragment_container = 2131230936;
    public static final int fragments_container = 2131230937;
    public static final int ghost_view = 2131230938;
    public static final int ghost_view_holder = 2131230939;
    public static final int gone = 2131230941;
    public static final int group_divider = 2131230944;
    public static final int guideline = 2131230946;
    public static final int header_title = 2131230947;
    public static final int home = 2131230949;
    public static final int honorRequest = 2131230951;
    public static final int icon = 2131230952;
    public static final int icon_group = 2131230953;
    public static final int icon_iv = 2131230954;
    public static final int ignore = 2131230956;
    public static final int ignoreRequest = 2131230957;
    public static final int image = 2131230958;
    public static final int imageView_back = 2131230959;
    public static final int imageView_fore = 2131230960;
    public static final int info = 2131230961;
    public static final int invisible = 2131230962;
    public static final int inward = 2131230963;
    public static final int italic = 2131230964;
    public static final int item_touch_helper_previous_elevation = 2131230968;
    public static final int iv_tab_icon = 2131230969;
    public static final int jumpToEnd = 2131230970;
    public static final int jumpToStart = 2131230971;
    public static final int labelGroup = 2131230972;
    public static final int labeled = 2131230974;
    public static final int largeLabel = 2131230975;
    public static final int layout = 2131230976;
    public static final int left = 2131230977;
    public static final int leftToRight = 2131230978;
    /**
     * The digit in each name says nothing about the value: line3 at 2131230981 is only one above
     * line1 at 2131230980.
     */
    public static final int line1 = 2131230980;
    public static final int line3 = 2131230981;
    public static final int linear = 2131230982;
    public static final int listMode = 2131230983;
    public static final int list_item = 2131230984;
    public static final int loading_progressview;
    public static final int main_container = 2131230987;
    public static final int main_cr_layout = 2131230988;
    public static final int masked = 2131230990;
    public static final int material_clock_display = 2131230991;
    public static final int material_clock_face = 2131230992;
    public static final int material_clock_hand = 2131230993;
    public static final int material_clock_period_am_button = 2131230994;
    public static final int material_clock_period_pm_button = 2131230995;
    public static final int material_clock_period_toggle = 2131230996;
    public static final int material_hour_text_input = 2131230997;
    public static final int material_hour_tv = 2131230998;
    public static final int material_label = 2131230999;
    public static final int material_minute_text_input = 2131231000;
    public static final int material_minute_tv = 2131231001;
    public static final int material_textinput_timepicker = 2131231002;
    public static final int material_timepicker_cancel_button = 2131231003;
    public static final int material_timepicker_container = 2131231004;
    public static final int material_timepicker_edit_text = 2131231005;
    public static final int material_timepicker_mode_button = 2131231006;
    public static final int material_timepicker_ok_button = 2131231007;
    public static final int material_timepicker_view = 2131231008;
    public static final int material_value_index = 2131231009;
    public static final int menu_item_tv = 2131231011;
    public static final int message = 2131231012;
    public static final int middle = 2131231013;
    public static final int mini = 2131231014;
    public static final int mode_default = 2131231015;
    public static final int mode_fixed = 2131231016;
    public static final int mode_fixed_no_title = 2131231017;
    public static final int mode_shifting = 2131231018;
    public static final int mode_shifting_no_title = 2131231019;
    public static final int month_grid = 2131231020;
    public static final int month_navigation_bar = 2131231021;
    public static final int month_navigation_fragment_toggle = 2131231022;
    public static final int month_navigation_next = 2131231023;
    public static final int month_navigation_previous = 2131231024;
    public static final int month_title = 2131231025;
    public static final int motion_base = 2131231026;
    public static final int mtrl_anchor_parent = 2131231027;
    public static final int mtrl_calendar_day_selector_frame = 2131231028;
    public static final int mtrl_calendar_days_of_week = 2131231029;
    public static final int mtrl_calendar_frame = 2131231030;
    public static final int mtrl_calendar_main_pane = 2131231031;
    public static final int mtrl_calendar_months = 2131231032;
    public static final int mtrl_calendar_selection_frame = 2131231033;
    public static final int mtrl_calendar_text_input_frame = 2131231034;
    public static final int mtrl_calendar_year_selector_frame = 2131231035;
    public static final int mtrl_card_checked_layer_id = 2131231036;
    public static final int mtrl_child_content_container = 2131231037;
    public static final int mtrl_internal_children_alpha_tag = 2131231038;
    public static final int mtrl_motion_snapshot_view = 2131231039;
    public static final int mtrl_picker_fullscreen = 2131231040;
    public static final int mtrl_picker_header = 2131231041;
    public static final int mtrl_picker_header_selection_text = 2131231042;
    public static final int mtrl_picker_header_title_and_selection = 2131231043;
    public static final int mtrl_picker_header_toggle = 2131231044;
    public static final int mtrl_picker_text_input_date = 2131231045;
    public static final int mtrl_picker_text_input_range_end = 2131231046;
    public static final int mtrl_picker_text_input_range_start = 2131231047;
    public static final int mtrl_picker_title_text = 2131231048;
    public static final int mtrl_view_tag_bottom_padding = 2131231049;
    public static final int multiply = 2131231050;
    public static final int navigation_header_container = 2131231057;
    public static final int none = 2131231062;
    public static final int normal = 2131231063;
    public static final int notification_background = 2131231064;
    public static final int notification_main_column = 2131231065;
    public static final int notification_main_column_container = 2131231066;
    public static final int off = 2131231067;
    public static final int on = 2131231068;
    /**
     * Another blank final. Its value, 2131231069, lies between on (2131231068) and outline
     * (2131231070), so only a value known at class initialization can stand for it in comparisons.
     */
    public static final int one_year_price_tv;
    public static final int outline = 2131231070;
    public static final int outward = 2131231071;
    public static final int packed = 2131231072;
    public static final int parallax = 2131231073;
    public static final int parent = 2131231074;
    public static final int parentPanel = 2131231075;
    public static final int parentRelative = 2131231076;
    public static final int parent_matrix = 2131231077;
    public static final int password_toggle = 2131231078;
    public static final int path = 2131231079;
    public static final int pathRelative = 2131231080;
    /**
     * pay_layout, pay_now and pay_tv are three consecutive blank finals holding 2131231081 to
     * 2131231083. The static block assigns them in the same order.
     */
    public static final int pay_layout;
    public static final int pay_now;
    public static final int pay_tv;
    public static final int percent = 2131231085;
    public static final int permission_logo_iv = 2131231086;
    public static final int pin = 2131231090;
    public static final int position = 2131231094;
    public static final int postLayout = 2131231095;
    /**
     * The last blank final before the uppercase block. At 2131231099 it tops the first rising run.
     * The next value up, progress_circular at 2131231100, is declared only after the uppercase
     * block and qr_code_iv.
     */
    public static final int price_layout;

    /**
     * The uppercase block breaks the rise. Its values, 2131230721 to 2131230736, all lie below
     * accelerate (2131230737), so the smallest id in the class, BOTTOM_END, is declared deep in
     * the file. Position in the source therefore says nothing reliable about relative size here.
     */
    public static final int NO_DEBUG = 2131230729;
    public static final int SHOW_ALL = 2131230731;
    public static final int SHOW_PATH = 2131230732;
    public static final int SHOW_PROGRESS = 2131230733;
    /**
     * Within the block the order is not numeric either. TOP_START (2131230736) is declared before
     * TOP_END (2131230735), and BOTTOM_START (2131230722) before BOTTOM_END (2131230721).
     */
    public static final int TOP_START = 2131230736;
    public static final int TOP_END = 2131230735;
    public static final int BOTTOM_START = 2131230722;
    public static final int BOTTOM_END = 2131230721;
    /**
     * qr_code_iv is declared ahead of progress_circular, but its value, 2131231103, is above
     * progress_circular, progress_horizontal and ptr_footer_text_hint (2131231100 to 2131231102)
     * and below radio (2131231105). Sorted by value, it would follow ptr_footer_text_hint.
     */
    public static final int qr_code_iv;
    public static final int progress_circular = 2131231100;
    public static final int progress_horizontal = 2131231101;
    public static final int ptr_footer_text_hint = 2131231102;
    public static final int radio = 2131231105;
    public static final int read_tv;
    public static final int rectangles = 2131231108;
    /**
     * recyclerView (2131231109, a blank final) and recycler_view on the next line (2131231110, a
     * literal) are two distinct ids one apart. Only recycler_view can be a switch case label or an
     * annotation value.
     */
    public static final int recyclerView;
    public static final int recycler_view = 2131231110;
    public static final int refresh_empty_tv = 2131231111;
    public static final int refresh_empty_view = 2131231112;
    public static final int report_cancel = 2131231113;
    public static final int report_reason_checked = 2131231114;
    public static final int report_reason_recycler_view = 2131231115;
    public static final int report_reason_tv = 2131231116;
    public static final int report_submit = 2131231117;
    public static final int reverseSawtooth = 2131231119;
    public static final int right = 2131231122;
    public static final int rightToLeft = 2131231123;
    public static final int right_icon = 2131231124;
    public static final int right_side = 2131231125;
    public static final int rounded = 2131231127;
    public static final int row_index_key = 2131231128;
    public static final int save_non_transition_alpha = 2131231129;
    public static final int save_overlay_view = 2131231130;
    public static final int sawtooth = 2131231131;
    public static final int scale = 2131231132;
    public static final int screen = 2131231133;
    public static final int scrollIndicatorDown = 2131231135;
    public static final int scrollIndicatorUp = 2131231136;
    public static final int scrollView = 2131231137;
    public static final int scrollable = 2131231138;
    public static final int search_badge = 2131231139;
    public static final int search_bar = 2131231140;
    public static final int search_button = 2131231141;
    public static final int search_close_btn = 2131231142;
    public static final int search_edit_frame = 2131231143;
    public static final int search_go_btn = 2131231144;
    public static final int search_mag_icon = 2131231145;
    public static final int search_plate = 2131231146;
    public static final int search_src_text = 2131231147;
    public static final int search_voice_btn = 2131231148;
    public static final int select_dialog_listview = 2131231149;
    public static final int selected = 2131231150;
    public static final int selection_type = 2131231151;
    public static final int shadow_view = 2131231153;
    public static final int shifting_bottom_navigation_badge = 2131231160;
    public static final int shifting_bottom_navigation_container = 2131231161;
    public static final int shifting_bottom_navigation_icon = 2131231162;
    public static final int shifting_bottom_navigation_icon_container = 2131231163;
    public static final int shifting_bottom_navigation_title = 2131231164;
    public static final int shortcut = 2131231165;
    public static final int sin = 2131231170;
    public static final int slide = 2131231172;
    public static final int smallLabel = 2131231173;
    public static final int snackbar_action = 2131231174;
    public static final int snackbar_text = 2131231175;
    public static final int spacer = 2131231178;
    public static final int spline = 2131231179;
    public static final int split_action_bar = 2131231180;
    public static final int spread = 2131231181;
    public static final int spread_inside = 2131231182;
    public static final int square = 2131231183;
    public static final int src_atop = 2131231184;
    public static final int src_in = 2131231185;
    public static final int src_over = 2131231186;
    public static final int standard = 2131231187;
    public static final int start = 2131231188;
    public static final int startHorizontal = 2131231189;
    public static final int startToEnd = 2131231190;
    public static final int startVertical = 2131231191;
    public static final int staticLayout = 2131231194;
    public static final int staticPostLayout = 2131231195;
    public static final int stop = 2131231198;
    public static final int stretch = 2131231199;
    public static final int submenuarrow = 2131231200;
    public static final int submit_area = 2131231201;
    public static final int swipe_refresh_layout = 2131231202;
    public static final int tabMode = 2131231203;
    public static final int tab_divide_view = 2131231204;
    public static final int tabs_layout = 2131231205;
    public static final int tag_accessibility_actions = 2131231206;
    public static final int tag_accessibility_clickable_spans = 2131231207;
    public static final int tag_accessibility_heading = 2131231208;
    public static final int tag_accessibility_pane_title = 2131231209;
    public static final int tag_screen_reader_focusable = 2131231210;
    public static final int tag_transition_group = 2131231211;
    public static final int tag_unhandled_key_event_manager = 2131231212;
    public static final int tag_unhandled_key_listeners = 2131231213;
    public static final int test_checkbox_android_button_tint = 2131231214;
    public static final int test_checkbox_app_button_tint = 2131231215;
    public static final int test_radiobutton_android_button_tint = 2131231216;
    public static final int test_radiobutton_app_button_tint = 2131231217;
    public static final int text = 2131231218;
    public static final int text2 = 2131231219;
    public static final int textSpacerNoButtons = 2131231221;
    public static final int textSpacerNoTitle = 2131231222;
    public static final int textView = 2131231225;
    public static final int text_input_end_icon = 2131231226;
    public static final int text_input_error_icon = 2131231227;
    public static final int text_input_start_icon = 2131231228;
    public static final int textinput_counter = 2131231229;
    public static final int textinput_error = 2131231230;
    public static final int textinput_helper_text = 2131231231;
    public static final int textinput_placeholder = 2131231232;
    public static final int textinput_prefix_text = 2131231233;
    public static final int textinput_suffix_text = 2131231234;
    public static final int time = 2131231235;
    /**
     * A blank final at 2131231236. Like any static int it would read 0 if read during this class's
     * initialization before the static block assigns it, but nothing in this class does that.
     */
    public static final int tips_tv;
    public static final int title = 2131231237;
    public static final int titleDividerNoCustom = 2131231238;
    public static final int title_layout = 2131231239;
    public static final int title_template = 2131231240;
    /**
     * title_textview (2131231241, a blank final) and title_tv on the next line (2131231242, a
     * literal) are distinct ids. A value that equals one never equals the other.
     */
    public static final int title_textview;
    public static final int title_tv = 2131231242;
    public static final int toast_tv = 2131231243;
    /**
     * toolbar (2131231245) is a blank final, while toolbar_layout (2131231246) keeps a literal.
     * Only the latter can be used where Java requires a constant expression.
     */
    public static final int toolbar;
    public static final int toolbar_layout = 2131231246;
    public static final int top = 2131231247;
    public static final int topPanel = 2131231248;
    public static final int touch_outside = 2131231250;
    public static final int transition_current_scene = 2131231254;
    public static final int transition_layout_save = 2131231255;
    public static final int transition_position = 2131231256;
    public static final int transition_scene_layoutid_cache = 2131231257;
    public static final int transition_transform = 2131231258;
    public static final int triangle = 2131231259;
    public static final int tv_cancel = 2131231260;
    public static final int tv_tab_bang = 2131231261;
    public static final int tv_tab_name = 2131231262;
    public static final int tv_ui_permission_cancel = 2131231263;
    public static final int tv_ui_permission_ok = 2131231264;
    public static final int tv_ui_permission_tips = 2131231265;
    public static final int tv_yes = 2131231266;
    public static final int ui_single_click_tag = 2131231267;
    public static final int unbind_btn = 2131231269;
    public static final int unchecked = 2131231270;
    public static final int uniform = 2131231271;
    public static final int unlabeled = 2131231272;
    public static final int up = 2131231273;
    /**
     * At 2131231274 this blank final comes right after up (2131231273). Its assignment stays near
     * the end of the static block, matching its place in the declarations.
     */
    public static final int upgrade_vip_btn;
    public static final int view_offset_helper = 2131231279;
    public static final int view_single_click_tag = 2131231280;
    public static final int viewpager = 2131231281;
    /**
     * vip_desc_tv (2131231282) and vip_iv (2131231283) are blank finals set between viewpager
     * (2131231281) and visible (2131231284). They are the last two fields whose values are fixed
     * only at class initialization.
     */
    public static final int vip_desc_tv;
    public static final int vip_iv;
    public static final int visible = 2131231284;
    public static final int withinBounds = 2131231289;
    public static final int wrap = 2131231299;
    public static final int wrap_content = 2131231300;
    /**
     * This is the last field and, at 2131231301, the largest value in the class. With BOTTOM_END
     * at 2131230721 it bounds every id here, a span of 580.
     */
    public static final int zero_corner_chip = 2131231301;

    // Assigned at class initialization, so these ids are not compile-time constants.
    static {
        // The 21 assignments follow the declaration order of the blank finals, and each value is
        // larger than the one before, from 2131230791 here to 2131231283 at the end. No assignment
        // reads another field, so Java does not depend on their order, only on each appearing
        // once.
        add_btn = 2131230791;
        back_button = 2131230811;
        edit_email = 2131230902;
        edit_invite_code = 2131230903;
        email_edit = 2131230906;
        forever_price_tv = 2131230935;
        loading_progressview = 2131230986;
        one_year_price_tv = 2131231069;
        pay_layout = 2131231081;
        pay_now = 2131231082;
        pay_tv = 2131231083;
        price_layout = 2131231099;
        qr_code_iv = 2131231103;
        read_tv = 2131231107;
        recyclerView = 2131231109;
        tips_tv = 2131231236;
        title_textview = 2131231241;
        // Callers read these blank finals when they run. Changing a value in this block changes
        // what every caller sees without recompiling them. A changed literal in a declaration
        // above reaches a caller only after that caller is recompiled, because the constant was
        // copied into it.
        toolbar = 2131231245;
        upgrade_vip_btn = 2131231274;
        vip_desc_tv = 2131231282;
        // The final assignment. Once it runs, class initialization ends and all 21 blank finals
        // hold their values, 2131231283 being the highest of them.
        vip_iv = 2131231283;
    }
}
