/*
 * Adapts function-style subclasses to DataBindingFragment by answering pageLayout and pageLabel
 * from getLayoutId and getPageName; the label defaults to the class's simple name.
 */
package app.base

import base.DataBindingFragment

/**
 * Data-binding page that names its layout and page with functions. base.BaseFragment is the same
 * page with layoutId / pageName properties.
 */
abstract class BaseFragment : DataBindingFragment() {

    abstract fun getLayoutId(): Int

    open fun getPageName(): String = javaClass.simpleName

    override fun pageLayout(): Int = getLayoutId()

    override fun pageLabel(): String = getPageName()
}
