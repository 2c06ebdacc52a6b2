/*
 * The companion of d1 registers with AppLog as a data observer and builds a lock and condition;
 * each device-id callback rechecks AppLog.getDid(), and once it is non-empty the observer
 * unregisters and signals every thread waiting on b.
 */
package com.bytedance.pangrowthsdk.luckycat.repackage

import android.util.Log

import com.bytedance.applog.AppLog
import com.bytedance.applog.IDataObserver

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

import org.json.JSONObject

class d1 : o {

    // Waits for the device id and wakes every thread blocked on the condition once it is known
    companion object a_2 : IDataObserver {
        val a: ReentrantLock
        /**
         * Created from a, so awaiting or signalling it requires holding a.
         */
        val b: Condition

        init {
            Log.d("Wait4DidInterceptor", "init")
            AppLog.addDataObserver(this)
            a = ReentrantLock()
            b = a.newCondition()
        }

        private fun c() {
            Log.d("Wait4DidInterceptor", "checkDid did = ${AppLog.getDid()}")
            // An empty id keeps the observer registered, so the next callback checks again.
            if (AppLog.getDid().isEmpty()) {
                return
            }
            // Removing first stops later callbacks from repeating the signal.
            AppLog.removeDataObserver(this)
            a.lock()
            try {
                b.signalAll()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            a.unlock()
        }

        private fun d() {
            Log.d(
                "Wait4DidInterceptor",
                "onDeviceIdGet did = ${AppLog.getDid()}"
            )
            c()
        }

        override fun onIdLoaded(did: String?, iid: String?, ssid: String?) {
            d()
        }

        /**
         * Both id callbacks take the same path; the config and AB callbacks below do nothing.
         */
        override fun onRemoteIdGet(
            changed: Boolean,
            did: String?,
            iid: String?,
            ssid: String?,
            userUniqueId: String?,
            bdDid: String?,
            clientUdid: String?
        ) {
            d()
        }

        override fun onRemoteConfigGet(changed: Boolean, app_ver: JSONObject?) {}
        override fun onRemoteAbConfigGet(changed: Boolean, abVids: JSONObject?) {}
        override fun onAbVidsChange(vids: String?, ab_sdk_version: String?) {}
    }

}
