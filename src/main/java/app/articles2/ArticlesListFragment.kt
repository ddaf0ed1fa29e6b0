/*
 * Shows the articles of one category in a RecyclerView, using the category id that newInstance
 * stores in the fragment's arguments to query FavoritesManager. The inner adapter binds each
 * article's title and asset image, and its holders pass row taps back to it. A tap goes to the
 * adapter's onItemClick, which first tries an interstitial ad, then logs analytics and opens the
 * detail screen with the row image as the shared view. One nullable field holds the interstitial:
 * a load started after each show attempt fills it, and a failed load or a shown ad clears it.
 */
package app.articles2

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.welberio.phototips.R
import com.welberio.phototips.model.ArticlesRecyclerView
import com.welberio.phototips.ui.ArticleDetailActivity
import app.articles.FavoritesManager.instance as FavoritesManager
import app.main.AdsController.instance as AdsController
import app.main.Analytics
import app.main.Logger.instance as Logger
import app.main.PrefsStore.instance as PrefsStore
import app.model.Article
import java.util.Locale

class ArticlesListFragment : Fragment() {
    /**
     * Holds one row's title and image views and forwards taps, with the holder's current
     * adapterPosition, to the listener it was built with, which is the adapter.
     */
    private class ArticleViewHolder(view: View, private val mItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val articleName: TextView
        val articleImage: ImageView

        /**
         * adapterPosition supplies the position that is passed to the click listener.
         */
        override fun onClick(v: View) {
            mItemClickListener.onItemClick(v, adapterPosition)
        }

        /**
         * Both lookups search the same row view, since itemView is the view passed in; registering
         * the holder as click listener is what links a tap to onClick.
         */
        init {
            articleName = view.findViewById(R.id.articleNameTextView)
            articleImage = itemView.findViewById(android.R.id.icon)
            view.setOnClickListener(this)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * A null article list shows as zero rows; binding and clicking assume the position is in
     * range.
     */
    private inner class ArticleAdapter(private val context: Context, val articles: ArrayList<Article>?) : RecyclerView.Adapter<ArticleViewHolder>(), OnItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // The article is read from the fragment's current articleAdapter, not from this
            // instance, so after onResume swaps adapters the position indexes the newest list.
            showInterstitialAd(this@ArticlesListFragment.context!!)
            val heroView = view.findViewById<View>(android.R.id.icon)
            Analytics.logEvent(activity!!, "View Article", articleAdapter!!.articles!![position].title)
            ArticleDetailActivity.launcher.launch(activity!!, articleAdapter!!.articles!![position].id, heroView)
        }

        override fun getItemCount(): Int {
            return if (articles == null) 0 else articles.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun onBindViewHolder(holder: ArticleViewHolder, position: Int) {
            val article: Article = articles!![position]
            holder.articleName.text = article.title
            holder.articleName.isSelected = true
            Glide.with(context).load("file:///android_asset/img/" + article.imageName.lowercase(Locale.ROOT) + ".webp")
                    .apply(RequestOptions.centerCropTransform())
                    .into(holder.articleImage)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArticleViewHolder {
            val v = LayoutInflater.from(context).inflate(R.layout.list_item_article, parent, false)
            return ArticleViewHolder(v, this)
        }
    }

    private var articleAdapter: ArticleAdapter? = null
    private var recyclerView: ArticlesRecyclerView? = null
    /**
     * Set by a successful load; cleared by a failed load or once the ad is shown.
     */
    private var interstitialAd: InterstitialAd? = null

    private var tag = "ArticlesListFragment"
    private fun loadInterstitialAd() {
        Logger.log(tag, "Loading Interstitial Ad")
        val extras = Bundle()
        // Ask for non-personalized ads when there is no consent
        val consent = PrefsStore.getConsent(requireContext())
        // Stored consent values 0 and -2 both put "npa" = "1" into the AdMob extras; any other
        // value sends the bundle empty.
        if (consent == 0 || consent == -2) {
            extras.putString("npa", "1")
        }
        val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        InterstitialAd.load(requireContext(), getString(R.string.interstitial_ad_unit_id), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Logger.log(tag, adError.message)
                interstitialAd = null
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Logger.log(tag, "Ad was loaded.")
                this@ArticlesListFragment.interstitialAd = interstitialAd

                // Set the FullScreenContentCallback on the ad just loaded to handle its events.
                interstitialAd.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Logger.log(tag, "Ad was dismissed.")
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        Logger.log(tag, "Ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Logger.log(tag, "Ad showed fullscreen content.")
                        // Clearing the field once the ad is shown keeps the same ad from being
                        // shown on a later tap.
                        this@ArticlesListFragment.interstitialAd = null
                    }
                })
            }
        })
    }

    /**
     * No ad is requested before the first tap, so the first call finds none, logs that and starts
     * a load. If an ad is ready but AdsController.shouldShowAd says no, it returns early, keeping
     * that ad and skipping the reload; otherwise it shows the ad and requests the next one.
     */
    private fun showInterstitialAd(context: Context) {
        Logger.log(tag, "showInterstitialAd")
        var message = "The interstitial ad wasn't ready yet."
        if (interstitialAd != null) {
            Logger.log(tag, "mInterstitial=" + interstitialAd.hashCode())
            if (!AdsController.shouldShowAd(context)) return
            interstitialAd!!.show(activity as Activity)
            message = "Ad shown"
        }
        Logger.log(tag, message)
        loadInterstitialAd()
    }

    /**
     * Each resume queries the category again and installs a new adapter in place of the one from
     * onViewCreated; if any step throws, the exception is caught and the RecyclerView keeps its
     * previous adapter.
     */
    override fun onResume() {
        super.onResume()
        try {
            val categoryName = requireArguments().getString("ARTICLE_CATEGORY")
            val articles: ArrayList<Article>? = FavoritesManager.getArticlesByCategory(requireActivity(), categoryName!!)
            articleAdapter = ArticleAdapter(requireActivity(), articles)
            articleAdapter!!.notifyDataSetChanged()
            recyclerView!!.setHasFixedSize(true)
            recyclerView!!.setAdapter(articleAdapter)
        } catch (e: Exception) {
        }
    }

    /**
     * A missing category argument fails at categoryName!!; here, unlike onResume, nothing catches
     * it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val categoryName = requireArguments().getString("ARTICLE_CATEGORY")
        val articles: ArrayList<Article>? = FavoritesManager.getArticlesByCategory(requireActivity(), categoryName!!)
        articleAdapter = ArticleAdapter(requireContext(), articles)
        recyclerView = view.findViewById(android.R.id.list)
        recyclerView!!.setEmptyView(view.findViewById(android.R.id.empty))
        recyclerView!!.setHasFixedSize(true)
        recyclerView!!.setAdapter(articleAdapter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_articles_list, container, false)
    }

    companion object {
        /**
         * Stores the id under "ARTICLE_CATEGORY", the key that onViewCreated and onResume read
         * back; the framework keeps arguments when it recreates the fragment.
         */
        fun newInstance(categoryID: String): ArticlesListFragment {
            val fragment = ArticlesListFragment()
            val args = Bundle()
            args.putString("ARTICLE_CATEGORY", categoryID)
            fragment.arguments = args
            return fragment
        }
    }
}
