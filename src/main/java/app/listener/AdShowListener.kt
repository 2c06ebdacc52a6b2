package app.listener

/**
 * Follows one reward-ad show: not ready (nothing shown), about to show, shown, clicked, reward
 * verified, closed, or failed to show.
 */
interface AdShowListener {
    fun onNotReady()

    fun onReadyToShow(unitId: String)

    fun onShow(unitId: String, ecpm: Double)

    fun onClick(unitId: String)

    fun onVerify(transId: String)

    fun onClose(unitId: String, ecpm: Double)

    fun onShowError(code: String, msg: String?)
}
