/*
 * Key function that returns null for every item it is given.
 */
package kr.belrozo.minedex.client.gui

object ItemsDefaultKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
