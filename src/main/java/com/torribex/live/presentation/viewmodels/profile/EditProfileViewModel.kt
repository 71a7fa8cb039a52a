/*
 * Holds the edit-profile screen's state: the navigation arguments are read once into a fixed
 * opening profile, and each field gets a MutableStateFlow seeded from it. Field setters store the
 * text and recompute a validation state, with the nickname's check launched as a coroutine because
 * it can reach the server. The save methods compare their input with the opening profile, so
 * saveAvatar, saveProfile and saveLogin return false and make no request when nothing changed.
 * One-off signals to the screen go through Channels read with receiveAsFlow, so each value reaches
 * a single collector.
 */
package com.torribex.live.presentation.viewmodels.profile

import androidx.lifecycle.SavedStateHandle
import app.stories2.BaseViewModel
import com.torribex.live.data.models.requests.ProfileChangeLoginRequest
import com.torribex.live.data.models.requests.ProfileChangeRequest
import com.torribex.live.presentation.viewmodels.common.NicknameValidationState
import com.torribex.live.presentation.viewmodels.common.ValidationState
import interactor.ChangeLoginUseCase
import app.auth.EmailVerifier as LoginRepository
import app.repository.PreferencesStore as UserStorage
import app.profile.work.ProfileEditData as Profile
import app.repository.ProfileRepository as ProfileUseCase
import java.util.regex.Pattern
import app.common.binding.getTextInputValue
import app.profile.work.NicknameValidationCollector
import app.profile.work.ProfileEvent
import app.profile.work.clearNickname
import app.profile.work.copyProfileLink
import app.profile.work.emitNickname
import app.profile.work.saveEditedProfile
import app.profile.work.validateEditProfile
import app.ui.binding.EditProfileBinding
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class EditProfileViewModel(
    internal val userStorage: UserStorage,
    private val uploadAvatarUseCase: ProfileUseCase,
    private val deleteAvatarUseCase: ProfileUseCase,
    private val loginRepository: LoginRepository,
    private val changeProfileUseCase: ProfileUseCase,
    private val changeLoginUseCase: ChangeLoginUseCase,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Every key must be present or construction throws; only nickname must also be non-null, while
     * a null avatar, name, surname, description or link becomes an empty string, so later
     * comparisons never see null.
     */
    private val profile = with(savedStateHandle) {
        require(contains("avatar")) {
            "Required argument \"avatar\" is missing and does not have an android:defaultValue"
        }
        val avatar = get<String>("avatar")
        require(contains("nickname")) {
            "Required argument \"nickname\" is missing and does not have an android:defaultValue"
        }
        val nickname = requireNotNull(get<String>("nickname")) {
            "Argument \"nickname\" is marked as non-null but was passed a null value."
        }
        require(contains("name")) {
            "Required argument \"name\" is missing and does not have an android:defaultValue"
        }
        val name = get<String>("name")
        require(contains("surname")) {
            "Required argument \"surname\" is missing and does not have an android:defaultValue"
        }
        val surname = get<String>("surname")
        require(contains("description")) {
            "Required argument \"description\" is missing and does not have an android:defaultValue"
        }
        val description = get<String>("description")
        require(contains("link")) {
            "Required argument \"link\" is missing and does not have an android:defaultValue"
        }
        val link = get<String>("link")
        Profile(
            avatar = avatar ?: "",
            nickname = nickname,
            name = name ?: "",
            surname = surname ?: "",
            description = description ?: "",
            link = link ?: ""
        )
    }

    private val _avatarUrl = MutableStateFlow(profile.avatar)
    val avatarUrl: StateFlow<String> = _avatarUrl

    private val _nickname = MutableStateFlow(profile.nickname)
    private val _name = MutableStateFlow(profile.name)
    private val _surname = MutableStateFlow(profile.surname)
    private val _bio = MutableStateFlow(profile.description)
    private val _link = MutableStateFlow(profile.link)

    internal val _nicknameValidationState = MutableStateFlow(NicknameValidationState.EMPTY)
    val nicknameValidationState: StateFlow<NicknameValidationState> = _nicknameValidationState

    private val _bioValidationState = MutableStateFlow<ValidationState>(ValidationState.Empty)
    val bioValidationState: StateFlow<ValidationState> = _bioValidationState

    private val _linkValidationState = MutableStateFlow<ValidationState>(ValidationState.Empty)
    val linkValidationState: StateFlow<ValidationState> = _linkValidationState

    /**
     * Buffered, so a sender can queue invalidations without waiting for a collector.
     */
    private val _nicknameFieldInvalidateEvent = Channel<Unit>(Channel.BUFFERED)
    val nicknameFieldInvalidateEvent = _nicknameFieldInvalidateEvent.receiveAsFlow()

    /**
     * No capacity is given, so this is a rendezvous channel: the send in saveAvatar suspends until
     * the screen receives, and saveAvatar only returns after the new avatar was taken.
     */
    private val _avatarChangeEvent = Channel<String>()
    val avatarChangeEvent = _avatarChangeEvent.receiveAsFlow()

    /**
     * Checks run in order and the first match wins, so an unchanged nickname is EMPTY before any
     * length check. For example "ab" gives LENGTH_TOO_SHORT, "a.b.c" gives LETTERS_ERROR because
     * the pattern allows at most one dot with word characters on both sides, and "___" also gives
     * LETTERS_ERROR because the lookahead rejects names made only of underscores. Only a value
     * passing all local checks costs a checkLogin call, and a true result from it gives
     * ALREADY_EXIST_EMAIL_ERROR.
     */
    suspend fun validateNickname(value: String): NicknameValidationState = when {
        value == profile.nickname -> NicknameValidationState.EMPTY
        value.length > 30 -> NicknameValidationState.LENGTH_TOO_LONG
        value.length < 3 -> NicknameValidationState.LENGTH_TOO_SHORT
        !Pattern.compile("^(?!_+\$)[A-Za-z0-9_]+(?:\\.[A-Za-z0-9_]+)?\$").matcher(value).matches() ->
            NicknameValidationState.LETTERS_ERROR
        loginRepository.dataSource.checkLogin(value) -> NicknameValidationState.ALREADY_EXIST_EMAIL_ERROR
        else -> NicknameValidationState.DONE
    }

    /**
     * A value equal to the opening avatar does nothing; otherwise an empty value is treated as a
     * removal and calls deleteAvatar, and any other value is passed to changeAvatar.
     */
    suspend fun saveAvatar(value: String): Boolean {
        if (profile.avatar == value) return false

        if (value.isEmpty()) {
            deleteAvatarUseCase.profileService.deleteAvatar()
        } else {
            uploadAvatarUseCase.changeAvatar(value)
        }
        // Listeners receive the avatar that was just saved
        _avatarChangeEvent.send(value)
        return true
    }

    suspend fun saveProfile(
        name: String,
        surname: String,
        description: String,
        link: String
    ): Boolean {
        // One differing field is enough to send a request, and the request then carries all four
        // values, not only the changed one.
        if (profile.name == name
            && profile.surname == surname
            && profile.description == description
            && profile.link == link
        ) return false

        // The single link is wrapped in a one-element list, so an emptied link still sends a list
        // of one element.
        val socialNetworks = listOf(link)
        changeProfileUseCase.profileService.changeProfile(
            ProfileChangeRequest(name, surname, description, socialNetworks)
        )
        return true
    }

    suspend fun saveLogin(login: String): Boolean {
        if (profile.nickname == login) return false

        // The request pairs the new login with the uuid of the current session.
        val uuid = changeLoginUseCase.accountProvider.requireSession().uuid
        val profileChangeLoginRequest = ProfileChangeLoginRequest(login, uuid)
        changeLoginUseCase.profileRepository.api.changeLogin(profileChangeLoginRequest)
        return true
    }

    /** The profile the screen was opened with (the navigation arguments). */
    val initialProfile: Profile get() = profile

    /** The draft avatar: a local file once a photo is picked, "" once it is removed. */
    val avatarState: MutableStateFlow<String> get() = _avatarUrl
    val avatarStateFlow: StateFlow<String> get() = avatarUrl

    /** What the screen is asked to do (its onNavigation). */
    val saveEvents = Channel<ProfileEvent>(Channel.BUFFERED)
    val saveEventsFlow = saveEvents.receiveAsFlow()

    /** A dropped draft avatar's file, for the screen to delete. */
    private val closeEvents = Channel<String>(Channel.BUFFERED)
    val closeEventsFlow = closeEvents.receiveAsFlow()

    /** The fields' text: the opening values, then what is typed. */
    val nicknameState: StateFlow<String> get() = _nickname
    val nameState: StateFlow<String> get() = _name
    val surnameState: StateFlow<String> get() = _surname
    val descriptionState: StateFlow<String> get() = _bio
    val linkState: StateFlow<String> get() = _link

    val nicknameValidationStateFlow: StateFlow<NicknameValidationState> get() = nicknameValidationState

    /** The name's check (EditProfileTextWatcher kind 2), and the surname's (its last kind). */
    val loginValidationState = MutableStateFlow(ValidationState.Empty)
    val loginValidationStateFlow: StateFlow<ValidationState> get() = loginValidationState
    val validationState = MutableStateFlow(ValidationState.Empty)
    val nameValidationStateFlow: StateFlow<ValidationState> get() = validationState

    fun setNickname(value: String) {
        _nickname.value = value
        // The text is stored at once, while the check runs in a launched coroutine, so
        // nicknameValidationState can trail the text, and each call starts its own check.
        launchSafeWithoutLoading { NicknameValidationCollector(this@EditProfileViewModel, value).run() }
    }

    /** The name field. */
    fun setLogin(value: String) {
        _name.value = value
        // Compared with the opening name, so retyping the original value resets the state to
        // Empty.
        loginValidationState.value = validateName(value, profile.name)
    }

    /** The surname field. */
    fun setName(value: String) {
        _surname.value = value
        validationState.value = validateName(value, profile.surname)
    }

    fun setDescription(value: String) {
        // Only the text is stored; the description gets no check here.
        _bio.value = value
    }

    /**
     * An unchanged value is Empty. Otherwise it must be Latin or Cyrillic letters, commas, hyphens
     * and spaces.
     */
    private fun validateName(value: String, initial: String): ValidationState = when {
        value == initial -> ValidationState.Empty
        value.isEmpty() -> ValidationState.Error
        // The class allows Latin letters, the Cyrillic ranges plus Ё and ё, commas, hyphens and
        // whitespace, so "Anna-Maria" gives Done while "Anna2" gives Error.
        Pattern.compile("[a-zA-Z\u0410-\u042f\u0430-\u044f,\u0401\u0451,\\-\\s]+").matcher(value).matches() ->
            ValidationState.Done
        else -> ValidationState.Error
    }

    /** The fields are read as they are on screen, then saved (saveEditedProfile). */
    fun save(binding: EditProfileBinding) {
        // Values come from the bound inputs at the moment of the call, not from the field state
        // flows.
        val nickname = binding.nicknameInput.getTextInputValue()
        val name = binding.nameInput.getTextInputValue()
        val surname = binding.surnameInput.getTextInputValue()
        val description = binding.descriptionInput.getTextInputValue()
        val link = binding.linkInput.getTextInputValue()
        // The text is read before launching, so the coroutine only holds plain strings and not the
        // binding.
        launchSafe { saveEditedProfile(this@EditProfileViewModel, nickname, name, surname, description, link) }
    }

    fun back() {
        // trySend on a buffered channel never suspends; when the buffer is full the event is
        // dropped.
        saveEvents.trySend(ProfileEvent.ConfirmExit)
    }

    fun changePhoto() = launchSafeWithoutLoading { validateEditProfile(this@EditProfileViewModel) }

    fun copyLink() = launchSafeWithoutLoading { copyProfileLink(this@EditProfileViewModel) }

    fun changeAvatar(filePath: String) = launchSafeWithoutLoading { emitNickname(this@EditProfileViewModel, filePath) }

    fun removeAvatar() = launchSafeWithoutLoading { clearNickname(this@EditProfileViewModel) }

    /** Leaving without saving: a picked photo that differs from the opening avatar is dropped. */
    fun clearAvatarCache() {
        val draft = avatarState.value
        // Example: opened with avatar a.jpg, the user picks a local file b.jpg, so b.jpg is sent
        // for deletion; a removed avatar, which is empty, or an unchanged a.jpg sends nothing.
        if (draft.isNotEmpty() && draft != profile.avatar) closeEvents.trySend(draft)
    }
}
