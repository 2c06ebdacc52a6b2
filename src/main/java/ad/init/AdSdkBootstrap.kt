/*
 * Empty interface whose empty companion object can receive extension declarations.
 */
package ad.init

interface AdSdkBootstrap {
    companion object
}
