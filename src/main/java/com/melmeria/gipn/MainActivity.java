/*
 * Main screen of the app. It restores preferences from Paper, builds three promo lists, an event
 * list and a horizontal reward strip, and hands each view to a handler object constructed with
 * this activity. It then queues two Volley requests whose listeners fill those lists. A slide-up
 * details panel and a settings panel share a dimming overlay, and an embedded WebView panel with
 * optional popup windows shows linked sites, hiding parts of some pages with injected JavaScript.
 * Retrying timers keep the push topic subscriptions in step with the switches. Most state sits in
 * public fields that the handler classes read and change directly.
 */
package com.melmeria.gipn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.Vibrator;
import android.util.ArraySet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.billingclient.api.BillingClient;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.messaging.FirebaseMessaging;
import com.skydoves.powerspinner.PowerSpinnerView;

import es.dmoral.toasty.Toasty;

import app.handlers.ActivatedPromoClickCallback;
import app.handlers.ActivityEventListener;
import app.handlers.ActualPromoClickCallback;
import app.handlers.AdInitListener;
import app.handlers.BackgroundClickListener;
import app.handlers.BillingManager;
import app.handlers.ClearCookiesClickListener;
import app.handlers.CloseWebPanelClickListener;
import app.handlers.CopyAndRedeemListener;
import app.handlers.CopyLongClickListener;
import app.handlers.CountdownTask;
import app.handlers.DailyNotificationSwitchListener;
import app.handlers.EventAdapter;
import app.handlers.EventItem;
import app.handlers.ExpiredPromoClickCallback;
import app.handlers.ExpiryCheckTask;
import app.handlers.ExternalBrowserSwitchListener;
import app.handlers.HeightAnimatorUpdateListener;
import app.handlers.HideEventsSwitchListener;
import app.handlers.HideExpiredSwitchListener;
import app.handlers.InfoCloseClickListener;
import app.handlers.ItemPanelSwipeListener;
import app.handlers.LoadSuccessCallback;
import app.handlers.MapSitePreferenceCallback;
import app.handlers.MapSiteSpinnerClickListener;
import app.handlers.MarkActivatedClickListener;
import app.handlers.NotificationSwitchListener;
import app.handlers.OpenHelpSiteClickListener;
import app.handlers.OpenMapClickListener;
import app.handlers.PromoAdapter;
import app.handlers.PromoEntry;
import app.handlers.PurchaseClickListener;
import app.handlers.RefreshListRunnable;
import app.handlers.RefreshListener;
import app.handlers.RegionSelectedCallback;
import app.handlers.RegionSpinnerClickListener;
import app.handlers.ReloadClickListener;
import app.handlers.RewardAdapter;
import app.handlers.RewardEntry;
import app.handlers.SettingsClickListener;
import app.handlers.SettingsPanelSwipeListener;
import app.handlers.ShowErrorPanelTask;
import app.handlers.ShowErrorRunnable;
import app.handlers.ShowOverlayAnimatorListener;
import app.handlers.ShowViewAnimatorListener;
import app.handlers.SupportPanelClickListener;

import io.paperdb.Paper;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    /**
     * Set by expandPanel and cleared by hideExpandedPanel; onKeyDown reads it to decide whether
     * back should close the details and settings panels.
     */
    public boolean expandedVisible = false;
    /**
     * Set in onResume, together with hiding adPanel, when the stored invalidTrafficTime still lies
     * in the future.
     */
    public boolean adsHidden = false;
    /**
     * Armed by onPageFinished when a page on the first checked host finishes; a later finished
     * page on the second checked host reloads once and clears it.
     */
    public boolean twitterLoginPending = false;
    public int adLoadRetries = 0;

    /**
     * regionIndex 0, 1 and 2 are labelled EUROPA, AMERICA and ASIA in onCreate. These lists are
     * final, so handlers can change their contents but never replace them.
     */
    public final ArrayList<PromoEntry> europePromos = new ArrayList<>();
    public final ArrayList<PromoEntry> americaPromos = new ArrayList<>();
    public final ArrayList<PromoEntry> asiaPromos = new ArrayList<>();
    public final ArrayList<EventItem> events = new ArrayList<>();

    public int settingsPanelHeight = 336;
    /**
     * Filled lazily by showToast; 0 means not yet read, so a resource colour whose value is itself
     * 0 would be read again on every toast.
     */
    public int headerTextColor = 0;
    public int headerBackgroundColor = 0;

    /**
     * Loaded from Paper in onCreate. externalBrowser and eventsHidden are saved again by
     * hideExpandedPanel(true), notificationEnabled by a successful topic change, and infoVisible
     * is stored as false by hideSupportPanel.
     */
    public boolean infoVisible;
    public boolean notificationEnabled;
    public boolean eventsHidden;
    public boolean externalBrowser;

    /**
     * Created once in onCreate before loadPromoData first runs; each reload adds two more requests
     * to it.
     */
    public RequestQueue requestQueue;

    /**
     * refreshTimer exists between onResume and onPause, infoTimer is cancelled and cleared when
     * the support panel finishes fading, and the two notification timers exist only while a topic
     * change is still retrying.
     */
    public Timer refreshTimer;
    public Timer infoTimer;
    public Timer notificationTimer;
    public Timer dailyNotificationTimer;

    public SwitchCompat switchHideExpired;
    public ConstraintLayout actualPromoPanel;
    public ConstraintLayout activatedPromoPanel;
    public ConstraintLayout expiredPromoPanel;
    public ConstraintLayout eventPanel;
    public ConstraintLayout expandedItemPanel;
    public ConstraintLayout transparentBackground;
    public ConstraintLayout regionChangePanel;
    public ConstraintLayout errorPanel;
    public ConstraintLayout supportPanel;
    public Button btnAsActivated;
    public Button btnGoTo;
    public Button btnSupport;
    public Button btnInfoClose;
    public Button btnClearCookies;
    public TextView textExpandedCode;
    public TextView textSupportThanks;
    public TextView textExpandedStatus;
    public TextView textExpandedDate;
    /**
     * activatePromo moves entries from actualAdapter to activatedAdapter; onCreate sets each
     * adapter's click callback.
     */
    public PromoAdapter actualAdapter;
    public PromoAdapter activatedAdapter;
    public PromoAdapter expiredAdapter;
    /**
     * Its connection is started in onResume, its billingClient is ended in onDestroy, and
     * PageWebViewClient reads its donationPurchased flag.
     */
    public BillingManager adManager;
    public SwipeRefreshLayout refreshPromosLayout;
    public Vibrator vibrator;
    public PowerSpinnerView regionSpinner;
    public EventAdapter eventAdapter;
    public RewardAdapter rewardAdapter;
    public PowerSpinnerView mapSiteSpinner;
    /**
     * Position in actualAdapter.promos, set by showPromoDetails and used by activatePromo to pick
     * the entry to move.
     */
    public int selectedPromoIndex;
    /**
     * Both range from 0 to 2; for any other stored value onCreate leaves the spinner text as the
     * layout set it.
     */
    public int regionIndex;
    public int mapSiteIndex;
    /**
     * Epoch milliseconds read from Paper, 0 when absent. While the current time is earlier than
     * this value, onResume hides the ad panel.
     */
    public long invalidTrafficTime;
    public SwitchCompat switchNotification;
    public SwitchCompat switchDailyNotification;
    public SwitchCompat switchExternalBrowser;
    public ImageView ivSettings;
    public ImageView ivMap;
    public ImageView ivGuide;
    public boolean expiredHidden;
    public WebView webView;
    public ProgressBar webLoadingBar;
    public ConstraintLayout geckoPanel;
    public TextView textGeckoTitle;
    public ImageView imageGeckoClose;
    public ImageView imageGeckoRefresh;
    public SwitchCompat switchWebEvents;
    public ConstraintLayout adPanel;
    public AdView adView;
    public ConstraintLayout webErrorPanel;
    public SwipeRefreshLayout refreshWebLayout;

    public Timer adTimer;
    /**
     * Non-null while a window opened by a page is attached inside webView; closeGeckoPanel then
     * closes only this popup.
     */
    public WebView popupWebView;
    /**
     * Codes marked as activated, loaded from Paper with an empty set as default and written back
     * whole by activatePromo; as a set, it stores the same code only once.
     */
    public ArraySet<String> activatedCodes;

    /**
     * Registered in onResume and unregistered in onPause, so these broadcasts are handled only
     * while the activity is resumed.
     */
    public final BroadcastReceiver activeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // An update broadcast vibrates for 200 ms, shows the promo refresh spinner at once,
            // and reloads about 600 ms later from a timer thread.
            if (action.equals("com.melmeria.gipn.ACTION_ACTIVE_UPDATE")) {
                vibrator.vibrate(200);
                refreshPromosLayout.setRefreshing(true);
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        reloadPromos(MainActivity.this);
                    }
                }, 600);
            } else if (action.equals("com.melmeria.gipn.ACTION_ACTIVE_DAILY")) {
                // The daily broadcast only vibrates for longer and shows a toast; nothing is
                // reloaded.
                vibrator.vibrate(500);
                showToast(MainActivity.this, "Time to Daily Check-In Reward!");
            }
        }
    };

    /**
     * Stored under the dayly_notification key; the read in onCreate and the write in
     * updateDailySubscription must use the same spelling.
     */
    public boolean dailyNotificationEnabled;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that inflated views
        // pick it up.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);

        // ORs the light navigation bar flag into the current flags instead of replacing them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }

        setContentView(R.layout.main_layout);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        MobileAds.initialize(this, new AdInitListener(MainActivity.this));
        // Paper.init must run before any of the Paper.book reads below.
        Paper.init(this);
        requestQueue = Volley.newRequestQueue(this);
        adManager = new BillingManager();

        // Each read returns its default when the key is absent; a first launch gets region 0, map
        // site 0, notifications on, daily reminder off and the info panel shown.
        regionIndex = Paper.book().read("com.melmeria.gipn.pref_region", 0);
        mapSiteIndex = Paper.book().read("com.melmeria.gipn.pref_map_site", 0);
        notificationEnabled = Paper.book().read("com.melmeria.gipn.notification", true);
        dailyNotificationEnabled = Paper.book().read("com.melmeria.gipn.dayly_notification", false);
        eventsHidden = Paper.book().read("com.melmeria.gipn.events_hidden", false);
        expiredHidden = Paper.book().read("com.melmeria.gipn.expired_hidden", false);
        activatedCodes = Paper.book().read("com.melmeria.gipn.set_activated", new ArraySet<>());
        infoVisible = Paper.book().read("com.melmeria.gipn.pref_info", true);
        externalBrowser = Paper.book().read("com.melmeria.gipn.prefs_external_browser", false);
        invalidTrafficTime = Paper.book().read("com.melmeria.gipn.prefs_invalid_traffic", 0L);

        // Notification channels exist only from Android O. The pattern waits 0 ms, vibrates 250,
        // pauses 250 and vibrates 250.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId  = "com.melmeria.gipn.pn_channel";
            NotificationChannel channel = new NotificationChannel(
                    channelId, "GIPN Push", NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Genshin Promos Push Notification");
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{0, 250, 250, 250});
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);
        }
        // Both run after the stored flags are loaded, because each compares its flag with the
        // stored subscription state.
        updateNotificationSubscription();
        updateDailySubscription();

        // Global Toasty settings that showToast relies on for font and size.
        Toasty.Config.getInstance()
                .setToastTypeface(ResourcesCompat.getFont(this, R.font.zh_cn_modify))
                .setTextSize(14)
                .tintIcon(false)
                .allowQueue(true)
                .apply();

        // View lookups must follow setContentView, and they come before any listener below is
        // given this activity.
        refreshPromosLayout = findViewById(R.id.refreshSwipeRecyclers);
        refreshWebLayout = findViewById(R.id.refreshSwipeWeb);
        actualPromoPanel = findViewById(R.id.constraintActual);
        activatedPromoPanel = findViewById(R.id.constraintActivated);
        expiredPromoPanel = findViewById(R.id.constraintExpired);
        eventPanel = findViewById(R.id.constraintEvent);
        expandedItemPanel = findViewById(R.id.constraintItemExpand);
        regionChangePanel = findViewById(R.id.constraintRegionChange);
        transparentBackground = findViewById(R.id.constraintTransparentBackground);
        errorPanel = findViewById(R.id.constraintError);
        supportPanel = findViewById(R.id.constraintSupport);

        btnAsActivated = findViewById(R.id.btnAsActivated);
        btnGoTo = findViewById(R.id.btnGoTo);
        btnSupport = findViewById(R.id.btnSupport);
        btnInfoClose = findViewById(R.id.btnInfoClose);
        btnClearCookies = findViewById(R.id.btnClearCoockies);
        textSupportThanks = findViewById(R.id.textSupportThx);
        textExpandedCode = findViewById(R.id.textExpandedCode);
        textExpandedStatus = findViewById(R.id.textExpandedStatus);
        textExpandedDate = findViewById(R.id.textExpandedDate);

        switchHideExpired = findViewById(R.id.switchHideExpired);
        switchNotification = findViewById(R.id.switchNotification);
        switchDailyNotification = findViewById(R.id.switchDailyNotification);
        switchWebEvents = findViewById(R.id.switchWebEvents);
        switchExternalBrowser = findViewById(R.id.switchExternalBrowser);

        webLoadingBar = findViewById(R.id.pbWebLoading);
        geckoPanel = findViewById(R.id.geckoConstraint);
        textGeckoTitle = findViewById(R.id.textGeckoTitle);
        imageGeckoClose = findViewById(R.id.imageGeckoClose);
        imageGeckoRefresh = findViewById(R.id.imageGeckoRefresh);
        adPanel = findViewById(R.id.constraintAd);
        webErrorPanel = findViewById(R.id.constraintWebError);

        ivSettings = findViewById(R.id.ivSettings);
        ivMap = findViewById(R.id.ivMap);
        ivGuide = findViewById(R.id.ivGuide);
        regionSpinner = findViewById(R.id.spinnerRegion);
        mapSiteSpinner = findViewById(R.id.spinnerMapSite);
        Context applicationContext = getApplicationContext();

        // rewardAdapter takes the application context; the promo and event adapters take no
        // arguments.
        actualAdapter = new PromoAdapter();
        activatedAdapter = new PromoAdapter();
        expiredAdapter = new PromoAdapter();
        eventAdapter = new EventAdapter();
        rewardAdapter = new RewardAdapter(applicationContext);

        RecyclerView actualPromoRecycler = findViewById(R.id.rvPromoActual);
        actualPromoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        actualPromoRecycler.setAdapter(actualAdapter);
        RecyclerView activatedPromoRecycler = findViewById(R.id.rvPromoActivated);
        activatedPromoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        activatedPromoRecycler.setAdapter(activatedAdapter);
        RecyclerView expiredPromoRecycler = findViewById(R.id.rvPromoExpired);
        expiredPromoRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        expiredPromoRecycler.setAdapter(expiredAdapter);
        RecyclerView eventRecycler = findViewById(R.id.rvEvents);
        eventRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        eventRecycler.setAdapter(eventAdapter);
        RecyclerView rewardRecycler = findViewById(R.id.rvRewards);
        // The reward strip scrolls horizontally; every other list here is vertical.
        rewardRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rewardRecycler.setAdapter(rewardAdapter);

        // Only indexes 0, 1 and 2 set a label.
        switch (regionIndex) {
            case 0: {
                regionSpinner.setText("EUROPA");
                break;
            }
            case 1: {
                regionSpinner.setText("AMERICA");
                break;
            }
            case 2: {
                regionSpinner.setText("ASIA");
                break;
            }
        }

        switch (mapSiteIndex) {
            case 0: {
                mapSiteSpinner.setText("OFFICIAL");
                break;
            }
            case 1: {
                mapSiteSpinner.setText("APP SAMPLE");
                break;
            }
            case 2: {
                mapSiteSpinner.setText("MAP GENIO");
                break;
            }
        }

        // The switches are set before their listeners are attached below, so restoring saved state
        // fires none of those listeners.
        switchNotification.setChecked(notificationEnabled);
        switchDailyNotification.setChecked(dailyNotificationEnabled);
        switchHideExpired.setChecked(expiredHidden);
        switchWebEvents.setChecked(eventsHidden);
        switchExternalBrowser.setChecked(externalBrowser);
        refreshPromosLayout.setColorSchemeColors(getColor(R.color.colorHeaderText));
        refreshPromosLayout.setProgressBackgroundColorSchemeColor(getColor(R.color.colorHeaderBackground));
        // The spinner is shown from launch because loadPromoData runs at the end of onCreate.
        refreshPromosLayout.setRefreshing(true);
        refreshWebLayout.setColorSchemeColors(getColor(R.color.colorHeaderText));
        refreshWebLayout.setProgressBackgroundColorSchemeColor(getColor(R.color.colorHeaderBackground));

        // Each handler is constructed with this activity.
        ivGuide.setOnClickListener(new OpenHelpSiteClickListener(this));
        ivMap.setOnClickListener(new OpenMapClickListener(this));
        supportPanel.setOnClickListener(new SupportPanelClickListener(this));
        regionSpinner.setOnSpinnerItemSelectedListener(new RegionSelectedCallback(this));
        mapSiteSpinner.setOnSpinnerItemSelectedListener(new MapSitePreferenceCallback(this));
        mapSiteSpinner.setOnClickListener(new MapSiteSpinnerClickListener(this));
        regionSpinner.setOnClickListener(new RegionSpinnerClickListener(this));
        expandedItemPanel.setOnTouchListener(new ItemPanelSwipeListener(this));
        regionChangePanel.setOnTouchListener(new SettingsPanelSwipeListener(this));
        switchNotification.setOnCheckedChangeListener(new NotificationSwitchListener(this));
        switchDailyNotification.setOnCheckedChangeListener(new DailyNotificationSwitchListener(this));
        switchExternalBrowser.setOnCheckedChangeListener(new ExternalBrowserSwitchListener(this));
        switchHideExpired.setOnCheckedChangeListener(new HideExpiredSwitchListener(this));
        switchWebEvents.setOnCheckedChangeListener(new HideEventsSwitchListener(this));
        refreshPromosLayout.setOnRefreshListener(new RefreshListener(this));
        imageGeckoRefresh.setOnClickListener(new ReloadClickListener(this));
        ivSettings.setOnClickListener(new SettingsClickListener(this));
        btnInfoClose.setOnClickListener(new InfoCloseClickListener(this));
        btnClearCookies.setOnClickListener(new ClearCookiesClickListener(this));
        transparentBackground.setOnClickListener(new BackgroundClickListener(this));
        btnAsActivated.setOnClickListener(new MarkActivatedClickListener(this));
        btnGoTo.setOnClickListener(new CopyAndRedeemListener(this));
        actualAdapter.clickListener = new ActualPromoClickCallback(this);
        activatedAdapter.clickListener = new ActivatedPromoClickCallback(this);
        expiredAdapter.clickListener = new ExpiredPromoClickCallback(this);
        eventAdapter.listener = new ActivityEventListener(this);
        imageGeckoClose.setOnClickListener(new CloseWebPanelClickListener(this));
        adManager.consumeListener = new LoadSuccessCallback(this);
        btnSupport.setOnClickListener(new PurchaseClickListener(this));
        textExpandedCode.setOnLongClickListener(new CopyLongClickListener(this));

        // The embedded browser accepts cookies and keeps DOM storage and app cache on. Multiple
        // windows are allowed so that PageWebChromeClient.onCreateWindow can supply popups.
        webView = findViewById(R.id.webView);
        webView.setWebViewClient(new PageWebViewClient());
        webView.setWebChromeClient(new PageWebChromeClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings webSettings = webView.getSettings();
        CookieManager.getInstance().setAcceptCookie(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        // Removing "; wv" makes the user agent look like the standalone browser rather than a
        // WebView.
        webSettings.setUserAgentString(webSettings.getUserAgentString().replace("; wv", ""));
        // Pull-to-refresh on the web panel is off; only setRefreshing calls drive its spinner.
        refreshWebLayout.setEnabled(false);
        // Starts on a blank page; closeGeckoPanel loads about:blank again so a closed panel keeps
        // no page running.
        webView.loadUrl("about:blank");

        // Runs last, so every view and listener that the response handlers touch already exists.
        loadPromoData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BillingClient billingClient = adManager.billingClient;
        // The billing client may not exist yet, hence the null check before endConnection.
        if (billingClient != null) {
            billingClient.endConnection();
        }
        // The subscription retry loops would otherwise keep running and hold the activity.
        if (notificationTimer != null) {
            notificationTimer.cancel();
        }
        if (dailyNotificationTimer != null) {
            dailyNotificationTimer.cancel();
        }
    }

    /**
     * Static forms of the instance methods; they return true for callers that report an event as
     * handled.
     */
    public static boolean closeGeckoPanel(MainActivity mainActivity) {
        mainActivity.closeGeckoPanel();
        return true;
    }

    public static boolean dismissSupport(MainActivity mainActivity) {
        mainActivity.hideSupportPanel();
        return true;
    }

    /**
     * Also called from the broadcast's timer thread; all it does is queue Volley requests.
     */
    public static void reloadPromos(MainActivity mainActivity) {
        mainActivity.loadPromoData();
    }

    public static boolean hideExpandedPanel(MainActivity mainActivity, boolean hideChildren) {
        mainActivity.hideExpandedPanel(hideChildren);
        return true;
    }

    /**
     * Collapses the expanded item panel and fades out the transparent background.
     *
     * @param hideChildren if set, the settings panel is collapsed as well after its preferences
     *                     have been applied and saved
     */
    public final boolean hideExpandedPanel(boolean hideChildren) {
        expandedVisible = false;
        // A height above 0 means the panel is open or still animating; collapse shrinks it from
        // its current height to 0.
        if (expandedItemPanel.getHeight() > 0) collapse(expandedItemPanel);
        // With hideChildren false, as activatePromo passes, the settings panel stays open and its
        // preferences are neither applied nor saved.
        if (hideChildren && regionChangePanel.getHeight() > 0) {
            // The topic updates read the current switch flags, so closing settings is when toggled
            // notification switches take effect.
            updateNotificationSubscription();
            updateDailySubscription();
            mapSiteSpinner.dismiss();
            regionSpinner.dismiss();
            // The notification flags are not written here; the subscription methods store them
            // only after the topic change succeeds.
            Paper.book().write("com.melmeria.gipn.prefs_external_browser", externalBrowser);
            Paper.book().write("com.melmeria.gipn.events_hidden", eventsHidden);
            Paper.book().write("com.melmeria.gipn.expired_hidden", expiredHidden);
            collapse(regionChangePanel);
        }
        // The overlay becomes GONE only at the end of the 200 ms fade, so it still receives
        // touches while fading.
        transparentBackground.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                transparentBackground.setBackgroundColor(Color.TRANSPARENT);
                transparentBackground.setVisibility(View.GONE);
            }
        });
        return true;
    }

    public final boolean hideSupportPanel() {
        // When the fade ends, btnInfoClose gets its default text back, infoTimer is stopped, and
        // pref_info is stored as false so onCreate reads the panel as dismissed next launch.
        supportPanel.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                btnInfoClose.setText(getResources().getText(R.string.button_info));
                if (infoTimer != null) {
                    infoTimer.cancel();
                    infoTimer.purge();
                    infoTimer = null;
                }
                // INVISIBLE keeps the layout space; onKeyDown judges this panel open by its alpha,
                // not its visibility.
                supportPanel.setVisibility(View.INVISIBLE);
                Paper.book().write("com.melmeria.gipn.pref_info", false);
                infoVisible = false;
            }
        });
        return true;
    }

    public final boolean closeGeckoPanel() {
        // While a popup is open, a close request removes only the popup and leaves the web panel
        // showing.
        if (popupWebView != null) {
            closePopupWindow();
            return true;
        }

        geckoPanel.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                geckoPanel.setVisibility(View.GONE);
                // Restores the onCreate multiple-window setting, then loads a blank page so the
                // closed panel stops the site.
                webView.getSettings().setSupportMultipleWindows(true);
                webView.loadUrl("about:blank");
                refreshWebLayout.setRefreshing(false);
            }
        });

        return true;
    }

    public final boolean closePopupWindow() {
        // popupWebView must be non-null on entry; it is cleared only after the 200 ms fade, once
        // the view is removed from webView.
        popupWebView.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                popupWebView.setVisibility(View.GONE);
                webView.removeView(popupWebView);
                popupWebView = null;
            }
        });

        return true;
    }

    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // densityDpi divided by DENSITY_DEFAULT (160) gives the scale; for example 88 dp on a 480
        // dpi screen is 88 × 3 = 264 px, rounded to the nearest pixel.
        return Math.round((float) dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static void openPromoUrl(MainActivity mainActivity, String url, String siteName) {
        // Both panels are closed and settings saved first. With externalBrowser set, the URL goes
        // to any app that handles ACTION_VIEW. Otherwise the web panel fades in with its spinner
        // on, and the reload icon stays hidden until onPageFinished shows it.
        mainActivity.hideExpandedPanel(true);
        if (mainActivity.externalBrowser) {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            mainActivity.refreshWebLayout.setRefreshing(true);
            mainActivity.textGeckoTitle.setText(siteName);
            mainActivity.imageGeckoRefresh.setVisibility(View.INVISIBLE);
            mainActivity.webErrorPanel.setVisibility(View.INVISIBLE);
            mainActivity.geckoPanel.animate().alpha(1f).setDuration(200).setListener(new ShowViewAnimatorListener(mainActivity));
            mainActivity.webView.loadUrl(url);
        }
    }

    /**
     * The region is stored before the list rebuild is handed to a new thread, so a restart during
     * the rebuild keeps the new choice.
     */
    public static void setRegion(MainActivity mainActivity, int index) {
        mainActivity.regionIndex = index;
        Paper.book().write("com.melmeria.gipn.pref_region", index);
        // RefreshListRunnable gets the activity and runs off the main thread.
        new Thread(new RefreshListRunnable(mainActivity)).start();
    }

    public final void loadPromoData() {
        // The gipn.repository system property points the base address at another server.
        String repository = System.getProperty("gipn.repository", "https://repo.example");
        // The two requests run independently on the queue. Each success listener checks the
        // network and parses on its own thread, and either failure hides all four result panels,
        // including those the other request filled.
        StringRequest actualRequest = new StringRequest(Request.Method.GET, repository + "/gipn-json/blob/main/gipn.json",
                new PromoResponseListener(this),
                error -> hideResultPanels(this));
        StringRequest eventsRequest = new StringRequest(Request.Method.GET, repository + "/gipn-json/blob/main/events.json",
                new EventResponseListener(this),
                error -> hideResultPanels(this));

        requestQueue.add(actualRequest);
        requestQueue.add(eventsRequest);
    }

    /**
     * All four panels are hidden at once. ShowErrorPanelTask runs 200 ms later on a timer thread.
     */
    public static void hideResultPanels(MainActivity mainActivity) {
        mainActivity.eventPanel.setVisibility(View.GONE);
        mainActivity.expiredPromoPanel.setVisibility(View.GONE);
        mainActivity.activatedPromoPanel.setVisibility(View.GONE);
        mainActivity.actualPromoPanel.setVisibility(View.GONE);
        // It touches views directly, so it needs the main thread, where Volley delivers the
        // callbacks in loadPromoData.
        new Timer().schedule(new ShowErrorPanelTask(mainActivity), 200);
    }

    public static boolean isOnline(MainActivity mainActivity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Requires an active network that is also connected; the response listeners check only
        // that an active network exists.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public final void updateDailySubscription() {
        // Returns early when the stored state already matches the flag: subscribed and enabled, or
        // not subscribed and disabled. Only a mismatch, such as enabled but not yet subscribed,
        // starts the retry loop.
        if (Paper.book().read("com.melmeria.gipn.is_daily_subscribed", false)) {
            if (dailyNotificationEnabled) return;
        } else if (!dailyNotificationEnabled) return;

        // Any earlier retry loop is stopped first, so this method keeps only one loop running.
        if (dailyNotificationTimer != null) {
            dailyNotificationTimer.cancel();
            dailyNotificationTimer.purge();
            dailyNotificationTimer = null;
        }

        dailyNotificationTimer = new Timer();
        // Runs on the main thread through TaskExecutors.MAIN_THREAD. On success it stores the flag
        // and the subscribed state together, so the early return above matches next time. A failed
        // task changes nothing and the timer tries again.
        OnCompleteListener<Void> completeListener = task -> {
            if (task.isSuccessful()) {
                Paper.book().write("com.melmeria.gipn.dayly_notification", dailyNotificationEnabled);
                Paper.book().write("com.melmeria.gipn.is_daily_subscribed", dailyNotificationEnabled);
                if (dailyNotificationTimer != null) {
                    dailyNotificationTimer.cancel();
                    dailyNotificationTimer.purge();
                    dailyNotificationTimer = null;
                }
            }
        };

        dailyNotificationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The flag is read on each tick, so flipping the switch during retries changes the
                // request on the next attempt.
                if (dailyNotificationEnabled) {
                    FirebaseMessaging.getInstance().subscribeToTopic("daily").addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("daily").addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
                }
            }
        }, 0, 10000); // try resubscribing every 10 seconds until either success or cancel
    }

    public final void updateNotificationSubscription() {
        // Same pattern as updateDailySubscription, for the gipn topic and the is_subscribed and
        // notification keys.
        if (Paper.book().read("com.melmeria.gipn.is_subscribed", false)) {
            if (notificationEnabled) return;
        } else if (!notificationEnabled) return;

        if (notificationTimer != null) {
            notificationTimer.cancel();
            notificationTimer.purge();
            notificationTimer = null;
        }

        notificationTimer = new Timer();
        OnCompleteListener<Void> completeListener = task -> {
            if (task.isSuccessful()) {
                Paper.book().write("com.melmeria.gipn.notification", notificationEnabled);
                Paper.book().write("com.melmeria.gipn.is_subscribed", notificationEnabled);
                if (notificationTimer != null) {
                    notificationTimer.cancel();
                    notificationTimer.purge();
                    notificationTimer = null;
                }
            }
        };

        notificationTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (notificationEnabled) {
                    FirebaseMessaging.getInstance().subscribeToTopic("gipn").addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
                } else {
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("gipn").addOnCompleteListener(TaskExecutors.MAIN_THREAD, completeListener);
                }
            }
        }, 0, 10000); // try resubscribing every 10 seconds until either success or cancel
    }

    /**
     * activatePromo later uses selectedPromoIndex as a position in actualAdapter.promos. Status 0
     * is available, 1 is activated and anything else is expired.
     */
    public static void showPromoDetails(MainActivity mainActivity, int index, PromoEntry promoEntry) {
        mainActivity.selectedPromoIndex = index;
        // The adapter is given the entry's own rewards list by reference, then redrawn in full.
        mainActivity.rewardAdapter.rewards = promoEntry.rewards;
        mainActivity.rewardAdapter.notifyDataSetChanged();
        mainActivity.textExpandedCode.setText(promoEntry.code);
        mainActivity.textExpandedStatus.setText(promoEntry.status == 0 ? R.string.status_available : promoEntry.status == 1 ? R.string.status_activated : R.string.status_expired);
        mainActivity.textExpandedDate.setText(promoEntry.detail);
    }

    /**
     * Builds reward entries from a JSON array. On a parse error an error is shown and the entries
     * read so far are returned.
     */
    public static ArrayList<RewardEntry> parseRewards(MainActivity mainActivity, JSONArray reward) {
        ArrayList<RewardEntry> collectedRewards = new ArrayList<>();

        try {
            // A missing key or a non-object element throws and ends the loop, so later entries are
            // dropped; for example a bad third element returns only the first two.
            for (int i = 0; i < reward.length(); i++) {
                JSONObject currentReward = reward.getJSONObject(i);
                String imagePath = currentReward.getString("image_path");
                String count = currentReward.getString("count");
                String rarity = currentReward.getString("rarity");
                collectedRewards.add(new RewardEntry(imagePath, count, rarity));
            }
        } catch (JSONException e) {
            // runOnUiThread posts the error display to the main thread, so this method may be
            // called from a background thread.
            mainActivity.runOnUiThread(new ShowErrorRunnable(mainActivity));
            e.printStackTrace();
        }

        return collectedRewards;
    }

    public static void expandPanel(MainActivity mainActivity, ConstraintLayout panel, int heightDp) {
        mainActivity.expandedVisible = true;
        // heightDp is converted to pixels; for example 300 dp at a 2.0 scale animates to 600 px.
        // The animation starts from the current height, so a panel caught mid-collapse grows from
        // there.
        int scaledHeight = mainActivity.dpToPx(heightDp);
        int fromHeight = panel.getHeight();
        // Made VISIBLE before animating so that the height changes are drawn.
        panel.setVisibility(View.VISIBLE);

        ValueAnimator animator = ValueAnimator.ofInt(fromHeight, scaledHeight);
        animator.addUpdateListener(new HeightAnimatorUpdateListener(panel));

        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
        // The overlay fades in over the same 200 ms as the panel grows.
        mainActivity
                .transparentBackground
                .animate()
                .alpha(1f)
                .setDuration(200)
                .setListener(new ShowOverlayAnimatorListener(mainActivity));
    }

    public void collapse(final View v) {
        // The height ends at 0 but the visibility is left unchanged; hideExpandedPanel tests
        // getHeight() > 0 to decide whether a panel is open.
        ValueAnimator animator = ValueAnimator.ofInt(v.getHeight(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Writing the layout height and calling requestLayout on each frame makes the
                // parent measure the view again.
                v.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                v.requestLayout();
            }
        });
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200);
        animator.start();
    }

    public static void showToast(MainActivity mainActivity, String message) {
        if (mainActivity.headerTextColor == 0) {
            mainActivity.headerTextColor = mainActivity.getColor(R.color.colorHeaderText);
        }

        if (mainActivity.headerBackgroundColor == 0) {
            mainActivity.headerBackgroundColor = mainActivity.getColor(R.color.colorHeaderBackground);
        }

        // The two colours swap while the overlay shows (alpha above 0): the first colour argument
        // is the toast fill and the second the text colour.
        Toast toast = Toasty.custom(
                mainActivity,
                message,
                null,
                mainActivity.transparentBackground.getAlpha() > 0f ? mainActivity.headerBackgroundColor : mainActivity.headerTextColor,
                mainActivity.transparentBackground.getAlpha() > 0f ? mainActivity.headerTextColor : mainActivity.headerBackgroundColor,
                3,
                false,
                true);
        // Placed at the top, 88 dp down from the edge.
        toast.setGravity(Gravity.TOP, 0, mainActivity.dpToPx(88));
        toast.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes one layer per press in this order: support panel, then the details and
        // settings panels, then the web panel. With none open, the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (supportPanel.getAlpha() > 0) {
                hideSupportPanel();
                return true;
            } else if (expandedVisible) {
                hideExpandedPanel(true);
                return true;
            } else if (geckoPanel.getAlpha() > 0) {
                closeGeckoPanel();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Moves the selected promo from the actual list to the activated list, marks it status 1 and
     * stores its code in the activated set. It then closes the details panel and leaves settings
     * as they are. selectedPromoIndex must be a valid position in actualAdapter.promos, as set by
     * showPromoDetails. Returns the moved code.
     */
    public static String activatePromo(MainActivity mainActivity) {
        PromoAdapter actualAdapter = mainActivity.actualAdapter;
        int selectedPromoIndex = mainActivity.selectedPromoIndex;
        PromoEntry entryToMove = actualAdapter.promos.get(selectedPromoIndex);
        actualAdapter.promos.remove(selectedPromoIndex);
        // The removal is signalled, then notifyDataSetChanged rebinds every row so the positions
        // after the removed item are current.
        actualAdapter.notifyItemRemoved(selectedPromoIndex);
        actualAdapter.notifyDataSetChanged();
        // The code set is saved to Paper below, after the move is complete.
        mainActivity.activatedCodes.add(entryToMove.code);
        entryToMove.status = 1;
        PromoAdapter activatedAdapter = mainActivity.activatedAdapter;
        activatedAdapter.promos.add(entryToMove);
        int itemCount = activatedAdapter.promos.size();
        // The entry is appended, so its position is size - 1; a third item goes to index 2.
        activatedAdapter.notifyItemInserted(itemCount - 1);

        // hasItems decides the panel visibility: an emptied actual list is hidden and the
        // activated list is shown.
        if (!mainActivity.actualAdapter.hasItems()) {
            mainActivity.actualPromoPanel.setVisibility(View.GONE);
        }
        if (mainActivity.activatedAdapter.hasItems()) {
            mainActivity.activatedPromoPanel.setVisibility(View.VISIBLE);
        }
        Paper.book().write("com.melmeria.gipn.set_activated", mainActivity.activatedCodes);
        mainActivity.hideExpandedPanel(false);
        return entryToMove.code;
    }

    public class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Both thresholds are raw pixels and pixels per second, with no density scaling.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            // onDown must return true for the detector to report the fling that follows.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            try {
                float diffY = event2.getY() - event1.getY();
                // A vertical fling longer than 100 px and faster than 100 px/s counts. Only a
                // downward one (diffY > 0) closes the panels, but an upward one is still reported
                // as consumed.
                if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        hideExpandedPanel(true);
                    }
                    return true;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.melmeria.gipn.ACTION_ACTIVE_UPDATE");
        filter.addAction("com.melmeria.gipn.ACTION_ACTIVE_DAILY");
        // Paired with unregisterReceiver in onPause.
        registerReceiver(activeReceiver, filter);

        // connect the billing manager and start the refresh timer
        try {
            adManager.startConnection(getApplicationContext(), null);
            refreshTimer = new Timer();
            // CountdownTask runs every 2000 ms, starting at once.
            refreshTimer.scheduleAtFixedRate(new CountdownTask(this), 0, 2000);
        } catch (IllegalStateException e) {
            // When startConnection throws IllegalStateException, no refresh timer is kept and the
            // support button is enabled.
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer.purge();
                refreshTimer = null;
            }
            btnSupport.setEnabled(true);
        }

        // invalid traffic detected: hide the ad panel and check periodically
        if (System.currentTimeMillis() < invalidTrafficTime) {
            adsHidden = true;
            adPanel.setVisibility(View.GONE);
            adTimer = new Timer();
            // Rechecked every 600000 ms (10 minutes), starting at once; onPause cancels the timer.
            adTimer.schedule(new ExpiryCheckTask(this), 0, 10 * 60 * 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Timers are stopped here so none run while the activity is paused; onResume creates new
        // ones.
        unregisterReceiver(activeReceiver);
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer.purge();
            refreshTimer = null;
        }

        if (adTimer != null) {
            adTimer.cancel();
            adTimer.purge();
            adTimer = null;
        }
    }

    public class PageWebViewClient extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            // A resource from the first checked domain closes any open popup and removes webView's
            // child views, where onCreateWindow attaches popups.
            boolean isFacebook = url.contains("facebook.com");

            if (isFacebook) {
                if (popupWebView != null) {
                    closePopupWindow();
                }

                webView.removeAllViews();
            }

            // view.getUrl() is the page address, while url is the resource being loaded; the site
            // checks below use the page address.
            String originalUrl = view.getUrl();

            // With donationPurchased set, an ad request on one of these three sites hides that
            // site's ad container through injected JavaScript. Only the first matching element is
            // hidden.
            if (adManager.donationPurchased && url.contains("https://googleads.g.doubleclick.net")) {
                if (originalUrl.contains("genshin-helper.com")) {
                    webView.loadUrl("javascript:(function() { document.getElementsByClassName('adsbygoogle')[0].style.display = 'none'; })()");
                } else if (originalUrl.contains("genshin-impact-map.appsample.com")) {
                    webView.loadUrl("javascript:(function() { document.getElementsByClassName('bg-darker')[0].style.display = 'none'; })()");
                } else if (originalUrl.contains("mapgenie.io")) {
                    webView.loadUrl("javascript:(function() { document.getElementById('blobby-overlay').style.display = 'none'; })()");
                }
            }

            // Runs whether or not donationPurchased is set and hides every element with class mx-1.
            if (url.contains("https://googleads.g.doubleclick.net") && originalUrl.contains("genshin-helper.com")) {
                webView.loadUrl("javascript:(function() { var all = document.getElementsByClassName('mx-1'); for (var i = 0; i < all.length; i++) { all[i].style.display = 'none'; } })()");
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            // Hides the web error panel once content is visible, but only when isOnline passes;
            // onReceivedTitle shows it again when offline.
            if (isOnline(MainActivity.this)) {
                webErrorPanel.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Every finished load stops the spinner and shows the reload icon, including the
            // about:blank load that runs when the panel closes.
            refreshWebLayout.setRefreshing(false);
            String host = Uri.parse(url).getHost();
            imageGeckoRefresh.setVisibility(View.VISIBLE);

            // Uri.getHost returns null for addresses with no host, such as about:blank, so all the
            // host checks are skipped for them.
            if (host != null) {
                if (host.contains("api.twitter.com")) {
                    twitterLoginPending = true;
                }

                // reload once when returning from the Twitter login
                if (twitterLoginPending && host.contains("sea.mihoyo.com")) {
                    twitterLoginPending = false;
                    view.reload();
                }

                // These checks test the full url, not only the host. querySelector with a
                // [class*=...] selector hides the first element whose class contains the text, and
                // visibility keeps its layout space.
                if (url.contains("signin-sea")) {
                    webView.loadUrl("javascript:(function() { document.querySelector('[class*=" + '"' + "---share---" + '"' + "]').style.visibility = 'hidden'; })()");
                    webView.loadUrl("javascript:(function() { document.querySelector('[class*=" + '"' + "---back---" + '"' + "]').style.visibility = 'hidden'; })()");
                }

                if (url.contains("ys-map-sea")) {
                    webView.loadUrl("javascript:(function() { document.querySelector('[class*=" + '"' + "header__share" + '"' + "]').style.visibility = 'hidden'; })()");
                    webView.loadUrl("javascript:(function() { document.querySelector('[class*=" + '"' + "mhy-user" + '"' + "]').style.visibility = 'hidden'; })()");
                }

                // hide the header toggle and the footer info on the official site
                if (host.contains("genshin.mihoyo.com")) {
                    // display none removes these elements from the layout, unlike the visibility
                    // rules above.
                    webView.loadUrl("javascript:(function() { document.querySelector('[class*=" + '"' + "header__toggle" + '"' + "]').style.display = 'none'; })()");
                    webView.loadUrl("javascript:(function() { document.querySelector('[class*=" + '"' + "footer-content__info" + '"' + "]').style.display = 'none'; })()");
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (uri.getScheme().equals("market")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    ((Activity) view.getContext()).startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException exception) {
                    String fallbackUrl = "http://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery();
                    view.loadUrl(fallbackUrl);
                    return true;
                }
            } else {
                // Every other URL loads in this same WebView, so links stay inside the panel.
                view.loadUrl(url);
                return true;
            }
        }
    }

    public class PageWebChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A page's request for a new window gets a fresh WebView added as a child of the
            // requesting view. It is handed back through the transport, and sendToTarget completes
            // the hand-off so the new window's content loads into it.
            popupWebView = new WebView(MainActivity.this);
            popupWebView.getSettings().setJavaScriptEnabled(true);
            popupWebView.getSettings().setSupportZoom(true);
            popupWebView.getSettings().setBuiltInZoomControls(true);
            popupWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
            popupWebView.getSettings().setSupportMultipleWindows(true);
            view.addView(popupWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(popupWebView);
            resultMsg.sendToTarget();

            // Links clicked inside the popup load in the popup itself.
            popupWebView.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The bar tracks progress and drops to 0 at 100, so it looks empty once a load
            // completes.
            webLoadingBar.setProgress(progress);

            if (progress == 100) {
                webLoadingBar.setProgress(0);
            }
            super.onProgressChanged(view, progress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title arriving while offline shows the web error panel.
            if (!isOnline(MainActivity.this)) {
                webErrorPanel.setVisibility(View.VISIBLE);
            }
        }
    }
}
