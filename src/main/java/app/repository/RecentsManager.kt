/*
 * Keeps a recents source and a context in two untyped fields, reports whether the recents string
 * stored in private shared preferences is empty, and builds a z0.g_2 through g().
 */
package app.repository

import android.content.Context
import android.text.TextUtils
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.services.RecommendationsService

class RecentsManager : z0.f_2 {

  @JvmField
  val recentsDao: Any?

  @JvmField
  val context: Any?

  constructor(recommendationsService: RecommendationsService, database: AppDatabase?) {
    context = recommendationsService
    recentsDao = database
  }

  // Variant 2 wraps a new J3.p_2 source; any other variant switches this manager's keys to the sticker recents.
  constructor(context: Context, variant: Int) {
    // Property initializers run before this body, so the else branch overrides the default
    // preference name and key.
    if (variant == 2) {
      recentsDao = J3.p_2(6)
      this.context = context.applicationContext
    } else {
      recentsDao = v2.b_2(0)
      prefsKey = "stickers-recents"
      managerName = "stickers-recent-manager"
      this.context = context.applicationContext
    }
  }

  constructor(context: Context, recentsDao: J3.p_2?) {
    this.context = context.applicationContext
    this.recentsDao = recentsDao
  }

  fun isRecentsEmpty(): Boolean {
    // The preference file is named by managerName and read under prefsKey, both fixed at
    // construction.
    val preferences = (context as Context).applicationContext.getSharedPreferences(managerName, Context.MODE_PRIVATE)
    // A missing key falls back to an empty default, so an absent entry also reports true.
    return TextUtils.isEmpty(preferences.getString(prefsKey, ""))
  }

  override fun g(): z0.g_2 {
    // Casts recentsDao to J3.p_2, calls its g(), and wraps the result with the context in z0.l_2.
    val source = (recentsDao as J3.p_2).g()
    val context = this.context as Context
    return z0.l_2(context, source)
  }

    @JvmField
    var managerName = "recent-manager"

    @JvmField
    var prefsKey = "recents"

}
