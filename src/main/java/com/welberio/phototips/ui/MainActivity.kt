/*
 * Runs the app's main screen: a navigation drawer of tip categories, a fragment container that
 * shows the chosen category, a banner ad, and interstitial ads shown when the category changes.
 * onCreate applies the theme, inflates the binding, registers with ProManager, loads the banner,
 * builds the drawer and the toolbar toggle, and then, unless this is the first run, opens
 * favorites or basics. Each category picked in the drawer goes to openCategory, which records it,
 * tries an interstitial, closes the drawer, logs analytics, and then either replaces the fragment
 * or opens the store. interstitialAd and adLoading are shared by showInterstitialAd and
 * loadInterstitialAd, so no second load starts while one is pending.
 */
package com.welberio.phototips.ui

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Display
import android.view.Menu
import android.view.View
import android.widget.ExpandableListView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import app.articles.FavoritesManager.instance as FavoritesManager
import app.articles2.ArticlesListFragment
import app.articles2.MoreAppsFragment
import app.articles2.SettingsFragment
import app.expandable.TipsExpandableAdapter
import app.main.AdsController.instance as AdsController
import app.main.Analytics
import app.main.GdprHelper.instance as GdprHelper
import app.main.Logger.instance as Logger
import app.main.PrefsStore.instance as PrefsStore
import app.main.StoreLauncher.instance as StoreLauncher
import app.main.ThemeHelper.instance as ThemeHelper
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.welberio.phototips.R
import databinding.MainActivityBinding
import app.config.AppConfig
import app.pro.ProManager
import app.pro.ProState
import app.proevents.PurchaseEvent

/**
 * Adds itself as a ProManager listener in onCreate and removes itself in onDestroy, so the two
 * callbacks below only arrive while the activity is alive.
 */
class MainActivity : AppCompatActivity(),
    ProManager.Listener {


    /**
     * Assigned in onCreate before anything else uses it; adSize and loadBannerAd reach the ad
     * container through it, so they must run after inflation.
     */
    private lateinit var binding: MainActivityBinding
    private var tag: String = "MainActivity"
    /**
     * The loaded ad waiting to be shown; null when none is ready, and cleared as soon as it starts
     * showing.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * True from the start of a load until its callback reports success or failure.
     */
    private var adLoading: Boolean = false

    /**
     * Created only when ads are enabled, so in pro mode it stays uninitialised and must not be
     * read.
     */
    private lateinit var adView: AdView


    /**
     * Setup drawer list
     */
    private fun setupDrawer() {

        // Headers and the child map are filled by populateCategories, and the click listeners
        // below look up into them by the same positions.
        val listDataHeader = ArrayList<String>()
        val listDataChild = HashMap<String, List<String>>()
        val expListView = findViewById<View>(R.id.left_drawer) as ExpandableListView

        // preparing list data
        populateCategories(listDataHeader, listDataChild)
        val listAdapter = TipsExpandableAdapter(
            this, listDataHeader,
            listDataChild
        )


        // setting list adapter
        expListView.setAdapter(listAdapter)

        // Listview Group click listener
        expListView.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(
                parent: ExpandableListView?,
                v: View?,
                groupPosition: Int,
                id: Long
            ): Boolean {
                // Groups without children open their category directly
                val clickedItem = listDataChild[listDataHeader[groupPosition]]
                // Every header except basics and guides maps to the shared empty list, so tapping
                // Settings, for example, opens it here; returning true stops the list from trying
                // to expand the group.
                if (clickedItem!!.isEmpty()) {
                    openCategory(listDataHeader[groupPosition])
                    return true
                }
                // False lets the list expand or collapse a group that has children.
                return false
            }
        })

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener {
        }


        // Listview Group collasped listener
        expListView.setOnGroupCollapseListener {
        }

        // Listview on child click listener
        expListView.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
            openCategory(listDataChild[listDataHeader[groupPosition]]!![childPosition])
            // The category is already open; false leaves the click unconsumed.
            false
        }
    }

    /**
     * AdSize
     */
    private val adSize: AdSize
        get() {
            //AdMob Stuff
            val display: Display
            // Builds an anchored adaptive banner size for the current orientation from the ad
            // container width in dp, and uses the API 30 display calls where they exist.
            val sdk = Build.VERSION.SDK_INT
            display = if (sdk >= Build.VERSION_CODES.R) {
                // Since API level 30
                getDisplay()!!
            } else {
                // Deprecated in API level 30
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay
            }
            val outMetrics = DisplayMetrics()
            if (sdk >= Build.VERSION_CODES.R) {
                // Since API level 30
                display.getRealMetrics(outMetrics)
            } else {
                @Suppress("DEPRECATION")
                display.getMetrics(outMetrics)
            }
            // density converts pixels to dp for the ad width below.
            val density = outMetrics.density
            // Determine the screen width (less decorations) to use for the ad width.
            // If the ad hasn't been laid out, default to the full screen width.
            var adWidthPixels = binding.appBar.adContainer.width.toFloat()
            // When loadBannerAd runs from onCreate, the container has not been measured yet, so
            // that call takes this fallback.
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }
            // Pixels to dp; for example, 1080 px at density 2.625 gives 411 dp, and toInt
            // truncates any fraction.
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
        }

    /**
     * Load banner for screen
     */
    private fun loadBannerAd() {

        // Check if the app runs in pro mode. If yes don't show ads
        val noAds = AppConfig.isPro()
        // In pro mode the container is hidden and no AdView is created at all.
        if (noAds) {
            binding.appBar.adContainer.visibility = View.GONE
        } else {
            val orientation = this.resources.configuration.orientation

            // A new AdView is added to the container on every call; onCreate calls this once per
            // activity instance.
            adView = AdView(this)
            binding.appBar.adContainer.addView(adView)

            adView.adUnitId = getString(R.string.banner_ad_unit_id)
            // Only portrait uses the adaptive size computed above; landscape uses the fixed
            // standard banner.
            val bannerSize = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // portrait
                adSize
            } else {
                // landscape
                AdSize.BANNER
            }
            adView.adSize = bannerSize

            // Sent to the AdMob adapter as network extras, and stays empty when the stored consent
            // allows personalised ads.
            val extras = Bundle()
            // Consent values 0 and -2 both request non-personalized ads, here and in the
            // interstitial path below.
            if (PrefsStore.getConsent(this) == 0 || PrefsStore.getConsent(this) == -2) {
                // Draw ads via no personalized ads
                extras.putString("npa", "1")
            }

            val adRequest: AdRequest =
                AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()

            // AdMob Banner
            adView.loadAd(adRequest)
        }
    }

    /**
     * Starts an asynchronous load; the result reaches interstitialAd only through the callback,
     * and adLoading marks the time in between.
     */
    private fun loadInterstitialAd() {
        val consent: Int
        val extras = Bundle()

        // Set before the request so that a showInterstitialAd call during the load returns early
        // and does not start another.
        adLoading = true

        consent = PrefsStore.getConsent(this)
        if (consent == 0 || consent == -2) {
            // Draw ads via no personalized ads
            extras.putString("npa", "1")
        }

        // Load Interstitial ads
        val adRequest: AdRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        InterstitialAd.load(
            this,
            getString(R.string.interstitial_ad_unit_id),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Logger.log(tag, "Ad was loaded.")
                    // Kept here until the next showInterstitialAd call that AdsController allows.
                    interstitialAd = ad
                    adLoading = false
                    // Set on the ad just loaded, as the load callback arrives only after load()
                    // returns.
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Logger.log(tag, "Ad was dismissed.")
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Logger.log(tag, "Ad failed to show.")
                        }

                        override fun onAdShowedFullScreenContent() {
                            Logger.log(tag, "Ad showed fullscreen content.")
                            // Cleared when showing starts, so the next showInterstitialAd does not
                            // see an ad that was already used; the dismissal and failure callbacks
                            // only log.
                            interstitialAd = null
                        }
                    }
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Logger.log(tag, loadAdError.message)
                    // Clearing both fields lets the next category pick start a new load.
                    interstitialAd = null
                    adLoading = false
                }
            })
    }

    /**
     * Populate with categories
     */
    private fun populateCategories(
        listDataHeader: MutableList<String>,
        listDataChild: MutableMap<String, List<String>>
    ) {

        // Adding header data
        var header = this.getString(R.string.cat_favorites)
        // Header order is fixed as favorites, basics, guides, settings, more apps, and then get
        // pro only when not pro; the index switch below depends on this order.
        listDataHeader.add(header)


        header = this.getString(R.string.basics)
        listDataHeader.add(header)


        header = this.getString(R.string.guides)
        listDataHeader.add(header)
        header = this.getString(R.string.action_settings)
        listDataHeader.add(header)


        header = this.getString(R.string.action_more_apps)
        listDataHeader.add(header)
        // In pro mode there are five headers, so the switch never reaches index 5.
        if (!AppConfig.isPro()) {
            header = this.getString(R.string.action_get_pro)
            listDataHeader.add(header)
        }


        // Adding child data
        val basic = ArrayList<String>()
        // The first basics child repeats the header text, so openCategory resolves both to the
        // same category key.
        basic.add(this.getString(R.string.basics))
        basic.add(this.getString(R.string.camera_lens_guide))
        basic.add(this.getString(R.string.flash))
        basic.add(this.getString(R.string.accessories))
        basic.add(this.getString(R.string.maintenance))

        // Adding child data
        val guides = ArrayList<String>()
        guides.add(this.getString(R.string.tips_top10))
        guides.add(this.getString(R.string.tips_portrait))
        guides.add(this.getString(R.string.tips_animals))
        guides.add(this.getString(R.string.tips_nature))
        guides.add(this.getString(R.string.tips_macro))
        guides.add(this.getString(R.string.tips_night))
        guides.add(this.getString(R.string.tips_event))
        guides.add(this.getString(R.string.tips_sports))
        guides.add(this.getString(R.string.tips_travel))
        guides.add(this.getString(R.string.tips_summer))
        guides.add(this.getString(R.string.tips_holidays))

        // One empty child list shared by the headers that have no children, so those headers open
        // directly from the group click.
        val top = ArrayList<String>()

        // Assigns children by header position, so a change to the header order above must be
        // matched here.
        for (x in listDataHeader.indices) {
            when (x) {
                0   // Favorites
                -> {
                    listDataChild[listDataHeader[x]] = top
                }
                1   // basics
                -> listDataChild[listDataHeader[x]] = basic
                2   // Guides
                -> listDataChild[listDataHeader[x]] = guides
                3   // Settings

                -> listDataChild[listDataHeader[x]] = top
                4   // More Apps
                -> listDataChild[listDataHeader[x]] = top
                5   // Get pro
                -> listDataChild[listDataHeader[x]] = top

            }

        }
    }

    /**
     * Receives the display text of a header or child and picks the action by comparing it with
     * string resources, so the drawer text and these resources must stay identical.
     */
    private fun openCategory(category: String) {
        val index: String

        // Record chosen category
        if (category != getString(R.string.action_get_pro)) {
            // Store selected category
            AppConfig.recordCategory(category)
        }


        // Runs on every pick: it either shows a ready ad, if AdsController allows it, or starts
        // loading one for a later pick.
        showInterstitialAd(baseContext)


        binding.drawerLayout.closeDrawer(GravityCompat.START)
        // Any exception while setting the title, including a null action bar, is swallowed so that
        // navigation still goes on.
        try {
            supportActionBar!!.title = category

        } catch (ignored: Exception) {
        }


        // Logged for every pick, including get pro, which also logs its own event below.
        Analytics.logEvent(this, "View Category", category)



        // Settings, more apps and get pro are matched ignoring case and handled before the key
        // lookup, and each returns early; every other pick ends in an articles list.
        if (category.equals(getString(R.string.action_settings), ignoreCase = true)) {
            val ft = supportFragmentManager.beginTransaction()

            val frag: Fragment = SettingsFragment()

            ft.replace(R.id.container, frag)

            ft.commit()
            return
        } else if (category.equals(getString(R.string.action_more_apps), ignoreCase = true)) {
            val ft = supportFragmentManager.beginTransaction()

            val frag: Fragment = MoreAppsFragment()

            ft.replace(R.id.container, frag)

            ft.commit()
            return
        } else if (category.equals(getString(R.string.action_get_pro), ignoreCase = true)) {
            Analytics.logEvent(this, "GetPRO", "GetPRO")

            // Get pro leaves the current fragment in place and only opens the store.
            StoreLauncher.openStore(this, "PRO", null)

            return

        }

        // Maps display text to the key that ArticlesListFragment receives, matching exactly and
        // with case; for example, the basics header and its first child both give cat_basics,
        // favorites keeps its own text, and any unmatched text gives an empty key.
        index = when (category) {
            getString(R.string.cat_favorites) -> {
                getString(R.string.cat_favorites)
            }
            getString(R.string.basics) -> {
                getString(R.string.cat_basics)
            }
            getString(R.string.camera_lens_guide) -> {
                getString(R.string.cat_camera_lens_guide)
            }
            getString(R.string.flash) -> {
                getString(R.string.cat_flash)
            }
            getString(R.string.accessories) -> {
                getString(R.string.cat_accessories)
            }
            getString(R.string.maintenance) -> {
                getString(R.string.cat_maintenance)
            }
            getString(R.string.tips_top10) -> {
                getString(R.string.cat_tips_top10)
            }
            getString(R.string.tips_portrait) -> {
                getString(R.string.cat_tips_portrait)
            }
            getString(R.string.tips_animals) -> {
                getString(R.string.cat_tips_animals)
            }
            getString(R.string.tips_nature) -> {
                getString(R.string.cat_tips_nature)
            }
            getString(R.string.tips_macro) -> {
                getString(R.string.cat_tips_macro)
            }
            getString(R.string.tips_night) -> {
                getString(R.string.cat_tips_night)
            }
            getString(R.string.tips_event) -> {
                getString(R.string.cat_tips_event)
            }
            getString(R.string.tips_sports) -> {
                getString(R.string.cat_tips_sports1)
            }
            getString(R.string.tips_travel) -> {
                getString(R.string.cat_tips_travel)
            }
            getString(R.string.tips_summer) -> {
                getString(R.string.cat_tips_summer)
            }
            getString(R.string.tips_holidays) -> {
                getString(R.string.cat_tips_holiday)
            }
            getString(R.string.action_more_apps) -> {
                getString(R.string.action_more_apps)
            }
            getString(R.string.action_settings) -> {
                getString(R.string.action_settings)
            }
            else -> {
                ""
            }
        }


        // replace removes whatever fragment the container held, so only one category list is shown
        // at a time.
        val ft = supportFragmentManager.beginTransaction()
        val frag: Fragment = ArticlesListFragment.newInstance(index)

        ft.replace(R.id.container, frag)

        ft.commit()


    }

    /**
     * Build/show exit dialog (on back button press)
     */
    private fun showExitDialog() {

        // 1. Instantiate an AlertDialog.Builder with its constructor
        val builder = AlertDialog.Builder(this)
        // 2. Chain together various setter methods to set the dialog characteristics
        builder.setMessage(R.string.are_you_sure_exit)
            .setCancelable(false)
            .setPositiveButton(R.string.yes) { _, _ -> finish() }
            .setNegativeButton(R.string.no) { dialog, id -> dialog.cancel() }
        // 3. Get the AlertDialog from create()
        val dialog = builder.create()
        // Because the dialog is not cancelable, back presses and outside taps do not dismiss it;
        // only Yes finishes the activity.
        dialog.show()
    }

    /**
     * Show Interstitial Ad
     */
    private fun showInterstitialAd(context: Context) {

        // With no ready ad nothing is shown on this pick; a load starts only if none is pending,
        // so the ad appears on a later pick.
        if (interstitialAd == null) {
            Logger.log(tag, "The interstitial ad wasn't ready yet.")
            if (adLoading) {
                Logger.log(tag, "The  ad is still loading. Don't load it again.")
                return
            }
            // Nothing loaded and nothing loading: start loading one
            loadInterstitialAd()
            return
        }

        // If AdsController declines, the ready ad is kept for the next pick and no new load
        // starts.
        if (AdsController.shouldShowAd(context)) {
            interstitialAd!!.show(this)
            Logger.log(tag, "Ad shown")
        } else {
            return
        }
        // Preload the next interstitial ad.
        loadInterstitialAd()
    }

    /**
     * Responds to a purchase update by calling purchase again with the GDPR setup and the SKU from
     * getDetails.
     */
    override fun onPurchasesUpdated(purchaseEvent: PurchaseEvent?) {
        ProManager.getInstance().purchase(
            this, GdprHelper.buildGdprSetup(),
            ProManager.getInstance().getDetails().sku
        )
    }

    /**
     * An active status is stored as consent 1 and anything else as 0; both ad loaders read this
     * value when deciding on non-personalised ads, and a null state throws at the !!.
     */
    override fun onConsentStatusChanged(state: ProState?, responseNowOrLater: Boolean) {
        // Store the consent state
        val savedConsent: Int = if (state!!.getStatus().isActive) {
            1
        } else {
            0
        }
        PrefsStore.saveConsent(this, savedConsent)
    }

    public override fun onBackPressed() {
        // Back first closes an open drawer; only a press with the drawer closed asks whether to
        // exit.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            showExitDialog()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called before inflation so the inflated views use the chosen theme.
        setTheme(ThemeHelper.getThemeStyle(this))


        binding = MainActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)


        // The listener is added before connect, so callbacks produced by connecting reach this
        // activity.
        ProManager.getInstance().addListener(this)
        ProManager.getInstance().connect(this, GdprHelper.buildGdprSetup())

        // AdMob Banner
        loadBannerAd()

        // Uses findViewById, so it must come after setContentView.
        setupDrawer()

        // Must come before openCategory below, which sets the title through supportActionBar.
        setSupportActionBar(binding.appBar.toolbar)

        // drawer menu toggle into actionbar
        val drawerToggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.appBar.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {}
        binding.drawerLayout.addDrawerListener(drawerToggle)
        // syncState matches the toolbar's drawer icon to the drawer's current open state.
        drawerToggle.syncState()

        /*
        After the first run, open the favorites if there are any, otherwise the basics.
        */
        if (!AppConfig.isFirstRun()) {
            // On the first run no category is opened and the container keeps its layout content.
            var selectedCategory = if (FavoritesManager.getFavoriteArticles().isNotEmpty()) {
                getString(R.string.cat_favorites)
            } else {
                getString(R.string.basics)
            }
            openCategory(selectedCategory)
        }
    }


    // The listener added in onCreate is removed here, so the service holds no destroyed activity.
    override fun onDestroy() {
        ProManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean { // Inflate the menu; this adds items to the action bar if it is present.
        // Returning true makes the inflated menu appear.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }


    // Workaround for bug 19917
    override fun onSaveInstanceState(outState: Bundle) {
        // Adds a fixed entry to the bundle before super saves the rest of the state.
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

}
