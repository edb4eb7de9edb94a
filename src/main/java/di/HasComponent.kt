/*
 * Lets a host hand out its dependency component, as MainActivity does.
 */
package di

interface HasComponent<T> {
    fun getComponent(): T
}
