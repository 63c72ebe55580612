/*
 * Holds int ids that the dialog hands to findViewById; it reads eight of them, popup_menu_title,
 * popup_menu_subtitle and the six shared_wifi_ ones, to reach the widgets it updates. Values
 * strictly increase in the ASCII order of the names, so all are distinct, and a new constant keeps
 * that order only if its value falls between its neighbours' values. Most constants are set where
 * they are declared and are compile-time constants. The eight the dialog reads are blank finals
 * set in the static block instead.
 */
package app.wifi.ui;

/**
 * Declared final and holding only static fields, so callers read each id as ViewIds.name without
 * creating an instance.
 */
public final class ViewIds {
	public static final int accessibility_action_clickable_span = 0x7f080012;

	/**
	 * The 32 accessibility_custom_action_ constants take consecutive values from 0x7f080013
	 * through 0x7f080032 in string order of their names, not numeric order of the suffix: _10 is
	 * 0x7f080015 and _2 is 0x7f08001f, so an id can't be computed as a base plus the suffix.
	 */
	public static final int accessibility_custom_action_0 = 0x7f080013;
	public static final int accessibility_custom_action_1 = 0x7f080014;
	public static final int accessibility_custom_action_10 = 0x7f080015;
	public static final int accessibility_custom_action_11 = 0x7f080016;
	public static final int accessibility_custom_action_12 = 0x7f080017;
	public static final int accessibility_custom_action_13 = 0x7f080018;
	public static final int accessibility_custom_action_14 = 0x7f080019;
	public static final int accessibility_custom_action_15 = 0x7f08001a;
	public static final int accessibility_custom_action_16 = 0x7f08001b;
	public static final int accessibility_custom_action_17 = 0x7f08001c;
	public static final int accessibility_custom_action_18 = 0x7f08001d;
	public static final int accessibility_custom_action_19 = 0x7f08001e;
	/**
	 * _2 follows _19 because string order puts "2" after "19"; its value 0x7f08001f is therefore
	 * 12 past _0's 0x7f080013.
	 */
	public static final int accessibility_custom_action_2 = 0x7f08001f;
	public static final int accessibility_custom_action_20 = 0x7f080020;
	public static final int accessibility_custom_action_21 = 0x7f080021;
	public static final int accessibility_custom_action_22 = 0x7f080022;
	public static final int accessibility_custom_action_23 = 0x7f080023;
	public static final int accessibility_custom_action_24 = 0x7f080024;
	public static final int accessibility_custom_action_25 = 0x7f080025;
	public static final int accessibility_custom_action_26 = 0x7f080026;
	public static final int accessibility_custom_action_27 = 0x7f080027;
	public static final int accessibility_custom_action_28 = 0x7f080028;
	public static final int accessibility_custom_action_29 = 0x7f080029;
	public static final int accessibility_custom_action_3 = 0x7f08002a;
	public static final int accessibility_custom_action_30 = 0x7f08002b;
	public static final int accessibility_custom_action_31 = 0x7f08002c;
	public static final int accessibility_custom_action_4 = 0x7f08002d;
	public static final int accessibility_custom_action_5 = 0x7f08002e;
	public static final int accessibility_custom_action_6 = 0x7f08002f;
	public static final int accessibility_custom_action_7 = 0x7f080030;
	public static final int accessibility_custom_action_8 = 0x7f080031;
	public static final int accessibility_custom_action_9 = 0x7f080032;
	public static final int action_bar = 0x7f080033;
	public static final int action_bar_activity_content = 0x7f080034;
	public static final int action_bar_container = 0x7f080035;
	public static final int action_bar_root = 0x7f080036;
	public static final int action_bar_spinner = 0x7f080037;
	public static final int action_bar_subtitle = 0x7f080038;
	public static final int action_bar_title = 0x7f080039;
	public static final int action_container = 0x7f08003a;
	public static final int action_context_bar = 0x7f08003b;
	public static final int action_divider = 0x7f08003c;
	public static final int action_image = 0x7f08003d;
	public static final int action_menu_divider = 0x7f08003e;
	public static final int action_menu_presenter = 0x7f08003f;
	public static final int action_mode_bar = 0x7f080040;
	public static final int action_mode_bar_stub = 0x7f080041;
	public static final int action_mode_close_button = 0x7f080042;
	public static final int action_text = 0x7f080043;
	public static final int actions = 0x7f080044;
	public static final int activity_chooser_view_content = 0x7f080045;
	public static final int add = 0x7f080046;
	/**
	 * Values are not contiguous across the class: add is 0x7f080046 and alertTitle 0x7f080048, so
	 * a gap between neighbours is allowed as long as the ascending order holds.
	 */
	public static final int alertTitle = 0x7f080048;
	public static final int async = 0x7f080056;
	public static final int blocking = 0x7f080063;
	public static final int book_name = 0x7f080065;
	public static final int buttonPanel = 0x7f08006e;
	public static final int checkbox = 0x7f080079;
	public static final int checked = 0x7f08007a;
	public static final int chronometer = 0x7f080080;
	public static final int content = 0x7f080089;
	public static final int contentPanel = 0x7f08008a;
	public static final int custom = 0x7f080090;
	public static final int customPanel = 0x7f080091;
	public static final int decor_content_parent = 0x7f080097;
	public static final int default_activity_button = 0x7f080098;
	public static final int desc_tv = 0x7f08009b;
	public static final int dialog_button = 0x7f0800a2;
	public static final int edit_query = 0x7f0800b8;
	public static final int expand_activities_button = 0x7f0800c3;
	public static final int expanded_menu = 0x7f0800c6;
	public static final int forever = 0x7f0800d6;
	public static final int group_divider = 0x7f0800e0;
	public static final int home = 0x7f0800e5;
	public static final int icon = 0x7f0800e8;
	public static final int icon_group = 0x7f0800e9;
	public static final int image = 0x7f0800ee;
	public static final int info = 0x7f0800f1;
	public static final int italic = 0x7f0800f4;
	public static final int line1 = 0x7f080104;
	public static final int line3 = 0x7f080105;
	/**
	 * listMode sorts before list_item because uppercase "M" (0x4D) is below "_" (0x5F) in ASCII,
	 * which matches their values 0x7f080107 and 0x7f080108.
	 */
	public static final int listMode = 0x7f080107;
	public static final int list_item = 0x7f080108;
	public static final int message = 0x7f080124;
	public static final int multiply = 0x7f08014a;
	public static final int none = 0x7f080156;
	public static final int normal = 0x7f080157;
	public static final int notification_background = 0x7f080158;
	public static final int notification_main_column = 0x7f080159;
	public static final int notification_main_column_container = 0x7f08015a;
	public static final int off = 0x7f08015b;
	public static final int on = 0x7f08015c;
	public static final int parentPanel = 0x7f080163;
	/**
	 * A blank final: Java requires the static block to assign it exactly once. Having no constant
	 * initializer, it is not a compile-time constant, so other classes read it at run time instead
	 * of inlining it, and it can't be used as a switch case label.
	 */
	public static final int popup_menu_subtitle;
	public static final int popup_menu_title;
	public static final int progress_circular = 0x7f08017c;
	public static final int progress_horizontal = 0x7f08017d;
	public static final int radio = 0x7f080181;
	public static final int right_icon = 0x7f080194;
	public static final int right_side = 0x7f080195;
	public static final int screen = 0x7f08019d;
	public static final int scrollIndicatorDown = 0x7f08019f;
	public static final int scrollIndicatorUp = 0x7f0801a0;
	public static final int scrollView = 0x7f0801a1;
	public static final int search_badge = 0x7f0801a3;
	public static final int search_bar = 0x7f0801a4;
	public static final int search_button = 0x7f0801a5;
	public static final int search_close_btn = 0x7f0801a6;
	public static final int search_edit_frame = 0x7f0801a7;
	public static final int search_go_btn = 0x7f0801a8;
	public static final int search_mag_icon = 0x7f0801a9;
	public static final int search_plate = 0x7f0801aa;
	public static final int search_src_text = 0x7f0801ab;
	public static final int search_voice_btn = 0x7f0801ac;
	public static final int select_dialog_listview = 0x7f0801ad;
	/**
	 * The six shared_wifi_ ids are blank finals like the popup_menu_ pair; their values, set in
	 * the static block, run consecutively from 0x7f0801b2 to 0x7f0801b7 and still fit the
	 * ascending order between select_dialog_listview and shortcut.
	 */
	public static final int shared_wifi_address;
	public static final int shared_wifi_button_split_line;
	public static final int shared_wifi_cancel;
	public static final int shared_wifi_settings;
	public static final int shared_wifi_state;
	public static final int shared_wifi_state_hint;
	public static final int shortcut = 0x7f0801bd;
	public static final int spacer = 0x7f0801ca;
	public static final int split_action_bar = 0x7f0801cc;
	public static final int src_atop = 0x7f0801d0;
	public static final int src_in = 0x7f0801d1;
	public static final int src_over = 0x7f0801d2;
	public static final int submenuarrow = 0x7f0801e0;
	public static final int submit_area = 0x7f0801e1;
	public static final int tabMode = 0x7f0801e3;
	public static final int tag_accessibility_actions = 0x7f0801e6;
	public static final int tag_accessibility_clickable_spans = 0x7f0801e7;
	public static final int tag_accessibility_heading = 0x7f0801e8;
	public static final int tag_accessibility_pane_title = 0x7f0801e9;
	public static final int tag_screen_reader_focusable = 0x7f0801ea;
	public static final int tag_transition_group = 0x7f0801eb;
	public static final int tag_unhandled_key_event_manager = 0x7f0801ec;
	public static final int tag_unhandled_key_listeners = 0x7f0801ed;
	public static final int text = 0x7f0801f2;
	public static final int text2 = 0x7f0801f3;
	public static final int textSpacerNoButtons = 0x7f0801f5;
	public static final int textSpacerNoTitle = 0x7f0801f6;
	public static final int time = 0x7f080203;
	public static final int title = 0x7f080205;
	/**
	 * titleDividerNoCustom comes before title_template for the same ASCII reason as listMode and
	 * list_item: "D" sorts below "_".
	 */
	public static final int titleDividerNoCustom = 0x7f080206;
	public static final int title_template = 0x7f080208;
	public static final int topPanel = 0x7f080210;
	public static final int unchecked = 0x7f080226;
	public static final int uniform = 0x7f080227;
	public static final int up = 0x7f080229;
	/**
	 * wrap_content is last by name and holds the largest value, 0x7f080244; a constant whose name
	 * sorts after it would need a larger value to keep the order.
	 */
	public static final int wrap_content = 0x7f080244;

	static {
		// Assignment order inside this block need not follow declaration order: the shared_wifi_
		// ids are set before the popup_menu_ pair. Each blank final only has to be set once here,
		// which happens before any other class can read it.
		shared_wifi_address = 0x7f0801b2;
		shared_wifi_button_split_line = 0x7f0801b3;
		shared_wifi_cancel = 0x7f0801b4;
		shared_wifi_settings = 0x7f0801b5;
		shared_wifi_state = 0x7f0801b6;
		shared_wifi_state_hint = 0x7f0801b7;
		// The values 0x7f080173 and 0x7f080174 fall between parentPanel (0x7f080163) and
		// progress_circular (0x7f08017c), just as their names do.
		popup_menu_subtitle = 0x7f080173;
		popup_menu_title = 0x7f080174;
	}
}
