/*
 * Drives the home screen's side panel and VIP account entry for a MainPageActivity. The
 * constructor parks the panel one screen width off the left edge and wires the avatar, VIP label
 * and feedback row. It then registers with EventBus and, when an email is saved, asks the server
 * for VIP status. slidePanel animates the panel's left margin in or out and rebinds the panel's
 * row handlers on each call; the share row starts the WiFi transfer service for the dictionary
 * folder and opens its dialog. refreshVipEntry picks between the account listener and the VIP menu
 * listener, and runs again whenever a VipBoundEvent is posted.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.DeviceInfo;
import app.util.SingleClickListener;
import app.util.AppUtils;
import app.payment.vip.VipPresenter;
import app.payment.vip.VipStatusCallback;
import app.vip.auth.AuthPrefs;
import app.vip.binding.VipBoundEvent;
import app.adapter.PaddedListAdapter;
import app.home.dict.VocabStorage;
import app.wifi.ui.WifiTransferConfig;
import app.wifi.ui.WifiTransferDialog;
import app.ui.statusbar.StatusBarHelper;

import com.brivotec.ui.activity.TitleBarFragmentActivity;
import com.simple.learn.vocabulary.MainPageActivity;
import com.simple.learn.vocabulary.mdict.MDictsFragment;
import com.simple.learn.vocabulary.vip.VocabVipFeaturesActivity;
import com.simple.wifi.transfer.WebTransferService;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenuItem;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.simple.learn.vocabulary.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPageController {

    public MainPageActivity activity;
    public View sidePanel;

    public ImageView avatarView;
    public TextView vipTextView;
    /**
     * The slide currently running, kept so the next slidePanel call can cancel it; null until the
     * first slide.
     */
    public ValueAnimator slideAnimator;

    public MainPageController(MainPageActivity activity) {
        this.activity = activity;
        sidePanel = activity.findViewById(R.id.side_panel);
        // The panel starts hidden, one full screen width left of its resting spot, which is the
        // same end point slidePanel uses for a closed panel.
        sidePanel.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sidePanel.getLayoutParams();
        // Without margin params the offset is skipped, and slidePanel then skips its animation as
        // well.
        if (layoutParams != null) {
            layoutParams.leftMargin = -DeviceInfo.getScreenWidth();
            sidePanel.setLayoutParams(layoutParams);
        }

        avatarView = this.activity.findViewById(R.id.avatar_view);
        vipTextView = this.activity.findViewById(R.id.uses_vip_info);

        // Both views open the VIP menu until refreshVipEntry, called below, swaps in the account
        // listener.
        avatarView.setOnClickListener(vipClickListener);
        vipTextView.setOnClickListener(vipClickListener);

        this.activity.findViewById(R.id.view_question_feedback).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                sendMail();
            }
        });


        refreshVipEntry();

        // Registration is what lets onUpgradeVIP receive VipBoundEvent posts.
        EventBus.getDefault().register(this);

        refreshVipAccountInfo();
    }

    /**
     * Takes View.VISIBLE to open; any other value slides the panel out and is applied as its
     * visibility at the end, with the status bar restored only for View.GONE.
     */
    public void slidePanel(final int visibility) {
        sidePanel.clearAnimation();
        // A slide still running would go on moving the panel and end with its own visibility.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        // Opening makes the panel visible before it moves so the slide can be seen. This comes
        // after the cancel above because the cancelled slide's end callback may have just applied
        // its own visibility.
        if (visibility == View.VISIBLE) {
            sidePanel.setVisibility(visibility);
            StatusBarHelper.setColor(activity, activity.getResources().getColor(R.color.colorPrimaryDark));
        }
        // Tapping the panel background closes it. This handler, the row handlers and the version
        // text are set again on every call, for both opening and closing.
        sidePanel.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MainPageController.this.slidePanel(View.GONE);
            }
        });

        sidePanel.findViewById(R.id.view_share).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AuthPrefs authPrefs = AuthPrefs.INSTANCE;
                authPrefs.hasSavedEmail();
                // The share row is gated when no email is saved, at least 100 learned words are
                // recorded in MMKV and a dictionary is already selected. In that case the user
                // goes to the VIP features screen instead of starting the transfer. Example: a
                // count of 120 with one selected dictionary and no email shows the toast; a count
                // of 99 goes on to the transfer.
                final boolean allWordsLearned =
                        !authPrefs.hasSavedEmail() &&
                                MMKV.defaultMMKV().decodeInt("LEARN_WORD_COUNT", 0) >= 100 &&
                                VocabStorage.instance.getSelectedDicts().size() > 0;
                if (allWordsLearned) {
                    Toast.makeText(activity, R.string.dict_files_dir_remove_limit, Toast.LENGTH_SHORT).show();
                    VocabVipFeaturesActivity.start(activity);
                    return;
                }

                // 启动 WiFi 传输服务并显示传输弹窗
                Context context = AppUtils.getAppContext();
                String mdictDir = VocabStorage.instance.getMdictDir();
                Intent serviceIntent = new Intent(context, WebTransferService.class);
                serviceIntent.setAction("com.example.wifitransfer.action.START_WEB_SERVICE");
                // The same port value is written to the shared WifiTransferConfig.port and sent to
                // the service.
                serviceIntent.putExtra("port", WifiTransferConfig.port = 12121);
                // Transferred files go to the mdict folder, which getMdictDir creates if it is
                // missing.
                serviceIntent.putExtra("dir", mdictDir);
                context.startService(serviceIntent);

                WifiTransferDialog dialog = new WifiTransferDialog(activity);
                String title = dialog.wifiTransferName = getStringRes(R.string.dict_files_dir);
                dialog.titleView.setText(title);
                dialog.dialog.setCanceledOnTouchOutside(false);
                // The initial state comes from the WiFi network info, and a null result is shown
                // as disconnected. Later changes reach the dialog through the receiver registered
                // below.
                NetworkInfo networkInfo = ((ConnectivityManager) dialog.context.getSystemService(Context.CONNECTIVITY_SERVICE))
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                dialog.updateState(networkInfo != null ? networkInfo.getState() : NetworkInfo.State.DISCONNECTED);
                dialog.dialog.show();
                IntentFilter filter = new IntentFilter("android.net.wifi.STATE_CHANGE");
                dialog.context.registerReceiver(dialog.wifiConnectChangedReceiver, filter);
            }
        });

        sidePanel.findViewById(R.id.view_select_dicts).setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(activity, TitleBarFragmentActivity.class);
                intent.putExtra("title", getStringRes(R.string.drawer_item_mdict_dict));
                intent.putExtra("fragment_class", MDictsFragment.class);
                activity.startActivity(intent);
            }
        });
        TextView appVersion = sidePanel.findViewById(R.id.version_info);
        String versionPrefix = getStringRes(R.string.version) + ": ";
        // The version name is loaded on first need and then reused from AppUtils.
        if (TextUtils.isEmpty(AppUtils.versionName)) {
            AppUtils.loadVersionName(activity);
        }
        String versionInfo = versionPrefix + AppUtils.versionName;
        appVersion.setText(versionInfo);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) sidePanel.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        // Opening starts from the current margin, normally minus the screen width; closing always
        // starts from 0. Example with a 1080 px wide screen: opening animates leftMargin from
        // -1080 to 0, closing from 0 to -1080, each over 360 ms.
        int startMargin = visibility == View.VISIBLE ? layoutParams.leftMargin : 0;
        int startX = startMargin;
        int endX = visibility == View.VISIBLE ? 0 : -DeviceInfo.getScreenWidth();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startX, endX);
        valueAnimator.setDuration(360);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A margin change only moves the panel after requestLayout, so it is called on
                // every frame.
                layoutParams.leftMargin = (Integer) animation.getAnimatedValue();
                sidePanel.requestLayout();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // The final visibility is applied only here, so a closing panel stays visible
                // while it slides out.
                sidePanel.setVisibility(visibility);
                if (View.GONE == visibility) {
                    StatusBarHelper.restore(activity);
                }
            }
        });
        // Stored before start so the next slidePanel call can cancel this slide.
        slideAnimator = valueAnimator;
        valueAnimator.start();

    }

    /**
     * Sends the analytics event on every tap, then returns once an email is saved; otherwise it
     * opens a two-item VIP menu anchored at the centre of the tapped view.
     */
    public View.OnClickListener vipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            MobclickAgent.onEvent(view.getContext(), "click_vip_profile_view");
            if (AuthPrefs.INSTANCE.hasSavedEmail()) {
                return;
            }

            // MenuItemListener tells the items apart by icon, not by position or title: the
            // contacts icon opens the VIP features screen, and any other item opens the binding
            // dialog.
            List<PowerMenuItem> items = Arrays.asList(
                    new PowerMenuItem(getStringRes(R.string.change_vip_account), R.drawable.zm_ic_contacts, "pin_tab"),
                    new PowerMenuItem(activity.getResources().getString(R.string.vip_upgrade), R.drawable.zm_ic_top, "browse")
            );
            // 构建 VIP 账号菜单
            Activity menuActivity = activity;
            String title = getStringRes(R.string.title_vip_account);
            PaddedListAdapter adapter = new PaddedListAdapter(DeviceInfo.dpToPx(12.0F));
            final OnMenuItemClickListener itemListener = new MenuItemListener(MainPageController.this);
            TextView headerView = (TextView) LayoutInflater.from(menuActivity).inflate(R.layout.menu_header, null);
            headerView.setText(title);
            CustomPowerMenu.Builder<PowerMenuItem, PaddedListAdapter> builder = new CustomPowerMenu.Builder<>(menuActivity, adapter);
            builder.setHeaderView(headerView);
            builder.addItemList(items);
            builder.setAnimation(MenuAnimation.SHOW_UP_CENTER);
            builder.setWidth(DeviceInfo.dpToPx(256.0F));
            builder.setMenuRadius(10.0F);
            builder.setMenuShadow(10.0F);
            final CustomPowerMenu<PowerMenuItem, PaddedListAdapter> powerMenu = builder.build();
            // Clicks go through AppUtils.dispatchMenuItemClick along with the menu and the
            // MenuItemListener.
            powerMenu.setOnMenuItemClickListener((position, item) -> AppUtils.dispatchMenuItemClick(powerMenu, itemListener, position, item));
            powerMenu.getMenuListView().setBackground(menuActivity.getResources().getDrawable(R.drawable.mdict_shape_dict_menu_bg));
            powerMenu.showAsAnchorCenter(view);
        }
    };

    /**
     * Delivered on the main thread, because refreshVipEntry updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeVIP(VipBoundEvent event) {
        refreshVipEntry();
    }

    /**
     * Returns early when vipTextView is null. With a saved email, the label shows that email and
     * both views get VipAccountClickListener. Otherwise the avatar is reset to the logo, the
     * prompt text is shown and the VIP menu listener is restored; the avatar image is not changed
     * in the email case.
     */
    public final void refreshVipEntry() {
        if (vipTextView == null) {
            return;
        }
        AuthPrefs prefs = AuthPrefs.INSTANCE;
        if (prefs.hasSavedEmail()) {
            vipTextView.setText("VIP: " + prefs.getEmail());
            final View.OnClickListener accountClickListener = new VipAccountClickListener(this);
            avatarView.setOnClickListener(accountClickListener);
            vipTextView.setOnClickListener(accountClickListener);
        } else {
            avatarView.setImageResource(R.drawable.zm_logo);
            vipTextView.setText(R.string.vip_account_prompt);
            avatarView.setOnClickListener(vipClickListener);
            vipTextView.setOnClickListener(vipClickListener);
        }
    }

    /**
     * ACTION_SENDTO with a bare mailto URI offers only apps that handle mail, and the recipient
     * and subject come from the extras. If starting the chooser throws, the address is shown in a
     * long toast instead.
     */
    private void sendMail() {
        try {
            final String mailAddress = activity.getResources().getString(R.string.my_mail);
            Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{mailAddress});
            mailIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getResources().getString(R.string.app_name) + activity.getResources().getString(R.string.common_question_feedback));
            mailIntent.putExtra(Intent.EXTRA_TEXT, "");
            activity.startActivity(Intent.createChooser(mailIntent, "Send email..."));
        } catch (Exception e) {
            e.printStackTrace();
            this.longToast("可联系邮箱: " + this.activity.getString(R.string.my_mail));
        }
    }

    public final String getStringRes(int res) {
        return this.activity.getString(res);
    }

    private void longToast(String content) {
        Toast.makeText(this.activity, content, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks the server for the VIP status of the saved email and does nothing when there is none.
     * The request is enqueued asynchronously, and its result is handled by VipStatusCallback with
     * the same presenter.
     */
    private void refreshVipAccountInfo() {
        final AuthPrefs authInfo = AuthPrefs.INSTANCE;
        if (!authInfo.hasSavedEmail()) {
            return;
        }
        VipPresenter presenter = new VipPresenter();
        if (authInfo.hasSavedEmail()) {
            String email = authInfo.getEmail();
            presenter.payService.getApi().checkVip(email)
                    .enqueue(new VipStatusCallback(presenter));
        }
    }
}
