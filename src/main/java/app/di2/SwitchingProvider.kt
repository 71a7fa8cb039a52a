/*
 * Returns a value chosen by `id` from the single captured `adapterClass`, casting it to the type
 * that id expects. Some ids hand the captured object straight back, some invoke a nested
 * `SwitchingProvider` and require its result to be a `ViewModelStoreOwner`, and the rest build a
 * new object from it: adapters, an `ImageView`, a `MediaPlayer`, a map, an `SQLiteOpenHelper`, or
 * a registered `File`. Nothing is cached, so every call repeats the work. A captured value of the
 * wrong type for its id fails with `ClassCastException`.
 */
package app.di2

import C0.n0_2
import android.database.sqlite.SQLiteOpenHelper
import android.media.MediaPlayer
import android.widget.ImageView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.W_2
import com.torribex.live.app.Hilt_App
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.presentation.fragments.flips.viewing.ProfileFlipsViewingFragment
import com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingFragment
import com.torribex.live.presentation.fragments.flips.viewing.SingleFlipsViewingFragment
import com.torribex.live.presentation.fragments.posts.ProfilePostsFragment
import com.torribex.live.presentation.fragments.posts.RecomendedPostsFragment
import com.torribex.live.presentation.fragments.posts.SinglePostFragment
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesListFragment
import app.data.dao.RoleDispatcher
import app.favorites.FavoritesPostsActionsFactory
import java.io.File
import people.PeopleOwnerProducer
import posts.PostsOwnerProducer
import story.StoryFeedFragment
import story.StoryListFragment
import storyfeed.StoryAdapter
import storylist.StoryListAdapter
import app.navigation4.UnauthPostLambda

// Zero-argument function whose result is chosen by [id]; [adapterClass] is the captured value.
class SwitchingProvider(
  @JvmField val id: Int,
  @JvmField val adapterClass: Any?
) : () -> Any? {
  /**
   * Each call re-runs its branch, so branches 8, 9, 10, 12, 13 and 14 return a fresh object every
   * time. Any id outside 0..28 goes to the final `else` branch.
   */
  override fun invoke(): Any? {
    when (id) {
      0 -> {
      // Branch 0 reads a key from the helper via `c()`, then passes it to `e` on the helper's `a`,
      // which must be an `AppDatabase`.
      val helper = adapterClass as n0_2
      val key = helper.c()
      return (helper.a as AppDatabase).e(key)
      }

      1 -> {
        // Branches 1, 3, 5, 17, 19, 21 and 25 only check the captured fragment's type and return
        // it unchanged.
        return adapterClass as ProfileFlipsViewingFragment
      }

      2 -> {
        // The nested provider is invoked at this moment. For example, if it has id 1, the fragment
        // it returns must itself be a `ViewModelStoreOwner` or this cast throws.
        val factory = (adapterClass as SwitchingProvider)() as ViewModelStoreOwner
        return factory
      }

      3 -> {
        return adapterClass as RecommendationsFlipsViewingFragment
      }

      4 -> {
        val factory = (adapterClass as SwitchingProvider)() as ViewModelStoreOwner
        return factory
      }

      5 -> {
        return adapterClass as SingleFlipsViewingFragment
      }

      6 -> {
        val factory = (adapterClass as SwitchingProvider)() as ViewModelStoreOwner
        return factory
      }

      7 -> {
        val factory = adapterClass as b0.g_2
        return T5.n_2(factory)
      }

      8 -> {
        val description = adapterClass as StoryFeedFragment
        // Both story adapters take the fragment's current `interceptor` and `mediaCodec` values at
        // call time.
        return StoryAdapter(description.interceptor, description.mediaCodec)
      }

      9 -> {
        val description = adapterClass as StoryListFragment
        return StoryListAdapter(description.interceptor, description.mediaCodec)
      }

      10 -> {
        val binding = adapterClass as i2.a_2
        // The view is created in the context of the view returned by `b()`.
        return ImageView(binding.b().context)
      }

      11 -> {
        val descriptor = adapterClass as Wc.f_2
        return Yc.n_2.c(descriptor, descriptor.j)
      }

      12 -> {
        val dispatcher = adapterClass as RoleDispatcher
        // The application object is the context. `MediaPlayer.create` returns null if the player
        // cannot be prepared, so callers may receive null.
        return MediaPlayer.create(dispatcher.primary as Hilt_App, 2131951619)
      }

      13 -> {
        val parameters = (adapterClass as Yc.h_2).a
        // The map is sized to the parameter count, and each parameter name is set to false. An
        // empty parameter list yields an empty map.
        val map: Yc.p_2 = Yc.g_2(parameters.size)
        parameters.forEach { parameter ->
          map.k(parameter.name, false)
        }
        return map
      }

      14 -> {
        val config = adapterClass as Z1.h_2
        val type = config.b
        // A holder with a cleared `a` is passed, together with the config's `a`, `b` and `c`, into
        // the helper's construction.
        val cacheHolder = Z1.d_2().apply {
          a = null
        }
        val helper: SQLiteOpenHelper = Z1.g_2(
          config.a,
          config.b,
          cacheHolder,
          config.c
        )
        // Write-ahead logging follows `config.e` and is set before the helper is returned.
        helper.setWriteAheadLoggingEnabled(config.e)
        return helper
      }

      15 -> {
        // Branches 15, 16, 27 and 28 call their producer, and the result must be a
        // `ViewModelStoreOwner`.
        return (adapterClass as PeopleOwnerProducer).invoke() as ViewModelStoreOwner
      }

      16 -> {
        return (adapterClass as PostsOwnerProducer).invoke() as ViewModelStoreOwner
      }

      17 -> {
        return adapterClass as ProfilePostsFragment
      }

      18 -> {
        val provider = adapterClass as SwitchingProvider
        return provider() as ViewModelStoreOwner
      }

      19 -> {
        return adapterClass as RecomendedPostsFragment
      }

      20 -> {
        val provider = adapterClass as SwitchingProvider
        return provider() as ViewModelStoreOwner
      }

      21 -> {
        return adapterClass as SinglePostFragment
      }

      22 -> {
        val provider = adapterClass as SwitchingProvider
        return provider() as ViewModelStoreOwner
      }

      23 -> {
        val factory = adapterClass as ViewModelStoreOwner
        return W_2.i(factory)
      }

      24 -> {
        val producer = adapterClass as b0.E_2
        // The file's absolute path is recorded in a shared set under a shared lock. For example, a
        // first call that adds "/d/a" succeeds, and any later call that resolves to the same path
        // throws `IllegalStateException`, because this branch never removes the path.
        val file = producer.a.invoke() as File
        val absolutePath = file.absolutePath
        val lock = b0.E_2.j
        synchronized(lock) {
          val files = b0.E_2.i_2
          if (files.contains(absolutePath)) {
            throw IllegalStateException(
              "There are multiple DataStores active for the same file: " + file + ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
            )
          }
          files.add(absolutePath)
        }
        return file
      }

      25 -> {
        return adapterClass as FavoritesListFragment
      }

      26 -> {
        val factory = (adapterClass as SwitchingProvider)() as ViewModelStoreOwner
        return factory
      }

      27 -> {
        val provider = adapterClass as FavoritesPostsActionsFactory
        return provider.invoke() as ViewModelStoreOwner
      }

      28 -> {
        val factory = adapterClass as UnauthPostLambda
        return factory.invoke() as ViewModelStoreOwner
      }

      else -> {
        // The cast checks only that the value is a `List`, not the type of its elements.
        return adapterClass as List<*>
      }
    }
  }
}
