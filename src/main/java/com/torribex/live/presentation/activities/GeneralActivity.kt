/*
 * Hosts the app's single navigation graph and bottom bar, and routes every launch, push tap and
 * link to a destination. onCreate installs the splash, starts network monitoring and subscribes to
 * view-model and download flows, then asks supportActionBar to handle the intent and falls back to
 * setupStartDestination, which also creates sessionNavigator. Later sign-ins, sign-outs and
 * version checks rebuild the graph through navigateTo, which replaces the whole back stack.
 * dispatchTouchEvent runs a pinch-to-zoom gesture whose state lives in pinchZoomHelper between
 * touch events: lift the view into a dialog, scale it, then animate it back.
 */
package com.torribex.live.presentation.activities

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.snackbar.Snackbar
import com.torribex.live.R
import com.torribex.live.databinding.AGeneralBinding
import com.torribex.live.domain.models.AuthState
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.presentation.fragments.profile.ProfileIdType
import com.torribex.live.presentation.viewmodels.GeneralViewModel
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel
import com.torribex.live.services.TorribexFirebaseMessagingService
import dagger.hilt.android.AndroidEntryPoint
import app.navigation2.ToChatGlobalAction
import app.navigation2.ToCommentsAction
import app.navigation2.ToPostsGlobalAction
import app.navigation2.ToProfileOtherGlobalAction
import app.navigation2.ToSearchByTagAction
import app.navigation2.ToSingleEvvoDorAction
import app.navigation2.ToUnauthPostsGlobalAction
import app.navigation2.ToWebViewAction
import app.continuation.ContinuationStatus
import extensions.dpToPx
import app.general.ui.OverlayViews
import app.general.ui.InsetsListener
import app.general.ui.LoadingOverlayToggle
import app.general.ui.UiEventHandler
import app.general.ui.MessageForwarder
import general.SessionNavigator
import java.lang.ref.WeakReference
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.flow.transform.NetworkMonitor
import app.flow.transform.NetworkState
import observers.observe
import app.common.binding.PermissionManager
import app.common.binding.PostNotificationsPermission
import routes.Chat as ChatRoute
import routes.Comments as CommentsRoute
import routes.MainRoute
import app.navigation.ToLoginAction
import com.torribex.live.presentation.fragments.unathorized.SignInPrompt
import routes.Post as PostRoute
import routes.Profile as ProfileRoute
import routes.SearchTag as SearchTagRoute
import routes.Story as StoryRoute
import routes.Survey as SurveyRoute
import zoom.SharedTagStore
import zoom.ZoomResetAnimatorListener
import zoom.ZoomResetUpdateListener

@AndroidEntryPoint
class GeneralActivity : Hilt_GeneralActivity(), IBottomNavigation, ProgressListenerHost {

    /**
     * Filled by Hilt; being lateinit, reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var toolbarHelper: EventBus

    /**
     * Set only in setupStartDestination, with mode 0 for a signed-in session and 1 for a
     * signed-out one. Readers check ::sessionNavigator.isInitialized, because collectors and the
     * tab listener can run before any start destination is set.
     */
    lateinit var sessionNavigator: SessionNavigator

    val items = ArrayList<Any>()

    /**
     * Both view models are scoped to this activity and created on first access.
     */
    val generalViewModel: GeneralViewModel by viewModels()
    private val videoDownloaderViewModel: VideoDownloaderViewModel by viewModels()

    val backgroundManager = lazy(BackgroundOperationManager(this))

    /**
     * Keeps the zoom state (zoomed view, initial distance, centre, pivot, dialog) from one
     * dispatchTouchEvent call to the next.
     */
    private val pinchZoomHelper by lazy { SharedTagStore(this) }

    /**
     * One lazy instance per activity, so the callback registered in onCreate is the same one
     * onDestroy unregisters.
     */
    private val networkMonitor by lazy { NetworkMonitor(this) }

    /**
     * The same OverlayViews instance is handed to every download overlay and message handler built
     * in onCreate.
     */
    private val mediaEventHandler by lazy { OverlayViews() }

    lateinit var binding: AGeneralBinding

    /**
     * This must first be read after setContentView has inflated navHostFragment. Before that,
     * findFragmentById returns null and the cast throws.
     */
    private val navigationController: NavController by lazy {
        (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
    }

    /**
     * Holds the activity only through a WeakReference, so the manager does not keep a destroyed
     * activity reachable.
     */
    private val permissionHelper = PermissionManager(null, WeakReference(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // The condition is polled while frames are drawn, so the splash stays up until some start
        // destination or graph has been set.
        splashScreen.setKeepOnScreenCondition { navigationController.currentDestination == null }

        binding = AGeneralBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Start monitoring network connectivity
        val monitor = networkMonitor
        // The isRegistered flag keeps the callback from being registered twice. The state is
        // marked registered before the system callback is attached.
        if (!monitor.state.isRegistered) {
            monitor.state = NetworkState(false, null, false, false).copy(isRegistered = true)
            monitor.connectivityManager.registerDefaultNetworkCallback(monitor.networkCallback)
        }

        // Every emission whose isConnected is false shows a long snackbar. Collection runs in
        // lifecycleScope, so it continues while the activity is stopped and ends only on destroy.
        networkMonitor.networkStateFlow
            .map { it.isConnected }
            .onEach { isConnected ->
                if (isConnected == false) {
                    Snackbar.make(binding.root, R.string.bad_connection, Snackbar.LENGTH_LONG).show()
                }
            }
            .launchIn(lifecycleScope)

        // collectWhileStarted2 (defined near the end) collects from here until the activity is
        // destroyed.
        generalViewModel.navigation collectWhileStarted2 this::onNavigation
        // A chat message's push marks the chat tab; the chat list's unread chats keep the mark or clear it.
        TorribexFirebaseMessagingService.messageEventsReadOnly collectWhileStarted2 { generalViewModel.badgeState.flow.value = true }
        // Every change of the shared badge flag, from a push or from refreshUnreadState, redraws
        // the chat badge.
        generalViewModel.badgeState.flow collectWhileStarted2 this::updateBadgeVisibility

        // These collectors are added once, in onCreate.
        generalViewModel.uploadInfo collectWhileStarted2 this::onUploadInfo

        // Swaps the home button icon between the active and plain actions drawables.
        generalViewModel.hasActions collectWhileStarted2 this::updateActionsIcon

        // Locals are captured once, so each lambda below uses the same overlay, view model and
        // controller instances.
        val overlayViews = mediaEventHandler
        val downloaderViewModel = videoDownloaderViewModel
        val navController = navigationController
        val inflater = layoutInflater
        val root = binding.root
        // A new LoadingOverlayToggle is built for each download-progress emission and invoked with
        // that value.
        observe(this, downloaderViewModel.isDownloadingFlow) { progress ->
            LoadingOverlayToggle(overlayViews, this@GeneralActivity, downloaderViewModel, inflater, root, null).invoke(progress, null)
        }
        // Each download message gets its own UiEventHandler over the shared overlay views.
        observe(this, downloaderViewModel.downloadProgress) { message ->
            UiEventHandler(overlayViews, this@GeneralActivity, null).invoke(message, null)
        }
        // Each emitted NavDirections value is forwarded to the navigation controller through a new
        // MessageForwarder.
        observe(this, downloaderViewModel.downloadedPathEventsFlow) { directions ->
            MessageForwarder(navController, null).invoke(directions, null)
        }

        // The notification permission is asked for only on Android 13 (TIRAMISU) and later, and
        // never on the first launch. The empty callback ignores the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && generalViewModel.isNotInitialLaunch) {
            permissionHelper.permissionGroups.addAll(arrayOf(PostNotificationsPermission.postNotifications))
            permissionHelper.request {}
        }

        // supportActionBar handles a push or link in the launch intent first. Only when it
        // navigated nowhere and no graph exists yet is the start chosen from the stored login
        // state.
        lifecycleScope.launch {
            if (!supportActionBar(intent) && navigationController.currentDestination == null) {
                setupStartDestination(generalViewModel.accountProvider.isLoggedIn)
            }
        }

        // A sign-in or sign-out after the start sets the start destination for the new session.
        generalViewModel.loginFlow collectWhileStarted2 { authState ->
            val isLoggedIn = authState == AuthState.AUTHORIZED
            // Resets only on a real change. Example: mode 1 (signed out) with AUTHORIZED gives (1
            // == 0) = false, which differs from true, so the signed-in start is set. A repeated
            // AUTHORIZED in mode 0 does nothing.
            if (::sessionNavigator.isInitialized && (sessionNavigator.mode == 0) != isLoggedIn) setupStartDestination(isLoggedIn)
        }

        // A build the server's version check rejects opens the update-required screen as the only
        // destination.
        generalViewModel.versionRequirement collectWhileStarted2 { requirement ->
            if (requirement == ContinuationStatus.REQUIRED) navigateTo(navigationController, R.id.serviceFragment)
        }

        // The update-required screen gets black system bars, and every other destination gets the
        // normal colours.
        navigationController.currentBackStackEntryFlow
            .onEach { entry ->
                if (entry.destination.id == R.id.serviceFragment) {
                    setFullscreenBars()
                } else {
                    updateStatusBarColor()
                }
            }
            .launchIn(lifecycleScope)

        val bottomNavigationView = binding.bottomNavigationView
        // A null tint list keeps each menu icon's own colours.
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.setupWithNavController(navigationController)
        // This listener replaces the one that setupWithNavController installed, so the last branch
        // calls NavigationUI itself to keep the normal tab navigation.
        bottomNavigationView.setOnItemSelectedListener { item ->
            updateBadgeVisibility(item.itemId != R.id.searchFragment && generalViewModel.badgeState.flow.value)
            // Signed out, a tab first asks to log in or to create an account (the menu actions' signed-out mode).
            if (::sessionNavigator.isInitialized && sessionNavigator.mode == 1 && item.itemId == R.id.searchFragment) {
                // Signed out, the search tab is the guest search tab (UnauthrizedSearchFrgament, a bottom-bar screen).
                navigationController.navigate(R.id.unauthrizedSearchFrgament)
                // Returning true shows the item as selected.
                true
            } else if (::sessionNavigator.isInitialized && sessionNavigator.mode == 1) {
                // The prompt's first callback opens login and the second opens registration.
                SignInPrompt.create(this, { navigationController.navigate(ToLoginAction()) },
                    { navigationController.navigate(ActionOnlyNavDirections(R.id.toRegistration)) }).show()
                // Returning false leaves the previously selected tab checked while the prompt is
                // open.
                false
            } else NavigationUI.onNavDestinationSelected(item, navigationController)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stop monitoring network connectivity
        val monitor = networkMonitor
        // Unregisters only if onCreate registered the callback, and clears the flag first.
        if (monitor.state.isRegistered) {
            monitor.update(monitor.mutableNetworkState) { monitor.state.copy(isRegistered = false) }
            monitor.connectivityManager.unregisterNetworkCallback(monitor.networkCallback)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A push or link arriving while the activity already exists goes through the same routing.
        // The Boolean result is ignored here.
        supportActionBar(intent)
    }

    /**
     * A logged-in session starts at the survey for a survey push and at dialogs otherwise. A
     * logged-out session starts at the start screen on the first launch and at login on the later
     * ones, with the catalog item checked.
     */
    private fun setupStartDestination(isUserLoggedIn: Boolean) = when (isUserLoggedIn) {
        true -> {
            // The push route is read from the activity's current intent, which is also the intent
            // whose extras navigateTo passes to the graph.
            val route = TorribexFirebaseMessagingService.getRoute(intent)
            // Mode 0 marks the signed-in session that the tab listener and the login collector
            // compare against.
            sessionNavigator = SessionNavigator(navigationController, 0)
            if (route is SurveyRoute) {
                navigateTo(navigationController, R.id.surveyFragment)
            } else {
                navigateTo(navigationController, R.id.dialogsFragment)
            }
        }

        false -> {
            val navView = binding.bottomNavigationView
            // The catalog item is checked before the graph is replaced, so the bar shows catalog
            // for the signed-out session.
            navView.menu.findItem(R.id.catalogFragment).isChecked = true
            // Mode 1 makes the tab listener show the sign-in prompt for every tab except search.
            sessionNavigator = SessionNavigator(navigationController, 1)
            val navController = navigationController
            // The first launch opens the start screen (splashFragment), the later ones the login.
            navigateTo(navController, if (generalViewModel.isNotInitialLaunch) R.id.loginFragment else R.id.splashFragment)
        }
    }

    private fun onNavigation(navigation: GeneralViewModel.Navigation) {
        // Navigation values other than these two are ignored.
        when (navigation) {
            is GeneralViewModel.Navigation.OpenTab -> openTab(navigation.id)
            is GeneralViewModel.Navigation.UpdateBottomBar ->
                if (navigation.isVisible) showBottomBar() else hideBottomBar()
            else -> Unit
        }
    }

    private fun onUploadInfo(uploadInfo: UploadInfo?) {
        // A null value, meaning no upload, leaves the current screen as it is.
        if (uploadInfo != null) {
            openTab(R.id.profileFragment)
        }
    }

    private fun updateActionsIcon(isActive: Boolean) {
        binding.backHomeBtn.setImageResource(
            if (isActive) R.drawable.ic_actions_active else R.drawable.ic_actions
        )
    }

    override fun onStart() {
        super.onStart()

        // Pops back to the dialogs screen and keeps it. If dialogs is not on the back stack,
        // popBackStack returns false and nothing changes.
        binding.backHomeBtn.setOnClickListener {
            navigationController.popBackStack(R.id.dialogsFragment, false)
        }

        // The unread state is refreshed on every start, without the loading overlay, and feeds the
        // badge flow.
        generalViewModel.launchSafeWithoutLoading {
            generalViewModel.refreshUnreadState()
        }

        // Set again on every start. Each insets pass recolours the bars before delegating to
        // InsetsListener, whose result is returned.
        window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            updateStatusBarColor()
            InsetsListener(this).onApplyWindowInsets(view, insets)
        }
    }

    override fun showBottomBar() {
        binding.backHomeBtn.show()
        binding.bottomAppBar.visibility = View.VISIBLE
        binding.backHomeBtn.visibility = View.VISIBLE
        findViewById<View>(R.id.backHomeLabel).visibility = View.VISIBLE
        // The navigation bar takes the bottom bar's background colour, as updateStatusBarColor
        // does while the bar is visible.
        window.navigationBarColor = ContextCompat.getColor(this, R.color.skeleton_white_background)
    }

    override fun hideBottomBar() {
        // INVISIBLE keeps the bar's layout space, so the content does not jump when it reappears.
        binding.bottomAppBar.visibility = View.INVISIBLE
        binding.backHomeBtn.visibility = View.INVISIBLE
        findViewById<View>(R.id.backHomeLabel).visibility = View.INVISIBLE
        window.navigationBarColor = ContextCompat.getColor(this, R.color.white)
    }

    fun openTab(tabId: Int) {
        val navView = binding.bottomNavigationView
        // The profile item is checked whatever tabId is. tabId only serves as the popUpTo target
        // when profile has to be created.
        navView.menu.findItem(R.id.profileFragment).isChecked = true
        try {
            // getBackStackEntry throws IllegalArgumentException when profile is not on the back
            // stack. That case navigates to a new profile screen and pops tabId inclusive;
            // otherwise the code pops back to the existing profile.
            navigationController.getBackStackEntry(R.id.profileFragment)
        } catch (e: IllegalArgumentException) {
            val navOptions = NavOptions.Builder()
                .setPopUpTo(tabId, true)
                .build()
            val navController = navigationController
            val bundle = bundleOf(
                "isOppenedByBottomBar" to true
            )
            navController.navigate(
                R.id.profileFragment,
                bundle,
                navOptions,
                null
            )
            return
        }
        val navController = navigationController
        navController.popBackStack(R.id.profileFragment, false)
    }

    /**
     * Returns true when it navigated for a push route or a link, and false when the intent carries
     * neither or the push needs a signed-in session. Links are read from the path: the first
     * segment picks the screen and the last one is the id. For example, /p/abc opens posts for
     * "abc", and /someone opens the profile with login "someone".
     */
    private fun supportActionBar(intent: Intent): Boolean {
        val route = TorribexFirebaseMessagingService.getRoute(intent)

        if (route == null) {
            val data = intent.data ?: return false
            val pathSegments: List<String>? = data.pathSegments
            if (pathSegments.isNullOrEmpty()) return false

            // Navigating needs a graph, so a link that starts the app sets the session's start
            // first.
            if (navigationController.currentDestination == null) {
                setupStartDestination(generalViewModel.accountProvider.isLoggedIn)
            }

            when (pathSegments.first()) {
                "p" -> {
                    // Signed-out users get the guest posts screen for the same id.
                    val directions: NavDirections = if (generalViewModel.accountProvider.isLoggedIn) {
                        ToPostsGlobalAction(pathSegments.last())
                    } else {
                        ToUnauthPostsGlobalAction(pathSegments.last())
                    }
                    navigationController.navigate(directions)
                }

                "s" -> navigationController.navigate(ToSingleEvvoDorAction(pathSegments.last()))

                else -> {
                    // The profile is opened by login, on the signed-in or the guest profile
                    // screen.
                    val destinationId = if (generalViewModel.accountProvider.isLoggedIn) {
                        R.id.profileOtherFragment
                    } else {
                        R.id.unauthProfileFragment
                    }
                    navigationController.navigate(
                        destinationId,
                        bundleOf(
                            "id" to pathSegments.last(),
                            "idType" to ProfileIdType.LOGIN
                        ),
                        null,
                        null
                    )
                }
            }
            return true
        }

        // Push routes are followed only when signed in. Returning false lets onCreate choose the
        // start instead.
        if (!generalViewModel.accountProvider.isLoggedIn) return false

        // Navigating needs a graph: a tapped push that starts the app sets the session's start
        // first (the survey itself for a survey push), as a link does.
        if (navigationController.currentDestination == null) setupStartDestination(true)

        // No previous entry means the push target would be the first screen. Dialogs is put
        // underneath so that back leads there, except for a survey, which is already the start.
        if (navigationController.previousBackStackEntry == null) {
            val currentDestination = navigationController.currentDestination
            if (currentDestination?.id != R.id.dialogsFragment && route !is SurveyRoute) {
                navigateTo(navigationController, R.id.dialogsFragment)
            }

            if (route is ChatRoute) {
                // A chat push also opens the chats list, so back from the chat lands on the list.
                navigationController.navigate(ActionOnlyNavDirections(R.id.toChatsGlobalAction))
            }
        }

        // Used as an expression, so the compiler requires every route type to have a branch.
        val targetNavCommand: NavDirections = when (route) {
            is ChatRoute -> ToChatGlobalAction(route.userUuid, route.dialogUuid)
            is ProfileRoute -> ToProfileOtherGlobalAction(route.userUuid)
            is PostRoute -> ToPostsGlobalAction(route.postUuid)
            is StoryRoute -> ToSingleEvvoDorAction(route.storyUuid)
            is CommentsRoute -> ToCommentsAction(route.postUuid)
            is MainRoute -> {
                // The main route opens chat as single-top, which reuses an existing top instance,
                // and returns without the shared navigate below.
                navigationController.navigate(
                    R.id.chatFragment,
                    null,
                    navOptions { launchSingleTop = true },
                    null
                )
                return true
            }

            is SurveyRoute -> ToWebViewAction(route.surveyUrl)
            is SearchTagRoute -> {
                val navView = binding.bottomNavigationView
                // A tag search marks the catalog tab as current.
                navView.menu.findItem(R.id.catalogFragment).isChecked = true
                ToSearchByTagAction(route.tag)
            }
        }
        navigationController.navigate(targetNavCommand)
        return true
    }

    /**
     * This replaces the whole graph, which clears the back stack and makes destinationId the root.
     * The launch intent's extras are its arguments (a survey push's surveyUrl for the survey).
     */
    private fun navigateTo(navController: NavController, destinationId: Int) {
        // A freshly inflated graph is used on each call, so the start set here does not change
        // other graphs.
        val graph = navController.navInflater.inflate(R.navigation.nav_graph)
        graph.setStartDestination(destinationId)
        navController.setGraph(graph, intent.extras)
    }

    fun updateStatusBarColor() {
        // The system bar colours below take effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        // The navigation bar colour follows the bottom bar's visibility, matching showBottomBar
        // and hideBottomBar.
        val navigationBarColor = if (binding.bottomAppBar.visibility == View.VISIBLE) {
            R.color.skeleton_white_background
        } else {
            R.color.white
        }
        window.navigationBarColor = ContextCompat.getColor(this, navigationBarColor)
    }

    /**
     * Used for the update-required screen: both system bars turn black.
     */
    fun setFullscreenBars() {
        with(window) {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@GeneralActivity, R.color.black)
            navigationBarColor = ContextCompat.getColor(this@GeneralActivity, R.color.black)
        }
    }

    /**
     * Both values are 0 until the root has been laid out.
     */
    fun getLayoutSize(): Pair<Int, Int> = binding.root.run {
        Pair(width, height)
    }

    /**
     * Despite its name, this checks no lifecycle state. It collects on lifecycleScope from the
     * call until the activity is destroyed.
     */
    private infix fun <T> Flow<T>.collectWhileStarted2(action: (T) -> Unit) {
        onEach { action(it) }.launchIn(lifecycleScope)
    }

    fun updateBadgeVisibility(hasPending: Boolean) {
        // getOrCreateBadge reuses the chat item's badge. The 4 dp offsets are applied again on
        // every call, and only visibility depends on hasPending.
        val badgeDrawable = binding.bottomNavigationView.getOrCreateBadge(R.id.chatFragment)

        val badgeOffset = 4.dpToPx
        badgeDrawable.horizontalOffset = badgeOffset
        badgeDrawable.verticalOffset = 4.dpToPx
        badgeDrawable.isVisible = hasPending
    }

    /**
     * Lets a two-finger gesture zoom the touched view.
     *
     * @param ev
     * @return true while a zoom gesture is handled, otherwise the result of the default dispatch
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val currentDestination = navigationController.currentDestination
        // The update-required screen gets no zoom, only default dispatch.
        if (currentDestination != null && currentDestination.id == R.id.serviceFragment) {
            return super.dispatchTouchEvent(ev)
        }

        val zoom = pinchZoomHelper
        // The zoom store holds the activity weakly. Once it has been cleared, every event takes
        // the default dispatch.
        val activity = zoom.activityRef.get()
        if (activity != null) {
            // With exactly two pointers, an existing zoom is continued; otherwise a zoomable view
            // under the touch is lifted.
            if (ev.pointerCount == 2) {
                val zoomedView = zoom.zoomedView
                if (zoomedView != null) {
                    // Scale and move the view that is already lifted into the zoom dialog
                    val center = IntArray(2)
                    val firstCoords = MotionEvent.PointerCoords()
                    ev.getPointerCoords(0, firstCoords)
                    val secondCoords = MotionEvent.PointerCoords()
                    ev.getPointerCoords(1, secondCoords)
                    // The centre is the midpoint of the two pointers. Example: (100,200) and
                    // (300,400) give (200,300) and a distance of sqrt(200² + 200²) ≈ 282.
                    center[0] = ((secondCoords.x + firstCoords.x) / 2.0f).toInt()
                    center[1] = ((secondCoords.y + firstCoords.y) / 2.0f).toInt()
                    val distance = Math.sqrt(
                        Math.pow(secondCoords.y.toDouble() - firstCoords.y, 2.0) +
                            Math.pow(secondCoords.x.toDouble() - firstCoords.x, 2.0)
                    ).toInt().toDouble()
                    val initialDistance = zoom.initialDistance.toDouble()
                    // Relative change since the gesture began. Example: initial 200 and now 300
                    // give 0.5, so the scale is 1.5. A pinch in to 100 gives -0.5, which is
                    // clamped to scale 1.0, so the view never shrinks.
                    val scaleDelta = (distance - initialDistance) / initialDistance
                    zoomedView.pivotX = zoom.pivotX.toFloat()
                    zoomedView.pivotY = zoom.pivotY.toFloat()
                    val scale = ((if (scaleDelta < 0.0) 0.0 else scaleDelta) + 1.0).toFloat()
                    zoomedView.scaleX = scale
                    zoomedView.scaleY = scale
                    // The view moves with the pointers' midpoint: its lift-time window position
                    // plus how far the centre has moved since the gesture started.
                    val left = (center[0] - zoom.initialCenter[0] + zoom.viewLocation[0]).toFloat()
                    val top = (center[1] - zoom.initialCenter[1] + zoom.viewLocation[1]).toFloat()
                    val layoutParams = zoom.zoomLayoutParams
                    if (layoutParams != null) {
                        layoutParams.leftMargin = left.toInt()
                        layoutParams.topMargin = top.toInt()
                        zoomedView.layoutParams = layoutParams
                    }
                    // The backdrop darkens slowly: a scaleDelta of 0.5 gives alpha 0.0625, and
                    // full black needs a scaleDelta of 8.
                    zoom.shadowView.alpha = (scaleDelta / 8.0).toFloat()
                    return true
                }

                // Searches the content root for a zoomable view under the touch. If none is found,
                // the event goes to default dispatch.
                val view = SharedTagStore.findZoomableView(activity.findViewById(android.R.id.content), ev)
                if (view != null) {
                    // Lift the touched view into a full-screen dialog, leaving a snapshot in its place
                    zoom.zoomedView = view
                    val location = IntArray(2)
                    zoom.viewLocation = location
                    // Window coordinates are used because the view is placed in a full-screen
                    // dialog at the same spot.
                    view.getLocationInWindow(location)
                    val container = FrameLayout(view.context)
                    val shadow = View(view.context)
                    zoom.shadowView = shadow
                    shadow.setBackgroundColor(Color.BLACK)
                    shadow.alpha = 0.0f
                    container.addView(
                        shadow,
                        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                    val dialog = Dialog(activity, R.style.ZoomDialog)
                    zoom.dialog = dialog
                    dialog.addContentView(
                        container,
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    )
                    dialog.show()
                    val parent = view.parent as ViewGroup
                    zoom.originalParent = parent
                    // Parent, index and layout params are kept so the view can be put back where
                    // it was.
                    zoom.originalIndex = parent.indexOfChild(view)
                    zoom.originalLayoutParams = view.layoutParams
                    val layoutParams = FrameLayout.LayoutParams(view.width, view.height)
                    zoom.zoomLayoutParams = layoutParams
                    layoutParams.leftMargin = location[0]
                    layoutParams.topMargin = location[1]
                    val placeholder = View(activity)
                    zoom.placeholderView = placeholder
                    // The view is snapshotted so the placeholder shows the same pixels while the
                    // real view sits in the dialog.
                    view.isDrawingCacheEnabled = true
                    placeholder.background = BitmapDrawable(
                        activity.resources,
                        Bitmap.createBitmap(view.drawingCache)
                    )
                    // The placeholder takes the view's index and params before the view is
                    // removed, so the surrounding layout does not shift.
                    parent.addView(placeholder, zoom.originalIndex, zoom.originalLayoutParams)
                    parent.removeView(view)
                    container.addView(view, layoutParams)
                    // The drawing cache is turned off on the next frame, after the snapshot bitmap
                    // has been copied.
                    view.post { zoom.zoomedView?.isDrawingCacheEnabled = false }

                    val firstCoords = MotionEvent.PointerCoords()
                    ev.getPointerCoords(0, firstCoords)
                    val secondCoords = MotionEvent.PointerCoords()
                    ev.getPointerCoords(1, secondCoords)
                    // These become the baseline values that every later two-finger event is
                    // measured against.
                    zoom.initialDistance = Math.sqrt(
                        Math.pow(secondCoords.y.toDouble() - firstCoords.y.toDouble(), 2.0) +
                            Math.pow(secondCoords.x.toDouble() - firstCoords.x.toDouble(), 2.0)
                    ).toInt()
                    val center = IntArray(2)
                    center[0] = ((secondCoords.x + firstCoords.x) / 2.0f).toInt()
                    center[1] = ((secondCoords.y + firstCoords.y) / 2.0f).toInt()
                    zoom.initialCenter = center
                    // rawX and rawY belong to the first pointer. Subtracting the view's window
                    // position gives the pivot in the view's own coordinates.
                    zoom.pivotX = ev.rawX.toInt() - location[0]
                    zoom.pivotY = ev.rawY.toInt() - location[1]
                    // Runs the listener registered for this view, if there is one, to announce
                    // that its zoom has started.
                    SharedTagStore.zoomListeners[view]?.invoke()
                    return true
                }
            } else {
                val zoomedView = zoom.zoomedView
                // Fewer or more than two pointers end the gesture. isAnimating stops later events
                // from starting a second return animation.
                if (zoomedView != null && !zoom.isAnimating) {
                    // The gesture ended: animate the view back to its original place
                    zoom.isAnimating = true
                    val startScaleY = zoomedView.scaleY
                    val startScaleX = zoomedView.scaleX
                    // zoomLayoutParams is set together with zoomedView when the view is lifted, so
                    // it is present here.
                    val layoutParams = zoom.zoomLayoutParams!!
                    val startLeft = layoutParams.leftMargin
                    val startTop = layoutParams.topMargin
                    val startAlpha = zoom.shadowView.alpha
                    val targetLeft = zoom.viewLocation[0]
                    val targetTop = zoom.viewLocation[1]
                    // Runs from 0 to 1 over the platform's short animation time. Both listeners
                    // receive the scale, margins and backdrop alpha at release and the lift-time
                    // position as the target.
                    val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    animator.duration = activity.resources
                        .getInteger(android.R.integer.config_shortAnimTime)
                        .toLong()
                    animator.addUpdateListener(
                        ZoomResetUpdateListener(
                            zoom, startScaleY, startScaleX, startLeft, startTop, targetLeft, targetTop, startAlpha
                        )
                    )
                    animator.addListener(
                        ZoomResetAnimatorListener(
                            zoom, startScaleY, startScaleX, startLeft, startTop, targetLeft, targetTop, animator
                        )
                    )
                    animator.start()
                    // Events are consumed while the return animation starts.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        const val defaultFlags = 0
    }
}
