/*
 * Supplies view models to ViewModelProvider, with a private kind tag, set by whichever public
 * constructor is used, choosing what create builds. Both branches take the AppComponent from the
 * holder's viewModelComponent parent. Each builds its view model and assigns a LogoutUseCase made
 * from that component's account provider, auth repository and app holder. create reads only kind
 * and argument, so the unchecked cast to T holds only when the caller asks for the class matching
 * the kind.
 */
package app.upload

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.AccountStorage
import app.auth.LogoutUseCase
import app.content.ContentDescriptionViewModel
import app.di3.AppComponent
import app.di3.AppComponent as AppComponentImpl
import app.di3.ModuleHolder
import app.di3.ProviderHolder
import app.publication.CommentRepository
import app.stories2.BaseViewModel
import com.torribex.live.presentation.viewmodels.common.ContentDescription

/**
 * Creates either a [PostCommentsViewModel] (kind 0) or a [ContentDescriptionViewModel] (kind 1),
 * depending on the constructor used.
 */
class ChatViewModelFactory private constructor(
    private val kind: Int,
    private val factory: Any,
    private val argument: Any
) : ViewModelProvider.Factory {

    /**
     * Kind 0: the string is the post uuid handed to PostCommentsViewModel.
     */
    constructor(moduleHolder: ModuleHolder, argument: String) : this(0, moduleHolder, argument)

    /**
     * Kind 1: the ContentDescription is passed unchanged to ContentDescriptionViewModel.
     */
    constructor(assistedFactory: ProviderHolder, argument: ContentDescription) : this(1, assistedFactory, argument)

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the two public constructors call the private one, so kind is always 0 or 1, and 1
        // lands in the else branch.
        when (kind) {
            0 -> {
                val component = (factory as ModuleHolder).viewModelComponent
                val appComponent = component.parent as AppComponent
                // Two CommentRepository wrappers are built, each by its own commentsRepository
                // call. PostCommentsViewModel uses the first for uploadMedia and the second for
                // uploadItems.
                val commentRepository = CommentRepository(AppComponentImpl.commentsRepository(appComponent.impl))
                val mediaRepository =
                    CommentRepository(AppComponentImpl.commentsRepository((component.parent as AppComponent).impl))
                val viewModel: BaseViewModel = PostCommentsViewModel(
                    argument as String, commentRepository, mediaRepository
                )
                val impl = appComponent.impl
                // The logout use case is assigned after construction, so it is not set while the
                // view model's constructor runs.
                viewModel.logoutUseCase = LogoutUseCase(
                    impl.accountProvider.get() as AccountStorage,
                    AppComponentImpl.authRepository(impl),
                    impl.createAppHolder()
                )
                return viewModel as T
            }
            else -> {
                // This branch needs the ProviderHolder's component parent to be an AppComponent,
                // or the cast throws.
                val appComponent = (factory as ProviderHolder).viewModelComponent.parent as AppComponent
                val viewModel: BaseViewModel = ContentDescriptionViewModel(argument as ContentDescription)
                val impl = appComponent.impl
                viewModel.logoutUseCase = LogoutUseCase(
                    impl.accountProvider.get() as AccountStorage,
                    AppComponentImpl.authRepository(impl),
                    impl.createAppHolder()
                )
                return viewModel as T
            }
        }
    }


}
