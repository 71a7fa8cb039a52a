/*
 * Carries a user uuid as a subclass of SearchDao.
 */
package app.coroutines

class UserUuidEvent(val userUuid : String) : SearchDao()
