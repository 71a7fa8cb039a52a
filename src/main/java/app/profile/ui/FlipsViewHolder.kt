/*
 * Routes one-argument callbacks from profile, story-cover, reels and search fragments through a
 * single Function1, where the integer id picks the branch to run. Each branch casts the bound
 * receiver and the argument to the types it expects. It then updates that fragment's views,
 * navigates, shows an options sheet or forwards to a fragment method. Some branches create new
 * instances of this class as callbacks: link spans get id 5 on the same ProfileFragment, and
 * load-state errors get id 28 on the same SearchContentFragment. Branches that read binding with
 * !! need the fragment's view to exist when they are invoked.
 */
package app.profile.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.g_2
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import app.attrs.ColorResolver
import app.common.binding.MentionUtils
import app.common.binding.SwitchLambda
import app.common.binding.createTruncatedSpan
import app.common.binding.hide
import app.common.binding.loadAvatar
import app.common.binding.makeVisible
import app.common.binding.onLoadStateError
import app.common.binding.setVisibleOrGone
import app.common.menu.ToggleAction
import app.flow.mapping.SearchKey
import app.holders.BooleanHolder
import app.holders.PhotoContentItem
import app.navigation.ActionDirections
import app.flow.LoadStateData
import app.profile.events.OpenBalance
import app.profile.events.OpenCategory
import app.profile.events.OpenEarnSubscription
import app.profile.events.OpenEditProfile
import app.profile.events.OpenMinePositions
import app.profile.events.OpenMinePosts
import app.profile.events.OpenPost
import app.profile.events.OpenPostsTabs
import app.profile.events.OpenProfileOther
import app.profile.events.OpenRegistrationVerify
import app.profile.events.OpenUserProfile
import app.profile.events.OpenUserStories
import app.profile.events.ProfileEvent
import app.profile.events.ReloadStoriesTask
import app.profile.other.MenuAction
import ui.navargs.RestrictionsToggleAction
import app.profile.other.ToCalculatedPositionsAction
import ui.navargs.ToChatAction
import app.profile.other.ToOtherProfileAction
import ui.navargs.ToPostsAction
import app.profile.other.ToStories24hAction
import app.profile.other.ToSubscribersAction
import app.profile.other.ToSubscriptionsAction
import app.profile.other.events.AllHidden
import app.profile.other.events.AllShown
import app.profile.other.events.CommentsHidden
import app.profile.other.events.CommentsShown
import app.profile.other.events.OpenCalculatedPositions
import app.profile.other.events.OpenChat
import app.profile.other.events.OpenPosts
import app.profile2.OpenProfile
import app.profile.other.events.OpenStories24h
import app.profile.other.events.OpenSubscribers
import app.profile.other.events.OpenSubscriptions
import app.profile.other.events.ProfileOtherEvent
import app.profile.other.events.ProfileOtherStatus
import app.profile.other.events.StoriesHidden
import app.profile.other.events.StoriesShown
import app.profile.ProfileStoryItem
import app.reels.events.ReelsStoryEvent
import app.resources.DrawableResolver
import app.spans.MentionSpan
import app.story.helpers.AppUtils
import app.view.ViewTreeObserverHelper
import app.widget.ExpandStateUpdater
import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.domain.models.ContentProgressInfo
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.domain.models.ProfileItem
import com.torribex.live.domain.models.Restrictions
import com.torribex.live.domain.models.EvvoDor
import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.presentation.fragments.profile.current.EditProfileFragment
import com.torribex.live.presentation.fragments.profile.current.ProfileFragment
import com.torribex.live.presentation.fragments.profile.current.StoryCoverDialogFragment
import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment
import com.torribex.live.presentation.fragments.search.ReelsStoriesFragment
import com.torribex.live.presentation.fragments.search.SearchContentFragment
import com.torribex.live.presentation.viewmodels.common.DataState
import com.torribex.live.presentation.viewmodels.common.NicknameValidationState
import com.torribex.live.presentation.viewmodels.common.ValidationState
import java.util.regex.Pattern
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The first six constructor arguments go unchanged to FunctionReferenceImpl, which keeps the
 * receiver, owner, name, signature and flags. Instances created inside invoke pass arity 1, flags
 * 0, and a name and JVM signature that match the receiver method they refer to.
 */
class FlipsViewHolder(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    // id selects which bound function reference this instance stands for
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Dispatch depends on id alone. The argument is cast without a type check, so an id paired
        // with the wrong receiver or argument throws ClassCastException. Ids 0 to 28 have their
        // own branches, and any other id falls into the last branch.
        when (id) {
            // Colours mentions in the EditProfileFragment nickname field with a single foreground
            // colour and writes the result back into the field.
            0 -> {
                val p0 = p1 as String
                val receiver = receiver as EditProfileFragment
                val binding = receiver.binding!!
                // A match is either @ followed by word characters at the very start of the text,
                // or the same preceded by one whitespace character, which then falls inside the
                // span. For "@ann x @bo" the spans are [0,4) for "@ann" and [6,10) for " @bo",
                // including the leading space.
                val compile = Pattern.compile("(^@[a-zA-Z0-9_]+)|(\\s@[a-zA-Z0-9_]+)")
                val matcher = compile.matcher(p0)
                var i = 0
                // The spannable is built from the plain string on each call, so spans the field
                // held before this call are not carried over.
                val spannableStringBuilder =
                    SpannableString(p0)
                while (matcher.find()) {
                    i++
                    val currentTextColor = ColorResolver.getColor(
                        receiver.requireContext(),
                        2131099808
                    )
                    spannableStringBuilder.setSpan(
                        ForegroundColorSpan(currentTextColor),
                        matcher.start(),
                        matcher.end(),
                        33
                    )
                    // The counter rises before the check, so the fifth match is still coloured and
                    // the search stops right after it. Any later mentions keep the default colour.
                    if (i == 5) {
                        break
                    }
                }
                // setText replaces the whole field content with the coloured copy.
                binding.nicknameText.setText(
                    spannableStringBuilder
                )
                return Unit
            }
            1 -> {
                // Maps each nickname validation state to the input layout's background, its end
                // icon and the error label below it.
                val p0 = p1 as NicknameValidationState
                val receiver2 = receiver as EditProfileFragment
                val binding = receiver2.binding!!
                val textInputLayout = binding.nicknameLayout
                val binding2 = receiver2.binding!!
                val textView = binding2.nicknameError
                // Every listed state sets the background. Error states clear the end icon and show
                // a message, and EMPTY clears the icon and hides the label.
                when (p0) {
                    NicknameValidationState.EMPTY -> {
                        textInputLayout.background =
                            DrawableResolver.getDrawable(
                                receiver2.requireContext(),
                                2131231009
                            )
                        textInputLayout.endIconDrawable = null
                        textView.hide()
                    }
                    NicknameValidationState.LENGTH_TOO_LONG -> {
                        textInputLayout.background = DrawableResolver.getDrawable(
                            receiver2.requireContext(), 2131231012
                        )
                        textInputLayout.endIconDrawable = null
                        textView.setText(2132017546)
                        textView.makeVisible()
                    }
                    NicknameValidationState.LENGTH_TOO_SHORT -> {
                        textInputLayout.background = DrawableResolver.getDrawable(
                            receiver2.requireContext(), 2131231012
                        )
                        textInputLayout.endIconDrawable = null
                        textView.setText(2132017547)
                        textView.makeVisible()
                    }
                    NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR -> {
                        textInputLayout.background = DrawableResolver.getDrawable(
                            receiver2.requireContext(), 2131231012
                        )
                        textInputLayout.endIconDrawable = null
                        textView.setText(2132017548)
                        textView.makeVisible()
                    }
                    // DONE is the only state that sets an end icon, and it hides the error label
                    // first.
                    NicknameValidationState.DONE -> {
                        textInputLayout.background = DrawableResolver.getDrawable(
                            receiver2.requireContext(), 2131231011
                        )
                        textView.hide()
                        textInputLayout.endIconDrawable = DrawableResolver.getDrawable(
                            receiver2.requireContext(), 2131231170
                        )
                    }
                    NicknameValidationState.LETTERS_ERROR -> {
                        textInputLayout.background = DrawableResolver.getDrawable(
                            receiver2.requireContext(), 2131231012
                        )
                        textInputLayout.endIconDrawable = null
                        textView.setText(2132017546)
                        textView.makeVisible()
                    }
                }
                return Unit
            }
            // Phone and email validation share applyValidationState, and each passes its own
            // layout and edit text, so both fields follow the same rules.
            2 -> {
                val p0 = p1 as ValidationState
                val receiver3 = receiver as EditProfileFragment
                val binding = receiver3.binding!!
                val textInputLayout2 = binding.phoneLayout
                val binding2 = receiver3.binding!!
                receiver3.applyValidationState(p0, textInputLayout2, binding2.editTextPhone)
                return Unit
            }
            3 -> {
                val p0 = p1 as ValidationState
                val receiver4 = receiver as EditProfileFragment
                val binding = receiver4.binding!!
                val textInputLayout3 = binding.emailLayout
                val binding2 = receiver4.binding!!
                receiver4.applyValidationState(p0, textInputLayout3, binding2.editTextEmail)
                return Unit
            }
            // Finishes a mention when a profile is picked from the search results:
            // MentionUtils.insertTag receives the nickname text, the current search tag and the
            // picked login.
            4 -> {
                val p0 = p1 as ProfileItem
                val receiver = receiver as EditProfileFragment
                // The current value of tagsToSearch supplies the start position that the span and
                // the cursor are measured from below.
                val searchResult = receiver.searchProfileViewModel.value.tagsToSearch.value
                // With no tag being searched, the picked profile is ignored and the results list
                // keeps its state.
                if (searchResult != null) {
                    val binding = receiver.binding!!
                    val nicknameText = binding.nicknameText
                    val text = nicknameText.text
                    if (text != null) {
                        MentionUtils.insertTag(text, searchResult, p0.login)
                    }
                    val text2 = nicknameText.text
                    // Worked example: a tag starting at index 3 and the login "kate" give a
                    // MentionSpan over [3,7) and place the cursor at 8, one past the end of the
                    // login.
                    val i = searchResult.start
                    if (text2 != null) {
                        text2.setSpan(MentionSpan(), i, p0.login.length + i, 33)
                    }
                    nicknameText.setSelection(p0.login.length + i + 1)
                    // Results are cleared and the result view hidden only after the text and
                    // cursor are updated.
                    receiver.searchProfileViewModel.value.clearSearchProfiles()
                    val binding2 = receiver.binding!!
                    binding2.itemProfileSearch.hide()
                }
                return Unit
            }
            // Opens a profile link with an ACTION_VIEW intent, using the URI that
            // MentionUtils.withScheme builds from the string. The link callbacks built in branch 7
            // lead here.
            5 -> {
                val p0 = p1 as String
                val fragment = receiver as ProfileFragment
                try {
                    fragment.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse(MentionUtils.withScheme(p0))
                        )
                    )
                } catch (e: ActivityNotFoundException) {
                    // When no activity can handle the URI, an error dialog that includes the
                    // original text is shown and the exception goes no further. This branch has no
                    // return of its own and reaches the final return after the when.
                    fragment.showErrorDialog(fragment.getString(2132017302, p0))
                }
            }
            // Turns each ProfileEvent into a navigation call on ProfileFragment, with a null
            // callback. The event's fields go into the matching action, and events without data
            // use ActionDirections with a fixed destination id.
            6 -> {
                val p0 = p1 as ProfileEvent
                val fragment2 = receiver as ProfileFragment
                when (p0) {
                    is OpenRegistrationVerify -> {
                        fragment2.navigateWithCallback(
                            ToRegistrationVerifyAction(
                                p0.phone,
                                p0.email,
                                p0.login,
                                p0.uuid,
                                p0.platform,
                                p0.section
                            ),
                            null
                        )
                    }
                    is OpenMinePosts -> {
                        fragment2.navigateWithCallback(
                            ToMinePostsAction(
                                p0.uuid,
                                p0.login,
                                p0.position
                            ),
                            null
                        )
                    }
                    is OpenPost -> {
                        fragment2.navigateWithCallback(
                            ToPostAction(
                                p0.uuid
                            ),
                            null
                        )
                    }
                    is OpenUserStories -> {
                        fragment2.navigateWithCallback(
                            ToUserStoriesAction(
                                p0.uuid
                            ),
                            null
                        )
                    }
                    is OpenMinePositions -> {
                        fragment2.navigateWithCallback(
                            ToMinePositionsAction(
                                p0.uuid,
                                p0.positions
                            ),
                            null
                        )
                    }
                    is OpenPostsTabs -> {
                        fragment2.navigateWithCallback(
                            ToPostsTabsAction(
                                p0.uuid
                            ),
                            null
                        )
                    }
                    is OpenBalance -> {
                        fragment2.navigateWithCallback(
                            ActionDirections(2131363133),
                            null
                        )
                    }
                    is OpenEditProfile -> {
                        fragment2.navigateWithCallback(
                            ActionDirections(2131363074),
                            null
                        )
                    }
                    is OpenProfileOther -> {
                        // idType is checked before navigation. A null value throws
                        // IllegalArgumentException and nothing is navigated; otherwise it is
                        // stored in the action's arguments under the key idType.
                        val action = ToProfileOtherAction(p0.id)
                        val idType = p0.idType
                        if (idType == null) {
                            throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.")
                        }
                        action.arguments.put("idType", idType)
                        fragment2.navigateWithCallback(action, null)
                    }
                    is OpenCategory -> {
                        fragment2.navigateWithCallback(
                            ActionDirections(2131363054),
                            null
                        )
                    }
                    is OpenEarnSubscription -> {
                        fragment2.navigateWithCallback(
                            ActionDirections(2131363099),
                            null
                        )
                    }
                    is OpenUserProfile -> {
                        fragment2.navigateWithCallback(
                            ToUserProfileAction(
                                p0.uuid
                            ),
                            null
                        )
                    }
                }
                return Unit
            }
            // Fills the profile header from loaded profile info. Any DataState other than Received
            // leaves the header unchanged.
            7 -> {
                val p0 = p1 as DataState<*>
                val fragment3 = receiver as ProfileFragment
                if (p0 is DataState.Received<*>) {
                    val binding2 = fragment3.headerViewHolder.binding
                    // The payload is cast to ProfileInfo without a check, so Received must carry a
                    // ProfileInfo when it reaches this branch.
                    val profileInfo = p0.data as ProfileInfo
                    binding2.nickFullName.text = profileInfo.login
                    binding2.avatar.loadAvatar(profileInfo.avatar)
                    // The posts, subscribers and subscriptions counts each go to showCount with
                    // their own label.
                    fragment3.showCount(
                        binding2.postsCountLabel,
                        profileInfo.postsNumber
                    )
                    fragment3.showCount(
                        binding2.subscribersCountLabel,
                        profileInfo.subscribersNumber
                    )
                    fragment3.showCount(
                        binding2.subscriptionsCountLabel,
                        profileInfo.subscriptionsNumber
                    )
                    binding2.fullname.text = profileInfo.fullName
                    // LinkMovementMethod makes the clickable spans produced by formatDescription
                    // respond to taps.
                    binding2.description.movementMethod = LinkMovementMethod.getInstance()
                    // Only a non-empty description is formatted. An empty one keeps whatever text
                    // the view had and is hidden just below.
                    if (profileInfo.description.length > 0) {
                        val spannableStringBuilder = AppUtils.formatDescription(
                            profileInfo.description,
                            fragment3.requireContext(),
                            SwitchLambda(26, fragment3)
                        )
                        val bufferType = TextView.BufferType.SPANNABLE
                        // The formatted text and its buffer type are stored next to what setText
                        // shows. After invalidate, a one-shot layout listener runs
                        // ExpandStateUpdater on the description.
                        binding2.description.originalText = spannableStringBuilder
                        binding2.description.originalBufferType = bufferType
                        binding2.description.setText(
                            spannableStringBuilder,
                            bufferType
                        )
                        binding2.description.invalidate()
                        ViewTreeObserverHelper.addOneShot(
                            binding2.description,
                            ExpandStateUpdater(
                                binding2.description,
                                binding2.description
                            )
                        )
                    }
                    binding2.description.setVisibleOrGone(profileInfo.description.length > 0)
                    // The edit-profile action's visibility follows isApply.
                    binding2.actionEditProfile.visibility = if (profileInfo.isApply)
                        0
                    else
                        8
                    binding2.links.movementMethod = LinkMovementMethod.getInstance()
                    val builder = SpannableStringBuilder()
                    for (link in profileInfo.links.take(binding2.links.maxLines)) {
                        // Each span gets a new callback bound to this fragment with id 5, so
                        // invoking it with a String runs the link-opening branch. The colour is
                        // looked up again for every link.
                        builder.append(
                            createTruncatedSpan(
                                ColorResolver.getColor(
                                    fragment3.requireContext(),
                                    2131099808
                                ),
                                link.removePrefix("https://").removePrefix("http://"),
                                FlipsViewHolder(
                                    1,
                                    fragment3,
                                    ProfileFragment::class.java,
                                    "onLink",
                                    "onLink(Ljava/lang/String;)V",
                                    0,
                                    5
                                )
                            )
                        )
                    }
                    binding2.links.setText(builder)
                    // Visibility is based on the full links list, not the truncated one, so the
                    // view is hidden only when the profile has no links at all.
                    binding2.links.setVisibleOrGone(!profileInfo.links.isEmpty())
                    // Each counter button is enabled only when its count is above zero; a count of
                    // 0 disables it.
                    binding2.subscribersButton.isEnabled =
                        profileInfo.subscribersNumber > 0L
                    binding2.subscriptionsButton.isEnabled =
                        profileInfo.subscriptionsNumber > 0L
                    binding2.postsButton.isEnabled = profileInfo.postsNumber > 0L
                }
                return Unit
            }
            // Stops the pull-to-refresh indicator and passes the new post list to the posts
            // adapter. The indicator is cleared even when the list is empty.
            8 -> {
                val p0 = p1 as List<Nothing>
                val profileInfoItems = p0
                val fragment4 = receiver as ProfileFragment
                val binding = fragment4.binding!!
                binding.postsRefresher.isRefreshing = false
                fragment4.postsAdapterLazy.value.submitList(profileInfoItems)
                return Unit
            }
            // A state other than Received shows the header progress bar and leaves the stories
            // list untouched.
            9 -> {
                val p0 = p1 as DataState<*>
                val fragment5 = receiver as ProfileFragment
                if (p0 !is DataState.Received<*>) {
                    fragment5.headerViewHolder.binding.progressBar001.makeVisible()
                } else {
                    val binding5 = fragment5.headerViewHolder.binding
                    binding5.progressBar001.hide()
                    // The payload is cast to a list of EvvoDor without a check, and each element
                    // is wrapped in a ProfileStoryItem before it is submitted.
                    val plus = p0.data as List<EvvoDor>
                    fragment5.storiesAdapterLazy.value.submitList(
                        plus.map { ProfileStoryItem(it) }
                    )
                    // The stories list's visibility depends on whether at least one story arrived.
                    binding5.storiesList.visibility = if (plus.any()) 0 else 8
                }
                return Unit
            }
            // Ids 10 and 11 pass upload progress, which may be null, to the image and the video
            // progress views in the header. onProgress receives the null unchanged.
            10 -> {
                val p0 = p1 as ContentProgressInfo?
                val fragment6 = receiver as ProfileFragment
                val headerViewHolder = fragment6.headerViewHolder
                val binding2 = headerViewHolder.binding
                binding2.progressImageContent.onProgress(p0)
                return Unit
            }
            11 -> {
                val p0 = p1 as ContentProgressInfo?
                val receiver = receiver as ProfileFragment
                val headerViewHolder = receiver.headerViewHolder
                val binding2 = headerViewHolder.binding
                binding2.progressVideoContent.onProgress(p0)
                return Unit
            }
            // A finished post upload refreshes the profile with refresh(false), and a finished
            // story upload runs ReloadStoriesTask through launchSafeWithoutLoading. Any other
            // UploadInfo does nothing here.
            12 -> {
                val p0 = p1 as UploadInfo
                val fragment7 = receiver as ProfileFragment
                if (p0 is UploadInfo.PostUploaded) {
                    fragment7.viewModel().refresh(false)
                } else if (p0 is UploadInfo.StoryUploaded) {
                    val model = fragment7.viewModel()
                    model.launchSafeWithoutLoading(
                        ReloadStoriesTask(
                            model,
                            null
                        )
                    )
                }
                return Unit
            }
            // Starts or stops the header's story loading animation to match the flag. start
            // receives true.
            13 -> {
                val isLoading = p1 as Boolean
                val view = (receiver as ProfileFragment).headerViewHolder
                val binding2 = view.binding
                if (isLoading) {
                    binding2.storyLoadingAnimation.start(true)
                } else {
                    binding2.storyLoadingAnimation.stop()
                }
                return Unit
            }
            // Passes the chosen cover straight to the dialog.
            14 -> {
                val p0 = p1 as CoverSelection
                (receiver as StoryCoverDialogFragment).onCoverSelected(p0)
                return Unit
            }
            // Enables or disables the dialog's pull-to-refresh view.
            15 -> {
                val isEnabled = p1 as Boolean
                val fragment8 = receiver as StoryCoverDialogFragment
                val binding2 = fragment8.binding!!
                binding2.chatsRefresher.isEnabled = isEnabled
                return Unit
            }
            // Redraws one content item after its selection changes. A null item is skipped.
            16 -> {
                val p0 = p1 as PhotoContentItem?
                val fragment9 = receiver as StoryCoverDialogFragment
                if (p0 != null) {
                    val items = fragment9.contentAdapterLazy.value.currentList
                    // indexOf compares with equals, so it finds the first equal item in the
                    // adapter's current list and returns -1 when there is none.
                    val indexOf = items.indexOf(p0)
                    if (indexOf >= 0) {
                        val contentAdapterLazy = fragment9.contentAdapterLazy
                        // notifyItemChanged receives the index and a BooleanHolder payload
                        // carrying the item's selected flag, not a plain full-item change.
                        contentAdapterLazy.value.notifyItemChanged(
                            indexOf,
                            BooleanHolder(
                                p0.selected
                            )
                        )
                    }
                }
                return Unit
            }
            // Follows the same pattern as branch 6 for another user's profile: each
            // ProfileOtherEvent builds an action from its fields and navigates with a null
            // callback.
            17 -> {
                val p0 = p1 as ProfileOtherEvent
                val fragment10 = receiver as ProfileOtherFragment
                when (p0) {
                    is OpenPosts -> {
                        fragment10.navigateWithCallback(
                            ToPostsAction(
                                p0.uuid,
                                p0.login,
                                p0.position
                            ),
                            null
                        )
                    }
                    is OpenCalculatedPositions -> {
                        fragment10.navigateWithCallback(
                            ToCalculatedPositionsAction(
                                p0.uuid,
                                p0.positions
                            ),
                            null
                        )
                    }
                    is OpenStories24h -> {
                        fragment10.navigateWithCallback(
                            ToStories24hAction(
                                p0.uuid
                            ),
                            null
                        )
                    }
                    is OpenSubscribers -> {
                        fragment10.navigateWithCallback(
                            ToSubscribersAction(
                                p0.uuid
                            ),
                            null
                        )
                    }
                    is OpenSubscriptions -> {
                        fragment10.navigateWithCallback(
                            ToSubscriptionsAction(
                                p0.uuid
                            ),
                            null
                        )
                    }
                    is OpenChat -> {
                        fragment10.navigateWithCallback(
                            ToChatAction(
                                p0.uuid,
                                p0.login
                            ),
                            null
                        )
                    }
                    is OpenProfile -> {
                        val action = ToOtherProfileAction(p0.id)
                        val idType = p0.idType
                        // As in branch 6, a null idType throws IllegalArgumentException before any
                        // navigation.
                        if (idType == null) {
                            throw IllegalArgumentException("Argument \"idType\" is marked as non-null but was passed a null value.")
                        }
                        action.arguments.put("idType", idType)
                        fragment10.navigateWithCallback(action, null)
                    }
                }
                return Unit
            }
            // Builds a three-option sheet for restrictions on the viewed user. Each option gets a
            // RestrictionsToggleAction holding the current Restrictions and the index 0, 1 or 2.
            18 -> {
                val p0 = p1 as Restrictions
                // The strings and the toggle actions come from the adapter's fragment, not
                // directly from the receiver.
                val adapter = (receiver as ProfileOtherFragment).getAdapter()
                val actions = adapter.fragment
                val requireContext = actions.requireContext()
                val builder = OptionsSheetBuilder(requireContext)
                // The first label depends on stories and the second on comments.
                OptionsSheetBuilder.addOption(
                    builder,
                    if (p0.stories)
                        actions.getStringRes(2132017424)
                    else
                        actions.getStringRes(2132017427),
                    RestrictionsToggleAction(actions, p0, 0)
                )
                OptionsSheetBuilder.addOption(
                    builder,
                    if (p0.comments)
                        actions.getStringRes(2132017422)
                    else
                        actions.getStringRes(2132017425),
                    RestrictionsToggleAction(actions, p0, 1)
                )
                // The third label needs both flags true. With stories true and comments false, it
                // takes the second string.
                OptionsSheetBuilder.addOption(
                    builder,
                    if (p0.comments && p0.stories)
                        actions.getStringRes(2132017423)
                    else
                        actions.getStringRes(2132017426),
                    RestrictionsToggleAction(actions, p0, 2)
                )
                // build receives null, and the sheet is shown right away.
                builder.build(null).show()
                return Unit
            }
            // Turns a restriction status change into a message: each of the six statuses picks its
            // own string resource, filled with the current value of the view model's login state.
            19 -> {
                val p0 = p1 as ProfileOtherStatus
                val receiver2 = receiver as ProfileOtherFragment
                // The when is an expression with no else, so it must cover every
                // ProfileOtherStatus value for string to be assigned.
                val string = when (p0) {
                    StoriesHidden -> receiver2.getStringWithArgs(
                        2132017910,
                        receiver2.viewModel().login.state.value
                    )
                    CommentsHidden -> receiver2.getStringWithArgs(
                        2132017911,
                        receiver2.viewModel().login.state.value
                    )
                    AllHidden -> receiver2.getStringWithArgs(
                        2132017912,
                        receiver2.viewModel().login.state.value
                    )
                    StoriesShown -> receiver2.getStringWithArgs(
                        2132017913,
                        receiver2.viewModel().login.state.value
                    )
                    CommentsShown -> receiver2.getStringWithArgs(
                        2132017914,
                        receiver2.viewModel().login.state.value
                    )
                    AllShown -> receiver2.getStringWithArgs(
                        2132017915,
                        receiver2.viewModel().login.state.value
                    )
                }
                receiver2.showMessage(string)
                return Unit
            }
            // Builds the profile menu sheet with five options in a fixed order, all bound to the
            // same fragment.
            20 -> {
                val p0 = p1 as Boolean
                val receiver5 = receiver as ProfileOtherFragment
                // The boolean picks the first option's label and is also passed into its
                // ToggleAction.
                val stringRes = if (p0) {
                    receiver5.getStringRes(2132017409)
                } else {
                    receiver5.getStringRes(2132017404)
                }
                val requireContext2 = receiver5.requireContext()
                val builder2 = OptionsSheetBuilder(requireContext2)
                OptionsSheetBuilder.addOption(
                    builder2,
                    stringRes,
                    ToggleAction(
                        1,
                        receiver5,
                        p0
                    )
                )
                // The next four options use MenuAction with indices 3, 4, 5 and 6, in that order.
                OptionsSheetBuilder.addOption(
                    builder2,
                    receiver5.getStringRes(2132017405),
                    MenuAction(
                        receiver5,
                        3
                    )
                )
                OptionsSheetBuilder.addOption(
                    builder2,
                    receiver5.getStringRes(2132017407),
                    MenuAction(
                        receiver5,
                        4
                    )
                )
                OptionsSheetBuilder.addOption(
                    builder2,
                    receiver5.getStringRes(2132017406),
                    MenuAction(
                        receiver5,
                        5
                    )
                )
                OptionsSheetBuilder.addOption(
                    builder2,
                    receiver5.getStringRes(2132017408),
                    MenuAction(
                        receiver5,
                        6
                    )
                )
                builder2.build(null).show()
                return Unit
            }
            // Passes the context and the text to g_2.c, with the text given twice, then shows a
            // toast with a fixed string resource.
            21 -> {
                val p0 = p1 as String
                val fragment11 = receiver as ProfileOtherFragment
                g_2.c(
                    fragment11.requireContext(), p0, p0
                )
                fragment11.showToast(
                    fragment11.getStringRes(2132017556)
                )
                return Unit
            }
            // Calls g_2.F with a string resource and two pairs keyed by the standard Intent extra
            // names for title and text. The title is the viewed user's current login, and the text
            // is the argument.
            22 -> {
                val p0 = p1 as String
                val fragment12 = receiver as ProfileOtherFragment
                g_2.F(
                    fragment12.requireContext(),
                    2132017903,
                    Pair(
                        "android.intent.extra.TITLE",
                        fragment12.viewModel().login.state.value
                    ),
                    Pair("android.intent.extra.TEXT", p0)
                )
                return Unit
            }
            // Makes the same kind of call from the reels screen, but uses the argument as both
            // title and text.
            23 -> {
                val p0 = p1 as String
                g_2.F(
                    (receiver as ReelsStoriesFragment).requireContext(),
                    2132017834,
                    Pair("android.intent.extra.TITLE", p0),
                    Pair("android.intent.extra.TEXT", p0)
                )
                return Unit
            }
            // Passes reels story events to the fragment's own handler.
            24 -> {
                val p0 = p1 as ReelsStoryEvent
                (receiver as ReelsStoriesFragment).onStoryEvent(p0)
                return Unit
            }
            // Submits the new reels list to the adapter unchanged.
            25 -> {
                val p0 = p1 as List<Nothing>
                val list = p0
                (receiver as ReelsStoriesFragment).getAdapter()
                    .submitList(list)
                return Unit
            }
            // Decides the reels header's visibility. While the adapter is empty nothing changes,
            // and the header keeps its state.
            26 -> {
                val p0 = p1 as List<*>
                val list2 = p0
                val fragment13 = receiver as ReelsStoriesFragment
                if (fragment13.getAdapter().itemCount != 0) {
                    val list3 = fragment13.getAdapter().currentList
                    val binding6 = fragment13.binding!!
                    // The pager's current page is used as the index into the adapter's current
                    // list to find the shown user's uuid.
                    val userUuid = list3[binding6.storiesAndReelsViewPager.currentItem]
                        .evvoDor.userInfo.uuid
                    list2.toString()
                    val binding7 = fragment13.binding!!
                    // The header gets one visibility value when the keyboard is open or that uuid
                    // is in the incoming list, and the other value otherwise.
                    binding7.header.visibility =
                        if (fragment13.keyboardOpen || list2.contains(
                                userUuid
                            )
                        )
                            0
                        else
                            8
                }
                return Unit
            }
            // Registers error handling on the load state. The callback is a new instance bound to
            // this fragment with id 28, so a Throwable passed to it ends up in handleError.
            27 -> {
                val p0 = p1 as LoadStateData
                val receiver6 = receiver as SearchContentFragment
                p0.onLoadStateError(
                    FlipsViewHolder(
                        1,
                        receiver6,
                        SearchContentFragment::class.java,
                        "handleError",
                        "handleError(Ljava/lang/Throwable;)V",
                        0,
                        28
                    )
                )
                return Unit
            }
            // This is where the callback built in branch 27 leads.
            28 -> {
                val p0 = p1 as Throwable
                (receiver as SearchContentFragment).handleError(p0)
                return Unit
            }
            else -> {
                // Every id outside 0 to 28 lands here, and the argument is treated as a SearchKey
                // for publicSubscribe.
                val p0 = p1 as SearchKey
                (receiver as SearchContentFragment).publicSubscribe(p0)
                return Unit
            }
        }
        // Only the link-opening branch reaches this line, because it has no return of its own.
        // Every other branch returns earlier.
        return Unit
    }
}
