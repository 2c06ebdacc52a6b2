package app.listener

/**
 * Told how a reward-ad load ended: the loaded ad's ecpm and network unit id, or the error.
 */
interface AdLoadCallback {
    fun onLoaded(ecpm: String, unitId: String)

    fun onLoadFailed(code: String, msg: String?)
}
