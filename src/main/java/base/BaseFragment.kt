/*
 * Lets pages declare layoutId and pageName as properties that feed DataBindingFragment's layout
 * inflation and event label; pageName defaults to the class's simple name.
 */
package base

/**
 * Data-binding page that names its layout and page as properties. app.base.BaseFragment is the
 * same page with getLayoutId() / getPageName() functions.
 */
abstract class BaseFragment : DataBindingFragment() {

    abstract val layoutId: Int

    open val pageName: String
        get() = javaClass.simpleName

    override fun pageLayout(): Int = layoutId

    override fun pageLabel(): String = pageName
}
