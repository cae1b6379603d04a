/*
 * Shows a three-page tutorial carousel inside a leanback browse screen, with page-indicator dots,
 * timed auto-advance and a login button that opens authorization. The fragment builds the
 * ViewPager in onCreateView and wires it to one inner adapter. Focus on the pager raises every
 * page's elevation and halts auto-scroll. Losing focus lowers the pages and restarts it. Each page
 * change rebuilds the dots. The whole view is shrunk to focusedScale until the browse headers are
 * hidden, when it returns to normalScale and the login button takes focus.
 */
package com.tordaria.zabava.ui.multiscreen

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.cardview.widget.CardView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tordaria.zabava.tv.R
import com.tordaria.zabava.ui.authorization.view.AuthorizationActivity
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import javax.inject.Inject
import timber.log.Timber

class MultiScreenTutorialFragment : Fragment(), BrowseSupportFragment.MainFragmentAdapterProvider {
    /**
     * Durations are in milliseconds; the scale and transition values are internal so
     * TransitionStartRunnable can animate this fragment's view.
     */
    companion object {
        internal val scrollDuration = 200L //ms
        private val autoScrollDelay = 4000L //ms
        private val pageCount = 3
        private val indicatorPadding = 4
        private val selectedElevation = 8f
        private val unselectedElevation = 0f
        private val pageMargin = 10
        internal val focusedScale = 0.85f
        internal val normalScale = 1f
        internal val transitionDuration = 300L
    }

    internal lateinit var viewPager: ViewPager
    private lateinit var indicators: LinearLayout
    private val mainFragmentAdapter = MainFragmentAdapter(this)
    /**
     * Created once with the fragment, so its stored elevation outlives a recreated view.
     */
    private val pagerAdapter = ScreenSlidePagerAdapter()
    private val handler = Handler()
    /**
     * Set true when the view is created with headers hidden; onResume then gives focus back to the
     * login button.
     */
    internal var pagerFocusable = false

    @Inject
    lateinit var router: Router

    internal fun focusLoginButton() {
        view?.findViewById<CardView>(R.id.multiscreen_tutorial_login_button)?.requestFocus()
    }

    /**
     * Rebuilds every dot from scratch on each call, one per pageCount, while pagerCount only hides
     * the row when it is 1 or less. The selected dot gets half the side padding, so currentPage 1
     * gives paddings 4, 2, 4.
     */
    fun updateIndicators(pagerCount: Int, currentPage: Int) {
        val context = activity

        indicators.removeAllViews()

        for (i in 0 until pageCount) {

            val dotView = ImageView(context)
            dotView.setImageResource(if (i == currentPage) R.drawable.multi_screen_tutorial_page_indicator_selected else R.drawable.multi_screen_tutorial_page_indicator_unselected)
            val padding = if (i == currentPage) indicatorPadding / 2 else indicatorPadding
            dotView.setPadding(padding, 0, padding, 0)
            indicators.addView(dotView)
        }
        indicators.visibility = if (pagerCount <= 1) View.GONE else View.VISIBLE
    }

    override fun getMainFragmentAdapter() = mainFragmentAdapter

    /**
     * Schedules one step after autoScrollDelay that moves to the next page, wrapping from index 2
     * back to 0, then schedules the next step. The loop runs until stopAutoScroll clears the
     * handler, or until a step finds no activity and returns without rescheduling.
     */
    internal fun startAutoScroll() {

        if (pageCount > 1) {
            handler.postDelayed({
                activity ?: return@postDelayed
                var index = viewPager.currentItem
                if (index == pageCount - 1) {
                    index = 0
                } else {
                    index++
                }
                viewPager.currentItem = index
                startAutoScroll()
            }, autoScrollDelay)
        }
    }

    internal fun stopAutoScroll() {
        // A null token removes every pending callback on this handler, which stops the auto-scroll
        // loop.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActivityComponent().inject(this)

        // fragmentHost may still be null here, in which case the ready notification is skipped.
        mainFragmentAdapter.fragmentHost?.notifyDataReady(mainFragmentAdapter)
        (requireActivity() as BaseActivity).backgroundManagerDelegate.setBackgroundColor(R.color.dark_jungle_green)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.multi_screen_tutorial_fragment, container, false)

        indicators = view.findViewById(R.id.tutorial_page_indicator)
        viewPager = view.findViewById(R.id.tutorial_view_pager)

        // Lets pages draw into the pager's padding, spaced apart by pageMargin.
        viewPager.clipToPadding = false
        viewPager.pageMargin = pageMargin
        viewPager.adapter = pagerAdapter

        viewPager.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        pagerAdapter.updateElevation(selectedElevation)
                        stopAutoScroll()
                    } else {
                        pagerAdapter.updateElevation(unselectedElevation)
                        startAutoScroll()
                    }
                }

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateIndicators(pageCount, viewPager.currentItem)
            }
        })

        // Draws the first set of dots before any page change has fired.
        updateIndicators(pageCount, viewPager.currentItem)

        view.findViewById<CardView>(R.id.multiscreen_tutorial_login_button).setOnClickListener { _ ->
            val authManager = router.authorizationManager
            // Both values are reset before the activity starts, so anything left by an earlier
            // request is cleared first.
            authManager.pendingAction = AuthorizationManager.ActionAfterAuthorization.NONE
            authManager.multiscreenRequested = false

            Timber.d("start activity " + AuthorizationActivity::class.java.simpleName)
            // Starts from the activity held by the router rather than from this fragment's own
            // activity.
            val activity = router.activityHolder.activity
            activity.startActivity(Intent(activity, AuthorizationActivity::class.java))
        }

        return view
    }

    override fun onDestroyView() {
        // Pending steps are cleared before the view goes, since each step reads viewPager from
        // that view.
        stopAutoScroll()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (pagerFocusable)
            focusLoginButton()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts shrunk, as when the browse headers are shown; the full size is restored below
        // only if they are hidden.
        view.scaleX = focusedScale
        view.scaleY = focusedScale

        // The pager stays unfocusable unless the headers-hidden branch below enables it.
        viewPager.isFocusable = false

        //задаем правила перехода фокуса
        (parentFragment as BrowseSupportFragment).view?.findViewById<BrowseFrameLayout>(R.id.browse_frame)?.apply {
            // Only LEFT from a focused login button is redirected, with the search run from the
            // parent fragment's root view. Returning null leaves every other case to the default
            // focus search.
            setOnFocusSearchListener { _, direction ->
                val button = view.findViewById<CardView>(R.id.multiscreen_tutorial_login_button)
                if (button != null && button.hasFocus() && direction == View.FOCUS_LEFT) {
                    parentFragment?.view?.focusSearch(direction)
                } else {
                    null
                }
            }
        }

        // The parent must be a BrowseSupportFragment or this cast throws. With headers hidden,
        // focus moves to the login button, the view returns to full size and the pager becomes
        // focusable.
        if (!(parentFragment as BrowseSupportFragment).isShowingHeaders) {
            view.findViewById<CardView>(R.id.multiscreen_tutorial_login_button).requestFocus()

            view.scaleX = normalScale
            view.scaleY = normalScale
            // This sets the flag, so the result does not depend on any earlier view creation of
            // this instance.
            pagerFocusable = true
            viewPager.isFocusable = pagerFocusable
        }
    }

    /**
     * Tracks the live page views so updateElevation can restyle them. Pages created later take the
     * stored elevation in createPage.
     */
    inner class ScreenSlidePagerAdapter : PagerAdapter() {
        private val pageViews: ArrayList<View>
        private var elevation: Float

        init {
            pageViews = ArrayList()
            elevation = unselectedElevation
        }

        override fun getCount() = pageCount

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Positions 0 and 1 get their own resources; any other position, here 2, uses the
            // third set.
            val view = when (position) {
                0 -> createPage(
                        R.drawable.multi_screen_tutorial_image_1,
                        R.string.multi_screen_tutorial_title_1,
                        R.string.multi_screen_tutorial_content_1
                )
                1 -> createPage(
                        R.drawable.multi_screen_tutorial_image_2,
                        R.string.multi_screen_tutorial_title_2,
                        R.string.multi_screen_tutorial_content_2
                )
                else -> createPage(
                        R.drawable.multi_screen_tutorial_image_3,
                        R.string.multi_screen_tutorial_title_3,
                        R.string.multi_screen_tutorial_content_3
                )
            }
            pageViews.add(view)
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Dropping the view keeps updateElevation from touching pages the pager has discarded.
            pageViews.remove(obj as View)
            container.removeView(obj)
        }

        /**
         * Each page is its own key, because instantiateItem returns the view itself.
         */
        override fun isViewFromObject(view: View, obj: Any) = view == obj

        private fun createPage(pageImageResourceId: Int, titleResourceId: Int, contentResourceId: Int): View {
            // Inflated without a parent; instantiateItem adds it to the container.
            val pageView = LayoutInflater.from(requireContext()).inflate(R.layout.multi_screen_tutorial_page, null, false)
            val imageView = pageView.findViewById<ImageView>(R.id.tutorial_image)
            imageView.setImageDrawable(resources.getDrawable(pageImageResourceId, null))
            val titleView = pageView.findViewById<TextView>(R.id.tutorial_title)
            titleView.text = getString(titleResourceId)
            val contentView = pageView.findViewById<TextView>(R.id.tutorial_content)
            contentView.text = getString(contentResourceId)
            applyPageState(pageView, elevation)
            return pageView
        }

        private fun applyPageState(pageView: View, elevation: Float) {
            // Only selectedElevation (8) marks a page selected; the value 0 leaves it unselected.
            pageView.isSelected = elevation == selectedElevation
            pageView.elevation = elevation
        }

        fun updateElevation(elevation: Float) {
            this.elevation = elevation
            for (oneView in pageViews) {
                applyPageState(oneView, elevation)
            }
        }
    }
}
