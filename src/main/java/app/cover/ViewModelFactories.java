/*
 * Static factory methods that build two view models by passing their arguments unchanged to the
 * constructors; the abstract class is also declared a Provider.
 */
package app.cover;

import androidx.lifecycle.SavedStateHandle;

import app.auth.EmailVerifier;
import app.messages.MessageSource;

import com.torribex.live.presentation.fragments.content.post.resize_cover.ResizePostCoverViewModel;
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationVerifyCodeViewModel;

import javax.inject.Provider;

public abstract class ViewModelFactories implements Provider {

    /**
     * The four verifiers are forwarded in the given order, so swapping arguments at a call site
     * changes which constructor parameter each one fills.
     */
    public static RegistrationVerifyCodeViewModel createRegistrationVerifyCode(EmailVerifier verifier1, EmailVerifier verifier2, EmailVerifier verifier3, EmailVerifier verifier4) {
        return new RegistrationVerifyCodeViewModel(verifier1, verifier2, verifier3, verifier4);
    }

    /**
     * The message source and saved state are handed over unchanged.
     */
    public static ResizePostCoverViewModel createResizePostCover(MessageSource messageSource, SavedStateHandle handle) {
        return new ResizePostCoverViewModel(messageSource, handle);
    }
}
