package com.torribex.live.presentation.viewmodels.settings

import account.AccountProvider
import android.net.Uri
import app.mappers.ProfileInfoMapper
import app.repository.ProfileRepository
import com.torribex.live.data.models.requests.ProfileRequest
import app.stories2.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

/**
 * The account verification request: a full name, a document type, photos of the document and up
 * to maxLinks links. Sending is available once every shown field is filled; a sent request ends
 * with RequestResult.Success. The nickname field starts with the signed-in user's login.
 */
class VerifyAccountViewModel(
    private val profileRepository: ProfileRepository,
    private val accountProvider: AccountProvider,
) : BaseViewModel() {

    /** What a send ended with. */
    sealed class RequestResult {
        object Success : RequestResult()
    }

    val maxLinks = 5

    /**
     * The server's document type ids by documentType: 0 is "no type chosen", 1.. follow the order
     * of document_direction_types.
     */
    val validTypes = listOf(0, 1, 2, 3)

    private val name = MutableStateFlow("")
    private val links = Array(maxLinks) { MutableStateFlow("") }

    private val mutableNickname = MutableStateFlow<String?>(null)
    val nickname: StateFlow<String?> = mutableNickname.asStateFlow()

    private val mutableLinksCount = MutableStateFlow(1)
    val linksCount: StateFlow<Int> = mutableLinksCount.asStateFlow()

    private val mutableDocuments = MutableStateFlow<List<String>>(emptyList())
    val documents: StateFlow<List<String>> = mutableDocuments.asStateFlow()

    private val mutableDocumentType = MutableStateFlow(0)
    val documentType: StateFlow<Int> = mutableDocumentType.asStateFlow()

    private val shownLinks = combine(linksCount, combine(links.toList()) { it.toList() }) { count, values ->
        values.take(count)
    }

    /** The fields the fragment's areFieldsFilled checks: name, type, a document and every shown link. */
    val sendAvailable = combine(name, documentType, documents, shownLinks) { name, type, documents, shown ->
        name.isNotEmpty() && type > 0 && documents.isNotEmpty() && shown.all { it.isNotEmpty() }
    }

    private val mutableRequestResult = MutableSharedFlow<RequestResult>()
    val requestResult = mutableRequestResult.asSharedFlow()

    init {
        launchSafe {
            val profile = profileRepository.profileService.getProfile(ProfileRequest(accountProvider.requireSession().uuid))
                .data?.let(ProfileInfoMapper::map)
            if (profile != null && mutableNickname.value == null) mutableNickname.value = profile.login
        }
    }

    fun setNickname(value: String) { mutableNickname.value = value }

    fun setName(value: String) { name.value = value }

    fun setLink1(value: String) { links[0].value = value }

    fun setLink2(value: String) { links[1].value = value }

    fun setLink3(value: String) { links[2].value = value }

    fun setLink4(value: String) { links[3].value = value }

    fun setLink5(value: String) { links[4].value = value }

    /** i is the position in document_direction_types. */
    fun setDocTypeIndex(i: Int) { mutableDocumentType.value = i + 1 }

    /** Shows link field n (1-based); at most maxLinks. */
    fun addLinkField(n: Int) { mutableLinksCount.value = n.coerceAtMost(maxLinks) }

    fun onDocumentSelected(uri: Uri?) = addDocument(uri)

    fun onPhotoTaken(uri: Uri?) = addDocument(uri)

    private fun addDocument(uri: Uri?) {
        if (uri != null) mutableDocuments.value = mutableDocuments.value + uri.toString()
    }

    /** Takes a document off the request. */
    fun deleteLink(document: String) { mutableDocuments.value = mutableDocuments.value - document }

    fun sendRequest() = launchSafe {
        val shown = links.take(linksCount.value).mapTo(ArrayList()) { it.value }
        profileRepository.sendVerificationRequest(name.value, documentType.value, shown, ArrayList(documents.value))
        mutableRequestResult.emit(RequestResult.Success)
    }
}
